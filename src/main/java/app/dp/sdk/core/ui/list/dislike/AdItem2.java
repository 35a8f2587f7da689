/*
 * A shared singleton that builds a popup menu anchored on a view, with one localized dislike
 * entry. Choosing that entry calls the caller's DislikeCallback.
 */
package app.dp.sdk.core.ui.list.dislike;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.bytedance.sdk.dp.R;

/**
 * The list widgets' dislike menu: a popup over the card's close button whose one entry confirms the
 * dislike.
 */
public final class AdItem2 {

    public static final AdItem2 instance = new AdItem2();

    public PopupMenu menu;

    public static AdItem2 getInstance() {
        return instance;
    }

    public void showDislikeMenu(Activity activity, View anchor, final ClickHandler.DislikeCallback callback) {
        // The call is skipped for a missing or finishing activity or a missing anchor, so no popup
        // is attached to a window that is going away.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        // Every call creates a new menu and overwrites the field, which keeps only the latest
        // menu.
        menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(activity.getString(R.string.ttdp_dislike_video));
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (callback != null) {
                    callback.onDislike();
                }
                // Returning true marks the click as handled whether or not a callback was given.
                return true;
            }
        });
        menu.show();
    }
}
