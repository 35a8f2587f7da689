/*
 * Implements the ad callback interface by handing almost every call to static AdController
 * methods, so this object holds little state of its own. release() does the setup: it sets the
 * enabled flag, resets the daily counter, creates a SplashAdManager delegate and registers a
 * splash state listener on the shared AdManager. setKeywords depends on that delegate and does
 * nothing before release() has run.
 */
package ads.splash;

import android.app.Activity;
import android.widget.FrameLayout;

import app.sdk.core.ads.api.model.AdEventListener;
import ad.sdk.core.AdManager;
import app.asset.loader.LogHelper;
import app.ads.base.lifecycle.manager.AdLoadState;
import app.ads.base.lifecycle.manager.AdStage;
import app.util.text.codec.strings.StringDecoder;
import app.startup.StartupManager;
import com.razerdp.annotations.modules.ServiceImpl;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

@ServiceImpl
public class BridgeServiceImpl implements ads.callback.AdManager {
    /**
     * Assigned only in release(); null before then, so getDelegate also returns null until
     * release() is called.
     */
    private SplashAdManager delegate;

    @Override
    public int getStatus(String adUnitId) {
        return AdController.getMaxCount(adUnitId);
    }

    @Override
    public int getAdCount(String adUnitId, String placement) {
        return AdController.resolveAndLogInt(adUnitId, placement);
    }

    @Override
    public void release() {
        // Runs before the check below, which reads AdController.enabled.
        AdController.initEnabledFlag();
        AdController.resetDailyCounterIfNeeded();
        SplashAdManager delegate = new SplashAdManager();
        this.delegate = delegate;
        // The listener reads the delegate field through getDelegate each time it fires, so a later
        // release() call makes it use the newer delegate.
        AdManager.sharedInstance().addSplashListener(new AdManager.StateChangeListener() {
            @Override
            public void onStateChanged(AdStage state, AdLoadState status) {
                // Acts only when both the stage and the load state are READY; every other
                // combination is ignored.
                if (state == AdStage.READY && status == AdLoadState.READY) {
                    String adSubmissionEnabled = StartupManager.getInstanceLazy().decryptValue(NativeStringDecoder.decodeString(new byte[]{}, 47));
                    // The splash ad starts only when the decrypted startup value equals this
                    // decoded string.
                    if (adSubmissionEnabled.equals(StringDecoder.decode(new byte[]{}, 204))) {
                        getDelegate(BridgeServiceImpl.this).initSplashAd();
                    }
                    // Which message is logged depends on AdController.enabled, not on whether
                    // initSplashAd ran just above.
                    LogHelper.logTagged(SplashAdManager.logTag, AdController.enabled ? StringDecoder.decode(new byte[]{}, 230) : NativeStringDecoder.decodeString(new byte[]{}, 188));
                }
            }
        });
        // This start is separate from the listener, so initSplashAd can run here and again later
        // when READY arrives.
        if (AdController.enabled) {
            delegate.initSplashAd();
        }
    }

    @Override
    public int getConfigValue(String adUnitId, String placement) {
        return AdController.resolveIntConfig(adUnitId, placement);
    }

    @Override
    public boolean isEnabled(String adUnitId) {
        return AdController.isSpecialPlacement(adUnitId);
    }

    @Override
    public boolean checkState(boolean force, String adUnitId, String placement) {
        return AdController.shouldShowAd(force, adUnitId, placement);
    }

    @Override
    public void setOption(int option, String value) {
        AdController.reportEvent(option, value);
    }

    @Override
    public void showAdForActivity(WeakReference<Activity> activityRef, int placement, String adUnitId, String format) {
        AdController.scheduleDelayedAction(activityRef, placement, adUnitId, format);
    }

    @Override
    public void reportError(int adType, String adUnitId, String errorMessage) {
        // Uses the same scheduler as showAdForActivity, with no activity and the error text passed
        // in the format position.
        AdController.scheduleDelayedAction(null, adType, adUnitId, errorMessage);
    }

    @Override
    public boolean isReady() {
        return AdController.enabled;
    }

    @Override
    public void onAdEvent(AdEventListener adItem, int placement, String adUnitId, String format) {
        // The callback is stored and registered before the action is scheduled.
        AdController.setPendingCallback(adItem);
        AdController.registerCallback(adItem, placement);
        AdController.scheduleDelayedAction(null, placement, adUnitId, format);
    }

    @Override
    public void clearCache() {
        // Clears nothing else; it only resets the daily counter, as release() also does.
        AdController.resetDailyCounterIfNeeded();
    }

    @Override
    public JSONObject getAdInfo(String adUnitId, boolean isPreview) {
        return AdController.buildConfigJson(adUnitId, isPreview);
    }

    @Override
    public void setKeywords(final List<String> keywords) {
        if (delegate != null) {
            delegate.addIgnoredActivities(keywords);
        }
    }

    @Override
    public void attachBanner(FrameLayout banner) {
        AdController.setLayoutSquare(banner);
    }

    /**
     * Lets the anonymous listener inside release() read the delegate of the enclosing instance.
     */
    public static SplashAdManager getDelegate(BridgeServiceImpl to) {
        return to.delegate;
    }
}
