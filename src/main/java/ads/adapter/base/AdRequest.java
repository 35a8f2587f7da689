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

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_CODE = "code";
    public static final String KEY_PLACEMENT = "placement";

    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> extras = new HashMap<>();
    private final int requestId;
    private int state = STATE_IDLE;
    private int status = 0;
    private String tag = "";
    private String adUnitId = "";
    private LoadListener loadListener;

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
    public void onLoaded(Object handler) {
        state = STATE_LOADED;
        if (loadListener != null) {
            loadListener.onLoaded(handler);
        }
    }

    @Override
    public String toString() {
        return "AdRequest{" + requestId + ", " + params + ", state=" + state + "}";
    }

    public interface LoadListener {
        void onFailed(String why, String code);

        void onLoaded(Object handler);
    }
}
