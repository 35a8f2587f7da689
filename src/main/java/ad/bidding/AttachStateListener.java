package ad.bidding;

import android.view.View;

import com.baidu.mobads.sdk.api.XNativeView;

/**
 * Renders the video view when attached and pauses it when detached.
 */
public class AttachStateListener implements View.OnAttachStateChangeListener {

    public final XNativeView xNativeView;

    public AttachStateListener(XNativeView view) {
        this.xNativeView = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        xNativeView.render();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        xNativeView.pause();
    }
}
