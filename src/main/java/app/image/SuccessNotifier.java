/*
 * Delivers a LoadTask's decoded bitmap to its callback's onLoadSuccess on the main thread,
 * printing rather than propagating anything the callback throws.
 */
package app.image;

import android.graphics.Bitmap;

public class SuccessNotifier implements Runnable {

    public final Bitmap bitmap;
    public final LoadTask loadTask;

    public SuccessNotifier(LoadTask task, Bitmap bitmap) {
        this.loadTask = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            loadTask.callback.onLoadSuccess(loadTask.key, bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
