/*
 * Tracks an ad's dislike dialog on the owning fragment. It sets hasRefreshed while the dialog
 * shows, clears it on cancel or selection, and removes the fragment's current item after a
 * selection.
 */
package app.draw.comment;

import app.ad.loader.AdData;

public class LiveLoadCallback implements AdData.AdDislikeListener {
    public final DrawFragment fragment;
    public LiveLoadCallback(DrawFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDislikeShow() {
        fragment.hasRefreshed = true;
    }

    @Override
    public void onDislikeCancel() {
        fragment.hasRefreshed = false;
    }

    @Override
    public void onDislikeSelect(int i, String s) {
        // The flag is cleared before the item is removed, so the removal sees the dialog as
        // closed.
        fragment.hasRefreshed = false;
        DrawFragment.removeCurrentItem(fragment);
    }
}
