package ads.adapter.base;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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
    /** Waiting in a network's queue behind a request for the same code id. */
    public static final int STATE_PENDING = 8;
    /** Passed over: another request was shown in its place. */
    public static final int STATE_SKIPPED = 9;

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
    public static final String KEY_BIDDING = "bidding";
    public static final String KEY_PRICE = "price";
    public static final String KEY_BID_FLOOR = "bidFloor";
    public static final String KEY_IMAGE_TYPE = "imageType";
    public static final String KEY_VIDEO = "video";
    public static final String KEY_PCTR = "pctr";
    public static final String KEY_STYLE = "style";
    public static final String KEY_CLOSE_POSITION = "closePosition";

    /** A template (express) ad that the network renders itself. */
    public static final int STYLE_EXPRESS = 1;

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
    private AdCallback bidCallback;
    private int ecpm = -1;
    private AdCloseListener closeListener;
    private app.ad.view2.AdInfo3 nativeAd;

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

    /** An int param, -1 when it is absent or no number. */
    public int getInt(String key) {
        return parseInt(getParam(key), -1);
    }

    /** The values of a list param (comma separated). */
    public List<String> getList(String key) {
        return Arrays.asList(getParam(key).split(","));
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

    public HashMap<String, String> getExtras() {
        return extras;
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

    /** The ad cannot be used: fails the load with the code and message. */
    public void notifyFail(String code, String message, String networkCode, String networkMessage) {
        onError(code, message);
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

    // --- what a network adapter reports while it loads and shows the ad ---

    /** The network's code id, as the adapters name it. */
    public String getPosId() {
        return getSlotId();
    }

    /** Whether this code id takes part in bidding (its price comes from the network). */
    public boolean isBidding() {
        return Boolean.parseBoolean(getParam(KEY_BIDDING));
    }

    /** Whether the code id serves video (its price comes from the network like a bid). */
    public boolean isVideoAd() {
        return Boolean.parseBoolean(getParam(KEY_VIDEO));
    }

    /** The predicted click rate the mediation gave this code id; null when it gave none. */
    public Integer getPctr() {
        String pctr = params.get(KEY_PCTR);
        return pctr == null ? null : parseInt(pctr, 0);
    }

    /** The fixed price of a code id that does not bid. */
    public int getPrice() {
        return parseInt(getParam(KEY_PRICE), 0);
    }

    /** The lowest price a bid must reach to win. */
    public int getBidFloor() {
        return parseInt(getParam(KEY_BID_FLOOR), 0);
    }

    public int getStyle() {
        return parseInt(getParam(KEY_STYLE), 0);
    }

    /** Where the ad view puts its close button, empty for its layout's place. */
    public String getClosePosition() {
        return getParam(KEY_CLOSE_POSITION);
    }

    public int getImageType() {
        return parseInt(getParam(KEY_IMAGE_TYPE), 0);
    }

    /** The price of this ad: the network's bid once one was made, else the fixed price. */
    public int getEcpm() {
        return ecpm >= 0 ? ecpm : getPrice();
    }

    /** Told whether the bid made with {@link #setEcpm} won. */
    public void setBidCallback(AdCallback callback) {
        bidCallback = callback;
    }

    /** The network's bid: it wins when it reaches the bid floor, and the callback is told. */
    public void setEcpm(int price) {
        ecpm = price;
        AdCallback callback = bidCallback;
        if (callback == null) {
            return;
        }
        if (price >= getBidFloor()) {
            callback.onWin();
        } else {
            callback.onFail();
        }
    }

    /** The network answered the request with an ad. */
    public void onReceived() {
        state = STATE_LOADED;
    }

    /** The ad can be shown: the mediation may open it. */
    public void onReady() {
        status = STATUS_LOADED;
        onLoaded(new sdk.core.ads.handler.AdHandler(this));
        AdManager3.getInstance().changeStatus(this);
    }

    /** The ad is on screen. */
    public void onExposed() {
        markRendered();
        AdManager3.getInstance().onShow(this);
        AdManager3.getInstance().openSuccess(this);
    }

    public void onClick() {
        AdManager3.getInstance().onClicked(this);
    }

    public void onReward() {
        AdManager3.getInstance().onADReward(this);
    }

    /** The ad left the screen. */
    public void onClose() {
        state = STATE_CLOSED;
        status = STATUS_CLOSED;
        AdCloseListener listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.nativeClose();
        }
        AdManager3.getInstance().changeStatus(this);
    }

    /** Told when the ad is closed, to free what the network holds for it. */
    public void setCloseListener(AdCloseListener listener) {
        closeListener = listener;
    }

    /** A self-rendered or template ad is ready: its data is handed to the mediation. */
    public void onNativeLoaded(app.ad.view2.AdInfo3 info) {
        nativeAd = info;
        onReady();
        AdManager3.getInstance().onNativeLoaded(this);
    }

    public app.ad.view2.AdInfo3 getNativeAd() {
        return nativeAd;
    }

    /** What a splash shown with no request (the cold-start splash) went through. */
    public enum Event {
        LOAD, LOADED, RENDERED, PRESENT, EXPOSED, CLICK, DISMISS, ERROR
    }

    /** Reports a cold-start splash event to the splash callbacks of the mediation. */
    public static void report(String tag, Event event, String posId) {
        AdLog.d(tag, event + " " + posId);
        switch (event) {
            case LOADED:
                AdManager3.getInstance().coldSplashOpenResult(0, 0);
                break;
            case PRESENT:
                AdManager3.getInstance().coldSplashOpenResult(1, 0);
                break;
            case DISMISS:
                AdManager3.getInstance().coldSplashOpenResult(2, 0);
                break;
            case ERROR:
                AdManager3.getInstance().coldSplashOpenResult(3, -1);
                break;
            default:
                break;
        }
    }

    public interface AdCloseListener {
        void nativeClose();
    }

    /** Tells the network's ad whether its bid won. */
    public interface AdCallback {
        void onWin();

        void onFail();
    }

    public interface LoadListener {
        void onFailed(String why, String code);

        void onLoaded(sdk.core.ads.handler.AdHandler handler);
    }
}
