package adsource.kuaishou.agent.impl;

import java.util.List;

import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;
import com.kuaishou.adapter.KuaishouAdapter;

/** What the Kuaishou load listeners share: a failed load logged and passed to the request, the first ad loaded, the bid. */
public abstract class KsLoadListener {
    public final AdRequest request;
    private final String failure;
    private final String message;

    protected KsLoadListener(AdRequest request, String failure) {
        this(request, failure + ",code=", ",msg=");
    }

    // failure and message: the log's texts before the error's code and before its message.
    protected KsLoadListener(AdRequest request, String failure, String message) {
        this.request = request;
        this.failure = failure;
        this.message = message;
    }

    public void onError(int code, String msg) {
        LogHelper.logDebug(KuaishouAdapter.TAG, failure + code + message + msg);
        request.onError(String.valueOf(code), msg);
    }

    // The first ad loaded; null once the request was told none came.
    protected <T> T first(List<T> adList, String kind) {
        if (adList == null || adList.isEmpty()) {
            request.onError("", kind + " ad is null");
            return null;
        }
        return adList.get(0);
    }

    protected void bid(int ecpm) {
        if (request.isBidding()) {
            request.setEcpm(ecpm);
        }
    }
}
