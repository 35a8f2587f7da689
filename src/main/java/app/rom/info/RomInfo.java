/*
 * Base type for ROM descriptors. The static factory forDevice lowercases Build.BRAND and compares
 * it against decoded brand strings in a fixed order. It returns the first matching subclass, or
 * BuildBrandRomInfo when nothing matches. Callers then read getRomName and getRomVersion from the
 * returned instance, and each subclass answers them from system properties or decoded constants.
 */
package app.rom.info;

import android.os.Build;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.text.codec.strings.StringDecoder;

public abstract class RomInfo {

    /**
     * Holds the runtime subclass name, for example "CompositeRomInfo" for an instance returned by
     * the factory's second branch.
     */
    private final String simpleName = getClass().getSimpleName();

    // Picks the implementation that matches the device brand.
    public static RomInfo forDevice() {
        String brand = Build.BRAND.toLowerCase();
        if (TextUtils.equals(brand, NativeStringDecoder.decode(new byte[]{}, 15))) {
            return new VersionParsingRomInfo();
        }

        if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 97))
                || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 225))) {
            return new CompositeRomInfo();
        }

        if (TextUtils.equals(brand, NativeStringDecoder.decode(new byte[]{}, 208))
                || TextUtils.equals(brand, NativeStringDecoder.decode(new byte[]{}, 13))) {
            return new ConditionalRomInfo();
        }

        if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 250))
                || TextUtils.equals(brand, NativeStringDecoder.decode(new byte[]{}, 59))
                || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 234))) {
            return new SimpleRomInfo();
        }

        if (TextUtils.equals(brand, NativeStringDecoder.decode(new byte[]{}, 171))) {
            return new SystemPropRomInfo();
        }

        return new BuildBrandRomInfo();
    }

    public abstract String getRomName();

    public abstract String getRomVersion();
}
