/*
 * Checks that the ad template model and its nested models read from JSON and write back to JSON. A
 * fixture builds a response with a nested aggregate object and a list of track objects. The first
 * test parses that response into an AdTemplate and checks its scalar, nested-object and list
 * fields. It then writes the template out, checks the output, and parses that output again. The
 * second test feeds AdInfo null, wrong-typed and missing values, then checks that defaults remain
 * and what its written JSON holds.
 */
package com.kwad.sdk.core.json.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The JSON keys are hidden texts: the adapters read and write them as the markers <SimpleName>_<index>,
// and a key is read under one marker and written under another.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdTemplateJsonParserTest {

    /**
     * Builds the input three levels deep: the top object holds scalars and an array of one ad
     * info, which holds an aggregate object and an array of one track object carrying a two-string
     * url list.
     */
    private static JSONObject adResponse() throws Exception {
        JSONObject aggregate = new JSONObject()
                .put("StringDecoder_48", 3)
                .put("StringDecoder_135", "hot");
        JSONObject track = new JSONObject()
                .put("StringDecoder_82", 2)
                .put("NativeStringDecoder_167", new JSONArray().put("u1").put("u2"));
        JSONObject adInfo = new JSONObject()
                .put("StringDecoder_190", aggregate)
                .put("StringDecoder_29", new JSONArray().put(track));
        return new JSONObject()
                .put("StringDecoder_15", 7001L)
                .put("NativeStringDecoder_57", 2)
                .put("StringDecoder_61", new JSONArray().put(adInfo))
                .put("StringDecoder_96", true);
    }

    @Test
    public void adTemplateParsesAndWritesNestedModelsAndLists() throws Exception {
        AdTemplate template = new AdTemplate();
        // Parsing fills nested models and lists in the same call, so the aggregate and track
        // assertions below depend on this single parse.
        template.parseJson(adResponse());

        assertEquals(7001L, template.posId);
        assertEquals(2, template.adStyle);
        // AdTemplate's adapter reads mOutClickTimeParam with the default new Long(<hidden text>): the marker is
        // not a number, so that adapter stops there; what it read before stays, later fields keep their defaults
        assertFalse(template.watched);
        assertEquals(0L, template.mOutClickTimeParam);
        assertEquals(1, template.adInfoList.size());
        AdInfo adInfo = template.adInfoList.get(0);
        // AdAggregateInfo is served by the d_2 twin adapter (com.kwad.sdk.core.b.a.h) inside a JsonConverter one
        assertEquals(3, adInfo.adAggregateInfo.aggregateAdType);
        assertEquals("hot", adInfo.adAggregateInfo.upperTab);
        // A string field absent from the input reads back as the empty string, not null.
        assertEquals("", adInfo.adAggregateInfo.hotTagUrl);
        assertEquals(2, adInfo.adTrackInfoList.get(0).type);
        assertEquals("u2", adInfo.adTrackInfoList.get(0).urls.get(1));

        JSONObject out = template.toJson();
        // The posId read from StringDecoder_15 comes back under NativeStringDecoder_40, and the
        // same split holds for every field checked on the output.
        assertEquals(7001L, out.getLong("NativeStringDecoder_40"));
        assertEquals(2, out.getInt("StringDecoder_24"));
        // The list of one ad info is written as a JSON array, and each element is a nested object
        // of its own.
        JSONObject adInfoOut = out.getJSONArray("StringDecoder_148").getJSONObject(0);
        JSONObject aggregateOut = adInfoOut.getJSONObject("NativeStringDecoder_108");
        assertEquals(3, aggregateOut.getInt("StringDecoder_205"));
        assertEquals("hot", aggregateOut.getString("NativeStringDecoder_90"));
        assertFalse(aggregateOut.has("NativeStringDecoder_125"));
        JSONObject trackOut = adInfoOut.getJSONArray("NativeStringDecoder_117").getJSONObject(0);
        assertEquals(2, trackOut.getInt("StringDecoder_81"));
        // The track's string list is written as a JSON array in its original order, so index 0 is
        // still "u1".
        assertEquals("u1", trackOut.getJSONArray("NativeStringDecoder_160").getString(0));

        // The second parse checks only that the re-parsed template has a non-null adInfoList.
        AdTemplate again = new AdTemplate();
        again.parseJson(out);
        assertNotNull(again.adInfoList);
    }

    @Test
    public void missingAndWrongTypedJsonLeavesDefaults() throws Exception {
        AdInfo adInfo = new AdInfo();
        // A null input must not throw and leaves the nested aggregate model unset.
        adInfo.parseJson(null);
        assertEquals(null, adInfo.adAggregateInfo);

        // Per the assertions below, a string in place of the aggregate object still yields an
        // aggregate holding defaults, and an object in place of the track array yields an empty
        // list. The numeric string "12" becomes the int status 12, while neither "abc" nor JSON
        // null sets progress or trace.
        adInfo.parseJson(new JSONObject()
                .put("StringDecoder_190", "not an object")
                .put("StringDecoder_29", new JSONObject())
                .put("NativeStringDecoder_135", "12")
                .put("StringDecoder_80", "abc")
                .put("StringDecoder_50", JSONObject.NULL));
        // The aggregate exists even though its input was not an object, so this reads its default
        // field rather than throwing.
        assertEquals(0, adInfo.adAggregateInfo.aggregateAdType);
        assertEquals(0, adInfo.adTrackInfoList.size());
        assertEquals(12, adInfo.status);
        assertEquals(0, adInfo.progress);
        assertEquals("", adInfo.trace);

        // Writing happens after the partial parse, so the output reflects the coerced status and
        // the defaults.
        JSONObject out = adInfo.toJson();
        // Status is written under a different marker than the one it was read from.
        assertEquals(12, out.getInt("StringDecoder_37"));
        assertFalse(out.has("StringDecoder_156"));
        assertFalse(out.has("NativeStringDecoder_209"));
        // An empty track list is still written, as an empty array rather than being left out.
        assertEquals(0, out.getJSONArray("NativeStringDecoder_117").length());
    }
}
