/*
 * Reads the ROM name from one system property, or from a second property when the first equals a
 * decoded constant. The version is a fixed decoded string that does not depend on the device.
 */
package app.rom.info;

import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.DeviceInfo;
import app.util.text.codec.strings.StringDecoder;

public class ConditionalRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        String keyProp = StringDecoder.decode(new byte[]{}, 79);
        String primary = DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 7));
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 184), primary)) {
            primary = DeviceInfo.getSystemProperty(keyProp);
        }
        return primary;
    }

    @Override
    public String getRomVersion() {
        return NativeStringDecoder.decode(new byte[]{}, 71);
    }
}
