/*
 * Drives a home-screen widget whose single image view opens the app's entry activity, and keeps a
 * "widget_style" value in KvStore and analytics events in step with widget adds and removals.
 * onUpdate builds new shared views, stores an entry for the first id, attaches a launch
 * PendingIntent and pushes the views to all ids. onReceive filters broadcasts against the stored
 * value and throttles them to one per second before reporting an add. onDeleted runs the removal
 * handling, drops the deleted ids from the stored value and reports the removal.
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

import app.asset.loader.LogHelper;
import app.asset.loader.KvStore;
import app.common.util.logger.StringAppender;
import app.widget3.WidgetManager;
import app.widget3.WidgetManager2;

public class RedPackWidget8 extends AppWidgetProvider {

    /**
     * One RemoteViews is shared by every instance of this provider in the process. It is built
     * again on every update.
     */
    public static RemoteViews widgetViews;

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        LogHelper.logTagged("RedPackWidget", "onUpdate");
        // Without a manager or ids there is nothing to draw; returning here also keeps the
        // appWidgetIds[0] read below from seeing a null array.
        if (appWidgetManager == null || appWidgetIds == null) {
            return;
        }
        LogHelper.logTagged("RedPackWidget", "createRemoteViews");
        // A new RemoteViews each time keeps actions set on earlier updates from piling up in the
        // shared static object.
        widgetViews = new RemoteViews(context.getPackageName(), R.layout.ei3);

        new Random().nextInt(9);
        // The stored string is read first so the current id can be passed to removeStyleEntries
        // before it is appended again.
        String str = KvStore.getString4("widget_style", "");

        if (widgetViews != null) {
            StringAppender.appendAndLog(StringAppender.setImageAndBuild(widgetViews, R.id.wd_, R.drawable.xlg,
                    "WidgetHelper setImageViewResource : "), WidgetManager.previewImageRes, "WidgetManager");
        }
        // Only the first id is recorded in widget_style below. Every id in the same broadcast gets
        // the views.
        final int appWidgetId = appWidgetIds[0];
        // The new value is removeStyleEntries(str, {id}) followed by ",", the id and "_", stored
        // under "widget_style" with previewImageRes; for id 42 the appended tail is ",42_".
        StringAppender.appendAndLog(StringAppender.storeAndBuild(StringAppender.builderOf(WidgetManager.removeStyleEntries(str, new int[]{appWidgetId}), ",").append(appWidgetId).append("_"),
                WidgetManager.previewImageRes, "widget_style", "WidgetHelper.drawable : "), WidgetManager.previewImageRes, "WidgetManager");

        try {
            Class<?> widgetClass = WidgetManager2.widgetClass;
            Class<?> clasName = null;
            if (widgetClass != null) {
                clasName = Class.forName(widgetClass.getName());
            } else {
                String name = findLauncherActivity(context, context.getPackageName());
                // If no activity resolves, name is null, Class.forName throws, and the empty catch
                // returns with no click target set and no views pushed.
                clasName = Class.forName(name);
            }
            Intent all = new Intent(context, clasName);
            all.putExtra("actionType", "");
            all.putExtra("launchType", "widget_launch");
            all.putExtra("showType", "homepage");
            all.setPackage(context.getPackageName());
            all.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent launchHomePendingIntent = null;
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used;
            // below that, FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code
            // R.id.wd_ take these extras.
            if (Build.VERSION.SDK_INT > 30) {
                launchHomePendingIntent = PendingIntent.getActivity(context, R.id.wd_, all,PendingIntent.FLAG_IMMUTABLE);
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
    public static long lastReceiveTime;

    // Resolves the package's INFO activity, falling back to its LAUNCHER activity.
    public static String findLauncherActivity(Context mContext, String pkgName) {
        PackageManager pm = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_INFO);
        intent.setPackage(pkgName);
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        // The intent is switched to LAUNCHER only when the INFO query finds nothing; if that also
        // finds nothing, null is returned.
        if (null == resolveInfoList || resolveInfoList.size() <= 0) {
            intent.removeCategory(Intent.CATEGORY_INFO);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(pkgName);
            resolveInfoList = pm.queryIntentActivities(intent, 0);
        }
        if (null != resolveInfoList && resolveInfoList.size() > 0) {
            // With several matches the first in PackageManager's order wins; activityInfo.name is
            // the fully qualified class name that Class.forName in onUpdate needs.
            ResolveInfo ri = resolveInfoList.get(0);
            return ri.activityInfo.name;
        }
        return null;
    }



    @Override
    public void onReceive(final Context context, Intent intent) {
        // Read before super.onReceive, whose onUpdate records the ids of updated widgets.
        String knownStyle = KvStore.getString4("widget_style", "");
        // AppWidgetProvider.onReceive dispatches update and delete broadcasts to onUpdate and
        // onDeleted, so those have already run by the next line.
        super.onReceive(context, intent);

        LogHelper.logTagged("WidgetManager", StringAppender.newBuilder("ddd").append(intent.getAction()).toString());
        // Removal is reported from onDeleted. Every other action, including enable and updates of
        // widgets not yet recorded, is reported here as a widget add.
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction()) || AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())
                || AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction()) || WidgetManager.isKnownWidget(knownStyle, intent)) {

        } else {
            String actionType = intent.getStringExtra("actionType");
            String lauchType = intent.getStringExtra("launchType");
            String showType = intent.getStringExtra("showType");
            LogHelper.logTagged("WidgetManager", "actionType : " + actionType);
            LogHelper.logTagged("WidgetManager", "lauchType : " + lauchType);
            LogHelper.logTagged("WidgetManager", "showType : " + showType);
            // lastReceiveTime is static, so the window covers the whole process: a broadcast at
            // 5000 ms passes and sets it, one at 5600 ms returns, one at 6200 ms passes. The
            // extras above are logged even for throttled broadcasts.
            if (System.currentTimeMillis() - lastReceiveTime < 1000) {
                return;
            }
            lastReceiveTime = System.currentTimeMillis();
            LogHelper.logTagged("RedPackWidget", "onReceive");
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
        // All deleted ids go to removeStyleEntries, not just the first, and the result overwrites
        // the stored value.
        KvStore.putString4("widget_style", WidgetManager.removeStyleEntries(str, appWidgetIds));
        LogHelper.logTagged("RedPackWidget", "onDeleted");
        app.widget.track.WidgetStats.reportTrigger(context, "3", 8);
        app.widget.track.WidgetStats.reportBehavior(context, "widgetRemoved");
    }
}
