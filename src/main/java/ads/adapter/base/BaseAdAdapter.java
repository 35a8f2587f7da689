/*
 * Routes ad requests to per-format agent objects held in public fields, which subclasses are
 * expected to fill in. loadAD holds a request back while the init agent reports it has not
 * finished, or while a load delay is set, and then hands it to dispatchAd. dispatchAd, closeAD,
 * openAD and clearTimeOutAd each compare the request's type string against decoded constants and
 * call the matching agent. A matched type whose agent is null is skipped silently. A type with no
 * match is reported through request.onError with an empty first argument.
 */
package ads.adapter.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.ad.base.ActionCallback;
import app.ad.adapter.agent.AdBinder;
import app.ad.base.BaseComponent;
import app.ad.base.BaseHandler;
import app.ad.base.EventAdapter;
import app.ad.base.LifecycleCallback;
import app.ad.base.RequestCallback;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import app.guard.text.codec.impl.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

public abstract class BaseAdAdapter {
    /**
     * Set during field initialization, so an overridden getLogTag runs before the subclass's
     * constructor body and field initializers, and sees their default values.
     */
    public String TAG = getLogTag();
    /**
     * Its finished flag gates both loadAD and loadAdSource; when this field is null, loading is
     * treated as ready at once.
     */
    public BaseHandler baseInitAgent = null;
    public AdBinder baseBannerAgent = null;
    public EventAdapter baseMsgAgent = null;
    public LifecycleCallback baseRewardVideoAgent = null;
    public ActionCallback baseSplashAgent = null;
    public RequestCallback baseIntersitialAgent = null;

    /**
     * Seconds, converted to milliseconds in loadAD; zero means no delay. Nothing here resets it,
     * so a nonzero value delays every later load.
     */
    private int delayLoadAdTime = 0;

    public BaseAdAdapter() {
    }

    /**
     * The first matching branch wins. baseMsgAgent serves native, express, feed, video feed and
     * stream loads, and two different type strings both lead to loadVideoFeedAd. A null adType
     * throws NullPointerException, because equals is called on it.
     */
    private void dispatchAd(String adType, final AdRequest request) {

        if (adType.equals(StringDecoder.decodeString(new byte[]{}, 24))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.loadNativeAd(request);
            }
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 152))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.loadBanner(request);
            }
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 66))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.loadInterstitial(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 97))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.loadSplash(request);
            }
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 79))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.loadExpressAd(request);
            }
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 156))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.loadFeedAd(request);
            }
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 111))
                || adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 15))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.loadVideoFeedAd(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 128))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.loadRewardVideo(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 157))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.loadStreamAd(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 187))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.loadFullScreen(request);
            }
        } else {
            request.onError("", StringDecoder.decodeString(new byte[]{}, 114));
        }
    }

    /**
     * Returns the base class's simple name for every subclass unless overridden.
     */
    public String getLogTag() {
        return BaseAdAdapter.class.getSimpleName();
    }

    public abstract String getName();

    public void applicationOnCreate(Application app) {

    }

    public void applicationAttachBaseContext(Application app, Context context) {

    }

    /**
     * The default reports success; subclasses override it to run their own setup.
     */
    public boolean init(Activity activity) {
        return true;
    }

    //检查广告是否有效类
    public abstract void checkAD(AdRequest request);

    //加载参数广告
    public void loadAD(final AdRequest request) {
        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 73) + request.getType());
        final String adType = request.getType();
        //平台未初始化完成或设置了延迟时，稍后重新加载
        if ((baseInitAgent != null && !baseInitAgent.finished) || delayLoadAdTime != 0) {
            LogHelper.logDebug(TAG, request.getPlatform() + StringDecoder.decodeString(new byte[]{}, 245) + request.getType());
            Runnable runnable;
            long delay;
            // While init is unfinished, loadAD itself is re-run every 2000 ms, so both conditions
            // are checked again each time. Example: init finishes 5 s in with a 3 s delay set,
            // giving retries at 2, 4 and 6 s, then a dispatch about 3 s later.
            if (baseInitAgent != null && !baseInitAgent.finished) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        loadAD(request);
                    }
                };
                delay = 2000L;
            } else {
                // This calls dispatchAd directly rather than loadAD. Because delayLoadAdTime is
                // never cleared, re-entering loadAD would reschedule the request forever.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        dispatchAd(adType, request);
                    }
                };
                // The multiplication is done in int and then widened to long; for example, 3 gives
                // 3000 ms.
                delay = delayLoadAdTime * 1000;
            }
            MainThread2.runDelayed(runnable, delay);
            // The return keeps the request from also being dispatched right away below.
            return;
        }

        dispatchAd(adType, request);
    }


    //加载并展示广告
    public void loadAndShowAD(AdRequest request) {
    }

    //加载广告源
    public void loadAdSource(ConfigHolder holder) {
        // The field is copied to a local so the null check and the calls use the same object.
        // Dispatch only happens while the init agent exists and is unfinished.
        BaseHandler baseHandler = baseInitAgent;
        if (baseHandler != null && !baseHandler.finished) {
            // Both listener callbacks are empty, so the outcome is not acted on here. loadAD later
            // reads the agent's finished flag instead.
            baseHandler.dispatch(holder, new BaseHandler.Listener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * The default returns null; subclasses that support native ads override it.
     */
    public AdInfo3 getNativeAd(AdRequest request) {
        return null;
    }


    //关闭广告
    public void closeAD(AdRequest request) {
        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 88) + request.getType());
        final String adType = request.getType();
        // This uses a separate set of type strings from dispatchAd. Only banner, interstitial,
        // splash, reward video and full-screen can be closed, and closeSplash takes no request.
        if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 140))) {
            if (baseBannerAgent != null)
                baseBannerAgent.closeBanner(request);
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 93))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.closeInterstitial(request);
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 94))) {
            if (baseSplashAgent != null)
                baseSplashAgent.closeSplash();
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 197))) {
            if (baseRewardVideoAgent != null)
                baseRewardVideoAgent.closeRewardVideo(request);
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 8))) {
            if (baseIntersitialAgent != null)
                baseIntersitialAgent.closeFullScreen(request);
        } else {
            request.onError("", StringDecoder.decodeString(new byte[]{}, 159));
        }
    }

    //打开广告
    public void openAD(AdRequest request, ActivityHost actHost) {
        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 165) + request.getType());
        final String adType = request.getType();
        // A match on this first type does nothing and is not reported as an error.
        if (adType.equals(StringDecoder.decodeString(new byte[]{}, 240))) {
            //此类型无需在此打开
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 39))) {
            // Only the banner and splash branches pass actHost on to their agents.
            if (baseBannerAgent != null) {
                baseBannerAgent.showBanner(request, actHost);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 155))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.showInterstitial(request);
            }
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 231))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.showSplash(request, actHost);
            }
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 171))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.showRewardVideo(request);
            }
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 203))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.showFullScreen(request);
            }
        } else {
            request.onError("", NativeStringDecoder.decodeString(new byte[]{}, 164));
        }
    }

    //打开启动页广告
    public void openSplash(String slotid, String appid, String secureid, String customid) {
        if (baseSplashAgent != null) {
            // The splash agent is handed the init agent before opening, so it can see the
            // platform's init state.
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.openSplash(slotid, appid, secureid, customid);
        } else {
            // With no splash agent, the call is only logged; no callback is made.
            LogHelper.logTagged(TAG, NativeStringDecoder.decodeString(new byte[]{}, 145));
        }
    }

    //清除超时广告
    public void clearTimeOutAd(AdRequest request) {
        LogHelper.logDebug(TAG, StringDecoder.decodeString(new byte[]{}, 39) + request.getType());
        final String adType = request.getType();
        // This stays null when the type has no match, or when the matched agent is unset, so the
        // removeSlot call below is skipped in both cases.
        BaseComponent baseComponent = null;
        // Eight type strings map to the message agent here, covering more variants than dispatchAd
        // routes to it.
        if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 44))
                || adType.equals(StringDecoder.decodeString(new byte[]{}, 188))
                || adType.equals(StringDecoder.decodeString(new byte[]{}, 218))
                || adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 34))
                || adType.equals(StringDecoder.decodeString(new byte[]{}, 79))
                || adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 7))
                || adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 168))
                || adType.equals(StringDecoder.decodeString(new byte[]{}, 43))) {
            baseComponent = baseMsgAgent;
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 108))) {
            baseComponent = baseBannerAgent;
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 120))
                || adType.equals(StringDecoder.decodeString(new byte[]{}, 22))) {
            baseComponent = baseIntersitialAgent;
        } else if (adType.equals(StringDecoder.decodeString(new byte[]{}, 135))) {
            baseComponent = baseSplashAgent;
        } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 87))) {
            baseComponent = baseRewardVideoAgent;
        } else {
            // The error is reported, then the method still reaches the null check below and does
            // nothing more.
            request.onError("", NativeStringDecoder.decodeString(new byte[]{}, 123));
        }
        if (baseComponent != null)
            baseComponent.removeSlot(request.getSlotId());
    }

    /**
     * Lifecycle hooks do nothing by default; subclasses override the ones they need.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * The default returns false.
     */
    public boolean onBackPressed() {
        return false;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    public void setDelayLoadAdTime(int delayLoadAdTime) {
        // There is no validation here; each loadAD call reads the new value.
        this.delayLoadAdTime = delayLoadAdTime;
    }
}
