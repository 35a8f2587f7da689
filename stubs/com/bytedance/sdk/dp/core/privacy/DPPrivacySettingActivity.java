// Stand-in for the content SDK's (Pangrowth DP SDK) privacy setting page
// com.bytedance.sdk.dp.core.privacy.DPPrivacySettingActivity: a back button and the personalised
// recommendation switch, wired to the project's own listeners (app.news.detail.privacy).
package com.bytedance.sdk.dp.core.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.bytedance.sdk.dp.R;

import app.config.remote2.SettingsManager;
import app.feed.core.AppContextHolder;
import app.news.detail.privacy.PrivacyBackListener;
import app.news.detail.privacy.PrivacySwitchListener;

public class DPPrivacySettingActivity extends Activity {

    /** The recommendation switch. */
    public CompoundButton o0O0OoOo;

    public ImageView back;

    /** Opens the page from any context. */
    public static void o0O000O0() {
        Context context = AppContextHolder.appContext;
        Intent intent = new Intent(context, DPPrivacySettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        back = new ImageView(this);
        back.setImageResource(R.drawable.ttdp_back);
        back.setOnClickListener(new PrivacyBackListener(this));
        root.addView(back);
        o0O0OoOo = new Switch(this);
        o0O0OoOo.setChecked(SettingsManager.getInstance().settings.privacySetting == 1);
        o0O0OoOo.setOnCheckedChangeListener(new PrivacySwitchListener(this));
        root.addView(o0O0OoOo);
        setContentView(root);
    }
}
