/*
 * Shows a one-option dislike popup below a tapped view through a single shared instance.
 * showDislike closes any popup it opened earlier, builds a text item and shows it as a dropdown. A
 * tap on the item closes the popup and calls the listener. popupWindow holds the open popup so
 * that dismiss can close it.
 */
package app.feed.content.core.widget.view.dislike;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

/**
 * 不感兴趣面板：在被点的按钮下方弹出“不感兴趣”选项，用户点选后关闭面板并回调。
 */
public class DislikeManager {
    /**
     * Lazily created with double-checked locking. Being volatile lets other threads see a fully
     * built instance.
     */
    public static volatile DislikeManager instance;
    public PopupWindow popupWindow;

    public static DislikeManager getInstance() {
        if (instance == null) {
            synchronized (DislikeManager.class) {
                if (instance == null) {
                    instance = new DislikeManager();
                }
            }
        }
        return instance;
    }

    public void showDislike(Activity activity, View anchor, final DislikeListeners.OnDislike listener) {
        // Nothing is shown for a finishing activity or a missing anchor.
        if (activity == null || activity.isFinishing() || anchor == null) {
            return;
        }
        // Closing the previous popup first means at most one popup from this manager is open at a
        // time.
        dismiss();
        TextView itemView = new TextView(activity);
        itemView.setId(R.id.ttdp_dislike_no_dislike_item);
        itemView.setGravity(Gravity.CENTER);
        itemView.setText(activity.getResources().getString(R.string.ttdp_dislike_index_dislike_text));
        // The last argument makes the popup focusable, so a touch outside it or the back key
        // closes it.
        final PopupWindow window = new PopupWindow(itemView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs, so the listener's work happens with
                // the panel already gone.
                window.dismiss();
                if (listener != null) {
                    listener.onDislikeShow();
                }
            }
        });
        popupWindow = window;
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was not showing, which drops the reference to the old
        // window.
        popupWindow = null;
    }
}
