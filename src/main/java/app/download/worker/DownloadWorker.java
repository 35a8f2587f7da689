/*
 * Runs one resumable HTTP download as a WorkManager job. startWork hands a completer to
 * startDownload, which reads the job's input data and calls download. download sizes any existing
 * local file, requests the remainder from that offset and enqueues the call on OkHttp. The
 * asynchronous response handler streams bytes into the file, posts status events on EventBus,
 * drives optional notifications and finally completes the future through DownloadCallback. The
 * fields call, file, downloadedBytes and progress are shared between download, the response
 * handler and onStopped, which cancels the call.
 */
package app.download.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.asset.loader.FileOpener;
import app.notification.NotificationHelper;
import app.text.codec.StringDecoder;
import app.text.format.StringAppender;
import org.greenrobot.eventbus.EventBus;

public class DownloadWorker extends ListenableWorker {
    private final String tag =StringDecoder.decode(new byte[]{}, 226);
    private OkHttpClient client;
    /**
     * Kept so onStopped can cancel the request in flight; OkHttp then reports the cancellation
     * through onFailure, which fails the future.
     */
    private Call call;
    /**
     * Opened by download when a partial file already exists, otherwise by the response handler;
     * closed in that handler's finally block.
     */
    private RandomAccessFile file;
    /**
     * Byte offset to resume from: the existing file's length, or 0 for a fresh download.
     */
    private long downloadedBytes;
    /**
     * Highest percent reported so far; events are posted only when a new percent exceeds it, so
     * each percent step is reported at most once.
     */
    private int progress;

    public DownloadWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams
    ) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        // getFuture calls startDownload at once with the completer that DownloadCallback later
        // resolves; the object startDownload returns serves only as a debug label for the future.
        return CallbackToFutureAdapter.getFuture(this::startDownload);
    }

    private Object startDownload(CallbackToFutureAdapter.Completer completer) {
        DownloadCallback callback = new DownloadCallback(this, completer);
        Data data = getInputData();
        final String requestUrl = data.getString(StringDecoder.decode(new byte[]{}, 174));
        final String downloadTitle = data.getString(StringDecoder.decode(new byte[]{}, 85));
        // Missing input keys fall back to defaults: notifications off, one thread, reported
        // percent 1, id -1, and opening the finished file on.
        final boolean notify = data.getBoolean(NativeStringDecoder.decodeString(new byte[]{}, 128), false);
        final int configuredThreads = data.getInt(NativeStringDecoder.decodeString(new byte[]{}, 3), 1);
        final int reportedPercent = data.getInt(NativeStringDecoder.decodeString(new byte[]{}, 174), 1);
        final long id = data.getLong(StringDecoder.decode(new byte[]{}, 186), -1L);
        final boolean openmeassage = data.getBoolean(StringDecoder.decode(new byte[]{}, 71), true);
        final String evemntname = data.getString(StringDecoder.decode(new byte[]{}, 13));
        final String eventmeessgae = data.getString(StringDecoder.decode(new byte[]{}, 216));
        download(requestUrl, downloadTitle, id, evemntname, eventmeessgae, notify, openmeassage, configuredThreads, reportedPercent, callback);


        return callback;
    }

    public void download(final String requestUrl, final String downloadTitle, final long id, final String evemntname, final String eventmeessgae, final boolean notify, final boolean openmeassage, final int configuredThreads, final int reportedPercent, final Callback callback) {
        // The target path is built from the download title, so a repeated title resumes into the
        // same file.
        File localFile = new File(StringAppender.buildPath(new byte[]{}, 229, StringAppender.newBuilder(downloadTitle)));
        LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 246), NativeStringDecoder.decodeString(new byte[]{}, 214) + localFile.getPath());

        // An existing regular file is treated as a partial download and its length becomes the
        // resume offset; errors opening or sizing it are passed to the callback.
        if (localFile.exists() && !localFile.isDirectory()) {
            try {
                file = new RandomAccessFile(localFile, NativeStringDecoder.decodeString(new byte[]{}, 86));
                downloadedBytes = file.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }
        } else {
            downloadedBytes = 0L;
        }
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 149), NativeStringDecoder.decodeString(new byte[]{}, 221) + downloadedBytes);
        client = new OkHttpClient();
        // The header value ends with the resume offset, asking the server for bytes from that
        // position; only a 206 Partial Content reply is accepted below.
        Request request = new Request.Builder()
                .url(requestUrl)
                .header(NativeStringDecoder.decodeString(new byte[]{}, 89), StringAppender.buildHeaderValue(new byte[]{55}, 53,
                        new StringBuilder().append(StringDecoder.decode(new byte[]{}, 126)).append(downloadedBytes)))
                .build();
        call = client.newCall(request);
        // enqueue returns at once; both callbacks run later on an OkHttp thread, not the worker's
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postEvent(new DownloadEvent(id,
                        3,
                        (int) id,
                        e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                StringBuilder BUILD = new StringBuilder();
                LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 228), StringAppender.buildStatus(new byte[]{}, 44, BUILD, code));
                if (code == HttpURLConnection.HTTP_PARTIAL) {

                    final byte[] buffer = new byte[2048];
                    InputStream inputStream = null;
                    try {

                        // contentLength covers only the remaining bytes, so the full size is the
                        // offset plus this length.
                        final long contentLength = response.body().contentLength();
                        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 206) + contentLength);
                        recordStart(notify, evemntname, eventmeessgae, configuredThreads, reportedPercent, requestUrl);
                        postEvent(new DownloadEvent(id,
                                0,
                                0,
                                (int) (1.0f * contentLength / contentLength * 100)));
                        inputStream = response.body().byteStream();

                        // No partial file existed, so the file is created here.
                        if (file == null) {
                            file = new RandomAccessFile(localFile, StringDecoder.decode(new byte[]{}, 107));
                        }
                        long downloadedByte = downloadedBytes;
                        int progress;
                        long maxProgress = downloadedByte + contentLength;
                        // Seeking to the old length makes the new bytes land after the data
                        // already on disk.
                        file.seek(downloadedByte);
                        // The local progress shadows the field: it first holds the read count,
                        // which is added to the offset and written, then is overwritten with the
                        // percent.
                        while ((progress = inputStream.read(buffer)) != -1) {
                            downloadedByte += progress;
                            file.write(buffer, 0, progress);
                            // With 4000 bytes on disk and a 6000-byte reply, maxProgress is 10000;
                            // after one 2048-byte read downloadedByte is 6048 and the percent is
                            // 60.
                            progress = (int) (1.0f * downloadedByte / maxProgress * 100);
                            if (progress > DownloadWorker.this.progress) {
                                DownloadWorker.this.progress = progress;
                                // The file pointer after the write is sent with the event as the
                                // number of bytes stored so far.
                                long filepointer1 = file.getFilePointer();
                                LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 189) + progress);
                                LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 147) + filepointer1);
                               notifyStatus(progress,requestUrl,notify);
                                postEvent(new DownloadEvent(id,
                                        1,
                                        progress,
                                        filepointer1));
                            }
                        }
                        // Completion hooks run before the finished event is posted and before the
                        // future is resolved as successful.
                        finishDownload(localFile.getPath(),requestUrl,notify,openmeassage);
                        postEvent(new DownloadEvent(id,
                                2,
                                localFile.getPath()));
                        callback.onResponse(call, response);
                    } catch (IOException e) {
                        postEvent(new DownloadEvent(id,
                                3,
                                (int) id,
                                e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Both streams are closed whether the copy succeeded or failed.
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (file != null) {
                                file.close();
                            }
                        } catch (IOException e) {
                            // errors while closing are ignored
                        }
                    }
                } else {

                    // Any status other than 206, including a full 200 reply, is treated as a
                    // failure, with the HTTP reason phrase as the exception message.
                    ResponseBody body = response.body();
                    if (body != null) {
                        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 102), NativeStringDecoder.decodeString(new byte[]{}, 58) + body.toString());
                    }
                    IOException e = new IOException(response.message());
                    postEvent(new DownloadEvent(id,
                            3,
                            (int) id,
                            e.getMessage()));
                    callback.onFailure(call, e);
                }
            }
        });
    }

    private void recordStart(boolean notify, String evemntname, String eventmeessgae, int configuredThreads, int reportedPercent, String requestUrl) {
        // The start notification, carrying the event name, message, thread and percent settings,
        // is shown only when notifications were requested.
        if (notify) {
            NotificationHelper
                    .getInstance(getApplicationContext())
                    .show(evemntname, eventmeessgae, requestUrl, configuredThreads, reportedPercent);
        }
    }

    private void notifyStatus(int progress, String requestUrl, boolean notify) {
        // Called only when the percent rises, so notification updates follow the same
        // once-per-step rate as progress events.
        if (notify) {
            NotificationHelper
                    .getInstance(getApplicationContext())
                    .updateProgress(progress, requestUrl);
        }
    }

    private void finishDownload(String path, String requestUrl, boolean notify, boolean openmeassage) {

        File localFile = new File(path);
        if (notify) {
            NotificationHelper
                    .getInstance(getApplicationContext())
                    .showDownloadFinished(localFile, requestUrl);
        }
        // The finished download is recorded with its URL and local path whether or not
        // notifications are on.
        PrefsStore.recordEvent(NativeStringDecoder.decodeString(new byte[]{}, 27),requestUrl, path);
        if (openmeassage) {
            // Opening the finished file is controlled by the input flag, which defaults to true.
            FileOpener.openFile(getApplicationContext(), localFile);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStopped() {
        super.onStopped();
        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 170));
        // call is null if the worker stops before download has created it.
        if (call != null) {
            call.cancel();
        }
    }

    // Event status: 0 started, 1 progress, 2 finished, 3 failed
    public void postEvent(DownloadEvent downloadEvent) {
        // Events go to the default EventBus instance, so any subscriber registered there receives
        // every status change.
        EventBus.getDefault().post(downloadEvent);
    }
}
