/*
 * Parses ad JSON into a static cache of ad records and reports analytics events for ads that match
 * a request's extras. emdance reads a few fields through JSONObject lookups and cuts the rest out
 * of the raw JSON text after marker strings. It stores one AdInfo2 per distinct action value in
 * htAdInfos. tjEvent and tjShowEvent look that cache up by the request's extras value and send the
 * record's fields as event parameters. setAdStyle fills adStyleMap, which getadStyle reads while
 * records are built, so styles need registering before emdance runs or the stored from value is
 * null.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import com.velraria.probe.HeadlineAdapter;
import com.zenvavex.RemoteConfig;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.adapter.base.AdRequest;
import app.messaging.registry.ServiceRegistry;
import app.asset.loader.LogHelper;
import app.asset.loader.Reporter;
import ad.sdk.core.AdManager;
import sdk.common.asset.AdInfo2;
import ad.callback.AssetUtil;
import sdk.util.codec.strings.decode.StringDecoder;
import sdk.util.text.format.StringAppender;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {
    /**
     * Shared cache written by emdance and read by both event methods, in insertion order. Entries
     * are unique by Channelid, and tjShowEvent trims the list once it passes 500.
     */
    private static List<AdInfo2> htAdInfos = new ArrayList<>();

    /**
     * Style lookup filled by setAdStyle and read by getadStyle; it maps the extracted style key to
     * the value stored in AdInfo2.from.
     */
    public static HashMap<String,String>adStyleMap=new HashMap<>();

    public static void emdance(JSONObject jsonObjects,String from){
        StringBuilder builder = new StringBuilder()
                .append(NativeStringDecoder.decodeString(new byte[]{}, 27))
                .append(jsonObjects.toString());
        String message = StringAppender.appendDecoded(new byte[]{}, 130, builder, from);
        AssetUtil.logInChunks(StringDecoder.decode(new byte[]{}, 162), message);
        // A missing nested object is swapped for an empty one so the optString calls below return
        // empty strings instead of failing.
        JSONObject ad = jsonObjects.optJSONObject(NativeStringDecoder.decodeString(new byte[]{}, 94));
        if (ad == null) {
            ad = new JSONObject();
        }
        String adType = ad.optString(NativeStringDecoder.decodeString(new byte[]{}, 131));
        String adId = ad.optString(StringDecoder.decode(new byte[]{}, 191));

        // Field values are cut out of the raw JSON text at fixed offsets after each marker.
        String adStyleKey="";
        // This branch uses the last occurrence of its marker, while every later search uses the
        // first. The value starts 4 characters past the marker and runs to a terminator, so a
        // marker at index 100 makes the value begin at index 104.
        int beachadjson = jsonObjects.toString().lastIndexOf(StringDecoder.decode(new byte[]{}, 152));
        if (beachadjson!=-1){
            String content = jsonObjects.toString().substring(beachadjson + 4);
            try {
                // If the terminator is missing, indexOf gives -1 and substring throws; the catch
                // below logs the text and leaves adStyleKey empty.
                adStyleKey=content.substring(0,content.indexOf(StringDecoder.decode(new byte[]{}, 51)));
                AssetUtil.logInChunks(NativeStringDecoder.decodeString(new byte[]{}, 217),StringDecoder.decode(new byte[]{}, 52) + adStyleKey);
            } catch (Throwable throwable) {
                AssetUtil.logInChunks(HeadlineAdapter.TAG,StringDecoder.decode(new byte[]{}, 177)+content);
            }
        }else {
            // Fallback marker: the key is taken as the 9 characters starting 7 past the match.
            int beachad = jsonObjects.toString().indexOf(StringDecoder.decode(new byte[]{}, 232));
            if (beachad!=-1){
                String substring=jsonObjects.toString().substring(beachad+7);
                try {
                    AssetUtil.logInChunks(NativeStringDecoder.decodeString(new byte[]{}, 214),NativeStringDecoder.decodeString(new byte[]{}, 63)+substring);
                    // If fewer than 9 characters remain, this throws and adStyleKey stays empty.
                    adStyleKey=substring.toString().substring(0,9);
                    AssetUtil.logInChunks(StringDecoder.decode(new byte[]{}, 48),NativeStringDecoder.decodeString(new byte[]{}, 160)+adStyleKey);
                } catch (Throwable throwable) {
                    AssetUtil.logInChunks(HeadlineAdapter.TAG,NativeStringDecoder.decodeString(new byte[]{}, 73)+substring);
                }
            }
        }

        // This value is only extracted and logged; nothing later in the method reads it.
        int beachad = jsonObjects.toString().indexOf(NativeStringDecoder.decodeString(new byte[]{}, 97));
        if (beachad!=-1){
            String actionUrl = jsonObjects.toString().substring(beachad + 12);
            String result = actionUrl.substring(0, actionUrl.indexOf(StringDecoder.decode(new byte[]{}, 129)));
            String resultLog = StringAppender.concatDecoded(new byte[]{}, 208, new StringBuilder(), result);
            AssetUtil.logInChunks(NativeStringDecoder.decodeString(new byte[]{}, 14),resultLog);
        }

        String urlType;
        // urlType stays null when its marker is absent, which the mapping below turns into code 8.
        int beach = jsonObjects.toString().indexOf(NativeStringDecoder.decodeString(new byte[]{}, 14));
        if (beach!=-1){
            String substring = jsonObjects.toString().substring(beach + 15);
            urlType = substring.substring(0, substring.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 111)));
            String urlTypeLog = StringAppender.appendDecoded(new byte[]{}, 164, new StringBuilder(), urlType);
            AssetUtil.logInChunks(StringDecoder.decode(new byte[]{}, 136),urlTypeLog);
        }else {
            urlType=null;
        }

        String is = "";
        int indexOfad = jsonObjects.toString().indexOf(StringDecoder.decode(new byte[]{}, 87));
        // This value is only cut from the text when the JSON lookup gave no adType; otherwise it
        // stays empty.
        if (indexOfad!=-1&&TextUtils.isEmpty(adType)){
            String substring = jsonObjects.toString().substring(indexOfad + 10);
             is = substring.substring(0, substring.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 178)));
            String isLog = StringAppender.concatDecoded(new byte[]{}, 50, new StringBuilder(), is);
            AssetUtil.logInChunks(StringDecoder.decode(new byte[]{}, 104),isLog);
        }

        String adaction;
        // adaction is the dedup key for the cache and the value the event methods match against
        // request extras. When its marker is absent it becomes empty, and no record is stored.
        int adActionUrl = jsonObjects.toString().indexOf(StringDecoder.decode(new byte[]{}, 74));
        if (adActionUrl!=-1){
            String substring = jsonObjects.toString().substring(adActionUrl + 14);
            adaction = substring.substring(0, substring.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 21)));
            String adactionLog = StringAppender.appendDecoded(new byte[]{}, 70, new StringBuilder(), adaction);
            AssetUtil.logInChunks(NativeStringDecoder.decodeString(new byte[]{}, 97),adactionLog);
        }else {
            adaction="";
        }

        int urlTypeInt;
        // Maps the text type to a number: 7, 6, 2 (either of two values) or 1 for known values, 0
        // for any other non-empty text, and 8 when nothing was found.
        if (!TextUtils.isEmpty(urlType)){
            if (urlType.equals(NativeStringDecoder.decodeString(new byte[]{}, 239))){
                urlTypeInt=7;
            }else if (urlType.equals(NativeStringDecoder.decodeString(new byte[]{}, 233))){
                urlTypeInt=6;
            }else if (urlType.equals(NativeStringDecoder.decodeString(new byte[]{}, 113))||
                    urlType.equals(StringDecoder.decode(new byte[]{}, 106))){
                urlTypeInt=2;
            }else if (urlType.equals(NativeStringDecoder.decodeString(new byte[]{}, 72))){
                urlTypeInt=1;
            }else {
                urlTypeInt=0;
            }
        }else {
            urlTypeInt=8;
        }
        HashMap<String,Object> map=new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 86),adId);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 51),is);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 156),adType);
        map.put(NativeStringDecoder.decodeString(new byte[]{}, 100),getadStyle(adStyleKey));
        map.put(StringDecoder.decode(new byte[]{}, 95),urlTypeInt);
        map.put(StringDecoder.decode(new byte[]{}, 62), "" + adStyleKey);
        map.put(StringDecoder.decode(new byte[]{}, 81), adaction);
        // Records are only cached when there is an action value, since it is the only key the
        // event methods can match on.
        if (!TextUtils.isEmpty(adaction)){
            // An empty cache gets the record at once; otherwise it is added only if no cached
            // entry already has the same Channelid, so repeat payloads for one action keep the
            // first record.
            if (htAdInfos.size()==0){
                AdInfo2 adInfo= new AdInfo2();
                adInfo.adId=adId;
                adInfo.rit=is;
                adInfo.creative_id=adType;
                adInfo.from=getadStyle(adStyleKey);
                adInfo.adType="" +urlTypeInt;
                // style holds the raw style key, and from holds the value that key maps to in
                // adStyleMap at this moment.
                adInfo.style=StringAppender.appendPair(new StringBuilder(), adStyleKey, "");
                adInfo.Channelid=adaction;
                htAdInfos.add(adInfo);
            }else {
                boolean isHasAdinfo=false;
                for (int i = 0; i < htAdInfos.size(); i++) {
                    if (htAdInfos.get(i).Channelid.equals(adaction)){
                        isHasAdinfo=true;
                    }
                }
                if (!isHasAdinfo){
                    AdInfo2 adInfo= new AdInfo2();
                    adInfo.adId=adId;
                    adInfo.rit=is;
                    adInfo.creative_id=adType;
                    adInfo.from=getadStyle(adStyleKey);
                    adInfo.adType="" +urlTypeInt;
                    adInfo.style=StringAppender.appendPair(new StringBuilder(), adStyleKey, "");
                    adInfo.Channelid=adaction;
                    htAdInfos.add(adInfo);
                }
            }
        }else {
            LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 99));
        }
    }
    
    /**
     * Custom-event path: for each cached record whose Channelid equals the request's extras value,
     * it copies the record's fields and the caller's from into one map. It sends that map only
     * when remote config allows reporting and an event handler is registered.
     */
    public static void tjEvent(AdRequest adItem2,String from){
        HashMap map = new HashMap();
        try {
            for (int i = 0; i < htAdInfos.size(); i++) {
                AdInfo2 adInfo = htAdInfos.get(i);
                if (adInfo!=null){
                    // The extras must exist and hold a value under the lookup key before the cast
                    // to String and the comparison.
                    if (adItem2.getExtras()!=null
                            &&adItem2.getExtras().get(StringDecoder.decode(new byte[]{}, 81))!=null&&
                            ((String)adItem2.getExtras().get(NativeStringDecoder.decodeString(new byte[]{}, 216))).equals(adInfo.Channelid)){
                        map.put(StringDecoder.decode(new byte[]{}, 105),adInfo.adId);
                        map.put(StringDecoder.decode(new byte[]{}, 48),adInfo.rit);
                        map.put(StringDecoder.decode(new byte[]{}, 60),adInfo.creative_id);
                        map.put(StringDecoder.decode(new byte[]{}, 45),adInfo.from);
                        map.put(StringDecoder.decode(new byte[]{}, 104),adInfo.adType);
                        map.put(StringDecoder.decode(new byte[]{}, 55),adInfo.style);
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 166),from);
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 231),adInfo.Channelid);
                    }

                    // The map is shared across the loop, so it stays empty until a record matches.
                    // An empty map is never sent.
                    if (isReportData()&&ServiceRegistry.eventType!=null){
                        if (map.size()!=0){
                            LogHelper.logDebug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 59)+map);
                            ServiceRegistry.eventType.trackEvent(AdManager.sharedInstance().getApplication(),StringDecoder.decode(new byte[]{}, 173),map);
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception, such as a non-String extras value failing the cast, stops the scan
            // and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Show path: each matching record is reported at once through Reporter with the request's
     * placement. No remote-config check applies here, unlike tjEvent. The returned map holds the
     * last match's fields, or is empty when nothing matched.
     */
    public static HashMap tjShowEvent(AdRequest adItem2){
        HashMap map = new HashMap();
        try {
            for (int i = 0; i < htAdInfos.size(); i++) {
                AdInfo2 adInfo = htAdInfos.get(i);
                if (adInfo!=null){
                    if (adItem2.getExtras()!=null&&adItem2.getExtras().get(NativeStringDecoder.decodeString(new byte[]{}, 214))!=null&&
                            ((String)adItem2.getExtras().get(NativeStringDecoder.decodeString(new byte[]{}, 37))).equals(adInfo.Channelid)){
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 12),adInfo.adId);
                        map.put(StringDecoder.decode(new byte[]{}, 44),adInfo.rit);
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 101),adInfo.creative_id);
                        map.put(StringDecoder.decode(new byte[]{}, 52),adInfo.from);
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 18),adInfo.adType);
                        map.put(NativeStringDecoder.decodeString(new byte[]{}, 153),adInfo.style);
                        map.put(StringDecoder.decode(new byte[]{}, 208),adItem2.getPlacement());
                        map.put(StringDecoder.decode(new byte[]{}, 93),adInfo.Channelid);
                        Reporter.report(AdManager.sharedInstance().getApplication(), StringDecoder.decode(new byte[]{}, 232), map);
                    }
                }
            }
            LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 31)+htAdInfos.size());
            // Trim the cached ad list once it grows large.
            if (htAdInfos.size()>500){
                for (int i = 0; i < htAdInfos.size()/3; i++) {
                    htAdInfos.remove(i);
                }
                LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 141)+htAdInfos.size());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Logs the map size, key, contents and whether the key is present, then returns the mapped
     * style. HashMap.get returns null for a key that was never registered.
     */
    private static String getadStyle(String adStyleKey){
        String sdx = StringDecoder.decode(new byte[]{}, 145) + adStyleMap.size();
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 4),sdx);


        String sd = StringAppender.appendDecoded(new byte[]{}, 181, new StringBuilder(), adStyleKey);
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 22),sd);

        String ms = NativeStringDecoder.decodeString(new byte[]{}, 54) + adStyleMap;
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 67),ms);

        String adjson = NativeStringDecoder.decodeString(new byte[]{}, 168) + adStyleMap.containsKey(adStyleKey);
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 74),adjson);

        return adStyleMap.get(adStyleKey);
    }

    /**
     * Reporting is on only when the remote config string parses as JSON and its flag is the
     * integer 1.
     */
    private static boolean isReportData(){
        String channelContentTypes = RemoteConfig.getString(NativeStringDecoder.decodeString(new byte[]{}, 144));
        if (!TextUtils.isEmpty(channelContentTypes)) {
            try {
                final JSONObject channelJson = new JSONObject(channelContentTypes);
                if (channelJson.has(NativeStringDecoder.decodeString(new byte[]{}, 52))) {
                    // getInt throws JSONException if the value is missing or not numeric. The
                    // catch below then falls through to false.
                    int reportint = channelJson.getInt(NativeStringDecoder.decodeString(new byte[]{}, 39));
                    LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 221) + reportint);
                    if (reportint == 1) {
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An empty or absent config entry also disables reporting.
            LogHelper.logTagged(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 219));
        }
        return false;
    }

    /**
     * Registers or replaces the style for a key. A later call with the same key overwrites the
     * earlier one, and records already cached keep their old value.
     */
    public static void setAdStyle(String sdk,String style){
        String json = StringAppender.appendDecoded(new byte[]{}, 9, new StringBuilder(), sdk);
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 31),json);
        adStyleMap.put(sdk,style);
    }
}
