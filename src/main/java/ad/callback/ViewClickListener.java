/*
 * Dismisses the NativeSplashManager on a view click, passing its current isShown flag to dismiss.
 */
package ad.callback;

import android.view.View;

public class ViewClickListener implements View.OnClickListener {

    public final NativeSplashManager host;

    public ViewClickListener(NativeSplashManager host) {
        this.host = host;
    }


    @Override
    public void onClick(View v) {
        host.dismiss(host.isShown);
    }
}
