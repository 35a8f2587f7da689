/*
 * Static hooks for luck features. createLuckView forwards to a registered callback, and three
 * listener fields are only held here.
 */
package app.feed.core;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.IDPLuckListener;

public class LuckViewProvider {

    public static DPLuck.Callback callback;

    public static View createLuckView(Context context, int i) {
        if (callback != null) {
            return callback.getLuckView(context, i);
        }
        // With no callback set, callers get null instead of a view.
        return null;
    }

    public static IDPLuckListener startListener;

    public static IDPLuckListener initListener;

    public static IDPLuckListener refreshListener;

}
