// Stand-in for the Kuaishou ad SDK's generated adapter registry: which adapter classes read and write each
// model class (binary names; the adapters are the repo's com.kwad.sdk.core.b.a and
// com.kwad.sdk.core.json.adapter classes). A name whose class is not built is passed over.
package com.kwad.sdk.core.response.json;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class JsonAdapterRegistry {
    private static final Map<String, String[]> ADAPTER_NAMES = new HashMap<>();
    private static final Map<Class<?>, List<Object>> ADAPTERS = new ConcurrentHashMap<>();

    private JsonAdapterRegistry() {
    }

    static List<Object> adaptersFor(Class<?> modelClass) {
        List<Object> adapters = ADAPTERS.get(modelClass);
        if (adapters == null) {
            adapters = Collections.emptyList();
            for (Class<?> c = modelClass; c != null && c != BaseJsonParse.class; c = c.getSuperclass()) {
                List<Object> found = create(ADAPTER_NAMES.get(c.getName()));
                if (!found.isEmpty()) {
                    adapters = found;
                    break;
                }
            }
            ADAPTERS.put(modelClass, adapters);
        }
        return adapters;
    }

    private static List<Object> create(String[] names) {
        if (names == null) {
            return Collections.emptyList();
        }
        List<Object> adapters = new ArrayList<>();
        for (String name : names) {
            try {
                Object adapter = Class.forName(name).getDeclaredConstructor().newInstance();
                if (adapter instanceof JsonConverter || adapter instanceof d_2) {
                    adapters.add(adapter);
                }
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // adapter not in this build
            }
        }
        return adapters;
    }

    private static void add(String model, String... adapters) {
        ADAPTER_NAMES.put(model, adapters);
    }

    static {
        add("com.kwad.components.ad.adbit.AdBid", "com.kwad.sdk.core.json.adapter.AdBidJsonParser");
        add("com.kwad.components.ad.feed.monitor.FeedErrorInfo", "com.kwad.sdk.core.json.adapter.FeedErrorInfoJsonParser");
        add("com.kwad.components.ad.feed.monitor.FeedPageInfo", "com.kwad.sdk.core.json.adapter.FeedPageInfoJsonParser");
        add("com.kwad.components.ad.feed.monitor.FeedPageInfo$MaterialInfo", "com.kwad.sdk.core.json.adapter.FeedMaterialParser");
        add("com.kwad.components.ad.feed.monitor.FeedWebViewInfo", "com.kwad.sdk.core.json.adapter.FeedWebViewInfoJsonParser");
        add("com.kwad.components.ad.fullscreen.config.FullscreenInfo", "com.kwad.sdk.core.json.adapter.FullscreenInfoParser");
        add("com.kwad.components.ad.h.a.a.b.a_2", "com.kwad.sdk.core.b.a.kc");
        add("com.kwad.components.ad.interstitial.dailycount.InterstitialDailyCounter", "com.kwad.sdk.core.json.adapter.InterstitialStyleInfoParser");
        add("com.kwad.components.ad.interstitial.report.InterstitialReportInfo", "com.kwad.sdk.core.json.adapter.InterstitialReportInfoParser");
        add("com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo", "com.kwad.sdk.core.json.adapter.InterstitialRealTimeInfoParser");
        add("com.kwad.components.ad.interstitial.showcount.InterstitialDualCounter", "com.kwad.sdk.core.json.adapter.InterstitialTemplateInfoParser");
        add("com.kwad.components.ad.interstitial.showcount.InterstitialShowCounter", "com.kwad.sdk.core.json.adapter.InterstitialAdInfoParser");
        add("com.kwad.components.ad.reward.RewardAdInfo$RewardCardInfo", "com.kwad.sdk.core.json.adapter.RewardCardConverter");
        add("com.kwad.components.ad.reward.bridge.BoolResultHandler$BoolResult", "com.kwad.sdk.core.json.adapter.RewardFlagConverter");
        add("com.kwad.components.ad.reward.bridge.DialogSender$DialogData", "com.kwad.sdk.core.json.adapter.NamedModelJsonParser");
        add("com.kwad.components.ad.reward.bridge.PageOpener$PageOpenData", "com.kwad.sdk.core.json.adapter.RewardJsonParser");
        add("com.kwad.components.ad.reward.bridge.StatusSender$StatusData", "com.kwad.sdk.core.json.adapter.RewardStatusInfoConverter");
        add("com.kwad.components.ad.reward.c.e.a_2", "com.kwad.sdk.core.json.adapter.RewardInfoConverter");
        add("com.kwad.components.ad.reward.check.RewardCheckMonitorInfo", "com.kwad.sdk.core.json.adapter.RewardCheckMonitorInfoJsonParser");
        add("com.kwad.components.ad.reward.frame.RewardFrameInfo", "com.kwad.sdk.core.json.adapter.RewardFrameInfoJsonParser");
        add("com.kwad.components.ad.reward.model.RewardInfo", "com.kwad.sdk.core.json.adapter.RewardInfoParser");
        add("com.kwad.components.ad.reward.model.RewardModel", "com.kwad.sdk.core.json.adapter.RewardModelJsonParser");
        add("com.kwad.components.ad.reward.monitor.RewardMonitorInfo", "com.kwad.sdk.core.json.adapter.RewardMonitorJsonParser");
        add("com.kwad.components.ad.reward.monitor.RewardWebViewInfo", "com.kwad.sdk.core.json.adapter.RewardWebViewInfoParser");
        add("com.kwad.components.ad.reward.timing.RewardTimeInfo", "com.kwad.sdk.core.json.adapter.RewardTimeInfoJsonParser");
        add("com.kwad.components.ad.splashscreen.SplashPreloadManager$PreLoadItem", "com.kwad.sdk.core.json.adapter.PreLoadItemJsonParser");
        add("com.kwad.components.ad.splashscreen.local.SplashLocalInfo", "com.kwad.sdk.core.json.adapter.SplashLocalInfoJsonParser");
        add("com.kwad.components.ad.splashscreen.local.SplashSkipViewModel", "com.kwad.sdk.core.json.adapter.SplashSkipViewModelJsonParser");
        add("com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo", "com.kwad.sdk.core.json.adapter.SplashMonitorInfoConverter");
        add("com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo", "com.kwad.sdk.core.json.adapter.SplashWebMonitorInfoJson");
        add("com.kwad.components.core.common.model.ExtraInfo", "com.kwad.sdk.core.json.adapter.ExtraInfoJsonAdapter");
        add("com.kwad.components.core.n.c.b", "com.kwad.sdk.core.b.a.gz");
        add("com.kwad.components.core.page.model.AdStyleInfo", "com.kwad.sdk.core.json.adapter.AdStyleParser");
        add("com.kwad.components.core.playback.AdPlayConfigInfo", "com.kwad.sdk.core.json.adapter.AdPlayConfigInfoParser");
        add("com.kwad.components.core.request.model.StreamRequest$StreamInfo", "com.kwad.sdk.core.json.adapter.StreamModelJsonParser");
        add("com.kwad.components.core.video.report.model.VideoResultInfo", "com.kwad.sdk.core.json.adapter.VideoResultJsonParser");
        add("com.kwad.components.core.video.report.model.VideoStatsInfo", "com.kwad.sdk.core.json.adapter.VideoStatsJsonParser");
        add("com.kwad.components.core.webview.a.a_2$b", "com.kwad.sdk.core.b.a.de");
        add("com.kwad.components.core.webview.a.b", "com.kwad.sdk.core.b.a.ha");
        add("com.kwad.components.core.webview.a.c", "com.kwad.sdk.core.b.a.hc");
        add("com.kwad.components.core.webview.jsbridge.model.PageLinkInfo", "com.kwad.sdk.core.json.adapter.PageLinkJsonParser");
        add("com.kwad.components.core.webview.jshandler.AppInfoHandler$AppInfo", "com.kwad.sdk.core.json.adapter.AppInfoJson");
        add("com.kwad.components.core.webview.jshandler.AppInfoHandler$AppPackageInfo", "com.kwad.sdk.core.json.adapter.AppPackageInfoJsonAdapter");
        add("com.kwad.components.core.webview.jshandler.AppInfoHandler$ScriptResultInfo", "com.kwad.sdk.core.json.adapter.ScriptResultJson");
        add("com.kwad.components.core.webview.jshandler.AppPackageHandler$AppPackageInfo", "com.kwad.sdk.core.json.adapter.AppPackageInfoJson");
        add("com.kwad.components.core.webview.jshandler.CreativeHandler$CreativeInfo", "com.kwad.sdk.core.json.adapter.CreativeIdSerializer");
        add("com.kwad.components.core.webview.jshandler.DeviceInfoHandler$DeviceInfo", "com.kwad.sdk.core.json.adapter.DeviceInfoParser");
        add("com.kwad.components.core.webview.jshandler.DownloadProgressHandler$ProgressData", "com.kwad.sdk.core.json.adapter.DownloadProgressParser");
        add("com.kwad.components.core.webview.jshandler.DownloadProgressHandler$TextData", "com.kwad.sdk.core.json.adapter.JsTextParser");
        add("com.kwad.components.core.webview.jshandler.JsCallResultHandler$JsCallResult", "com.kwad.sdk.core.json.adapter.JsCallResultParser");
        add("com.kwad.components.core.webview.jshandler.JsDataHandler$JsData", "com.kwad.sdk.core.json.adapter.JsDataSerializer");
        add("com.kwad.components.core.webview.jshandler.JsParamsHandler$JsParams", "com.kwad.sdk.core.json.adapter.JsParamsParser");
        add("com.kwad.components.core.webview.jshandler.JsStatusHandler$StatusData", "com.kwad.sdk.core.json.adapter.JsStatusParser");
        add("com.kwad.components.core.webview.jshandler.KeyValueHandler$KeyValueInfo", "com.kwad.sdk.core.json.adapter.KeyValueInfoJson");
        add("com.kwad.components.core.webview.jshandler.ParamHandler$ParamData", "com.kwad.sdk.core.json.adapter.ParamJsonParser");
        add("com.kwad.components.core.webview.jshandler.PlayableExtraHandler$ExtraInfo", "com.kwad.sdk.core.json.adapter.PlayableExtraParser");
        add("com.kwad.components.core.webview.jshandler.StatusHandler$StatusData", "com.kwad.sdk.core.json.adapter.StatusJsonParser");
        add("com.kwad.components.core.webview.jshandler.StatusHandler$StatusModel", "com.kwad.sdk.core.json.adapter.StatusModelJsonParser");
        add("com.kwad.components.core.webview.jshandler.StatusHandler$StatusResult", "com.kwad.sdk.core.json.adapter.StatusResultParser");
        add("com.kwad.components.core.webview.jshandler.ToastHandler$ToastParams", "com.kwad.sdk.core.json.adapter.ToastMessageParser");
        add("com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener$AdLiveItemShopInfo", "com.kwad.sdk.core.json.adapter.LiveItemShopInfoConverter");
        add("com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler$VideoPosition", "com.kwad.sdk.core.json.adapter.VideoPositionJsonParser");
        add("com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler$VideoPosition$KSAdJSCornerModel", "com.kwad.sdk.core.json.adapter.CornerModelParser");
        add("com.kwad.components.core.webview.jshandler.WebViewJsHandler$ErrorInfo", "com.kwad.sdk.core.json.adapter.WebViewErrorInfoConverter");
        add("com.kwad.components.core.webview.jshandler.WebViewJsHandler$JsWebViewInfo", "com.kwad.sdk.core.json.adapter.JsWebViewInfoAdapter");
        add("com.kwad.components.core.webview.jshandler.WebViewParamsHandler$WebViewParams", "com.kwad.sdk.core.json.adapter.WebViewParamsJsonParser");
        add("com.kwad.components.core.webview.jshandler.adinfo.JsAdInfo", "com.kwad.sdk.core.json.adapter.JsAdInfoParser");
        add("com.kwad.components.core.webview.jshandler.app.PackageNameModel", "com.kwad.sdk.core.json.adapter.PackageNameJsonParser");
        add("com.kwad.components.core.webview.jshandler.bc.a_2", "com.kwad.sdk.core.b.a.er");
        add("com.kwad.components.core.webview.jshandler.d.a_2", "com.kwad.sdk.core.b.a.ef");
        add("com.kwad.components.core.webview.jshandler.e.a_2", "com.kwad.sdk.core.b.a.eg");
        add("com.kwad.components.core.webview.jshandler.f.a_2", "com.kwad.sdk.core.b.a.eh");
        add("com.kwad.components.core.webview.jshandler.g.a_2", "com.kwad.sdk.core.b.a.ei");
        add("com.kwad.components.core.webview.jshandler.h.a_2", "com.kwad.sdk.core.b.a.ej");
        add("com.kwad.components.core.webview.jshandler.h.b", "com.kwad.sdk.core.b.a.ek");
        add("com.kwad.components.core.webview.jshandler.live.LiveStatusInfo", "com.kwad.sdk.core.json.adapter.LiveStatusInfoParser");
        add("com.kwad.components.core.webview.jshandler.pair.IntPair", "com.kwad.sdk.core.json.adapter.IntPairJsonParser");
        add("com.kwad.components.core.webview.tachikoma.b.n", "com.kwad.sdk.core.b.a.hb");
        add("com.kwad.components.core.webview.tachikoma.b.o", "com.kwad.sdk.core.b.a.hf");
        add("com.kwad.components.core.webview.tachikoma.bridge.AppExtraHandler$AppExtraData", "com.kwad.sdk.core.json.adapter.AppExtraParser");
        add("com.kwad.components.core.webview.tachikoma.bridge.NativeStateHandler$NativeState", "com.kwad.sdk.core.json.adapter.NativeStateJson");
        add("com.kwad.components.core.webview.tachikoma.bridge.TachikomaBridgeHandler$TachikomaResult", "com.kwad.sdk.core.json.adapter.TachikomaResultJsonParser");
        add("com.kwad.components.core.webview.tachikoma.config.TachikomaFlagConfig", "com.kwad.sdk.core.json.adapter.TachikomaFlagConfigJsonParser");
        add("com.kwad.components.core.webview.tachikoma.config.TachikomaIntConfig", "com.kwad.sdk.core.json.adapter.TachikomaIntConfigJsonParser");
        add("com.kwad.components.core.webview.tachikoma.data.MessageOptions", "com.kwad.sdk.core.json.adapter.MessageJsonParser");
        add("com.kwad.components.core.webview.tachikoma.data.TachikomaOptions", "com.kwad.sdk.core.json.adapter.TachikomaJsonParser");
        add("com.kwad.components.core.webview.tachikoma.data.TemplateOptions", "com.kwad.sdk.core.json.adapter.TemplateJsonParser");
        add("com.kwad.components.core.webview.tachikoma.model.ActionInfo", "com.kwad.sdk.core.json.adapter.ActionInfoConverter");
        add("com.kwad.components.core.webview.tachikoma.model.CounterInfo", "com.kwad.sdk.core.json.adapter.CounterInfoConverter");
        add("com.kwad.components.core.webview.tachikoma.model.RewardTimeInfo", "com.kwad.sdk.core.json.adapter.RewardTimeSerializer");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaConfigInfo", "com.kwad.sdk.core.json.adapter.TachikomaConfigInfoJsonAdapter");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaData", "com.kwad.sdk.core.json.adapter.TachikomaDataParser");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaFlags", "com.kwad.sdk.core.json.adapter.TachikomaFlagParser");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaInfo", "com.kwad.sdk.core.json.adapter.TachikomaInfoConverter", "com.kwad.sdk.core.json.adapter.TachikomaInfoJsonParser", "com.kwad.sdk.core.json.adapter.TachikomaInfoParser");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaPage", "com.kwad.sdk.core.json.adapter.TachikomaPageJsonCodec");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaPageInfo", "com.kwad.sdk.core.json.adapter.TachikomaPageInfoParser");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaPreloadInfo", "com.kwad.sdk.core.json.adapter.TachikomaPreloadInfoJsonAdapter");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaResultInfo", "com.kwad.sdk.core.json.adapter.TachikomaResultJsonParser2");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaState", "com.kwad.sdk.core.json.adapter.TachikomaStateJsonParser");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaStringModel", "com.kwad.sdk.core.json.adapter.TachikomaStringParser");
        add("com.kwad.components.core.webview.tachikoma.model.TachikomaViewInfo", "com.kwad.sdk.core.json.adapter.TachikomaViewInfoParser");
        add("com.kwad.components.core.webview.tachikoma.model.ViewState", "com.kwad.sdk.core.json.adapter.ViewStateJson");
        add("com.kwad.sdk.commercial.action.CommercialAdInfo", "com.kwad.sdk.core.json.adapter.CommercialAdInfoParser");
        add("com.kwad.sdk.commercial.ad.CommercialPageExtInfo", "com.kwad.sdk.core.json.adapter.CommercialPageExtInfoParser");
        add("com.kwad.sdk.commercial.ad.CommercialPageInfo", "com.kwad.sdk.core.json.adapter.CommercialPageInfoParser");
        add("com.kwad.sdk.commercial.event.DownloadInfo", "com.kwad.sdk.core.json.adapter.DownloadInfoJson");
        add("com.kwad.sdk.commercial.extra.CommercialEvent", "com.kwad.sdk.core.json.adapter.CommercialEventJsonAdapter");
        add("com.kwad.sdk.commercial.g.b", "com.kwad.sdk.core.b.a.eq");
        add("com.kwad.sdk.commercial.j.a_2$a_3", "com.kwad.sdk.core.b.a.ke");
        add("com.kwad.sdk.commercial.model.CommercialInfo", "com.kwad.sdk.core.json.adapter.CommercialInfoParser");
        add("com.kwad.sdk.commercial.model.CommercialStatusInfo", "com.kwad.sdk.core.json.adapter.CommercialStatusParser");
        add("com.kwad.sdk.commercial.model.HybridLoadMsg", "com.kwad.sdk.core.json.adapter.HybridLoadMsgJsonParser");
        add("com.kwad.sdk.commercial.model.SDKInitMsg", "com.kwad.sdk.core.json.adapter.SdkInitMsgParser");
        add("com.kwad.sdk.commercial.model.WebCloseStatus", "com.kwad.sdk.core.json.adapter.WebCloseStatusJsonParser");
        add("com.kwad.sdk.commercial.model.WebViewCommercialMsg", "com.kwad.sdk.core.json.adapter.WebViewCommercialMsgJsonParser");
        add("com.kwad.sdk.commercial.model.WebViewLoadMsg", "com.kwad.sdk.core.json.adapter.WebViewLoadMsgJsonParser");
        add("com.kwad.sdk.commercial.report.ReportInfo", "com.kwad.sdk.core.json.adapter.ReportInfoJson");
        add("com.kwad.sdk.commercial.smallApp.SmallAppInfo", "com.kwad.sdk.core.json.adapter.SmallAppInfoParser");
        add("com.kwad.sdk.commercial.template.CommercialInfo", "com.kwad.sdk.core.json.adapter.CommercialInfoConverter");
        add("com.kwad.sdk.core.adlog.AdLogInfo$AdLogExtra", "com.kwad.sdk.core.json.adapter.AdLogInfoParser2");
        add("com.kwad.sdk.core.adlog.c_2$a_2", "com.kwad.sdk.core.json.adapter.ResultInfoConverter");
        add("com.kwad.sdk.core.adlog.model.AdLogInfo", "com.kwad.sdk.core.json.adapter.AdLogInfoParser");
        add("com.kwad.sdk.core.adlog.report.AdLogDetailInfo", "com.kwad.sdk.core.json.adapter.AdLogDetailAdapter");
        add("com.kwad.sdk.core.adlog.report.AdLogStatusInfo", "com.kwad.sdk.core.json.adapter.AdLogStatusAdapter");
        add("com.kwad.sdk.core.adlog.stats.AdLogCountInfo", "com.kwad.sdk.core.json.adapter.AdLogCountAdapter");
        add("com.kwad.sdk.core.config.item.entry.ConfigEntry", "com.kwad.sdk.core.json.adapter.ConfigItemJsonParser");
        add("com.kwad.sdk.core.download.DownloadParams", "com.kwad.sdk.core.json.adapter.DownloadParamsJson");
        add("com.kwad.sdk.core.imageloader.ImageLoaderInfo", "com.kwad.sdk.core.json.adapter.ImageLoaderInfoJsonParser");
        add("com.kwad.sdk.core.network.i", "com.kwad.sdk.core.b.a.gx");
        add("com.kwad.sdk.core.network.j", "com.kwad.sdk.core.b.a.gy");
        add("com.kwad.sdk.core.report.ReportAction$ReportDetail", "com.kwad.sdk.core.json.adapter.ReportInfoParser");
        add("com.kwad.sdk.core.report.ReportEvent", "com.kwad.sdk.core.json.adapter.ReportJsonConverter");
        add("com.kwad.sdk.core.report.ReportInfo", "com.kwad.sdk.core.json.adapter.ReportInfoConverter");
        add("com.kwad.sdk.core.report.j", "com.kwad.sdk.core.json.adapter.ReportInfoConverter2");
        add("com.kwad.sdk.core.request.model.AdRequestInfo", "com.kwad.sdk.core.json.adapter.AdRequestInfoParser");
        add("com.kwad.sdk.core.request.model.AdRequestModel", "com.kwad.sdk.core.json.adapter.RequestModelJsonParser");
        add("com.kwad.sdk.core.request.model.ClientRequestInfo", "com.kwad.sdk.core.json.adapter.ClientRequestInfoConverter");
        add("com.kwad.sdk.core.request.model.StatusInfo", "com.kwad.sdk.core.json.adapter.StatusInfoJson");
        add("com.kwad.sdk.core.request.model.StatusInfo$NativeAdRequestInfo", "com.kwad.sdk.core.json.adapter.NativeAdRequestInfoConverter");
        add("com.kwad.sdk.core.request.model.StatusInfo$NativeAdStyleControl", "com.kwad.sdk.core.json.adapter.NativeAdStyleControlConverter");
        add("com.kwad.sdk.core.request.model.StatusInfo$SplashAdInfo", "com.kwad.sdk.core.json.adapter.SplashAdInfoParser");
        add("com.kwad.sdk.core.request.model.StatusInfo$SplashStyleControl", "com.kwad.sdk.core.json.adapter.SplashStyleControlJson");
        add("com.kwad.sdk.core.request.model.ThirdPartyUserInfo", "com.kwad.sdk.core.json.adapter.ThirdPartyUserInfoJsonAdapter");
        add("com.kwad.sdk.core.response.model.AdGlobalConfigInfo", "com.kwad.sdk.core.json.adapter.AdGlobalConfigInfoParser");
        add("com.kwad.sdk.core.response.model.AdGlobalConfigInfo$NeoScanAggregationSceneInfo", "com.kwad.sdk.core.json.adapter.NeoScanAggregationSceneInfoConverter");
        add("com.kwad.sdk.core.response.model.AdInfo", "com.kwad.sdk.core.json.adapter.AdInfoConverter");
        add("com.kwad.sdk.core.response.model.AdInfo$AdAggregateInfo", "com.kwad.sdk.core.b.a.h");
        add("com.kwad.sdk.core.response.model.AdInfo$AdBaseInfo", "com.kwad.sdk.core.json.adapter.AdBaseInfoConverter");
        add("com.kwad.sdk.core.response.model.AdInfo$AdConversionInfo", "com.kwad.sdk.core.json.adapter.AdConversionInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdConversionInfo$DeeplinkItemInfo", "com.kwad.sdk.core.json.adapter.DeeplinkItemInfoConverter");
        add("com.kwad.sdk.core.response.model.AdInfo$AdFeedInfo", "com.kwad.sdk.core.json.adapter.AdFeedInfoParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdInsertScreenInfo", "com.kwad.sdk.core.json.adapter.InsertScreenInfoConverter");
        add("com.kwad.sdk.core.response.model.AdInfo$AdMaterialInfo", "com.kwad.sdk.core.json.adapter.AdMaterialInfoAdapter");
        add("com.kwad.sdk.core.response.model.AdInfo$AdMaterialInfo$MaterialFeature", "com.kwad.sdk.core.json.adapter.MaterialFeatureParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdPreloadInfo", "com.kwad.sdk.core.json.adapter.AdPreloadInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdRewardInfo", "com.kwad.sdk.core.json.adapter.AdRewardInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdShowVideoH5Info", "com.kwad.sdk.core.json.adapter.AdShowVideoH5InfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdSplashInfo", "com.kwad.sdk.core.json.adapter.SplashInfoParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdStyleConfInfo", "com.kwad.sdk.core.json.adapter.AdStyleConfInfoParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdTrackInfo", "com.kwad.sdk.core.json.adapter.AdTrackInfoParser");
        add("com.kwad.sdk.core.response.model.AdInfo$AdvertiserInfo", "com.kwad.sdk.core.json.adapter.AdvertiserInfoParser");
        add("com.kwad.sdk.core.response.model.AdInfo$CallBackStrategyInfo", "com.kwad.sdk.core.json.adapter.CallBackStrategyInfoParser");
        add("com.kwad.sdk.core.response.model.AdInfo$ComplianceInfo", "com.kwad.sdk.core.json.adapter.ComplianceInfoConverter");
        add("com.kwad.sdk.core.response.model.AdInfo$CutRuleInfo", "com.kwad.sdk.core.json.adapter.CutRuleInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdInfo$DownloadSafeInfo", "com.kwad.sdk.core.b.a.dd");
        add("com.kwad.sdk.core.response.model.AdInfo$FullScreenVideoInfo", "com.kwad.sdk.core.b.a.ed");
        add("com.kwad.sdk.core.response.model.AdInfo$H5Config", "com.kwad.sdk.core.json.adapter.H5ConfigSerializer");
        add("com.kwad.sdk.core.response.model.AdInfo$MaterialSize", "com.kwad.sdk.core.json.adapter.MaterialSizeParser");
        add("com.kwad.sdk.core.response.model.AdInfo$NativeAdInfo", "com.kwad.sdk.core.json.adapter.NativeAdInfoShakeConverter");
        add("com.kwad.sdk.core.response.model.AdInfo$NativeAdShakeInfo", "com.kwad.sdk.core.json.adapter.NativeAdShakeInfoConverter");
        add("com.kwad.sdk.core.response.model.AdInfo$PlayableStyleInfo", "com.kwad.sdk.core.json.adapter.PlayableStyleParser");
        add("com.kwad.sdk.core.response.model.AdInfo$SmallAppJumpInfo", "com.kwad.sdk.core.json.adapter.SmallAppJumpInfoParser");
        add("com.kwad.sdk.core.response.model.AdInfo$UnDownloadConf", "com.kwad.sdk.core.b.a.kg");
        add("com.kwad.sdk.core.response.model.AdInfo$UnDownloadRegionConf", "com.kwad.sdk.core.b.a.kh");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo", "com.kwad.sdk.core.json.adapter.AdMatrixInfoAdapter");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$ActionBarInfoNew", "com.kwad.sdk.core.json.adapter.ActionBarInfoNewParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$ActivityMiddlePageInfo", "com.kwad.sdk.core.json.adapter.ActivityMiddlePageInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$AdDataV2", "com.kwad.sdk.core.json.adapter.AdMatrixInfoConverter");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$AdInteractionInfo", "com.kwad.sdk.core.json.adapter.InteractionInfoConverter");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$AggregationCardInfo", "com.kwad.sdk.core.json.adapter.AggregationCardInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$BaseMatrixTemplate", "com.kwad.sdk.core.json.adapter.MatrixTemplateJsonAdapter");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$BottomBannerInfo", "com.kwad.sdk.core.json.adapter.BottomBannerInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$CycleAggregateInfo", "com.kwad.sdk.core.json.adapter.CycleAggregateInfoConverter");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$DownloadTexts", "com.kwad.sdk.core.b.a.df");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$EndCardInfo", "com.kwad.sdk.core.b.a.dh");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$FeedInfo", "com.kwad.sdk.core.json.adapter.FeedMatrixInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$FullScreenInfo", "com.kwad.sdk.core.b.a.ec");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$InstalledActivateInfo", "com.kwad.sdk.core.json.adapter.InstalledActivateInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$InterstitialCardInfo", "com.kwad.sdk.core.json.adapter.InterstitialCardInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$MatrixTag", "com.kwad.sdk.core.json.adapter.MatrixTagParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$MatrixTemplate", "com.kwad.sdk.core.json.adapter.MatrixTemplateParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$MerchantLiveReservationInfo", "com.kwad.sdk.core.json.adapter.LiveReservationParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$MerchantLiveReservationInfo$LiveReservationPlayEndInfo", "com.kwad.sdk.core.json.adapter.LiveReservationPlayEndInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$NeoVideoInfo", "com.kwad.sdk.core.json.adapter.NeoVideoInfoConverter");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$PreLandingPageTKInfo", "com.kwad.sdk.core.json.adapter.PreLandingPageTkInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$RewardVideoInteractInfo", "com.kwad.sdk.core.json.adapter.RewardVideoInteractInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$RewardVideoTaskInfo", "com.kwad.sdk.core.json.adapter.RewardVideoTaskInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$RewardWebTaskCloseInfo", "com.kwad.sdk.core.json.adapter.RewardWebTaskCloseInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$RotateDegreeInfo", "com.kwad.sdk.core.json.adapter.RotateDegreeInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$RotateInfo", "com.kwad.sdk.core.json.adapter.RotateInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$ShakeInfo", "com.kwad.sdk.core.json.adapter.ShakeInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$SplashActionBarInfo", "com.kwad.sdk.core.json.adapter.SplashActionBarInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$SplashEndCardTKInfo", "com.kwad.sdk.core.json.adapter.SplashEndCardTKInfoParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$SplashInfo", "com.kwad.sdk.core.json.adapter.SplashInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$SplashPlayCardTKInfo", "com.kwad.sdk.core.json.adapter.SplashPlayCardTKInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$SplashSlideInfo", "com.kwad.sdk.core.json.adapter.SplashSlideInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$StyleInfo", "com.kwad.sdk.core.json.adapter.StyleInfoJson");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$Styles", "com.kwad.sdk.core.json.adapter.StylesJson");
        add("com.kwad.sdk.core.response.model.AdMatrixInfo$TemplateData", "com.kwad.sdk.core.json.adapter.TemplateDataParser");
        add("com.kwad.sdk.core.response.model.AdProductInfo", "com.kwad.sdk.core.json.adapter.AdProductInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdProductInfo$SpikeInfo", "com.kwad.sdk.core.json.adapter.SpikeInfoParser");
        add("com.kwad.sdk.core.response.model.AdStatusInfo", "com.kwad.sdk.core.json.adapter.AdStatusInfoParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo", "com.kwad.sdk.core.json.adapter.AdStyleInfoParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$AdBrowseInfo", "com.kwad.sdk.core.json.adapter.AdBrowseInfoParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$ExposeTagInfo", "com.kwad.sdk.core.json.adapter.ExposeTagInfoConverter");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$ExtraDisplayInfo", "com.kwad.sdk.core.json.adapter.ExtraDisplayInfoConverter");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$FeedAdInfo", "com.kwad.sdk.core.json.adapter.FeedAdInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo", "com.kwad.sdk.core.json.adapter.PlayDetailInfoJsonCodec");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$ActionBarInfo", "com.kwad.sdk.core.json.adapter.ActionBarInfoParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$DetailCommonInfo", "com.kwad.sdk.core.json.adapter.DetailCommonInfoConverter");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$DetailTopToolBarInfo", "com.kwad.sdk.core.json.adapter.DetailTopToolBarInfoConverter");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$DetailWebCardInfo", "com.kwad.sdk.core.json.adapter.PlayDetailWebCardInfoParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$DrawAdInfo", "com.kwad.sdk.core.b.a.dg");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$PatchAdInfo", "com.kwad.sdk.core.json.adapter.PatchAdInfoParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$PatchEcInfo", "com.kwad.sdk.core.json.adapter.PatchEcInfoJsonCodec");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayDetailInfo$WidgetAdInfo", "com.kwad.sdk.core.json.adapter.WidgetAdInfoJsonParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayEndInfo", "com.kwad.sdk.core.json.adapter.PlayEndInfoJsonCodec");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayEndInfo$AdWebCardInfo", "com.kwad.sdk.core.json.adapter.AdWebCardInfoParser");
        add("com.kwad.sdk.core.response.model.AdStyleInfo$PlayEndInfo$EndTopToolBarInfo", "com.kwad.sdk.core.json.adapter.EndTopToolBarInfoConverter");
        add("com.kwad.sdk.core.response.model.AdTemplate", "com.kwad.sdk.core.json.adapter.AdTemplateJsonParser");
        add("com.kwad.sdk.core.response.model.AdVideoPreCacheConfig", "com.kwad.sdk.core.json.adapter.AdVideoPreCacheConfigParser");
        add("com.kwad.sdk.core.response.model.CouponInfo", "com.kwad.sdk.core.json.adapter.CouponInfoJsonParser");
        add("com.kwad.sdk.core.response.model.FeedSlideConf", "com.kwad.sdk.core.json.adapter.FeedSlideConfJsonParser");
        add("com.kwad.sdk.core.response.model.HttpDnsInfo", "com.kwad.sdk.core.json.adapter.HttpDnsInfoJsonParser");
        add("com.kwad.sdk.core.response.model.HttpDnsInfo$IpInfo", "com.kwad.sdk.core.json.adapter.IpInfoParser");
        add("com.kwad.sdk.core.response.model.PageInfo", "com.kwad.sdk.core.b.a.hg");
        add("com.kwad.sdk.core.response.model.PhotoInfo", "com.kwad.sdk.core.json.adapter.PhotoInfoJsonCodec");
        add("com.kwad.sdk.core.response.model.PhotoInfo$BaseInfo", "com.kwad.sdk.core.json.adapter.PhotoInfoBaseJsonParser");
        add("com.kwad.sdk.core.response.model.PhotoInfo$VideoInfo", "com.kwad.sdk.core.json.adapter.VideoInfoJsonParser");
        add("com.kwad.sdk.core.response.model.PosInfo", "com.kwad.sdk.core.json.adapter.PosInfoParser");
        add("com.kwad.sdk.core.response.model.SdkConfigData$CouponActiveConfig", "com.kwad.sdk.core.json.adapter.CouponActiveConfigJsonParser");
        add("com.kwad.sdk.core.response.model.SdkConfigData$TemplateConfigMap", "com.kwad.sdk.core.json.adapter.TemplateConfigMapParser");
        add("com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo", "com.kwad.sdk.core.json.adapter.ShopItemInfoParser");
        add("com.kwad.sdk.core.response.model.TemplateConfig", "com.kwad.sdk.core.json.adapter.TemplateConfigParser");
        add("com.kwad.sdk.core.response.model.VideoPlayerStatus", "com.kwad.sdk.core.json.adapter.VideoPlayerStatusJsonParser");
        add("com.kwad.sdk.core.scene.URLPackage", "com.kwad.sdk.core.b.a.kf");
        add("com.kwad.sdk.core.threads.b", "com.kwad.sdk.core.b.a.ka");
        add("com.kwad.sdk.core.threads.d", "com.kwad.sdk.core.b.a.kb");
        add("com.kwad.sdk.core.track.AdTrackLog", "com.kwad.sdk.core.json.adapter.AdTrackLogParser");
        add("com.kwad.sdk.core.webview.bridge.model.WebViewBridgeDetail", "com.kwad.sdk.core.json.adapter.WebViewRectParser");
        add("com.kwad.sdk.core.webview.bridge.model.WebViewBridgeInfo", "com.kwad.sdk.core.json.adapter.WebViewBridgeParser");
        add("com.kwad.sdk.core.webview.d.a_2$a_3", "com.kwad.sdk.core.b.a.ep");
        add("com.kwad.sdk.core.webview.d.b.a_2", "com.kwad.sdk.core.b.a.e");
        add("com.kwad.sdk.core.webview.network.RequestHandler$WebRequest", "com.kwad.sdk.core.json.adapter.WebRequestJsonParser");
        add("com.kwad.sdk.core.webview.response.model.WebViewResponse", "com.kwad.sdk.core.json.adapter.WebViewResponseParser");
        add("com.kwad.sdk.core.webview.response.model.WebViewResponseBody", "com.kwad.sdk.core.json.adapter.SdkInfoJsonParser");
        add("com.kwad.sdk.crash.CrashConfig", "com.kwad.sdk.core.json.adapter.CrashConfigJsonParser");
        add("com.kwad.sdk.crash.model.b", "com.kwad.sdk.core.json.adapter.CrashInfoConverter");
        add("com.kwad.sdk.crash.model.message.AnrReason", "com.kwad.sdk.core.json.adapter.AnrReasonParser");
        add("com.kwad.sdk.crash.online.monitor.a.b", "com.kwad.sdk.core.json.adapter.MonitorInfoConverter");
        add("com.kwad.sdk.crash.online.monitor.block.BlockEvent", "com.kwad.sdk.core.json.adapter.BlockEventJsonAdapter");
        add("com.kwad.sdk.crash.online.monitor.block.BlockEvent$a_2", "com.kwad.sdk.core.b.a.kd");
        add("com.kwad.sdk.crash.online.monitor.block.BlockInfo", "com.kwad.sdk.core.json.adapter.BlockInfoParser");
        add("com.kwad.sdk.crash.online.monitor.model.CrashReport", "com.kwad.sdk.core.json.adapter.CrashInfoParser");
        add("com.kwad.sdk.crash.online.monitor.model.MonitorInfo", "com.kwad.sdk.core.json.adapter.MonitorInfoJsonAdapter");
        add("com.kwad.sdk.feature.model.AdTextConfig", "com.kwad.sdk.core.json.adapter.AdInfoListJsonParser");
        add("com.kwad.sdk.g.a.a_2", "com.kwad.sdk.core.b.a.hd");
        add("com.kwad.sdk.g.a.b", "com.kwad.sdk.core.b.a.he");
        add("com.kwad.sdk.info.model.ConfigInfo", "com.kwad.sdk.core.json.adapter.ConfigInfoParser");
        add("com.kwad.sdk.info.model.VersionInfo", "com.kwad.sdk.core.json.adapter.VersionInfoParser");
        add("com.kwad.sdk.internal.api.AdLabelImpl", "com.kwad.sdk.core.json.adapter.AdLabelConverter");
        add("com.kwad.sdk.internal.api.NativeAdExtraDataImpl", "com.kwad.sdk.core.json.adapter.NativeAdExtraDataConverter");
        add("com.kwad.sdk.internal.api.SceneImpl", "com.kwad.sdk.core.json.adapter.SceneJsonParser");
        add("com.kwad.sdk.internal.api.SplashExtraDataImpl", "com.kwad.sdk.core.json.adapter.SplashExtraDataJsonParser");
        add("com.kwad.sdk.kgeo.KGeoInfo", "com.kwad.sdk.core.json.adapter.GeoInfoParser");
        add("com.kwad.sdk.local.cache.model.CacheInfo", "com.kwad.sdk.core.json.adapter.CacheInfoParser");
        add("com.kwad.sdk.m.b.a.a_2", "com.kwad.sdk.core.b.a.ee");
        add("com.kwad.sdk.model.text.AdText$AdTextInfo", "com.kwad.sdk.core.json.adapter.AdTextInfoJson");
        add("com.kwad.sdk.trace.ResourceCacheConfig", "com.kwad.sdk.core.json.adapter.ResourceCacheConfigJsonParser");
        add("com.kwad.sdk.trace.extra.ExtraInfo", "com.kwad.sdk.core.json.adapter.ExtraInfoParser");
        add("com.kwad.sdk.trace.items.model.ItemListConfig", "com.kwad.sdk.core.json.adapter.ItemListConfigJsonParser");
        add("com.kwad.sdk.trace.model.ExtraInfo$Detail", "com.kwad.sdk.core.json.adapter.NameListInfoParser");
        add("com.kwad.sdk.trace.model.ExtraInfo$ItemInfo", "com.kwad.sdk.core.json.adapter.FieldReplaceInfoParser");
        add("com.kwad.sdk.trace.report.model.NameInfo", "com.kwad.sdk.core.json.adapter.NameInfoJson");
        add("com.kwad.sdk.trace.report.model.NameListInfo", "com.kwad.sdk.core.json.adapter.NameListInfoJson");
        add("com.kwad.sdk.trace.resourcecache.ActivityRule", "com.kwad.sdk.core.json.adapter.TextInfoParser");
        add("com.kwad.sdk.utils.model.IntTriple", "com.kwad.sdk.core.json.adapter.IntTripleParser");
    }
}
