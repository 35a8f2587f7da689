/*
 * Turns ad requests into on-screen ad controllers and tracks them by request id until they close.
 * loadAd gets a pending record from AdRegistry and picks a controller class from the request's
 * type and kind, with createAdView handling the kind and style choices. It then passes the
 * controller to setupAd, either at once or after a 200 ms main-thread delay. setupAd installs a
 * close listener, stores the controller in activeAdViews and shows it. Closing a controller
 * removes its id from activeAdViews and pendingAds, or clears currentAd when the id is -1;
 * showOpenAd and startAd send ready-made AdInfo2 records down the same setupAd path.
 */
package com.renbezo.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torvelia.ads.AdActivity;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import app.ad.view2.AdInfo3;
import app.ad.view2.AdInfo2;
import app.ads.view2.AdController;
import app.ads.view2.CloseListener;
import ad.nativeview.dual.InterstitialAdView;
import adsdk.ads.core.view.nativeview.NativeImageAd;
import ad.nativeview.dual.NativeVideoAd;
import ad.nativeview.dual.NativeCardAd;
import ad.nativeview.dual.NativeBannerAd;
import adsdk.ads.core.view.DualAdView;
import app.ad.sdk.view.nativeview.ItemBinding;
import ad.sdk.view.nativeview.dual.ActionTarget;
import ad.nativeview.dual.NativeAdView2;
import ad.nativeview.dual.PopupAdView;
import adsdk.ads.core.adapter.AdRegistry;
import ads.adapter.base.AdRequest;
import ads.adapter.base.ActivityHost;
import app.asset.loader.MainThread2;
import app.asset.loader.LogHelper;
import adsdk.text.codec.base.decoder.StringDecoder;
import adsdk.text.format.builder.StringAppender;

public class AdManager {

    /**
     * Tag used for every log line written by loadAd and removePendingAd.
     */
    public String logTag = NativeStringDecoder.decodeString(new byte[]{}, 187);
    /**
     * Pending records keyed by request id; putPendingAd only fills an empty slot with a
     * non-negative id, so the first record for an id wins.
     */
    private SparseArray<AdInfo2> pendingAds = new SparseArray<>();
    /**
     * Controllers being shown, keyed by request id; negative ids are never stored here, so a
     * request with id -1 is tracked only through currentAd.
     */
    private SparseArray<AdController> activeAdViews = new SparseArray<>();
    /**
     * The interstitial opened by showOpenAd; each call closes the previous one before replacing
     * it, and the close listener for id -1 sets it back to null.
     */
    private InterstitialAdView currentAd;

    // Always yields null; the loop only inspects the formats.
    private AdController filterAds(Context context, List<AdRequest> list, List<AdInfo3> list2) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getKind().equals(NativeStringDecoder.decodeString(new byte[]{}, 45))) {
                return null;
            }
        }
        return null;
    }


    /**
     * Shared final step for loadAd, startAd and showOpenAd: wires cleanup to the controller's
     * close event, registers it, then shows it.
     */
    private void setupAd(final AdRequest request, ActivityHost host, AdController adController) {
        adController.setOnCloseListener(new CloseListener() {
            @Override
            public void onClose() {
                // Id -1 never reaches the maps because putAdView skips negative ids, so for that
                // id the only cleanup is dropping currentAd.
                if (request.getId() != -1) {
                    removeAdView(request.getId());
                    removePendingAd(request.getId());
                    return;
                }
                currentAd = null;
            }
        });
        // Registered before showAd so that closeAdView and onAdEvent can already find the
        // controller while it is on screen.
        putAdView(request.getId(), adController);
        if (host != null) {
            adController.showAd(host);
        } else {
            adController.showAd(AdRegistry.getInstance().getAdInfo(request));
        }
    }

    /**
     * Maps the request's kind to a controller class, using the style number to choose among
     * variants; a null result means either no match or that the ad was launched as an activity.
     */
    private AdController createAdView(Context context, AdRequest request, AdInfo3 adInfo3) {
        AdController adController;
        String adFormat = request.getKind();
        int templateId = request.getStyle();
        // 65535 is the char maximum and marks "no kind matched"; it falls through to the default
        // branch and returns null.
        char c = 65535;
        // The hash only narrows the choice; the equals check confirms it, because different
        // strings can share a hash.
        switch (adFormat.hashCode()) {
            case -895866265:
                if (adFormat.equals(NativeStringDecoder.decodeString(new byte[]{}, 75))) {
                    c = 4;
                    break;
                }
                break;
            case -985760068:
                if (adFormat.equals(StringDecoder.decodeString(new byte[]{}, 72))) {
                    c = 3;
                    break;
                }
                break;
            case -1396342996:
                if (adFormat.equals(StringDecoder.decodeString(new byte[]{}, 15))) {
                    c = 2;
                    break;
                }
                break;
            case 3226745:
                if (adFormat.equals(NativeStringDecoder.decodeString(new byte[]{}, 251))) {
                    c = 0;
                    break;
                }
                break;
            case 108417:
                if (adFormat.equals(NativeStringDecoder.decodeString(new byte[]{}, 219))) {
                    c = 1;
                    break;
                }
                break;
            case 112202875:
                if (adFormat.equals(NativeStringDecoder.decodeString(new byte[]{}, 106))) {
                    c = 5;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                adController = new NativeCardAd(context, adInfo3);
                return adController;
            case 1:
                return new NativeAdView2(context, adInfo3);
            case 2:
                int i = 5;
                if (templateId == 5) {
                    return new NativeImageAd(context, adInfo3);
                }
                // Styles 6, 7 and 8 reach the video ad: with style 7, 7 > 5 and 7 < 9, so this
                // test fails. Style 5 was taken above, and styles 4 or 9 fall into the banner.
                if (templateId <= i || templateId >= 9) {
                    return new NativeBannerAd(context, adInfo3);
                }
                return new NativeVideoAd(context, adInfo3);
            case 3:
                switch (templateId) {
                    case 16:
                    case 17:
                    case 18:
                        adController = new ItemBinding(context, adInfo3);
                        return adController;
                    case 27:
                        // Style 27 reads a group key from the request's extras and asks the
                        // registry for every request in that group.
                        String extra = request.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 83));
                        List<AdRequest> adRequestsByGroup = AdRegistry.getInstance().getAdRequestsByGroup(extra);
                        // A non-empty key whose group holds exactly two requests gets one combined
                        // DualAdView; a group of three or more yields null, and a smaller group
                        // falls back to ActionTarget.
                        if (!TextUtils.isEmpty(extra) && adRequestsByGroup.size() == 2) {
                            return new DualAdView(context, extra);
                        }
                        if (adRequestsByGroup == null || adRequestsByGroup.size() >= 2) {
                            return null;
                        }
                        return new ActionTarget(context, adInfo3);
                    default:
                        return new ActionTarget(context, adInfo3);
                }
            case 4:
                return new InterstitialAdView(context, adInfo3);
            case 5:
                // This format is shown in its own activity instead of a view.
                Intent intent = new Intent(context, AdActivity.class);
                // The request id lets the activity look up its ad. NEW_TASK is needed because the
                // context can be the Application rather than an Activity, and Android requires
                // that flag when an Activity is started from a non-Activity context.
                intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 118), request.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Returning null here means a null result is not always a failure; loadAd checks
                // for this case.
                return null;
            default:
                return null;
        }
    }

    /**
     * Static entry point so the delayed Runnable in loadAd can reach the private setupAd.
     */
    public static void dispatchSetup(AdManager adManager, AdRequest adRequest, ActivityHost activityHost, AdController adController) {
        adManager.setupAd(adRequest, activityHost, adController);
    }



    /**
     * Static setter that returns its argument, which allows assignment and use in one expression.
     */
    public static InterstitialAdView setCurrentAd(AdManager adManager, InterstitialAdView interstitialAdView) {
        adManager.currentAd = interstitialAdView;
        return interstitialAdView;
    }

    /**
     * Merges the new request into the copy already registered under the same id, then closes any
     * controller showing that id so the old one does not stay up; the result is false on every
     * path.
     */
    public boolean updateAd(AdRequest adRequest) {
        AdRequest existing = AdRegistry.getInstance().findRequestById(adRequest.getId());
        if (existing != null) {
            existing.update(adRequest);
            AdController adController = activeAdViews.get(adRequest.getId());
            if (adController != null) {
                adController.closeAd();
            }
        }
        return false;
    }

    /**
     * Negative ids are ignored, which keeps id -1 requests out of the map.
     */
    public void putAdView(int i, AdController adController) {
        if (i >= 0) {
            activeAdViews.put(i, adController);
        }
    }

    /**
     * Closes at most one ad: the first pending record whose placement equals the argument and
     * whose id has an active controller. Any exception is logged and not rethrown.
     */
    public void closeAdsOfType(String str) {
        try {
            for (int i = 0; i < pendingAds.size(); i++) {
                AdRequest request = this.pendingAds.valueAt(i).getRequest();
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decodeString(new byte[]{}, 75));
                sb.append(request.getPlacement());
                LogHelper.logTagged(StringDecoder.decodeString(new byte[]{}, 101), sb.toString());
                if (TextUtils.equals(request.getPlacement(), str) && this.activeAdViews.get(request.getId()) != null) {
                    LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{52, 52, 101, 111, 121, 75, 72, 120, 103, 107, 52, 76, 70, 81, 61, 61, 10}, 65), NativeStringDecoder.decodeString(new byte[]{-51, -119, -64, -128, -23, -71, -54, 6, 67, 93, 79, -75, -111, -76, -91, 87, -103, 96, -74, -70, 4, 119, -60, 67, 67, -90, -112, -79, 88, -120, 43, 105, 71, 30, 56, -72}, 111) + request.getId());
                    closeAdView(request.getId());
                    return;
                }
            }
        } catch (Exception e) {
            LogHelper.logDebugError(StringDecoder.decodeString(new byte[]{}, 164), StringDecoder.decodeString(new byte[]{}, 81), e);
        }
    }

    /**
     * Shows an existing record as a NativeCardAd on the shared Application context. Any Throwable,
     * including a failed cast to AdInfo3, is printed and turned into false.
     */
    public boolean startAd(AdInfo2 adInfo3, ActivityHost activityHost) {
        try {
            AdRequest request = adInfo3.getRequest();
            setupAd(request, activityHost, new NativeCardAd(ad.sdk.core.AdManager.sharedInstance().getApplication(), (AdInfo3) adInfo3));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A missing or negative id is silently ignored.
     */
    public void closeAdView(int i) {
        AdController adView = getAdView(i);
        if (adView != null) {
            adView.closeAd();
        }
    }

    public void removeAdView(int i) {
        if (i >= 0) {
            activeAdViews.remove(i);
        }
    }

    public AdController getAdView(int i) {
        if (i < 0) {
            return null;
        }
        return activeAdViews.get(i);
    }

    /**
     * Returns null for negative ids and for ids with no pending record.
     */
    public Object getPendingAd(int i) {
        if (i < 0) {
            return null;
        }
        return pendingAds.get(i);
    }

    public void showOpenAd(AdInfo2 adInfo3) {
        InterstitialAdView interstitialAdView = this.currentAd;
        if (interstitialAdView != null) {
            // The old interstitial is closed first so that two open ads never share the currentAd
            // slot.
            interstitialAdView.closeAd();
        }
        AdRequest request = adInfo3.getRequest();
        this.currentAd = new InterstitialAdView(ad.sdk.core.AdManager.sharedInstance().getApplication(), (AdInfo3) adInfo3);
        // Passes the registry's AdInfo as the host, so the controller is shown against the
        // request's stored info.
        setupAd(request, AdRegistry.getInstance().getAdInfo(request), this.currentAd);
    }

    /**
     * Builds and shows an ad for the request. It returns false if no pending record could be
     * created, the type is unknown, or no controller could be built; each of the last two also
     * reports the error on the request and drops the pending record.
     */
    public boolean loadAd(final AdRequest adRequest, final ActivityHost activityHost) {
        final AdController createAdView;
        LogHelper.logDebug(this.logTag, NativeStringDecoder.decodeString(new byte[]{}, 94) + adRequest.getId());
        final String type = adRequest.getType();
        // The registry creates the pending record; on failure nothing else is created and no error
        // is reported.
        final AdInfo2 pendingAd = AdRegistry.getInstance().createPendingAd(adRequest);
        final Application application = ad.sdk.core.AdManager.sharedInstance().getApplication();
        final AdInfo3 adInfo3 = (AdInfo3) pendingAd;
        final String layoutKey = adRequest.getChannelType();
        if (pendingAd == null) {
            LogHelper.logDebug(this.logTag, StringDecoder.decodeString(new byte[]{}, 255));
            return false;
        }
        char c = 65535;
        // Same hash-then-equals dispatch as createAdView: 0, 1 and 2 pick the three known types,
        // and 65535 means the type is unknown.
        switch (type.hashCode()) {
            case -1643404568:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 138))) {
                    c = 1;
                    break;
                }
                break;
            case 108417:
                if (type.equals(StringDecoder.decodeString(new byte[]{}, 199))) {
                    c = 2;
                    break;
                }
                break;
            case 115328330:
                if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 232))) {
                    c = 0;
                    break;
                }
                break;
        }
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    adRequest.reportError(NativeStringDecoder.decodeString(new byte[]{}, 51), StringDecoder.decodeString(new byte[]{}, 43) + layoutKey);
                    LogHelper.logDebug(this.logTag, StringDecoder.decodeString(new byte[]{}, 157) + layoutKey);
                    removePendingAd(adRequest.getId());
                    return false;
                }
                createAdView = createAdView(application, adRequest, adInfo3);
                // For one kind, a null from createAdView counts as success, and the pending record
                // is kept.
                if (createAdView == null && NativeStringDecoder.decodeString(new byte[]{}, 115).equals(adRequest.getKind())) {
                    return true;
                }
            } else {
                createAdView = new InterstitialAdView(application, adInfo3);
            }
        } else if (adRequest.getKind().equals(NativeStringDecoder.decodeString(new byte[]{}, 169))) {
            createAdView = createAdView(application, adRequest, adInfo3);
        } else {
            // Popup path: copies one extra under a new key before building the view, then sets a
            // second extra afterwards.
            adRequest.putExtra(StringDecoder.decodeString(new byte[]{}, 93), adRequest.getExtra(NativeStringDecoder.decodeString(new byte[]{}, 38)));
            createAdView = new PopupAdView(application, (AdInfo3) pendingAd);
            adRequest.putExtra(StringDecoder.decodeString(new byte[]{}, 37), StringDecoder.decodeString(new byte[]{}, 59));
        }
        // Reached when createAdView found no match or refused a group; the pending record is
        // released so the id can be loaded again.
        if (createAdView == null) {
            adRequest.reportError(NativeStringDecoder.decodeString(new byte[]{}, 33), StringDecoder.decodeString(new byte[]{}, 139));
            LogHelper.logDebug(this.logTag, StringDecoder.decodeString(new byte[]{}, 174));
            removePendingAd(adRequest.getId());
            return false;
        }
        // One channel type is set up right away; all others are set up 200 ms later on the main
        // thread through dispatchSetup.
        if (TextUtils.equals(adRequest.getChannelType(), StringDecoder.decodeString(new byte[]{}, 140))) {
            setupAd(adRequest, activityHost, createAdView);
        } else {
            MainThread2.runDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchSetup(AdManager.this, adRequest, activityHost, createAdView);
                }
            }, 200L);
        }
        return true;
    }

    /**
     * Logs the map size before and after a removal, or logs the id when nothing was stored under
     * it.
     */
    public void removePendingAd(int i) {
        LogHelper.logTagged(this.logTag, NativeStringDecoder.decodeString(new byte[]{}, 128));
        if (this.pendingAds.get(i) != null) {
            String logTag = this.logTag;
            StringBuilder sb = new StringBuilder();
            StringAppender.appendDecoded(new byte[]{}, 193, sb, i);
            sb.append(NativeStringDecoder.decodeString(new byte[]{}, 87));
            sb.append(this.pendingAds.size());
            LogHelper.logTagged(logTag, sb.toString());
            this.pendingAds.remove(i);
            LogHelper.logTagged(this.logTag, NativeStringDecoder.decodeString(new byte[]{}, 49) + this.pendingAds.size());
            return;
        }
        LogHelper.logTagged(this.logTag, NativeStringDecoder.decodeString(new byte[]{}, 229) + i);
    }

    public void putPendingAd(int i, Object obj) {
        if (i >= 0 && this.pendingAds.get(i) == null) {
            this.pendingAds.put(i, (AdInfo2) obj);
        }
    }

    /**
     * Only event code 1, a click, is forwarded to the controller; all other codes are ignored.
     */
    public void onAdEvent(int i, int i2, Object obj) {
        AdController adController = this.activeAdViews.get(i);
        if (i2 == 1) {
            adController.onClick();
        }
    }
}
