/*
 * Switch listener for the privacy settings screen. Turning the switch on sets the row count to 1
 * straight away. Turning it off does not change the setting; it opens a confirmation dialog
 * instead. Confirming sets the row count to 0 and leaves the switch off. Dismissing or cancelling
 * turns the switch back on.
 */
package app.news.detail.privacy;

import android.widget.CompoundButton;

import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;

import app.config.remote2.SettingsManager;

public class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DPPrivacySettingActivity activity;

    public PrivacySwitchListener(DPPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            SettingsManager.getInstance().setRowCount(1);
        } else {
            new PrivacyDialog(this.activity, new PrivacyDialog.PrivacyDialogCallback() {
                @Override
                public void onDismissed() {
                    // Cancelling the dialog turns the switch back on
                    activity.o0O0OoOo.setChecked(true);
                }

                @Override
                public void onButtonClicked() {
                    SettingsManager.getInstance().setRowCount(0);
                }
            }).show();
        }
    }
}
