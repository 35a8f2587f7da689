/*
 * Holds string values in four nested holder classes, whose static fields are mostly filled by
 * passing a byte array and an int to one of two decoders, StringDecoder.decode or
 * NativeStringDecoder.decodeString. The JVM runs a holder's field initializers once, in
 * declaration order, the first time code reads or writes one of its static fields. Decoding is
 * therefore paid per group, and only for groups that are used. The holders share no state with
 * each other or with the outer class. The fields are public and non-final, so any caller can
 * reassign them after initialization, and readers then see whatever was stored last.
 */
package app.resources.strings;

import app.util.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

// Encoded strings, decoded when each holder class is first loaded.
public final class StringTable {

    /**
     * Reading any DefaultStrings field initializes only this class; the outer class and the other
     * holders stay untouched until their own fields are used. If either decoder throws during
     * initialization, the JVM raises ExceptionInInitializerError on that first access and
     * NoClassDefFoundError on every later access to this class.
     */
    public static class DefaultStrings {
        /**
         * A decoder is chosen separately for each field, and the int beside the bytes, which
         * varies from field to field, is passed to that decoder unchanged.
         */
        public static String f1 = StringDecoder.decode(new byte[] {}, 7);
        public static String f2 = StringDecoder.decode(new byte[] {}, 3);
        public static String f3 = NativeStringDecoder.decodeString(new byte[] {}, 98);
        public static String f4 = NativeStringDecoder.decodeString(new byte[] {}, 208);
        public static String f5 = StringDecoder.decode(new byte[] {}, 12);
        /**
         * Fields set to null are never decoded, so code reading f6, f11 or f12 here must handle
         * null unless something has assigned them first.
         */
        public static String f6 = null;
        public static String f7 = NativeStringDecoder.decodeString(new byte[] {}, 61);
        /**
         * The same int appears here and in f4 above (208) but goes to different decoders, so
         * nothing in this code implies the two fields hold equal values.
         */
        public static String f8 = StringDecoder.decode(new byte[] {}, 208);
        public static String f9 = NativeStringDecoder.decodeString(new byte[] {}, 16);
        public static String f10 = StringDecoder.decode(new byte[] {}, 39);
        public static String f11 = null;

        public static String f12 = null;

        public static String f13 = StringDecoder.decode(new byte[] {}, 61);
        public static String f14 = StringDecoder.decode(new byte[] {}, 180);
        public static String f15 = NativeStringDecoder.decodeString(new byte[] {}, 33);
        public static String f16 = StringDecoder.decode(new byte[] {}, 78);
        public static String f17 = NativeStringDecoder.decodeString(new byte[] {}, 234);
        public static String f18 = StringDecoder.decode(new byte[] {}, 161);
        public static String f19 = StringDecoder.decode(new byte[] {}, 75);
        public static String f20 = StringDecoder.decode(new byte[] {}, 67);
        public static String f21 = StringDecoder.decode(new byte[] {}, 199);
    }

    /**
     * Unlike the other holders, this one is final and cannot be subclassed. None of its forty
     * fields starts as null; each goes through a decoder.
     */
    public static final class ConfigStrings {
        public static String f1 = NativeStringDecoder.decodeString(new byte[] {}, 12);
        public static String f2 = StringDecoder.decode(new byte[] {}, 231);
        public static String f3 = NativeStringDecoder.decodeString(new byte[] {}, 189);
        public static String f4 = NativeStringDecoder.decodeString(new byte[] {}, 208);
        public static String f5 = NativeStringDecoder.decodeString(new byte[] {}, 65);
        public static String f6 = StringDecoder.decode(new byte[] {}, 198);
        public static String f7 = StringDecoder.decode(new byte[] {}, 40);
        public static String f8 = StringDecoder.decode(new byte[] {}, 198);
        public static String f9 = NativeStringDecoder.decodeString(new byte[] {}, 238);
        public static String f10 = StringDecoder.decode(new byte[] {}, 97);
        public static String f11 = NativeStringDecoder.decodeString(new byte[] {}, 13);
        public static String f12 = NativeStringDecoder.decodeString(new byte[] {}, 136);
        public static String f13 = NativeStringDecoder.decodeString(new byte[] {}, 78);
        public static String f14 = StringDecoder.decode(new byte[] {}, 246);
        public static String f15 = NativeStringDecoder.decodeString(new byte[] {}, 190);
        public static String f16 = NativeStringDecoder.decodeString(new byte[] {}, 65);
        public static String f17 = NativeStringDecoder.decodeString(new byte[] {}, 90);
        public static String f18 = StringDecoder.decode(new byte[] {}, 191);
        public static String f19 = StringDecoder.decode(new byte[] {}, 144);
        public static String f20 = NativeStringDecoder.decodeString(new byte[] {}, 88);
        public static String f21 = StringDecoder.decode(new byte[] {}, 107);
        public static String f22 = NativeStringDecoder.decodeString(new byte[] {}, 79);
        public static String f23 = NativeStringDecoder.decodeString(new byte[] {}, 121);
        public static String f24 = StringDecoder.decode(new byte[] {}, 187);
        public static String f25 = StringDecoder.decode(new byte[] {}, 254);
        public static String f26 = NativeStringDecoder.decodeString(new byte[] {}, 42);
        public static String f27 = NativeStringDecoder.decodeString(new byte[] {}, 36);
        public static String f28 = StringDecoder.decode(new byte[] {}, 119);
        public static String f29 = StringDecoder.decode(new byte[] {}, 15);
        public static String f30 = NativeStringDecoder.decodeString(new byte[] {}, 126);
        public static String f31 = StringDecoder.decode(new byte[] {}, 180);
        public static String f32 = NativeStringDecoder.decodeString(new byte[] {}, 174);
        public static String f33 = NativeStringDecoder.decodeString(new byte[] {}, 16);
        public static String f34 = StringDecoder.decode(new byte[] {}, 69);
        public static String f35 = StringDecoder.decode(new byte[] {}, 243);
        public static String f36 = NativeStringDecoder.decodeString(new byte[] {}, 23);
        public static String f37 = NativeStringDecoder.decodeString(new byte[] {}, 127);
        public static String f38 = NativeStringDecoder.decodeString(new byte[] {}, 177);
        public static String f39 = StringDecoder.decode(new byte[] {}, 11);
        public static String f40 = StringDecoder.decode(new byte[] {}, 100);
    }

    /**
     * Uses the same field names as DefaultStrings, with null again for f6, f11 and f12. Each field
     * here still comes from its own decoder call with its own int, so a field here and its
     * namesake in DefaultStrings are filled by separate calls.
     */
    public static class AltConfigStrings {
        public static String f1 = StringDecoder.decode(new byte[] {}, 231);
        public static String f2 = NativeStringDecoder.decodeString(new byte[] {}, 78);
        public static String f3 = NativeStringDecoder.decodeString(new byte[] {}, 202);
        public static String f4 = StringDecoder.decode(new byte[] {}, 249);
        public static String f5 = StringDecoder.decode(new byte[] {}, 52);
        public static String f6 = null;
        public static String f7 = StringDecoder.decode(new byte[] {},   165);
        public static String f8 = NativeStringDecoder.decodeString(new byte[] {}, 200);
        public static String f9 = NativeStringDecoder.decodeString(new byte[] {}, 255);
        public static String f10 = NativeStringDecoder.decodeString(new byte[] {}, 178);
        public static String f11 = null;
        public static String f12 = null;
        public static String f13 = NativeStringDecoder.decodeString(new byte[] {}, 116);
        public static String f14 = StringDecoder.decode(new byte[] {}, 78);
        public static String f15 = StringDecoder.decode(new byte[] {}, 43);
        public static String f16 = StringDecoder.decode(new byte[] {}, 130);
        public static String f17 = StringDecoder.decode(new byte[] {}, 223);
        public static String f18 = NativeStringDecoder.decodeString(new byte[] {}, 197);
        public static String f19 = NativeStringDecoder.decodeString(new byte[] {}, 75);
        public static String f20 = NativeStringDecoder.decodeString(new byte[] {}, 15);
        public static String f21 = NativeStringDecoder.decodeString(new byte[] {}, 216);
    }

    /**
     * This holder is initialized only when an ErrorStrings field is first accessed. A failing
     * decoder therefore surfaces at that access, not when StringTable or another holder is
     * initialized.
     */
    public static class ErrorStrings {
        public static String f1 = NativeStringDecoder.decodeString(new byte[] {}, 219);
        public static String f2 = NativeStringDecoder.decodeString(new byte[] {}, 221);
        public static String f3 = StringDecoder.decode(new byte[] {}, 58);
        public static String f4 = StringDecoder.decode(new byte[] {}, 34);
        public static String f5 = StringDecoder.decode(new byte[] {}, 85);
        public static String f6 = NativeStringDecoder.decodeString(new byte[] {}, 131);
        public static String f7 = NativeStringDecoder.decodeString(new byte[] {}, 116);
        public static String f8 = NativeStringDecoder.decodeString(new byte[] {}, 55);
        public static String f9 = NativeStringDecoder.decodeString(new byte[] {}, 157);
        /**
         * This is the last initializer of the class; once it returns, the class counts as
         * initialized, and any other threads waiting on its first access may go on and read the
         * fields.
         */
        public static String f10 = StringDecoder.decode(new byte[] {}, 152);
    }
}
