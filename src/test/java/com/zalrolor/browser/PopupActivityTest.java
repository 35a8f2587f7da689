/*
 * Opens PopupActivity with a message extra under a key from StringDecoder. It checks that the
 * activity shows the message in r2l, sets a boolean in shared preferences and finishes when tw8 is
 * clicked. It also finishes on a touch outside its window and requests portrait orientation when
 * no orientation is given. setUp sets up AppContextHolder before each test.
 */
package com.zalrolor.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.common.util.text.decode.StringDecoder;
import app.activity.tracker.util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sets up the holder before the activity is built, since each test starts a new activity.
        AppContextHolder.INSTANCE.init(app);
    }

    private PopupActivity open() {
        Intent intent = new Intent(app, PopupActivity.class)
                .putExtra(StringDecoder.decodeString(new byte[] {}, 163), "Saved to downloads");
        // Each call builds a new activity through setup, which runs create, start and resume.
        return Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheMessageRecordsItAndClosesOnTheButton() {
        PopupActivity activity = open();
        assertEquals("Saved to downloads", ((TextView) activity.findViewById(R.id.r2l)).getText().toString());
        // The default of false means a true result can only come from the activity writing the
        // flag.
        assertTrue(app.getSharedPreferences(NativeStringDecoder.decodeString(new byte[] {}, 170), Context.MODE_PRIVATE)
                .getBoolean(StringDecoder.decodeString(new byte[] {}, 149), false));

        activity.findViewById(R.id.tw8).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTouchOutsideTheWindowClosesIt() {
        PopupActivity activity = open();
        // An ACTION_OUTSIDE event at (0, 0), the kind delivered for touches outside the window.
        MotionEvent outside = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0);
        // true means the activity handled the event.
        assertTrue(activity.onTouchEvent(outside));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepsAPortraitScreenUpright() {
        // with no orientation from the ad config the popup takes the screen's: portrait here, not landscape (0)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open().getRequestedOrientation());
    }
}
