/*
 * Loads reward video ads for a scene. It registers a request with KsAdLoadManager, filters the
 * returned templates, wraps the response in a KsRewardVideoAdControl and reports each stage to
 * RewardLoadMonitor. The listener is told twice: onAdsLoaded once the ad object exists, then
 * onAdsReady once its media is usable, which for video ads waits on VideoCacheHelper. Failures
 * reach the listener's onError on the UI thread.
 */
package com.kwad.components.ad.reward.load;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.ad.reward.KsRewardVideoAdControl;
import com.kwad.components.ad.reward.monitor.RewardCacheMonitor;
import com.kwad.components.ad.reward.monitor.RewardErrorMonitor;
import com.kwad.components.ad.reward.monitor.RewardLoadMonitor;
import com.kwad.components.ad.videocache.VideoCacheHelper;
import com.kwad.components.ad.videocache.VideoCacheListener;
import com.kwad.components.core.component.api.reward.RewardComponent;
import com.kwad.components.core.config.AdConfigManager;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.OnRequestStartListener;
import com.kwad.components.core.request.model.AdLoadRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.action.SceneReporter;
import com.kwad.sdk.components.ComponentsManager;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.log.KsLogger;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ReflectUtils;
import com.kwad.sdk.utils.ReportUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.vg.nativecodec.cUJLUO;

import java.util.ArrayList;
import java.util.List;

import oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo;

public final class RewardAdLoader {

    public static void loadAd(final KsScene ksScene, @NonNull final RewardAdListener rewardAdListener) {
        // Taken before any work so onAdsCreated and onLoadFinish can measure load time.
        // elapsedRealtime keeps counting through sleep and ignores wall clock changes.
        final long startTime = SystemClock.elapsedRealtime();
        final SceneImpl covert = SceneImpl.covert(ksScene);
        SceneReporter.reportScene(covert);
        RewardLoadMonitor.onLoadStart(true, covert.getPosId());
        // This feature flag decides whether the request is marked as a preload.
        final boolean preloadEnabled = AdConfigManager.getInstance().isFeatureEnabled(covert, ooOOOoOo.ooOOOoOo(new byte[]{}, 94));
        // Set before the request is built, so the scene handed to ImpInfo already has style 2.
        covert.setAdStyle(2);
        KsAdLoadManager.getInstance().loadAd(new AdLoadRequest.Builder().setImpInfo(new ImpInfo(covert)).setPreload(preloadEnabled).setRequestStartListener(new OnRequestStartListener() {
            @Override
            @WorkerThread
            public final void onStartRequest() {
                RewardLoadMonitor.onRequestStart(true, covert.posId);
            }
        }).setLoadListener(new AdLoadListener() {
            @Override
            public final void onAdLoaded(@NonNull AdResultData adResultData, boolean isFromCache) {
                final List<KsRewardVideoAd> ads;
                RewardLoadMonitor.onResponse(true, covert.posId);
                List proceedTemplateList = adResultData.getProceedTemplateList();
                final List validTemplates = RewardAdLoader.getValidTemplates(covert, proceedTemplateList);
                // When the filter drops every template, the load fails as DATA_EMPTY and stops
                // before any ad object is created. The response's testErrorMsg is used as the
                // message when it is non-empty.
                if (validTemplates.isEmpty()) {
                    onError(NetworkError.DATA_EMPTY.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.DATA_EMPTY.msg : adResultData.testErrorMsg);
                    ReportUtils.report(cUJLUO.ooOOOoOo(new byte[]{}, 54), cUJLUO.ooOOOoOo(new byte[]{}, 94));
                    return;
                }
                AdVideoPreCacheConfig preCacheConfig = AdResultData.obtainVideoPreCacheConfig(adResultData, ConfigHelper.getVideoPreCacheSetting());
                final List adList = new ArrayList();
                ads = adList;
                AdTemplate adTemplate = (AdTemplate) validTemplates.get(0);
                // One control wraps the whole response, so ads holds exactly one entry. If three
                // templates pass the filter, ads still has 1 entry while the monitors and scene
                // count below receive 3.
                adList.add(new KsRewardVideoAdControl(adResultData));
                RewardCacheMonitor.onAdLoaded(adTemplate, isFromCache, preCacheConfig);
                RewardLoadMonitor.onAdsCreated(true, (AdTemplate) validTemplates.get(0), validTemplates.size(), startTime);
                SceneReporter.reportSceneCount(covert, validTemplates.size());
                // Each listener call has its own try block. A throw from addAds or onAdsLoaded
                // does not skip the reflective call that passes ads.size(), and neither throw
                // escapes the UI task.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        try {
                            KsAdLoadManager.getInstance().addAds(ads);
                            rewardAdListener.onAdsLoaded(adTemplate, ads);
                        } catch (Throwable th) {
                        }
                        try {
                            ReflectUtils.callMethod(rewardAdListener, cUJLUO.ooOOOoOo(new byte[]{}, 132), Integer.valueOf(ads.size()));
                        } catch (Throwable th2) {
                        }
                    }
                });
                try {
                    if (ComponentsManager.getComponent(RewardComponent.class) != null) {
                        ComponentsManager.getComponent(RewardComponent.class);
                        validTemplates.get(0);
                        AdTemplateHelper.getAdInfo((AdTemplate) validTemplates.get(0));
                    }
                } catch (Exception e) {
                }
                // readyAds is shared by the loop and every cache callback. dispatchAds hands this
                // same list object to the listener, so ads added later appear in it.
                final ArrayList readyAds = new ArrayList();
                final AdTemplate firstTemplate = (AdTemplate) validTemplates.get(0);
                RewardLoadMonitor.onCacheStart(true, firstTemplate);
                // Read once so every cache callback and the check after the loop use the same
                // setting.
                final boolean allowWithoutCache = ConfigHelper.isLoadWithoutCacheEnabled();
                boolean dispatched = false;
                for (final KsRewardVideoAd ad : ads) {
                    final AdTemplate template = ((KsRewardVideoAdControl) ad).getAdTemplate();
                    AdInfo adInfo = AdTemplateHelper.getAdInfo(template);
                    // Preview, playable and image ads have no video to download, so they count as
                    // ready at once; every other ad waits on the video cache.
                    if (template.isNativeRewardPreview || AdInfoHelper.isPlayableAd(adInfo) || AdInfoHelper.isImageAd(adInfo)) {
                        // No video to cache, the ad is ready right away
                        readyAds.add(ad);
                        RewardAdLoader.dispatchAds(firstTemplate, rewardAdListener, readyAds);
                        dispatched = true;
                    } else {
                        VideoCacheHelper.cacheVideo(template, true, preCacheConfig, new VideoCacheListener() {
                            @Override
                            public final void onCacheSuccess() {
                                KsLogger.d(cUJLUO.ooOOOoOo(new byte[]{}, 89), cUJLUO.ooOOOoOo(new byte[]{}, 93));
                                readyAds.add(ad);
                                RewardAdLoader.dispatchAds(firstTemplate, rewardAdListener, readyAds);
                            }

                            @Override
                            public final void onCacheFailed() {
                                // With the setting on, a failed cache still dispatches the full
                                // ads list rather than readyAds. With it off, the failure is
                                // silent here.
                                if (allowWithoutCache) {
                                    RewardAdLoader.dispatchAds(firstTemplate, rewardAdListener, ads);
                                }
                            }
                        });
                    }
                }
                KsLogger.d(cUJLUO.ooOOOoOo(new byte[]{}, 194), cUJLUO.ooOOOoOo(new byte[]{}, 190));
                // Checked once, right after the loop, so it sees only the ads marked ready by that
                // point. With allowWithoutCache on, this branch never reports an error.
                if (!allowWithoutCache && !dispatched && readyAds.isEmpty()) {
                    onError(NetworkError.CACHE_FAILED.errorCode, NetworkError.CACHE_FAILED.msg);
                    ReportUtils.report(cUJLUO.ooOOOoOo(new byte[]{}, 48), ooOOOoOo.ooOOOoOo(new byte[]{}, 171));
                    return;
                }
                // Load finish is recorded only on paths that did not report a cache failure.
                RewardLoadMonitor.onLoadFinish(true, (AdTemplate) validTemplates.get(0), validTemplates.size(), startTime);
            }

            @Override
            public final void onError(final int errorCode, final String errorMsg) {
                RewardLoadMonitor.onLoadError(true, errorCode, errorMsg, covert.getPosId());
                // Empty data and network errors still reach the load monitor and the listener, but
                // are left out of the error monitor.
                if (!(errorCode == NetworkError.DATA_EMPTY.errorCode || errorCode == NetworkError.NETWORK_ERROR.errorCode)) {
                    RewardErrorMonitor.reportError(true, errorCode);
                }
                // The listener's onError runs on the UI thread, like onAdsLoaded and onAdsReady.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        KsLogger.d(ooOOOoOo.ooOOOoOo(new byte[]{}, 8), new StringBuilder(ooOOOoOo.ooOOOoOo(new byte[]{}, 144)).append(String.format(cUJLUO.ooOOOoOo(new byte[]{}, 239), new Object[]{Integer.valueOf(errorCode), errorMsg})).toString());
                        rewardAdListener.onError(errorCode, errorMsg);
                    }
                });
            }
        }).build());
    }

    /**
     * Public entry to the filter. It returns a new list and may set mAdScene on the given
     * templates.
     */
    public static List getValidTemplates(SceneImpl sceneImpl, List list) {
        return filterTemplates(sceneImpl, list);
    }

    /**
     * Public entry that queues onAdsReady on the UI thread with the given list.
     */
    public static void dispatchAds(AdTemplate adTemplate, RewardAdListener rewardAdListener, List list) {
        notifyListenerOnUiThread(adTemplate, rewardAdListener, list);
    }

    private static void notifyListenerOnUiThread(final AdTemplate adTemplate, final RewardAdListener rewardAdListener, final List<KsRewardVideoAd> list) {
        ThreadUtils.postOnUiThread(new Task() {
            @Override
            public final void doTask() {
                // The report is sent inside the UI task just before the listener call, so there is
                // one report per dispatch; several cache successes produce several dispatches.
                ReportUtils.report(cUJLUO.ooOOOoOo(new byte[]{}, 21), ooOOOoOo.ooOOOoOo(new byte[]{}, 160));
                rewardAdListener.onAdsReady(adTemplate, list);
            }
        });
    }

    @NonNull
    private static List<AdTemplate> filterTemplates(SceneImpl sceneImpl, List<AdTemplate> list) {
        List<AdTemplate> arrayList = new ArrayList();
        // An empty input gives a new empty list; a null list would throw here.
        if (list.isEmpty()) {
            return arrayList;
        }
        for (AdTemplate adTemplate : list) {
            if (adTemplate != null) {
                // Templates that arrive without a scene take this one, and an existing scene is
                // left as is.
                if (adTemplate.mAdScene == null) {
                    adTemplate.mAdScene = sceneImpl;
                }
                AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
                int materialType = AdInfoHelper.getMaterialType(adInfo);
                if (adTemplate.isNativeRewardPreview) {
                    arrayList.add(adTemplate);
                } else if (AdInfoHelper.isPlayableAd(adInfo)) {
                    arrayList.add(adTemplate);
                } else if (1 != materialType || TextUtils.isEmpty(AdInfoHelper.getVideoUrl(adInfo))) {
                    if (AdInfoHelper.isImageAd(adInfo)) {
                        arrayList.add(adTemplate);
                    }
                } else {
                    arrayList.add(adTemplate);
                }
            }
        }
        return arrayList;
    }
}
