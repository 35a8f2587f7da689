/*
 * Deprecated FrameLayout for displaying an ad. Apart from the constructors and
 * setClickCloseListener, every method body is empty. The AdInfo3 passed to the constructor is not
 * kept, so the view holds only a close listener.
 */
package app.ad.view2;

import android.content.Context;
import android.widget.FrameLayout;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;

@Deprecated
public class AdLayoutView extends FrameLayout {


    private CloseListener closeListener;

    @Deprecated
    public AdLayoutView(Context context) {
        // Delegates to the two-argument constructor with a null info.
        this(context, null);
    }

    public AdLayoutView(Context context, AdInfo3 info) {
        super(context);

    }

    public void showAd(AdRequest adRequest, ActivityHost activityHost){

    }


    @Deprecated
    public void renderView(final AdInfo3 info, boolean hasCloseButton,boolean hasAdText) {

    }

    public void closeAd(){

    }

    public interface CloseListener {
        void onClose();
    }



    @Deprecated
    public void setClickCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }


}
