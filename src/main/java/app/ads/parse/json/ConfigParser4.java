/*
 * Turns a JSON reply into a DetailResponse and, separately, builds the signed header map sent with
 * requests. parseConfig reads the top-level code, name and message, keeps the nested detail
 * object, and hands that same object to parseSettings. parseSettings fills a Record from a start
 * time plus six optional sections, building each model object only when its JSON object is present
 * and otherwise leaving the Record field null. Every key is produced by a StringDecoder or
 * NativeStringDecoder lookup by index, and every read goes through JsonHelper. buildHeaders does
 * not depend on parsing: it draws a nonce and a server-clock timestamp, signs them with
 * SdkSettings.secretKey, and adds device, app and network values.
 */
package app.ads.parse.json;

import android.os.Build;

import app.video.bridge.SdkReflector;
import app.video.bridge.LuckFeatureGate;
import app.feed.core.AppContextHolder;
import app.feed.core.AppInfoHolder;
import app.feed.core.SdkSettings;
import app.feed.core.ServerClock;
import app.feed.model.Bounds;
import app.feed.model.Counter;
import app.feed.model.Metrics;
import app.feed.model.Options;
import app.feed.model.PlayerOptions;
import app.feed.model.Record;
import app.feed.model.VideoInfo;
import app.net.response.DetailResponse;
import app.bitmap.util.DeviceInfo;
import app.bitmap.util.HashUtils;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;
import app.bitmap.util.NetworkUtils;
import app.common.text.codec.impl.StringDecoder;
import app.common.time.format.StringAppender;
import com.vg.nativecodec.NativeStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods and no fields, so nothing is kept between calls; each call reads its
 * JSON input, or for buildHeaders the shared singletons and settings, afresh.
 */
public class ConfigParser4 {

    /**
     * Builds a new DetailResponse on each call; the detail object is stored as found and also
     * parsed into a Record, so the caller gets both the live JSONObject and a Record of values
     * copied at parse time.
     */
    public static DetailResponse parseConfig(JSONObject root) {
        DetailResponse wrapper = new DetailResponse();
        // The code is set through setCode, while name and message are assigned directly to fields;
        // its key comes from NativeStringDecoder, the others from StringDecoder.
        wrapper.setCode(JsonHelper.getInt(root, NativeStringDecoder.decodeString(new byte[]{}, 203)));
        wrapper.name = JsonHelper.getString(root, StringDecoder.decodeString(new byte[]{}, 178));
        wrapper.message = JsonHelper.getString(root, StringDecoder.decodeString(new byte[]{}, 96));
        // detailObj is passed to parseSettings as returned, including when the lookup finds
        // nothing, so how a missing detail behaves depends on JsonHelper's handling of a null
        // object.
        JSONObject detailObj = JsonHelper.getJSONObject(root, StringDecoder.decodeString(new byte[]{}, 180));
        wrapper.detail = detailObj;
        wrapper.data = parseSettings(detailObj);
        return wrapper;
    }

    /**
     * Fills a Record in a fixed order: startTime, screen options, counter, video info, player
     * options, metrics, bounds. Each section is looked up once, and its model is built only when
     * the lookup is non-null. A section that is present but empty still yields an object, whose
     * fields take whatever JsonHelper returns for absent keys given the literal passed with each
     * key.
     */
    public static Record parseSettings(JSONObject obj) {
        Record settings = new Record();
        // startTime is the only numeric read here made without an extra literal argument, and the
        // only long read outside the player options.
        settings.startTime = JsonHelper.getLong(obj, NativeStringDecoder.decodeString(new byte[]{}, 174));
        JSONObject screenObj = JsonHelper.getJSONObject(obj, NativeStringDecoder.decodeString(new byte[]{}, 22));
        Options screen = null;
        // With no screen object, screen stays null and the frame and all ten screen-level ints are
        // skipped; settings.margin then receives null.
        if (screenObj != null) {
            screen = new Options();
            JSONObject frameObj = JsonHelper.getJSONObject(screenObj, StringDecoder.decodeString(new byte[]{}, 97));
            Options.Frame frame = null;
            if (frameObj != null) {
                frame = new Options.Frame();
                // All seven frame sub-objects are fetched up front, and each becomes its model
                // below only when its lookup was non-null. For example, a frame holding just a
                // radius object gives frame.radius a new Radius while insets, offset, gap, border,
                // padding and margin stay null.
                JSONObject radiusObj = JsonHelper.getJSONObject(frameObj, StringDecoder.decodeString(new byte[]{}, 15));
                JSONObject insetsObj = JsonHelper.getJSONObject(frameObj, StringDecoder.decodeString(new byte[]{}, 109));
                JSONObject offsetObj = JsonHelper.getJSONObject(frameObj, NativeStringDecoder.decodeString(new byte[]{}, 146));
                JSONObject gapObj = JsonHelper.getJSONObject(frameObj, StringDecoder.decodeString(new byte[]{}, 160));
                JSONObject borderObj = JsonHelper.getJSONObject(frameObj, StringDecoder.decodeString(new byte[]{}, 219));
                JSONObject paddingObj = JsonHelper.getJSONObject(frameObj, StringDecoder.decodeString(new byte[]{}, 120));
                JSONObject marginObj = JsonHelper.getJSONObject(frameObj, NativeStringDecoder.decodeString(new byte[]{}, 90));
                Options.Radius radius = null;
                if (radiusObj != null) {
                    radius = new Options.Radius();
                    // Each corner is read from radiusObj with its own literal, 4 for topLeft and 5
                    // for the other two; the same 4/5/5 pattern recurs for insets, offset and
                    // border.
                    radius.topLeft = JsonHelper.getInt(radiusObj, StringDecoder.decodeString(new byte[]{}, 45), 4);
                    radius.topRight = JsonHelper.getInt(radiusObj, StringDecoder.decodeString(new byte[]{}, 3), 5);
                    radius.bottomRight = JsonHelper.getInt(radiusObj, NativeStringDecoder.decodeString(new byte[]{}, 200), 5);
                }
                frame.radius = radius;
                Options.Insets insets = null;
                if (insetsObj != null) {
                    insets = new Options.Insets();
                    insets.left = JsonHelper.getInt(insetsObj, StringDecoder.decodeString(new byte[]{}, 89), 4);
                    insets.top = JsonHelper.getInt(insetsObj, NativeStringDecoder.decodeString(new byte[]{}, 30), 5);
                    insets.right = JsonHelper.getInt(insetsObj, StringDecoder.decodeString(new byte[]{}, 149), 5);
                }
                frame.insets = insets;
                Options.Offset offset = null;
                if (offsetObj != null) {
                    offset = new Options.Offset();
                    offset.x = JsonHelper.getInt(offsetObj, StringDecoder.decodeString(new byte[]{}, 39), 4);
                    offset.y = JsonHelper.getInt(offsetObj, NativeStringDecoder.decodeString(new byte[]{}, 57), 5);
                    offset.depth = JsonHelper.getInt(offsetObj, NativeStringDecoder.decodeString(new byte[]{}, 138), 5);
                }
                frame.offset = offset;
                Options.Gap gap = null;
                if (gapObj != null) {
                    gap = new Options.Gap();
                    // All three gap values pass 3 with their keys, as do both margin axes and all
                    // margin values below.
                    gap.horizontal = JsonHelper.getInt(gapObj, StringDecoder.decodeString(new byte[]{}, 226), 3);
                    gap.vertical = JsonHelper.getInt(gapObj, NativeStringDecoder.decodeString(new byte[]{}, 42), 3);
                    gap.spacing = JsonHelper.getInt(gapObj, NativeStringDecoder.decodeString(new byte[]{}, 176), 3);
                }
                frame.gap = gap;
                Options.Border border = null;
                if (borderObj != null) {
                    border = new Options.Border();
                    border.width = JsonHelper.getInt(borderObj, StringDecoder.decodeString(new byte[]{}, 159), 4);
                    border.style = JsonHelper.getInt(borderObj, StringDecoder.decodeString(new byte[]{}, 18), 5);
                    border.color = JsonHelper.getInt(borderObj, StringDecoder.decodeString(new byte[]{}, 98), 5);
                }
                frame.border = border;
                Options.Padding padding = null;
                if (paddingObj != null) {
                    padding = new Options.Padding();
                    // padding.all passes 1, unlike the 3 used with its horizontal and vertical
                    // keys.
                    padding.all = JsonHelper.getInt(paddingObj, StringDecoder.decodeString(new byte[]{}, 151), 1);
                    padding.horizontal = JsonHelper.getInt(paddingObj, NativeStringDecoder.decodeString(new byte[]{}, 100), 3);
                    padding.vertical = JsonHelper.getInt(paddingObj, NativeStringDecoder.decodeString(new byte[]{}, 60), 3);
                }
                frame.padding = padding;
                Options.Margin margin = null;
                if (marginObj != null) {
                    margin = new Options.Margin();
                    margin.horizontal = JsonHelper.getInt(marginObj, NativeStringDecoder.decodeString(new byte[]{}, 211), 3);
                    margin.vertical = JsonHelper.getInt(marginObj, NativeStringDecoder.decodeString(new byte[]{}, 212), 3);
                    margin.all = JsonHelper.getInt(marginObj, NativeStringDecoder.decodeString(new byte[]{}, 115), 3);
                }
                frame.margin = margin;
            }
            // frame is assigned even when it stayed null, so screen.frame is null whenever the
            // frame object is absent.
            screen.frame = frame;
            // The screen-level ints are read after the frame block and do not depend on whether a
            // frame existed.
            screen.bottom = JsonHelper.getInt(screenObj, StringDecoder.decodeString(new byte[]{}, 114), 60);
            screen.left = JsonHelper.getInt(screenObj, NativeStringDecoder.decodeString(new byte[]{}, 163), 0);
            screen.top = JsonHelper.getInt(screenObj, NativeStringDecoder.decodeString(new byte[]{}, 32), 0);
            screen.right = JsonHelper.getInt(screenObj, NativeStringDecoder.decodeString(new byte[]{}, 89), 1);
            screen.alignMode = JsonHelper.getInt(screenObj, NativeStringDecoder.decodeString(new byte[]{}, 83), 2);
            screen.fillMode = JsonHelper.getInt(screenObj, StringDecoder.decodeString(new byte[]{}, 109), 1);
            screen.gravity = JsonHelper.getInt(screenObj, NativeStringDecoder.decodeString(new byte[]{}, 38), 0);
            screen.anchorMode = JsonHelper.getInt(screenObj, StringDecoder.decodeString(new byte[]{}, 247), 2);
            // selectedIndex and pendingIndex are the only reads in this section passed a negative
            // literal, -1.
            screen.selectedIndex = JsonHelper.getInt(screenObj, StringDecoder.decodeString(new byte[]{}, 186), -1);
            screen.pendingIndex = JsonHelper.getInt(screenObj, StringDecoder.decodeString(new byte[]{}, 35), -1);
        }
        // The parsed screen Options object is stored in the Record field named margin.
        settings.margin = screen;
        JSONObject naviObj = JsonHelper.getJSONObject(obj, NativeStringDecoder.decodeString(new byte[]{}, 99));
        Counter navi = null;
        if (naviObj != null) {
            // Counter carries a single int; an empty navi object still produces a Counter rather
            // than null.
            navi = new Counter();
            navi.value = JsonHelper.getInt(naviObj, NativeStringDecoder.decodeString(new byte[]{}, 85), 0);
        }
        // The counter is stored in the Record field named padding.
        settings.padding = navi;
        JSONObject scaleObj = JsonHelper.getJSONObject(obj, StringDecoder.decodeString(new byte[]{}, 208));
        VideoInfo scale = null;
        if (scaleObj != null) {
            // VideoInfo is filled from up to four parts (params list, metadata, quality, range)
            // followed by its own width and height.
            scale = new VideoInfo();
            JSONArray paramsArray = JsonHelper.getJSONArray(scaleObj, StringDecoder.decodeString(new byte[]{}, 109));
            if (paramsArray != null) {
                // The length is read once into n, so the loop runs over the array size at the
                // start of the loop.
                for (int i = 0, n = paramsArray.length(); i < n; i++) {
                    // org.json's optJSONObject returns null for an entry that is not an object,
                    // and that null is passed straight to JsonHelper.getString for both keys.
                    JSONObject item = paramsArray.optJSONObject(i);
                    // A Param is built for every array entry, including entries that are not
                    // objects, so the list size always equals the array length.
                    VideoInfo.Param p = new VideoInfo.Param(
                            JsonHelper.getString(item, NativeStringDecoder.decodeString(new byte[]{}, 201)),
                            JsonHelper.getString(item, StringDecoder.decodeString(new byte[]{}, 67)));
                    // The list is created lazily on the first entry, so a missing or empty array
                    // creates no list here and params keeps whatever value VideoInfo gave it.
                    if (scale.params == null) {
                        scale.params = new ArrayList<>();
                    }
                    scale.params.add(p);
                }
            }
            JSONObject metadataObj = JsonHelper.getJSONObject(scaleObj, NativeStringDecoder.decodeString(new byte[]{}, 185));
            VideoInfo.Metadata metadata = null;
            if (metadataObj != null) {
                metadata = new VideoInfo.Metadata();
                // All thirteen metadata strings are read with two decoded strings each, the key
                // and a second decoded string passed with it.
                metadata.rating = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 249), NativeStringDecoder.decodeString(new byte[]{}, 231));
                metadata.spokenLanguage = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 35), NativeStringDecoder.decodeString(new byte[]{}, 178));
                metadata.descText = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 68), NativeStringDecoder.decodeString(new byte[]{}, 11));
                metadata.brand = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 146), NativeStringDecoder.decodeString(new byte[]{}, 218));
                metadata.genre = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 232), NativeStringDecoder.decodeString(new byte[]{}, 206));
                metadata.studio = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 31), StringDecoder.decodeString(new byte[]{}, 129));
                metadata.country = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 180), NativeStringDecoder.decodeString(new byte[]{}, 47));
                metadata.director = JsonHelper.getString(metadataObj, NativeStringDecoder.decodeString(new byte[]{}, 102), StringDecoder.decodeString(new byte[]{}, 212));
                metadata.year = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 197), StringDecoder.decodeString(new byte[]{}, 176));
                metadata.titleText = JsonHelper.getString(metadataObj, NativeStringDecoder.decodeString(new byte[]{}, 246), NativeStringDecoder.decodeString(new byte[]{}, 203));
                metadata.cast = JsonHelper.getString(metadataObj, NativeStringDecoder.decodeString(new byte[]{}, 146), StringDecoder.decodeString(new byte[]{}, 150));
                metadata.model = JsonHelper.getString(metadataObj, StringDecoder.decodeString(new byte[]{}, 211), StringDecoder.decodeString(new byte[]{}, 193));
                metadata.sourceId = JsonHelper.getString(metadataObj, NativeStringDecoder.decodeString(new byte[]{}, 23), NativeStringDecoder.decodeString(new byte[]{}, 0));
            }
            scale.metadata = metadata;
            JSONObject qualityObj = JsonHelper.getJSONObject(scaleObj, NativeStringDecoder.decodeString(new byte[]{}, 109));
            VideoInfo.Quality quality = null;
            if (qualityObj != null) {
                quality = new VideoInfo.Quality();
                // The nine quality ints pass literals between 12 and 17 with their keys.
                quality.profile = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 191), 17);
                quality.index = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 245), 12);
                quality.bitrate = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 140), 15);
                quality.qualityWidth = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 161), 15);
                quality.qualityHeight = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 18), 13);
                quality.size = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 0), 14);
                quality.level = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 101), 17);
                quality.fps = JsonHelper.getInt(qualityObj, NativeStringDecoder.decodeString(new byte[]{}, 189), 12);
                quality.codecId = JsonHelper.getInt(qualityObj, StringDecoder.decodeString(new byte[]{}, 211), 12);
            }
            scale.quality = quality;
            JSONObject rangeObj = JsonHelper.getJSONObject(scaleObj, NativeStringDecoder.decodeString(new byte[]{}, 119));
            VideoInfo.Range range = null;
            if (rangeObj != null) {
                range = new VideoInfo.Range();
                // Range reads end, step and start as ints, with start passing 0 and the other two
                // 4, plus one string label read with a second decoded string.
                range.end = JsonHelper.getInt(rangeObj, StringDecoder.decodeString(new byte[]{}, 240), 4);
                range.step = JsonHelper.getInt(rangeObj, StringDecoder.decodeString(new byte[]{}, 125), 4);
                range.start = JsonHelper.getInt(rangeObj, StringDecoder.decodeString(new byte[]{}, 144), 0);
                range.label = JsonHelper.getString(rangeObj, NativeStringDecoder.decodeString(new byte[]{}, 146), StringDecoder.decodeString(new byte[]{}, 31));
            }
            scale.range = range;
            // width and height come from the scale object itself, not a sub-object, and are set
            // even when params, metadata, quality and range were all absent.
            scale.width = JsonHelper.getInt(scaleObj, StringDecoder.decodeString(new byte[]{}, 216), 0);
            scale.height = JsonHelper.getInt(scaleObj, NativeStringDecoder.decodeString(new byte[]{}, 208), 0);
        }
        // scale is null here exactly when the scale object was missing.
        settings.scale = scale;
        JSONObject cfgObj = JsonHelper.getJSONObject(obj, StringDecoder.decodeString(new byte[]{}, 238));
        PlayerOptions cfg = null;
        if (cfgObj != null) {
            // PlayerOptions is filled through setters rather than field writes, so any checks or
            // conversions inside those setters apply to each parsed value.
            cfg = new PlayerOptions();
            cfg.setWindowSize(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 41), 1));
            cfg.setBufferSeconds(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 176), 1));
            cfg.setRetryCount(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 81), 1));
            cfg.setPrefetchCount(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 51), 1));
            cfg.setMaxBitrate(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 90), 1));
            cfg.setPageSize(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 196), 1));
            cfg.setCacheSize(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 87), 0));
            cfg.setCacheLevel(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 214), 1));
            cfg.setTimeoutMs(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 226), 0));
            cfg.setConnections(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 226), 0));
            cfg.setSpeed(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 155), 1));
            cfg.setPriority(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 136), 1));
            cfg.setLoopCount(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 67), 0));
            cfg.setSeekMode(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 4), 0));
            cfg.setCodecLevel(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 82), 1));
            cfg.setVolume(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 102), 1));
            // headersList is created unconditionally, but setHeaders is called only when the array
            // exists; without the array, PlayerOptions keeps whatever headers it already held.
            JSONArray headersArray = JsonHelper.getJSONArray(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 160));
            ArrayList<String> headersList = new ArrayList<>();
            if (headersArray != null) {
                for (int i = 0; i < headersArray.length(); i++) {
                    // optString reads each element by index, so non-string elements are added in
                    // their string form rather than skipped.
                    headersList.add(headersArray.optString(i));
                }
                cfg.setHeaders(headersList);
            }
            // startPosition is read as a long, passing 3000L, and frameRate passes 24 on the next
            // line.
            cfg.setStartPosition(JsonHelper.getLong(cfgObj, StringDecoder.decodeString(new byte[]{}, 148), 3000L));
            cfg.setFrameRate(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 205), 24));
            cfg.setQuality(JsonHelper.getInt(cfgObj, StringDecoder.decodeString(new byte[]{}, 202), 1));
            cfg.setScaleMode(JsonHelper.getInt(cfgObj, NativeStringDecoder.decodeString(new byte[]{}, 80), 1));
            // Unlike the headers, setAllowedHosts always runs, so a missing array yields an empty
            // list; for example, an array of two strings yields a list of those two strings in
            // array order.
            ArrayList<String> allowList = new ArrayList<>();
            JSONArray allowArray = JsonHelper.getJSONArray(cfgObj, StringDecoder.decodeString(new byte[]{}, 72));
            if (allowArray != null) {
                for (int i = 0; i < allowArray.length(); i++) {
                    allowList.add(allowArray.optString(i));
                }
            }
            cfg.setAllowedHosts(allowList);
        }
        // The player options are stored in the Record field named background.
        settings.background = cfg;
        JSONObject threshObj = JsonHelper.getJSONObject(obj, StringDecoder.decodeString(new byte[]{}, 242));
        Metrics thresh = null;
        if (threshObj != null) {
            // Metrics mixes small literals such as 5, 8, 16 and 20 with 800, 1440 and 400;
            // startCol is the only one given -1.
            thresh = new Metrics();
            thresh.colCount = JsonHelper.getInt(threshObj, StringDecoder.decodeString(new byte[]{}, 74), 16);
            thresh.slotCount = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 189), 5);
            thresh.originY = JsonHelper.getInt(threshObj, StringDecoder.decodeString(new byte[]{}, 4), 8);
            thresh.startRow = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 171), 20);
            thresh.startCol = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 2), -1);
            thresh.spanCount = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 45), 800);
            thresh.rowCount = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 141), 800);
            thresh.endCol = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 192), 800);
            thresh.stride = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 116), 800);
            thresh.originX = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 111), 1440);
            thresh.cellSpan = JsonHelper.getInt(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 98), 25);
            thresh.endRow = JsonHelper.getInt(threshObj, StringDecoder.decodeString(new byte[]{}, 217), 400);
            // scaleFactor is the only double read in this file, passing 0.40.
            thresh.scaleFactor = JsonHelper.getDouble(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 24), 0.40);
            // holder stays null when its object is missing, so callers must tell an absent holder
            // apart from a present but empty one, which gets an empty map.
            JSONObject holderObj = JsonHelper.getJSONObject(threshObj, NativeStringDecoder.decodeString(new byte[]{}, 172));
            Metrics.Holder holder = null;
            if (holderObj != null) {
                holder = new Metrics.Holder();
                HashMap<String, Object> holderMap = new HashMap<>();
                Iterator<String> keys = null;
                // Getting the key iterator is wrapped so that any Throwable is logged and leaves
                // keys null instead of aborting the whole parse.
                try {
                    keys = holderObj.keys();
                } catch (Throwable e) {
                    LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 255), StringDecoder.decodeString(new byte[]{}, 228), e);
                }
                // The null check makes the loop skip entirely after a failure above, so
                // holder.values then becomes an empty map rather than null.
                while (keys != null && keys.hasNext()) {
                    String key = keys.next();
                    // Each key of the holder object is paired with the result of getJSONObject for
                    // that key; JSON object keys are unique, so no map entry is overwritten.
                    holderMap.put(key, JsonHelper.getJSONObject(holderObj, key));
                }
                holder.values = holderMap;
            }
            thresh.holder = holder;
        }
        // The metrics are stored in the Record field named meta.
        settings.meta = thresh;
        JSONObject ratioObj = JsonHelper.getJSONObject(obj, StringDecoder.decodeString(new byte[]{}, 205));
        Bounds ratio = null;
        if (ratioObj != null) {
            // A bounds object without its dimensions entry still gives a Bounds, but with size
            // null.
            ratio = new Bounds();
            JSONObject dimensionsObj = JsonHelper.getJSONObject(ratioObj, NativeStringDecoder.decodeString(new byte[]{}, 26));
            Bounds.Dimensions dimensions = null;
            if (dimensionsObj != null) {
                dimensions = new Bounds.Dimensions();
                // height and depth both pass 70 with their keys, and width passes 50.
                dimensions.height = JsonHelper.getInt(dimensionsObj, StringDecoder.decodeString(new byte[]{}, 205), 70);
                dimensions.depth = JsonHelper.getInt(dimensionsObj, NativeStringDecoder.decodeString(new byte[]{}, 155), 70);
                dimensions.width = JsonHelper.getInt(dimensionsObj, StringDecoder.decodeString(new byte[]{}, 10), 50);
            }
            ratio.size = dimensions;
        }
        settings.bounds = ratio;
        // The Record is returned even if every section was absent, in which case only startTime is
        // set and every section field is null.
        return settings;
    }

    /**
     * Builds a fresh map on each call, so the caller owns it and may change it; every call draws a
     * new nonce and timestamp and so a new signature.
     */
    public static Map<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<String, String>();

        String nonce = HashUtils.randomShortId();
        // The timestamp comes from the shared ServerClock instance rather than the device clock,
        // formatted by StringAppender with 1000L as its second argument.
        String timestamp = StringAppender.formatServerTime(ServerClock.instance, 1000L);
        // The signature is computed from the nonce, the secret key and the timestamp in that
        // order; the same nonce and timestamp strings are then put into the map, so within one
        // call the three values always match.
        String sign = HashUtils.sortAndHash(nonce, SdkSettings.secretKey, timestamp);
        // The session id from the AppInfoHolder singleton is sent under its own header key.
        String appId = AppInfoHolder.getInstance().getSessionId();

        headers.put(NativeStringDecoder.decodeString(new byte[]{}, 32), SdkSettings.channel);
        headers.put(StringDecoder.decodeString(new byte[]{}, 4), appId);
        headers.put(StringDecoder.decodeString(new byte[]{}, 189), DeviceInfo.getOsVersion());
        headers.put(StringDecoder.decodeString(new byte[]{}, 177), NativeStringDecoder.decodeString(new byte[]{}, 236));
        headers.put(NativeStringDecoder.decodeString(new byte[]{}, 239), SdkReflector.fetchVersion());
        // The device type is turned into a String by concatenating it with an empty string, since
        // the map holds only String values.
        headers.put(StringDecoder.decodeString(new byte[]{}, 243), DeviceInfo.getDeviceType(AppContextHolder.appContext) + "");
        headers.put(StringDecoder.decodeString(new byte[]{}, 107), StringDecoder.decodeString(new byte[]{}, 130));
        headers.put(StringDecoder.decodeString(new byte[]{}, 31), NetworkUtils.getNetworkTypeName(AppContextHolder.appContext));
        headers.put(NativeStringDecoder.decodeString(new byte[]{}, 247), DeviceInfo.getModel());
        // Build.VERSION.SDK_INT, the platform API level as an int, is converted to text the same
        // way.
        headers.put(StringDecoder.decodeString(new byte[]{}, 101), Build.VERSION.SDK_INT + "");
        // put replaces any earlier entry with an equal key, so if two decoded keys were ever
        // equal, the later put in this sequence would decide the value sent.
        headers.put(StringDecoder.decodeString(new byte[]{}, 22), sign);
        headers.put(StringDecoder.decodeString(new byte[]{}, 180), timestamp);
        headers.put(StringDecoder.decodeString(new byte[]{}, 71), nonce);
        headers.put(StringDecoder.decodeString(new byte[]{}, 211), "");
        headers.put(NativeStringDecoder.decodeString(new byte[]{}, 59), "");
        headers.put(NativeStringDecoder.decodeString(new byte[]{}, 67), "");
        headers.put(NativeStringDecoder.decodeString(new byte[]{}, 177), "");

        // One extra header is added only when LuckFeatureGate.shouldEnableLuck returns true;
        // otherwise the map is returned without it.
        if (LuckFeatureGate.shouldEnableLuck()) {
            headers.put(NativeStringDecoder.decodeString(new byte[]{}, 142), NativeStringDecoder.decodeString(new byte[]{}, 41));
        }

        // The map is a HashMap, so its iteration order does not follow the order of the puts
        // above.
        return headers;
    }

}
