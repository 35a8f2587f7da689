/*
 * Declares the widget and news-tab service: fragment factories, feature switches, and loaders that
 * report results through a Callback2 holding a Resource of feed items or tabs instead of returning
 * them, plus a login-state query that reports a Boolean.
 */
package app.pages.navigation;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.callback.Callback2;
import app.ads.core.util.Resource;
import app.auth.login.FeedItem;
import app.auth.login.NewsTab;

public interface WidgetManager {
    Fragment createFragment(int h, String target);
    Fragment createTabFragment(String target, String ttab);
    boolean isNewsTabEnabled();
    /**
     * Marked with Kotlin's Deprecated annotation, so Kotlin callers get a warning carrying this
     * message.
     */
    @kotlin.Deprecated(message = "please custom app widget")
    boolean isWidgetEnabled();
    @kotlin.Deprecated(message = "please custom app widget")
    boolean isWidgetVisible();
    void loadFeedList(Callback2<Resource<List<FeedItem>>> callback);
    void loadNewsTabFeeds(NewsTab tab, int type, Callback2<Resource<List<FeedItem>>> callback);
    void loadNewsTabs(int userId, Callback2<Resource<List<NewsTab>>> callback);
    void loadWidgetFeeds(int userId, Callback2<Resource<List<FeedItem>>> callback);
    void queryLoginState(Callback2<Boolean> callback);
}
