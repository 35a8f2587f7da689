/*
 * Wraps an EglSurfaceTexture as a Surface and relays render events back on its own handler.
 * postFrame turns frames into message 4096, which reaches frameListener only when its surface
 * count matches the player's current one. Message 4097 goes to errorListener. captureFrame asks
 * the player's handler for a bitmap and blocks up to 500 ms for it. release and detach unhook the
 * player; after that, captures return null and listeners stop firing.
 */
package app.egl.render;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.vg.nativecodec.NativeStringDecoder;

import app.strings.decode.core.impl.StringDecoder;
import app.strings.format.core.StringAppender;

public class RenderSurface extends Surface implements Handler.Callback {
    public interface FrameListener {
        void onDraw(long timestampUs);
    }

    public interface ErrorListener {
        void onError(int error);
    }

    public RenderSurface(EglSurfaceTexture player) {
        super(player);
        this.player = player;
        // Uses the calling thread's looper when it has one and the main looper otherwise, so the
        // callbacks run on a thread that processes messages.
        if (Looper.myLooper() != null) {
            handler = new Handler(this);
        } else {
            handler = new Handler(Looper.getMainLooper(), this);
        }
        frameLock = new Object();
        bundle = new Bundle();
    }

    /**
     * Idempotent: the first call marks the player detached and drops the reference, and later
     * calls see null and do nothing.
     */
    public final synchronized void detach() {
        if (player != null) {
            player.setAttached(false, true);
            player = null;
        }
    }

    @Override
    public void finalize() throws Throwable {
        detach();
        super.finalize();
    }

    public void setOrientation(int orientation) {
        EglSurfaceTexture current = player;
        if (current != null) {
            synchronized (current) {
                Logger2.log2(StringDecoder.temp(new byte[] {}, 176), current + StringDecoder.temp(new byte[] {}, 226) + orientation);
                current.orientation = orientation;
            }
        }
    }

    public Bitmap captureFrame() {
        EglSurfaceTexture current = player;
        if (current == null) {
            return null;
        }
        if (current.handler != null) {
            // message 14 asks the renderer for a frame capture
            Message message = current.handler.obtainMessage(14);
            // The player puts itself into its own bundle, and the request is sent ahead of any
            // messages already queued.
            current.bundle.putSerializable(StringDecoder.temp(new byte[] {}, 215), current);
            message.setData(current.bundle);
            Message timedwait = new Message();
            message.obj = timedwait;
            try {
                synchronized (timedwait) {
                    current.handler.sendMessageAtFrontOfQueue(message);
                    // Returns whatever Bitmap was left in timedwait.obj; after a 500 ms timeout
                    // with no answer, that is null.
                    timedwait.wait(500);
                }
            } catch (InterruptedException e) {
                return null;
            }
            if (timedwait.obj == null && current.handler.hasMessages(14)) {
                Logger2.log2(StringDecoder.temp(new byte[] {}, 156), NativeStringDecoder.decodeString(new byte[] {}, 180));
            }
            Logger2.log2(StringDecoder.temp(new byte[] {}, 31), StringDecoder.temp(new byte[] {}, 46) + timedwait.obj);
            return (Bitmap) timedwait.obj;
        }
        return null;
    }

    @Override
    public void release() {
        Logger2.log2(StringDecoder.temp(new byte[] {}, 43), this + NativeStringDecoder.decodeString(new byte[] {}, 226));
        super.release();
        detach();
        // Clearing both under frameLock means a concurrent postFrame either finishes with the old
        // handler or sees a null listener and returns, so it never dereferences the nulled
        // handler.
        synchronized (frameLock) {
            frameListener = null;
            handler = null;
        }
    }

    public void postFrame(int message, long timestampUs) {
        synchronized (frameLock) {
            if (frameListener == null) {
                return;
            }
            Message msg = handler.obtainMessage(4096);
            bundle.putLong(StringDecoder.temp(new byte[] {}, 174), timestampUs);
            // arg1 carries the surface count the frame belongs to, which is checked on delivery.
            msg.arg1 = message;
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 4096: frame drawn
            case 4096: {
                if (frameListener != null && player != null) {
                    // Frames tagged with another surface count are logged and dropped; for
                    // example, a frame posted with 3 after the count became 4 never reaches
                    // onDraw.
                    if (msg.arg1 != player.surfaceCount) {
                        String tag = StringDecoder.temp(new byte[] {}, 132);
                        StringBuilder builder = new StringBuilder();
                        StringAppender.appendInt(new byte[] {}, 183, builder, msg.arg1);
                        Logger2.log2(tag, builder.append(StringDecoder.temp(new byte[] {}, 199)).append(player.surfaceCount).toString());
                        break;
                    }
                    long usec = msg.getData().getLong(NativeStringDecoder.decodeString(new byte[] {}, 18));
                    frameListener.onDraw(usec);
                }
                break;
            }
            // 4097: error
            case 4097: {
                if (errorListener != null && player != null)
                    errorListener.onError(msg.arg1);
                break;
            }
        }
        // Every message is reported as handled, including unknown codes.
        return true;
    }

    public FrameListener frameListener;
    public ErrorListener errorListener;

    public EglSurfaceTexture player;
    public Handler handler;
    public Object frameLock;
    public Bundle bundle;
}
