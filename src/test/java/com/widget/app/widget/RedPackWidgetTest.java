/*
 * Tests RedPackWidget5 with Robolectric's AppWidgetManager shadow and KvStore. setUp resets the
 * static WidgetManager2 and RedPackWidget5 fields so no test sees another's state. A tap on a
 * placed widget opens WidgetManager2.widgetClass with launch extras. It also records "," + id +
 * "_" + previewImageRes under "widget_style". Updates after placement send no broadcast, and a
 * deletion empties the entry. With a WidgetConfig set, an add is reported once in a one-second
 * window, and a removal is reported with its own action.
 */
package com.widget.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.yzs.dorsalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.asset.loader.KvStore;
import app.widget3.WidgetConfig;
import app.widget3.WidgetManager2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedPackWidgetTest {
    /** The launcher activity a widget tap opens (the app's own launcher is not in this build yet). */
    public static class LauncherStandIn extends android.app.Activity {
    }

    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        KvStore.init2(context);
        WidgetManager2.config = null;
        WidgetManager2.widgetClass = null;
        // Zero puts the last receive outside the one-second window, so the next onReceive is not
        // held back.
        RedPackWidget5.lastReceiveTime = 0;
        RedPackWidget5.remoteViews = null;
    }

    @Test
    public void tapOnAPlacedWidgetOpensTheLauncherWithTheWidgetLaunchType() {
        // What app.databinding4.WidgetManager.init does with the launcher activity.
        WidgetManager2.widgetClass = LauncherStandIn.class;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // createWidget runs the provider's update for the new id, which builds the view from
        // layout ei3.
        int id = shadowOf(manager).createWidget(RedPackWidget5.class, R.layout.ei3);

        View widget = shadowOf(manager).getViewFor(id);
        // The click fires the pending intent set on that view, and Robolectric records the
        // resulting start.
        widget.findViewById(R.id.wd_).performClick();

        Intent started = shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LauncherStandIn.class.getName(), started.getComponent().getClassName());
        assertEquals("widget_launch", started.getStringExtra("launchType"));
        assertEquals("homepage", started.getStringExtra("showType"));
        // For id 1 the stored text is ",1_" followed by previewImageRes.
        assertEquals("," + id + "_" + app.widget3.WidgetManager.previewImageRes, KvStore.getString4("widget_style", ""));
    }

    @Test
    public void everyPlacedWidgetOpensTheLauncherAndItsLaterUpdatesAreNoAdd() {
        WidgetManager2.widgetClass = LauncherStandIn.class;
        WidgetManager2.config = new WidgetConfig(
                new WidgetConfig.ActionConfig("test.WIDGET_ADDED"), new WidgetConfig.ActionConfig("test.WIDGET_REMOVED"));
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Two widgets are placed at once, so ids holds two entries.
        int[] ids = shadowOf(manager).createWidgets(RedPackWidget5.class, R.layout.ei3, 2);

        shadowOf(manager).getViewFor(ids[1]).findViewById(R.id.wd_).performClick();
        assertNotNull(shadowOf(context).getNextStartedActivity());

        // placing them was reported; later, past the one-second window, they are updated again
        shadowOf(context).clearBroadcastIntents();
        RedPackWidget5.lastReceiveTime = 0;
        new RedPackWidget5().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        // Updating widgets already placed sends nothing.
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
        String entry = "," + ids[0] + "_" + app.widget3.WidgetManager.previewImageRes;
        // Only the entry for ids[0] is stored after the update.
        assertEquals(entry, KvStore.getString4("widget_style", ""));

        RedPackWidget5.lastReceiveTime = 0;
        new RedPackWidget5().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]));
        // Deleting ids[0] removes its entry, which leaves the empty string.
        assertEquals("", KvStore.getString4("widget_style", ""));
    }

    @Test
    public void addAndRemoveAreReportedOnceASecondAndRemovalNeverAsAdd() {
        WidgetManager2.config = new WidgetConfig(
                new WidgetConfig.ActionConfig("test.WIDGET_ADDED"), new WidgetConfig.ActionConfig("test.WIDGET_REMOVED"));
        RedPackWidget5 widget = new RedPackWidget5();

        widget.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[0]));
        // A second update right after the first falls inside the one-second window and is not
        // reported again.
        widget.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[0]));
        // past the one-second window, so only the action decides whether the removal counts as an add
        RedPackWidget5.lastReceiveTime = 0;
        widget.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));

        List<String> events = new ArrayList<>();
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            events.add(sent.getAction() + ":" + sent.getStringExtra(WidgetManager2.EXTRA_WIDGET_ACTION));
        }
        // Exactly one add and then one removal, each with its own action and its own widget-action
        // extra.
        assertEquals(List.of("test.WIDGET_ADDED:widgetAdd", "test.WIDGET_REMOVED:widgetRemoved"), events);
    }
}
