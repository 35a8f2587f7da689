// Stand-in for the content SDK's loading layer of a player view (relocated as
// dpsdk.lib.core.main.ui.player.layer.LoadingLayer): a spinner over the video until it plays.
package dpsdk.lib.core.main.ui.player.layer;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

public class LoadingLayer extends PlayerLayer {

    public LoadingLayer(@NonNull Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onError(int what, String info, Throwable extra) {
        setVisibility(GONE);
    }

    @Override
    public void onStarted() {
        setVisibility(GONE);
    }

    @Override
    public void onInfo(int what, int extra) {
        // -41: playing
        if (what == -41) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onCompletion() {
        setVisibility(GONE);
    }
}
