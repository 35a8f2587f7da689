/*
 * Checks that AdInfo.DownloadSafeInfo survives a parse and a write through the adapter dd,
 * including its nested ComplianceInfo. The first test round-trips set values. The second calls
 * dd.a and dd.b directly with null, then with missing or wrongly typed values, to pin how each
 * field falls back.
 */
package com.kwad.sdk.core.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The d_2/b_2/t scheme: DownloadSafeInfo is read and written by the twin adapter dd, its ComplianceInfo by a
// JsonConverter. The JSON keys are hidden texts, read and written as their markers.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ddTest {

    @Test
    public void downloadSafeInfoRoundTripThroughTwinAdapter() throws Exception {
        AdInfo.DownloadSafeInfo info = new AdInfo.DownloadSafeInfo();
        // The keys read here differ from those checked in toJson's output below, so each direction
        // is asserted under its own names.
        info.parseJson(new JSONObject()
                .put("StringDecoder_80", "Shop")
                .put("NativeStringDecoder_191", 4096L)
                .put("StringDecoder_7", true)
                .put("StringDecoder_179", new JSONObject().put("StringDecoder_114", 4)));

        assertEquals("Shop", info.appName);
        assertEquals(4096L, info.packageSize);
        assertTrue(info.secWindowPopSwitch);
        assertEquals(4, info.complianceInfo.materialJumpType);

        JSONObject out = info.toJson();
        assertEquals("Shop", out.getString("StringDecoder_214"));
        assertEquals(4096L, out.getLong("StringDecoder_126"));
        assertTrue(out.getBoolean("NativeStringDecoder_253"));
        assertEquals(4, out.getJSONObject("StringDecoder_156").getInt("StringDecoder_237"));
        // written whatever its value; the rest only when set
        assertFalse(out.getBoolean("NativeStringDecoder_210"));
        assertFalse(out.has("NativeStringDecoder_196"));
    }

    @Test
    public void missingNullAndWrongTypes() throws Exception {
        dd adapter = new dd();
        AdInfo.DownloadSafeInfo info = new AdInfo.DownloadSafeInfo();
        // A null JSON object leaves the fields at their defaults, without throwing.
        adapter.a(info, null);
        assertEquals(null, info.appName);
        // a new JSON object, holding only the two flags written whatever their value
        JSONObject written = adapter.b(info, null);
        assertEquals(2, written.length());
        assertFalse(written.getBoolean("StringDecoder_30"));

        // Wrong types: JSON null for the name, a numeric string for the size, the string true for
        // the flag, and a number where an object belongs.
        adapter.a(info, new JSONObject()
                .put("StringDecoder_80", JSONObject.NULL)
                .put("NativeStringDecoder_191", "12345")
                .put("StringDecoder_7", "true")
                .put("StringDecoder_179", 5));
        // JSON null becomes an empty string, not null; the number where an object belongs leaves
        // materialJumpType at 0.
        assertEquals("", info.appName);
        assertEquals(12345L, info.packageSize);
        assertTrue(info.secWindowPopSwitch);
        assertEquals(0, info.complianceInfo.materialJumpType);

        // A string that is not a number gives a size of 0.
        info.parseJson(new JSONObject().put("NativeStringDecoder_191", "big"));
        assertEquals(0L, info.packageSize);
        assertFalse(adapter.b(info, new JSONObject()).has("StringDecoder_214"));
    }
}
