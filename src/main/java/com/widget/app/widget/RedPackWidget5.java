/*
 * Home-screen widget provider that shows one fixed image, opens the app's entry activity when
 * tapped, and reports add and remove events. onUpdate builds the views, records the first updated
 * id with WidgetManager.previewImageRes under the "widget_style" key, and pushes the views.
 * onDeleted strips the deleted ids from that key. onReceive checks each broadcast against the key
 * as it stood before super.onReceive ran, and reports the rest as an add at most once per second.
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

public class RedPackWidget5 extends AppWidgetProvider {

    /**
     * Static, so every instance in the process shares it. The layout is built again on each
     * update, which then sets the image and the click target.
     */
    public static RemoteViews remoteViews = null;


    /**
     * 通过包名找到启动Activity类名
     */
    public static String findMainActivityName(Context context, String pkgName) {
        // Looks for an activity in the package that matches ACTION_MAIN with CATEGORY_INFO. Only
        // when none resolves does it try CATEGORY_LAUNCHER, and it returns the first match's class
        // name.
        PackageManager pm = context.getPackageManager();
        Intent inf = new Intent(Intent.ACTION_MAIN);
        inf.addCategory(Intent.CATEGORY_INFO);
        inf.setPackage(pkgName);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(inf, 0);
        // INFO is removed before LAUNCHER is added because an intent only matches activities that
        // declare all of its categories.
        if (resolveInfo == null || resolveInfo.size() <= 0) {
            inf.removeCategory(Intent.CATEGORY_INFO);
            inf.addCategory(Intent.CATEGORY_LAUNCHER);
            inf.setPackage(pkgName);
            resolveInfo = pm.queryIntentActivities(inf, 0);
        }
        if (resolveInfo != null && resolveInfo.size() > 0) {
            return resolveInfo.get(0).activityInfo.name;
        }
        // A null result makes Class.forName in onUpdate throw; its catch absorbs that, so no views
        // are pushed in that update.
        return null;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The removal action runs only when WidgetManager2 holds a config; the log and stats
        // reports below run either way.
        WidgetConfig config = WidgetManager2.config;
        if(config !=null) {
            WidgetManager2.handleAction(context, "widgetRemoved", config.widgetRemovedConfig);
        }
        String style = KvStore.getString4("widget_style", "");
        // All ids of this call are stripped, so the snapshot in onReceive stops listing them.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(style, appWidgetIds));
        LogHelper.likeText("RedPackWidget","onDeleted");
        WidgetStats.reportTrigger(context, "3", 8);
        WidgetStats.reportBehavior(context, "widgetRemoved");

    }

    /**
     * Starts at 0, so the first qualifying broadcast after the process starts passes the throttle;
     * each provider class keeps its own copy.
     */
    public static long lastReceiveTime;//最近一次接受时间

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before super.onReceive, whose onUpdate records the ids of updated widgets.
        String knownStyle = KvStore.getString4("widget_style", "");
        super.onReceive(context, intent);

        LogHelper.likeText("WidgetManager", "ddd" + intent.getAction());

        // Removal and option-change broadcasts never reach the add path, and isKnownWidget is
        // checked against the snapshot taken before super.onReceive.
        if (!AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())
                && !AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())
                && !AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())
                && !WidgetManager.isKnownWidget(knownStyle, intent)) {


            // These extras are only logged and change nothing below.
            String actionType = intent.getStringExtra("actionType");
            String lauchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");
            LogHelper.likeText("WidgetManager", "actionType : " + actionType);
            LogHelper.likeText("WidgetManager", "lauchType : " + lauchType);
            LogHelper.likeText("WidgetManager", "showType : " + showType);

            // Every other action, including updates for widgets not yet recorded, counts as
            // "widgetAdd". If the clock moves back, the difference goes negative and broadcasts
            // are skipped until the clock is one second past the stored time.
            if (System.currentTimeMillis() - lastReceiveTime < 1000) {//一秒内，不重复
                return;
            } else {
                // Example: stored 10000 and now 10400 gives 400, so it returns; now 11200 gives
                // 1200, so it passes and stores 11200.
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
        // A fresh layout replaces the static field on each call, so the image and click target are
        // applied to it anew before the push.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.ei3);
        Random random = new Random();
        int srd = random.nextInt(9);
        // Read before the write below so the old entry for appWidgetIds[0] can be dropped; only
        // that first id is recorded, even when several arrive together.
        String style = KvStore.getString4("widget_style", "");
        if(remoteViews != null) {
            remoteViews.setImageViewResource(R.id.wd_, R.drawable.he_);
            LogHelper.likeText("WidgetManager","WidgetHelper setImageViewResource : "+WidgetManager.previewImageRes);


        }
        // One entry per id. For id 12 and previewImageRes P, "" becomes ",12_P" and stays so.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(style, new int[]{appWidgetIds[0]})+","+appWidgetIds[0]+"_"+WidgetManager.previewImageRes);
        LogHelper.likeText("WidgetManager","WidgetHelper.drawable : "+WidgetManager.previewImageRes);

        Class appwidgetClass;
        try {
            if (WidgetManager2.widgetClass != null) {
                // The class WidgetManager2 names is used when set; otherwise the activity found by
                // findMainActivityName becomes the tap target.
                appwidgetClass = Class.forName(WidgetManager2.widgetClass.getName());
            } else {
                appwidgetClass = Class.forName(findMainActivityName(context, context.getPackageName()));
            }
            // The extras mark the launch as widget_launch with showType homepage, for the opened
            // activity to read.
            Intent intent = new Intent(context, appwidgetClass);
            intent.putExtra("actionType", "");
            intent.putExtra("launchType", "widget_launch");
            intent.putExtra("showType", "homepage");
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent;
            // SDK_INT above 30 means API 31 or later, where a mutability flag is required; below
            // that FLAG_UPDATE_CURRENT refreshes the extras of the PendingIntent kept under
            // request code R.id.wd_.
            if(Build.VERSION.SDK_INT>30){
                pendingIntent = PendingIntent.getActivity(context, R.id.wd_, intent, PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(context, R.id.wd_, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Attached before updateAppWidget so the pushed views already carry the tap target.
            remoteViews.setOnClickPendingIntent( R.id.wd_, pendingIntent);
            // Every instance of this provider in the call gets the views.
            if (appWidgetIds.length > 0) {
                // widgetId only feeds the log line.
                int widgetId = appWidgetIds[0];
                LogHelper.likeText("WidgetManager", "widgetId: " + widgetId);
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            }
        } catch (Exception e) {
        }
    }
}
