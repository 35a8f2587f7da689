/*
 * Handles the video-detail request for a NewsDetailVideoFragment: success stores the returned
 * VideoDetail on the fragment's feed item and binds its URL, while failure sets isRetryPending,
 * shows the error view and calls reportPlayProgress(false).
 */
package app.feed.ad.loader;

import android.text.TextUtils;

import app.callbacks.ResultCallback;
import app.feed.model.VideoDetail;

import app.net.response.BaseResponse;
import app.net.response.ItemResponse;

public class VideoUrlCallback implements ResultCallback {

    public final NewsDetailVideoFragment presenter;

    public VideoUrlCallback(NewsDetailVideoFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResponse response = (ItemResponse) obj;
        // A finishing host activity ends here before isRetryPending is cleared, so the flag keeps
        // its earlier value.
        if (presenter.getHostActivity() != null && presenter.getHostActivity().isFinishing()) {
            return;
        }
        presenter.isRetryPending = false;
        // Any throwable here, such as a null response or data that is not a VideoDetail, is
        // swallowed, so the fragment is neither rebound nor shown an error.
        try {
            VideoDetail video = (VideoDetail) response.data;
            if (video != null && video.source != null && video.payload != null) {
                // Only accept the result if it belongs to the video currently shown
                if (presenter.detailParams.feedItem.timeline == null
                        || TextUtils.isEmpty(presenter.detailParams.feedItem.timeline.source)
                        || video.source.equals(presenter.detailParams.feedItem.timeline.source)) {
                    // Example: with a current timeline source of "a", a result with source "b" is
                    // dropped, while one with source "a" is accepted, as is any result when the
                    // current timeline is null or has an empty source.
                    presenter.detailParams.feedItem.timeline = video;
                    presenter.bindVideoUrl();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onFailure(int code, String msg, Object obj) {
        ItemResponse response = (ItemResponse) obj;
        presenter.isRetryPending = true;
        presenter.errorView.showError(code, msg, null);
        presenter.reportPlayProgress(false);
    }

}
