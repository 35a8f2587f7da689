/*
 * Holds its card view, and on every click passes that card to VideoSingleCardView.startPlayback to
 * begin playback.
 */
package app.drama.feed.video;

import android.view.View;

public class NewsClickListener implements View.OnClickListener {
    public final VideoSingleCardView owner;

    public NewsClickListener(VideoSingleCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VideoSingleCardView.startPlayback(owner);
    }
}
