/*
 * Holds the state of one overlay and removes it from its parent on the main thread. Each
 * constructed instance overwrites the static instance field, so that field refers to the most
 * recently built manager.
 */
package ad.callback;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.asset.loader.MainThread2;

public class OverlayManager {
    public boolean isShowing;
    public RelativeLayout overlayLayout;
    public String overlayTag;
    public FrameLayout frameLayout;
    public static OverlayManager instance;

    public OverlayManager() {
        overlayTag = ("");

        instance = this;
    }

    // 在主线程移除浮层
    public void dismiss() {

        // View changes are posted to the main thread, so dismiss itself never touches the view
        // hierarchy.
        MainThread2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (OverlayManager.this.overlayLayout != null) {

                    ViewGroup vg = (ViewGroup) OverlayManager.this.overlayLayout.getParent();
                    if (vg != null) {
                        vg.removeView(OverlayManager.this.overlayLayout);
                    }

                    OverlayManager.this.overlayLayout = null;
                }

                // The flag is cleared even when no layout was set, so a second dismiss just resets
                // it again.
                OverlayManager.this.isShowing = false;
            }
        });
    }


}
