package app.draw.comment;

import android.app.Activity;

import app.ad.loader.AdData;
import core.adapter.FeedAdapter;

public abstract class BaseVodCallback<DT> extends FeedAdapter.BaseCallback<DT> {

    public void onResume() {
    }

    public void onAttach(Activity activity, AdData.DislikeCallback cb) {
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
