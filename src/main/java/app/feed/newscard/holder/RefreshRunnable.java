/*
 * Runnable that hides the host page's error toast when it runs.
 */
package app.feed.newscard.holder;

public class RefreshRunnable implements Runnable {
    public final NewsOneTabFragment host;

    public RefreshRunnable(NewsOneTabFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.setErrorToastVisible(false);
    }
}
