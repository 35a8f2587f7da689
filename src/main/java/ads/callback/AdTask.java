/*
 * Declares a taggable task with a listener and init, start, pause, resume and cancel controls.
 */
package ads.callback;

import app.sdk.core.ads.api.model.TaskListener;

public interface AdTask {
    void init();
    void setTag(String tag);
    void setTaskListener(TaskListener taskListener);
    void pause();
    void cancel();
    void start();
    void resume();
}
