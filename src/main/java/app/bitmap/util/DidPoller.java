/*
 * Polls AppLog for a device id on the main looper. Each message 60 increments retryCount and
 * checks AppLog.getDid, rescheduling itself every 50 ms until an id appears or the tries run out.
 * It then clears pending messages and reports true or false to the listener. Polling begins only
 * when message 60 reaches handler, and listener must be set first to receive a result.
 */
package app.bitmap.util;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import app.common.strings.codec.impl.StringDecoder;
import app.tracking.core.sdk.base.feed.DidSupport;

public class DidPoller implements WeakHandler.MessageCallback {

    public static volatile DidPoller instance;
    public int retryCount = 0;
    /**
     * Bound to the main looper, so onMessage runs on the UI thread, and the handler holds this
     * poller only weakly.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public Listener listener;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 60:
                retryCount++;
                String did = AppLog.getDid();
                if (TextUtils.isEmpty(did)) {
                    // The 21st empty result ends polling, so 20 reschedules of 50 ms give roughly
                    // one second before failure is reported.
                    if (retryCount > 20) {
                        handler.removeCallbacksAndMessages(null);
                        if (listener != null) {
                            ((DidSupport.DidListener) listener).onResult(false);
                            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 94), NativeStringDecoder.decodeString(new byte[]{}, 65) + retryCount, null);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(60, 50);
                    }
                } else {
                    handler.removeCallbacksAndMessages(null);
                    if (listener != null) {
                        ((DidSupport.DidListener) listener).onResult(true);
                        LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 222), StringDecoder.decodeString(new byte[]{}, 226) + retryCount, null);
                    }
                }
                break;
        }
    }

    public interface Listener extends DidSupport.DidListener {
    }
}
