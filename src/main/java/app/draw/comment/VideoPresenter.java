/*
 * Shows one native video ad as a page in a vertically scrolling draw feed. initView caches the
 * fixed views, and bindData fills the avatar, small card, big card and end overlay from an AdData.
 * bindVideoAd then either plays the ad's video URL in its own DPPlayerView or mounts the ad's own
 * view into videoFrame, depending on isVideoAdValid. Callbacks in videoListener drive the card
 * timeline through updateProgressUi, keep the furthest progress, and send start, complete, pause,
 * continue and error reports to the video's CustomizeVideo, the IDPAdListener kept in
 * AdCacheManager and the fragment's AdCallbackHolder. The lifecycle hooks share the flags
 * attached, paused, pausedByUser, playInterrupted and pendingResume, and recycle releases the ad
 * and all listeners.
 */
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ad.express.loader.VideoWrapper;
import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventInfo;
import app.ad.loader.EventTracker;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.event.bus.AdPlayerCallback;
import app.event.bus.AdPlayerRegistry;
import app.event.bus.BusEvent;
import app.events.VisibilityEvent;
import app.text.codec.StringDecoder;
import dpsdk.lib.core.main.ui.player.PlayerListener;

public class VideoPresenter extends BaseDrawHolder {
    public ImageView playIcon;
    public ImageView coverImage;
    public DPDrawAdCommLayout commLayout;
    public ViewGroup smallCardLayout, bigCardLayout;
    public RelativeLayout smallCardButtonLayout;
    public LinearLayout smallCardSourceLayout;
    public FrameLayout overLayout;
    public TextView overTitle, overDesc;
    public Button smallCardButton, bigCardButton, overButton;

    public DPCircleImage avatarView;
    public ImageView overIcon;
    public DPPlayerView videoPlayer;
    public FrameLayout videoFrame;
    public AdData adData;

    /**
     * videoStarted becomes true in onPlayStart and false in onDestroy, and onPlayError uses it to
     * choose between a mid-play error report and a start error report. pausedByUser is set by
     * onPlayComplete's mode handling and blocks the pause and break reports.
     */
    public boolean videoStarted, videoFinished, pausedByUser, musicShown;
    public int adIndex, sessionIndex, position;
    /**
     * Highest playback position seen in onProgress, set to the ad's getExpirationTime on
     * completion. It is the value passed to CustomizeVideo reports and to
     * VideoWrapper.setPosition.
     */
    public long progress;
    public EventInfo adInfo;
    public DrawClickListener adListener;
    public LiveConfig adItem;
    public DPWidgetDrawParams drawParams;
    public View adContainerView;
    /**
     * paused is set true only by resetPlayback, and onPlayStart treats false as a start it did not
     * request. playInterrupted marks a pause already reported, so onDestroy does not report it
     * again.
     */
    public boolean paused, playInterrupted;
    /**
     * playStarted makes recycle report a video break, and pendingResume, set by onRefresh, lets
     * the next onResume restart playback once.
     */
    public volatile boolean playStarted, pendingResume;

    /**
     * Set true by onStop and onResume, false by onRefresh and onDestroy. bindVideoAd starts
     * playback at once only while this is true.
     */
    public boolean attached = false;

    /**
     * adIndex picks the bottom offset in bindData. adInfo is the key for popping a cached ad, for
     * EventTracker events and, through adInfo.count, for finding the IDPAdListener.
     */
    public VideoPresenter(int adIndex, EventInfo eventInfo, DrawClickListener listener, DPWidgetDrawParams params) {
        this.adIndex = adIndex;
        this.adInfo = eventInfo;
        this.adListener = listener;
        this.drawParams = params;
    }

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    @Override
    public void initView(Object o, int position, @NonNull final View itemView) {
        this.adItem = (LiveConfig) o;
        this.position = position;
        sessionIndex = 0;
        progress = 0;
        paused = false;
        playStarted = false;

        playIcon = (ImageView) itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverImage = (ImageView) itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);

        videoPlayer = (DPPlayerView) itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        videoFrame = (FrameLayout) itemView.findViewById(R.id.ttdp_draw_item_ad_frame);

        commLayout = (DPDrawAdCommLayout) itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);

        smallCardLayout = (ViewGroup) itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = (ViewGroup) itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = (FrameLayout) itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    public void bindData(boolean releasePlayer, Object o, int position, @NonNull View itemView) {
        LiveConfig data = (LiveConfig) o;

        if (releasePlayer) {
            videoPlayer.ooOOOoOo();
        }

        adItem = data;
        this.position = position;
        sessionIndex = 0;
        progress = 0;
        paused = false;
        playStarted = false;
        musicShown = false;

        // Clears the one-shot card flags so the 5 s, 7 s and 12 s timeline can run again for the
        // new binding.
        resetFlags();

        // The bottom offset is in dp and is clamped to the range from zero to half the screen
        // height in pixels. Example: if dpToPx maps the offset to 100 and 36 dp to 72, the small
        // card's bottom margin becomes 172 px.
        int bottomOffset = DrawFragment.getBottomOffset(adIndex, drawParams.mBottomOffset);
        commLayout.ooOoOOO(bottomOffset);
        int margin = ScreenUtils2.dpToPx(bottomOffset);
        if (margin < 0) margin = 0;
        // screenHeight is read on the next line, so the screen size must be set up first.
        ScreenUtils2.initScreenSize(AppContextHolder.appContext);
        margin = Math.min(margin, ScreenUtils2.screenHeight / 2);
        ViewGroup.MarginLayoutParams smallLayoutParams = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        smallLayoutParams.bottomMargin = ScreenUtils2.dpToPx(36.0F) + margin;
        smallCardLayout.setLayoutParams(smallLayoutParams);
        ViewGroup.MarginLayoutParams bigLayoutParams = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        bigLayoutParams.bottomMargin = ScreenUtils2.dpToPx(12.0F) + margin;
        bigCardLayout.setLayoutParams(bigLayoutParams);

        commLayout.setClickDrawListener(adListener);

        // An ad already held is reused and only a missing one is popped from the cache. If the
        // cache is empty, the method returns with the cards unfilled and adData still null, so
        // later isVideoAdValid checks return false.
        AdData ad = adData;
        if (ad == null) {
            ad = AdCacheManager.getInstance().popAd(adInfo);
            if (ad == null) return;
        }
        adData = ad;

        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest loader = ImageLoader.with(AppContextHolder.appContext).load(ad.getIconUrl());
            loader.placeholder(R.drawable.ttdp_head);
            loader.prepare();
            loader.options.resize(ScreenUtils2.dpToPx(30.0F), ScreenUtils2.dpToPx(30.0F));
            loader.into(avatarView, null);
        }

        // The music avatar reuses the ad's icon URL with its own placeholder.
        bindMusicAvatar(ad);

        // These views belong to the card layouts and are looked up again on every bind, then used
        // by showAdViews, hideLayouts and updateProgressUi.
        smallCardButton = (Button) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        smallCardButtonLayout = (RelativeLayout) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        smallCardSourceLayout = (LinearLayout) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);

        ImageView smallCardAvatarView = (ImageView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(ad.getButtonText());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        ImageRequest loader2 = ImageLoader.with(smallCardAvatarView.getContext()).load(ad.getIconUrl());
        loader2.prepare();
        loader2.options.resize(ScreenUtils2.dpToPx(30.0F), ScreenUtils2.dpToPx(30.0F));
        loader2.into(smallCardAvatarView, null);
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source)).setText(StringDecoder.decodeString(new byte[]{}, 134) + ad.getTitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv)).setText(ad.getDescription());
        ((ImageView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo)).setImageBitmap(ad.getImage());

        bigCardButton = (Button) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        ImageView imageView = (ImageView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeIcon = (ImageView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest loader3 = ImageLoader.with(imageView.getContext()).load(ad.getIconUrl());
        loader3.prepare();
        loader3.options.resize(ScreenUtils2.dpToPx(30.0F), ScreenUtils2.dpToPx(30.0F));
        loader3.into(imageView, null);
        // Widens the tap area of the big card's close icon by 10 dp on each side.
        // ExpandClickListener gets this presenter so it can change the card state.
        ScreenUtils2.expandTouchArea(closeIcon, ScreenUtils2.dpToPx(10.0F));
        closeIcon.setOnClickListener(new ExpandClickListener(this));
        bigCardButton.setText(ad.getButtonText());

        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        // The overlay's button, icon, title and description are kept in fields because they are
        // also registered below as clickable views.
        overButton = (Button) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overIcon = (ImageView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overTitle = (TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overDesc = (TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageRequest loader4 = ImageLoader.with(overIcon.getContext()).load(ad.getIconUrl());
        loader4.prepare();
        loader4.options.resize(ScreenUtils2.dpToPx(30.0F), ScreenUtils2.dpToPx(30.0F));
        loader4.into(overIcon, null);
        // The overlay's tap handler gets the ad and the page position.
        // cardClickListener.onOverlayClick reaches it by calling performClick on overLayout.
        overLayout.setOnClickListener(new CollapseClickListener(this, ad, position));
        overButton.setText(ad.getButtonText());

        // bind video view
        bindVideoAd(false, ad, position);

        // bind ad views
        showAdViews(ad);

        // Both cards count as creative views and the four overlay views count as clickable views
        // for the ad's interaction tracking, with videoFrame as the container.
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(smallCardLayout);
        creativeViews.add(bigCardLayout);
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(smallCardButton);
        clickableViews.add(bigCardButton);
        clickableViews.add(overButton);
        clickableViews.add(overIcon);
        clickableViews.add(overTitle);
        clickableViews.add(overDesc);
        // The comment-layout avatar is clickable for the ad only when SettingsManager reports
        // offline.
        if (avatarView != null && SettingsManager.getInstance().isOffline()) {
            clickableViews.add(avatarView);
        }
        ad.registerViewForInteraction(videoFrame, creativeViews, clickableViews,
                new AdInteractionAdapter(this));
    }

    @Override
    public void showDislike(final Activity context, AdData.AdDislikeListener dislikeWrapper) {
        final AdData ad = adData;
        if (ad != null) {
            ad.registerDislike(context, dislikeWrapper);
        }
    }

    @Override
    public void onStop() {
        attached = true;
        if (isVideoAdValid(adData)) {
            resetPlayback();
        } else {
            if (pausedByUser) {
                refreshLayout();
                if (adData != null) showAdViews(adData);
                // prepare video view
                prepareVideoView(adData, position);
                pausedByUser = false;
            }
            // Removing the view before adding it again avoids the IllegalStateException that
            // addView throws for a child that still has a parent, and leaves the view as the
            // container's last child. Any failure here is ignored.
            try {
                if (parentContainer != null && videoWrapper != null) {
                    parentContainer.removeView(videoWrapper);
                    parentContainer.addView(videoWrapper);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Setting paused to true makes onPlayStart accept the coming start. The method hides the play
     * icon and overlay, restores the comm layout and cards, turns looping off and calls the
     * player's oO0O0ooo.
     */
    public void resetPlayback() {
        paused = true;
        pausedByUser = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);

        overLayout.setVisibility(View.GONE);
        refreshLayout();
        AdData ad = adData;
        if (ad != null) showAdViews(ad);
        videoPlayer.setLooping(false);
        videoPlayer.oO0O0ooo();
    }

    @Override
    public void onResume() {
        attached = true;
        if (pendingResume && videoPlayer != null) {
            pendingResume = false;
            if (countdownController.state == 0 && isVideoAdValid(adData) && !pausedByUser) {
                resetPlayback();
            }
        }
        if (isVideoAdValid(adData)) {
            countdownController.resume();
        }
    }

    @Override
    public void onRefresh() {
        attached = false;
        countdownController.pause();
        paused = false;
        pendingResume = true;
        if (videoPlayer != null && videoPlayer.O0OO00()) {
            videoPlayer.oOOoOo();
            playIcon.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        attached = false;
        if (!isVideoAdValid(adData)) {
            if (adData != null) {
                try {
                    final View target = findVideoView(adContainerView);
                    videoWrapper = target;
                    if (videoWrapper != null) {
                        final ViewParent parent = videoWrapper.getParent();
                        if (parent instanceof ViewGroup) {
                            parentContainer = (ViewGroup) parent;
                        }
                        if (parentContainer != null && videoWrapper != null) {
                            parentContainer.removeView(videoWrapper);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        } else {
            // prepare pause state
            paused = false;
            videoFinished = true;
            videoStarted = false;
            videoPlayer.oo0Oo0oO();
            countdownController.cancel();
            playIcon.clearAnimation();
            smallCardButton.clearAnimation();
            smallCardButtonLayout.clearAnimation();
            bigCardLayout.clearAnimation();

            overLayout.setVisibility(View.GONE);
            if (isVideoAdValid(adData)) {
                resetFlags();
                hideLayouts();
                final AdData adInst = adData;
                if (adInst != null && (adInst.getOwner() != null)) {
                    // This guard and the flag set below keep repeated onDestroy calls from
                    // reporting the same pause twice.
                    if (!playInterrupted && !pausedByUser) {
                        ((VideoWrapper) adInst.getOwner()).setPosition(progress);
                        notifyPause();
                    }
                }
            }
            if (!pausedByUser) {
                playInterrupted = true;
            }
        }
    }

    @Override
    public void recycle() {
        playInterrupted = false;
        sessionIndex = 0;

        if (videoFrame != null) {
            videoFrame.removeAllViews();
        }
        countdownController.cancel();
        countdownController.listener = null;
        AdPlayerRegistry registry = AdPlayerRegistry.getInstance();
        try {
            // Undoes the registration made in prepareVideoView. Any exception from the registry is
            // swallowed.
            registry.listeners.remove(mediaEventListener);
        } catch (Throwable ignored) {
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideLayouts();
        // A video break is reported only if playback reached onPrepare or onPlayStart and did not
        // end in a completion that set pausedByUser.
        if (playStarted && !pausedByUser) {
            if (isVideoAdValid(adData) && adData != null && (adData.getOwner() != null)) {
                TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).video;
                if (customizeVideo != null) {
                    customizeVideo.reportVideoBreak(progress);
                }
            }
        }

        if (videoPlayer != null) {
            videoPlayer.setVideoListener((PlayerListener) null);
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

    /**
     * Used when the ad renders its own view. It subscribes to visibility events, hooks the ad's
     * video and interaction callbacks, and replaces whatever videoFrame holds with the ad's view.
     * A null ad or a null ad view leaves the frame as it is.
     */
    public final void prepareVideoView(final AdData ad, int holderPosition) {
        if (ad == null) {
            return;
        }
        View adView;
        AdPlayerRegistry.getInstance().addListener(mediaEventListener);
        ad.setVideoListener(new VideoStateListener(this, holderPosition));
        ad.setInteractionCallback(new PlayerCompletionListener(this));
        adView = ad.getAdView();
        adContainerView = adView;
        if (adView != null) {
            videoFrame.removeAllViews();
            videoFrame.addView(adView);
        }
    }

    /**
     * Ads shorter than 12 s never run the progress timeline, because updateProgressUi returns
     * early for them. So their button, source line and blue button background appear at once.
     * Longer ads show only the source line at first and get the button from the timeline at 5 s.
     */
    public final void showAdViews(AdData ad) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);

        if (ad.getExpirationTime() < 12000L) {
            smallCardButtonLayout.setVisibility(View.VISIBLE);
            smallCardSourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            smallCardSourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls commLayout.ooOOOoOo and then reloads the music avatar, because the comm layout's image
     * is set again after that call.
     */
    public final void refreshLayout() {
        commLayout.ooOOOoOo();
        if (adData != null) {
            bindMusicAvatar(adData);
        }
    }

    /**
     * The null checks let onDestroy and recycle call this before bindData has looked up the card
     * sub-layouts.
     */
    public final void hideLayouts() {
        if (bigCardLayout != null) bigCardLayout.setVisibility(View.GONE);
        if (smallCardButtonLayout != null) smallCardButtonLayout.setVisibility(View.GONE);
        if (smallCardSourceLayout != null) smallCardSourceLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the flags that make each timeline stage in updateProgressUi fire only once.
     */
    public final void resetFlags() {
        bigCardVisible = false;
        bigCardShown = false;
        smallCardShown = false;
    }

    /**
     * For a valid video ad, this loads the wrapper's video URL into the player with looping off.
     * It starts playback only if this holder is the fragment's current page and attached, so other
     * pages wait for onStop or onResume. It expects adListener to be a PageHandler.
     */
    public final void bindVideoAd(boolean reset, AdData ad, int holderPosition) {
        if (ad == null) return;
        if (isVideoAdValid(ad)) {
            videoPlayer.setVisibility(View.VISIBLE);

            if (reset) {
                videoPlayer.oOOOOoo();
                videoPlayer.o0ooO0o();
                videoPlayer.setLooping(false);
            }
            videoFrame.setOnClickListener(new VideoFrameClickListener(this, ad));
            videoPlayer.setVideoListener(videoListener);
            videoPlayer.setLooping(false);
            videoPlayer.o0O0OoOo(((VideoWrapper) ad.getOwner()).getVideoUrl(), "");
            if (((PageHandler) adListener).drawFragment.currentPosition == holderPosition && attached) {
                resetPlayback();
            }
        } else {
            // prepare video view
            prepareVideoView(ad, holderPosition);
        }
    }

    /**
     * Returns true only when the ad exists, has an owner whose VideoWrapper video URL is not
     * empty, and SettingsManager reports grid layout. Each outcome writes its own debug log line.
     * The checks run in order, so the owner is cast only after the null checks pass.
     */
    public final boolean isVideoAdValid(final AdData data) {
        if (data == null) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 186),
                    StringDecoder.decodeString(new byte[]{}, 168), null);
            return false;
        } else if (data.getOwner() == null) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 161),
                    StringDecoder.decodeString(new byte[]{}, 205), null);
            return false;
        } else if (TextUtils.isEmpty(((VideoWrapper) data.getOwner()).getVideoUrl())) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 211),
                    StringDecoder.decodeString(new byte[]{}, 85), null);
            return false;
        } else if (!SettingsManager.getInstance().isGridLayout()) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 102),
                    NativeStringDecoder.decodeString(new byte[]{}, 147), null);
            return false;
        } else {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 64),
                    StringDecoder.decodeString(new byte[]{}, 188), null);
            return true;
        }
    }

    /**
     * This and the next three methods each record an EventTracker event for adInfo. Each then
     * forwards the matching callback, with buildAdParams, to the listener registered for this ad,
     * if there is one.
     */
    public void notifyPlayStart() {
        EventTracker.getInstance().logOpen(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayStart(buildAdParams());
        }
    }

    public void notifyPlayComplete() {
        EventTracker.getInstance().logClose(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayComplete(buildAdParams());
        }
    }

    public final void notifyPause() {
        EventTracker.getInstance().logClick(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayPause(buildAdParams());
        }
    }

    public void resumeAdPlayback() {
        EventTracker.getInstance().logInstall(adInfo);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildAdParams());
        }
    }

    /**
     * Skipped when the comm layout has no music image view. Otherwise the ad icon is loaded at 30
     * dp square with the default music avatar placeholder.
     */
    public final void bindMusicAvatar(AdData data) {
        if (commLayout.getMusicImgView() != null) {
            ImageRequest loader5 = ImageLoader.with(AppContextHolder.appContext).load(data.getIconUrl());
            loader5.placeholder(R.drawable.ttdp_music_avatar_default);
            loader5.prepare();
            loader5.options.resize(ScreenUtils2.dpToPx(30.0F), ScreenUtils2.dpToPx(30.0F));
            loader5.into(commLayout.getMusicImgView(), null);
        }
    }

    /**
     * Returns an empty map unless both adInfo and adData are set. The ad's extras are copied after
     * the two fixed entries, so an extra with the same key replaces a fixed value.
     */
    public final Map<String, Object> buildAdParams() {
        Map<String, Object> params = new HashMap<>();
        if (adInfo != null && adData != null) {
            params.put(NativeStringDecoder.decodeString(new byte[]{}, 220), adInfo.action);
            params.put(StringDecoder.decodeString(new byte[]{}, 78), adData.getSource());
            Map<String, Object> customParams = adData.getExtras();
            if (customParams != null) params.putAll(customParams);
        }
        return params;
    }

    /**
     * The listener is looked up by adInfo.count. The result is null if there is no listener map,
     * no adInfo or no entry for that count.
     */
    public final IDPAdListener getAdListener() {
        if (AdCacheManager.getInstance().listeners != null && adInfo != null) {
            return AdCacheManager.getInstance().listeners.get(adInfo.count);
        }
        return null;
    }

    /**
     * Depth-first, pre-order search: each child's simple class name is compared before the search
     * descends into that child, and the first match wins. A root that is not a ViewGroup, or a
     * tree with no match, gives null.
     */
    public final View findVideoView(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                String className = child.getClass().getSimpleName();
                if (StringDecoder.decodeString(new byte[]{}, 106).equals(className)) {
                    return child;
                }
                View inner = findVideoView(child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    public Animation fadeInAnimation;
    public Animation introAnimation;

    /**
     * Created lazily and then shared. The same 500 ms accelerating fade from alpha 0 to 1 is
     * started on the small card button, its layout and the big card.
     */
    public final Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0, 1);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    public boolean smallCardShown, bigCardShown, bigCardVisible;
    /**
     * Drives the end-of-video overlay after completion. onRefresh pauses it, onResume resumes it,
     * and onDestroy and recycle cancel it.
     */
    public final OverLayoutTimer countdownController = new OverLayoutTimer();
    /**
     * Called by the countdown when it runs out. It either scrolls the feed to the next video or
     * taps the overlay, which runs its CollapseClickListener.
     */
    public final OverLayoutTimer.Callback cardClickListener = new OverLayoutTimer.Callback() {
        @Override
        public void onScrollNext() {
            DrawClickListener l = adListener;
            if (l != null) {
                ((PageHandler) l).scrollToNextVideo(true);
            }
        }

        @Override
        public void onOverlayClick() {
            FrameLayout layout = overLayout;
            if (layout != null) layout.performClick();
        }
    };

    /**
     * Only VisibilityEvents for this holder's position matter. INVISIBLE hides the frame but keeps
     * its layout space, and any exception is swallowed.
     */
    public AdPlayerCallback mediaEventListener = new AdPlayerCallback() {
        @Override
        public void onProgress(BusEvent event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent vis = (VisibilityEvent) event;
                    if (position == vis.position) {
                        videoFrame.setVisibility(vis.hidden ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    };

    /**
     * Filled by onDestroy for ads with their own view, and used by onStop to re-attach that view.
     */
    public ViewGroup parentContainer;
    public View videoWrapper;

    public PlayerListener videoListener = new PlayerListener() {
        @Override
        public void onPrepare() {
            playStarted = true;
        }

        @Override
        public void onPlayStart() {
            DrawClickListener l = adListener;
            if (l != null) {
                ((PageHandler) l).showGuideIfNeeded();
            }
            if (!paused) {
                videoPlayer.oo0Oo0oO();
                return;
            }
            if (adData != null && adData.getOwner() != null) {
                TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).video;
                if (customizeVideo != null) {
                    customizeVideo.reportVideoAutoStart();
                }
                notifyPlayStart();
                DrawClickListener listener = adListener;
                if (listener != null) {
                    ((PageHandler) listener).reportWatchDuration(adItem);
                }
            }
            playInterrupted = false;
            videoFinished = false;
            pausedByUser = false;
            playStarted = true;
            videoStarted = true;
            DrawClickListener l2 = adListener;
            if (l2 != null) {
                AdCallbackHolder controller = ((PageHandler) l2).drawFragment.contextHolder;
                if (controller != null) controller.notifyError();
            }
        }

        @Override
        public void onPlayComplete() {
            playInterrupted = false;
            if (overLayout != null) {
                boolean compact = SettingsManager.getInstance().isCompact();
                int mode = SettingsManager.getInstance().data.mode;
                int delayMs = compact ? SettingsManager.getInstance().data.delaySeconds * 1000 : 0;
                overLayout.setVisibility(compact && delayMs > 0 ? View.VISIBLE : View.GONE);
                if (mode == 0) {
                    pausedByUser = true;
                } else if (mode == 1) {
                    pausedByUser = false;
                    countdownController.startCountdown(cardClickListener, mode, delayMs);
                } else if (mode == 2) {
                    pausedByUser = true;
                    countdownController.startCountdown(cardClickListener, mode, delayMs);
                }
            }
            if (SettingsManager.getInstance().isCompact()) {
                hideLayouts();
            }
            if (adData != null) {
                // Progress jumps to the full length, so any later report uses the end position.
                progress = adData.getExpirationTime();
                if (adData.getOwner() != null) {
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).video;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoFinish();
                    }
                    notifyPlayComplete();
                }
            }
            DrawClickListener listener = adListener;
            if (listener != null) {
                AdCallbackHolder controller = ((PageHandler) listener).drawFragment.contextHolder;
                if (controller != null) controller.notifyComplete();
            }
        }

        @Override
        public void onPlayError(final int errorCode, final String message, final Throwable thrown) {
            if (adData != null && !TextUtils.isEmpty(adData.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageRequest loader6 = ImageLoader.with(AppContextHolder.appContext).load(adData.getCoverUrl());
                loader6.prepare();
                ScreenUtils2.initScreenSize(AppContextHolder.appContext);
                int coverWidth = ScreenUtils2.pxToDp(ScreenUtils2.screenWidth / 2.0f);
                ScreenUtils2.initScreenSize(AppContextHolder.appContext);
                int coverHeight = ScreenUtils2.pxToDp(ScreenUtils2.screenHeight / 2.0f);
                loader6.options.resize(coverWidth, coverHeight);
                loader6.into(coverImage, null);
            }

            if (adData != null && adData.getOwner() != null) {
                if (videoStarted) {
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).video;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoError(progress, errorCode, errorCode);
                    }
                } else {
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).video;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoStartError(errorCode, errorCode);
                    }
                }
            }

            DrawClickListener l = adListener;
            if (l != null) {
                AdCallbackHolder controller = ((PageHandler) l).drawFragment.contextHolder;
                if (controller != null) controller.notifyClose();
            }
        }

        @Override
        public void onProgress(long currentProgress) {
            if (adData != null) {
                updateProgressUi(currentProgress, adData.getExpirationTime());
            }
            if (progress < currentProgress) {
                progress = currentProgress;
            }
        }

        @Override
        public void onPlayInfo(int update, int extra) {
            // -42 is reported as a pause, -41 as a resume after such a pause
            if (update == -42 && !pausedByUser) {
                if (adData != null && (adData.getOwner() != null)) {
                    ((VideoWrapper) adData.getOwner()).setPosition(progress);
                    notifyPause();
                }
                playInterrupted = true;
                DrawClickListener l = adListener;
                if (l != null) {
                    AdCallbackHolder controller = ((PageHandler) l).drawFragment.contextHolder;
                    if (controller != null) controller.notifyPause();
                }
            } else if (update == -41 && playInterrupted && !videoFinished) {
                if (adData != null && adData.getOwner() != null) {
                    TTFeedAd.CustomizeVideo customizeVideo = ((VideoWrapper) adData.getOwner()).video;
                    if (customizeVideo != null) {
                        customizeVideo.reportVideoContinue(progress);
                    }
                    resumeAdPlayback();
                    playInterrupted = false;
                }
                DrawClickListener l = adListener;
                if (l != null) {
                    AdCallbackHolder controller = ((PageHandler) l).drawFragment.contextHolder;
                    if (controller != null) controller.notifyResume();
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };

    // For videos of at least 12 s: show the small card button at 5 s, highlight it at 7 s, switch to the big card at 12 s.
    public void updateProgressUi(long currentProgress, long duration) {
        // Example: at 6000 ms the button fades in, at 8000 ms it turns blue, and at 12000 ms or
        // later the big card replaces the small card parts and the marquee is hidden. Each stage
        // fires once per binding. The big card stage waits while musicShown is true.
        if (duration < 12000L) return;
        if (currentProgress >= 5000L && currentProgress < 7000L) {
            if (!smallCardShown) {
                smallCardShown = true;
                smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
                smallCardButtonLayout.startAnimation(getFadeInAnimation());
                smallCardButtonLayout.setVisibility(View.VISIBLE);
            }
        } else if (currentProgress >= 7000L && currentProgress < 12000L) {
            if (!bigCardShown) {
                bigCardShown = true;
                smallCardButton.startAnimation(getFadeInAnimation());
                smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            }
        } else if (currentProgress >= 12000L && !musicShown && !bigCardVisible) {
            bigCardVisible = true;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
            smallCardButtonLayout.setVisibility(View.GONE);
            smallCardSourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }
}
