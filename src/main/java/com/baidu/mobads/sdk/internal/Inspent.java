/*
 * Receives a JSON payload, logs it and keeps some of its fields in the shared map1 only when at
 * least one of two fields is non-empty. tjEvent then adds per-request values to map1 and stores a
 * copy in common_maps, keyed by the request id. It sends map1 to the event tracker only when the
 * remote config flag equals 1. tjShowEvent later reports the stored copy for the same request id.
 * Call emSong before tjEvent, or tjEvent does nothing, and call tjEvent before tjShowEvent, or the
 * lookup for that id returns null.
 */
package com.baidu.mobads.sdk.internal;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.zenvavex.RemoteConfig;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import ads.adapter.base.AdRequest;
import ads.callback.EventTracker;
import app.messaging.registry.ServiceRegistry;
import app.asset.loader.Reporter;
import app.asset.loader.LogHelper;
import ad.sdk.core.AdManager;
import core.util.strings.codec.decode.StringDecoder;
import core.util.text.builder.chunk.TagBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {
    /**
     * Holds one map copy per request id, taken in tjEvent, so that later changes to map1 do not
     * alter what tjShowEvent reports.
     */
    private static HashMap<String, HashMap> common_maps = new HashMap();
    /**
     * Shared by emSong and tjEvent. It is null until emSong accepts a payload, and tjEvent writes
     * into it in place.
     */
    public static HashMap map1;

    public static void emSong(JSONObject jSONObject) {
        String str = NativeStringDecoder.decodeString(new byte[]{}, 138) + jSONObject;
        String decode = StringDecoder.decode(new byte[]{}, 247);
        // Logcat truncates long entries. For example, 9000 characters log as the ranges 0–4000,
        // 4000–8000 and 8000–9000, each tagged with its start offset, and the last range uses a
        // different tag.
        if (str.length() > 4000) {
            // Long messages are logged in chunks of 4000 characters
            int i = 0;
            while (i < str.length()) {
                int i2 = i + 4000;
                if (i2 < str.length()) {
                    StringBuilder builder = TagBuilder.createBuilder(decode);
                    Log.i(TagBuilder.appendChunk(new byte[]{}, 119, builder, i), str.substring(i, i2));
                } else {
                    StringBuilder builder2 = TagBuilder.createBuilder(decode);
                    Log.i(TagBuilder.appendChunk(new byte[]{}, 103, builder2, i), str.substring(i, str.length()));
                }
                i = i2;
            }
        } else {
            Log.i(StringDecoder.decode(new byte[]{}, 51), str);
        }
        String optString = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 93));
        String optString2 = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 178));
        String optString3 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 101));
        jSONObject.optString(StringDecoder.decode(new byte[]{}, 194));
        String optString4 = jSONObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 135));
        HashMap hashMap = new HashMap();
        String decode2 = StringDecoder.decode(new byte[]{}, 155);
        hashMap.put(decode2, optString2);
        String decode3 = StringDecoder.decode(new byte[]{}, 226);
        hashMap.put(decode3, optString3);
        String decode4 = StringDecoder.decode(new byte[]{}, 231);
        hashMap.put(decode4, optString);
        // Reset first, so a payload with neither field clears any earlier map and tjEvent stops
        // recording.
        map1 = null;
        if (TextUtils.isEmpty(optString3) && TextUtils.isEmpty(optString4)) {
            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 70) + hashMap);
            return;
        }
        map1 = hashMap;
    }

    /**
     * Returns true only when the remote config string parses as JSON and its integer value equals
     * 1. An empty config, a parse failure or a missing key all give false.
     */
    private static boolean isReportData() {
        String decode = StringDecoder.decode(new byte[]{}, 212);
        String decryptValue = RemoteConfig.getString(decode);
        if (!TextUtils.isEmpty(decryptValue)) {
            try {
                JSONObject jSONObject = new JSONObject(decryptValue);
                if (jSONObject.has(StringDecoder.decode(new byte[]{}, 205))) {
                    int i = jSONObject.getInt(StringDecoder.decode(new byte[]{}, 183));
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(new byte[]{}, 32));
                    sb.append(i);
                    LogHelper.logTagged(BaiduAdapter.TAG, sb.toString());
                    if (i == 1) {
                        return true;
                    }
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        LogHelper.logTagged(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 122));
        return false;
    }

    public static void tjEvent(AdRequest adRequest, String str) {
        if (map1 != null) {
            String decode = StringDecoder.decode(new byte[]{}, 188);
            String requestId = String.valueOf(adRequest.getId());
            map1.put(decode, requestId);
            map1.put(NativeStringDecoder.decodeString(new byte[]{}, 228), adRequest.getType());
            map1.put(StringDecoder.decode(new byte[]{}, 176), str);
            map1.put(StringDecoder.decode(new byte[]{}, 92), Integer.valueOf(0));
            // Copies the map because map1 is changed again by the next call, which would otherwise
            // overwrite this request's values.
            common_maps.put(String.valueOf(adRequest.getId()), new HashMap(map1));
            // Storage in common_maps happens whatever the flag says. Only the live tracking call
            // is gated.
            if (isReportData()) {
                EventTracker eventTracker = ServiceRegistry.eventType;
                if (eventTracker != null) {
                    Application application = AdManager.sharedInstance().getApplication();
                    eventTracker.track(application, NativeStringDecoder.decodeString(new byte[]{}, 227), map1);
                }
            }
        }
    }

    public static void tjShowEvent(AdRequest adRequest) {
        // Gives null if tjEvent never stored data for this id.
        HashMap hashMap = common_maps.get(String.valueOf(adRequest.getId()));
        Reporter.report(AdManager.sharedInstance().getApplication(), StringDecoder.decode(new byte[]{}, 192), hashMap);
    }
}
