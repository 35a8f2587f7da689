package app.feed.ad.loader;

import java.util.List;

import feed.fragment.WidgetHost;

/**
 * The video detail page as its presenter sees it: told of the related news and of the ad views.
 */
public interface DetailVideoView extends WidgetHost {

    void onRelatedLoaded(List list);

    void onAdViewsLoaded(List list);
}
