/*
 * Reports the ROM name as one system property read through DeviceInfo under a decoded key, and the
 * ROM version as the raw Build.BRAND value.
 */
package app.rom.info;

import android.os.Build;

import app.asset.loader.DeviceInfo;
import app.util.text.codec.strings.StringDecoder;

public class BuildBrandRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        return DeviceInfo.getSystemProperty(StringDecoder.decode(new byte[]{}, 235));
    }

    @Override
    public String getRomVersion() {
        return Build.BRAND;
    }

}
