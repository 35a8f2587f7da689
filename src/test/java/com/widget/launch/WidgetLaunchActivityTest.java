/*
 * Launches WidgetLaunchActivity with a MAIN/LAUNCHER intent carrying actionType, launchType and
 * showType extras. It checks that the activity shows LoadingFragment in its content and logs the
 * widget launch. The root logger is given an AndroidLogPrinter and enabled only for create, start
 * and the looper idle. The finally block puts the previous printer back and disables logging even
 * if the launch throws.
 */
package com.widget.launch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.activity.tracker.util.AppContextHolder;
import app.log2.AndroidLogPrinter;
import app.log2.Logger2;
import app.log2.RootLogger;
import app.progress.screen.LoadingFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetLaunchActivityTest {

    @Test
    public void widgetLaunchShowsTheLoadingScreen() {
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetLaunchActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("actionType", "open_news")
                .putExtra("launchType", "widget")
                .putExtra("showType", "2");

        // the app's events go to logcat through the root logger
        Logger2 previousPrinter = RootLogger.getInstance().getValue();
        RootLogger.getInstance().setValue(new AndroidLogPrinter());
        RootLogger.getInstance().setEnabled(true);
        ActivityController<WidgetLaunchActivity> controller;
        try {
            // Only create and start run here, which is enough for the loading fragment to be
            // added.
            controller = Robolectric.buildActivity(WidgetLaunchActivity.class, intent).create().start();
            // Runs queued work while logging is still on, so events posted during start reach
            // logcat.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RootLogger.getInstance().setEnabled(false);
            RootLogger.getInstance().setValue(previousPrinter);
        }
        WidgetLaunchActivity activity = controller.get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof LoadingFragment);
        // the launch from the widget is recorded with its parameters
        boolean recorded = false;
        // ShadowLog keeps android.util.Log output. A match needs a tag ending in "EventTracker"
        // and a message holding both "widget_launch" and "actionType=open_news".
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            recorded |= item.tag.endsWith("EventTracker") && item.msg.contains("widget_launch")
                    && item.msg.contains("actionType=open_news");
        }
        assertTrue(recorded);
    }
}
