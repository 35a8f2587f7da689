/*
 * Receives the SDK's feed-ad callbacks for one AdRequest and turns the first returned
 * NativeResponse into an AdInfo3 the host can render. onNativeLoad reports the price, caches the
 * response in the holder's map by request id, and fills in text, images, an optional video and an
 * optional shake overlay. It then either delivers the ad at once or, for bidding requests, records
 * the ECPM and waits for the win or fail callback. The registration listener removes the cached
 * response, reports the show and the bidding win, and routes exposure and click callbacks back to
 * the request. Failure and no-ad callbacks pass their code and message to onError.
 */
package ad.bidding;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.baidu.mobads.sdk.internal.Inspent;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.codec.text.decode.impl.StringDecoder;
import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import ads.adapter.bidding.BiddingPrice;
import app.ad.view2.AdInfo2;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import sdk.core.ads.engine.AdEngine;
import app.bitmap.util.BitmapUtils;
import app.asset.loader.LogHelper;

/**
 * FeedAdHandler - 百度信息流广告事件
 */
public class FeedAdHandler implements BaiduNativeManager.FeedAdListener {

    /**
     * Shared holder whose nativeResponses map keys responses by request id; an entry lives from
     * load until the ad's view is registered.
     */
    public final NativeAdHolder adCache;
    /**
     * Request served by this handler; every result, error, price and event is reported through it.
     */
    public final AdRequest adSlot;

    public FeedAdHandler(NativeAdHolder nativeAdHolder, AdRequest adSlot) {
        this.adCache = nativeAdHolder;
        this.adSlot = adSlot;
    }


    @Override
    public void onNativeLoad(final List<NativeResponse> nativeResponses) {
        // Called before any check, so the request is marked received even when the list is empty
        // and nothing else follows.
        adSlot.onReceived();
        // Only the first response is used; a null or empty list, or a null first item, ends the
        // call without calling onError.
        if (nativeResponses != null && nativeResponses.size() > 0 && nativeResponses.get(0) != null) {
            final NativeResponse nativeResponse = nativeResponses.get(0);
            // Bidding requests report the SDK's ECPM level, while other requests report their own
            // configured price as a string.
            if (adSlot.isBidding()) {
                if (TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                    LogHelper.logDebugMessage(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 77));
                } else {
                    Inspent.tjEvent(adSlot, nativeResponse.getECPMLevel());
                }
            } else {
                Inspent.tjEvent(adSlot, String.valueOf(adSlot.getPrice()));
            }
            // The same map is later passed to notifyBiddingFailure when a bid is lost.
            adCache.nativeResponses.put(adSlot.getId(), nativeResponse);

            // 转换广告
            final AdInfo3 info = new AdInfo3(AdEngine.instance().getApplication(), adSlot);
            info.setDesc(nativeResponse.getDesc());
            info.setTitle(nativeResponse.getTitle());
            info.setIconUrl(nativeResponse.getIconUrl());
            // Asks for an 80x80 shake view; a null result means the wrapper layout below is
            // skipped.
            final View shakeView = nativeResponse.renderShakeView(80, 80, new ShakeViewListener());

            LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 173) + (shakeView == null));

            // The logo drawable is decoded and scaled to 30x30 before being attached to the ad.
            info.setLogoBitmap(BitmapUtils.scaleBitmap(
                    BitmapFactory.decodeResource(AdEngine.instance().getApplication().getResources(),
                            R.drawable.baidu_logo), 30, 30));
            List<String> arrImages = new ArrayList<>();

            // An image URL counts only when longer than five characters; it becomes the only image
            // and sets a render type.
            if (nativeResponse.getImageUrl() != null &&
                    nativeResponse.getImageUrl().length() > 5) {
                LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 221));
                arrImages.add(nativeResponse.getImageUrl());
                info.setRenderType(StringDecoder.decode(new byte[]{}, 73));
            }


            // Multi-picture URLs replace that single image entirely, and the render type depends
            // on whether exactly one picture is present.
            if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                arrImages.clear();
                for (String url : nativeResponse.getMultiPicUrls()) {
                    arrImages.add(url);
                }
                LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 49));
                info.setRenderType((nativeResponse.getMultiPicUrls().size() == 1) ?
                        NativeStringDecoder.decode(new byte[]{}, 103) : NativeStringDecoder.decode(new byte[]{}, 241));
            }
            info.addImages(arrImages);

            // A non-empty video URL adds a video view as the media view and sets a render type
            // that overrides any image type set above.
            if (!TextUtils.isEmpty(nativeResponse.getVideoUrl())) {
                LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 56) + adSlot.getType());
                XNativeView videoView = new XNativeView(AdEngine.instance().getApplication());
                videoView.setNativeItem(nativeResponse);
                videoView.render();
                // Sound stays on only for the one request type matching this constant; every other
                // type is muted.
                if (adSlot.getType().equals(StringDecoder.decode(new byte[]{}, 162))) {
                    videoView.setVideoMute(false);
                } else {
                    videoView.setVideoMute(true);
                }

                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                info.setMediaView(videoView);
                info.setRenderType(StringDecoder.decode(new byte[]{}, 187));
                // Playback follows window attachment: the listener renders on attach and pauses on
                // detach.
                videoView.addOnAttachStateChangeListener(new AttachStateListener(videoView));
                videoView.setNativeVideoListener(new NativeVideoListener());

            }
            //set main media view

            if (shakeView != null) {
                // With a shake view, the media goes into one container and the shake view, centred
                // at 240x240 px, into the other, and the inflated wrapper becomes the media view.
                View view = LayoutInflater
                        .from((AdEngine.instance().getApplication())).inflate(R.layout.x_w, null);
                RelativeLayout adContainer = view.findViewById(R.id.g5l);
                RelativeLayout adContainer2 = view.findViewById(R.id.w65);
                RelativeLayout.LayoutParams shakeViewRl =
                        new RelativeLayout.LayoutParams(240, 240);
                shakeViewRl.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Read before setMediaView(view) below replaces it, so the wrapper never contains
                // itself.
                View mediaView = info.getMediaView();
                if (mediaView == null) {

                    List<String> backupImages = info.getBackupImages();
                    String imageUrl;
                    if (backupImages != null && !backupImages.isEmpty()) {
                        // A random backup image is chosen; with 3 backups nextInt(3) gives index
                        // 0, 1 or 2. With none, the default image is used.
                        int rindex = new Random().nextInt(backupImages.size());
                        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 189) + backupImages.size() + StringDecoder.decode(new byte[]{}, 26) + rindex);
                        imageUrl = backupImages.get(rindex);
                    } else {
                        imageUrl = info.getDefaultImage();
                    }
                    AdImageView iv = new AdImageView(AdEngine.instance().getApplication());
                    mediaView = iv;
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setImageUrl(imageUrl);
                }
                adContainer.addView(mediaView);
                adContainer2.addView(shakeView, shakeViewRl);
                info.setMediaView(view);
            }


            // 设置下载按钮的名称
            info.setButtonText(nativeResponse.isNeedDownloadApp() ? NativeStringDecoder.decode(new byte[]{}, 186) : StringDecoder.decode(new byte[]{}, 118));

            // 注册视图
            info.setRegisterViewListener(new AdInfo2.RegisterViewListener() {
                @Override
                public void registerAd(final AdViewBinder binder, List<View> clickableViews, FrameLayout.LayoutParams params) {
                    // The main view is registered for interaction, and its post() carries the SDK
                    // callbacks onto the UI thread.
                    final View clickView = binder.getMainView();
                    // After registration the response is no longer in the map handed to
                    // notifyBiddingFailure.
                    adCache.nativeResponses.remove(adSlot.getId());
                    LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 167) + adSlot.getId());

                    // 这里可以上报 展示事件
                    Inspent.tjShowEvent(adSlot);
                    // On registration a bidding ad tells the SDK it won, sending the parsed ECPM
                    // level after BiddingPrice.winPrice maps it.
                    if (adSlot.isBidding()) {
                        if (nativeResponse != null && !TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                            // Assumes the ECPM level is a decimal integer string; parseInt throws
                            // NumberFormatException otherwise.
                            int ecpmLevel = Integer.parseInt(nativeResponse.getECPMLevel());
                            int newEcpmLevel = BiddingPrice.winPrice(ecpmLevel);
                            nativeResponse.biddingSuccess(BiddingHelper.buildParams(StringDecoder.decode(new byte[]{}, 146), true, newEcpmLevel), null);
                        }
                    }
                    //注册视图
                    nativeResponse.registerViewForInteraction(clickView, clickableViews, clickableViews,
                            new NativeResponse.AdInteractionListener() {

                                // Exposure failures are ignored: the request gets neither
                                // onExposed nor onError.
                                @Override
                                public void onADExposureFailed(int reason) {
                                }

                                @Override
                                public void onADExposed() {
                                    LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 11));

                                    // onExposed is posted to the view's UI-thread queue rather
                                    // than run on the SDK's calling thread.
                                    clickView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adSlot.onExposed();
                                        }
                                    });
                                }

                                @Override
                                public void onADStatusChanged() {

                                    LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 65));
                                }

                                @Override
                                public void onAdClick() {
                                    // Regular clicks and union clicks below both end in the same
                                    // onClick.
                                    clickView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adSlot.onClick();
                                        }
                                    });
                                    LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 147));
                                }

                                @Override
                                public void onAdUnionClick() {
                                    clickView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            adSlot.onClick();
                                        }
                                    });
                                    LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 214));
                                }
                            });
                    // The close listener only writes a log entry.
                    adSlot.setCloseListener(new NativeCloseListener());

                }
            });

            // Delivery happens only when the info carries a landing URL; otherwise the request
            // gets onError.
            if (info.getLandingUrl() != null) {
                if (adSlot.isBidding()) {
                    // For bidding, delivery waits for the result: onWin delivers the prepared
                    // info, and onFail passes the response map and request to the holder.
                    adSlot.setBidCallback(new AdRequest.AdCallback() {
                        @Override
                        public void onWin() {
                            adSlot.onNativeLoaded(info);
                        }

                        @Override
                        public void onFail() {
                            adCache.notifyBiddingFailure(adCache.nativeResponses, adSlot);
                        }
                    });

                    // The parsed ECPM becomes the request's bid; an empty level sends onError
                    // instead.
                    if (!TextUtils.isEmpty(nativeResponse.getECPMLevel())) {
                        int ecpmLevel = Integer.parseInt(nativeResponse.getECPMLevel());
                        adSlot.setEcpm(ecpmLevel);

                    } else {
                        adSlot.onError("", StringDecoder.decode(new byte[]{}, 218));
                    }
                } else {
                    // Non-bidding ads are delivered right away.
                    adSlot.onNativeLoaded(info);
                }

                LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 79));
            } else {
                adSlot.onError("", StringDecoder.decode(new byte[]{}, 91));
                LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 37));
            }
        }
    }

    @Override
    public void onLpClosed() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 53));
    }

    @Override
    public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
        // The integer code is turned into a string, so 40 becomes "40".
        adSlot.onError(i + "", s);
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 71) + s);
    }

    @Override
    public void onNoAd(int i, String s, NativeResponse nativeResponse) {
        adSlot.onError(i + "", s);
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 30) + s);
    }

    /**
     * Video download results are only logged and do not change the request.
     */
    @Override
    public void onVideoDownloadSuccess() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 38));
    }

    @Override
    public void onVideoDownloadFailed() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 252));

    }
}
