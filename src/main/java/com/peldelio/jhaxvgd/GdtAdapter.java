/*
 * Routes ad requests from a shared adapter interface to per-format managers for one ad SDK. init
 * builds one instance of each manager, and loadAD, closeAD, clearTimeOutAd and openAD each read
 * the request's type string, map it to a small index by hashCode and then equals, and call the
 * matching manager; a type with no match does nothing. Splash handling goes through the
 * SplashAdManager and NativeSplashAd singletons rather than fields. loadAdSource applies the SDK
 * privacy option and then starts the SDK with a value from the config. init must run before any of
 * the request methods, since the manager fields stay null until it does.
 */
package com.peldelio.jhaxvgd;

import android.app.Activity;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import ads.adapter.base.BaseAdAdapter;
import ads.adapter.base.ConfigHolder;
import app.asset.loader.LogHelper;
import ad.fullscreen.BannerAdManager;
import ad.fullscreen.GdtSdkInitializer;
import ad.fullscreen.InterstitialAdManager;
import ad.fullscreen.NativeAdLoader;
import ad.fullscreen.NativeAdLoader2;
import ad.fullscreen.NativeSplashAd;
import ad.fullscreen.RewardVideoManager;
import ad.fullscreen.SplashAdManager;
import ad.fullscreen.VideoInterstitialManager;
import ads.text.builder.util.StringAppender;
import ads.text.crypt.codec.impl.StringDecoder;

/*
 * 优量汇
 */
public class GdtAdapter extends BaseAdAdapter {
    /**
     * Decoded once when the class is initialized, so later reads cost nothing.
     */
    public static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 53);
    private static final String adapterName = StringDecoder.decode(new byte[]{}, 113);

    //自渲染广告
    private NativeAdLoader2 mGDTMsgNativeAgent;
    //横幅广告
    private BannerAdManager mGDTBannerAgent;
    //插屏广告
    private InterstitialAdManager mGDTPlaqueVideoAgent;
    //插屏广告代理
    private VideoInterstitialManager mGDTPlaqueAgent;
    //激励广告
    private RewardVideoManager mGDTVideoAgent;
    //模板渲染广告
    private NativeAdLoader mGDTNativeExpressAgent;

    @Override
    public String getName() {
        // The name is decoded again on every call instead of being cached.
        return StringDecoder.decode(new byte[]{}, 118);
    }

    @Override
    public boolean init(Activity context) {
        // The base class result is ignored, and this method always returns true.
        super.init(context);
        // Each manager is created fresh here, so calling init a second time replaces all six and
        // drops whatever state the earlier instances held.
        mGDTVideoAgent = new RewardVideoManager();
        mGDTNativeExpressAgent = new NativeAdLoader();
        mGDTMsgNativeAgent = new NativeAdLoader2();
        mGDTPlaqueAgent = new VideoInterstitialManager();
        mGDTPlaqueVideoAgent = new InterstitialAdManager();
        mGDTBannerAgent = new BannerAdManager();
        return true;
    }

    /**
     * 请求广告
     */
    @Override
    public void loadAD(AdRequest adRequest) {
        // The type must be non-null, because the hashCode call below would throw on null.
        String type = adRequest.getType();
        StringBuilder builder = new StringBuilder();
        // Builds the log message from a decoded prefix followed by the request type and returns it
        // as a String.
        String msg = StringAppender.buildDecoded(new byte[]{}, 50, builder, type);
        LogHelper.log(NativeStringDecoder.decodeString(new byte[]{}, 181), msg);
        // The type names are decoded at runtime, so the type is matched by hash first
        int index;
        // A matching hash alone is not enough, since distinct strings can share a hash, so each
        // case confirms with equals; a hash hit whose string differs gives -1 just like the
        // default.
        switch (type.hashCode()) {
            case -1733298371:
                index = type.equals(StringDecoder.decode(new byte[]{}, 162)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 66)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(StringDecoder.decode(new byte[]{}, 126)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 21)) ? 3 : -1;
                break;
            case 108417:
                index = type.equals(StringDecoder.decode(new byte[]{}, 167)) ? 4 : -1;
                break;
            case 3091780:
                index = type.equals(StringDecoder.decode(new byte[]{}, 140)) ? 5 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 230)) ? 6 : -1;
                break;
            case 115328330:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 129)) ? 7 : -1;
                break;
            case 433879839:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 88)) ? 8 : -1;
                break;
            case 2027751386:
                index = type.equals(StringDecoder.decode(new byte[]{}, 136)) ? 9 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 and 8 go to one manager, 4 and 5 to another, and 6 and 9 to a third, so two
        // type strings can lead to the same load path. For example, a type hashing to 433879839
        // that equals its decoded string gets index 8 and goes to createAd. An index of -1 reaches
        // default, and the request is dropped without any callback.
        switch (index) {
            case 0:
            case 8:
                mGDTPlaqueVideoAgent.createAd(adRequest);
                break;
            case 1:
                mGDTBannerAgent.refreshBanner(adRequest);
                break;
            case 2:
                mGDTPlaqueAgent.loadAd(adRequest);
                break;
            case 3:
                //开屏
                SplashAdManager.getInstance().preloadAd(adRequest);
                break;
            case 4:
            case 5:
                mGDTMsgNativeAgent.loadAd(adRequest);
                break;
            case 6:
            case 9:
                // The rewarded manager receives the request through queueAd rather than a direct
                // load call.
                mGDTVideoAgent.queueAd(adRequest);
                break;
            case 7:
                mGDTNativeExpressAgent.loadAd(adRequest);
                break;
            default:
                break;
        }
    }

    /**
     * 释放广告
     */
    @Override
    public void closeAD(AdRequest adRequest) {
        AdRequest mAdRequest = adRequest;
        String type = mAdRequest.getType();
        StringBuilder builder = new StringBuilder();
        // The decoded prefix and type go into builder first, then the separator and the slot id
        // are appended to the same builder.
        StringAppender.appendDecoded(new byte[]{}, 8, builder, type);
        String msg = builder.append(NativeStringDecoder.decodeString(new byte[]{}, 150))
                .append(mAdRequest.getSlotId()).toString();
        LogHelper.log(StringDecoder.decode(new byte[]{}, 164), msg);
        int index;
        // The indices here follow their own numbering, separate from loadAD. For example, hash
        // -1733298371 is index 0 in loadAD but index 7 here, so the two switches cannot be merged
        // or copied between methods without renumbering.
        switch (type.hashCode()) {
            case -2143881299:
                index = type.equals(StringDecoder.decode(new byte[]{}, 206)) ? 3 : -1;
                break;
            case -1733298371:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 213)) ? 7 : -1;
                break;
            case -1643404568:
                index = type.equals(StringDecoder.decode(new byte[]{}, 71)) ? 1 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 113)) ? 2 : -1;
                break;
            case -985760068:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 88)) ? 6 : -1;
                break;
            case -895866265:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 9)) ? 0 : -1;
                break;
            case 108417:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 168)) ? 5 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 16)) ? 9 : -1;
                break;
            case 115328330:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 160)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 191)) ? 8 : -1;
                break;
            case 2027751386:
                index = type.equals(StringDecoder.decode(new byte[]{}, 251)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Only indices 0, 2, 5, 6 and 8 reach a manager. Every other matched type, such as index 7
        // or 10, falls to default and nothing is released for it.
        switch (index) {
            case 0:
                //开屏
                SplashAdManager.getInstance().release(mAdRequest);
                break;
            case 2://移除banner
                mGDTBannerAgent.destroyBanner(mAdRequest);
                break;
            case 5:
                mGDTMsgNativeAgent.closeAd(mAdRequest);
                break;
            case 6:
                mGDTPlaqueAgent.closeAd(mAdRequest);
                break;
            case 8:
                mGDTPlaqueVideoAgent.onAdDismissed(mAdRequest);
                break;
            default:
                break;
        }
    }

    /**
     * 广告预检查
     */
    @Override
    public void checkAD(AdRequest adRequest) {
    }

    @Override
    public void clearTimeOutAd(AdRequest adRequest) {
        // The tag and the message are both fixed decoded strings, so this log line never includes
        // request data.
        String value = NativeStringDecoder.decodeString(new byte[]{}, 72);
        String msg = NativeStringDecoder.decodeString(new byte[]{}, 145);
        LogHelper.log(value, msg);
        AdRequest mAdRequest = adRequest;
        String adRequestType = mAdRequest.getType();
        int index;
        // Seven hashes are handled here. -1733298371 and 2027751386, which loadAD matches, are
        // absent, so those types get index -1 and no manager is called.
        switch (adRequestType.hashCode()) {
            case -1396342996:
                index = adRequestType.equals(StringDecoder.decode(new byte[]{}, 203)) ? 0 : -1;
                break;
            case -985760068:
                index = adRequestType.equals(StringDecoder.decode(new byte[]{}, 69)) ? 1 : -1;
                break;
            case -895866265:
                index = adRequestType.equals(StringDecoder.decode(new byte[]{}, 56)) ? 2 : -1;
                break;
            case 108417:
                index = adRequestType.equals(NativeStringDecoder.decodeString(new byte[]{}, 180)) ? 3 : -1;
                break;
            case 112202875:
                index = adRequestType.equals(StringDecoder.decode(new byte[]{}, 89)) ? 4 : -1;
                break;
            case 115328330:
                index = adRequestType.equals(NativeStringDecoder.decodeString(new byte[]{}, 166)) ? 5 : -1;
                break;
            case 433879839:
                index = adRequestType.equals(StringDecoder.decode(new byte[]{}, 175)) ? 6 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Unlike loadAD, each index here maps to exactly one manager method, with no shared cases.
        switch (index) {
            case 0:
                mGDTBannerAgent.showBanner(mAdRequest);
                break;
            case 1:
                mGDTPlaqueAgent.destroyAd(mAdRequest);
                break;
            case 2://开屏
                SplashAdManager.getInstance().notifyLoss(mAdRequest);
                break;
            case 3:
                mGDTMsgNativeAgent.clearTimeOutAd(mAdRequest);
                break;
            case 4:
                mGDTVideoAgent.requestAd(mAdRequest);
                break;
            case 5:
                mGDTNativeExpressAgent.releaseAd(mAdRequest);
                break;
            case 6:
                mGDTPlaqueVideoAgent.prepareAd(mAdRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadAdSource(ConfigHolder config) {
        // The map holds a single key set to false and is handed to GlobalSetting before initSdk
        // runs, so the option is already in place when the SDK starts.
        HashMap<String, Boolean> option = new HashMap<>();
        option.put(StringDecoder.decode(new byte[]{}, 247), false);
        GlobalSetting.setAgreeReadPrivacyInfo(option);
        LogHelper.likeText(StringDecoder.decode(new byte[]{}, 133), NativeStringDecoder.decodeString(new byte[]{}, 16));
        // Only the config's tertiary value reaches the SDK. A null config throws here, after the
        // privacy option has already been applied.
        GdtSdkInitializer.initSdk(config.getTertiaryValue());
    }

    /**
     * 展示广告
     */
    @Override
    public void openAD(AdRequest adRequest, ActivityHost host) {
        AdRequest mAdRequest = adRequest;
        String type = adRequest.getType();
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecoded(new byte[]{}, 14, builder, type);
        String msg = builder.append(StringDecoder.decode(new byte[]{}, 75)).append(mAdRequest.getSlotId()).toString();
        LogHelper.log(NativeStringDecoder.decodeString(new byte[]{}, 88), msg);
        int index;
        // This switch uses the same hash values as loadAD but numbers them a third way. 108417,
        // 3091780 and 115328330 are not matched, so those types open nothing here.
        switch (type.hashCode()) {
            case -1733298371:
                index = type.equals(StringDecoder.decode(new byte[]{}, 165)) ? 0 : -1;
                break;
            case -1396342996:
                index = type.equals(StringDecoder.decode(new byte[]{}, 20)) ? 1 : -1;
                break;
            case -985760068:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 177)) ? 2 : -1;
                break;
            case -895866265:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 47)) ? 3 : -1;
                break;
            case 112202875:
                index = type.equals(StringDecoder.decode(new byte[]{}, 217)) ? 4 : -1;
                break;
            case 433879839:
                index = type.equals(StringDecoder.decode(new byte[]{}, 152)) ? 5 : -1;
                break;
            case 2027751386:
                index = type.equals(NativeStringDecoder.decodeString(new byte[]{}, 131)) ? 6 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // The pairs 0 and 5 and 4 and 6 correspond to loadAD's pairs 0 and 8 and 6 and 9, so a
        // type opens through the same manager that loaded it. The host is passed on to every call
        // that shows an ad.
        switch (index) {
            case 0:
            case 5:
                mGDTPlaqueVideoAgent.showAd(mAdRequest, host);
                break;
            case 1:
                mGDTBannerAgent.showBannerIn(mAdRequest, host);
                break;
            case 2:
                mGDTPlaqueAgent.showAdInActivity(mAdRequest, host);
                break;
            case 3://开屏
                SplashAdManager.getInstance().showPreloadedAd(mAdRequest, host);
                break;
            case 4:
            case 6:
                mGDTVideoAgent.showAd(mAdRequest, host);
                break;
            default:
                break;
        }
    }

    @Override
    public void openSplash(String id, String adUnitId, String tag, String channel) {
        // The channel must be non-null, because equals is called on it. Any value other than the
        // decoded one takes the NativeSplashAd path.
        if (channel.equals(NativeStringDecoder.decodeString(new byte[]{}, 48))) {
            LogHelper.log(NativeStringDecoder.decodeString(new byte[]{}, 24), NativeStringDecoder.decodeString(new byte[]{}, 179));
            // This path passes the three ids straight to the singleton, with no AdRequest
            // involved.
            SplashAdManager.getInstance().show(id, adUnitId, tag);
        } else {
            LogHelper.log(NativeStringDecoder.decodeString(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 164));
            NativeSplashAd.getInstance().loadAd(id, adUnitId, tag);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The non-short-circuit | always reads both singletons' fields. The result is true while a
        // splash ad is showing or a native splash is still loading, and false only when neither
        // holds.
        return SplashAdManager.getInstance().adShowing | NativeSplashAd.getInstance().loading;
    }
}
