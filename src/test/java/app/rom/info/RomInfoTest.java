package app.rom.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RomInfoTest {

    @Test
    public void unknownBrandFallsBackToBuildBrandInfo() {
        ShadowBuild.setBrand("Acme");
        RomInfo info = RomInfo.forDevice();
        assertTrue(info instanceof BuildBrandRomInfo);
        assertEquals("Acme", info.getRomVersion());
        // the ROM name is a system property; an absent one reads as empty, never null
        assertEquals("", info.getRomName());
    }
}
