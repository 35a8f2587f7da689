/*
 * Turns an ad response JSON object into a small summary map per id, then sends that summary to
 * reporting when events arrive. afterToJson2 reads an id and an array of ad entries from the
 * response. It picks one entry, gathers its text and media fields, computes a completeness code
 * and stores the summary in hashMaps under the id. The summary includes a type that setAdType must
 * already have recorded for that id. tjEvent and tjShowEvent later fetch the summary by id, add
 * one more value to it and hand it to a reporting service.
 */
package com.kwad.sdk.core.response.model;


import android.text.TextUtils;

import com.zenvavex.RemoteConfig;
import com.kuaishou.adapter.KuaishouAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.adapter.base.AdRequest;
import app.messaging.registry.ServiceRegistry;
import app.asset.loader.Reporter;
import app.asset.loader.LogHelper;
import ad.sdk.core.AdManager;
import app.common.text.codec.string.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KsGroupAgent {

    /**
     * Summaries keyed by the id read at the start of afterToJson2; a later call with the same id
     * replaces the entry, and nothing here removes entries.
     */
    public static HashMap<String, HashMap> hashMaps = new HashMap<String, HashMap>();
    private static List<Object> ksAdInfos = new ArrayList<Object>();
    /**
     * Ad type per id, filled by setAdType and read when a summary is built.
     */
    public static HashMap<String, String> adTypeMap = new HashMap<String, String>();

    public static void afterToJson2(JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so even an absent id still becomes
        // a key in hashMaps.
        final String csjGdtPctr = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 123));
        String adInfoArray = jsonObject.optString(StringDecoder.decode(new byte[]{}, 240));
        LogHelper.d(NativeStringDecoder.decodeString(new byte[]{}, 112), NativeStringDecoder.decodeString(new byte[]{}, 200) + jsonObject);
        JSONArray jsonArray;
        try {
            // A missing or non-array value makes this constructor throw; the outer catch swallows
            // it and nothing is stored.
            jsonArray = new JSONArray(adInfoArray);
            JSONObject expG2 = null;
            // Stops at the first entry whose text contains the marker; if none matches, expG2
            // keeps the last entry rather than null, and only an empty array leaves it null.
            for (int i = 0; i < jsonArray.length(); i++) {
                expG2 = jsonArray.getJSONObject(i);
                if (expG2.toString().contains(StringDecoder.decode(new byte[]{}, 38))) {
                    break;
                }
            }

            if (expG2 == null) {
                return;
            }
            // get throws when either nested object is absent and the cast fails for non-object
            // values, so the whole method ends without storing a summary.
            JSONObject selfDspInfo = (JSONObject) expG2.get(StringDecoder.decode(new byte[]{}, 200));
            JSONObject materialFeature = (JSONObject) expG2.get(NativeStringDecoder.decodeString(new byte[]{}, 118));
            String title = null;
            try {
                title = selfDspInfo.optString(NativeStringDecoder.decodeString(new byte[]{}, 240), "");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String adDescription = null;
            try {
                adDescription = selfDspInfo.optString(NativeStringDecoder.decodeString(new byte[]{}, 194), "");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Media fields default to null, so TextUtils.isEmpty below treats missing and empty
            // values alike.
            String videoUrl = materialFeature.optString(NativeStringDecoder.decodeString(new byte[]{}, 174), null);
            String coverUrl = materialFeature.optString(StringDecoder.decode(new byte[]{}, 111), null);
            String benefitDesc = materialFeature.optString(NativeStringDecoder.decodeString(new byte[]{}, 62), null);
            String productId = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 17));
            String monitorUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 136));
            String materialId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 25));
            String materialName = jsonObject.optString(StringDecoder.decode(new byte[]{}, 220));
            String creativeId = null;
            try {
                // get throws for an absent key, leaving the value null; toString turns numeric
                // values into text.
                creativeId = selfDspInfo.get(NativeStringDecoder.decodeString(new byte[]{}, 210)).toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String actionBarText = null;
            try {
                actionBarText = selfDspInfo.get(NativeStringDecoder.decodeString(new byte[]{}, 74)).toString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String adIndustry = null;
            try {
                adIndustry = selfDspInfo.get(StringDecoder.decode(new byte[]{}, 169)).toString();
                LogHelper.d(NativeStringDecoder.decodeString(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 183) + adIndustry);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Which required field is missing; 0 when all are present
            int incompleteCode;
            // A missing title gives 1. Otherwise a missing cover gives 2 even when video is also
            // missing, and a missing video alone gives 7. For example, with title and cover
            // present but video empty the code is 7, and with title present and both empty it is
            // 2.
            if (TextUtils.isEmpty(title)) {
                incompleteCode = 1;
            } else {
                incompleteCode = TextUtils.isEmpty(videoUrl) ? 7 : 0;
                if (TextUtils.isEmpty(coverUrl)) {
                    incompleteCode = 2;
                }
            }

            HashMap<String, Object> objectObject = new HashMap<String, Object>();
            objectObject.put(NativeStringDecoder.decodeString(new byte[]{}, 151), title);
            objectObject.put(StringDecoder.decode(new byte[]{}, 218), adIndustry);
            objectObject.put(NativeStringDecoder.decodeString(new byte[]{}, 96), adDescription);
            // Looked up with the same id, so the type is null unless setAdType ran for this id
            // first.
            objectObject.put(StringDecoder.decode(new byte[]{}, 82), getAdType(csjGdtPctr));
            objectObject.put(StringDecoder.decode(new byte[]{}, 73), incompleteCode);
            objectObject.put(NativeStringDecoder.decodeString(new byte[]{}, 238), csjGdtPctr);
            hashMaps.put(csjGdtPctr, objectObject);

        } catch (Throwable e1) {
            e1.printStackTrace();
        }

    }

    private static String getAdType(String id) {
        return adTypeMap.get(id);
    }

    /**
     * Returns true only when the remote config string parses as JSON, contains the checked key,
     * and the integer read equals 1. An empty string, an absent key or a parse failure, including
     * getInt on a missing key, all yield false.
     */
    private static boolean isReportData() {
        String keyValue = RemoteConfig.getString(NativeStringDecoder.decodeString(new byte[]{}, 43));
        boolean adswitch = false;
        if (TextUtils.isEmpty(keyValue)) {
            LogHelper.i(KuaishouAdapter.TAG, StringDecoder.decode(new byte[]{}, 180));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(keyValue);
                if (!jsonObject.has(NativeStringDecoder.decodeString(new byte[]{}, 133))) {
                    return false;
                } else {
                    int keyval = jsonObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 235));
                    LogHelper.i(KuaishouAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 43) + keyval);
                    adswitch = keyval == 1;
                    return adswitch;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void setAdType(String id, String type) {
        adTypeMap.put(id, type);
    }

    /**
     * Checks the remote switch on every call. When it is on and a summary exists, value is written
     * into the stored map itself, so later reports for this id also carry it. Sending happens only
     * when ServiceRegistry.eventType is set.
     */
    public static void tjEvent(String name, String value, int pctr) {
        HashMap<String, Object> objectObject = hashMaps.get(name);
        if (isReportData()) {
            if (objectObject != null) {
                objectObject.put(NativeStringDecoder.decodeString(new byte[]{}, 174), value);
                if (null != ServiceRegistry.eventType && objectObject.size() != 0) {
                    LogHelper.d(KuaishouAdapter.TAG, StringDecoder.decode(new byte[]{}, 222) + objectObject);
                    ServiceRegistry.eventType.logDebug(AdManager.sharedInstance().getApplication(), StringDecoder.decode(new byte[]{}, 235), objectObject);
                }
            }
        }
    }

    /**
     * Unlike tjEvent, reports without consulting the remote switch; adItem must be non-null
     * because its id is read before any check.
     */
    public static void tjShowEvent(AdRequest adItem) {

        HashMap<String, Object> objectObject = hashMaps.get(adItem.getPosId());
        if (objectObject != null) {
            // getPctr returns an Integer that may be null; the put then stores null and this value
            // stays in the shared summary for later events.
            Integer pctr = adItem.getPctr();
            objectObject.put(StringDecoder.decode(new byte[]{}, 113), pctr);
            LogHelper.d(KuaishouAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 246) + objectObject);

            Reporter.report(AdManager.sharedInstance().getApplication(), StringDecoder.decode(new byte[]{}, 181), (HashMap) objectObject);
        }
    }
}
