/*
 * Chooses which ad SDK backs ad loading by probing the classpath for class names produced at run
 * time by the string decoders. The probe helper answers whether a class loads, and the SDK check
 * and the factory choice are built on it. The factory choice maps each detected SDK to its own
 * loader factory, with a default factory when none is present. It also holds a small layout helper
 * that centers an ad view inside its container.
 */
package app.ad.loader;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vg.nativecodec.NativeStringDecoder;

import ad.express.loader.AdLoaderFactory;
import app.ad.sdk.Logger4;
import app.codec.StringDecoder;

public class AdFactoryProvider {

    /**
     * A null or empty name gives false without any lookup. Class.forName also initialises the
     * class it finds, and only ClassNotFoundException is caught, so other loading errors reach the
     * caller.
     */
    public static boolean isClassPresent(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }

        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean hasAnySdk() {
        // True as soon as any one of the three decoded names loads; later names are not probed
        // after a hit.
        return (isClassPresent(StringDecoder.decode(new byte[]{}, 181)) ||
                isClassPresent(NativeStringDecoder.decodeString(new byte[]{}, 21)) ||
                isClassPresent(StringDecoder.decode(new byte[]{}, 66)));
    }

    // Picks the factory for the first ad SDK found on the classpath
    public static AdFactory createAdFactory() {
        // The probes run in this order and the first class found wins, so when several SDKs are
        // present the earlier branch is used; with none, the default factory serves loads that do
        // nothing.
        if (isClassPresent(StringDecoder.decode(new byte[]{}, 94))) {
            return new Logger4();
        } else if (isClassPresent(StringDecoder.decode(new byte[]{}, 130))) {
            return new app.ad.loader2.AdLoaderFactory();
        } else if (isClassPresent(StringDecoder.decode(new byte[]{}, 205))) {
            return new AdLoaderFactory();
        }

        return new DefaultAdFactory();
    }

    /**
     * Makes the container's first child wrap its content and sit centered; a null container is
     * ignored.
     */
    public static void centerLayout(FrameLayout container) {
        if (container == null) {
            return;
        }

        // Catching Throwable also covers a container with no child (null child) and layout params
        // of another type (cast failure), both of which leave the layout unchanged.
        try {
            View child = container.getChildAt(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            child.setLayoutParams(params);
        } catch (Throwable e) {
            // ignore
        }
    }
}
