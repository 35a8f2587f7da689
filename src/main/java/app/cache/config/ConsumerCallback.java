/*
 * Defines a listener that receives a String and an Integer through RxJava's BiConsumer accept
 * method. It also carries two integer flags and four tag strings, decoded once when the interface
 * initializes. HostBridge registers and removes these listeners through setCallback and
 * removeCallback.
 */
package app.cache.config;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.codec.StringDecoder;
import io.reactivex.rxjava3.functions.BiConsumer;

public interface ConsumerCallback extends BiConsumer<String, Integer> {
    /**
     * Exposes the nested singleton, so callers can reach its own constants through an instance.
     */
    public static final Constants constants = Constants.INSTANCE;
    public static final int FLAG_FIRST = 1;
    public static final int FLAG_SECOND = 2;
    public static final String TAG_A = NativeStringDecoder.decodeString(new byte[]{}, 167);
    public static final String TAG_B = NativeStringDecoder.decodeString(new byte[]{}, 238);
    public static final String TAG_C = StringDecoder.decodeString(new byte[]{}, 213);
    public static final String TAG_D = StringDecoder.decodeString(new byte[]{}, 164);

    /**
     * Each tag here is decoded separately from the interface field of the same name, using its own
     * decoder call and integer argument, so the two sets are distinct values.
     */
    public static final class Constants {

        public static final int FLAG_FIRST = 1;

        public static final int FLAG_SECOND = 2;

        public static final Constants INSTANCE = new Constants();

        public static final String TAG_A = NativeStringDecoder.decodeString(new byte[]{}, 147);

        public static final String TAG_B = StringDecoder.decodeString(new byte[]{}, 21);

        public static final String TAG_C = StringDecoder.decodeString(new byte[]{}, 156);

        public static final String TAG_D = NativeStringDecoder.decodeString(new byte[]{}, 197);

        private Constants() {
        }
    }
}
