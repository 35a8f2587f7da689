/*
 * Holds one detail request, its callback and a busy flag; url is copied from the request at
 * construction and stays null when there is no request.
 */
package news.callback;

import app.feed.ad.loader.NewsDetailInfo;

/**
 * open detail task.
 */
public class RequestTask {
    public NewsDetailInfo request;
    public RequestCallback callback;
    public String url;
    public boolean loading = false;

    public interface RequestCallback {
    }

    public RequestTask(NewsDetailInfo requestInfo, RequestCallback callback) {
        this.request = requestInfo;
        this.callback = callback;
        if (request != null) {
            url = request.url;
        }
    }
}
