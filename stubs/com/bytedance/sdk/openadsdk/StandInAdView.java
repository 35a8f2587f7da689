// Stand-in helper: the plain placeholder view every Pangle stand-in ad shows (the shared placeholder in Pangle's blue).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;

import standin.PlaceholderAdView;

final class StandInAdView extends PlaceholderAdView {
    StandInAdView(Context context, Listener shown, Listener clicked, Listener closed) {
        super(context, Color.rgb(0x30, 0x6e, 0xd8), shown, clicked, closed);
    }
}
