/*
 * Turns a dislike choice on an ad into a dislike callback on the owning NewsAdHolder's listener.
 * Showing or cancelling the dislike UI does nothing.
 */
package app.feed.newscard.holder;

import app.ad.loader.AdData;

public class DataLoadListener implements AdData.AdDislikeListener {
    public final NewsAdHolder owner;

    public DataLoadListener(NewsAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDislikeSelect(int position, String value) {
        NewsAdHolder holder = this.owner;
        if (holder.listener != null) {
            // Neither the selected position nor the chosen value is forwarded; only the holder's
            // data is passed, with null as the first argument.
            holder.listener.onDislike(null, holder.data);
        }

    }

    @Override
    public void onDislikeShow() {
    }

    @Override
    public void onDislikeCancel() {
    }
}
