/*
 * Shows a small message window at the top of the screen that closes on a tap of the close view or
 * on a touch outside it. onCreate sets orientation from SplashConfig and adjusts window flags and
 * attributes before calling super.onCreate, then inflates the layout and shows the text from an
 * intent extra. An orientation value of 0 switches to a full-width window with smaller,
 * left-aligned text. Once the message is shown, a boolean is stored in PrefsStore.
 */
package com.zalrolor.browser;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import ad.common.util.text.decode.StringDecoder;
import app.adconfig.SplashConfig;
import app.toast.DimensionUtil;
import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;

public class PopupActivity extends Activity {

    public String message;
    public TextView messageView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        int targetSdkVersion = this.getApplicationInfo().targetSdkVersion;
        // The getMarginTop value serves both as the requested orientation and as the layout switch
        // further down.
        int orientationModel = SplashConfig.getInstance().getMarginTop();

        // When the app targets API 28 or higher and runs on API 26 or 27, orientation is left
        // unchanged and only a debug message is logged.
        if (targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 215), NativeStringDecoder.decodeString(new byte[]{}, 122));
        } else {
            setRequestedOrientation(orientationModel);
        }
        // NOT_TOUCH_MODAL passes touches outside this window to windows behind it, and
        // WATCH_OUTSIDE_TOUCH still delivers ACTION_OUTSIDE here so onTouchEvent can close the
        // popup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window main = getWindow();
        View view = main.getDecorView();
        // Zero decor padding lets the content sit flush against the window edges.
        view.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = main.getAttributes();
        params.gravity = Gravity.TOP;
        params.horizontalMargin = 0;

        int statusHeight = 0;

        //方向为0（横屏）时宽度占满，否则窗口下移一个状态栏高度
        if (orientationModel == 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.verticalMargin = 0;
        } else {
            statusHeight = getStatusBarHeight();
        }

        // With TOP gravity, y is the downward offset: 0 in the full-width case, otherwise the
        // status bar height, e.g. 72 px if the resource reports 72.
        params.y = statusHeight;

        main.setAttributes(params);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.yt9);

        findViewById(R.id.tw8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        message = getIntent().getStringExtra(StringDecoder.decodeString(new byte[]{}, 163));
        messageView = (TextView) findViewById(R.id.r2l);

        if (orientationModel == 0) {

            LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 187), StringDecoder.decodeString(new byte[]{}, 8));

            // These RelativeLayout params replace the view's own and assume its parent is a
            // RelativeLayout: 10sp text with 10dp side margins and a 2dp top margin.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DimensionUtil.dpToPx(this, 10);
            layoutParams.rightMargin = DimensionUtil.dpToPx(this, 10);
            layoutParams.topMargin = DimensionUtil.dpToPx(this, 2);
            messageView.setLayoutParams(layoutParams);
        }

        messageView.setText(message);
        // Records that the popup has been shown.
        PrefsStore.setBoolean(NativeStringDecoder.decodeString(new byte[]{}, 170), StringDecoder.decodeString(new byte[]{}, 149), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives because of the watch-outside flag; returning true consumes the
        // touch after closing.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Looks up a dimension resource by decoded name, type and package; an id of 0 means not found
     * and returns 0, and any exception falls back to DimensionUtil.dpToPx(this, 30).
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            int resourceId = getResources().getIdentifier(StringDecoder.decodeString(new byte[]{}, 143), StringDecoder.decodeString(new byte[]{}, 120), StringDecoder.decodeString(new byte[]{}, 109));
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            statusBarHeight = DimensionUtil.dpToPx(this, 30);
        }
        return statusBarHeight;
    }


}
