/*
 * Derives the ROM name by stripping a computed prefix from one property, then maps the name's
 * leading integer to a version label.
 */
package app.rom.info;

import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.DeviceInfo;
import app.util.builder.support.StringBuilders;
import app.util.text.codec.strings.StringDecoder;

public class VersionParsingRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        String versionKey = DeviceInfo.getSystemProperty(NativeStringDecoder.decode(new byte[]{}, 4));
        return DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 199))
                .replace(StringBuilders.newBuilder(versionKey).append(StringDecoder.decode(new byte[]{}, 66)).toString(), "");
    }

    @Override
    public String getRomVersion() {
        int version;
        try {
            // Splits the result of getRomName on a decoded separator and parses the first piece; a
            // non-numeric piece goes to the catch, which returns the fallback label.
            version = Integer.parseInt(getRomName().split(NativeStringDecoder.decode(new byte[]{}, 22))[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, 232);
        }
        // Values of 6 and up, such as 9, pick the first label; values of 5 or less, such as 3,
        // pick the second.
        return version > 5 ? NativeStringDecoder.decode(new byte[]{}, 116) : StringDecoder.decode(new byte[]{}, 234);
    }
}
