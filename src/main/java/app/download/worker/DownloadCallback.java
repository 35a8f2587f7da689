/*
 * Adapts OkHttp's asynchronous callback to a WorkManager future completer: a transport failure
 * completes the future exceptionally, while any delivered response completes it with a success
 * result.
 */
package app.download.worker;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {

    public final CallbackToFutureAdapter.Completer completer;

    public final DownloadWorker worker;

    public DownloadCallback(DownloadWorker worker, CallbackToFutureAdapter.Completer completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        completer.setException(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Response content is not inspected here; the worker calls this only after the whole file
        // write has finished.
        completer.set(ListenableWorker.Result.success());
    }
}
