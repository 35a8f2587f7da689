/*
 * Holds three constant keys, each decoded once from a byte array and an integer when the class is
 * initialized. keyThree uses NativeStringDecoder and the other two use StringDecoder.
 */
package app.config4;

import com.vg.nativecodec.NativeStringDecoder;

import app.strings.decoder.impl.StringDecoder;

public final class PrivacyStrings {
    public static final PrivacyStrings INSTANCE = new PrivacyStrings();

    public static final String keyOne;
    public static final String keyTwo;
    public static final String keyThree;

    static {
        byte[] b1 = new byte[]{};
        keyOne = StringDecoder.decode(b1, 91);

        byte[] b2 = new byte[]{};
        keyTwo = StringDecoder.decode(b2, 172);

        byte[] b3 = new byte[]{};
        keyThree = NativeStringDecoder.decodeString(b3, 121);
    }

}
