/*
 * Reads the ROM name from a system property, or from a second property when the first equals a
 * decoded constant. The version is a fixed decoded string.
 */
package app.rom.info;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.DeviceInfo;
import app.util.text.codec.strings.StringDecoder;

public class SimpleRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        String versionKey = NativeStringDecoder.decode(new byte[]{}, 134);
        String rawName = DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 66));
        if (TextUtils.equals(NativeStringDecoder.decode(new byte[]{}, 221), rawName)) {
            rawName = DeviceInfo.getSystemProperty(versionKey);
        }
        // Drops the first character, so "abc" becomes "bc"; an empty value throws
        // StringIndexOutOfBoundsException.
        return rawName.substring(1);
    }

    @Override
    public String getRomVersion() {
        return NativeStringDecoder.decode(new byte[]{}, 32);
    }
}
