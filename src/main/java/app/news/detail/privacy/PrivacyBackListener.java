/*
 * Click listener that calls finish() on the privacy settings activity it was given, each time its
 * view is clicked.
 */
package app.news.detail.privacy;

import android.view.View;

import com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity;

public class PrivacyBackListener implements View.OnClickListener {
    public final DPPrivacySettingActivity activity;

    public PrivacyBackListener(DPPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
