/*
 * Loads an ad configuration, parses it and answers lookups about ad items. loadConfig reads a JSON
 * asset, or failing that a value inside an XML file in the app's files directory, and hands the
 * text to fromJson. fromJson parses it into three lists: groups of items, placements, and weight
 * groups. The lookup methods chain these lists: placement key → placement name → weight group →
 * item names → item in a group. One nested JSON string is kept in a static field shared by every
 * instance, and the static load* methods read single numbers or strings from it.
 */
package app.adconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import app.asset.loader.JsonUtils;
import app.asset.loader.LogHelper;

import app.text.decoder.StringDecoder;
import app.text.builder.StringAppender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Each instance owns its own three lists and scalar settings, but the static fields below are
 * shared by every instance and overwritten by whichever instance parses last.
 */
public class AdConfig {
    /**
     * Group, placement and weight-group lists are created once in the constructor and cleared and
     * refilled by the parse methods, so references handed out by the getters stay valid across a
     * reparse.
     */
    private final GroupList groups;
    private final PlacementList placements;
    private final WeightGroupList weightGroups;
    /**
     * True only when the config's flag field is the integer 1; it stays false when the field is
     * absent.
     */
    private boolean enabled;
    private String appId;
    private String fallbackUrl;
    private String endpoint;
    /**
     * Holds the nested JSON text taken out of the ad value during parseConfigJson. Every static
     * load* method re-parses this string, so they only yield real values after a successful
     * fromJson call.
     */
    private static String configJson = "";
    /**
     * Each of these cached statics keeps its last loaded value, so a load* call that fails to
     * parse returns the previous result rather than zero.
     */
    private static int version;
    private static int delay;
    private static int interval;
    private static int cacheSize;
    private static int timeout;
    private static int retryLimit;
    private static int limit;
    private static String adToken = "";
    /**
     * Raw JSON text this instance was built from; set only by fromJson after parsing succeeds.
     */
    private String source;

    private static int cacheLimit;

    /**
     * Matches the group name ignoring case and returns that group's item for the key. The search
     * stops at the first matching group, so a missing item there yields null even if a later group
     * with the same name has it. Either argument being empty also gives null.
     */
    public AdItem findGroupItem(String groupName, String itemSize) {
        if (groups.size() > 0 && !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(itemSize)) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i) != null && AdGroup.getGroupName(groups.get(i)).toLowerCase().equals(groupName.toLowerCase())) {
                    return groups.get(i).findItemByKey(itemSize);
                }
            }
        }
        return null;
    }


    /**
     * Every load* method follows the same steps: parse configJson, read one field with optInt (0
     * when the field is absent), store it in the static cache, log it, and return it. An empty
     * configJson skips the parse and returns the cached value unchanged.
     */
    public static int loadVersion() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                version = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 20));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 32),
                        NativeStringDecoder.decodeString(new byte[]{}, 58) + version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Builds on collectItems and keeps only items whose group name equals groupName ignoring case.
     * The null check is needed because collectItems adds null wherever a size lookup finds no
     * item.
     */
    public ArrayList<AdItem> findItemsByGroup(String placementType, String groupName) {
        ArrayList<AdItem> allItems = collectItems(placementType);  // 收集所有来自spaces的items
        ArrayList<AdItem> filteredItems = new ArrayList<>();  // 初始化一个空的列表来存放筛选后的items

        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i) != null && AdItem.getGroupName(allItems.get(i)).equalsIgnoreCase(groupName)) {
                filteredItems.add(allItems.get(i));  // 只将匹配group的item添加到结果列表中
            }
        }
        return filteredItems;  // 返回筛选后的items
    }

    /**
     * Same filter as findItemsByGroup, plus a case-insensitive match on item type. Both conditions
     * must hold for an item to be kept.
     */
    public ArrayList<AdItem> findItemsByGroupAndType(String placementType, String groupName, String itemType) {
        ArrayList<AdItem> allItems = collectItems(placementType);
        ArrayList<AdItem> filteredItems = new ArrayList<>();

        for (int i = 0; i < allItems.size(); i++) {
            if (allItems.get(i) != null && AdItem.getGroupName(allItems.get(i)).equalsIgnoreCase(groupName)
                    && AdItem.getItemType(allItems.get(i)).equalsIgnoreCase(itemType)) {
                filteredItems.add(allItems.get(i));
            }
        }
        return filteredItems;
    }

    /**
     * Stores the limit field in the static cache. On a parse error it returns the previous cached
     * value.
     */
    public static int loadLimit() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                limit = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 11));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 192),
                        StringDecoder.decodeString(new byte[]{}, 88) + limit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }

    /**
     * Stores the retry limit in the static cache; it defaults to 0 when the field is absent.
     */
    public static int loadRetryLimit() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                retryLimit = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 100));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 158),
                        StringDecoder.decodeString(new byte[]{}, 0) + retryLimit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retryLimit;
    }

    /**
     * Resolves the placement by key, then its weight group by the placement's name, then looks up
     * each item name of that group as a size in the first group only. For example, item names
     * ["a","b"] always give a two-element list, with null in each slot whose size is not found. A
     * missing placement or weight group gives an empty list, never null.
     */
    public ArrayList<AdItem> collectItems(String spaceName) {
        ArrayList<AdItem> allItems = new ArrayList<>();  // 初始化一个列表来存放所有的items

        // 从placement中找到指定的空间
        Placement space = placements.findPlacement(spaceName);
        if (space == null) {
            return allItems;  // 如果没有找到该空间，返回空列表
        }

        // 获取该空间的权重配置
        WeightGroup weightGroup = weightGroups.findWeightGroup(Placement.getPlacementName(space));
        // The weight group is looked up by placement name, not by placement key, so the two must
        // match for any items to be found.
        if (weightGroup == null) {
            return allItems;  // 如果没有找到权重配置，返回空列表
        }

        // 遍历该空间的所有权重配置项
        for (int i = 0; i < WeightGroup.getItemNames(weightGroup).size(); i++) {
            // 在第一个group中查找对应大小的item
            if (groups.size() > 0 && groups.get(0) != null) {
                // Only groups.get(0) is searched; items in other groups are never collected here.
                AdItem item = groups.get(0).findItemBySize(WeightGroup.getItemNames(weightGroup).get(i));
                allItems.add(item);  // 将找到的item添加到结果列表中
            }
        }

        return allItems;  // 返回所有收集到的items
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    /**
     * The asset config wins only when it parses and its enabled flag is set. Otherwise the XML
     * value is tried, and if that also fails the asset result is returned anyway. That result may
     * be a parsed but disabled config, or null.
     */
    public static AdConfig loadConfig(@NonNull final Context context) {
        String assetJson = readAssetConfig(context);  // 读取assets中的JSON文件
        AdConfig adConfig = fromJson(assetJson);  // 尝试解析assets中的JSON
        if (adConfig != null && adConfig.enabled) {  // 如果assets中的配置存在并且enabled为true
            return adConfig;  // 使用assets中的配置
        }

        // Reached both when the asset is missing or unparseable and when it parsed with enabled
        // false.
        String xmlValue = readXmlValue(context);  // 如果assets中的配置不可用，读取xml中的值
        AdConfig xmlConfig = fromJson(xmlValue);  // 尝试解析xml中的值
        if (xmlConfig != null) {  // 如果xml中的配置存在
            return xmlConfig;  // 使用xml中的配置
        }

        return adConfig;  // 如果两种方式都不可用，返回assets中的配置（可能为null）
    }


    /**
     * Stores the interval field in the static cache, with the same empty and error handling as the
     * other loaders.
     */
    public static int loadInterval() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                interval = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 249));
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 191),
                        StringDecoder.decodeString(new byte[]{}, 157) + version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interval;
    }

    /** The whole text of the SDK's XML config file, or null when there is none. */
    public static String readConfigXml(@NonNull Context context) {
        // The file path is the app's private files directory plus a separator, with StringAppender
        // completing the name on the builder; readXmlValue builds the same path.
        StringBuilder builder = new StringBuilder().append(context.getFilesDir().getAbsolutePath())
                .append(File.separator);
        File file = new File(StringAppender.decodeWith(new byte[]{}, 209, builder));
        try (FileInputStream stream = new FileInputStream(file)) {
            // The buffer is sized from the file length. A zero-length file gives a read of 0, so
            // the method returns null rather than an empty string.
            byte[] buffer = new byte[(int) file.length()];
            int read = stream.read(buffer);
            return read > 0 ? new String(buffer, 0, read, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Parses the same file as XML and returns the text of the first element with the decoded tag
     * name. Returns null when the file is missing, cannot be parsed, or has no such element,
     * because getElementsByTagName(...).item(0) is then null.
     */
    private static String readXmlValue(@NonNull Context context) {
        StringBuilder builder = new StringBuilder().append(context.getFilesDir().getAbsolutePath())
                .append(File.separator);
        String path = StringAppender.decodeWith(new byte[]{}, 209, builder);
        File file = new File(path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        try {
            FileInputStream stream = new FileInputStream(file);
            Element element = (Element) factory.newDocumentBuilder().parse(stream).getDocumentElement()
                    .getElementsByTagName(NativeStringDecoder.decodeString(new byte[]{}, 121))
                    .item(0);
            if (element != null) {
                return element.getTextContent();
            }
        } catch (Exception e) {
            // 文件缺失或无法解析时没有值
        }

        return null;
    }

    /**
     * Stores the delay field in the static cache; it is 0 when the field is absent.
     */
    public static int loadDelay() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                delay = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 77));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 225),
                        NativeStringDecoder.decodeString(new byte[]{}, 40) + delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delay;
    }

    /**
     * Stores the cache limit field in the static cache; it is 0 when the field is absent.
     */
    public static int loadCacheLimit() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                cacheLimit = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 166));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 199),
                        NativeStringDecoder.decodeString(new byte[]{}, 213) + cacheLimit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheLimit;
    }

    /**
     * Stores the timeout field in the static cache; it is 0 when the field is absent.
     */
    public static int loadTimeout() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                timeout = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 203));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 140),
                        NativeStringDecoder.decodeString(new byte[]{}, 40) + timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeout;
    }

    /**
     * The local booleans shadow the list fields, and the parameter shadows the static configJson;
     * that is why the static is written through the class name below. Each section is optional. A
     * JSONException stops all later sections, but lists and settings already parsed stay filled in
     * the instance.
     */
    private boolean parseConfigJson(String configJson) {
        // 出错前已解析出的结果仍然计入返回值
        boolean groups = false, placements = false, weightGroups = false;
        try {
            // Invalid top-level JSON throws here before any flag is set, so the method returns
            // false and fromJson returns null.
            JSONObject jsonObject = new JSONObject(configJson);

            if (jsonObject.has(StringDecoder.decodeString(new byte[]{}, 96))) {
                groups = parseGroups(jsonObject.getJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 12)));
            }
            if (jsonObject.has(StringDecoder.decodeString(new byte[]{}, 33))) {
                placements = parsePlacements(jsonObject.getJSONArray(StringDecoder.decodeString(new byte[]{}, 17)));
            }
            if (jsonObject.has(NativeStringDecoder.decodeString(new byte[]{}, 211))) {
                weightGroups = parseWeightGroups(jsonObject.getJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 25)));
            }
            if (jsonObject.has(NativeStringDecoder.decodeString(new byte[]{}, 158))) {
                // getInt throws if the field is not numeric, which aborts the remaining sections.
                this.enabled = jsonObject.getInt(StringDecoder.decodeString(new byte[]{}, 14)) == 1;
            }
            if (jsonObject.has(StringDecoder.decodeString(new byte[]{}, 252))) {
                this.fallbackUrl = jsonObject.getString(StringDecoder.decodeString(new byte[]{}, 136));
            }
            if (jsonObject.has(StringDecoder.decodeString(new byte[]{}, 237))) {
                this.endpoint = jsonObject.getString(NativeStringDecoder.decodeString(new byte[]{}, 117));
            }
            if (jsonObject.has(StringDecoder.decodeString(new byte[]{}, 108))) {
                this.appId = jsonObject.getString(NativeStringDecoder.decodeString(new byte[]{}, 253));
            }
            // The ad value is a string that itself holds JSON. Only one field of it is kept, in
            // the static configJson. If the string is empty, the previous static value is left as
            // it was.
            if (jsonObject.has(StringDecoder.decodeString(new byte[]{}, 159))) {
                String adValue = jsonObject.getString(NativeStringDecoder.decodeString(new byte[]{}, 92));
                if (!TextUtils.isEmpty(adValue)) {
                    JSONObject adData = new JSONObject(adValue);
                    AdConfig.configJson = adData.optString(StringDecoder.decodeString(new byte[]{}, 59));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the three lists decide success; enabled, endpoint, appId and the ad value play no
        // part in it. Each list flag is true whenever its array is non-empty, even if none of its
        // entries parsed.
        return groups && placements && weightGroups;
    }

    /**
     * Stores the cache size field in the static cache; it is 0 when the field is absent.
     */
    public static int loadCacheSize() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                cacheSize = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 235));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 125),
                        NativeStringDecoder.decodeString(new byte[]{}, 1) + cacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    public WeightGroupList getWeightGroups() {
        return weightGroups;
    }

    /**
     * Unlike the cached loaders, the value lives in a local variable, so an empty configJson or a
     * parse error returns 0 instead of an earlier result.
     */
    public static int loadBudget() {
        int budget = 0;
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                budget = jsonObject.optInt(NativeStringDecoder.decodeString(new byte[]{}, 245));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 110),
                        NativeStringDecoder.decodeString(new byte[]{}, 225) + budget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return budget;
    }


    /**
     * An instance method that returns the shared static string, so every instance reports the
     * value from the most recent parse.
     */
    public String getConfigJson() {
        return configJson;
    }

    /**
     * appId and source stay null until a parse or fromJson sets them. The fallback URL starts from
     * a decoded default and is replaced only if the config supplies one.
     */
    public AdConfig() {
        endpoint = "";
        groups = new GroupList();
        placements = new PlacementList();
        weightGroups = new WeightGroupList();
        this.enabled = false;
        fallbackUrl = StringDecoder.decodeString(new byte[0], 202);
    }

    /**
     * Returns null for null or empty text, and also when parseConfigJson does not find all three
     * list sections with at least one entry each.
     */
    public static AdConfig fromJson(String json) {
        if(TextUtils.isEmpty(json)){
            return null;
        }
        AdConfig adFactoryNew = new AdConfig();
        // source is recorded only on success, so a non-null result always carries the text it came
        // from.
        if (adFactoryNew.parseConfigJson(json)) {
            adFactoryNew.source = json;
            return adFactoryNew;
        }
        return null;
    }



    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Uses a local like loadBudget, so it returns 0 on empty or unparseable configJson and caches
     * nothing.
     */
    public static int loadMaxLoads() {
        int maxLoads = 0;
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                maxLoads = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 214));
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 140),
                        NativeStringDecoder.decodeString(new byte[]{}, 71) + maxLoads);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxLoads;
    }

    /**
     * Lists the root of the assets and looks for an exact name match first. A missing file
     * therefore returns null without opening the file or going through the exception path.
     */
    private static String readAssetConfig(@NonNull final Context context) {
        final String fileName = StringDecoder.decodeString(new byte[]{}, 6);
        String fileContent = null;

        try {
            // 检查文件是否存在
            String[] files = context.getAssets().list("");
            boolean fileExists = false;
            if (files != null) {
                for (String f : files) {
                    if (f.equals(fileName)) {
                        fileExists = true;
                        break;
                    }
                }
            }

            if (fileExists) {
                // 读取文件内容
                final InputStream inputStream = context.getAssets().open(fileName);
                // The whole asset is read into a buffer sized by available() and decoded as UTF-8.
                final byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                inputStream.close();
                fileContent = new String(buffer, StandardCharsets.UTF_8);
            } else {
                // 文件不存在
                fileContent = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            fileContent = null;
        }

        return fileContent;

    }

    /**
     * Reads a string rather than an int; optString gives "" when the field is absent. The value is
     * cached in the static adToken.
     */
    public static String loadAdToken() {
        try {
            if (!TextUtils.isEmpty(configJson)) {
                JSONObject jsonObject = new JSONObject(configJson);
                adToken = jsonObject.optString(NativeStringDecoder.decodeString(new byte[]{}, 66));
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 40),
                        NativeStringDecoder.decodeString(new byte[]{}, 53) + adToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adToken;
    }


    public String getSource() {
        return source;
    }

    public String getAppId() {
        return appId;
    }


    /**
     * Clears existing placements first, so a reparse replaces them rather than appending. An entry
     * that throws is skipped, and the others are still added.
     */
    private boolean parsePlacements(final JSONArray spaceArray) {
        this.placements.clear();
        for (int i = 0; i < spaceArray.length(); ++i) {
            try {
                final Placement space = new Placement();
                if (space.parseFrom(spaceArray.getJSONObject(i))) {
                    this.placements.add(space);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //返回一个布尔值
        return spaceArray.length() > 0;
    }

    /**
     * Keeps only groups whose parseGroup returns true, meaning the entry has an items field; bad
     * entries are logged and skipped.
     */
    private boolean parseGroups(final JSONArray groupArray) {
        this.groups.clear();
        for (int i = 0; i < groupArray.length(); ++i) {
            try {
                final AdGroup group = new AdGroup();
                if (group.parseGroup(groupArray.getJSONObject(i))) {
                    this.groups.add(group);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //返回一个布尔值
        return groupArray.length() > 0;
    }

    /**
     * Clears and refills the weight groups. Since parseWeightGroup always returns true, every
     * entry that is a JSON object is added.
     */
    private boolean parseWeightGroups(final JSONArray weightGroupArray) {
        this.weightGroups.clear();
        for (int i = 0; i < weightGroupArray.length(); ++i) {
            try {
                final WeightGroup weightGroup = new WeightGroup();
                if (weightGroup.parseWeightGroup(weightGroupArray.getJSONObject(i))) {
                    this.weightGroups.add(weightGroup);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //返回一个布尔值
        return weightGroupArray.length() > 0;
    }

    /**
     * First gates on the placement's weight as a percentage chance, then picks an item name from
     * the weight group and looks it up by size. Returns null when the placement or weight group is
     * missing, the gate fails, or the index is outside the item names.
     */
    public AdItem pickWeightedItem(final String placementKey) {
        final Placement space = this.placements.findPlacement(placementKey);
        if (space == null) {
            return null;
        }
        // Math.random()*100 lies in [0,100). A weight of 100 (the parse default) always passes, a
        // weight of 30 passes about 30% of the time, and 0 passes only when the random value is
        // exactly 0.
        if ((space.getWeight()) >= (Math.random() * 100)) {
            final WeightGroup weightGroup = this.weightGroups.findWeightGroup(Placement.getPlacementName(space));
            if (weightGroup == null) {
                return null;
            }
            int randomIndex = 0;
            // A weighted pick is made only when the placement name contains the decoded substring
            // and the weights list is not empty; otherwise randomIndex stays 0 and the first item
            // name is used.
            if (Placement.getPlacementName(space).contains(NativeStringDecoder.decodeString(new byte[]{}, 105)) && WeightGroup.getWeights(weightGroup).size() > 0) {
                int totalWeight = 0;
                for (int i = 0; i < WeightGroup.getWeights(weightGroup).size(); i++) {
                    totalWeight += WeightGroup.getWeights(weightGroup).get(i);
                }
                // Cumulative pick. For example, with weights [20,30,50] the total is 100. A random
                // value of 45 passes 20 (too small), then reaches 50 ≥ 45 at index 1, so the
                // second item name is chosen.
                final double randomWeight = Math.random() * totalWeight;
                int currentWeight = 0;
                for (int i = 0; i < WeightGroup.getWeights(weightGroup).size(); i++) {
                    currentWeight += WeightGroup.getWeights(weightGroup).get(i);
                    if (currentWeight >= randomWeight) {
                        randomIndex = i;
                        break;
                    }
                }
            }
            // The index comes from the weights list but is applied to the item names. This check
            // guards the case where there are fewer names than weights.
            if (WeightGroup.getItemNames(weightGroup).size() > randomIndex) {
                String itemSize = WeightGroup.getItemNames(weightGroup).get(randomIndex);
                // Returns the result from the first non-null group even when it is null; later
                // groups are not searched.
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i) != null) {
                        AdItem item = groups.get(i).findItemBySize(itemSize);
                        return item;
                    }
                }
            }
        }
        return null;
    }



    /**
     * Compares the group name case-sensitively, unlike findGroupItem. Returns null when no group
     * matches, and an empty list when the group matches but itemType is empty.
     */
    public ArrayList<AdItem> findGroupItems(final String groupName, final String itemType) {
        if (this.groups.size() > 0) {
            for (int i = 0; i < this.groups.size(); i++) {
                if (this.groups.get(i) != null && AdGroup.getGroupName(this.groups.get(i)).equals(groupName)) {
                    return this.groups.get(i).filterItems(itemType);
                }
            }
        }
        return null;
    }

    public GroupList getGroups() {
        return this.groups;
    }

    public PlacementList getPlacements() {
        return this.placements;
    }

    /**
     * A non-static inner class, so it can only be created through an enclosing AdConfig instance.
     * The lookup compares placement keys ignoring case and returns the first match or null.
     */
    public class PlacementList extends ArrayList<Placement> {
        public Placement findPlacement(final String spaceKey) {
            for (int i = 0; i < this.size(); i++) {
                final Placement space = this.get(i);
                if (Placement.getPlacementKey(space).equalsIgnoreCase(spaceKey)) {
                    return space;
                }
            }
            return null;
        }
    }

    /**
     * Linear search for the first group whose name matches ignoring case, or null.
     */
    public static class GroupList extends ArrayList<AdGroup> {
        public AdGroup findGroup(final String name) {
            for (int i = 0; i < this.size(); i++) {
                final AdGroup itemGroup = this.get(i);
                if (AdGroup.getGroupName(itemGroup).equalsIgnoreCase(name)) {
                    return itemGroup;
                }
            }
            return null;
        }
    }

    /**
     * Linear search for the first weight group whose name matches ignoring case, or null;
     * collectItems and pickWeightedItem pass a placement name here.
     */
    public static class WeightGroupList extends ArrayList<WeightGroup> {
        public WeightGroup findWeightGroup(final String name) {
            for (int i = 0; i < this.size(); i++) {
                final WeightGroup weightGroup = this.get(i);
                if (WeightGroup.getWeightGroupName(weightGroup).equalsIgnoreCase(name)) {
                    return weightGroup;
                }
            }
            return null;
        }
    }

    /**
     * A named group that owns its items. Each item is stamped with the group's name as it is
     * parsed, which is what the group-name filters in AdConfig compare against.
     */
    public static class AdGroup {
        private final ArrayList<AdItem> items;
        private String groupName;
        private String groupType;
        private String groupTitle;

        public AdGroup() {
            this.items = new ArrayList<AdItem>();
        }

        /**
         * Returns a new list, possibly empty, of items whose type matches ignoring case. An empty
         * itemType matches nothing rather than everything.
         */
        public ArrayList<AdItem> filterItems(final String itemType) {
            final ArrayList<AdItem> filteredItems = new ArrayList<AdItem>();
            if (!TextUtils.isEmpty(itemType)) {
                for (int i = 0; i < this.items.size(); i++) {
                    final AdItem item = this.items.get(i);
                    if (AdItem.getItemType(item).equalsIgnoreCase(itemType)) {
                        filteredItems.add(item);
                    }
                }
            }
            return filteredItems;
        }

        public static String getGroupName(final AdGroup adGroup) {
            return adGroup.groupName;
        }

        public AdItem findItemByType(final String groupType) {
            for (int i = 0; i < this.items.size(); i++) {
                final AdItem item = this.items.get(i);
                if (AdItem.getItemType(item).equalsIgnoreCase(groupType)) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Returns the first item whose key matches ignoring case, or null when there are no items
         * or no match.
         */
        public AdItem findItemByKey(final String key) {
            if (this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    final AdItem item = this.items.get(i);
                    if (AdItem.getItemKey(item).equalsIgnoreCase(key)) {
                        return item;
                    }
                }
            }
            return null;
        }

        /**
         * Matching is on item size, ignoring case; the weight-group item names are passed here as
         * sizes.
         */
        public AdItem findItemBySize(final String size) {
            if (this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    final AdItem item = this.items.get(i);
                    if (AdItem.getItemSize(item).equalsIgnoreCase(size)) {
                        return item;
                    }
                }
            }
            return null;
        }

        /**
         * Name, type and title default to "" when absent. The group counts as valid only if it has
         * an items field.
         */
        public boolean parseGroup(final JSONObject groupObject) {
            groupName = JsonUtils.optString(groupObject, NativeStringDecoder.decodeString(new byte[]{}, 207), "");
            groupType = JsonUtils.optString(groupObject, StringDecoder.decodeString(new byte[]{}, 192), "");
            groupTitle = JsonUtils.optString(groupObject, StringDecoder.decodeString(new byte[]{}, 62), "");
            if (groupObject.has(NativeStringDecoder.decodeString(new byte[]{}, 180))) {
                try {
                    final JSONArray itemsArray = groupObject.getJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 163));
                    this.parseItems(itemsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Still true when the items array fails to parse, so a group may be kept with no
                // items.
                return true;
            }
            return false;
        }

        /**
         * Items are appended, not replaced, so calling this twice on one group duplicates entries.
         */
        public void parseItems(final JSONArray itemsArray) {
            for (int i = 0; i < itemsArray.length(); ++i) {
                try {
                    final AdItem item = new AdItem();
                    // The group name must be set before this call so each item carries it;
                    // parseGroup assigns groupName before calling parseItems.
                    AdItem.setGroupName(item, this.groupName);
                    if (item.parseItem(itemsArray.getJSONObject(i))) {
                        this.items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        public ArrayList<AdItem> getItems() {
            return items;
        }

        public String getGroupType() {
            return groupType;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public String getGroupName() {
            return groupName;
        }
    }


    /**
     * A single ad entry read from JSON. Its group name is assigned by the owning AdGroup rather
     * than read from the item's own object.
     */
    public static class AdItem {
        private String groupName;
        private String itemKey;
        private String itemType;
        private String itemPlacement;
        private String itemSize;
        private int priority;
        private String itemUrl;
        private int weight;


        public int getPriority() {
            return this.priority;
        }

        /**
         * Missing string fields become "" and missing priority or weight become -1. The method
         * always returns true, so every item object that can be read is kept.
         */
        public boolean parseItem(final JSONObject itemObject) {
            itemKey = JsonUtils.optString(itemObject, StringDecoder.decodeString(new byte[]{}, 185), "");
            itemType = JsonUtils.optString(itemObject, StringDecoder.decodeString(new byte[]{}, 191), "");
            itemPlacement = JsonUtils.optString(itemObject, StringDecoder.decodeString(new byte[]{}, 182), "");
            itemSize = JsonUtils.optString(itemObject, NativeStringDecoder.decodeString(new byte[]{}, 190), "");
            priority = JsonUtils.optInt(itemObject, NativeStringDecoder.decodeString(new byte[]{}, 130), -1);
            weight = JsonUtils.optInt(itemObject, StringDecoder.decodeString(new byte[]{}, 230), -1);
            itemUrl = JsonUtils.optString(itemObject, NativeStringDecoder.decodeString(new byte[]{}, 15), "");
            return true;
        }

        public static String getItemKey(final AdItem item) {
            return item.itemKey;
        }

        /**
         * Assigns and returns the new name in one expression.
         */
        public static String setGroupName(final AdItem item, final String groupName) {
            return item.groupName = groupName;
        }

        public String getItemPlacement() {
            return itemPlacement;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getType() {
            return itemType;
        }

        public String getItemSize() {
            return itemSize;
        }

        public String getItemKey() {
            return itemKey;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public int getWeight() {
            return weight;
        }


        public static String getItemType(AdItem adItem) {
            return adItem.itemType;
        }

        public static String getItemSize(AdItem adItem) {
            return adItem.itemSize;
        }

        public static String getGroupName(AdItem adItem) {
            return adItem.groupName;
        }
    }

    /**
     * Parallel lists of item names and optional integer weights. pickWeightedItem treats the
     * weight at index i as the weight of the item name at index i.
     */
    public static class WeightGroup {
        private final ArrayList<Integer> weights;
        private final ArrayList<String> itemNames;
        private String weightGroupName;

        public WeightGroup() {
            this.weights = new ArrayList<Integer>();
            this.itemNames = new ArrayList<String>();
        }

        public static ArrayList<String> getItemNames(final WeightGroup weightGroup) {
            return weightGroup.itemNames;
        }

         public String getWeightGroupName() {
             return weightGroupName;
         }

         public ArrayList<Integer> getWeights() {
             return weights;
         }

         public ArrayList<String> getItemNames() {
             return itemNames;
         }

         public static String getWeightGroupName(final WeightGroup weightGroup) {
            return weightGroup.weightGroupName;
        }

        /**
         * The item-names array is required, and the weights array is read only if present. A
         * JSONException partway through keeps the entries added so far. The method always returns
         * true.
         */
        public boolean parseWeightGroup(final JSONObject weightGroupObject) {
            weightGroupName = JsonUtils.optString(weightGroupObject, StringDecoder.decodeString(new byte[]{}, 39), "");
            try {
                // A missing names array throws here, which also skips reading the weights, leaving
                // both lists empty.
                final JSONArray names = weightGroupObject.getJSONArray(StringDecoder.decodeString(new byte[]{88, 84, 82, 83, 76, 65, 61, 61, 10}, 199));
                for (int i = 0; i < names.length(); ++i) {
                    this.itemNames.add(names.getString(i));
                }
                // Without weights, pickWeightedItem always falls back to the first item name.
                if (weightGroupObject.has(StringDecoder.decodeString(new byte[]{}, 65))) {
                    final JSONArray weights = weightGroupObject.getJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 171));
                    for (int j = 0; j < weights.length(); ++j) {
                        this.weights.add(weights.getInt(j));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        public static ArrayList<Integer> getWeights(final WeightGroup weightGroup) {
            return weightGroup.weights;
        }
    }

    /**
     * A placement read from JSON. Its own fields are also copied into a string map, so getExtra
     * can serve both built-in and custom values by key.
     */
    public static class Placement {
        /**
         * Always holds the placement's own fields under decoded keys, plus every entry of the
         * optional extra object.
         */
        private final HashMap<String, String> extras;
        /**
         * Holds only the optional extra object's entries. It is null when the placement has no
         * such object.
         */
        private HashMap<String, String> extraMap;
        private String placementKey;
        private String type;
        private String placementName;
        private int weight;
        private String[] tags;

        public Placement() {
            this.extras = new HashMap<String, String>();
            this.extraMap = null;
            this.tags = null;
        }

        public String getType() {
            return type;
        }
        public static String getPlacementKey(final Placement space) {
            return space.placementKey;
        }

        public static int getWeight(final Placement space) {
            return space.weight;
        }

        public static String getPlacementName(final Placement space) {
            return space.placementName;
        }

        /**
         * Key, type, name and tags default to "" and weight defaults to 100, which makes the
         * pickWeightedItem gate always pass. The method always returns true.
         */
        public boolean parseFrom(final JSONObject spaceObject) {
            placementKey = JsonUtils.optString(spaceObject, StringDecoder.decodeString(new byte[]{}, 242), "");
            type = JsonUtils.optString(spaceObject, StringDecoder.decodeString(new byte[]{}, 182), "");
            placementName = JsonUtils.optString(spaceObject, NativeStringDecoder.decodeString(new byte[]{}, 107), "");
            // The default of 100 means a placement with no weight field is always eligible in
            // pickWeightedItem.
            weight = JsonUtils.optInt(spaceObject, NativeStringDecoder.decodeString(new byte[]{}, 196), 100);
            final String tagsString = JsonUtils.optString(spaceObject, StringDecoder.decodeString(new byte[]{}, 229), "");
            if (!TextUtils.isEmpty(tagsString)) {
                this.tags = tagsString.split(NativeStringDecoder.decodeString(new byte[]{}, 45));
            }
            // These built-in entries are written before the extra object is read, so an extra key
            // with the same name overwrites them in extras.
            this.extras.put(StringDecoder.decodeString(new byte[]{}, 27), this.placementKey);
            this.extras.put(NativeStringDecoder.decodeString(new byte[]{}, 198), this.type);
            this.extras.put(NativeStringDecoder.decodeString(new byte[]{}, 227), this.placementName);
            final String weightText = StringAppender.appendAll(new StringBuilder(), this.weight, "");
            this.extras.put(NativeStringDecoder.decodeString(new byte[]{}, 50), weightText);
            // tags is set only from a non-empty tags string. The tag entry is therefore added only
            // when one was given.
            if (this.tags != null) {
                String tagsConcatenated = "";
                for (final String tag : this.tags) {
                    // Each pass rebuilds the running string from the previous result plus the next
                    // tag through StringAppender. The substring after the loop drops its final
                    // character.
                    final StringBuilder builder = StringAppender.newBuilder(StringAppender.concat(tagsConcatenated, tag));
                    tagsConcatenated = StringAppender.decodeWith(new byte[]{}, 104, builder);
                }
                // 去掉末尾的一个字符
                final String tagsFinal = tagsConcatenated.substring(0, tagsConcatenated.length() - 1);
                // Stores the joined tags with that last character removed.
                this.extras.put(StringDecoder.decodeString(new byte[]{}, 35), tagsFinal);
            }
            // Both maps get every key of the extra object. getString throws on a null value, which
            // stops the loop but keeps the entries copied so far.
            if (spaceObject.has(NativeStringDecoder.decodeString(new byte[]{}, 36))) {
                try {
                    this.extraMap = new HashMap<String, String>();
                    final JSONObject extraObject = spaceObject.getJSONObject(StringDecoder.decodeString(new byte[]{}, 125));
                    final JSONArray keys = extraObject.names();
                    if (keys != null) {
                        for (int i = 0; i < keys.length(); ++i) {
                            this.extraMap.put(keys.getString(i), extraObject.getString(keys.getString(i)));
                            this.extras.put(keys.getString(i), extraObject.getString(keys.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * Returns "" rather than null for an unknown key. A key stored with a null value still
         * returns null.
         */
        public String getExtra(final String key) {
            if (this.extras.containsKey(key)) {
                return this.extras.get(key);
            }
            return "";
        }


        public HashMap<String, String> getExtraMap() {
            return extraMap;
        }


        public String getPlacementKey() {
            return placementKey;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Falls back to the placement name when no tags were parsed, so callers always get the
         * name or the first tag.
         */
        public String getPrimaryTag() {
            if (this.tags != null && this.tags.length > 0) {
                return this.tags[0];
            }
            return this.placementName;
        }
    }


}
