/*
 * Passes each non-null message to a MessageCallback held by weak reference, so a pending message
 * does not keep the callback alive; once the callback is collected, messages are dropped silently.
 */
package app.bitmap.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<MessageCallback> listenerRef;

    /**
     * Without a looper argument, the handler binds to the calling thread's looper.
     */
    public WeakHandler(MessageCallback listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public WeakHandler(Looper looper, MessageCallback listener) {
        super(looper);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback listener = listenerRef.get();
        if (listener != null && msg != null) {
            listener.onMessage(msg);
        }
    }

    public interface MessageCallback {

        void onMessage(Message message);
    }
}
