/*
 * Checks that Gson fills AdSettings from a JSON object and turns each entry of its "l" array into
 * an AdScene. A scene's numeric l1 string parses to an int, and -1 is expected when it is not a
 * number. An AdScene copy is a separate object that carries the same l1 and close values.
 */
package ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;

public class AdSettingsTest {

    @Test
    public void adSettingsAreReadFromTheirJsonKeysAndScenesParseTheirNumbers() {
        // The second scene has l1 "x" and no path or close, so it exercises the non-numeric case
        // that the last getPageL1Int assertion expects to give -1.
        String json = "{\"showSettingPage\":\"1\",\"pEt\":\"9\","
                + "\"l\":[{\"k1\":\"home\",\"l1\":\"3\",\"path\":[\"a\",\"b\"],\"close\":\"0\"},"
                + "{\"k1\":\"detail\",\"l1\":\"x\"}]}";
        AdSettings settings = new Gson().fromJson(json, AdSettings.class);

        assertEquals("1", settings.getShowSettingPage());
        assertEquals("9", settings.getPEt());
        assertEquals(2, settings.getSceneList().size());
        AdSettings.AdScene home = settings.getSceneList().get(0);
        assertEquals("home", home.getPageK1());
        assertEquals(3, home.getPageL1Int());
        assertEquals(Arrays.asList("a", "b"), home.getPaths());
        assertEquals(-1, settings.getSceneList().get(1).getPageL1Int());

        AdSettings.AdScene copy = home.copy();
        assertNotSame(home, copy);
        assertEquals(home.getPageL1(), copy.getPageL1());
        assertEquals(home.getClose(), copy.getClose());
    }
}
