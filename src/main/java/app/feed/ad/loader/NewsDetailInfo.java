/*
 * Holds the state of one detail page: SDK widget parameters, the feed item, ids, URLs and timing
 * values. It turns these into display strings and a report map. The @NonNull getters return ""
 * when the feed item or field is missing. getScene and getListener instead return null when no
 * widget parameters are set. getSource computes its value once and caches it in cachedRegion.
 */
package app.feed.ad.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.vg.nativecodec.NativeStringDecoder;

import app.feed.model.FeedItem;
import app.callbacks.ReportClient;
import app.callbacks.UrlUtils;
import app.strings.codec.impl.internal.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class NewsDetailInfo {

    /**
     * Static, so one formatter instance is shared by every NewsDetailInfo.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            NativeStringDecoder.decodeString(new byte[]{}, 207), Locale.getDefault());

    public DPWidgetNewsParams newsParams;
    public FeedItem feedItem;
    public String feedId;
    public String category;
    public String url;
    public long startTime;
    public long loadedAt = 0;
    public boolean resolved = false;

    public String cachedRegion;
    /** The group id a push opened the page with (no feed item yet). */
    public String pushGroupId;

    // Detail pages: the group the page was opened from (a related item) and the position a related
    // video starts at.
    public long groupId;
    public boolean fromAd = false;
    public long playPosition;
    public String commentUrl;

    /** The group id of the page this one was opened from, 0 when opened from a list. */
    public long getFromGid() {
        return this.fromAd ? this.groupId : 0L;
    }

    @NonNull
    public String getCommentUrl() {
        return this.commentUrl != null ? this.commentUrl : "";
    }

    @NonNull
    public String getImageUrl() {

        if (this.feedItem != null) {
            String thumbUrl = this.feedItem.thumbUrl;

            // An empty or null thumbnail falls back to a string built by ReportClient.formatStamp
            // from feedId and the item's creation time.
            return TextUtils.isEmpty(thumbUrl)
                    ? ReportClient.formatStamp(this.feedId, this.feedItem.createdAt)
                    : thumbUrl;

        } else {
            return "";
        }
    }

    @NonNull
    public String getFormat() {
        if (this.feedItem != null && this.feedItem.format != null) {
            return this.feedItem.format;
        } else {
            return "";
        }
    }

    @NonNull
    public String getFormattedViewCount() {
        if (this.feedItem != null) {

            // the stored value is in seconds
            return this.feedItem.viewCount > 0
                    ? dateFormat.format(this.feedItem.viewCount * 1000) : "";
        } else {
            return "";
        }
    }


    /**
     * Returns a new map each call. With no widget parameters it is empty. Otherwise it has one
     * entry, whose value is picked by the mIsOutside flag.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();

        if (this.newsParams != null) {
            map.put(NativeStringDecoder.decodeString(new byte[]{}, 215), this.newsParams.mIsOutside
                    ? StringDecoder.decode(new byte[]{}, 98) : StringDecoder.decode(new byte[]{}, 75));
        }

        return map;
    }

    public String getScene() {

        if (this.newsParams != null) {
            return this.newsParams.mScene;
        } else {
            return null;
        }
    }


    public IDPNewsListener getListener() {
        if (this.newsParams != null) {
            return this.newsParams.mListener;
        } else {
            return null;
        }
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(this.url);
    }

    @NonNull
    public String getSource() {
        // The cache is tried first. When it is still empty, the transformed region is stored. If
        // the transform returns empty, the cache stays empty and the next call tries again.
        if (TextUtils.isEmpty(this.cachedRegion)) {
            if (this.feedItem != null && this.feedItem.region != null) {
                this.cachedRegion = UrlUtils.appendTimestamp(this.feedItem.region);
            }
        }
        return !TextUtils.isEmpty(this.cachedRegion) ? this.cachedRegion : "";
    }


}
