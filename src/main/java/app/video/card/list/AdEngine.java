package app.video.card.list;

/**
 * Lets a short pull on the video card go back.
 */
public class AdEngine implements Runnable {
    public final VideoCardRecyclerView host;
    public final float progress;

    public AdEngine(VideoCardRecyclerView host, float progress) {
        this.host = host;
        this.progress = progress;
    }

    @Override
    public void run() {
        VideoCardRecyclerView.animateSwipeBack(host, 0L, progress);
    }
}
