package app.feed.core;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;

/** For tests: an activity as the content SDK's pages take it, holding the app context and one container. */
public final class FeedHost {
    public static final int CONTAINER = 0x7f0f0001;

    public static FragmentActivity start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppContextHolder.appContext = activity.getApplicationContext();
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER);
        activity.setContentView(container);
        return activity;
    }
}
