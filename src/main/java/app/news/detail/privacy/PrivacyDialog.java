/*
 * Cancelable confirmation dialog with two buttons, built around a caller-supplied callback. The
 * confirm button calls onButtonClicked and the cancel button calls onDismissed; each then
 * dismisses the dialog. Back presses and outside touches cancel it, which also calls onDismissed.
 * The callback may be null, and each listener checks for that.
 */
package app.news.detail.privacy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.Button;

import com.yzs.dorsalin.R;

import app.feed.core.AppContextHolder;
import app.feed.sdk.news.ui.base.dialog.BaseDialog;

public class PrivacyDialog extends BaseDialog {

    public PrivacyDialogCallback callback;

    // Receives the user's choice in the privacy dialog
    public interface PrivacyDialogCallback {

        void onDismissed();

        void onButtonClicked();
    }


    public PrivacyDialog(Activity activity, PrivacyDialogCallback cb) {
        super(activity, R.style.wlt);
        this.callback = cb;

        // The null parent means no root layout params are applied. The content view must be set
        // before the findViewById calls below can find the buttons.
        setContentView(LayoutInflater.from(AppContextHolder.appContext)
                .inflate(com.bytedance.sdk.dp.R.layout.ttdp_dialog_privacy, null));

        Button btnYes = (Button) findViewById(com.bytedance.sdk.dp.R.id.ttdp_tv_settle);
        btnYes.setOnClickListener(new PrivacySettleClickListener(this));

        Button btnNo = (Button) findViewById(com.bytedance.sdk.dp.R.id.ttdp_tv_cancel);
        btnNo.setOnClickListener(new PrivacyCancelClickListener(this));

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Needed because cancelling by back press or an outside touch never reaches the cancel
        // button's listener.
        setOnCancelListener(new PrivacyDismissListener(this));

    }

}
