package app.ad.data.config.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class AdItemTest {

    /** The ad SDK config entry reads its keys, the nested network configs and the news-ad numbers. */
    @Test
    public void parsesConfigEntry() {
        String json = "{\"tt\":{\"appid\":\"5001\"},\"baidu\":{\"appid\":\"b1\",\"code\":\"c9\"},"
                + "\"appid\":\"a1\",\"useNewsAd\":\"1\",\"newsFirstAd\":\"2\",\"newsAdInterval\":\"5\","
                + "\"newsFont\":\"x\",\"s1\":\"sv\",\"t1\":\"tv\",\"related_msg\":\"r\"}";
        AdItem item = new Gson().fromJson(json, AdItem.class);

        assertEquals("5001", item.getAppInfo().getAppId());
        assertEquals("c9", item.getAuthCode().getCode());
        assertEquals("a1", item.getAppId());
        assertEquals("sv", item.getS1());
        assertEquals("tv", item.getT1());
        assertEquals("r", item.getRelatedMsg());
        assertTrue(item.isUseNewsAd());
        assertEquals(2, item.getNewsFirstAdInt());
        assertEquals(5, item.getNewsAdIntervalInt());
        // a value that is no number falls back to the default
        assertEquals(1, item.getNewsFontInt());
    }

    /** An entry without the news-ad keys keeps its defaults: no news ads, first at 1, every 3. */
    @Test
    public void emptyEntryKeepsDefaults() {
        AdItem item = new Gson().fromJson("{\"useNewsAd\":\"0\",\"newsFirstAd\":\"\",\"newsAdInterval\":\"\"}", AdItem.class);
        assertFalse(item.isUseNewsAd());
        assertEquals(1, item.getNewsFirstAdInt());
        assertEquals(3, item.getNewsAdIntervalInt());
    }
}
