/*
 * Cancel listener that reports a back-press or outside-touch cancel of the privacy dialog as
 * onDismissed, if a callback is set.
 */
package app.news.detail.privacy;

import android.content.DialogInterface;

public class PrivacyDismissListener implements DialogInterface.OnCancelListener {

    public final PrivacyDialog dialog;

    public PrivacyDismissListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        if (this.dialog.callback != null) {
            this.dialog.callback.onDismissed();
        }

    }
}
