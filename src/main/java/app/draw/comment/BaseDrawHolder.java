package app.draw.comment;

import android.app.Activity;

import app.ad.loader.AdData;

public abstract class BaseDrawHolder<DT> extends FeedAdapter.BaseCallback<DT> {

    public void onResume() {
    }

    public void showDislike(Activity activity, AdData.AdDislikeListener cb) {
    }

    public void onRefresh() {
    }

    public void onVisibilityChanged(boolean b) {
    }

    public void onDestroy() {
    }

    public void onStop() {
    }
}
