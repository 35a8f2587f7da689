/*
 * Feeds hand-built JSON answers to RemoteConfigLoader.handleResponse and checks both the in-memory
 * config and what the loader saves to shared preferences. group builds one test group whose status
 * decides whether its settings are merged. The tests cover an active group merged into an SDK
 * block, active groups alone forming that block, and a malformed answer resetting the values.
 * prefs opens the preferences file named by StringHelper.transform of the same user agent string
 * that Source reports.
 */
package app.net.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.log4.StringHelper;
import player.base.MediaSourceBase;

// Keys are the hidden-string markers the loader reads (StringDecoder_<n>, NativeStringDecoder_<n>).
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigLoaderTest {

    /**
     * Minimal MediaSourceBase for the loader: the Robolectric application as context, no formats,
     * and fixed user agent and key strings.
     */
    private static class Source extends MediaSourceBase {
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public String[] getFormats() {
            return new String[0];
        }

        @Override
        public String getUserAgent() {
            return "ua";
        }

        @Override
        public String getKey() {
            return "key";
        }
    }

    /**
     * Puts the status string and a one-entry settings object under nested marker keys; for
     * example, group("stopped", "size", "big") yields a group whose settings hold size=big.
     */
    private static JSONObject group(String status, String key, String value) throws Exception {
        JSONObject settings = new JSONObject().put(key, value);
        return new JSONObject().put("StringDecoder_81",
                new JSONObject().put("NativeStringDecoder_177", status).put("StringDecoder_245", settings));
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(StringHelper.transform("ua"), Context.MODE_PRIVATE);
    }

    @Test
    public void activeTestGroupsAreMergedIntoTheSdkConfig() throws Exception {
        // Only the group with the StringDecoder_85 status counts as active: its color entry is
        // expected in the merged result, while the stopped group's size is not.
        JSONArray groups = new JSONArray()
                .put(group("StringDecoder_85", "color", "red"))
                .put(group("stopped", "size", "big"));
        // The asserts expect this block to yield maxQueueSize 42 and enabled false.
        JSONObject sdk = new JSONObject().put("StringDecoder_247", 42).put("NativeStringDecoder_165", 1)
                .put("NativeStringDecoder_136", 0);
        JSONObject root = new JSONObject().put("StringDecoder_123", 1)
                .put("NativeStringDecoder_225", groups).put("StringDecoder_4", sdk);
        RemoteConfigLoader loader = new RemoteConfigLoader(new Source());

        // The answer is wrapped one level deeper under another marker key before handleResponse
        // reads it.
        loader.handleResponse(new JSONObject().put("StringDecoder_89", root));

        assertEquals(42, loader.config.maxQueueSize);
        assertFalse(loader.config.enabled);
        // The loader saves its result as a JSON string, so the string is parsed back to inspect
        // the merged settings.
        JSONObject saved = new JSONObject(prefs().getString("StringDecoder_104", null));
        JSONObject merged = saved.getJSONObject("StringDecoder_72");
        assertEquals("red", merged.getString("color"));
        assertFalse(merged.has("size"));
    }

    @Test
    public void activeTestGroupsAloneMakeTheSdkConfig() throws Exception {
        // No SDK block here, so the active group's settings must form that block on their own;
        // they are read under a different marker key than in the merge case.
        JSONObject root = new JSONObject().put("StringDecoder_123", 1)
                .put("NativeStringDecoder_225", new JSONArray().put(group("StringDecoder_85", "color", "red")));
        RemoteConfigLoader loader = new RemoteConfigLoader(new Source());

        loader.handleResponse(new JSONObject().put("StringDecoder_89", root));

        JSONObject saved = new JSONObject(prefs().getString("StringDecoder_104", null));
        assertEquals("red", saved.getJSONObject("StringDecoder_160").getString("color"));
    }

    @Test
    public void malformedResponseResetsTheConfig() throws Exception {
        RemoteConfigLoader loader = new RemoteConfigLoader(new Source());
        // A non-default value, so that reading 10 afterwards shows the reset took place.
        loader.config.maxQueueSize = 99;

        // Lacks the wrapper key the loader looks for, so the loader treats the answer as
        // malformed.
        loader.handleResponse(new JSONObject().put("other", 1));

        assertEquals(10, loader.config.maxQueueSize);
        // After the reset one preference holds an empty string and the saved config is gone.
        assertEquals("", prefs().getString("NativeStringDecoder_235", null));
        assertNull(prefs().getString("StringDecoder_104", null));
    }
}
