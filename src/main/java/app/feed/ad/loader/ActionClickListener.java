/*
 * Click listener that forwards every click to the static NewsDetailVideoFragment.onCloseRequested,
 * passing the fragment it was built with.
 */
package app.feed.ad.loader;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final NewsDetailVideoFragment fragment;

    public ActionClickListener(NewsDetailVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NewsDetailVideoFragment.onCloseRequested(fragment);
    }
}
