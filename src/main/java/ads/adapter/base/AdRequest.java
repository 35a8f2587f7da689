package ads.adapter.base;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad request of the mediation: the placement it serves, the network and code id chosen for it,
 * its state, its parameters and extras, and the listeners told how it ends.
 */
public class AdRequest {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_SHOWABLE = 3;
    public static final int STATE_OPENED = 4;
    public static final int STATE_CLOSED = 5;
    public static final int STATE_FAILED = 6;

    public static final int STATE_DONE = STATE_CLOSED;
    public static final int STATE_DROPPED = 7;

    public static final int STATUS_LOADED = 1;
    public static final int STATUS_CLOSED = 2;
    public static final int STATUS_DISCARDED = 3;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_CODE = "code";
    public static final String KEY_PLACEMENT = "placement";
    public static final String KEY_KIND = "kind";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_POSITION = "position";
    public static final String KEY_TRACK = "track";
    public static final String KEY_LOAD = "load";
    public static final String KEY_DIALOG = "dialog";
    public static final String KEY_FORCED = "forced";
    public static final String KEY_PINNED = "pinned";
    public static final String KEY_FLOATING = "floating";
    public static final String KEY_ATTRIBUTE = "attribute";

    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> extras = new HashMap<>();
    private final int requestId;
    private int state = STATE_IDLE;
    private int status = 0;
    private String tag = "";
    private String adUnitId = "";
    private LoadListener loadListener;
    private String keys = "";
    private String sourceKey = "";
    private String requestType = "";
    private String phase = "";
    private boolean visible = true;
    private AdRequest linked;

    public AdRequest() {
        requestId = NEXT_ID.getAndIncrement();
    }

    public AdRequest(HashMap<String, String> params) {
        this();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public int getRequestId() {
        return requestId;
    }

    public int getId() {
        String id = params.get(KEY_ID);
        if (id == null) {
            return requestId;
        }
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return requestId;
        }
    }

    public String getType() {
        return getParam(KEY_TYPE);
    }

    public String getPlatform() {
        return getParam(KEY_PLATFORM);
    }

    /** The network's code id. */
    public String getSlotId() {
        return getParam(KEY_CODE);
    }

    public String getPlacement() {
        return getParam(KEY_PLACEMENT);
    }

    public String getParam(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    /** The network could not load the ad. */
    public void onError(String code, String message) {
        state = STATE_FAILED;
        if (loadListener != null) {
            loadListener.onFailed(message, code);
        }
    }

    /** The network has loaded the ad; it can be shown. */
    public void onLoaded(sdk.core.ads.handler.AdHandler handler) {
        state = STATE_LOADED;
        if (loadListener != null) {
            loadListener.onLoaded(handler);
        }
    }

    /** Reads a parameter text (key=value pairs); whether it named anything. */
    public boolean parse(String text) {
        HashMap<String, String> map = sdk.core.ads.params.ParamUtils.parse(text);
        params.putAll(map);
        return !map.isEmpty();
    }

    public void mergeParams(HashMap<String, String> map) {
        setParams(map);
    }

    /** Takes the parameters and state of a newer request for the same ad. */
    public void update(AdRequest other) {
        if (other == null || other == this) {
            return;
        }
        params.putAll(other.params);
        extras.putAll(other.extras);
    }

    public void link(AdRequest other) {
        linked = other;
        update(other);
    }

    public AdRequest getLinked() {
        return linked;
    }

    public String getKind() {
        return getParam(KEY_KIND);
    }

    public String getChannelType() {
        return getParam(KEY_CHANNEL);
    }

    /** The network name, matched against the adapters' names. */
    public String getSourceName() {
        return getPlatform();
    }

    public String getAdId() {
        return getSlotId();
    }

    public int getTrackId() {
        return parseInt(getParam(KEY_TRACK), getId());
    }

    public int getLoadId() {
        return parseInt(getParam(KEY_LOAD), -1);
    }

    public int getPosition() {
        return parseInt(getParam(KEY_POSITION), 0);
    }

    public boolean matches(String key) {
        return key != null && !key.isEmpty()
                && (key.equals(getPlacement()) || key.equals(adUnitId) || key.equals(tag));
    }

    public boolean isDialog() {
        return Boolean.parseBoolean(getParam(KEY_DIALOG));
    }

    public boolean isForced() {
        return Boolean.parseBoolean(getParam(KEY_FORCED));
    }

    public boolean isPinned() {
        return Boolean.parseBoolean(getParam(KEY_PINNED));
    }

    public boolean isFloating() {
        return Boolean.parseBoolean(getParam(KEY_FLOATING));
    }

    public void putAttribute(String key, String value) {
        params.put(KEY_ATTRIBUTE, key);
        params.put(key, value);
    }

    public int getAttributeValue() {
        return parseInt(getParam(getParam(KEY_ATTRIBUTE)), 0);
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys == null ? "" : keys;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getPhase() {
        return phase;
    }

    public void prepareOpen() {
        phase = "prepare";
    }

    public void markLoading() {
        state = STATE_LOADING;
        phase = "loading";
    }

    public void markOpening() {
        phase = "opening";
    }

    public void markOpened() {
        state = STATE_OPENED;
        phase = "opened";
    }

    public void markRendered() {
        state = STATE_SHOWABLE;
        phase = "rendered";
    }

    public void show() {
        visible = true;
    }

    public void hide(int duration) {
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void discard() {
        state = STATE_DROPPED;
        status = STATUS_DISCARDED;
    }

    public void release() {
        state = STATE_DONE;
        loadListener = null;
    }

    /** Opening was refused: the placement is blocked. */
    public void onBlocked() {
        state = STATE_DROPPED;
    }

    /** Opening failed. */
    public void reportError(String code, String message) {
        state = STATE_FAILED;
        extras.put("error", code + ":" + message);
    }

    /** Loading failed before reaching a network. */
    public void reportLoadError(String code, String message) {
        onError(code, message);
    }

    public String describe() {
        return toString();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public String toString() {
        return "AdRequest{" + requestId + ", " + params + ", state=" + state + "}";
    }

    public interface LoadListener {
        void onFailed(String why, String code);

        void onLoaded(sdk.core.ads.handler.AdHandler handler);
    }
}
