/*
 * Forwards initVideo to an implementation picked once, when the class loads. Two decoded class
 * names are tried in order through Reflector, and the first one that builds through its
 * no-argument constructor becomes the delegate. If neither class can be built, the delegate stays
 * null and initVideo does nothing.
 */
package app.video.bridge;

import androidx.annotation.NonNull;

import app.bitmap.util.Reflector;
import codec.strings.StringDecoder;

public final class VideoBridge implements VideoApi {

    @NonNull
    public static final VideoBridge instance = new VideoBridge();
    /**
     * Holds the implementation found in the static block, or null when neither candidate class
     * could be instantiated.
     */
    public static VideoApi delegate;

    static {

        try {
            Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 97));
            reflector.findConstructor();
            delegate = (VideoApi) reflector.newInstance();
        } catch (Reflector.ReflectionException ignore) {
            // ignore
        }

        // The second class name is tried only when the first one could not be instantiated, so the
        // first candidate takes priority.
        if (delegate == null) {
            try {
                Reflector reflector = Reflector.forName(StringDecoder.decodeString(new byte[]{}, 95));
                reflector.findConstructor();
                delegate = (VideoApi) reflector.newInstance();
            } catch (Reflector.ReflectionException ignore) {
                // ignore
            }
        }
    }

    @Override
    public void initVideo() {
        if (delegate != null) {
            delegate.initVideo();
        }
    }

}
