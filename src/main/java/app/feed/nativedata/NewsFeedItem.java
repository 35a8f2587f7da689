/*
 * Feed item bound to the widget parameters it was loaded with, so that opening its detail screen
 * forwards the host's ad code ids, scene, listeners and top padding. Only enterDetail is
 * overridden; all other behavior comes from FeedItemNativeData.
 */
package app.feed.nativedata;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;

import app.bitmap.util.LogUtils;
import app.feed.model.FeedItem;
import app.feed.ad.loader.NewsDetailInfo;
import app.strings.decode.codec.impl.StringDecoder;

public class NewsFeedItem extends FeedItemNativeData {

    /**
     * May be null; in that case the draw player is opened with empty ad ids and default settings.
     */
    public final DPWidgetNewsParams params;

    public NewsFeedItem(FeedItem feedItem, String category, DPWidgetNewsParams params) {
        super(feedItem, category);
        this.params = params;
    }

    /**
     * Type 0 opens the news detail page, type 49 opens the draw player.
     */
    @Override
    public void enterDetail() {
        // With no item there is nothing to open, and reading typeId would throw.
        if (item == null) {
            return;
        }
        // Any typeId other than 0 or 49 falls through both branches and opens nothing.
        int typeId = item.typeId;
        if (typeId == 0) {
            LogUtils.logDebug(StringDecoder.decodeString(new byte[]{}, 136),
                    NativeStringDecoder.decodeString(new byte[]{}, 137), null);
            NewsDetailInfo detailInfo = new NewsDetailInfo();
            // The detail record starts unresolved with a zero start time. It takes the item's own
            // category rather than the category passed to the constructor.
            detailInfo.resolved = false;
            detailInfo.startTime = 0L;
            detailInfo.feedItem = item;
            detailInfo.category = item.category;
            detailInfo.newsParams = params;
            DPNewsDetailActivity.o0O000O0(detailInfo);
        } else if (typeId == 49) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 13),
                    StringDecoder.decodeString(new byte[]{}, 49), null);
            if (params == null) {
                // Without params, the player gets empty ad ids and scene, no listeners and no
                // extra info, and a fixed top padding of 64.
                DPDrawPlayActivity.oo000Ooo(item, "", "", "", null, null, 64.0F, null);
            } else {
                HashMap<String, Object> extraInfo = new HashMap<>();
                // The single extra entry's value is chosen by params.mIsOutside.
                extraInfo.put(NativeStringDecoder.decodeString(new byte[]{}, 146),
                        params.mIsOutside ? NativeStringDecoder.decodeString(new byte[]{}, 72)
                                : StringDecoder.decodeString(new byte[]{}, 187));
                // Every setting comes from params, so the player matches the widget that loaded
                // the item.
                DPDrawPlayActivity.oo000Ooo(item,
                        this.params.mNewsDrawAdCodeId,
                        this.params.mNewsDrawNativeAdCodeId,
                        this.params.mScene,
                        this.params.mListener,
                        this.params.mAdListener,
                        this.params.mReportTopPadding, extraInfo);
            }
        }
    }

}
