/*
 * Routes the result of a news detail request back to the task's callback, which must be a
 * DPNewsDetailActivity or the cast throws.
 */
package news.callback;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

import app.callbacks.ResultCallback;
import app.feed.model.FeedItem;
import app.net.response.ListResponse;

public class NewsDetailCallback implements ResultCallback {

    public final RequestTask task;

    public NewsDetailCallback(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        ListResponse response = (ListResponse) result;

        // Loading is cleared before the callback runs on both outcomes; success passes the first
        // item of a non-empty response, and failure always passes null.
        task.loading = false;
        if (task.callback != null) {
            FeedItem item = null;
            if (response != null && !response.getItems().isEmpty()) {
                item = (FeedItem) response.getItems().get(0);
            }

            ((DPNewsDetailActivity) task.callback).oo000Ooo(item);
        }
    }

    @Override
    public void onFailure(int code, String message, @Nullable Object data) {
        ListResponse response = (ListResponse) data;

        task.loading = false;
        if (task.callback != null) {
            ((DPNewsDetailActivity) task.callback).oo000Ooo(null);
        }
    }
}
