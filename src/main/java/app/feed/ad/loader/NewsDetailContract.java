package app.feed.ad.loader;

import java.util.List;

import feed.fragment.WidgetHost;

/**
 * The text detail page as its presenter sees it: told of the related news and of the search words.
 */
public interface NewsDetailContract extends WidgetHost {

    void onRelatedNewsLoaded(List relatedNews);

    void onSearchWordsLoaded(List words);

    void onPresenterPause();
}
