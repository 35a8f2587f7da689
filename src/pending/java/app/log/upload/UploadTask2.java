/*
 * Sends a request body to a URL through the app log network client and reports the outcome to a
 * Marker. run checks connectivity, builds two headers (one decoded pair and one carrying appId)
 * and sends the body bytes with DefaultNetClient.getIdWithData. It then posts a status: -1 when
 * offline, 100 once the send returns, and 0 on any Throwable. Every callback is posted to the main
 * looper.
 */
package app.log.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;
import app.support.text.codec.core.StringDecoder;
import app.log.common.util.NetworkUtils;
import app.log.callback.listener.Marker;
import app.log.callback.errors.NetClient;

import java.util.HashMap;

public class UploadTask2 implements Runnable {
    public String url;
    public String appId;
    public String body;
    public Context appContext;
    public final Marker config;
    /**
     * One static handler bound to the main looper is shared by all tasks, so onResponse always
     * runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadTask2(String url, String appId, String body, Marker config, Context appContext) {
        this.url = url;
        this.appId = appId;
        this.body = body;
        this.config = config;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        try {
            boolean isConnected = NetworkUtils.isConnected(appContext);
            if (!isConnected) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        config.onResponse(-1);
                    }
                });
                // Returning here means no request is attempted when there is no connection.
                return;
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 97));
            headers.put(NativeStringDecoder.decode(new byte[]{}, 203), appId);
            NetClient netClient = AppLog.getNetClient();
            ((DefaultNetClient) netClient).getIdWithData(url, body.getBytes(), headers);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    config.onResponse(100);
                }
            });
        } catch (Throwable e) {
            // Catching Throwable also covers Errors, so every failure ends with a 0 callback
            // rather than propagating.
            e.printStackTrace();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    config.onResponse(0);
                }
            });
        }
    }

}
