/*
 * Shows a full-screen splash built from a native ad. loadAd inflates the splash layout onto the
 * current activity, starts a countdown and requests one ad from the ad SDK. The first ad's image
 * is fetched as a bitmap, shown in the portrait or landscape view, and the ad is bound to the
 * container so the SDK can track exposure and clicks. Every outcome ends in closeAd: countdown
 * finish, countdown tap, no image, image failure or no ad. closeAd reports through adCallback when
 * it is set and then removes the view; without adCallback, events are reported statically with
 * posId.
 */
package ad.fullscreen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.widget.CountDownView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.List;

import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.image.BitmapLoader2;
import app.asset.loader.LogHelper;
import app.toast.AdViewCleaner;
import app.text.builder.util.StringBuilders;
import app.text.codec.impl.strings.StringDecoder;

public class NativeSplashAd {
    private RelativeLayout bgLayout;
    private CountDownView countDownView;
    private ImageView portraitImage;
    private ImageView landscapeImage;
    private String posId;
    private boolean landscape;
    private LinearLayout splashView;
    /**
     * Every constructor call overwrites this, and getInstance only builds a new object while it is
     * null.
     */
    private static NativeSplashAd instance;
    /**
     * Every use checks for null. When it is null, events fall back to AdRequest.report keyed by
     * posId, and SDK errors after binding are dropped.
     */
    private AdRequest adCallback = null;
    /**
     * Set true when loadAd starts and cleared only by destroy, so it spans the time from request
     * to close.
     */
    public boolean loading = false;
    /**
     * Set by the exposure callback and cleared on a valid close. A countdown tap reads it, so a
     * tap before exposure closes as invalid.
     */
    private boolean exposed = false;

    public NativeSplashAd() {
        instance = this;
    }

    public static AdRequest getAdCallback(NativeSplashAd instance) {
        return instance.adCallback;
    }

    private void bindClickListener() {
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap's validity is whether the ad has been exposed. Before exposure this goes
                // down closeAd's error path.
                closeAdFor(NativeSplashAd.this, isExposed(NativeSplashAd.this));
            }
        });
    }

    private void initView(Activity activity) {
        // Read once per inflate; it decides which of the two image views receives the bitmap in
        // showAd.
        landscape = AdViewCleaner.isLandscape(activity);
        splashView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.gdt_native_rendere_splash_vertical, null);
        // The layout is inflated with no parent and laid over the whole activity, with -1
        // (MATCH_PARENT) for both width and height.
        activity.addContentView(splashView, new ViewGroup.LayoutParams(-1, -1));
        
        bgLayout = splashView.findViewById(R.id.tt_native_splash_bg);
        countDownView = splashView.findViewById(R.id.ir9);
        portraitImage = splashView.findViewById(R.id.po0); // 竖版
        landscapeImage = splashView.findViewById(R.id.d2); // 横版
        
        countDownView.setCountDownTimerListener(new CountDownView.CountDownTimerListener() {
            @Override
            public void onFinish() {
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 50));
                // Running the countdown out always counts as a valid close, whether or not the ad
                // was exposed.
                closeAdFor(NativeSplashAd.this, true);
            }
            @Override
            public void onStart() {
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 143));
            }
        });
        // Listeners are rewired on each call because every loadAd inflates a fresh layout and
        // replaces these view fields.
        bindClickListener();
    }

    private void showAd(NativeUnifiedADData nativeUnifiedADData, Bitmap bitmap) {
        // destroy nulls splashView, so a bitmap that arrives after the splash was closed is
        // dropped here instead of being bound to a removed view.
        if (splashView == null) {
            return;
        }
        // start is called again here after the call in loadAd. bringToFront keeps the countdown
        // above the image views that are about to be filled.
        countDownView.start();
        countDownView.bringToFront();
        String tag = NativeStringDecoder.decodeString(new byte[]{}, 197) + landscape;
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 118), tag);
        if (landscape) {
            landscapeImage.setImageBitmap(bitmap);
        } else {
            portraitImage.setImageBitmap(bitmap);
        }
        // INVISIBLE hides the background once the image is set but keeps its space in the layout.
        bgLayout.setVisibility(View.INVISIBLE);
        // The container, both image views and the t9j layout are all passed to the SDK as click
        // targets, so a tap on any of them can reach onADClicked.
        List<View> clickViewList = new ArrayList<>();
        NativeAdContainer nativeAdContainer = splashView.findViewById(R.id.zf5);
        clickViewList.add(nativeAdContainer);
        clickViewList.add(landscapeImage);
        clickViewList.add(portraitImage);
        RelativeLayout vgView = splashView.findViewById(R.id.t9j);
        clickViewList.add(vgView);
        if (adCallback != null) {
            // The callback is marked opened before binding, so the mark comes before any exposure
            // or click event.
            adCallback.markOpened();
        }
        // The ad is bound to the engine's current activity. loadAd took the activity for the
        // layout from this same findActivity call.
        nativeUnifiedADData.bindAdToView(AdEngine.instance().findActivity(), nativeAdContainer, null, clickViewList);
        nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // 曝光
                NativeSplashAd.setExposed(NativeSplashAd.this, true);
                if (adCallback != null) {
                    adCallback.onExposed();
                } else {
                    AdRequest.report(StringDecoder.decode(new byte[]{}, 126), AdRequest.Event.EXPOSED, posId);
                }
            }
            @Override
            public void onADStatusChanged() {
            }
            @Override
            public void onADError(AdError adError) {
                // Errors are forwarded only when a callback exists. Otherwise the splash stays
                // until the countdown ends or is tapped.
                if (adCallback != null) {
                    adCallback.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }
            @Override
            public void onADClicked() {
                // 点击
                if (adCallback != null) {
                    adCallback.onClick();
                } else {
                    AdRequest.report(StringDecoder.decode(new byte[]{}, 208), AdRequest.Event.CLICK, posId);
                }
            }
        });
    }

    public void destroy() {
        // After this, showAd returns early. The countdown and image fields still point at the
        // removed layout until the next initView.
        loading = false;
        AdViewCleaner.removeView(splashView);
        splashView = null;
    }

    /**
     * valid=true marks the ad rendered and resets exposed; false sends onError with an empty code
     * and message. In both cases onClose fires before destroy. Without a callback, only destroy
     * runs.
     */
    private void closeAd(boolean valid) {
        if (adCallback != null) {
            if (valid) {
                adCallback.markRendered();
                exposed = false;
            } else {
                adCallback.onError("", "");
            }
            adCallback.onClose();
        }
        destroy();
    }

    /**
     * The constructor stores itself into instance, so the new object needs no assignment here.
     */
    public static NativeSplashAd getInstance() {
        if (instance == null) {
            new NativeSplashAd();
        }
        return instance;
    }

    public static boolean isExposed(NativeSplashAd instance) {
        return instance.exposed;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setExposed(NativeSplashAd instance, boolean exposed) {
        instance.exposed = exposed;
        return exposed;
    }

    /**
     * These static wrappers let the anonymous listeners reach private methods through an explicit
     * instance.
     */
    public static void closeAdFor(NativeSplashAd instance, boolean valid) {
        instance.closeAd(valid);
    }

    public static void showAdFor(NativeSplashAd instance, NativeUnifiedADData data, Bitmap bitmap) {
        instance.showAd(data, bitmap);
    }

    public static String getPosId(NativeSplashAd instance) {
        return instance.posId;
    }

    /**
     * Order matters. The SDK is initialised with appId and the view inflated before the request is
     * built, and posId is stored before any load callback can report with it.
     */
    public void loadAd(final String posId, String appId, String tag) {
        loading = true;
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 124), NativeStringDecoder.decodeString(new byte[]{}, 223));
        GdtSdkInitializer.initSdk(appId);
        Activity activity = AdEngine.instance().findActivity();
        initView(activity);
        this.posId = posId;
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(AdEngine.instance().getApplication(),
                posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 200), NativeStringDecoder.decodeString(new byte[]{}, 36));
                // Only the first ad is used. A null list, an empty list or a null first entry
                // closes as invalid.
                if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                    AdRequest.report(NativeStringDecoder.decodeString(new byte[]{}, 217), AdRequest.Event.LOADED, posId);
                    final NativeUnifiedADData ad = ads.get(0);
                    String url = null;
                    // Prefers the single image URL, then the first non-null entry of the image
                    // list. With neither, the splash closes as invalid.
                    if (ad.getImgUrl() != null) {
                        url = ad.getImgUrl();
                    } else if (ad.getImgList().size() > 0 && ad.getImgList().get(0) != null) {
                        url = ad.getImgList().get(0);
                    } else {
                        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 38), NativeStringDecoder.decodeString(new byte[]{}, 25));
                        closeAdFor(NativeSplashAd.this, false);
                        return;
                    }
                    BitmapLoader2 loader = new BitmapLoader2();
                    loader.loadDefault(AdEngine.instance().getApplication(), url, new BitmapLoader2.LoadCallback() {
                        @Override
                        public void onLoadSuccess(String url, Bitmap bitmap) {
                            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 24), NativeStringDecoder.decodeString(new byte[]{}, 144));
                            // onReady or the RENDERED report is sent before showAd, so it still
                            // goes out if the splash was already closed and showAd returns early.
                            if (getAdCallback(NativeSplashAd.this) != null) {
                                getAdCallback(NativeSplashAd.this).onReady();
                            } else {
                                AdRequest.report(NativeStringDecoder.decodeString(new byte[]{}, 135), AdRequest.Event.RENDERED, posId);
                            }
                            showAdFor(NativeSplashAd.this, ad, bitmap);
                        }
                        @Override
                        public void onLoadFail(String url, String error) {
                            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 126), NativeStringDecoder.decodeString(new byte[]{}, 72));
                            closeAdFor(NativeSplashAd.this, false);
                        }
                    });
                } else {
                    closeAdFor(NativeSplashAd.this, false);
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                String tag = NativeStringDecoder.decodeString(new byte[]{}, 179)
                        + adError.getErrorCode() + NativeStringDecoder.decodeString(new byte[]{}, 82)
                        + adError.getErrorMsg();
                LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 234), tag);
                if (getAdCallback(NativeSplashAd.this) != null) {
                    // The numeric code is turned into text by appending it to a builder; for
                    // example, code 5004 becomes "5004".
                    getAdCallback(NativeSplashAd.this).onError(StringBuilders.newBuilder("").append(adError.getErrorCode()).toString(), adError.getErrorMsg());
                } else {
                    AdRequest.report(NativeStringDecoder.decodeString(new byte[]{}, 227), AdRequest.Event.ERROR, posId);
                }
                // When a callback exists, closeAd sends its own onError with empty strings after
                // this one, then onClose.
                closeAdFor(NativeSplashAd.this, false);
            }
        });
        // Requests a single ad, which matches onADLoaded using only the first entry.
        unifiedAD.loadData(1);
        // The countdown starts at request time, so it bounds the whole wait for the ad and its
        // image. If it finishes first, the splash closes as valid even though nothing was shown.
        countDownView.start();
        countDownView.bringToFront();
    }
}
