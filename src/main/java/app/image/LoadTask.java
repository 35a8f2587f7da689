/*
 * Runs on an executor to decode the cached file that BitmapLoader's diskPaths records for one
 * path. Success is posted to the main-thread handler through SuccessNotifier, failure through a
 * lambda calling onLoadFail. BitmapLoader.loadFromDisk creates it after finding an entry for the
 * path.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import app.asset.loader.LogHelper;
import app.asset.loader.MainThread2;
import app.task2.Task;
import app.text.decoder.StringDecoder;

public class LoadTask extends Task {

    public final BitmapLoader bitmapLoader;
    public final BitmapLoader.LoadCallback callback;
    public final String key;

    public LoadTask(BitmapLoader loader, String path, BitmapLoader.LoadCallback callback) {
        super();
        this.bitmapLoader = loader;
        this.key = path;
        this.callback = callback;
    }

    @Override
    public void process() {
        File file = new File((String) BitmapLoader.getDiskPaths(bitmapLoader).get(key));
        if (file.exists()) {
            try {
                LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 200),
                        NativeStringDecoder.decodeString(new byte[]{}, 97)
                                + (String) BitmapLoader.getDiskPaths(bitmapLoader).get(key));

                // decodeFile returns null for an undecodable file; getByteCount below then throws,
                // and the catch reports failure.
                Bitmap bitmap = BitmapFactory.decodeFile(
                        (String) BitmapLoader.getDiskPaths(bitmapLoader).get(key));

                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 4),
                        new StringBuilder()
                                .append(StringDecoder.decode(new byte[]{}, 172))
                                .append(bitmap == null).toString());

                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 225),
                        StringDecoder.decode(new byte[]{}, 53) + bitmap.getByteCount()
                                + StringDecoder.decode(new byte[]{}, 219)
                                + BitmapLoader.formatFileSize(bitmap.getByteCount()));

                // SuccessNotifier reads callback and key from this task when it runs on the main
                // thread.
                MainThread2.getHandler().post(new SuccessNotifier(this, bitmap));
            } catch (Throwable e) {
                MainThread2.getHandler().post(() -> callback.onLoadFail(key, NativeStringDecoder.decodeString(new byte[]{}, 45)));
                e.printStackTrace();
            }
        } else {
            // A missing file is reported through the main-thread handler, like the other outcomes.
            MainThread2.getHandler().post(() -> callback.onLoadFail(key, StringDecoder.decode(new byte[]{}, 208)));
        }
    }
}
