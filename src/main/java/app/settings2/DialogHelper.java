package app.settings2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yzs.dorsalin.R;

import java.io.File;

import app.adconfig.SplashConfig;
import app.asset.loader.FileOpener;
import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import app.download.worker.DownloadEvent;
import app.download.worker.WorkScheduler;
import common.files.StringAppender;

/**
 * The app-update dialog: shows the update the server's settings describe (DialogRunnable builds it),
 * downloads the package through WorkScheduler with its progress in the dialog, and opens it to install.
 */
public class DialogHelper {
    private static final String TAG = "DialogHelper";

    public WorkScheduler scheduler;
    private ConnectionSettings settings;

    /** Shows the update dialog over the activity, now or after a short delay. */
    public void show(Activity activity, ConnectionSettings settings, boolean showNow) {
        this.settings = settings;
        MainThread2.runOnMainThread(new DialogRunnable(this, showNow, activity, settings));
    }

    public static ConnectionSettings getSettings(DialogHelper helper) {
        return helper.settings;
    }

    /** The update given as one picture (a drawable the app ships): a tap on it starts the update. */
    public static void showImageDialog(final DialogHelper helper, final Activity activity, int imageResourceId, final ConnectionSettings settings, final int type) {
        final Dialog dialog = new Dialog(activity, R.style.plc);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(imageResourceId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                helper.startDownload(activity, "", settings, null, null, type);
            }
        });
        dialog.setContentView(imageView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SplashConfig.getInstance().setLoaded(true);
            }
        });
        dialog.show();
    }

    /** The optional update: the dialog is gone, the package downloads and then opens to install. */
    public void startDownload(Activity activity, String path, ConnectionSettings settings, TextView textView, ProgressBar progressBar, int type) {
        download(activity, path, settings, textView, progressBar);
    }

    /** The mandatory update: the dialog stays while the package downloads, then it opens to install. */
    public void startSubmit(Activity activity, String path, ConnectionSettings settings, TextView titleView, TextView textView, ProgressBar progressBar, int type) {
        if (textView != null) {
            textView.setEnabled(false);
        }
        download(activity, path, settings, textView, progressBar);
    }

    private void download(final Activity activity, String path, ConnectionSettings settings, final TextView textView, final ProgressBar progressBar) {
        if (StringAppender.isValidPath(path)) {
            install(activity, path);
            return;
        }
        if (scheduler == null) {
            scheduler = WorkScheduler.getInstance(activity.getApplicationContext());
        }
        long id = scheduler.submit(new WorkScheduler.TaskBuilder(settings.getUrl()));
        scheduler.registerListener(id, new WorkScheduler.ResultListener() {
            @Override
            public void onResult(DownloadEvent event) {
                if (event.getStatus() == DownloadEvent.STATUS_PROGRESS && progressBar != null) {
                    progressBar.setProgress(event.getValue());
                } else if (event.getStatus() == DownloadEvent.STATUS_FINISHED) {
                    if (progressBar != null) {
                        progressBar.setProgress(100);
                    }
                    if (textView != null) {
                        textView.setEnabled(true);
                        textView.setTag(event.getMessage());
                    }
                    install(activity, event.getMessage());
                } else if (event.getStatus() == DownloadEvent.STATUS_FAILED && textView != null) {
                    textView.setEnabled(true);
                }
            }
        });
    }

    private static void install(Activity activity, String path) {
        try {
            FileOpener.openFile(activity, new File(path));
        } catch (IllegalArgumentException e) {
            LogHelper.logDebugMessage(TAG, String.valueOf(e.getMessage()));
        }
    }
}
