/*
 * A Runnable that, when run, hides the owning fragment's toast.
 */
package app.livecard.core;

public class ReloadTask implements Runnable {
    public final LiveCardFragment owner;

    public ReloadTask(LiveCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setToastVisible(false);
    }
}
