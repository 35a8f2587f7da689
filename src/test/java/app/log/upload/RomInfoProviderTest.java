/*
 * Checks what RomInfoProvider.parseJson writes into a JSONObject from Build fields, which the test
 * overwrites through reflection. On a plain build, the incremental version and the display go in
 * under two decoded keys. When Build.USER is set to a decoded value, the version is prefixed with
 * another decoded mark and the display entry is left out.
 */
package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import app.common.text.codec.decode.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RomInfoProviderTest {

    @Test
    public void romInfoIsTheBuildOnAPlainRomAndTheMakersRomWhenTheBuildNamesIt() throws Exception {
        // Build fields are static finals, so ReflectionHelpers sets them, and they stay set for
        // the rest of this test.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "plain-display");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "INCREMENTAL", "inc-7");
        JSONObject plain = new JSONObject();
        // parseJson returns true on success and fills the object it is given.
        assertTrue(new RomInfoProvider().parseJson(plain));
        assertEquals("inc-7", plain.getString(NativeStringDecoder.decodeString(new byte[0], 202)));
        assertEquals("plain-display", plain.getString(NativeStringDecoder.decodeString(new byte[0], 11)));

        // a build user of the maker's ROM: its mark before the build; the display is kept only when it names the ROM
        ReflectionHelpers.setStaticField(Build.class, "USER", app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 250));
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "other");
        JSONObject rom = new JSONObject();
        assertTrue(new RomInfoProvider().parseJson(rom));
        // The expected version is the decoded mark followed directly by inc-7, with no separator
        // between them.
        assertEquals(StringDecoder.decodeString(new byte[0], 123) + "inc-7", rom.getString(NativeStringDecoder.decodeString(new byte[0], 202)));
        // has() is used rather than reading the value, because the key must be absent, not merely
        // empty.
        assertFalse(rom.has(NativeStringDecoder.decodeString(new byte[0], 11)));
    }
}
