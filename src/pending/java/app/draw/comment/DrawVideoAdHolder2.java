package app.draw.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vg.nativecodec.NativeStringDecoder;
import app.text.codec.StringDecoder;

import ad.express.loader.VideoWrapper;
import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.AdLoadRequest;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import sdk.event.EventBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.player.bus.PlayerEvent;
import app.player.event.VisibilityEvent;
import app.player.core.PlayerEventListener;

/**
 * Draw video ad view holder
 */
public class DrawVideoAdHolder2 extends BaseVodCallback {

    public boolean released = false;
    public boolean videoFinished;
    public long progress;
    public boolean videoStarted; // 视频广告渲染成功开始播放
    public boolean resumed = false;
    public AdData adData;
    public DPWidgetDrawParams drawParams;
    public FeedItem feedItem;
    public int adIndex;
    public int position;
    public int playCount;
    public DPDrawAdCommLayout commLayout;
    public final OverLayoutTimer progressTracker = new OverLayoutTimer();
    public FrameLayout adFrame;
    public Button smallCardButton;
    public RelativeLayout smallCardButtonLayout;
    public Button bigCardButton;
    public DPCircleImage avatarView;
    public boolean bigCardVisible;
    public boolean blueButtonShown;
    public boolean smallCardShown;
    public boolean holdOverLayout;
    public ViewGroup smallCardLayout;
    public ViewGroup bigCardLayout;
    public LinearLayout smallCardSourceLayout;
    public FrameLayout overLayout;
    public TextView overTitle;
    public TextView overDesc;
    public Button overButton;
    public ImageView overIcon;
    public DPPlayerView videoPlayer;
    public ImageView coverImage;
    public ImageView playIcon;
    public boolean bigCardDismissed;
    public volatile boolean pendingResume;
    public volatile boolean playStarted;
    public boolean scrollTriggered = false;
    public EventInfo eventInfo;
    public AdItem2.DrawClickListener clickListener;
    public Animation fadeOutAnimation;
    public Animation introAnimation;
    public boolean paused;
    public boolean playInterrupted;
    public View adView;
    public View videoWrapper;
    public ViewGroup parentContainer;
    public boolean reported = false;
    public final OverLayoutTimer.ClickCallback clickCallback = new OverLayoutTimer.ClickCallback() {
        @Override
        public void onClick() {
            if (overLayout != null) {
                overLayout.performClick();
            }

        }

        @Override
        public void onScrollNext() {
            if (clickListener != null) {
                scrollTriggered = true;
                ((DrawFragment.PageHandler) clickListener).scrollToNextVideo(true);
            }
        }
    };
    public PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onPlayStart() {
            playStarted = true;

        }

        @Override
        public void onRenderStart() {
            if (clickListener != null) {
                ((DrawFragment.PageHandler) clickListener).onPlayPrepared();
            }
            if (!paused) {
                videoPlayer.oo0Oo0oO();
                return;
            }
            if (adData != null && adData.getOwner() != null) {
                TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).customizeVideo;
                if (customizeVideo != null) {
                    customizeVideo.reportVideoAutoStart();
                }
                notifyPlayStart(DrawVideoAdHolder2.this);
                if (clickListener != null) {
                    ((DrawFragment.PageHandler) clickListener).onAdPlayStart(feedItem);
                }
            }
            playInterrupted = false;
            videoFinished = false;
            holdOverLayout = false;
            playStarted = true;
            videoStarted = true;
            if (clickListener != null) {
                AdCallbackHolder callback = ((DrawFragment.PageHandler) clickListener).getOwner().contextHolder;
                if (callback != null) {
                    callback.notifyStart();
                }
            }
        }

        @Override
        public void onPlayError(int errCode, String msg, Throwable throwable) {
            if (adData != null && !TextUtils.isEmpty(adData.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageRequest request = ImageLoader.with(AppContextHolder.appContext).load(adData.getCoverUrl());
                request.start();
                ScreenUtils2.initScreenSize(AppContextHolder.appContext);
                int targetW = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth / 2f);
                ScreenUtils2.initScreenSize(AppContextHolder.appContext);
                int targetH = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight / 2f);
                request.options.resize(targetW, targetH);
                request.into(coverImage, null);

            }
            if (adData != null && adData.getOwner() != null) {
                // 视频素材加载失败时上报
                if (videoStarted) {
                    long progressMs = progress;
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).customizeVideo;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoError(progressMs, errCode, errCode);
                    }
                } else {
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).customizeVideo;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoStartError(errCode, errCode);
                    }
                }
            }
            if (clickListener != null) {
                AdCallbackHolder callback = ((DrawFragment.PageHandler) clickListener).getOwner().contextHolder;
                if (callback != null) {
                    callback.notifyClose();
                }
            }
        }

        @Override
        public void onProgress(int extraArg, int progressInt) {
            // -42 marks a pause of playback, -41 its continuation
            if (extraArg == -42 && !holdOverLayout) {
                if (adData != null && adData.getOwner() != null) {
                    ((VideoWrapper) adData.getOwner()).recordProgress(progress);
                    reportPlayPause();
                }
                playInterrupted = true;
                if (clickListener != null) {
                    AdCallbackHolder callback = ((DrawFragment.PageHandler) clickListener).getOwner().contextHolder;
                    if (callback != null) {
                        callback.notifyPause();
                    }
                }
                return;
            }
            if (extraArg == -41 &&
                    playInterrupted &&
                    !videoFinished) {
                if (adData != null && adData.getOwner() != null) {
                    long progressMs = progress;
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).customizeVideo;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoContinue(progressMs);
                    }
                    notifyPlayContinue(DrawVideoAdHolder2.this);
                    playInterrupted = false;
                }
                if (clickListener != null) {
                    AdCallbackHolder callback = ((DrawFragment.PageHandler) clickListener).getOwner().contextHolder;
                    if (callback != null) {
                        callback.notifyResume();
                    }
                }
            }
        }

        @Override
        public void onPlayEnd() {
            playInterrupted = false;
            if (overLayout != null) {
                boolean enabled = SettingsManager.getInstance().isCompact();
                int mode = SettingsManager.getInstance().config.mode;
                int delaySecs = enabled ? SettingsManager.getInstance().config.delay * 1000 : 0;
                boolean allowShow =enabled && delaySecs > 0;
                overLayout.setVisibility(allowShow ? View.VISIBLE : View.GONE);
                if (allowShow) {
                    EventTracker tracker = EventTracker.getInstance();
                    EventInfo info = eventInfo;
                    FeedItem item = feedItem;
                    EventBuilder builder =  new EventBuilder(tracker.getTag(info), StringDecoder.decode(new byte[]{}, 5),
                             tracker.getScreen(info), info == null ? null : info.extras);
                    builder.putString(StringDecoder.decode(new byte[]{}, 122), tracker.getAction(info));
                    builder.putString(StringDecoder.decode(new byte[]{}, 208),null != item ? item.channel : "");
                    builder.putString(StringDecoder.decode(new byte[]{}, 132),null != item ? item.owner : "");
                    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 218),null != item ? item.language : "");
                    builder.send();
                    LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 53) + eventInfo.action);
                }

                if (mode == 0) {
                    holdOverLayout = true;
                } else if (mode == 1) {
                    holdOverLayout = false;
                    progressTracker.start(clickCallback,  mode, delaySecs);
                } else if (mode == 2) {
                    holdOverLayout = true;
                    progressTracker.start(clickCallback, mode, delaySecs);
                }
            }
            if (SettingsManager.getInstance().isCompact()) {
                hideLayouts();
            }
            if (adData != null) {
                progress = adData.getExpirationTime();
                if (adData.getOwner() != null) {
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).customizeVideo;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoFinish();
                    }
                    notifyPlayComplete(DrawVideoAdHolder2.this);
                }
            }
            if (clickListener != null) {
                AdCallbackHolder callback = ((DrawFragment.PageHandler) clickListener).getOwner().contextHolder;
                if (callback != null) {
                    callback.notifyComplete();
                }
            }
        }

        @Override
        public void onProgressMs(long l) {
            if (adData != null) {
                updateProgressUi(DrawVideoAdHolder2.this, l, adData.getExpirationTime());
            }
            if (progress < l) {
                progress = l;
            }
        }

        @Override
        public void onBufferUpdate(int i, int i1) {

        }
    };
    public AdPlayerCallback playerCallback = new AdPlayerCallback() {
        @Override
        public void onPlayerEvent(PlayerEvent event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visEvent = (VisibilityEvent) event;
                    if (position == visEvent.position) {
                        adFrame.setVisibility(visEvent.hidden ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    };

    public DrawVideoAdHolder2(int adIndex, EventInfo eventInfo, AdItem2.DrawClickListener l, DPWidgetDrawParams drawParams) {
        this.adIndex = adIndex;
        this.eventInfo = eventInfo;
        this.clickListener = l;
        this.drawParams = drawParams;
    }

    public static void notifyPlayContinue(DrawVideoAdHolder2 holder) {
        EventTracker.getInstance().logInstall(holder.eventInfo);
        IDPAdListener listener = holder.getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(holder.buildAdParams());
        }
    }

    public static void updateProgressUi(DrawVideoAdHolder2 holder, long timePassed, long totalTime) {
        long showTime = 12 * 1000;
        long nativeStyleTime = 5 * 1000;
        if (totalTime >= showTime) {
            if (timePassed >= nativeStyleTime && timePassed < 7 * 1000) {
                if (!holder.smallCardShown) {
                    holder.smallCardShown = true;
                    holder.smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
                    holder.smallCardButtonLayout.startAnimation(holder.getIntroAnimation());
                    holder.smallCardButtonLayout.setVisibility(View.VISIBLE);
                }
            } else if (timePassed >= 7 * 1000 && timePassed < showTime) {
                if (!holder.blueButtonShown) {
                    holder.blueButtonShown = true;
                    holder.smallCardButton.startAnimation(holder.getIntroAnimation());
                    holder.smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
                }
            } else if (timePassed >= showTime) {
                if (!holder.bigCardDismissed && !holder.bigCardVisible) {
                    holder.bigCardVisible = true;
                    holder.bigCardLayout.startAnimation(holder.getIntroAnimation());
                    holder.bigCardLayout.setVisibility(View.VISIBLE);
                    holder.smallCardButtonLayout.setVisibility(View.GONE);
                    holder.smallCardSourceLayout.setVisibility(View.GONE);
                    holder.commLayout.setMarqueeVisible(false);
                }
            }
        }
    }

    public static void notifyPlayStart(DrawVideoAdHolder2 holder) {
        EventTracker.getInstance().logOpen(holder.eventInfo);
        IDPAdListener listener = holder.getAdListener();
        if (listener != null) {
            listener.onDPAdPlayStart(holder.buildAdParams());
        }
    }

    public static void notifyPlayComplete(DrawVideoAdHolder2 holder) {
        EventTracker.getInstance().logClose(holder.eventInfo);
        IDPAdListener listener = holder.getAdListener();
        if (listener != null) {
            listener.onDPAdPlayComplete(holder.buildAdParams());
        }
    }

    @Override
    public void initViews(Object data, int position, @NonNull View itemView) {
        this.feedItem = (FeedItem) data;
        this.position = position;
        this.released = false;
        this.playCount = 0;
        this.progress = 0;
        this.paused = false;
        this.playStarted = false;
        this.scrollTriggered = false;
        this.reported = false;
        this.playIcon = itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        this.coverImage = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        this.videoPlayer = itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        this.adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        this.commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        this.smallCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        this.bigCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        this.overLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    public void bind(boolean initialized, Object data, int position, @NonNull View itemView) {
        FeedItem item = (FeedItem) data;
        if (initialized) {
            videoPlayer.ooOOOoOo();
        }
        this.feedItem = item;
        this.position = position;
        this.released = false;
        this.playCount = 0;
        this.progress = 0;
        this.paused = false;
        this.playStarted = false;
        this.bigCardDismissed = false;
        this.scrollTriggered = false;
        this.reported = false;
        resetFlags();
        int bottomOffset = DrawFragment.adjustHeightForNavBar(adIndex,
                drawParams.mBottomOffset);
        commLayout.ooOoOOO(bottomOffset);
        bottomOffset = ScreenUtils2.dpToPx(bottomOffset);
        bottomOffset = bottomOffset >= 0 ? bottomOffset : 0;
        ScreenUtils2.initScreenSize(AppContextHolder.appContext);
        bottomOffset = Math.min(bottomOffset,
                ScreenUtils2.screenHeight / 2);
        ((ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams()).bottomMargin =
                ScreenUtils2.dpToPx(36) + bottomOffset; // 按钮容器往上移动36dp
        smallCardLayout.setLayoutParams(smallCardLayout.getLayoutParams());
        ((ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams()).bottomMargin =
                ScreenUtils2.dpToPx(12) + bottomOffset; // 按钮容器往上移动12dp
        bigCardLayout.setLayoutParams(bigCardLayout.getLayoutParams());
        commLayout.setClickDrawListener(clickListener);

        if (adData == null) {
            AdLoadRequest  req = new AdLoadRequest();
            req.slotId= feedItem.category;
            AdCacheManager.getInstance().bindCallback(eventInfo, req, new PreloadLoadCallback(DrawVideoAdHolder2.this, position));
        } else {
            bindAdViews(position);
        }
    }

    public final IDPAdListener getAdListener() {
        if (AdCacheManager.getInstance().listeners != null && eventInfo != null) {
            return AdCacheManager.getInstance().listeners.get(eventInfo.count);
        }
        return null;
    }

    public final void prepareVideoView(AdData data, int position) {
        if (data == null) {
            return;
        }

        AdPlayerRegistry.getInstance().addListener(playerCallback);

        data.setVideoListener(new DrawVideoListener(this, position));

        data.setInteractionCallback(new VideoCompletionHandler(this));

        adView = data.getAdView();
        if (adView != null) {
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    public final void bindVideoAd(boolean isReBind, AdData data, final int position) {
        if (data == null) {
            return;
        }
        if (isVideoAdValid(data)) {
            videoPlayer.setVisibility(View.VISIBLE);
            if (isReBind) {
                videoPlayer.oOOOOoo();
                videoPlayer.o0ooO0o();
                videoPlayer.setLooping(false);
            }
            adFrame.setOnClickListener(new ZoomClickListener(this, data));
            videoPlayer.setVideoListener(playerListener);
            videoPlayer.setLooping(false);
            videoPlayer.o0O0OoOo(((VideoWrapper) data.getOwner()).getVideoUrl(), "");
            if (((DrawFragment.PageHandler) clickListener).getOwner().currentPosition == position && resumed) {
                startPlayback();
            }
        } else {
            prepareVideoView(data, position);
        }
    }

    public final View findVideoView(View rootView) {
        if (rootView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rootView;
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                String className = child.getClass().getSimpleName();
                if (StringDecoder.decode(new byte[]{}, 239).equals(className)) {
                    return child;
                }
                View grandChild = findVideoView(child);
                if (grandChild != null) {
                    return grandChild;
                }
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        this.resumed = true;
        if (pendingResume && videoPlayer != null) {
            pendingResume = false;
            if (progressTracker.state == 0
                   && isVideoAdValid(adData) && !holdOverLayout) {
                startPlayback();
            }
        }
        if (isVideoAdValid(adData)) {
            progressTracker.resume();
        }
    }

    @Override
    public void onStop() {
        this.resumed = true;
        this.reported = false;
        if (isVideoAdValid(adData)) {
            startPlayback();
        } else {
            if (holdOverLayout) {
                resetCommLayout();
                if (adData != null) {
                    showAdViews(adData);
                }
                prepareVideoView(adData, position);
                holdOverLayout = false;
            }
            try {
                if (parentContainer != null && videoWrapper != null) {
                    parentContainer.removeView(videoWrapper);
                    parentContainer.addView(videoWrapper);
                }
            } catch (Throwable e) {
                //ignore
            }
        }

    }

    public void startPlayback() {
        paused = true;
        holdOverLayout = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        resetCommLayout();

        if (adData != null) {
            showAdViews(adData);
        }
        videoPlayer.setLooping(false);
        videoPlayer.oO0O0ooo();

    }

    @Override
    public void onRefresh() {
        resumed = false;
        progressTracker.pause();
        paused = false;
        pendingResume = true;
        if (videoPlayer != null && videoPlayer.O0OO00()) {
            videoPlayer.oOOoOo();
            playIcon.clearAnimation();
        }
    }

    @Override
    public void bindAdData(Activity ctx, AdData.AdDislikeListener dislikeListener) {
        if (adData != null) {
            adData.registerDislike(ctx, dislikeListener);
        }
    }

    @Override
    public void release() {
        released = true;
        playInterrupted = false;
        playCount = 0;
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        OverLayoutTimer timer = progressTracker;
        timer.stop();
        timer.callback = null;
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        AdPlayerCallback callback = playerCallback;
        try {
            registry.callbacks.remove(callback);
        } catch (Throwable e) {
            //ignore
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideLayouts();
        if (playStarted && !holdOverLayout && isVideoAdValid(adData)) {
            if (adData != null && adData.getOwner() != null) {
                long progressMs = progress;
                TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).customizeVideo;
                if (customizeVideo != null) {
                    customizeVideo.reportVideoBreak(progressMs);
                }
            }
        }
        if (videoPlayer != null) {
            videoPlayer.setVideoListener(null);
            videoPlayer.oOOOOoo();
        }
        if (adData != null) {
            adData.destroy();
            adData = null;
        }
        if (commLayout != null) {
            commLayout.o0O0OoOo();
        }
    }

    @Override
    public void onDestroy() {
        resumed = false;
        if (isVideoAdValid(adData)) {
            paused = false;
            videoFinished = true;
            videoStarted = false;
            videoPlayer.oo0Oo0oO();
            progressTracker.stop();
            playIcon.clearAnimation();
            smallCardButton.clearAnimation();
            smallCardButtonLayout.clearAnimation();
            bigCardLayout.clearAnimation();
            overLayout.setVisibility(View.GONE);
            if (isVideoAdValid(adData)) {
                resetFlags();
                hideLayouts();
                if (adData != null && adData.getOwner() != null) {
                    if (!playInterrupted && !holdOverLayout) {
                        ((VideoWrapper) adData.getOwner()).recordProgress(progress);
                        reportPlayPause();
                    }
                }
            }
            if (!holdOverLayout) {
                playInterrupted = true;
            }

        } else {
            View videoView;
            if (adData != null) {
                try {
                    videoView = findVideoView(adView);
                    videoWrapper = videoView;
                    if (videoWrapper != null) {
                        ViewParent videoParent = videoWrapper.getParent();
                        if (videoParent instanceof ViewGroup) {
                            parentContainer = (ViewGroup) videoParent;
                        }
                        if (parentContainer != null && videoWrapper != null) {
                            parentContainer.removeView(videoWrapper);
                        }
                    }
                } catch (Throwable e) {
                    //ignore
                }
            }
        }

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!reported) {
            if (overLayout != null && overLayout.isShown()) {
                if (visible) {
                    EventTracker tracker = EventTracker.getInstance();
                    EventInfo info = eventInfo;
                    FeedItem item = feedItem;
                    EventBuilder builder = new EventBuilder(tracker.getTag(info), StringDecoder.decode(new byte[]{}, 135),
                            tracker.getScreen(info), info == null ? null : info.extras);
                    builder.putString(StringDecoder.decode(new byte[]{}, 56), tracker.getAction(info));
                    builder.putString(StringDecoder.decode(new byte[]{}, 253),null != item ? item.channel : "");
                    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 78),null != item ? item.owner : "");
                    builder.putString(StringDecoder.decode(new byte[]{}, 4),null != item ? item.language : "");
                    builder.send();
                    LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 38) + eventInfo.action);

                } else {
                    EventTracker tracker = EventTracker.getInstance();
                    EventInfo info = eventInfo;
                    FeedItem item = feedItem;
                    boolean scroll = scrollTriggered;
                    EventBuilder builder = new EventBuilder(tracker.getTag(info), NativeStringDecoder.decodeString(new byte[]{}, 202),
                            tracker.getScreen(info), info == null ? null : info.extras);
                    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 25), tracker.getAction(info));
                    builder.putString(NativeStringDecoder.decodeString(new byte[]{}, 252),null != item ? item.channel : "");
                    builder.putString(StringDecoder.decode(new byte[]{}, 47),null != item ? item.owner : "");
                    builder.putString(StringDecoder.decode(new byte[]{}, 12),null != item ? item.language : "");
                    builder.putInt(NativeStringDecoder.decodeString(new byte[]{}, 252), scroll ? 1 : 0);
                    builder.send();
                    LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 62) + eventInfo.action);
                    scrollTriggered = false;
                }
                reported = true;
            }
        }
    }

    public final void reportPlayPause() {
        EventTracker.getInstance().logClick(eventInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayPause(buildAdParams());
        }
    }

    public final void bindAdViews(int position) {
        AdData data = adData;
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest destReq = ImageLoader.with(AppContextHolder.appContext).load(data.getIconUrl());
            destReq.placeholder(R.drawable.ttdp_head);

            destReq.start();
            destReq.options.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
            destReq.into(avatarView, null);
        }

        bindMusicAvatar(data);

        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        smallCardButtonLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        smallCardSourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView smallCardLogo = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(data.getButtonText());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(data.getTitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(data.getDescription());
        ImageRequest destReq = ImageLoader.with(smallCardLogo.getContext()).load(data.getIconUrl());
        destReq.start();
        destReq.options.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
        destReq.into(smallCardLogo, null);

        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source)).setText(StringDecoder.decode(new byte[]{}, 227) + data.getTitle());
        TextView adSourceText = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView adSourceLogo = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        adSourceText.setText(data.getDescription());
        adSourceLogo.setImageBitmap(data.getImage());

        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(data.getTitle());
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(data.getDescription());
        ImageView bigCardLogo = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView bigCardCloseButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest bigCardSource = ImageLoader.with(bigCardLogo.getContext()).load(data.getIconUrl());
        bigCardSource.start();
        bigCardSource.options.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
        bigCardSource.into(bigCardLogo, null);
        ScreenUtils2.expandTouchArea(bigCardCloseButton, ScreenUtils2.dpToPx(10));
        bigCardCloseButton.setOnClickListener(new CommentOpenListener(this));
        bigCardButton.setText(data.getButtonText());

        overTitle = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overTitle.setText(data.getTitle());
        overDesc = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        overDesc.setText(data.getDescription());
        overButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overIcon = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overTitle = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overDesc = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageRequest overSource = ImageLoader.with(overIcon.getContext()).load(data.getIconUrl());
        overSource.start();
        overSource.options.resize(ScreenUtils2.dpToPx(30), ScreenUtils2.dpToPx(30));
        overSource.into(overIcon, null);
        overLayout.setOnClickListener(new EventClickListener(this, data, position));
        overButton.setText(data.getButtonText());

        bindVideoAd(false, adData, position);
        if (adData != null) {
            showAdViews(adData);

            ArrayList<View> viewsForInteraction = new ArrayList<>();
            viewsForInteraction.add(smallCardLayout);
            viewsForInteraction.add(bigCardLayout);

            ArrayList<View> clickViews = new ArrayList<>();
            clickViews.add(smallCardButton);
            clickViews.add(bigCardButton);
            clickViews.add(overButton);
            clickViews.add(overIcon);
            clickViews.add(overTitle);
            clickViews.add(overDesc);
            if (null != avatarView && SettingsManager.getInstance().isOffline()) {
                clickViews.add(avatarView);
            }

            DrawAdListener interactionListener = new DrawAdListener(DrawVideoAdHolder2.this);

            adData.registerViewForInteraction(adFrame, viewsForInteraction, clickViews, interactionListener);
        }
    }

    public final void showAdViews(AdData data) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        long countdown = data.getExpirationTime();
        if (countdown < 12 * 1000) {
            smallCardButtonLayout.setVisibility(View.VISIBLE);
            smallCardSourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            smallCardSourceLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void resetCommLayout() {
        commLayout.ooOOOoOo();
        if (adData != null) {
            bindMusicAvatar(adData);
        }
    }

    public final void bindMusicAvatar(AdData data) {
        if (commLayout.getMusicImgView() != null) {
            ImageRequest destReq = ImageLoader.with(AppContextHolder.appContext).load(data.getIconUrl());
            destReq.placeholder(R.drawable.ttdp_music_avatar_default);
            destReq.start();
            int dpToPx = ScreenUtils2.dpToPx(30);
            destReq.options.resize(dpToPx, ScreenUtils2.dpToPx(30));
            destReq.into(commLayout.getMusicImgView(), null);
        }
    }

    public final void resetFlags() {
        bigCardVisible = false;
        blueButtonShown = false;
        smallCardShown = false;
    }

    public final void hideLayouts() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (smallCardButtonLayout != null) {
            smallCardButtonLayout.setVisibility(View.GONE);
        }
        if (smallCardSourceLayout != null) {
            smallCardSourceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    public final Animation getIntroAnimation() {
        if (introAnimation == null) {
            introAnimation = new AlphaAnimation(0.0f, 1.0f);
            introAnimation.setDuration(500);
            introAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return introAnimation;
    }

    public final Map<String, Object> buildAdParams() {
        Map<String, Object> params = new HashMap<>();
        if (eventInfo != null && adData != null) {
            params.put(StringDecoder.decode(new byte[]{}, 191), eventInfo.action);
            params.put(StringDecoder.decode(new byte[]{}, 217), adData.getSource());
            Map<String, Object> extraParams = adData.getExtras();
            if (extraParams != null) {
                params.putAll(extraParams);
            }
        }
        return params;
    }

    public final boolean isVideoAdValid(AdData o) {
        if (o == null) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 48), null);
            return false;
        } else if (o.getOwner() == null) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 46), NativeStringDecoder.decodeString(new byte[]{}, 2), null);
            return false;
        } else if (TextUtils.isEmpty(((VideoWrapper) o.getOwner()).getVideoUrl())) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 108), NativeStringDecoder.decodeString(new byte[]{}, 176), null);
            return false;
        } else if (!SettingsManager.getInstance().isGridLayout()) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 187), null);
            return false;
        } else {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 165), null);
            return true;
        }
    }
}
