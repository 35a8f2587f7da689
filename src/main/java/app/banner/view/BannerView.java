/*
 * Renders one banner from a feed item and banner params. bind stores the item, params and scene,
 * creates a fresh exposure tracker and rounds the corners. It then shows either an empty
 * placeholder or the cover, title and count line. bind must run first, because onAttachedToWindow
 * and notifyClick read the fields it sets. Attaching reports a client show to the params listener.
 * A tap on the content goes through BannerClickListener, which ends in notifyClick for the
 * exposure report and onDPClick.
 */
package app.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCornerFrameLayout;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bitmap.util.AppInfo;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;
import app.feed.model.ResourceInfo;
import app.feed.model.TrackInfo;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.strings.StringDecoder;

public class BannerView extends FrameLayout {
    public String sceneId;
    public DPWidgetBannerParams params;
    /**
     * Null when bind got no item; the placeholder is then shown and both listener callbacks are
     * skipped.
     */
    @Nullable
    public FeedItem item;
    /**
     * Replaced on every bind and null before the first one, which notifyClick checks.
     */
    public ExposureTracker tracker;

    public BannerView(@NonNull Context context) {
        super(context);
        // Inflates with the app-wide context, not the constructor's, and adds the layout's
        // children to this frame.
        inflate(AppContextHolder.appContext, R.layout.ttdp_banner_view, this);
    }

    /**
     * Static so BannerClickListener can pass its host. Once a tracker exists, params must be
     * non-null because mScene is read from it. The click map carries the item's createdAt under
     * one key and is sent only when params, listener and item are all set.
     */
    public static void notifyClick(BannerView host) {
        if (host.tracker != null) {
            host.tracker.reportExposure(host.params.mScene);
        }
        if (host.params != null && host.params.mListener != null && host.item != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 163), host.item.createdAt);
            host.params.mListener.onDPClick(map);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.logDebugDefault(StringDecoder.decode(new byte[]{}, 117));
        // Runs on every attach, so a view that is detached and re-attached reports a show again;
        // nothing is sent before bind supplies params, listener and item.
        if (this.params != null && this.params.mListener != null && item != null) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, 146), item.createdAt);
            this.params.mListener.onDPClientShow(map);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.logDebugDefault(NativeStringDecoder.decodeString(new byte[]{}, 88));
    }


    /**
     * May be called again to rebind, replacing the fields and tracker. With a non-null item, param
     * must be non-null, since the title and count steps read it outside the try.
     */
    public void bind(@Nullable FeedItem feedItem, DPWidgetBannerParams param, String sceneId) {
        this.item = feedItem;
        this.params = param;
        this.sceneId = sceneId;
        this.tracker = new ExposureTracker(null, sceneId, StringDecoder.decode(new byte[]{}, 25), null);
        DPCornerFrameLayout bannerLayout = findViewById(R.id.ttdp_banner_layout);
        FrameLayout bannerEmptyView = findViewById(R.id.ttdp_banner_empty_view);
        RelativeLayout contentLayout = findViewById(R.id.ttdp_banner_content_container);
        // Each dp radius becomes px in a new array of the same length. Any exception, such as a
        // null params or radius array, is printed and setRadius is skipped.
        try {
            float[] radiusArray = new float[params.mRadius.length];
            for (int i = 0; i < params.mRadius.length; i++) {
                radiusArray[i] = ScreenUtils2.dpToPx(params.mRadius[i]);
            }
            bannerLayout.setRadius(radiusArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No item: the placeholder gets taps through BannerPlayClickListener, and this branch sets
        // no listener on the view itself.
        if (feedItem == null) {
            bannerEmptyView.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            bannerEmptyView.setOnClickListener(new BannerPlayClickListener(this));
        } else {
            bannerEmptyView.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);
            ImageView cover = findViewById(R.id.ttdp_banner_cover);
            String coverUrl = null;
            // The scale's language field is tried first as the cover URL. For example, a scale
            // whose language is null still falls through to the attachments; with neither source,
            // load receives null.
            TrackInfo trackInfo = feedItem.scale;
            if (trackInfo != null) {
                coverUrl = trackInfo.language;
            }
            // Falls back to the first attachment when no cover is set
            if (coverUrl == null) {
                List<ResourceInfo> coverList = feedItem.attachments;
                if (coverList != null && !coverList.isEmpty()) {
                    coverUrl = feedItem.attachments.get(0).name;
                }
            }
            // The request is tagged, decodes as RGB_565 (two bytes per pixel, no alpha), is
            // deferred, and center-crops into the cover view with no callback.
            ImageRequest imageRequest = ImageLoader.with(AppContextHolder.appContext).load(coverUrl);
            imageRequest.setTag(NativeStringDecoder.decodeString(new byte[]{}, 29));
            imageRequest.options.bitmapConfig = Bitmap.Config.RGB_565;
            imageRequest.deferred = true;
            imageRequest.centerCrop();
            imageRequest.into(cover, null);

            LinearLayout titleContainer = findViewById(R.id.ttdp_banner_title_layout);
            RelativeLayout.LayoutParams relativeLayoutParams =
                    (RelativeLayout.LayoutParams) titleContainer.getLayoutParams();
            // Black at alpha 0xB3 (179 of 255, about 70%) fading to transparent; both branches put
            // the dark end at the edge the title strip is pinned to.
            int[] colors = {0xB3000000, 0x00000000};
            // A gravity of 2 pins the strip to the bottom; any other value, including 0, pins it
            // to the top.
            if (params.mTitleGravity == 2) {
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                titleContainer.setBackgroundDrawable(drawable);
            } else {
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                titleContainer.setBackgroundDrawable(drawable);
            }
            TextView title = findViewById(R.id.ttdp_banner_title);
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            // Only the left margin comes from params, converted from dp; the other three are zero.
            titleLayoutParams.setMargins(ScreenUtils2.dpToPx(params.mTitleLeftMargin), 0, 0, 0);
            title.setLayoutParams(titleLayoutParams);
            title.setText(feedItem.format);
            // setTextSize treats the value as sp, so unlike the margins it gets no dp conversion.
            title.setTextSize(params.mTitleTextSize);
            title.setTextColor(params.mTitleTextColor);
            if (params.mTitleTypeface != null) {
                title.setTypeface(params.mTitleTypeface);
            }
            TextView up = findViewById(R.id.ttdp_banner_up_text);
            LinearLayout.LayoutParams upLayoutParams = (LinearLayout.LayoutParams) up.getLayoutParams();
            // A fixed 16 dp left gap separates the count from the title; the right margin comes
            // from params.
            upLayoutParams.setMargins(ScreenUtils2.dpToPx(16), 0, ScreenUtils2.dpToPx(params.mTitleRightMargin), 0);
            up.setLayoutParams(upLayoutParams);
            // The item's width is formatted by AppInfo.formatCount with 2 as its second argument,
            // followed by a fixed suffix.
            up.setText(AppInfo.formatCount(feedItem.width,2) + NativeStringDecoder.decodeString(new byte[]{}, 153));
            up.setTextSize( params.mUpTextSize);
            up.setTextColor(params.mUpTextColor);
            if (this.params.mUpTypeface != null) {
                up.setTypeface(this.params.mUpTypeface);
            }
            // Text, size and color are applied even when mShowUp is false; only visibility
            // changes.
            up.setVisibility(params.mShowUp ? VISIBLE : GONE);
            // Only this branch makes the whole view clickable, sending taps to
            // BannerClickListener.
            setOnClickListener(new BannerClickListener(this));
        }
    }
}
