/*
 * Runs a home-screen widget that shows a fixed image and launches the app's entry activity when
 * tapped, while keeping a "widget_style" value in KvStore and analytics in step with adds and
 * removals. onUpdate creates new shared views, sets previewImageRes at random from drawableIds if
 * no provider has set it yet, stores an entry for the first id and pushes the views to all ids.
 * onReceive turns qualifying broadcasts into widgetAdd handling and stats, throttled to one per
 * second. onDeleted runs the removal handling, drops the deleted ids from the stored value and
 * reports the removal.
 */
package com.widget.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.yzs.dorsalin.R;

import app.asset.loader.LogHelper;
import app.asset.loader.KvStore;
import app.common.util.logger.StringAppender;
import app.widget3.WidgetManager;
import app.widget3.WidgetManager2;

public class WeixinIconWidget1 extends AppWidgetProvider {

    /**
     * A single RemoteViews is shared across all instances of this provider in the process and
     * recreated on every update.
     */
    public static RemoteViews widgetViews;
    /**
     * Twelve candidates; onUpdate indexes them with StringAppender.randomInt(9) when
     * previewImageRes is still 0.
     */
    public static int[] drawableIds = new int[]{R.drawable.efb, R.drawable.uhl, R.drawable.r2b, R.drawable.pmx, R.drawable.he_, R.drawable.doa, R.drawable.k_l, R.drawable.xlg, R.drawable.am7, R.drawable.wdh, R.drawable.gbl, R.drawable.zvo};

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogHelper.logTagged("RedPackWidget", "onUpdate");
        // Returning here also keeps appWidgetIds[0] below from being read on a null array.
        if (appWidgetManager == null || appWidgetIds == null) {
            return;
        }
        LogHelper.logTagged("RedPackWidget", "createRemoteViews");
        widgetViews = new RemoteViews(context.getPackageName(), R.layout.ei3);

        int nextInt = StringAppender.randomInt(9);
        String str = KvStore.getString4("widget_style", "");

        if (widgetViews != null) {
            // The value is shared through WidgetManager, so one already set by another provider,
            // such as RedPackWidget9, is left as it is.
            if (WidgetManager.previewImageRes == 0) {
                WidgetManager.previewImageRes = drawableIds[nextInt];
            }
            // The image drawn is always R.drawable.gbl; previewImageRes reaches only the log and
            // store calls.
            StringAppender.appendAndLog(StringAppender.setImageAndBuild(widgetViews, R.id.wd_, R.drawable.gbl,
                    "WidgetHelper setImageViewResource : "), WidgetManager.previewImageRes, "WidgetManager");
        }
        // Only this first id is logged and stored, and every id is refreshed below.
        final int appWidgetId = appWidgetIds[0];
        // The stored value is removeStyleEntries(str, {id}) plus ",", the id and "_", saved with
        // previewImageRes under "widget_style"; id 5 appends ",5_".
        StringAppender.appendAndLog(StringAppender.storeAndBuild(StringAppender.builderOf(WidgetManager.removeStyleEntries(str, new int[]{appWidgetId}), ",").append(appWidgetId).append("_"),
                WidgetManager.previewImageRes, "widget_style", "WidgetHelper.drawable : "), WidgetManager.previewImageRes, "WidgetManager");

        try {
            Class<?> widgetClass = WidgetManager2.widgetClass;
            Class<?> clasName = null;
            if (widgetClass != null) {
                clasName = Class.forName(widgetClass.getName());
            } else {
                // The launcher lookup comes from WidgetManager2.getLauncherActivity rather than a
                // local helper.
                String name = WidgetManager2.getLauncherActivity(context, context.getPackageName());
                // If the lookup returns null, Class.forName throws and the empty catch leaves the
                // widgets without a click target or new views.
                clasName = Class.forName(name);
            }
            Intent all = new Intent(context, clasName);
            all.putExtra("actionType", "");
            all.putExtra("launchType", "widget_launch");
            all.putExtra("showType", "homepage");
            all.setPackage(context.getPackageName());
            all.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent launchHomePendingIntent = null;
            // API 31 and above need an explicit mutability flag; below that, FLAG_UPDATE_CURRENT
            // replaces extras on an existing PendingIntent with request code R.id.wd_.
            if (Build.VERSION.SDK_INT > 30) {
                launchHomePendingIntent = PendingIntent.getActivity(context, R.id.wd_, all, PendingIntent.FLAG_IMMUTABLE);
            } else {
                launchHomePendingIntent = PendingIntent.getActivity(context, R.id.wd_, all, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            widgetViews.setOnClickPendingIntent(R.id.wd_, launchHomePendingIntent);
            if (appWidgetIds.length > 0) {
                LogHelper.logTagged("WidgetManager", "widgetId: " + appWidgetId);
                appWidgetManager.updateAppWidget(appWidgetIds, widgetViews);
            }
        } catch (Exception e) {

        }
    }

    // 防止频繁接收广播
    public static long lastReceiveTime = 0;


    @Override
    public void onReceive(final Context context, Intent intent) {
        // Read before super.onReceive, whose onUpdate records the ids of updated widgets.
        String knownStyle = KvStore.getString4("widget_style", "");
        super.onReceive(context, intent);

        LogHelper.logTagged("WidgetManager", StringAppender.newBuilder("ddd").append(intent.getAction()).toString());
        // Removal is reported from onDeleted. Every other action here, but option changes and
        // updates of recorded widgets, is reported as a widget add.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction()) || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())
                || AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction()) || WidgetManager.isKnownWidget(knownStyle, intent)) {

        } else {
            String actionType = intent.getStringExtra("actionType");
            String lauchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");
            LogHelper.logTagged("WidgetManager", "actionType : " + actionType);
            LogHelper.logTagged("WidgetManager", "lauchType : " + lauchType);
            LogHelper.logTagged("WidgetManager", "showType : " + showType);
            // The window is per process because lastReceiveTime is static: a broadcast at 2000 ms
            // passes, one at 2999 ms returns, one at 3000 ms passes.
            if (System.currentTimeMillis() - lastReceiveTime < 1000) {
                return;
            }
            lastReceiveTime = System.currentTimeMillis();
            LogHelper.logTagged("RedPackWidget", "onReceive");
            // A null config skips only the widgetAdd handling; both stats calls below still run.
            if (WidgetManager2.config != null) {

                WidgetManager2.handleAction(context, "widgetAdd", WidgetManager2.config.widgetAddedConfig);
            }
            // An add is reported with "3" and 7; onDeleted uses "3" and 8.
            app.widget.track.WidgetStats.reportTrigger(context, "3", 7);
            app.widget.track.WidgetStats.reportBehavior(context, "widgetAdd");
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (WidgetManager2.config != null) {

            WidgetManager2.handleAction(context, "widgetRemoved", WidgetManager2.config.widgetRemovedConfig);
        }
        String str = KvStore.getString4("widget_style", "");
        // All deleted ids are passed to removeStyleEntries, and the result replaces the stored
        // value.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(str, appWidgetIds));
        LogHelper.logTagged("RedPackWidget", "onDeleted");
        app.widget.track.WidgetStats.reportTrigger(context, "3", 8);
        app.widget.track.WidgetStats.reportBehavior(context, "widgetRemoved");
    }
}
