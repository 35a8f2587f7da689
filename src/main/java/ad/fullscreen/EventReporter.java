/*
 * Records ad events and reports them in two ways: addRecord builds an AdInfo2 on a new thread,
 * appends it to the shared records list and, if the remote flag read by isEnabled is on, sends a
 * map of the same fields to ServiceRegistry.eventType. flushRecords later scans the list, reports
 * each record whose imageType matches the request, and trims the list once it passes 500 entries.
 * extractName and extractValue derive two fields by cutting text between decoded markers,
 * returning an empty string when a cut fails.
 */
package ad.fullscreen;

import android.text.TextUtils;

import com.zenvavex.RemoteConfig;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.adapter.base.AdRequest;
import ads.callback.EventTracker;
import ad.sdk.core.AdManager;
import app.asset.loader.MainThread2;
import app.asset.loader.LogHelper;
import app.asset.loader.Reporter;
import app.http.HttpClientManager;
import app.messaging.registry.ServiceRegistry;
import app.nativead.AdInfo2;
import app.core.util.text.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Each name is stored as both key and value, so the map acts as a set of names; the
     * synchronized wrapper lets the addRecord threads write it at once.
     */
    public static Map<String, String> seenKeys = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Appended by every addRecord thread and read and trimmed by flushRecords; the wrapper locks
     * per call, not across a whole loop.
     */
    private static List<AdInfo2> records = Collections.synchronizedList(new ArrayList<AdInfo2>());

    public static String extractValue(String tinyIcon) {
        String black = HttpClientManager.getInstance().get(tinyIcon).toString();
        try {
            // If a marker is absent, indexOf gives -1 and substring(-1) throws, which the catch
            // turns into an empty result.
            black = black.substring(black.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 5)));
            black = black.substring(0, black.indexOf(NativeStringDecoder.decodeString(new byte[]{},69)));
            // The +1 skips one character past the marker; an absent marker gives -1 + 1 = 0, which
            // keeps the whole remaining text instead of throwing.
            black = black.substring(black.indexOf(NativeStringDecoder.decodeString(new byte[]{},80))+1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return black;
    }


    public static List getRecords() {
        return records;
    }

    public static void flushRecords(final AdRequest adRequest) {
        MainThread2.runDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // size() is read on each pass, so records appended by addRecord threads during
                    // the loop are included if they land before it ends.
                    for (int i = 0; i < getRecords().size(); i++) {
                        if (getRecords().get(i) != null && adRequest.getImageType() == ((AdInfo2) getRecords().get(i)).imageType) {
                            // The same map is reused for every match, so each report carries the
                            // current record's six values, overwriting the previous ones.
                            hashMap.put(StringDecoder.decodeString(new byte[]{},26), ((AdInfo2) getRecords().get(i)).adTag);
                            hashMap.put(StringDecoder.decodeString(new byte[]{},124), ((AdInfo2) getRecords().get(i)).adSize);
                            hashMap.put(NativeStringDecoder.decodeString(new byte[]{},190), ((AdInfo2) getRecords().get(i)).title);
                            hashMap.put(StringDecoder.decodeString(new byte[]{},40), ((AdInfo2) getRecords().get(i)).description);
                            hashMap.put(NativeStringDecoder.decodeString(new byte[]{},47), ((AdInfo2) getRecords().get(i)).imageUrl);
                            hashMap.put(StringDecoder.decodeString(new byte[]{},25), ((AdInfo2) getRecords().get(i)).clickUrl);
                            // 上传数据
                            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{},168),StringDecoder.decodeString(new byte[]{},101)+hashMap);
                            Reporter.report(AdManager.sharedInstance().getApplication(),StringDecoder.decodeString(new byte[]{},93),hashMap);
                        } else {
                            // The map logged here holds whatever the last matching record left in
                            // it, or nothing if none has matched yet.
                            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{},29),StringDecoder.decodeString(new byte[]{},62)+hashMap);
                        }
                    }
                    LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 72),StringDecoder.decodeString(new byte[]{},82)+getRecords().size());
                    // Since addRecord only appends, index 0 is the oldest entry; with 501 records,
                    // removeCount is 167 and 334 remain.
                    if (getRecords().size() > 500) {
                        // drop the oldest third of the records
                        int removeCount = getRecords().size() / 3;
                        for (int i = 0; i < removeCount; i++) {
                            getRecords().remove(0);
                        }
                        LogHelper.logDebug(StringDecoder.decodeString(new byte[]{},70),NativeStringDecoder.decodeString(new byte[]{},83)+getRecords().size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);

    }

    /**
     * Each call starts its own thread, so callers never wait on extractValue, and the order in
     * which records land in the list is not fixed.
     */
    public static void addRecord(final AdRequest adRequest, final String tinyIcon, final String banner) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> hashMap = new HashMap<>();
                final AdInfo2 adInfo2 = new AdInfo2();
                // An empty or null tinyIcon takes the else branch, which stores empty strings for
                // the name and value fields instead of extracting them.
                if (!TextUtils.isEmpty(tinyIcon)) {
                    String extractName = EventReporter.extractName(tinyIcon);
                    hashMap.put(StringDecoder.decodeString(new byte[]{},67), extractName);
                    String extractValue = EventReporter.extractValue(tinyIcon);
                    hashMap.put(NativeStringDecoder.decodeString(new byte[]{},115), extractValue);
                    String type = adRequest.getType();
                    hashMap.put(NativeStringDecoder.decodeString(new byte[]{},178), type);
                    hashMap.put(NativeStringDecoder.decodeString(new byte[]{},114), StringDecoder.decodeString(new byte[]{},126));
                    String placementId = adRequest.getPlacement();
                    hashMap.put(StringDecoder.decodeString(new byte[]{},106), placementId);
                    String str = banner;
                    hashMap.put(StringDecoder.decodeString(new byte[]{},89), str);
                    adInfo2.adTag = extractName;
                    // Calls extractValue a second time rather than reusing the value above, so its
                    // HttpClientManager get runs again.
                    adInfo2.adSize = EventReporter.extractValue(tinyIcon);
                    adInfo2.title = adRequest.getType();
                    adInfo2.description = StringDecoder.decodeString(new byte[]{}, 226);
                    adInfo2.imageUrl = adRequest.getPlacement();
                    adInfo2.clickUrl = banner;
                    adInfo2.imageType = adRequest.getImageType();
                    // An empty name from a failed extraction is stored too, under the empty key; a
                    // duplicate name leaves the entry as it was.
                    if (!seenKeys.containsKey(extractName)) {
                        seenKeys.put(extractName, extractName);
                    }
                } else {
                    hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 228), "");
                    hashMap.put(StringDecoder.decodeString(new byte[]{}, 135), "");
                    String type = adRequest.getType();
                    hashMap.put(StringDecoder.decodeString(new byte[]{}, 244), type);
                    hashMap.put(StringDecoder.decodeString(new byte[]{}, 24),NativeStringDecoder.decodeString(new byte[]{}, 141));
                    String placementId = adRequest.getPlacement();
                    hashMap.put(StringDecoder.decodeString(new byte[]{}, 102), placementId);
                    String str = banner;
                    hashMap.put(NativeStringDecoder.decodeString(new byte[]{}, 234), str);
                    adInfo2.adTag = "";
                    adInfo2.adSize = "";
                    adInfo2.title = adRequest.getType();
                    adInfo2.description = NativeStringDecoder.decodeString(new byte[]{}, 52);
                    adInfo2.imageUrl = adRequest.getPlacement();
                    adInfo2.clickUrl = banner;
                    adInfo2.imageType = adRequest.getImageType();
                }
                // The record is kept even when tracking is off, so flushRecords can still report
                // it later by imageType.
                getRecords().add(adInfo2);
                // The flag is read from RemoteConfig on every call, so a config change applies to
                // the next record without a restart.
                if (isEnabled()) {
                    EventTracker eventType = ServiceRegistry.eventType;
                    if (!(eventType == null)) {
                        eventType.track(AdManager.sharedInstance().getApplication(), NativeStringDecoder.decodeString(new byte[]{}, 210), hashMap);
                    }
                }
            }
        }).start();
    }

    public static String extractName(String html) {
        // TextUtils.isEmpty is also true for null, so a null input takes this path and returns an
        // empty string.
        if (TextUtils.isEmpty(html)) {
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{},9), NativeStringDecoder.decodeString(new byte[]{},195));
            return "";
        }
        try {
            html = html.substring(html.indexOf(StringDecoder.decodeString(new byte[]{},187)));
            String sp;
            // Which separator is used depends on whether this marker is present; when it is, the
            // text is first cut off at another marker.
            if (html.contains(StringDecoder.decodeString(new byte[]{},134))) {
                // An absent end marker makes this substring(0, -1) throw, so the catch returns an
                // empty string.
                html = html.substring(0, html.indexOf(NativeStringDecoder.decodeString(new byte[]{},240)));
                sp = NativeStringDecoder.decodeString(new byte[]{}, 190);
            } else {
                sp = NativeStringDecoder.decodeString(new byte[]{}, 177);
            }
            // As in extractValue, a separator that isn't found gives -1 + 1 = 0 and keeps the
            // whole text.
            html = html.substring(html.indexOf(sp) + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return html;
    }
    /**
     * Returns true only when the config string parses as JSON, contains the checked key, and the
     * int read is exactly 1; every other case gives false.
     */
    public static boolean isEnabled() {
        boolean z = false;
        String enable = RemoteConfig.getString(NativeStringDecoder.decodeString(new byte[]{},186));
        if (TextUtils.isEmpty(enable)) {
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 236), StringDecoder.decodeString(new byte[]{}, 93));
        } else {
            try {
                JSONObject jSONObject = new JSONObject(enable);
                // The key checked here and the key read by getInt are decoded separately; if the
                // read key is missing or its value can't be converted to an int, getInt throws
                // JSONException and the method returns false.
                if (jSONObject.has(StringDecoder.decodeString(new byte[]{}, 0))) {
                    int enable2 = jSONObject.getInt(NativeStringDecoder.decodeString(new byte[]{}, 232));
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 119), NativeStringDecoder.decodeString(new byte[]{}, 12) + enable2);
                    if (enable2 == 1) {
                        z = true;
                    }
                    return z;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }
}
