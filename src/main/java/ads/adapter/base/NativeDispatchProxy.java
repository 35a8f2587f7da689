/*
 * Forwards ad operations to a single AdManager created once in the private constructor, reached
 * through a lazily created shared instance. If building that manager throws an Exception, the
 * field stays null and every method quietly does nothing, returning false or null where a result
 * is expected. Each forwarded call is wrapped in a catch of Throwable, so failures inside the
 * manager never reach the caller; depending on the method they are printed, logged or dropped.
 */
package ads.adapter.base;

import com.renbezo.manager.AdManager;

import app.ad.view2.AdInfo2;
import app.asset.loader.LogHelper;
import app.util.strings.codec.decode.StringDecoder;

// 和本地类交互的代理类
public class NativeDispatchProxy {
    private static String LOG_TAG = "NativeDispachProxy";
    private static NativeDispatchProxy instance;
    private AdManager nativeProxy = null;

    /**
     * Created on the first call; later calls return the same instance and so share its manager.
     */
    public static NativeDispatchProxy getInstance() {
        if (instance == null) {
            instance = new NativeDispatchProxy();
        }
        return instance;
    }

    private NativeDispatchProxy() {
        try {
            this.nativeProxy = new AdManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a decoded message, then asks the manager to remove the pending ad stored under the
     * given id, ignoring any failure.
     */
    public void setMode(int i) {
        LogHelper.logTagged(LOG_TAG, StringDecoder.decodeString(new byte[]{}, 238));
        try {
            AdManager proxy = this.nativeProxy;
            if (proxy != null) {
                proxy.removePendingAd(i);
            }
        } catch (Throwable unused) {
        }
    }

    public void setLevel(int i) {
        AdManager proxy = this.nativeProxy;
        if (proxy != null) {
            try {
                proxy.closeAdView(i);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result is false in every case, including after loadAd returns normally; on failure a
     * decoded prefix plus the exception message is logged under LOG_TAG before the trace is
     * printed.
     */
    public boolean dispatchCall(AdRequest request, ActivityHost activityHost) {
        AdManager proxy = this.nativeProxy;
        if (proxy == null) {
            return false;
        }
        try {
            proxy.loadAd(request, activityHost);
        } catch (Throwable e) {
            String str = LOG_TAG;
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decodeString(new byte[]{}, 46));
            sb.append(e.getMessage());
            LogHelper.logTagged(str, sb.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Passes through the manager's startAd result; false when there is no manager or startAd
     * throws.
     */
    public boolean dispatchWithResult(AdInfo2 adInfo2, ActivityHost activityHost) {
        AdManager proxy = this.nativeProxy;
        if (proxy == null) {
            return false;
        }
        try {
            return proxy.startAd(adInfo2, activityHost);
        } catch (Throwable unused) {
            return false;
        }
    }

    public void registerHandler(AdInfo2 adInfo2) {
        AdManager proxy = this.nativeProxy;
        if (proxy != null) {
            try {
                proxy.showOpenAd(adInfo2);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Reads the manager's pending-ad store by id; null when there is no manager or the read
     * throws, so callers cannot tell a missing entry from a failure.
     */
    public Object getValue(int i) {
        AdManager proxy = this.nativeProxy;
        if (proxy != null) {
            try {
                return proxy.getPendingAd(i);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Counterpart of getValue, storing the object under the same int id; failures are dropped.
     */
    public void putValue(int i, Object obj) {
        AdManager proxy = this.nativeProxy;
        if (proxy != null) {
            try {
                proxy.putPendingAd(i, obj);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Reports an event to the manager for the given id with code 1 and no payload.
     */
    public void reset(int i) {
        AdManager proxy = this.nativeProxy;
        if (proxy != null) {
            try {
                proxy.onAdEvent(i, 1, null);
            } catch (Throwable unused) {
            }
        }
    }

    public boolean checkCapability(AdRequest request) {
        AdManager proxy = this.nativeProxy;
        if (proxy == null) {
            return false;
        }
        try {
            return proxy.updateAd(request);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public void sendMessage(String str) {
        AdManager proxy = this.nativeProxy;
        if (proxy != null) {
            try {
                proxy.closeAdsOfType(str);
            } catch (Throwable unused) {
            }
        }
    }
}
