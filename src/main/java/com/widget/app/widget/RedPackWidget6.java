/*
 * Widget provider that shows a single fixed image, launches the app's entry activity on tap, and
 * reports add and remove events. onUpdate inflates the layout, stores the first updated id paired
 * with WidgetManager.previewImageRes in the "widget_style" key, and pushes the views to the
 * launcher. onDeleted removes the deleted ids from that key. onReceive compares each broadcast
 * with the key read before super.onReceive, then reports any remaining broadcast as an add,
 * throttled to one per second.
 */
package com.widget.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.widget.RemoteViews;

import com.yzs.dorsalin.R;

import java.util.List;
import java.util.Random;

import app.asset.loader.KvStore;
import app.asset.loader.LogHelper;
import app.widget.track.WidgetStats;
import app.widget3.WidgetConfig;
import app.widget3.WidgetManager;
import app.widget3.WidgetManager2;

public class RedPackWidget6 extends AppWidgetProvider {

    /**
     * One static instance per process. The layout is inflated again on every update, so actions
     * from earlier updates are not carried over.
     */
    public static RemoteViews remoteViews = null;


    /**
     * 通过包名找到启动Activity类名
     */
    public static String findMainActivityName(Context context, String pkgName) {
        // First queries ACTION_MAIN plus CATEGORY_INFO within the package, and falls back to
        // CATEGORY_LAUNCHER only if that finds nothing; the first resolved activity name wins.
        PackageManager pm = context.getPackageManager();
        Intent inf = new Intent(Intent.ACTION_MAIN);
        inf.addCategory(Intent.CATEGORY_INFO);
        inf.setPackage(pkgName);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(inf, 0);
        // INFO must be taken off before LAUNCHER goes on, since a match needs every category the
        // intent carries.
        if (resolveInfo == null || resolveInfo.size() <= 0) {
            inf.removeCategory(Intent.CATEGORY_INFO);
            inf.addCategory(Intent.CATEGORY_LAUNCHER);
            inf.setPackage(pkgName);
            resolveInfo = pm.queryIntentActivities(inf, 0);
        }
        if (resolveInfo != null && resolveInfo.size() > 0) {
            return resolveInfo.get(0).activityInfo.name;
        }
        // With no match, Class.forName in onUpdate receives null and throws; the catch there
        // swallows it and the views are not pushed.
        return null;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The configured removal action needs a loaded config, while the logging and stats calls
        // below always run.
        WidgetConfig config = WidgetManager2.config;
        if(config !=null) {
            WidgetManager2.handleAction(context, "widgetRemoved", config.widgetRemovedConfig);
        }
        String style = KvStore.getString4("widget_style", "");
        // Every id in this call is removed, so later snapshots in onReceive no longer contain
        // them.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(style, appWidgetIds));
        LogHelper.likeText("RedPackWidget","onDeleted");
        WidgetStats.reportTrigger(context, "3", 8);
        WidgetStats.reportBehavior(context, "widgetRemoved");

    }

    /**
     * Zero at process start, so the first qualifying broadcast always passes; the field is per
     * class, not shared with the other providers.
     */
    public static long lastReceiveTime;//最近一次接受时间

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before super.onReceive, whose onUpdate records the ids of updated widgets.
        String knownStyle = KvStore.getString4("widget_style", "");
        super.onReceive(context, intent);

        LogHelper.likeText("WidgetManager", "ddd" + intent.getAction());

        // Deletion, disable and option-change broadcasts are excluded from the add path, and
        // isKnownWidget uses the pre-update snapshot.
        if (!AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())
                && !AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())
                && !AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())
                && !WidgetManager.isKnownWidget(knownStyle, intent)) {


            // The extras are read only for logging.
            String actionType = intent.getStringExtra("actionType");
            String lauchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");
            LogHelper.likeText("WidgetManager", "actionType : " + actionType);
            LogHelper.likeText("WidgetManager", "lauchType : " + lauchType);
            LogHelper.likeText("WidgetManager", "showType : " + showType);

            // Any other broadcast, updates of widgets not yet recorded included, is reported as
            // "widgetAdd". A backward clock change keeps the difference below 1000 until real time
            // catches up.
            if (System.currentTimeMillis() - lastReceiveTime < 1000) {//一秒内，不重复
                return;
            } else {
                // Example: stored 5000 with now 5700 gives 700 and returns; now 6300 gives 1300,
                // passes and stores 6300.
                lastReceiveTime = System.currentTimeMillis();
            }

            LogHelper.likeText("RedPackWidget", "onReceive");

            WidgetConfig config = WidgetManager2.config;
            if(config !=null) {
                WidgetManager2.handleAction(context, "widgetAdd", config.widgetAddedConfig);
            }
            WidgetStats.reportTrigger(context, "3", 7);
            WidgetStats.reportBehavior(context, "widgetAdd");
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogHelper.likeText("RedPackWidget","onUpdate");

        if (appWidgetManager == null || appWidgetIds == null) {
            return;
        }
        LogHelper.likeText("RedPackWidget", "createRemoteViews");
        // Each update builds a new layout into the static field, so image and click target are set
        // again before the push.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.ei3);
        Random random = new Random();
        int srd = random.nextInt(9);
        // Read first so the previous entry for appWidgetIds[0] can be removed; only that first id
        // is recorded when several come in one call.
        String style = KvStore.getString4("widget_style", "");
        if(remoteViews != null) {
            remoteViews.setImageViewResource(R.id.wd_, R.drawable.doa);
            LogHelper.likeText("WidgetManager","WidgetHelper setImageViewResource : "+WidgetManager.previewImageRes);


        }
        // Keeps one entry per id. With id 7 and previewImageRes P, ",7_P" replaces any earlier
        // entry for id 7.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(style, new int[]{appWidgetIds[0]})+","+appWidgetIds[0]+"_"+WidgetManager.previewImageRes);
        LogHelper.likeText("WidgetManager","WidgetHelper.drawable : "+WidgetManager.previewImageRes);

        Class appwidgetClass;
        try {
            if (WidgetManager2.widgetClass != null) {
                // A class set in WidgetManager2 takes priority; failing that, the launcher
                // activity found above is opened.
                appwidgetClass = Class.forName(WidgetManager2.widgetClass.getName());
            } else {
                appwidgetClass = Class.forName(findMainActivityName(context, context.getPackageName()));
            }
            // The extras label the launch as widget_launch with showType homepage for the
            // receiving activity.
            Intent intent = new Intent(context, appwidgetClass);
            intent.putExtra("actionType", "");
            intent.putExtra("launchType", "widget_launch");
            intent.putExtra("showType", "homepage");
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent;
            // SDK_INT above 30 means API 31 or later, which demands a mutability flag; older
            // versions use FLAG_UPDATE_CURRENT so the PendingIntent under request code R.id.wd_
            // picks up new extras.
            if(Build.VERSION.SDK_INT>30){
                pendingIntent = PendingIntent.getActivity(context, R.id.wd_, intent, PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(context, R.id.wd_, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Set before updateAppWidget so the tap target travels with the pushed views.
            remoteViews.setOnClickPendingIntent( R.id.wd_, pendingIntent);
            // Every id in the call receives the views.
            if (appWidgetIds.length > 0) {
                // widgetId is used for logging only.
                int widgetId = appWidgetIds[0];
                LogHelper.likeText("WidgetManager", "widgetId: " + widgetId);
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            }
        } catch (Exception e) {
        }
    }
}
