/*
 * A Runnable that, when run, casts its owner's config to UploadCallback and calls flush.
 */
package app.log.upload;

public class FlushRunnable implements Runnable {

    public final UploadTask2 owner;

    public FlushRunnable(UploadTask2 context) {
        this.owner = context;
    }

    @Override
    public void run() {
        ((UploadCallback) owner.config).flush();
    }

}
