/*
 * Click listener for the dialog's cancel button. It reports the choice through the dialog's
 * callback, if one is set, and then closes the dialog.
 */
package app.news.detail.privacy;

import android.view.View;

public class PrivacyCancelClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    @Override
    public void onClick(View v) {

        if (this.dialog.callback != null) {
            this.dialog.callback.onDismissed();
        }

        // dismiss() does not fire the dialog's OnCancelListener, so onDismissed is reported only
        // once on this path.
        this.dialog.dismiss();
    }

    public PrivacyCancelClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }
}
