/*
 * Passes a chosen ad dislike reason on to the binder's channel listener, along with the binder's
 * data and no anchor view; cancel and show do nothing.
 */
package app.feed.newscard.holder;

import app.ad.loader.AdData;

public class ChannelLoadCallback implements AdData.AdDislikeListener {

    public final NewsAdItemBinder delegate;

    public ChannelLoadCallback(NewsAdItemBinder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDislikeCancel() {
    }

    @Override
    public void onDislikeShow() {
    }

    @Override
    public void onDislikeSelect(int d, String desc) {
        if(delegate.listener != null) {
            delegate.listener.onDislike(null, delegate.data);
        }
    }
}
