/*
 * Shows full-screen splash ads through the SDK's SplashAD class in two ways. show() inflates a
 * splash layout into an engine container and fetches and shows an ad at once. preloadAd() only
 * fetches, storing each SplashAD in preloadedAds under its request id, and showPreloadedAd() and
 * presentAd() later display it in a host activity. Both paths share the current AdRequest in
 * callback, the adShowing, presented and callbackPending flags, and the layout views. dismiss()
 * closes that request and may report a dismiss event, then clearAdView() releases the layout and
 * cancels the timeout posted on handler.
 */
package ad.fullscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import ads.adapter.base.ActivityHost;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.adconfig.SplashConfig;
import app.asset.loader.LogHelper;
import app.toast.AdViewCleaner;
import app.text.decode.core.impl.StringDecoder;
import app.text.format.builder.DecodedStringBuilder;

/**
 * 广点通开屏广告的实现代码
 */
public class SplashAdManager extends AdBidNotifier
{

    /**
     * Shared instance, created lazily by getInstance(); the constructor also assigns it, so the
     * most recently constructed manager becomes the shared one.
     */
    private static SplashAdManager instance;

    /**
     * Position id of the immediate-show path, set in show() only after both ids pass the empty
     * check; it is sent with events reported while no callback is attached.
     */
    private String posId = "";

    /**
     * True from show() or presentAd() until clearAdView(); dismissRunnable dismisses only while it
     * is true, and dismiss() reports only when it and presented are both true.
     */
    public boolean adShowing = false;
    // 开屏广告是否已展示
    private boolean presented = false;

    /**
     * Request that receives events for the splash on screen; presentAd() replaces it and dismiss()
     * clears it. show() never assigns it, so the immediate path reports through it only if an
     * earlier presentAd() request is still open.
     */
    private AdRequest callback = null;

    /**
     * 预加载的广告容器
     */
    private final SparseArray<SplashAD> preloadedAds = new SparseArray<>();

    // 预加载广告展示后，关闭时需要回调 onPresent
    private boolean callbackPending = false;


    /**
     * Root of the inflated splash layout, kept so presentAd() can detach an earlier one and
     * clearAdView() can release it.
     */
    private RelativeLayout splashLayout;

    /**
     * 开屏页广告的承载容器
     */
    private ViewGroup adContainer;

    /**
     * Returns the shared manager, constructing one on first use.
     */
    public static SplashAdManager getInstance()
    {
        if (instance == null)
        {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public SplashAdManager()
    {
        instance = this;
    }

    /**
     * 显示开屏广告
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public void show(String posid, String appid, String extra)
    {
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 51),
                StringDecoder.decode(new byte[]{}, 3));
        // The SDK is initialised before the id check, so even an empty appid reaches the
        // initializer.
        GdtSdkInitializer.initSdk(appid);
        // Set before validation; on the empty-id branch dismiss() runs clearAdView(), which sets
        // it back to false.
        adShowing = true;
        //appid或posId为空时直接关闭
        if (appid == null || appid.length() == 0 || posid == null || posid.length() == 0)
        {
            // callback here can only be a request left over from presentAd(), since show() itself
            // never sets it.
            if (callback != null)
            {
                callback.onError("", StringDecoder.decode(new byte[]{}, 137));
                callback.onClose();
            }
            dismiss();
        }
        else
        {
            posId = posid;
            // 1. 加载布局文件
            splashLayout = (RelativeLayout) AdEngine.instance().findActivity()
                    .getLayoutInflater().inflate(R.layout.gdt_activity_splash, null);
            // The layout fills the engine container picked by the decoded key.
            AdEngine.instance().getContainer(NativeStringDecoder.decode(new byte[]{}, 20))
                    .addView(splashLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // 2. dimiss 按钮
            adContainer = splashLayout.findViewById(R.id.slc);
            // The optional extra view goes into the ad container before the SDK inserts the ad, so
            // the ad view follows it in child order.
            View extraView = SplashConfig.getInstance().createView(AdEngine.instance().findActivity(), false);
            if (extraView != null)
            {
                adContainer.addView(extraView);
            }

            skipView = splashLayout.findViewById(R.id.sh6);
            // The skip text starts hidden; onADTick still writes the countdown into it.
            skipView.setVisibility(View.INVISIBLE);

            // Fetching and showing happen in one SDK call against the same container that now
            // holds the layout.
            fetchSplash(AdEngine.instance().findActivity(), adContainer, posid);
        }
    }

    /**
     * Passes the preload map to the base class so it can report a lost bid for this request.
     */
    public void notifyLoss(AdRequest request)
    {
        notifyLoss(preloadedAds, request);
    }


    /**
     * 预加载开屏广告，只拉取不展示
     */
    public void preloadAd(final AdRequest request)
    {
        // The SDK object uses the application context and the request's own position id; the
        // listener below captures request, so each preload reports to its own request.
        SplashAD splashAD = new SplashAD(AdEngine.instance().getApplication(),
                request.getPosId(), new SplashADListener()
        {
            @Override
            public void onADDismissed()
            {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 135),
                        NativeStringDecoder.decode(new byte[]{}, 243));

                // callbackPending is set only by onADPresent below; when set, the current callback
                // is marked opened before the splash is torn down and the flag is cleared.
                if (isCallbackPending(SplashAdManager.this))
                {
                    getCallback(SplashAdManager.this).markOpened();
                    setCallbackPending(SplashAdManager.this, false);
                }
                SplashAdManager.getInstance().dismiss();
            }

            @Override
            public void onNoAD(AdError error)
            {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 198),
                        StringDecoder.decode(new byte[]{}, 28) + error.getErrorCode()
                                + NativeStringDecoder.decode(new byte[]{}, 140) + error.getErrorMsg());
                // 这几个错误码直接关闭并回调失败，其余按加载错误处理
                if (error.getErrorCode() == 5012
                        || error.getErrorCode() == 4004
                        || error.getErrorCode() == 4005
                        || error.getErrorCode() == 4015)
                {
                    SplashAdManager.getInstance().dismiss();
                    request.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
                else
                {
                    request.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
            }

            @Override
            public void onADPresent()
            {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 97),
                        NativeStringDecoder.decode(new byte[]{}, 217));
                // Marks that a preloaded splash is on screen so that onADDismissed knows to call
                // markOpened.
                setCallbackPending(SplashAdManager.this, true);
            }

            @Override
            public void onADClicked()
            {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 148),
                        StringDecoder.decode(new byte[]{}, 77));
                request.onClick();
            }

            @Override
            public void onADTick(long aLong)
            {
                StringBuilder builder = new StringBuilder();
                // Builds the countdown text only for the debug log; nothing on screen changes
                // here.
                DecodedStringBuilder.appendLong(new byte[]{}, 43, builder, aLong);
                String message = DecodedStringBuilder.concatEnd(new byte[]{61, 78}, 186, builder);
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 187), message);
            }

            @Override
            public void onADExposure()
            {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 155),
                        StringDecoder.decode(new byte[]{}, 54));
                // Exposure is reported first, then the record stored at load time for this request
                // is flushed.
                request.onExposed();
                EventReporter.flushRecords(request);
            }

            @Override
            public void onADLoaded(long aLong)
            {
                String message = DecodedStringBuilder.concatLong(new byte[]{}, 191, new StringBuilder(), aLong);
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 223), message);
                // Looks up this request's SplashAD by id; it is null once showPreloadedAd() or a
                // loss has removed it.
                SplashAD splashAD = (SplashAD) getPreloadedAds(SplashAdManager.this).get(request.getId());
                if (splashAD != null)
                {
                    String clickUrl = splashAD.getApkInfoUrl();
                    String urlMessage = DecodedStringBuilder.concatString(new byte[]{}, 230, new StringBuilder(), clickUrl);
                    LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 17), urlMessage);
                    // The extra-info value is copied to the request only when it is a non-empty
                    // string.
                    if (splashAD.getExtraInfo() != null && !TextUtils.isEmpty((String) splashAD.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 229))))
                    {
                        request.putExtra(StringDecoder.decode(new byte[]{}, 66), (String) splashAD.getExtraInfo().get(NativeStringDecoder.decode(new byte[]{}, 0)));
                    }
                    // The recorded price is the SDK's eCPM when bidding and the request's
                    // configured eCPM otherwise, turned into a string by the empty concatenation.
                    EventReporter.addRecord(request, clickUrl, (request.isBidding() ? splashAD.getECPM() : request.getEcpm()) + "");
                }
                // onReceived fires before the bidding checks, so a bidding request can receive
                // onReceived and then onError.
                request.onReceived();
                if (request.isBidding())
                {
                    if (splashAD == null)
                    {
                        request.onError("", NativeStringDecoder.decode(new byte[]{}, 164));
                        return;
                    }
                    //注册需要竞价
                    request.setBidCallback(new AdRequest.AdCallback()
                    {
                        @Override
                        public void onWin()
                        {
                            LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 39),
                                    NativeStringDecoder.decode(new byte[]{}, 195));
                            request.onReady();
                        }

                        @Override
                        public void onFail()
                        {
                            LogHelper.logTagged(NativeStringDecoder.decode(new byte[]{}, 85),
                                    NativeStringDecoder.decode(new byte[]{}, 112));
                            SplashAdManager.this.notifyLoss(getPreloadedAds(SplashAdManager.this), request);
                        }

                    });

                    // An eCPM of -1 means the SDK gave no price and ends in an error; otherwise
                    // the price becomes the bid, e.g. getECPM() of 350 sets 350 on the request.
                    if (splashAD.getECPM() != -1)
                    {
                        request.setEcpm(splashAD.getECPM());
                    }
                    else
                    {
                        request.onError("", NativeStringDecoder.decode(new byte[]{}, 206));
                    }
                }
                else
                {
                    //直接上报成功
                    request.onReady();
                }
            }
        });

        // Stored before fetching so onADLoaded can find it by request id; a second preload with
        // the same id replaces the first entry.
        getPreloadedAds(this).put(request.getId(), splashAD);
        // Only fetches; nothing appears until showPreloadedAd() passes this object to presentAd().
        splashAD.fetchAdOnly();
    }


    /**
     * 展示已预加载的开屏广告
     */
    public void showPreloadedAd(final AdRequest request, ActivityHost container)
    {
        // Without a host activity there is nowhere to inflate the layout, so the request fails at
        // once.
        if (container == null || container.getActivity() == null)
        {
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 25),
                    NativeStringDecoder.decode(new byte[]{}, 71));
            request.onError("", StringDecoder.decode(new byte[]{}, 90));
            return;
        }

        SplashAD ad = (SplashAD) getPreloadedAds(this).get(request.getId());
        if (ad != null)
        {
            // The ad is presented and the win reported while the entry is still in the map;
            // removing it afterwards makes a second show for the same id take the error branch.
            presentAd(container, ad, request);
            notifyWin(getPreloadedAds(this), request);
            getPreloadedAds(this).remove(request.getId());
        }
        else
        {
            request.onError("", NativeStringDecoder.decode(new byte[]{}, 91));
        }
    }

    /**
     * Displays an already fetched SplashAD in a host activity and makes request the current
     * callback.
     */
    public void presentAd(ActivityHost container, final SplashAD ad, final AdRequest request)
    {
        adShowing = true;
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 112),
                StringDecoder.decode(new byte[]{}, 58));
        // 1. 加载布局文件，移除老版本，关闭老回调
        if (splashLayout != null)
        {
            // Any earlier splash is detached and its request closed first, so at most one splash
            // layout and one open callback belong to the manager.
            ViewGroup parent = (ViewGroup) splashLayout.getParent();
            if (parent != null)
            {
                parent.removeView(splashLayout);
            }
            if (callback != null)
            {
                callback.onClose();
            }
        }
        // From here dismiss() and the ad's dismissal close this request.
        callback = request;
        // 1. 加载布局文件
        splashLayout = (RelativeLayout) container.getActivity()
                .getLayoutInflater().inflate(R.layout.gdt_activity_splash, null);
        // The host decides how the new layout is attached, using the decoded action key.
        container.handleViewAction(splashLayout, StringDecoder.decode(new byte[]{}, 240));

        // 2. dimiss 按钮
        adContainer = splashLayout.findViewById(R.id.slc);
        skipView = splashLayout.findViewById(R.id.sh6);
        skipView.setVisibility(View.INVISIBLE);

        adContainer.setVisibility(View.VISIBLE);
        ViewTreeObserver observer = adContainer.getViewTreeObserver();
        // showAd waits for the first layout pass so the container has its real size; the listener
        // then removes itself so the ad is shown once.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 46),
                        NativeStringDecoder.decode(new byte[]{}, 50) + adContainer.getHeight());

                ad.showAd(adContainer);
                // After 6000 ms dismissRunnable closes the splash unless clearAdView() has removed
                // it or adShowing is already false.
                getHandler(SplashAdManager.this).postDelayed(getDismissRunnable(SplashAdManager.this), 6000);
                // 只需执行一次，移除监听
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Closes and forgets the current request, reports a dismiss for the immediate path when due,
     * then clears the views.
     */
    public void dismiss()
    {
        if (callback != null)
        {
            callback.onClose();
            callback = null;
        }
        // presented is set true only by the immediate path's onADPresent, and setPresented is the
        // only other writer in this class.
        if (presented && adShowing)
        {
            AdRequest.report(StringDecoder.decode(new byte[]{}, 52), AdRequest.Event.DISMISS, posId);
        }
        clearAdView();
    }

    /**
     * Closes the given request and clears the splash views without touching callback or sending
     * the dismiss report.
     */
    public void release(AdRequest request)
    {
        request.onClose();
        getInstance().clearAdView();
    }

    public static boolean isCallbackPending(SplashAdManager splashAdManager)
    {
        return splashAdManager.callbackPending;
    }

    public static boolean setCallbackPending(SplashAdManager splashAdManager, boolean callbackPending)
    {
        splashAdManager.callbackPending = callbackPending;
        return callbackPending;
    }

    public static AdRequest getCallback(SplashAdManager splashAdManager)
    {
        return splashAdManager.callback;
    }

    /**
     * Removing the pending timeout keeps a stale runnable from dismissing a later splash.
     */
    public void clearAdView()
    {
        AdViewCleaner.release(splashLayout);
        splashLayout = null;

        handler.removeCallbacks(dismissRunnable);
        adShowing = false;
    }

    /**
     * 跳过倒计时文本
     */

    private TextView skipView;
    // 展示后超时自动关闭
    private final Runnable dismissRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (adShowing)
            {
                SplashAdManager.this.dismiss();
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the manager must
     * be created on a thread that has one.
     */
    private final Handler handler = new Handler();

    /**
     * Fetches and shows an ad straight into container; each event goes to the current callback
     * when one exists, otherwise it is reported as a generic event for posId.
     */
    private void fetchSplash(final Activity activity, final ViewGroup container, final String posId)
    {
        new SplashAD(activity, posId, new SplashADListener()
        {
            @Override
            public void onADClicked()
            {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 142),
                        NativeStringDecoder.decode(new byte[]{}, 8));
                if (getCallback(SplashAdManager.this) != null)
                {
                    getCallback(SplashAdManager.this).onClick();
                }
                else
                {
                    AdRequest.report(NativeStringDecoder.decode(new byte[]{}, 44), AdRequest.Event.CLICK, getPosId(SplashAdManager.this));
                }
            }

            @Override
            public void onADDismissed()
            {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 140),
                        NativeStringDecoder.decode(new byte[]{}, 104));
                SplashAdManager.this.dismiss();
            }

            @Override
            public void onADExposure()
            {
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 185),
                        NativeStringDecoder.decode(new byte[]{}, 225));
            }

            @Override
            public void onADLoaded(long time)
            {
                String message = DecodedStringBuilder.concatLong(new byte[]{}, 63, new StringBuilder(), time);
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 68), message);
                if (getCallback(SplashAdManager.this) != null)
                {
                    getCallback(SplashAdManager.this).onReceived();
                }
                else
                {
                    // Without a callback both a load and a loaded event are reported for posId.
                    AdRequest.report(StringDecoder.decode(new byte[]{}, 70), AdRequest.Event.LOAD, getPosId(SplashAdManager.this));
                    AdRequest.report(NativeStringDecoder.decode(new byte[]{}, 109), AdRequest.Event.LOADED, getPosId(SplashAdManager.this));
                }

            }

            @Override
            public void onADPresent()
            {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 93),
                        StringDecoder.decode(new byte[]{}, 71));
                if (getCallback(SplashAdManager.this) != null)
                {
                    getCallback(SplashAdManager.this).markOpened();
                }
                else
                {
                    AdRequest.report(NativeStringDecoder.decode(new byte[]{}, 72), AdRequest.Event.PRESENT, getPosId(SplashAdManager.this));
                }
                // Together with adShowing, this lets dismiss() send its dismiss report.
                presented = true;
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onADTick(long l)
            {
                StringBuilder builder = new StringBuilder()
                        .append(StringDecoder.decode(new byte[]{}, 33)).append(l);
                String message = DecodedStringBuilder.concatEnd(new byte[]{}, 162, builder);
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 32), message);
                // Seconds are rounded, e.g. l = 4600 gives 5 and l = 400 gives 0; at 400 the text
                // holds a 0 and 400 % 1000 is below 500, so the splash closes.
                skipView.setText(String.format(NativeStringDecoder.decode(new byte[]{}, 194), Math.round(l / 1000f)));
                if (skipView.getText().toString().contains(String.valueOf(0)) && l % 1000 < 500)
                {
                    // 倒计时归零时自动关闭
                    LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 138),
                            StringDecoder.decode(new byte[]{}, 74));
                    SplashAdManager.this.dismiss();
                }
            }

            @Override
            public void onNoAD(AdError error)
            {
                String message = StringDecoder.decode(new byte[]{}, 21) + error.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, 121) + error.getErrorMsg();
                LogHelper.logDebug(NativeStringDecoder.decode(new byte[]{}, 248), message);
                SplashAdManager.this.dismiss();
                if (getCallback(SplashAdManager.this) != null)
                {
                    getCallback(SplashAdManager.this).onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
                else
                {
                    AdRequest.report(StringDecoder.decode(new byte[]{}, 55), AdRequest.Event.ERROR, getPosId(SplashAdManager.this));
                }
            }
        }, 0).fetchAndShowIn(container);
    }

    /**
     * These static accessors expose private state to the anonymous listeners and runnables above,
     * which pass SplashAdManager.this.
     */
    public static Runnable getDismissRunnable(SplashAdManager splashAdManager)
    {
        return splashAdManager.dismissRunnable;
    }

    public static Handler getHandler(SplashAdManager splashAdManager)
    {
        return splashAdManager.handler;
    }

    public static ViewGroup getAdContainer(SplashAdManager splashAdManager)
    {
        return splashAdManager.adContainer;
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setPresented(SplashAdManager splashAdManager, boolean presented)
    {
        splashAdManager.presented = presented;
        return presented;
    }

    /**
     * Returns the raw SparseArray, so callers cast entries back to SplashAD.
     */
    public static SparseArray getPreloadedAds(SplashAdManager splashAdManager)
    {
        return splashAdManager.preloadedAds;
    }

    public static String getPosId(SplashAdManager splashAdManager)
    {
        return splashAdManager.posId;
    }

    public static TextView getSkipView(SplashAdManager splashAdManager)
    {
        return splashAdManager.skipView;
    }

}
