/*
 * Shows one video card in one of two layouts picked by viewType, fills it from a feed item, and
 * opens a full-screen play activity when tapped. bindCard has to run first, because it stores the
 * item, params and code id in public fields. startPlayback, the attach callback and the click
 * listeners all read those fields later. startPlayback passes its data to DPDrawPlayActivity
 * through that activity's static fields, so they are set before the launch, and then it reports a
 * show event.
 */
package app.drama.feed.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.vg.nativecodec.NativeStringDecoder;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import app.common.text.StringDecoder;
import app.common.ui.ActivityLauncher;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.position.event.PositionEventReporter;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.feed.model.FeedItem;
import app.config.remote2.SettingsManager;
import app.bitmap.util.AppInfo;
import app.bitmap.util.LogUtils;

public class VideoSingleCardView extends FrameLayout {
    /**
     * A value of 1 selects the news layout and every other value selects the plain card layout.
     * The value 0 also changes the number passed to the play activity, the page label and the
     * tracker token.
     */
    public int viewType = 0;
    public FeedItem model;
    @NonNull
    public DPWidgetVideoSingleCardParams params;
    public String codeId;
    /**
     * Created on the first bind and reused on later binds, so a rebind with a different codeId or
     * viewType keeps the tracker built from the first values.
     */
    public ExposureTracker coverImage;

    public VideoSingleCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Reads params without a null check, so the card must already be bound. The activity is handed
     * the card's current model and params.
     */
    public static void startPlayback(VideoSingleCardView cardView) {
        // The play activity reads the card's data from its static fields.
        if (cardView.viewType == 0) {
            DPDrawPlayActivity.oo0OoO = cardView.model;
            DPDrawPlayActivity.oOoOO0oO = cardView.params.mVideoCardInnerAdCodeId;
            DPDrawPlayActivity.o00O0o0 = cardView.params.mVideoCardInnerNativeAdCodeId;
            DPDrawPlayActivity.oOo0O00 = cardView.params.mScene;
            // The two branches differ only here: viewType 0 writes 10 and any other type, 1
            // included, writes 4.
            DPDrawPlayActivity.o0OoO0Oo = 10;
            DPDrawPlayActivity.o0O00 = cardView.params.mListener;
            DPDrawPlayActivity.o00o0O0O = cardView.params.mAdListener;
            DPDrawPlayActivity.ooOOOOo0 = cardView.params.mReportTopPadding;
            // The launch uses the application context, and Android requires FLAG_ACTIVITY_NEW_TASK
            // when an activity is started from a context that is not an activity.
            ActivityLauncher.startActivity(AppContextHolder.appContext, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            DPDrawPlayActivity.oo0OoO = cardView.model;
            DPDrawPlayActivity.oOoOO0oO = cardView.params.mVideoCardInnerAdCodeId;
            DPDrawPlayActivity.o00O0o0 = cardView.params.mVideoCardInnerNativeAdCodeId;
            DPDrawPlayActivity.oOo0O00 = cardView.params.mScene;
            DPDrawPlayActivity.o0OoO0Oo = 4;
            DPDrawPlayActivity.o0O00 = cardView.params.mListener;
            DPDrawPlayActivity.o00o0O0O = cardView.params.mAdListener;
            DPDrawPlayActivity.ooOOOOo0 = cardView.params.mReportTopPadding;
            ActivityLauncher.startActivity(AppContextHolder.appContext, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Page label for the show report: one decoded string for viewType 0 and another for every
        // other type.
        String page = StringDecoder.decode(new byte[]{}, 162);
        if (cardView.viewType == 0) {
            page = StringDecoder.decode(new byte[]{}, 228);
        }
        // Sent after the activity launch, with null as the last argument.
        PositionEventReporter.reportShowEvent(page, cardView.params.mComponentPosition, cardView.params.mScene, cardView.model, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogUtils.logDebugDefault(StringDecoder.decode(new byte[]{}, 251));
        // The view can attach before bindCard runs. params is marked NonNull but stays null until
        // it is bound, so all three checks are needed before notifying the listener.
        if (params != null && params.mListener != null && model != null) {
            HashMap<String, Object> map = new HashMap<>();
            // Single-entry map whose key is a decoded string and whose value is the item's
            // createdAt.
            map.put(NativeStringDecoder.decode(new byte[]{}, 20), model.createdAt);
            params.mListener.onDPClientShow(map);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtils.logDebugDefault(StringDecoder.decode(new byte[]{}, 137));
    }

    /**
     * Rebuilds the child views on every call and stores the arguments first so that later clicks,
     * attach callbacks and startPlayback see them. A null model shows the empty view instead of
     * content.
     */
    public void bindCard(int viewType, FeedItem model, @NonNull DPWidgetVideoSingleCardParams params, String codeId) {
        this.viewType = viewType;
        this.model = model;
        this.params = params;
        this.codeId = codeId;

        if (viewType != 1) {
            // Clearing before inflating keeps repeated binds from stacking a second copy of the
            // layout inside this frame.
            removeAllViews();
            inflate(AppContextHolder.appContext, R.layout.ttdp_video_single_card_view, VideoSingleCardView.this);
            FrameLayout emptyView = findViewById(R.id.ttdp_video_single_card_empty_view);
            FrameLayout contentContainer = findViewById(R.id.ttdp_video_single_card_content_container);
            // With no model, only the empty view becomes clickable, through EmptyClickListener.
            // The card itself gets no new click listener in this branch.
            if (model == null) {
                emptyView.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                emptyView.setOnClickListener(new EmptyClickListener(this));
            } else {
                emptyView.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);

                ImageView coverImageIv = findViewById(R.id.ttdp_video_single_card_iv);
                TextView tv = findViewById(R.id.ttdp_video_single_card_tv);
                RelativeLayout tvBg = findViewById(R.id.ttdp_video_single_card_tv_bg);
                ImageView play = findViewById(R.id.ttdp_video_single_card_play);
                if (model != null) {
                    // The cover URL comes from model.scale.language and falls back to the first
                    // attachment's name. If both are missing, null is still passed to load.
                    String imageUrl = model.scale != null ? model.scale.language : null;
                    if (imageUrl == null) {
                        if (model.attachments != null && !model.attachments.isEmpty()) {
                            imageUrl = model.attachments.get(0).name;
                        }
                    }

                    ImageRequest builder = ImageLoader.with(AppContextHolder.appContext).load(imageUrl);
                    builder.setTag(StringDecoder.decode(new byte[]{}, 67));
                    // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, so a 1000×1000
                    // cover takes about 2 MB instead of 4 MB, but it has no alpha.
                    builder.options.bitmapConfig = Bitmap.Config.RGB_565;
                    builder.cacheEnabled = true;

                    builder.centerCrop();
                    builder.into(coverImageIv, null);
                    // The hide flags only ever hide views. Because the layout is inflated fresh on
                    // each bind, a view that is not hidden keeps its default visibility from the
                    // XML.
                    if (params != null && params.mIsHidePlay) {
                        play.setVisibility(View.GONE);
                    }
                    if (params != null && params.mIsHideTitle) {
                        tv.setVisibility(View.GONE);
                        tvBg.setVisibility(View.GONE);
                    }
                    // The title is set even when it is hidden.
                    tv.setText(model.format);
                    setOnClickListener(new CardClickListener(this));
                }
            }
        } else {
            removeAllViews();
            inflate(AppContextHolder.appContext, R.layout.ttdp_video_single_card_news_view, VideoSingleCardView.this);
            FrameLayout emptyView = findViewById(R.id.ttdp_video_single_card_empty_view);
            LinearLayout contentContainer = findViewById(R.id.ttdp_video_single_card_content_container);
            if (model == null) {
                emptyView.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.GONE);
                // In the news layout, the empty view is wired to ShareClickListener rather than
                // EmptyClickListener.
                emptyView.setOnClickListener(new ShareClickListener(this));
            } else {
                emptyView.setVisibility(View.GONE);
                contentContainer.setVisibility(View.VISIBLE);

                DPRoundImageView coverImageIv = findViewById(R.id.ttdp_video_single_card_news_cover);
                ImageView play = findViewById(R.id.ttdp_video_single_card_news_play);
                TextView tv = findViewById(R.id.ttdp_video_single_card_news_title);
                TextView duration = findViewById(R.id.ttdp_video_single_card_news_duration);
                TextView other = findViewById(R.id.ttdp_video_single_card_news_other);
                if (model != null) {
                    String imageUrl = model.scale != null ? model.scale.language : null;
                    if (imageUrl == null) {
                        if (model.attachments != null && !model.attachments.isEmpty()) {
                            imageUrl = model.attachments.get(0).name;
                        }
                    }

                    ImageRequest builder = ImageLoader.with(AppContextHolder.appContext).load(imageUrl);
                    builder.setTag(StringDecoder.decode(new byte[]{}, 31));
                    builder.options.bitmapConfig = Bitmap.Config.RGB_565;
                    builder.cacheEnabled = true;

                    // A coverFitMode of 1 uses centerInside for both the load transform and the
                    // view's scale type, and any other value uses center crop. Changing both
                    // together keeps the two from disagreeing.
                    boolean loadOrigin = SettingsManager.getInstance().data.coverFitMode == 1;
                    if (!loadOrigin) {
                        builder.centerCrop();
                        coverImageIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        builder.centerInside();
                        coverImageIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                    builder.into(coverImageIv, null);
                    // The corner radius comes from the same remote settings object and is applied
                    // on every bind.
                    coverImageIv.setCornerRadius(SettingsManager.getInstance().data.cornerRadius);
                    if (params != null && params.mIsHidePlay) {
                        play.setVisibility(View.GONE);
                    }
                    if (params != null && params.mIsHideTitle) {
                        tv.setVisibility(View.GONE);
                    }
                    tv.setText(model.format);

                    duration.setText(AppInfo.formatDuration(model.getLength()));
                    new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 116));

                    // The bottom line is two decoded prefixes, then startUrl plus a decoded
                    // separator only when the link has a non-empty startUrl, then priority and a
                    // decoded suffix. With no link, the result is the prefixes, the priority and
                    // the suffix.
                    StringBuilder sb = new StringBuilder();
                    sb.append(NativeStringDecoder.decode(new byte[]{}, 59));
                    sb.append(StringDecoder.decode(new byte[]{}, 157));
                    if (model.link != null && !TextUtils.isEmpty(model.link.startUrl)) {
                        sb.append(model.link.startUrl);
                        sb.append(NativeStringDecoder.decode(new byte[]{}, 69));
                    }
                    sb.append(model.priority);
                    sb.append(StringDecoder.decode(new byte[]{}, 233));
                    if (params != null && params.mIsHideBottomInfo) {
                        other.setVisibility(View.GONE);
                    }
                    // The text is set even when the line is hidden, so it shows again if a later
                    // bind uses params without the hide flag.
                    other.setText(sb.toString());
                    setOnClickListener(new NewsClickListener(this));
                }
            }
        }

        // The token is a decoded default that is replaced by other decoded strings for viewType 0
        // and 1.
        if (coverImage == null) {
            String appToken = NativeStringDecoder.decode(new byte[]{}, 135);
            if (this.viewType == 0) appToken = NativeStringDecoder.decode(new byte[]{}, 234);
            else if (this.viewType == 1) appToken = NativeStringDecoder.decode(new byte[]{}, 179);
            coverImage = new ExposureTracker(null, this.codeId, appToken, null);
        }
    }
}
