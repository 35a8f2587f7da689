package draw.push.widget;

import android.view.View;

public class PushHideTask implements Runnable {

    public final InnerPushView host;

    public PushHideTask(final InnerPushView view) {
        this.host = view;
    }

    @Override
    public void run() {
        host.clearAnimation();
        host.setVisibility(View.GONE);
    }
}
