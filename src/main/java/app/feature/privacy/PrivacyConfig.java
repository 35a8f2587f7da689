/*
 * Describes how a privacy policy is shown: its title, label, URL, style, layout and icon
 * resources, and a PrivacyInfo built from a Context. It also shows the content directly or as a
 * dialog.
 */
package app.feature.privacy;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.browser.common.feature.privacy.info.PrivacyInfo;

public interface PrivacyConfig {
    String getPrivacyTitle();

    String getPrivacyLabel();

    String getPrivacyUrl();

    int getStyleRes();

    int getLayoutRes();

    int getIconRes();

    PrivacyInfo getPrivacyInfo(Context context);

    void showPrivacy(Context context, String content);

    void showPrivacyDialog(AppCompatActivity activity);

}
