// Stand-in helper for the GDT ad SDK (com.qq.e, not served by a registry): the plain placeholder every GDT stand-in
// ad shows (the shared placeholder in GDT's blue), and the answer to the stand-ins' loads.
package com.qq.e.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.function.Consumer;

import standin.PlaceholderAdView;

public final class StandInAdView extends PlaceholderAdView {
    public StandInAdView(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        super(context, Color.rgb(0x2a, 0x7a, 0xe2), v -> shown.run(), v -> clicked.run(), v -> closed.run());
    }

    /**
     * Answers a load on the main thread, as the SDK does: no ad ({@link LiteAbstractAD#ERROR_NO_AD}) for an empty
     * code id, else the load runs.
     */
    public static void answer(String posId, Consumer<AdError> noAd, Runnable load) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                noAd.accept(new AdError(LiteAbstractAD.ERROR_NO_AD, "no ad for an empty code id"));
            } else {
                load.run();
            }
        });
    }
}
