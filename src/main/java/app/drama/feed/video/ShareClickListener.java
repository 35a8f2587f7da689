/*
 * Forwards every click on the view it is attached to to VideoSingleCardView.startPlayback, passing
 * the card view given at construction.
 */
package app.drama.feed.video;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final VideoSingleCardView owner;

    public ShareClickListener(VideoSingleCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VideoSingleCardView.startPlayback(owner);
    }
}
