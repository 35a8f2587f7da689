/*
 * Wraps one loaded feed item, with its banner params and scene id, as an element whose view is
 * built on the first getView call and then reused. Show reporting and destroy do nothing here, and
 * the title is the item's format, or null when there is no item.
 */
package app.banner.view;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetBannerParams;

import app.feed.core.AppContextHolder;
import app.feed.model.FeedItem;
import feed.fragment.ElementBase;

/**
 * The banner widget handed to the factory's callback: one loaded item shown in a {@link BannerView}.
 */
public class BannerItemView extends ElementBase {
    public final FeedItem item;
    public final DPWidgetBannerParams params;
    public final String sceneId;
    public BannerView bannerView;

    public BannerItemView(FeedItem item, DPWidgetBannerParams params, String sceneId) {
        this.item = item;
        this.params = params;
        this.sceneId = sceneId;
    }

    @Override
    public View getView() {
        // Only the first call creates and binds the view, and later calls return the same
        // instance, so bind runs once for each element.
        if (bannerView == null) {
            bannerView = new BannerView(AppContextHolder.appContext);
            bannerView.bind(item, params, sceneId);
        }
        return bannerView;
    }

    @Override
    public void reportShow() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getTitle() {
        return item == null ? null : item.format;
    }
}
