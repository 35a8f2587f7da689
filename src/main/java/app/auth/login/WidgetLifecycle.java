/*
 * Declares the callbacks a widget receives: create, resume and destroy, feed and track clicks,
 * shows or exposures, position visibility and update changes, plus a getter for its name.
 */
package app.auth.login;

import android.content.Context;

import app.book.model.Track;

public interface WidgetLifecycle {
    void onCreate();
    void onDestroy();
    void onFeedClick(Context context, FeedItem feed);
    void onFeedShown(Context context, FeedItem feed);
    void onResume();
    void onTrackClick(Context context, Track track);
    void onTrackExposed(Context context, Track track);
    void onTrackShown(Context context, Track track);
    void onVisibilityChanged(int position, boolean shown);
    void updateWidget(int position, boolean enabled, boolean morePosition);
    String getWidgetName();
}
