/*
 * Runs a home-screen widget that shows a fixed image, launches the app's entry activity on tap,
 * and keeps a "widget_style" value in KvStore in step with widget adds and removals. Each onUpdate
 * creates new shared views and, the first time in the process, picks a random previewImageRes from
 * drawableIds. The value it then stores holds the first widget id alongside that preview.
 * onReceive compares each broadcast with the stored value as it stood before dispatch, and after a
 * one-second throttle runs the widgetAdd handling and stats. onDeleted does the same for removals
 * and strips the deleted ids from the stored value.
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

import app.asset.loader.LogHelper;
import app.asset.loader.KvStore;
import app.common.util.logger.StringAppender;
import app.widget3.WidgetManager;
import app.widget3.WidgetManager2;

public class RedPackWidget9 extends AppWidgetProvider {

    /**
     * One RemoteViews is shared by all instances in the process. It is created again on every
     * update.
     */
    public static RemoteViews widgetViews;
    /**
     * Twelve drawables; onUpdate indexes this array with the result of StringAppender.randomInt(9)
     * to choose previewImageRes.
     */
    public static int[] drawableIds = new int[]{R.drawable.efb, R.drawable.uhl, R.drawable.r2b, R.drawable.pmx, R.drawable.he_, R.drawable.doa, R.drawable.k_l, R.drawable.xlg, R.drawable.am7, R.drawable.wdh, R.drawable.gbl, R.drawable.zvo};

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogHelper.logTagged("RedPackWidget", "onUpdate");
        // Returning early here also keeps the appWidgetIds[0] read below from meeting a null
        // array.
        if (appWidgetManager == null || appWidgetIds == null) {
            return;
        }
        LogHelper.logTagged("RedPackWidget", "createRemoteViews");
        // Replacing the shared views on each update keeps earlier actions from accumulating in
        // them.
        widgetViews = new RemoteViews(context.getPackageName(), R.layout.ei3);

        int nextInt = StringAppender.randomInt(9);
        String str = KvStore.getString4("widget_style", "");

        if (widgetViews != null) {
            // previewImageRes is chosen only while it is still 0, so the first update in the
            // process fixes it; for example nextInt 3 picks R.drawable.pmx. Because the field
            // lives in WidgetManager, a value written earlier by another provider, such as
            // WeixinIconWidget1, is kept as well.
            if (WidgetManager.previewImageRes == 0) {
                WidgetManager.previewImageRes = drawableIds[nextInt];
            }
            // The visible image is always R.drawable.am7; previewImageRes is passed only to the
            // log and store calls, not to setImageAndBuild.
            StringAppender.appendAndLog(StringAppender.setImageAndBuild(widgetViews, R.id.wd_, R.drawable.am7,
                    "WidgetHelper setImageViewResource : "), WidgetManager.previewImageRes, "WidgetManager");
        }
        // Only the first id is recorded in widget_style. Every id in the broadcast gets the new
        // views.
        final int appWidgetId = appWidgetIds[0];
        // The stored value is removeStyleEntries of the old string for this id, then ",", the id
        // and "_", written under "widget_style" with previewImageRes; for id 7 the tail is ",7_".
        StringAppender.appendAndLog(StringAppender.storeAndBuild(StringAppender.builderOf(WidgetManager.removeStyleEntries(str, new int[]{appWidgetId}), ",").append(appWidgetId).append("_"),
                WidgetManager.previewImageRes, "widget_style", "WidgetHelper.drawable : "), WidgetManager.previewImageRes, "WidgetManager");

        try {
            Class<?> widgetClass = WidgetManager2.widgetClass;
            Class<?> clasName = null;
            // A class set in WidgetManager2.widgetClass takes priority; otherwise the package's
            // INFO or LAUNCHER activity is looked up.
            if (widgetClass != null) {
                clasName = Class.forName(widgetClass.getName());
            } else {
                String name = findLauncherActivity(context, context.getPackageName());
                // A null name makes Class.forName throw; the empty catch then returns without a
                // click target and without pushing the views.
                clasName = Class.forName(name);
            }
            Intent all = new Intent(context, clasName);
            all.putExtra("actionType", "");
            all.putExtra("launchType", "widget_launch");
            all.putExtra("showType", "homepage");
            all.setPackage(context.getPackageName());
            all.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent launchHomePendingIntent = null;
            // API 31 and above require a declared mutability flag; on older releases
            // FLAG_UPDATE_CURRENT refreshes the extras of a PendingIntent already held for request
            // code R.id.wd_.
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

    // Resolves the package's INFO activity, falling back to its LAUNCHER activity.
    public static String findLauncherActivity(Context mContext, String pkgName) {
        PackageManager pm = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        intent.setPackage(pkgName);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        // LAUNCHER is tried only when no INFO activity exists; null comes back when neither
        // category matches.
        if (null == resolveInfoList || resolveInfoList.size() <= 0) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(pkgName);
            resolveInfoList = pm.queryIntentActivities(intent, 0);
        }
        if (null != resolveInfoList && resolveInfoList.size() > 0) {
            // The first match wins when there are several; its activityInfo.name is a full class
            // name suitable for Class.forName.
            ResolveInfo ri = resolveInfoList.get(0);
            return ri.activityInfo.name;
        }
        return null;
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        // Read before super.onReceive, whose onUpdate records the ids of updated widgets.
        String knownStyle = KvStore.getString4("widget_style", "");
        super.onReceive(context, intent);

        LogHelper.logTagged("WidgetManager", StringAppender.newBuilder("ddd").append(intent.getAction()).toString());
        // Delete, disable and options-changed broadcasts, and those isKnownWidget matches against
        // the value read before dispatch, are ignored; any other action counts as a widget add.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction()) || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())
                || AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction()) || WidgetManager.isKnownWidget(knownStyle, intent)) {

        } else {
            String actionType = intent.getStringExtra("actionType");
            String lauchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");
            LogHelper.logTagged("WidgetManager", "actionType : " + actionType);
            LogHelper.logTagged("WidgetManager", "lauchType : " + lauchType);
            LogHelper.logTagged("WidgetManager", "showType : " + showType);
            // A static timestamp shared by the process: a broadcast at 10000 ms passes, one at
            // 10900 ms returns, one at 11000 ms passes. Logging above happens before this check.
            if (System.currentTimeMillis() - lastReceiveTime < 1000) {
                return;
            }
            lastReceiveTime = System.currentTimeMillis();
            LogHelper.logTagged("RedPackWidget", "onReceive");
            // Without config the widgetAdd handling is skipped, but the two stats calls still run.
            if (WidgetManager2.config != null) {

                WidgetManager2.handleAction(context, "widgetAdd", WidgetManager2.config.widgetAddedConfig);
            }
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
        // Every deleted id is removed from the stored value, whereas onUpdate only records the
        // first id.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(str, appWidgetIds));
        LogHelper.logTagged("RedPackWidget", "onDeleted");
        app.widget.track.WidgetStats.reportTrigger(context, "3", 8);
        app.widget.track.WidgetStats.reportBehavior(context, "widgetRemoved");
    }
}
