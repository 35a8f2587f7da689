/*
 * Loads bitmaps by handing each request to the shared BitmapLoader and passing its success or
 * failure result straight back to the caller's own LoadCallback. BitmapLoader2 is itself a
 * process-wide instance obtained through sharedInstance(), and it adds no state of its own.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.singleton.Singleton;

import com.vg.nativecodec.NativeStringDecoder;

public class BitmapLoader2 extends Singleton {
    private static final String LOG_KEY = NativeStringDecoder.decodeString(new byte[]{}, 51);
    /**
     * Callers implement this to receive results; each call carries the same url and bitmap or
     * error message that BitmapLoader reported.
     */
    public interface LoadCallback {
        /**
         * 加载成功
         * @param url   图片地址
         * @param bitmap    Bitmap
         */
        void onLoadSuccess(String url, Bitmap bitmap);

        /**
         * 加载失败
         * @param url   图片地址
         * @param errorMsg  失败信息
         */
        void onLoadFail(String url, String errorMsg);
    }
    /**
     * Fetches the instance the Singleton base class keeps for BitmapLoader2.class and casts it.
     */
    public static BitmapLoader2 sharedInstance() {
        return (BitmapLoader2) getInstance(BitmapLoader2.class);
    }

    public void loadBitmapWithSize(Context context, String url, int size, final LoadCallback callback){
        // The adapter relays both outcomes unchanged, so callback must be non-null or the relay
        // throws NullPointerException when the result arrives.
        BitmapLoader.sharedInstance().load(context, url, new BitmapLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                callback.onLoadSuccess(url, bitmap);
            }

            @Override
            public void onLoadFail(String url, String errorMsg) {
                callback.onLoadFail(url, errorMsg);
            }
        });
    }

    public void loadDefault(Context context, String url, final LoadCallback callback){
        // Delegates with a fixed size of 2.
        loadBitmapWithSize(context, url, 2, callback);
    }

    public void loadBitmap(Context context, String url, final LoadCallback callback){
        BitmapLoader.sharedInstance().load(context, url, new BitmapLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                callback.onLoadSuccess(url, bitmap);
            }

            @Override
            public void onLoadFail(String url, String errorMsg) {
                callback.onLoadFail(url, errorMsg);
            }
        });
    }
}
