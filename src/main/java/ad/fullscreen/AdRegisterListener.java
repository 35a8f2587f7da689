/*
 * Handles ad registration for a rendered express ad. When it is given a container, it reads the
 * eCPM of the view cached under the request id and sends a win notification for this view at that
 * price. It then drops the cached view from the loader and defers width measurement to a
 * LayoutListener, which runs once the container has been laid out.
 */
package ad.fullscreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import app.ad.view2.AdInfo2;

public class AdRegisterListener implements AdInfo2.RegisterListener {
    @Override
    public void registerAd(ViewGroup containerView, List<View> clickableViews, FrameLayout
            .LayoutParams adLabelLayoutParams) {
        // With a null container nothing happens: no win notice is sent and the cached view stays
        // in the loader for releaseAd to handle.
        if (containerView != null) {
            NativeExpressADView adView = listener.loader.getAdViews().get(listener.request.getId());
            int ecpm = adView.getECPM();
            view.sendWinNotification(ecpm);
            listener.loader.getAdViews().remove(listener.request.getId());
            // The container's width is only known after layout, so measuring is left to the global
            // layout callback.
            containerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this,
                    containerView));
        }
    }

    public AdRegisterListener(NativeExpressADListener listener, NativeExpressADView view) {
        this.listener = listener;
        this.view = view;
    }

    public final NativeExpressADListener listener;

    public final NativeExpressADView view;
}
