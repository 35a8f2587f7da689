/*
 * Returns the ROM name and the version each as one system property read under its own decoded key,
 * with no fallback.
 */
package app.rom.info;

import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.DeviceInfo;

public class SystemPropRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        return DeviceInfo.getSystemProperty(NativeStringDecoder.decode(new byte[]{}, 25));
    }

    @Override
    public String getRomVersion() {
        return DeviceInfo.getSystemProperty(NativeStringDecoder.decode(new byte[]{}, 91));
    }
}
