/*
 * Connects the ad engine's generic requests to the Kuaishou ad SDK, one branch per ad format. init
 * must run first, because it creates the per-format holder objects that every other method reads,
 * and those fields stay null until then. loadAD turns a request's position id into a KsScene and
 * passes the SDK a listener that carries the format's holder and the request. openAD, closeAD and
 * clearTimeOutAd later look up ads in each holder's ads map by request id. For bidding requests,
 * eCPM is passed through RemoteConfig2.scaleDown when it is set as the bid, and through
 * RemoteConfig2.scaleUp when it is reported as a lost exposure.
 */
package com.kuaishou.adapter;

import adsource.kuaishou.agent.impl.ActionTarget;
import adsource.kuaishou.agent.impl.AdItem;
import adsource.kuaishou.agent.impl.AdReporter;
import adsource.kuaishou.agent.impl.AdStatsReporter;
import adsource.kuaishou.agent.impl.AdViewCallback;
import adsource.kuaishou.agent.impl.AppLogger;
import adsource.kuaishou.agent.impl.KsNativeAdAgent;
import adsource.kuaishou.agent.impl.DrawLoadListener;
import app.ads.kuaishou.FullScreenVideoListener;
import app.ads.kuaishou.InterstitialAdHolder;
import adsource.kuaishou.agent.impl.InterstitialLoadListener;
import adsource.kuaishou.agent.impl.NativeLoadListener;
import adsource.kuaishou.agent.impl.PlaceholderStubC;
import app.ads.kuaishou.RewardVideoAdHolder;
import adsource.kuaishou.agent.impl.RewardVideoLoadListener;
import adsource.kuaishou.agent.impl.SharedPrefsStore;
import app.ads.kuaishou.SplashAdListener;
import app.ads.kuaishou.SplashAdLoader;
import app.ads.kuaishou.FullScreenVideoAdLoader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.res.Configuration;

import com.velraria.probe.DeviceInfo;
import com.kwad.components.ad.interstitial.b_2;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.KsGroupAgent;
import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;

import ads.adapter.base.ActivityHost;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import ads.adapter.base.ConfigHolder;
import ads.adapter.base.BaseAdAdapter;
import app.ad.view2.AdInfo3;
import app.config.AdWidthHelper;
import app.config.RemoteConfig2;
import ad.sdk.core.AdManager;
import app.asset.loader.LogHelper;
import app.lib.codec.string.impl.StringDecoder;
import app.lib.text.util.StringBuilders;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method dispatches on AdRequest.getType() with the same two-stage switch: a hash
 * switch picks a candidate, and an equals check confirms it.
 */
public class KuaishouAdapter extends BaseAdAdapter {

  private static final String adapterName = StringDecoder.decodeString(new byte[]{}, 33);
  /**
   * Public and mutable, and used as the tag for nearly every log call in this class, so
   * reassigning it changes all of them.
   */
  public static String TAG = "ad-kuaishou";
  /**
   * The per-format holders are created only in init, and a second init call replaces them all,
   * dropping any ads cached in the old instances.
   */
  private RewardVideoAdHolder ksVideoAgent;
  private FullScreenVideoAdLoader ksPlaqueVideoAgent;
  private InterstitialAdHolder ksPlaqueAgent;
  private AdViewCallback ksMsgModelAgent;
  private PlaceholderStubC ksDrawAgent;
  private SplashAdLoader ksSpalshAgent;
  private KsNativeAdAgent ksMsgNativeAgent;

  /**
   * Sets up AppLogger with the application and the config's tertiary value; loadAD does nothing
   * unless AppLogger.enabled is set.
   */
  @Override
  public void loadAdSource(ConfigHolder info) {
    Application app = AdEngine.instance().getApplication();
    AppLogger.init(app, info.getTertiaryValue());
  }

  /**
   * Runs when a cached ad is dropped unused: for a bidding request it reports a failed exposure
   * with reason code 2 and the ad's own scaled eCPM, then always removes the entry.
   */
  @Override
  public void clearTimeOutAd(AdRequest item) {
    String type = item.getType();
    // The sentinel 65535 matches no case of the second switch, so an unrecognised type reaches
    // default and nothing is cleared.
    char c = 65535;
    // Hash collisions are harmless because each hash case still confirms the match with equals
    // before setting c.
    switch(type.hashCode()) {
      case -985760068:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 41))) {
          c = 0;
        }
        break;
      case -895866265:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 198))) {
          c = 1;
        }
        break;
      case 108417:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 82))) {
          c = 2;
        }
        break;
      case 112202875:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 128))) {
          c = 3;
        }
        break;
      case 433879839:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 208))) {
          c = 4;
        }
    }
    switch(c) {
      case 0:
        InterstitialAdHolder interAgent = ksPlaqueAgent;
        // For a bidding request, an ad must be cached under this id, since getECPM is called on it
        // directly.
        KsInterstitialAd interAd = interAgent.ads.get(item.getId());
        if (item.isBidding()) {
          // The (int) cast drops any fraction of the scaled value before it is stored as winEcpm
          // on the holder's shared failure object.
          int coinChange = (int) RemoteConfig2.scaleUp(interAd.getECPM());
          interAgent.failedReason.winEcpm = coinChange;
          interAd.reportAdExposureFailed(2, interAgent.failedReason);
        }

        // Removal is unconditional, so a non-bidding ad is also forgotten once it times out.
        interAgent.ads.remove(item.getId());
        break;
      case 1:
        SplashAdLoader ksAgent = ksSpalshAgent;
        KsSplashScreenAd splashAd = ksAgent.ads.get(item.getId());
        if (item.isBidding()) {
          int coinChange = (int) RemoteConfig2.scaleUp(splashAd.getECPM());
          // failedReason is a static field of SplashAdLoader, so this value is shared by every
          // SplashAdLoader instance, including the one from getInstance().
          SplashAdLoader.failedReason.winEcpm = coinChange;
          splashAd.reportAdExposureFailed(2, SplashAdLoader.failedReason);
        }

        ksAgent.ads.remove(item.getId());
        break;
      case 2:
        KsNativeAdAgent nativeAgent = ksMsgNativeAgent;
        if (item.isBidding()) {
          // The native branch looks up the map entry twice instead of keeping it in a local, so
          // the entry must not change between the two calls.
          int coinChange = (int) RemoteConfig2.scaleUp(nativeAgent.ads.get(item.getId()).getECPM());
          nativeAgent.failedReason.winEcpm = coinChange;
          nativeAgent.ads.get(item.getId()).reportAdExposureFailed(2, nativeAgent.failedReason);
        }

        nativeAgent.ads.remove(item.getId());
        break;
      case 3:
        RewardVideoAdHolder rewardAgent = ksVideoAgent;
        KsRewardVideoAd rewardAd = rewardAgent.ads.get(item.getId());
        if (item.isBidding()) {
          int coinChange = (int) RemoteConfig2.scaleUp(rewardAd.getECPM());
          rewardAgent.failedReason.winEcpm = coinChange;
          rewardAd.reportAdExposureFailed(2, rewardAgent.failedReason);
        }

        rewardAgent.ads.remove(item.getId());
        break;
      case 4:
        FullScreenVideoAdLoader fullAgent = ksPlaqueVideoAgent;
        KsFullScreenVideoAd fullAd = fullAgent.ads.get(item.getId());
        if (item.isBidding()) {
          int coinChange = (int) RemoteConfig2.scaleUp(fullAd.getECPM());
          fullAgent.failedReason.winEcpm = coinChange;
          fullAd.reportAdExposureFailed(2, fullAgent.failedReason);
        }

        fullAgent.ads.remove(item.getId());
        break;
      default:
        break;
    }

  }

  /**
   * Loads a splash ad outside the normal request flow: it stores the id in the static splashId,
   * re-initialises AppLogger with the given key, and hands the result to a SplashAdListener built
   * on the shared singleton loader.
   */
  @Override
  public void openSplash(String id, String appkey, String width, String height) {
    SplashAdLoader splashAgent = SplashAdLoader.getInstance();
    LogHelper.logDebug(TAG, "KSSpalsh   openSplash - id = " + id + " appId = " + appkey);
    if (id != null && appkey != null) {
      LogHelper.logDebug(TAG, "KSSpalsh   Start load Splash");
      SplashAdLoader.splashId = id;
      AppLogger.init(AdEngine.instance().getApplication(), appkey);
      // id must be a decimal long; a non-numeric value throws NumberFormatException before any
      // load starts.
      KsScene scene = new KsScene.Builder(Long.parseLong(id)).build();
      KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashAdListener(splashAgent));
    } else {
      LogHelper.logDebug(TAG, "KSSpalsh   appId or code is null");
    }

  }

  /**
   * Builds an SDK scene from the request's position id and starts the matching asynchronous load;
   * the results reach the request through the listener passed in.
   */
  @Override
  public void loadAD(AdRequest item) {
    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 139) + item.getType());
    // When logging is disabled, the request returns silently and gets neither a load nor an error
    // callback.
    if(!AppLogger.enabled) return;
    // The position id is tagged with its type before dispatch, even for types that later fall
    // through to default.
    KsGroupAgent.setAdType(item.getPosId(), item.getType());
    String type = item.getType();
    char c = 65535;
    switch(type.hashCode()) {
      case -985760068:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 205))) {
          c = 0;
        }
        break;
      case -895866265:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 89))) {
          c = 1;
        }
        break;
      case 108417:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 113))) {
          c = 2;
        }
        break;
      case 3091780:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 149))) {
          c = 3;
        }
        break;
      case 112202875:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 87))) {
          c = 4;
        }
        break;
      case 115328330:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 205))) {
          c = 5;
        }
        break;
      case 433879839:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 165))) {
          c = 6;
        }
        break;
      case 2027751386:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 166))) {
          c = 7;
        }
    }
    switch(c) {
      case 0:
        InterstitialAdHolder sdkAgent = ksPlaqueAgent;
        // The position id is parsed as-is here; only the splash and full-screen branches trim it
        // first.
        KsScene.Builder cfg = new KsScene.Builder(Long.parseLong(item.getPosId()));
        KsScene sdkScene = cfg.build();

        KsAdSDK.getLoadManager().loadInterstitialAd(sdkScene, new InterstitialLoadListener(sdkAgent, item));
        break;
      case 1:
        SplashAdLoader spAgent = ksSpalshAgent;
        KsScene.Builder spCfg = new KsScene.Builder(Long.parseLong(item.getPosId().trim()));
        KsScene spScene = spCfg.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(spScene, new SharedPrefsStore(spAgent, item));
        break;
      case 2:
        KsNativeAdAgent agent = ksMsgNativeAgent;
        // adNum(1) asks the SDK for a single ad, matching the one-ad-per-request model used by the
        // ads maps.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(item.getPosId())).adNum(1);
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeLoadListener(agent, item));
        break;
      case 3:
        KsScene.Builder drawCfg = new KsScene.Builder(Long.parseLong(item.getPosId())).adNum(1);
        KsScene drawScene = drawCfg.build();
        // The draw listener is given only the request, not a holder, so draw ads are not stored in
        // any ads map.
        KsAdSDK.getLoadManager().loadDrawAd(drawScene, new DrawLoadListener(item));
        break;
      case 4:
        RewardVideoAdHolder rvAgent = ksVideoAgent;
        long rvId = Long.parseLong(item.getPosId());
        // This JSON object carries the request id as tradeId; if a put fails, the trace is printed
        // and whatever was already added is still sent.
        JSONObject extraData = new JSONObject();
        try {
          extraData.put("tradeId", item.getRequestId());
          extraData.put("", item.getPlacement());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // Extra data handed back by the SDK in the reward callback
        HashMap<String, String> rewardExtras = new HashMap<>();
        // The device serial is passed as the third-party user id and is also written to the debug
        // log on the next lines.
        rewardExtras.put("thirdUserId", DeviceInfo.getDeviceSerial());
        rewardExtras.put("extraData", extraData.toString());
        LogHelper.logDebug("SHLogUtil", DeviceInfo.getDeviceSerial() + "+++" + extraData.toString());
        KsScene rvScene = new KsScene.Builder(rvId).rewardCallbackExtraData(rewardExtras).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(rvScene, new RewardVideoLoadListener(rvAgent, item));
        break;
      case 5:
        // The width extra must be a numeric string. For example, "360" gives width 360, while "0"
        // falls back to AdWidthHelper.getAdWidth(); a missing value makes Integer.valueOf throw.
        int width = Integer.valueOf((String) item.getExtras().get("width"));
        if(width == 0) {
          width = AdWidthHelper.getAdWidth();
        }
        LogHelper.logDebug(TAG, "trueWidth = " + width);

        KsScene.Builder feedCfg = new KsScene.Builder(Long.parseLong(item.getPosId())).width(width)
            .adNum(1);
        KsScene feedScene = feedCfg.build();
        // The AdInfo3 view is created before the load and given render type "model"; the
        // AdReporter listener receives it together with the request.
        AdInfo3 appId = new AdInfo3(AdEngine.instance().getApplication(), item);
        appId.setRenderType("model");

        KsAdSDK.getLoadManager().loadConfigFeedAd(feedScene, new AdReporter(item, appId));
        break;
      case 6:
        FullScreenVideoAdLoader fvAgent = ksPlaqueVideoAgent;
        KsScene.Builder fvCfg = new KsScene.Builder(Long.parseLong(item.getPosId().trim()));
        // Orientation is taken from the holder with no activity, because none is available at load
        // time.
        KsScene fvScene = fvCfg.screenOrientation(fvAgent.getOrientation(null)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(fvScene, new AdStatsReporter(fvAgent, item));
        break;
      case 7:
        // This matched type is accepted but does nothing, so the request gets neither a load nor
        // an error.
        break;
      default:
        // Unrecognised types are failed straight away through reportError, so the caller is not
        // left waiting.
        item.reportError("", NativeStringDecoder.decodeString(new byte[]{}, 150));
        break;
    }

  }

  /**
   * Intentionally empty; this adapter performs no readiness check.
   */
  @Override
  public void checkAD(AdRequest ad) {
  }

  @Override
  public String getName() {
    return StringDecoder.decodeString(new byte[]{}, 40);
  }

  /**
   * Only two outcomes act: one type just releases the request, and the interstitial branch
   * dismisses the SDK dialog; every other type is ignored.
   */
  @Override
  public void closeAD(AdRequest ad) {
    String type = ad.getType();
    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 110) + ad.getType());
    char c = 65535;
    switch(type.hashCode()) {
      case -985760068:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 147))) {
          c = 2;
        }
        break;
      case -895866265:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 223))) {
          c = 0;
        }
        break;
      case 108417:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 203))) {
          c = 1;
        }
        break;
      case 112202875:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 135))) {
          c = 4;
        }
        break;
      case 433879839:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 223))) {
          c = 3;
        }
        break;
      case 2027751386:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 176))) {
          c = 5;
        }
    }
    switch(c) {
      case 1:
        ad.release();
        break;
      case 2:
        InterstitialAdHolder agent = ksPlaqueAgent;
        LogHelper.logTagged(TAG, "KsInterstitialAdAgent closeIntersitial");
        // The ad is removed from the holder before the dismissal attempt, so it can no longer be
        // opened even if the dismissal fails.
        KsInterstitialAd ad1 = agent.ads.get(ad.getId());
        agent.ads.remove(ad.getId());
        // The dialog is read only when the ad is the SDK's concrete b_2 class, because the field
        // lookup targets that class.
        if (ad1 instanceof b_2) {
          // The SDK keeps its dialog in a private field; dismiss it directly
          Object dialog = null;

          try {
            // If reflection fails, the trace is printed and dialog stays null, so neither onClose
            // nor release runs.
            Field field = b_2.class.getDeclaredField("");
            field.setAccessible(true);
            dialog = field.get(ad1);
          } catch (IllegalAccessException e) {
            e.printStackTrace();
          } catch (NoSuchFieldException e) {
            e.printStackTrace();
          }

          // The close and release callbacks fire only after a real Dialog is found and dismissed.
          if (dialog instanceof Dialog) {
            ((Dialog)dialog).dismiss();
            ad.onClose();
            ad.release();
          }
        }
        break;
      default:
        break;
    }

  }

  /**
   * Creates every holder before calling the base init and always reports success.
   */
  @Override
  public boolean init(Activity activity) {
    ksVideoAgent = new RewardVideoAdHolder();
    ksPlaqueAgent = new InterstitialAdHolder();
    ksMsgModelAgent = new AdViewCallback();
    ksDrawAgent = new PlaceholderStubC();
    ksSpalshAgent = new SplashAdLoader();
    ksMsgNativeAgent = new KsNativeAdAgent();
    ksPlaqueVideoAgent = new FullScreenVideoAdLoader();
    super.init(activity);
    return true;
  }

  @Override
  public boolean onBackPressed() {
    return super.onBackPressed();
  }

  /**
   * Shows a previously loaded ad: it takes the ad from its holder, sets the bid price for bidding
   * requests, attaches the interaction listener and calls the SDK's show method.
   */
  @Override
  public void openAD(AdRequest ad, ActivityHost extra) {
    LogHelper.logDebug(TAG, NativeStringDecoder.decodeString(new byte[]{}, 221) + ad.getType());
    String type = ad.getType();
    char c = 65535;
    switch(type.hashCode()) {
      case -985760068:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 66))) {
          c = 2;
        }
        break;
      case -895866265:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 116))) {
          c = 0;
        }
        break;
      case 108417:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 162))) {
          c = 1;
        }
        break;
      case 112202875:
        if (type.equals(StringDecoder.decodeString(new byte[]{}, 111))) {
          c = 4;
        }
        break;
      case 433879839:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 219))) {
          c = 3;
        }
        break;
      case 2027751386:
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 129))) {
          c = 5;
        }
    }

    switch(c) {
      case 0:
        SplashAdLoader ksAgent = ksSpalshAgent;
        KsSplashScreenAd ksSpalshScreenAd = ksAgent.ads.get(ad.getId());
        // The ad is removed before showing, so each cached splash ad can be shown at most once.
        ksAgent.ads.remove(ad.getId());
        if (ksSpalshScreenAd != null) {
          if (ad.isBidding()) {
            // This uses scaleDown, the reverse direction of the scaleUp used when reporting a loss
            // in clearTimeOutAd.
            int coinChange = (int) RemoteConfig2.scaleDown(ksSpalshScreenAd.getECPM());
            ksSpalshScreenAd.setBidEcpm(coinChange);
          }

          SplashAdLoader splashAgent = SplashAdLoader.getInstance();
          splashAgent.showSplash(ad, extra, ksSpalshScreenAd);
        } else {
          ad.onError("", "ksSplashScreenAd is null");
        }
        break;
      case 2:
        InterstitialAdHolder interAgent = ksPlaqueAgent;
        // Unlike the other formats, the interstitial stays in its map after opening; closeAD
        // removes it.
        KsInterstitialAd ksInterstitialAd = interAgent.ads.get(ad.getId());
        KsVideoPlayConfig.Builder videoBuilder = new KsVideoPlayConfig.Builder();
        // The placement must not be null, since equals is called on it directly.
        String adType = ad.getPlacement();
        // Sound stays off when the interstitial follows a video
        boolean videoSoundEnable = !(adType.equals("plaquevideo_plaque") || adType.equals("rewardvideo_plaque"));
        KsVideoPlayConfig config = videoBuilder.videoSoundEnable(videoSoundEnable).build();
        if (ksInterstitialAd != null) {
          if (ad.isBidding()) {
            int coinChange = (int) RemoteConfig2.scaleDown(ksInterstitialAd.getECPM());
            ksInterstitialAd.setBidEcpm(coinChange);
          }

          AdItem listener = new AdItem(ad);
          ksInterstitialAd.setAdInteractionListener(listener);
          // The extra's activity only gates the call; the ad is shown on AdManager's last
          // activity, which may differ.
          if (extra != null && extra.getActivity() != null) {
            KsGroupAgent.tjShowEvent(ad);
            LogHelper.logTagged(TAG, StringBuilders.create("KsInterstitialAdAgent show with Activity : ").append(AdManager.sharedInstance().getLastActivity()).toString());
            ksInterstitialAd.showInterstitialAd(AdManager.sharedInstance().getLastActivity(), config);
          } else {
            LogHelper.logDebug(TAG, "KsInterstitialAdAgent    container is null");
          }
        } else {
          LogHelper.logDebugMessage(TAG, "KsInterstitialAdAgent    Video is null or is not enable");
          ad.onError("", "Video is null or is not enable");
        }
        break;
      case 3:
        FullScreenVideoAdLoader fullAgent = ksPlaqueVideoAgent;
        KsFullScreenVideoAd fullScreenVideoAd = fullAgent.ads.get(ad.getId());
        // The ad is marked as not yet shown in shownAds before the removal and show.
        fullAgent.shownAds.put(ad.getId(), Boolean.FALSE);
        fullAgent.ads.remove(ad.getId());
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable()) {
          if (ad.isBidding()) {
            int coinChange = (int) RemoteConfig2.scaleDown(fullScreenVideoAd.getECPM());
            fullScreenVideoAd.setBidEcpm(coinChange);
          }

          fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(fullAgent, ad));
          KsGroupAgent.tjShowEvent(ad);
          // A value of 2 is Configuration.ORIENTATION_LANDSCAPE, so the video plays in landscape
          // only when the holder reports that orientation.
          boolean landscap = fullAgent.getOrientation(extra.getActivity()) == 2;
          KsVideoPlayConfig fullConfig = (new KsVideoPlayConfig.Builder())
              .videoSoundEnable(true)
              .showLandscape(landscap)
              .build();
          fullScreenVideoAd.showFullScreenVideoAd(extra.getActivity(), fullConfig);
        } else {
          LogHelper.logDebugMessage(TAG, "KSAgent     Full screen video is null or is not enable");
          ad.onError("", "Full screen video is null or is not enable");
        }
        break;
      case 4:
        RewardVideoAdHolder rewardAgent2 = ksVideoAgent;
        KsRewardVideoAd ksRewardVideoAd1 = rewardAgent2.ads.get(ad.getId());
        rewardAgent2.ads.remove(ad.getId());
        if (ksRewardVideoAd1 != null && ksRewardVideoAd1.isAdEnable()) {
          // videoPlayed is reset before each show, so state from an earlier reward video does not
          // carry over.
          rewardAgent2.videoPlayed = false;
          Application application = AdEngine.instance().getApplication();
          // The application's configuration is the fallback; an available activity's configuration
          // overrides it, because the activity reflects the screen actually in use.
          Configuration configuration = application.getResources().getConfiguration();
          if (extra != null && extra.getActivity() != null) {
            configuration = extra.getActivity().getResources().getConfiguration();
          }

          // Only orientation 2 (landscape) selects landscape playback; portrait and undefined both
          // give portrait.
          KsVideoPlayConfig.Builder builder = configuration.orientation == 2 ? (new KsVideoPlayConfig.Builder()).showLandscape(true) : (new KsVideoPlayConfig.Builder()).showLandscape(false);
          KsVideoPlayConfig config1 = builder.videoSoundEnable(true).build();
          ksRewardVideoAd1.setRewardAdInteractionListener(new ActionTarget(rewardAgent2, ad));
          // The bid eCPM is set and the show is tracked only when an activity exists; otherwise
          // the method just logs, and the request gets no error callback.
          if (extra != null && extra.getActivity() != null) {
            if (ad.isBidding()) {
              int coinChange = (int) RemoteConfig2.scaleDown(ksRewardVideoAd1.getECPM());
              ksRewardVideoAd1.setBidEcpm(coinChange);
            }

            KsGroupAgent.tjShowEvent(ad);
            ksRewardVideoAd1.showRewardVideoAd(extra.getActivity(), config1);
          } else {
            LogHelper.logDebug(TAG, "KSAgent     container is null");
          }
        } else {
          LogHelper.logDebugMessage(TAG, "KSAgent     Video is null or is not enable");
          ad.onError("", "Video is null or is not enable");
        }
        break;
      default:
        break;
    }

  }
}
