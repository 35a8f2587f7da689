/*
 * Runnable that, when run, calls oOOOOoo on its fragment's scroller layout, unless the fragment is
 * no longer added.
 */
package app.feed.ad.loader;

import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;

public class ScrollRunnable implements Runnable {
    public final NewsDetailTextFragment outer;

    public ScrollRunnable(NewsDetailTextFragment outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // The runnable may execute after the fragment is detached. This check turns that run into
        // a no-op.
        if (!this.outer.isFragmentAdded()) {
            return;
        }
        DPScrollerLayout scrollerLayout = this.outer.scrollerLayout;
        // The layout field is read at run time and may still be null, so the call is guarded.
        if (scrollerLayout != null) {
            scrollerLayout.oOOOOoo();
        }
    }
}
