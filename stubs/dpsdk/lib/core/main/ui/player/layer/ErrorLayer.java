// Stand-in for the content SDK's error layer of a player view (relocated as
// dpsdk.lib.core.main.ui.player.layer.ErrorLayer): over the video, it shows a retry button when playback
// failed and a replay button when the video has ended; the page gives both their click listeners.
package dpsdk.lib.core.main.ui.player.layer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.R;


public class ErrorLayer extends PlayerLayer {

    public final TextView retryView;
    public final TextView replayView;

    public ErrorLayer(@NonNull Context context) {
        super(context);
        retryView = new TextView(context);
        retryView.setText(R.string.ttdp_str_no_network_tip);
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        replayView = new TextView(context);
        addView(replayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setErrorViewShow(false);
    }

    public void setOnClickRetry(View.OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    public void setOnClickRePlay(View.OnClickListener listener) {
        replayView.setOnClickListener(listener);
    }

    /** Shows or hides the retry button (and the layer with it). */
    public void setRetryLayoutVisible(boolean visible) {
        retryView.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            replayView.setVisibility(GONE);
        }
        setVisibility(visible || replayView.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    /** Shows the layer with the replay button, or hides the layer. */
    public void setErrorViewShow(boolean show) {
        replayView.setVisibility(show && retryView.getVisibility() != VISIBLE ? VISIBLE : GONE);
        setVisibility(show ? VISIBLE : GONE);
    }

    /** A failed play-address request: the retry button. */
    public void showError(int code, String msg, Throwable error) {
        setRetryLayoutVisible(true);
    }

    @Override
    public void onError(int what, String info, Throwable extra) {
        setRetryLayoutVisible(true);
    }

    @Override
    public void onStarted() {
        retryView.setVisibility(GONE);
        setErrorViewShow(false);
    }

    @Override
    public void onCompletion() {
        retryView.setVisibility(GONE);
        setErrorViewShow(true);
    }
}
