/*
 * Tracks the foreground activity through lifecycle callbacks that share static state. Each resume
 * builds and enqueues a TrackingRecord for the activity's class, naming the previous page. Each
 * pause enqueues a clone that carries the time spent and then clears currentSession. currentPage
 * and lastPausedTime reset once startedCount falls to zero.
 */
package app.log.upload;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.builder.util.StringAppender;

import java.util.HashMap;
import java.util.HashSet;

public class PageTracker implements Application.ActivityLifecycleCallbacks {
   public static String currentPage;
   public static long lastPausedTime = 0L;
   public static TrackingRecord currentSession;
   public static int startedCount = 0;
   /**
    * Holds hash codes of activities that were created but not yet resumed. onActivityResumed
    * removes an entry on the first resume, and onActivityDestroyed drops any that are left.
    */
   public static final HashSet<Integer> resumedActivities;

   static {
      new HashMap<>();
      resumedActivities = new HashSet<>(8);
   }

   @Override
   public void onActivityResumed(Activity activity) {
      long now = System.currentTimeMillis();
      String className = activity.getClass().getName();
      // An empty dataKey is passed, so the record's eventType is the plain class name.
      currentSession = createSession(className, "", now, currentPage);
      // 1 when the activity was not freshly created (it was not in the created set)
      currentSession.retryCount = !resumedActivities.remove(activity.hashCode()) ? 1 : 0;
      if (!activity.isChild()) {
         activity.getWindow().getDecorView().hashCode();
      }

   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      resumedActivities.add(activity.hashCode());
   }

   @Override
   public void onActivityStarted(Activity activity) {
      ++startedCount;
   }

   @Override
   public void onActivityPaused(Activity activity) {
      if (currentSession != null) {
         currentPage = currentSession.eventType;
         lastPausedTime = System.currentTimeMillis();
         TrackingRecord clone = (TrackingRecord) currentSession.clone();
         clone.setTimestamp(lastPausedTime);
         // Example: a resume at 5000 ms and a pause at 7500 ms give 2500. A zero or negative gap,
         // such as one caused by a clock change, falls back to 1000.
         long duration = lastPausedTime - currentSession.timestamp;
         if (duration > 0L) {
            clone.eventTime = duration;
         } else {
            clone.eventTime = 1000L;
         }

         // createSession has already enqueued the original record, so each resume and pause pair
         // sends two records.
         EventDispatcher.enqueueEvent(clone);
         currentSession = null;
         if (activity != null) {
            activity.isChild();
         }
      }

   }

   @Override
   public void onActivityStopped(Activity activity) {
      // Counts down only while currentPage is set. At zero or below, the page history is cleared,
      // so the next resume's record gets an empty eventName.
      if (currentPage != null) {
         --startedCount;
         if (startedCount <= 0) {
            currentPage = null;
            lastPausedTime = 0L;
         }
      }

   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
      resumedActivities.remove(activity.hashCode());
   }

   public static TrackingRecord createSession(String className, String dataKey, long timestamp, String pageName) {
      TrackingRecord session = new TrackingRecord();
      if (!TextUtils.isEmpty(dataKey)) {
         StringBuilder builder = StringAppender.newBuilder(className);
         className = StringAppender.appendDecoded(new byte[]{44}, 211, builder, dataKey);
      }

      session.eventType = className;
      session.setTimestamp(timestamp);
      // The enqueued start record keeps -1; only the clone made in onActivityPaused gets a real
      // duration.
      session.eventTime = -1L;
      session.eventName = pageName != null ? pageName : "";
      EventDispatcher.enqueueEvent(session);
      return session;
   }
}
