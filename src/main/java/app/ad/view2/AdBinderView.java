/*
 * Deprecated FrameLayout that hosts a rendered ad. Its root view is the layout itself, so only the
 * background color takes effect; renderView, closeAd and onAttachedToWindow add no behaviour. It
 * also holds a close listener and an AdViewBinder that AdInfo3.registerView reads.
 */
package app.ad.view2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public  class AdBinderView extends FrameLayout {

    private View rootView;
    private CloseListener closeListener;
    private AdViewBinder viewBinder;

    public AdBinderView(Context context) {
        super(context, null);
        // rootView points at this view, so setRootViewBg colors the whole layout.
        rootView = this;
    }

    public void renderView(AdInfo3 adInfo3, int closeVisibility,int adBtnVisibility){
    }


    public void closeAd() {

    }

    public interface CloseListener {
        void onClose();
    }

    public void setRootViewBg(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * Returns the binder field, which no method in this class assigns.
     */
    public AdViewBinder getViewBinder() {
        return viewBinder;
    }

    @Deprecated
    public void setClickCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }




}
