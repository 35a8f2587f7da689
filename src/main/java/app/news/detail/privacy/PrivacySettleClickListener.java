/*
 * Click listener for the dialog's confirm button. It calls onButtonClicked on the callback, if one
 * is set, and then dismisses the dialog.
 */
package app.news.detail.privacy;

import android.view.View;

public class PrivacySettleClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public PrivacySettleClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (this.dialog.callback != null) {
            this.dialog.callback.onButtonClicked();
        }

        this.dialog.dismiss();
    }
}
