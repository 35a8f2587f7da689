package app.feed.ad.loader;

import app.feed.host.DetailHostBase;

public class SearchWordsCallbackHolder implements DetailHostBase {

    public final NewsDetailVideoFragment presenter;

    public SearchWordsCallbackHolder(NewsDetailVideoFragment presenter) {
        this.presenter = presenter;
    }
}
