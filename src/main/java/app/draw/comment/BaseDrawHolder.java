/*
 * A base holder whose hooks are all empty here, so a subclass overrides only what it needs.
 * onSelected and onUnselected run the parent's version first, then the mapped hook. pause and
 * resume call only their hook, without super.
 */
package app.draw.comment;

import android.app.Activity;

import app.ad.loader.AdData;

// The feed calls a page's onSelected/onUnselected/pause/resume; the SDK's pages (VideoPresenter,
// DrawAdHolder) answer them as onStop/onDestroy/onRefresh/onResume.
public abstract class BaseDrawHolder<DT> extends FeedAdapter.BaseCallback<DT> {

    @Override
    public void onSelected() {
        super.onSelected();
        onStop();
    }

    @Override
    public void onUnselected() {
        super.onUnselected();
        onDestroy();
    }

    @Override
    public void pause() {
        onRefresh();
    }

    @Override
    public void resume() {
        onResume();
    }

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
