/*
 * Dislike listener that reports a dislike choice to the item's presenter as a click on its own
 * position. The show and cancel events are ignored.
 */
package app.feed.ad.loader;

import app.ad.loader.AdData.AdDislikeListener;

public class LoadResultListener implements AdDislikeListener {
    public final RelatedAdItem item;
    public final int position;

    public LoadResultListener(RelatedAdItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onDislikeSelect(int index, String value) {
        // The presenter is read when the event fires rather than when the listener is built, so it
        // may be null by then; in that case nothing happens.
        RelatedNewsAdapter.RelatedNewsHost presenter = this.item.presenter;
        if (presenter != null) {
            // The chosen index and value are dropped. Only the stored position is passed, with a
            // null view.
            presenter.onChildClick(null, this.position);
        }
    }

    @Override
    public void onDislikeShow() {

    }

    @Override
    public void onDislikeCancel() {

    }
}
