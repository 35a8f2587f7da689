/*
 * Routes messages posted to a main-thread Handler to a set of registered listeners, using a single
 * instance built on first use through the holder class. Adding, removing, counting and clearing
 * listeners are synchronized on the dispatcher. Delivery copies the list to an array first, so a
 * listener that removes itself or adds another while being notified does not disturb the current
 * pass.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Objects;
import java.util.Vector;

public class MessageDispatcher extends Handler {
    private static final String TAG = MessageDispatcher.class.getSimpleName();
    private Vector<MessageListener> listeners;

    public interface MessageListener {
        void handleMsg(Message message);
    }

    public static class Holder {
        private static final MessageDispatcher INSTANCE = new MessageDispatcher();

        private Holder() {
        }

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static MessageDispatcher getInstance() {
        return Holder.getInstance();
    }

    /**
     * Bound to the main looper, so handleMessage and every listener callback run on the main
     * thread whichever thread sends the message.
     */
    private MessageDispatcher() {
        super(Looper.getMainLooper());
        this.listeners = new Vector();
        Log.e(TAG, NativeStringDecoder.decodeString(new byte[]{}, 229));
    }

    // Notifies listeners from the most recently added to the first.
    private void notifyListeners(Message message) {
        Object[] array = this.listeners.toArray();
        for (int length = array.length - 1; length >= 0; length--) {
            ((MessageListener) array[length]).handleMsg(message);
        }
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (listenerCount() > 0) {
            notifyListeners(message);
        } else {
            Log.e(TAG, NativeStringDecoder.decodeString(new byte[]{}, 149));
        }
    }

    public synchronized int listenerCount() {
        return this.listeners.size();
    }

    public synchronized void removeListener(MessageListener messageListener) {
        this.listeners.removeElement(messageListener);
    }

    /**
     * A null listener throws NullPointerException; an equal listener already present is not added
     * again, so each listener is notified once per message.
     */
    public synchronized void addListener(MessageListener messageListener) {
        Objects.requireNonNull(messageListener);
        if (!this.listeners.contains(messageListener)) {
            this.listeners.addElement(messageListener);
        }
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }
}
