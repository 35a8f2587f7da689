/*
 * Runnable passing a DialogRunnable's owner, activity, settings and showNow flag to
 * DownloadDialogHelper.handleResult when run.
 */
package app.settings2;

public class CallbackRunnable implements Runnable {

    public final DialogRunnable outer;

    public CallbackRunnable(DialogRunnable o) {
        this.outer = o;
    }

    @Override
    public void run() {
        DialogRunnable r = outer;
        DownloadDialogHelper.handleResult(r.owner, r.activity, r.settings, r.showNow);
    }
}
