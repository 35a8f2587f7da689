/*
 * Derives the ROM name and version from system properties read through DeviceInfo. Each value has
 * a fallback, chosen by comparing a first property against a decoded constant. The name path swaps
 * in a second property on a match, then strips a decoded substring. The version path either joins
 * a decoded label, a decoded separator and a referenced property, or appends the patch property to
 * a decoded key through StringBuilders.
 */
package app.rom.info;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.DeviceInfo;
import app.util.builder.support.StringBuilders;
import app.util.text.codec.strings.StringDecoder;

public class CompositeRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        String nameKey = NativeStringDecoder.decode(new byte[]{}, 217);
        String displayName = DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 47));
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 121), displayName)) {
            displayName = DeviceInfo.getSystemProperty(nameKey);
        }
        return displayName.replace(StringDecoder.decode(new byte[]{}, 83), "");
    }

    @Override
    public String getRomVersion() {
        String versionKey = NativeStringDecoder.decode(new byte[]{}, 179);
        String versionDisp = StringDecoder.decode(new byte[]{}, 122);
        String versionRef = NativeStringDecoder.decode(new byte[]{}, 239);
        String patchProp = DeviceInfo.getSystemProperty(NativeStringDecoder.decode(new byte[]{}, 79));
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 249), patchProp)) {
            // This branch runs only when the patch property equals the decoded constant, and
            // patchProp itself is not part of the result.
            return StringBuilders.newBuilder(versionDisp).append(NativeStringDecoder.decode(new byte[]{}, 6))
                    .append(DeviceInfo.getSystemProperty(versionRef)).toString();
        }
        StringBuilder builder = StringBuilders.newBuilder(versionKey);
        return StringBuilders.appendDecoded(new byte[]{}, 225, builder, patchProp);
    }
}
