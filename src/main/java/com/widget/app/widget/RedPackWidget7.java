/*
 * Widget provider that displays one fixed image, opens the app's entry activity when tapped, and
 * reports add and remove events. onUpdate creates the views, saves the first updated id with
 * WidgetManager.previewImageRes under "widget_style", and pushes the views. onDeleted deletes
 * those ids from the same key. onReceive checks broadcasts against the key as read before
 * super.onReceive, and treats the rest as an add, at most one per second.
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

public class RedPackWidget7 extends AppWidgetProvider {

    /**
     * Static; a fresh RemoteViews object is created on every update.
     */
    public static RemoteViews remoteViews = null;


    /**
     * 通过包名找到启动Activity类名
     */
    public static String findMainActivityName(Context context, String pkgName) {
        // The lookup prefers an ACTION_MAIN activity with CATEGORY_INFO in the package, and uses
        // CATEGORY_LAUNCHER only when that returns nothing; the first result's class name is
        // returned.
        PackageManager pm = context.getPackageManager();
        Intent inf = new Intent(Intent.ACTION_MAIN);
        inf.addCategory(Intent.CATEGORY_INFO);
        inf.setPackage(pkgName);
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(inf, 0);
        // INFO is dropped before adding LAUNCHER because activities must declare all of an
        // intent's categories to match it.
        if (resolveInfo == null || resolveInfo.size() <= 0) {
            inf.removeCategory(Intent.CATEGORY_INFO);
            inf.addCategory(Intent.CATEGORY_LAUNCHER);
            inf.setPackage(pkgName);
            resolveInfo = pm.queryIntentActivities(inf, 0);
        }
        if (resolveInfo != null && resolveInfo.size() > 0) {
            return resolveInfo.get(0).activityInfo.name;
        }
        // Returning null makes Class.forName in onUpdate throw; the catch there absorbs it,
        // leaving the widgets without new views.
        return null;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The removal action depends on a loaded config; the reports below do not.
        WidgetConfig config = WidgetManager2.config;
        if(config !=null) {
            WidgetManager2.handleAction(context, "widgetRemoved", config.widgetRemovedConfig);
        }
        String style = KvStore.getString4("widget_style", "");
        // The ids of this call are removed, so onReceive's snapshot no longer includes them.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(style, appWidgetIds));
        LogHelper.likeText("RedPackWidget","onDeleted");
        WidgetStats.reportTrigger(context, "3", 8);
        WidgetStats.reportBehavior(context, "widgetRemoved");

    }

    /**
     * Initially 0, so the first qualifying broadcast per process passes; each provider class has
     * its own field.
     */
    public static long lastReceiveTime;//最近一次接受时间

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before super.onReceive, whose onUpdate records the ids of updated widgets.
        String knownStyle = KvStore.getString4("widget_style", "");
        super.onReceive(context, intent);

        LogHelper.likeText("WidgetManager", "ddd" + intent.getAction());

        // Deleted, disabled and option-change broadcasts skip the add path, and isKnownWidget
        // checks the snapshot read before super.onReceive.
        if (!AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())
                && !AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())
                && !AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())
                && !WidgetManager.isKnownWidget(knownStyle, intent)) {


            // Only logged; these values do not affect the flow.
            String actionType = intent.getStringExtra("actionType");
            String lauchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");
            LogHelper.likeText("WidgetManager", "actionType : " + actionType);
            LogHelper.likeText("WidgetManager", "lauchType : " + lauchType);
            LogHelper.likeText("WidgetManager", "showType : " + showType);

            // Apart from deleted, disabled, option changes and updates of recorded widgets, every
            // action counts as "widgetAdd". Setting the clock back suppresses broadcasts until it
            // passes the stored time plus one second.
            if (System.currentTimeMillis() - lastReceiveTime < 1000) {//一秒内，不重复
                return;
            } else {
                // Example: stored 20000 and now 20900 gives 900, so it returns; now 21000 gives
                // 1000, so it passes and stores 21000.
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
        // The static field gets a new layout on every update, so the image and click target are
        // set afresh before pushing.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.ei3);
        Random random = new Random();
        int srd = random.nextInt(9);
        // Read before the write so the old entry for appWidgetIds[0] is removed; other ids in the
        // same call are not recorded.
        String style = KvStore.getString4("widget_style", "");
        if(remoteViews != null) {
            remoteViews.setImageViewResource(R.id.wd_, R.drawable.k_l);
            LogHelper.likeText("WidgetManager","WidgetHelper setImageViewResource : "+WidgetManager.previewImageRes);


        }
        // Keeps one entry per id. Id 3 with previewImageRes P turns ",3_P" into ",3_P" again.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(style, new int[]{appWidgetIds[0]})+","+appWidgetIds[0]+"_"+WidgetManager.previewImageRes);
        LogHelper.likeText("WidgetManager","WidgetHelper.drawable : "+WidgetManager.previewImageRes);

        Class appwidgetClass;
        try {
            if (WidgetManager2.widgetClass != null) {
                // WidgetManager2's class is preferred when set; otherwise the activity from
                // findMainActivityName is the tap target.
                appwidgetClass = Class.forName(WidgetManager2.widgetClass.getName());
            } else {
                appwidgetClass = Class.forName(findMainActivityName(context, context.getPackageName()));
            }
            // The extras mark the launch as widget_launch with showType homepage for the started
            // activity.
            Intent intent = new Intent(context, appwidgetClass);
            intent.putExtra("actionType", "");
            intent.putExtra("launchType", "widget_launch");
            intent.putExtra("showType", "homepage");
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent;
            // SDK_INT above 30 means API 31 or later, where a mutability flag is mandatory;
            // earlier versions use FLAG_UPDATE_CURRENT to refresh extras of the PendingIntent
            // under request code R.id.wd_.
            if(Build.VERSION.SDK_INT>30){
                pendingIntent = PendingIntent.getActivity(context, R.id.wd_, intent, PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(context, R.id.wd_, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Attached before updateAppWidget so the pushed views include the tap target.
            remoteViews.setOnClickPendingIntent( R.id.wd_, pendingIntent);
            // Every id passed in the call is pushed.
            if (appWidgetIds.length > 0) {
                // widgetId serves only the log line.
                int widgetId = appWidgetIds[0];
                LogHelper.likeText("WidgetManager", "widgetId: " + widgetId);
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            }
        } catch (Exception e) {
        }
    }
}
