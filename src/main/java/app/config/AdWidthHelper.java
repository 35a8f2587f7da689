/*
 * Tracks the width, in dp, used for ads. A one-time layout listener measures a view and writes the
 * result both to the static adWidth field and to PrefsStore, and getAdWidth prefers a nonzero
 * stored value over the field. It also checks whether a key's hex digest equals one of two static
 * strings.
 */
package app.config;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vg.nativecodec.NativeStringDecoder;

import sdk.core.ads.engine.AdEngine;
import app.asset.loader.DigestUtils;
import app.asset.loader.PrefsStore;
import app.toast.DimensionUtil;
import app.strings.decode.StringDecoder;

public class AdWidthHelper {

    /**
     * Fallback width that getAdWidth returns until a measurement or a nonzero stored value
     * replaces it.
     */
    public static int adWidth = 320;

    public static void measureWidthOnLayout(View view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the measurement runs once, on the first layout
                // pass, and not on every later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = view.getWidth();
                int dpWidth = DimensionUtil.pxToDp(AdEngine.instance().getApplication(), width);
                adWidth = dpWidth;
                PrefsStore.setInt(StringDecoder.decodeString(new byte[]{}, 34), NativeStringDecoder.decodeString(new byte[]{}, 38), dpWidth);
            }
        });
    }

    public static int getAdWidth() {
        // A stored 0, which is also the default when nothing is saved, counts as absent. A stored
        // 360 makes the result 360, while a stored 0 leaves the field as it is, for example 320.
        int localWidth = PrefsStore.getInt(NativeStringDecoder.decodeString(new byte[]{}, 91), NativeStringDecoder.decodeString(new byte[]{}, 76), 0);
        if (localWidth != 0) {
            adWidth = localWidth;
        }
        return adWidth;
    }

    private static String firstKey = "";
    private static String secondKey = "";

    // Matches the key's digest against the two stored digests.
    public static boolean isExcludedKey(String key) {
        // Null or empty keys return false without computing a digest.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String keyMd5 = DigestUtils.hexDigest(key);
        if (firstKey.equals(keyMd5)) {
            return true;
        }
        if (secondKey.equals(keyMd5)) {
            return true;
        }
        return false;
    }
}
