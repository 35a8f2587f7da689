/*
 * Connects a DownloadWorker to a ListenableFuture. When CallbackToFutureAdapter attaches its
 * completer, the resolver wraps the worker and the completer in a DownloadCallback. It then reads
 * the worker's input Data and starts the worker's download with those values and that callback.
 */
package app.download.worker;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.vg.nativecodec.NativeStringDecoder;
import app.common.strings.StringDecoder;

import java.util.Objects;

public final class WorkResolver implements CallbackToFutureAdapter.Resolver {
    public final DownloadWorker worker;

    public WorkResolver(DownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        DownloadWorker worker = this.worker;
        // Throws NullPointerException if the resolver was built with a null worker, before any
        // input is read.
        Objects.requireNonNull(worker);
        DownloadCallback callback = new DownloadCallback(worker, completer);
        String url = worker.getInputData().getString(StringDecoder.decodeString(new byte[]{}, 174));
        String persistent = worker.getInputData().getString(StringDecoder.decodeString(new byte[]{}, 85));
        // Absent keys fall back to defaults: false here, 1 for the two ints, -1 for the long and
        // true for the later boolean; missing strings come back null.
        boolean retain = worker.getInputData().getBoolean(NativeStringDecoder.decodeString(new byte[]{}, 128), false);
        int priority = worker.getInputData().getInt(NativeStringDecoder.decodeString(new byte[]{}, 3), 1);
        int concurrency = worker.getInputData().getInt(NativeStringDecoder.decodeString(new byte[]{}, 174), 1);
        long group = worker.getInputData().getLong(StringDecoder.decodeString(new byte[]{}, 186), -1L);
        boolean label = worker.getInputData().getBoolean(StringDecoder.decodeString(new byte[]{}, 71), true);
        String name = worker.getInputData().getString(StringDecoder.decodeString(new byte[]{}, 13));
        String callbackToFutureAdapterCompleter = worker.getInputData().getString(StringDecoder.decodeString(new byte[]{}, 216));
        // The argument order differs from the read order: the long is passed third, after the
        // first two strings, and both booleans come after the last two strings, ahead of the two
        // ints.
        worker.download(url, persistent, group, name, callbackToFutureAdapterCompleter, retain, label, priority, concurrency, callback);
        // CallbackToFutureAdapter uses the returned object only as a debug tag, through its
        // toString, in the future's description.
        return callback;
    }
}
