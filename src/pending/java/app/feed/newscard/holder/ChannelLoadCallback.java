package app.feed.newscard.holder;

import app.ad.loader.AdDislikeListener;

public class ChannelLoadCallback implements AdDislikeListener {

    public final AdViewCallback delegate;

    public ChannelLoadCallback(AdViewCallback delegate) {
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
            ((NewsOneTabFragment.ItemListener)delegate.listener).onItemDislike(null, delegate.data);
        }
    }
}
