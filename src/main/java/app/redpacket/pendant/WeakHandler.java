/*
 * Passes each message, on the given looper's thread, to a listener that it holds only through a
 * WeakReference. Once the listener has been garbage-collected, incoming messages are dropped
 * silently.
 */
package app.redpacket.pendant;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public WeakReference<MessageListener> listenerRef;

    public WeakHandler(Looper looper, MessageListener listener) {
        super(looper);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        // A collected listener and a null message are both ignored.
        if(listener == null || msg == null) {
            return;
        }
        listener.handleMsg(msg);
    }

    public interface MessageListener {
        void handleMsg(Message msg);
    }
}
