/*
 * A click listener for one card view: any click calls VideoSingleCardView.startPlayback with the
 * card given at construction.
 */
package app.drama.feed.video;

import android.view.View;

public class CardClickListener implements View.OnClickListener {
    public final VideoSingleCardView owner;

    public CardClickListener(VideoSingleCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VideoSingleCardView.startPlayback(owner);
    }
}
