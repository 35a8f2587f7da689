/*
 * Posts and refreshes ongoing notifications, one per action key, mainly for download progress and
 * completion. show() hashes the key into a notification id, records it in notifyIds, builds either
 * a custom-layout or a standard builder, and posts it. The update methods then change that single
 * shared builder (or its remoteViews) and repost under the id stored for the key they are given.
 * Only the most recent show() builder is kept, so show() must run first; until then builder is
 * null and every update does nothing. downloadFiles remembers the finished file for each title.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.talmetec.FileActionReceiver;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.io.File;
import java.util.HashMap;

import app.lib.text.format.StringAppender;
import app.lib.codec.text.decode.StringDecoder;

public class NotificationHelper {
    /**
     * Created on the first getInstance call; the Context passed then is kept and later ones are
     * ignored.
     */
    private static NotificationHelper instance;
    /**
     * Builder from the latest show(); every update method mutates and rebuilds this one object.
     */
    private NotificationCompat.Builder builder;
    private Notification notification;
    private NotificationManager notificationManager;

    private Context context;
    private int smallIcon = R.drawable.lj5;
    /**
     * Non-null once a custom-layout notification has been built; update methods use it to choose
     * between writing into the layout and setting the builder's standard fields.
     */
    private RemoteViews remoteViews;

    private HashMap<String, File> downloadFiles;
    /**
     * Maps an action key to its notification id, stored as decimal text and parsed back with
     * Integer.parseInt before each repost.
     */
    private HashMap<String, String> notifyIds;

    private NotificationHelper(Context context) {
        // Every method that posts first checks that this manager is non-null.
        this.notificationManager = (NotificationManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 226));
        this.context = context;
        this.notifyIds = new HashMap<>();
        this.downloadFiles = new HashMap<>();
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null){
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * hashBytes never returns a value at or above 2^28, so the mask and cast always give a
     * non-negative int. The bytes come from the platform default charset.
     */
    private int computeId(String key) {
        return (int) (hashBytes(key.getBytes()) & 0x00000000ffffffffL);
    }

    /**
     * Returns the Notification built by the last show(); the update methods build fresh ones and
     * do not replace this field.
     */
    public Notification getNotification() {
        return this.notification;
    }

    public void setSmallIcon(int drawable) {
        smallIcon = drawable;
    }

    /**
     * The title change stays on the builder even when the key has no stored id, in which case
     * nothing is reposted.
     */
    public void updateTitle(String title, String key) {
        if (notificationManager != null && builder != null) {
            if (remoteViews != null){
                remoteViews.setTextViewText(R.id.xgu, title);
            } else {
                builder.setContentTitle(title);
            }
            String notifyId = notifyIds.get(key);
            if (!TextUtils.isEmpty(notifyId)) {
                int id = Integer.parseInt(notifyId);
                notificationManager.notify(id, builder.build());
            }
        }
    }

    /**
     * The title argument is used as the key into notifyIds. Progress is measured against a maximum
     * of 100. In the custom layout the bar replaces the content text; for example, progress 40
     * shows a bar at 40 of 100.
     */
    public void updateProgress(int progress, String title) {
        if (notificationManager != null && builder != null) {
            if (remoteViews != null){
                remoteViews.setViewVisibility(R.id.vy8, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.h7b, View.GONE);
                remoteViews.setProgressBar(R.id.vy8, 100, progress, false);
            } else {
                builder.setContentText(StringAppender.builderOf(progress).append(StringDecoder.decode(new byte[]{}, 235)).toString());
                builder.setProgress(100, progress, false);
                // At 100 or above, the progress text set just before is overwritten.
                if (progress >= 100) {
                    builder.setContentText(NativeStringDecoder.decodeString(new byte[]{}, 38));
                }
            }
            String notifyId = notifyIds.get(title);
            if (!TextUtils.isEmpty(notifyId)) {
                int id = Integer.parseInt(notifyId);
                notificationManager.notify(id, builder.build());
            }
        }
    }

    /**
     * Switches the notification to its finished state: the bar is hidden and the content view is
     * shown again, then the result is reposted.
     */
    public void showDownloadFinished(File file, String title) {
        if (notificationManager != null && builder != null) {
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.vy8, View.GONE);
                remoteViews.setTextViewText(R.id.xgu, NativeStringDecoder.decodeString(new byte[]{}, 11));
                remoteViews.setViewVisibility(R.id.h7b, View.VISIBLE);
                remoteViews.setProgressBar(R.id.vy8, 100, 100, false);
            } else {
                builder.setContentText(StringDecoder.decode(new byte[]{}, 149));
                builder.setProgress(100, 100, false);
            }
            String notifyId = NativeStringDecoder.decodeString(new byte[]{}, 146);
            // The stored id is used only when the map exists, the title is non-empty and the title
            // is a known key; otherwise the default set just above stays.
            if (!(notifyIds == null || TextUtils.isEmpty(title) || !notifyIds.containsKey(title))) {
                notifyId = notifyIds.get(title);
            }
            if (!TextUtils.isEmpty(notifyId)) {
                int id = Integer.parseInt(notifyId);
                notificationManager.notify(id, builder.build());
            }
            // The file is recorded even if nothing was reposted, so getDownloadedFile still finds
            // it.
            downloadFiles.put(title, file);
        }
    }

    public File getDownloadedFile(String title) {
        return downloadFiles.get(title);
    }

    public void updateLargeIcon(Bitmap bitmap, String title) {
        if (notificationManager == null || builder == null) {
            return;
        }
        builder.setLargeIcon(bitmap);
        String notifyId = notifyIds.get(title);
        if (!TextUtils.isEmpty(notifyId)) {
            int id = Integer.parseInt(notifyId);
            notificationManager.notify(id, builder.build());
        }
    }

    /**
     * Hashes in 4-bit steps and folds any bits above bit 27 back into the low bits, so the result
     * stays below 2^28. For "ab": 'a' gives 97, then 97*16 + 98 = 1650, and no folding is needed.
     */
    public long hashBytes(byte[] input) {
        long hash = 0L;
        for (byte b : input) {
            hash = (hash << 4) + (b & 255);
            long g = hash & ~0xfffffffL;
            if (g != 0L) hash = hash ^ g >> 24 ^ g;
        }
        return hash;
    }

    /**
     * An empty or null action returns before anything is stored or posted.
     */
    public void show(String title, String content, String notifyAction, int itemId, int style){
        if (TextUtils.isEmpty(notifyAction)){
            return;
        }

        int notificationId = computeId(notifyAction);
        notifyIds.put(notifyAction, String.valueOf(notificationId));
        // Only style 2 (STYLE_REMOTE or STYLE_CUSTOM) selects the custom layout; every other value
        // builds the standard notification.
        if (style == STYLE_REMOTE){
            this.builder = buildRemoteNotification(context, notificationId, title, content, notifyAction, smallIcon, itemId);
        } else {
            this.builder = buildNormalNotification(context, notificationId, title, content, notifyAction, smallIcon, itemId);
        }

        this.notification = builder.build();
        // Cancels anything already posted under this id so the new notification replaces it. The
        // removal inside cancelById looks up the id text as a key, so the entry just stored under
        // the action key stays in place.
        cancelById(notificationId);
        notificationManager.notify(notificationId, notification);
    }

    public void cancelById(int id){
        if (notificationManager != null){
            notificationManager.cancel(id);
            notifyIds.remove(String.valueOf(id));
        }
    }

    /**
     * If the title has no stored id, nothing is cancelled, but its downloaded file is still
     * forgotten.
     */
    public void cancelDownload(String title){
        if (notificationManager != null){
            String id = notifyIds.get(title);
            if (!TextUtils.isEmpty(id)){
                notificationManager.cancel(Integer.parseInt(id));
                notifyIds.remove(id);
            }
            downloadFiles.remove(title);
        }
    }

    /**
     * SIMPLE, CUSTOM and EXTRA are aliases for BASIC (1), REMOTE (2) and DOWNLOAD (3).
     */
    public static final int STYLE_BASIC = 1;
    public static final int STYLE_DOWNLOAD = 3;
    public static final int STYLE_REMOTE = 2;
    public static final int STYLE_SIMPLE = STYLE_BASIC;
    public static final int STYLE_CUSTOM = STYLE_REMOTE;
    public static final int STYLE_EXTRA = STYLE_DOWNLOAD;
    public static final int STYLE_PROGRESS = 4;

    public static final String DEFAULT_KEY = StringDecoder.decode(new byte[]{}, 98);

    /**
     * Tapping the notification sends a broadcast to FileActionReceiver carrying itemId, the id and
     * the key. Using the id as the request code gives each notification its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes the extras on reuse.
     */
    private NotificationCompat.Builder buildNormalNotification(Context context, int id, String title, String content, String notfyKey, int smallIcon, int itemId) {
        Intent resultIntent = new Intent(context, FileActionReceiver.class);
        resultIntent.setAction(StringDecoder.decode(new byte[]{}, 0));
        resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 167), itemId);
        resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 116), id);
        resultIntent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 35), notfyKey);
        PendingIntent resultPendingIntent =
                PendingIntent.getBroadcast(context, id, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, each notification gets its own channel, named after the id
            // text. The channel uses minimum importance and has sound and vibration turned off.
            NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(content);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                .setContentIntent(resultPendingIntent)
                .setPriority(Notification.PRIORITY_LOW)
                .setDefaults(8)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);

        return builder;
    }

    /**
     * Replaces the shared remoteViews with a freshly inflated layout. The progress argument
     * receives show()'s itemId and is only placed in an extra.
     */
    private NotificationCompat.Builder buildRemoteNotification(Context context, int id, String title, String content, String notfyKey, int smallIcon, int progress){
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.ra3);
        remoteViews.setImageViewResource(R.id.maj, smallIcon);
        remoteViews.setTextViewText(R.id.xgu, title);
        remoteViews.setTextViewText(R.id.h7b, content);

        Intent resultIntent = new Intent(context, FileActionReceiver.class);
        resultIntent.setAction(NativeStringDecoder.decodeString(new byte[]{}, 190));
        resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 207), progress);
        resultIntent.putExtra(StringDecoder.decode(new byte[]{}, 179), id);
        resultIntent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 203), notfyKey);

        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context, id, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(content);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }

        // Both setCustomContentView and the older setContent receive the same layout, so later
        // edits to remoteViews appear on rebuild.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, String.valueOf(id))
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(id))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), smallIcon))
                .setContentIntent(resultPendingIntent)
                .setPriority(Notification.PRIORITY_LOW)
                .setCustomContentView(remoteViews)
                .setContent(remoteViews)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setAutoCancel(true);

        return builder;
    }
}
