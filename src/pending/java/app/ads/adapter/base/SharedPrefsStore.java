/*
 * Picks an ad adapter class from configuration and starts it by reflection. loadXmlValues fills a
 * map from lowercase adapter key to class name, reading XML assets once per instance. requestAd
 * makes sure that map and the AdConfig are loaded, then finds the placement for a fixed alias and
 * applies the type and percentage checks. It then picks an item from the matching weight group,
 * resolves it to a group and unit in the ad groups, and hands those to loadAndShow, which
 * instantiates the mapped class and invokes one of two entry points. notifyNative and
 * notifyNativeWithParams pass the variant found by resolveVariant to the native bridge, and
 * reportDeviceInfo posts a device JSON payload on a worker task and stores the reply in
 * preferences.
 */
package app.ads.adapter.base;

import android.content.Context;
import android.text.TextUtils;

import app.ad.view2.AdInfo2;
import app.messaging.registry.ServiceRegistry;
import ads.callback.EventTracker;
import app.http.HttpClient;
import app.http.HttpResponse;
import app.singleton.Singleton;
import app.task2.ExecutorManager;
import app.task2.Task;
import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.asset.loader.StringCodec;
import app.adconfig.AdConfig;
import ad.sdk.core.AdManager;
import ad.sdk.core.Tracker;
import app.ralvelio.facade.RemoteConfig;
import app.util.strings.builder.StringAppender;
import app.util.text.encoding.decode.StringDecoder;

import com.adreport.bridge.AdResultReporter;
import com.velraria.probe.DeviceInfo;
import com.nativebridge.AdNativeBridge;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Reached through Singleton as one shared instance via get(), so the map, flag and cached config
 * below live as long as that instance.
 */
public class SharedPrefsStore extends Singleton {

    private String logTag = StringDecoder.decode(new byte[]{}, 79);
    /**
     * Maps lowercased adapter key to a class name; filled by loadXmlValues and read only through
     * lookupClassName.
     */
    private HashMap<String, String> xmlValues = new HashMap<>();
    /**
     * Set by loadXmlValues before parsing starts, so a load that fails part way is not retried for
     * this instance.
     */
    private boolean initialized = false;
    /**
     * Cached by loadConfig; while it stays null, requestAd reads the config JSON cached in
     * preferences instead.
     */
    private AdConfig config = null;

    public static SharedPrefsStore get() {
        return (SharedPrefsStore) Singleton.getInstance(SharedPrefsStore.class);
    }

    /**
     * Returns true once an adapter entry point has been invoked without throwing, and false on an
     * empty key or page id, an unmapped key, or a reflection failure. When called from requestAd,
     * the arguments arrive as group name, group type, group title, unit id and item type, in that
     * order.
     */
    public boolean loadAndShow(String adapterKey, String configId, String campaignId, String pageId, String adUrl, boolean useExtraContext) {
        LogHelper.logTagged(logTag, StringDecoder.decode(new byte[]{}, 50) + adapterKey);
        // Both strings must be non-null because length() is called on them directly; an empty one
        // is reported with code -1 before any lookup.
        if (adapterKey.length() <= 0 || pageId.length() <= 0) {
            AdResultReporter.MmYvsVIWffYOyUTCw(adapterKey, -1);
            return false;
        }

        // Matching ignores case because lookupClassName lowercases the key, just as loadXmlValues
        // did when it stored it.
        String className = lookupClassName(adapterKey);
        if (className == null || className.length() <= 0) {
            AdResultReporter.MmYvsVIWffYOyUTCw(adapterKey, -1);
            return false;
        }

        try {
            Class<?> adapterClass = Class.forName(className);
            // Needs a public no-argument constructor; an instantiation failure is not one of the
            // three named exceptions, so it reaches the Throwable catch and returns false.
            Object adapterInstance = adapterClass.newInstance();

            // The state is set to LOADING before either entry point runs, and nothing in this
            // method resets it when invocation fails.
            AdItem2.updateState(adapterKey, AdItem2.State.LOADING, pageId);

            // Only one particular adUrl value takes the AdItem2 path; every other value goes
            // straight to the four-string entry point below.
            if (TextUtils.equals(adUrl, StringDecoder.decode(new byte[]{}, 38))) {
                // Carries the same four values the four-string entry point would get, plus the
                // adapter key and one fixed entry, so AdItem2 is built from a single map.
                HashMap<String, String> adInfo = new HashMap<>();
                adInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 237), pageId);
                adInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 133), configId);
                adInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 119), campaignId);
                adInfo.put(StringDecoder.decode(new byte[]{}, 152), adUrl);
                adInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 139), adapterKey);
                adInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 188), NativeStringDecoder.decodeString(new byte[]{}, 86));

                AdItem2 adItem = new AdItem2(adInfo);
                // The listener only logs on failure; on success it also registers the loaded
                // result with DataBinderMapperExtra before logging.
                adItem.setListener(new AdItem2.Listener() {

                    @Override
                    public void onFailed(String adapterId, String errorMsg) {
                        StringBuilder builder = new StringBuilder()
                                .append(NativeStringDecoder.decodeString(new byte[]{}, 204));
                        String message = StringAppender.appendObject(adItem, builder);
                        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 26), message);
                    }

                    @Override
                    public void onLoaded(AdInfo2 result) {
                        DataBinderMapperExtra.getInstance().addAd(result);
                        StringBuilder builder = new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, 224));
                        String message = StringAppender.appendObject(adItem, builder);
                        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 92), message);
                    }
                });

                // On reflection errors fall back to the four-string entry point below
                try {
                    // Looks up a public method taking (AdItem2, String). If it is missing or
                    // throws, control leaves this inner try and continues at the four-string call,
                    // so an adapter may offer either form.
                    String method2Name = NativeStringDecoder.decodeString(new byte[]{}, 170);
                    adapterClass.getMethod(method2Name, AdItem2.class, String.class).invoke(adapterInstance, adItem, adUrl);

                    // The tracker is optional; with none registered, the call still counts as
                    // started and true is returned.
                    EventTracker eventTracker = ServiceRegistry.eventType;
                    if (eventTracker != null) {
                        eventTracker.onEvent(AdManager.sharedInstance().getApplication(),
                                StringDecoder.decode(new byte[]{}, 64), new HashMap<>());
                    }
                    return true;
                } catch (NoSuchMethodException err) {
                    err.printStackTrace();
                } catch (IllegalAccessException err) {
                    err.printStackTrace();
                } catch (InvocationTargetException err) {
                    err.printStackTrace();
                }
            }

            // Second entry point with the argument order (pageId, configId, campaignId, adUrl). It
            // is reached directly, or after the AdItem2 attempt has failed.
            String method3Name = StringDecoder.decode(new byte[]{}, 3);
            adapterClass.getMethod(method3Name, String.class, String.class, String.class, String.class).invoke(adapterInstance, pageId, configId, campaignId, adUrl);

            EventTracker eventTracker = ServiceRegistry.eventType;
            if (eventTracker != null) {
                eventTracker.onEvent(AdManager.sharedInstance().getApplication(),
                        NativeStringDecoder.decodeString(new byte[]{}, 200), new HashMap<>());
            }
            return true;

        } catch (NoSuchMethodException err) {
            err.printStackTrace();
            return false;
        } catch (IllegalAccessException err) {
            err.printStackTrace();
            return false;
        } catch (InvocationTargetException err) {
            err.printStackTrace();
            return false;
        } catch (Throwable err) {
            // Any other failure means the ad was not shown
            return false;
        }
    }

    /**
     * Builds a JSON object of three device values and concatenates the device token with its
     * StringCodec encoding. The result is posted from an ExecutorManager task, so the HTTP call
     * does not run on the caller's thread.
     */
    public void reportDeviceInfo(Context context) {
        Tracker.trackEvent(StringDecoder.decode(new byte[]{}, 227));
        String deviceToken = DeviceInfo.fZhYzHZA(StringDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 152));
        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 221),
                StringAppender.appendDecoded(new byte[]{}, 6, new StringBuilder(), deviceToken));

        JSONObject deviceInfo = new JSONObject();
        // A JSONException only leaves out the remaining fields; the payload is built and sent
        // regardless.
        try {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, 40), DeviceInfo.CLCiihXf());
            deviceInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 227), DeviceInfo.vqMUpd());
            deviceInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 151), DeviceInfo.dltiYBDyXdrR());
        } catch (JSONException err) {
        }

        String jsonString = deviceInfo.toString();
        String signature = StringAppender.concat(deviceToken, StringCodec.encodeString(jsonString));
        // Copied into a final local so the anonymous Task can capture it.
        final String signedPayload = signature;

        ExecutorManager.getInstance().execute(new Task() {
            @Override
            public void process() {
                HttpClient client = new HttpClient();
                HttpResponse response = client.postJsonString(signedPayload, "");

                Tracker.trackEvent(NativeStringDecoder.decodeString(new byte[]{}, 205));
                String message = response.getMessage();
                // The response message is kept in preferences under a fixed file and key, where
                // later code can read it.
                PrefsStore.setString(StringDecoder.decode(new byte[]{}, 41), NativeStringDecoder.decodeString(new byte[]{}, 92), message);
            }
        });
    }

    /**
     * Returns null for a key that no asset declared, including every key before loadXmlValues has
     * run; adapterKey must be non-null.
     */
    public String lookupClassName(String adapterKey) {
        return xmlValues.get(adapterKey.toLowerCase());
    }

    /**
     * Forwards both numbers to the native bridge only when a variant is found and AdManager
     * reports ready, and returns whether that call was made.
     */
    public boolean notifyNativeWithParams(int param1, int param2) {
        String variant = resolveVariant();
        if (!TextUtils.isEmpty(variant) && AdManager.sharedInstance().isReady()) {
            AdNativeBridge.NkbczE(variant, param1, param2);
            return true;
        }
        return false;
    }

    /**
     * Lists the asset folder named in remote config and parses each file ending in a configured
     * suffix as XML. It records the text of each file's first key element, lowercased, against the
     * text of its first value element.
     */
    public void loadXmlValues(Context context) {
        if (initialized) {
            return;
        }

        // The flag is set before any work, so a second call returns at once even if this one
        // stopped on an exception.
        initialized = true;
        xmlValues.clear();

        try {
            String folderPath = RemoteConfig.shared().getString(NativeStringDecoder.decodeString(new byte[]{}, 229));
            String[] files = context.getAssets().list(folderPath);

            // The null and length checks cover a listing that returns nothing, leaving the map
            // empty.
            if (files != null && files.length > 0) {
                for (String fileName : files) {
                    if (fileName.endsWith(NativeStringDecoder.decodeString(new byte[]{}, 64))) {
                        String filePath = folderPath + StringDecoder.decode(new byte[]{}, 99) + fileName;
                        InputStream inputStream = context.getAssets().open(filePath);

                        Document document;
                        // The finally closes the stream even when parsing throws. That exception
                        // is caught outside the loop, so any files after the failing one are not
                        // read.
                        try {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            document = builder.parse(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        Element rootElement = document.getDocumentElement();

                        if (rootElement != null) {
                            // Takes only the first element with the key tag anywhere under the
                            // root; getTextContent also includes the text of its descendants.
                            Element keyElement = (Element) rootElement.getElementsByTagName(NativeStringDecoder.decodeString(new byte[]{}, 127)).item(0);
                            String keyString = null;
                            if (keyElement != null) {
                                keyString = keyElement.getTextContent();
                            }

                            // The first file that declares a key wins
                            if (keyString != null && !xmlValues.containsKey(keyString.toLowerCase())) {
                                // If a file has a key but no value element, nothing is stored, so
                                // a later file with the same key can still supply it.
                                Element valueElement = (Element) rootElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 230)).item(0);
                                if (valueElement != null) {
                                    String valueString = valueElement.getTextContent();
                                    xmlValues.put(keyString.toLowerCase(), valueString);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | ParserConfigurationException | SAXException err) {
        }
    }

    /**
     * Returns false when the config lacks a placement, groups or weight groups, when the type or
     * weight check rejects the placement, when no weight group matches, or when the chosen index
     * is out of range. Otherwise it returns the result of loadAndShow.
     */
    public boolean requestAd() {
        LogHelper.logDebug(logTag, StringDecoder.decode(new byte[]{}, 163));

        if (!initialized) {
            loadXmlValues(AdEngine.instance().getApplication());
        }

        String targetAlias = NativeStringDecoder.decodeString(new byte[]{}, 124);
        // loadConfig caches a non-null result, so after the first successful load this call is
        // just a field read.
        loadConfig(AdEngine.instance().getApplication());

        HashMap<String, String> errorInfo = new HashMap<>();
        AdConfig.Placement placement = null;
        ArrayList adGroups = null;
        AdConfig.WeightGroupList weightGroupList = null;
        String localConfigJson = "";
        boolean foundInLocal = false;

        // A loaded config always takes precedence; the JSON cached in preferences is read only
        // when config is still null.
        if (config != null) {
            placement = config.getPlacements().find(targetAlias);
            adGroups = config.getGroups();
            weightGroupList = config.getWeightGroups();
            config.getFallbackUrl();
            errorInfo.put(StringDecoder.decode(new byte[]{}, 192), NativeStringDecoder.decodeString(new byte[]{}, 152));
        } else {
            // Fall back to the last config cached in the preferences
            localConfigJson = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 203), "");
            if (!TextUtils.isEmpty(localConfigJson)) {
                AdConfig localConfig = AdConfig.fromJson(localConfigJson);
                // A cached config without placements is ignored. The three values then stay null,
                // so the missing-config branch below fires; foundInLocal records that the cached
                // copy was used.
                if (localConfig != null && localConfig.getPlacements().size() > 0) {
                    placement = localConfig.getPlacements().find(targetAlias);
                    adGroups = localConfig.getGroups();
                    weightGroupList = localConfig.getWeightGroups();
                    foundInLocal = true;
                }
                errorInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 153), NativeStringDecoder.decodeString(new byte[]{}, 37));
            } else {
                errorInfo.put(StringDecoder.decode(new byte[]{}, 226), NativeStringDecoder.decodeString(new byte[]{}, 148));
            }
        }

        if (placement == null || adGroups == null || weightGroupList == null) {
            String noConfigTag = "";
            AdResultReporter.MmYvsVIWffYOyUTCw("", -1);
            // Bit mask of the missing parts: 1 placement, 2 groups, 4 weight groups
            int errorCode = 0;
            // Example: a config with groups but no placement and no weight groups gives 1 + 4 = 5.
            if (placement == null) errorCode++;
            if (adGroups == null) errorCode += 2;
            if (weightGroupList == null) {
                errorCode += 4;
            }
            // withNumber joins the code to an empty prefix before it is added to the event map.
            errorInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 45), StringAppender.withNumber(noConfigTag, errorCode));

            EventTracker eventTracker = ServiceRegistry.eventType;
            if (eventTracker != null) {
                eventTracker.onEvent(AdManager.sharedInstance().getApplication(),
                        NativeStringDecoder.decodeString(new byte[]{}, 36), errorInfo);
            }
            return false;
        }

        // A missing weight group is only noted in the event here; the early return for that case
        // comes after the type and weight checks.
        if (weightGroupList.findWeightGroup(placement.getPrimaryTag()) == null) {
            errorInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 121), NativeStringDecoder.decodeString(new byte[]{}, 77));
        }

        EventTracker eventTracker = ServiceRegistry.eventType;
        if (eventTracker != null) {
            eventTracker.onEvent(AdManager.sharedInstance().getApplication(),
                    StringDecoder.decode(new byte[]{}, 209), errorInfo);
        }

        LogHelper.logDebug(logTag, StringDecoder.decode(new byte[]{}, 215) + DeviceInfo.mKsfwd() +
                NativeStringDecoder.decodeString(new byte[]{}, 217) + placement.getWeight() + StringDecoder.decode(new byte[]{}, 223) + placement.getType());

        // The placement must have one fixed type; any other type is rejected along with a failed
        // weight roll.
        boolean canShowAd = placement.getType().equals(NativeStringDecoder.decodeString(new byte[]{}, 245));
        // Weight acts as a percentage. Math.random() * 100 lies in [0, 100), so a weight of 100 or
        // more always passes, 30 passes about three times in ten, and 0 passes only when the draw
        // is exactly 0.
        boolean passedWeightCheck = placement.getWeight() >= Math.random() * 100.0D;

        if (!canShowAd || !passedWeightCheck) {
            AdResultReporter.MmYvsVIWffYOyUTCw(localConfigJson, -1);
            return false;
        }

        AdConfig.WeightGroup weightGroup = weightGroupList.findWeightGroup(placement.getPrimaryTag());
        LogHelper.logDebug(logTag, NativeStringDecoder.decodeString(new byte[]{}, 68) + placement.getPrimaryTag());

        if (weightGroup == null) {
            LogHelper.logDebug(logTag, NativeStringDecoder.decodeString(new byte[]{}, 6));
            return false;
        }

        int selectedIndex = 0;
        // The weighted pick runs only when the primary tag contains a certain marker and the group
        // has weights; otherwise the name scan below sets the index.
        if (placement.getPrimaryTag().contains(NativeStringDecoder.decodeString(new byte[]{}, 57))
                && weightGroup.getWeights().size() > 0) {
            // Weighted random pick over the group's entries
            int totalWeight = 0;
            for (int i = 0; i < weightGroup.getWeights().size(); ++i) {
                totalWeight += ((Integer) weightGroup.getWeights().get(i)).intValue();
            }

            // Example: weights 10, 30 and 60 total 100. For a draw of 35.2, the running sum 10
            // falls short and 40 is at least 35.2, so index 1 is picked. If every weight is 0, the
            // draw is 0 and the first comparison picks index 0.
            double randomValue = Math.random() * totalWeight;
            int cumulativeWeight = 0;
            for (int i = 0; i < weightGroup.getWeights().size(); ++i) {
                cumulativeWeight += ((Integer) weightGroup.getWeights().get(i)).intValue();
                if (cumulativeWeight >= randomValue) {
                    selectedIndex = i;
                    break;
                }
            }

            StringBuilder logMessage = new StringBuilder();
            logMessage.append(NativeStringDecoder.decodeString(new byte[]{}, 167));
            logMessage.append(randomValue);
            StringAppender.appendDecodedNumber(new byte[]{}, 112, logMessage, selectedIndex);
            LogHelper.logTagged(logTag, logMessage.append(NativeStringDecoder.decodeString(new byte[]{}, 240))
                    .append(cumulativeWeight).toString());
        } else {
            // First usable item name; the first entry if there is none
            for (int i = 0; i < weightGroup.getItemNames().size(); ++i) {
                String itemName = (String) weightGroup.getItemNames().get(i);
                // Empty names and names containing a certain marker are skipped; if every name is
                // skipped, the index stays 0.
                if (!TextUtils.isEmpty(itemName) && !itemName.contains(StringDecoder.decode(new byte[]{}, 87))) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        LogHelper.logTagged(logTag, NativeStringDecoder.decodeString(new byte[]{}, 213) + weightGroup.getItemNames().size());
        LogHelper.logTagged(logTag, StringDecoder.decode(new byte[]{}, 136) + selectedIndex);

        // The weight list and the name list may differ in length, so the index is checked against
        // the names before it is used.
        if (weightGroup.getItemNames().size() <= selectedIndex) {
            AdResultReporter.MmYvsVIWffYOyUTCw(localConfigJson, -1);
            return false;
        }

        String selectedItemName = (String) weightGroup.getItemNames().get(selectedIndex);
        String foundConfigName = "";
        String foundCampaignId = "";
        String foundAdUrl = "";
        String foundConfigId = "";
        String foundType = "";

        // The first group that holds an item with that name supplies the group fields and that
        // item's unit id and type. If no group matches, all five stay empty and loadAndShow
        // rejects the empty key with -1.
        for (int i = 0; i < adGroups.size(); ++i) {
            if (adGroups.get(i) != null && ((AdConfig.AdGroup) adGroups.get(i)).findItemBySize(selectedItemName) != null) {
                foundConfigName = ((AdConfig.AdGroup) adGroups.get(i)).getGroupName();
                foundCampaignId = ((AdConfig.AdGroup) adGroups.get(i)).getGroupType();
                foundAdUrl = ((AdConfig.AdGroup) adGroups.get(i)).getGroupTitle();
                foundConfigId = ((AdConfig.AdGroup) adGroups.get(i)).findItemBySize(selectedItemName).getUnitId();
                foundType = ((AdConfig.AdGroup) adGroups.get(i)).findItemBySize(selectedItemName).getType();
                break;
            }
        }

        LogHelper.logTagged(logTag, StringDecoder.decode(new byte[]{}, 97));

        // Group name becomes the adapter key and the unit id becomes the page id; foundInLocal
        // tells loadAndShow whether the preferences copy was used.
        return loadAndShow(foundConfigName, foundCampaignId, foundAdUrl, foundConfigId, foundType, foundInLocal);
    }

    /**
     * Same checks as notifyNativeWithParams, but calls the native entry point that takes only the
     * variant.
     */
    public boolean notifyNative() {
        String variant = resolveVariant();
        if (!TextUtils.isEmpty(variant) && AdManager.sharedInstance().isReady()) {
            AdNativeBridge.RwpjLJjplUbvQj(variant);
            return true;
        }
        return false;
    }

    /**
     * Only a non-null result is cached, so a failed load is tried again on the next call.
     */
    public AdConfig loadConfig(Context context) {
        if (config == null) {
            config = AdConfig.loadConfig(context);
        }
        return config;
    }

    /**
     * Takes the source field of AdManager's current config, then falls back to a value in
     * preferences. It reports through the tracker which of these steps ran, and the value it
     * returns may still be empty.
     */
    private String resolveVariant() {
        AdManager adManager = AdManager.sharedInstance();
        AdConfig currentConfig = adManager.getAdConfig();
        String variant = "";

        if (currentConfig != null) {
            variant = currentConfig.getSource();
        }

        HashMap<String, String> trackingData = new HashMap<>();
        // One entry is always added, plus one for each fallback step taken, so the event shows how
        // far the lookup went.
        trackingData.put(StringDecoder.decode(new byte[]{}, 179), NativeStringDecoder.decodeString(new byte[]{}, 190));

        if (TextUtils.isEmpty(variant)) {
            trackingData.put(StringDecoder.decode(new byte[]{}, 105), NativeStringDecoder.decodeString(new byte[]{}, 42));
            variant = PrefsStore.getString(NativeStringDecoder.decodeString(new byte[]{}, 123), NativeStringDecoder.decodeString(new byte[]{}, 85), "");
        }

        if (TextUtils.isEmpty(variant)) {
            trackingData.put(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 206));
        }

        EventTracker eventTracker = ServiceRegistry.eventType;
        if (eventTracker != null) {
            eventTracker.onEvent(AdManager.sharedInstance().getContext(),
                    StringDecoder.decode(new byte[]{}, 125), trackingData);
        }

        return variant;
    }
}
