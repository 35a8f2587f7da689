/*
 * Gesture layer over the video that turns touches into bus actions. The GestureDetector built in
 * the constructor reports gestures to gestureListener, which logs each one and posts a
 * DetailAction for four of them: down 11, long press 12, confirmed single tap 13 and double tap
 * 14. Each is wrapped in message 111 on the DetailMessageHandler's handler, and BottomControlLayer
 * toggles its visibility on 13. The player callbacks required by the layer interface are all left
 * empty.
 */
package app.video.controls.layer;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import news.detail.message.Action;
import news.detail.message.DetailAction;
import news.detail.message.DetailMessageHandler;
import app.bitmap.util.LogUtils;
import app.media.core.video.player.view.VideoLayer;
import app.text.codec.internal.impl.TextDecoder;

public class GestureLayer extends BaseVideoLayer implements VideoLayer {
    public GestureDetector gestureDetector;

    public GestureLayer(@NonNull Context context) {
        super(context);
        // gestureListener is a field initialiser, which Java runs after super() and before the
        // rest of this constructor body, so it is already set when passed here.
        gestureDetector = new GestureDetector(context, gestureListener);
        setOnTouchListener(new AdViewCallback(this));
    }

    @Override
    public void onError(int what,  String info, Throwable extra) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onProgress(long avg) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onAction(Action action) {

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * SimpleOnGestureListener also implements OnDoubleTapListener, so GestureDetector uses it for
     * double taps. onSingleTapConfirmed fires only when no second tap follows, which means one tap
     * yields 13 and a double tap yields 14, never both for the same tap.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 153), TextDecoder.decode(new byte[]{}, 16), null);
                    DetailMessageHandler bus = GestureLayer.this.messageHandler;
                    Action action = new DetailAction();
                    action.what = 14;
                    Handler handler = bus.handler;
                    handler.sendMessage(handler.obtainMessage(111, action));
                    return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 46), TextDecoder.decode(new byte[]{}, 198), null);
                    return false;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    LogUtils.logDebug(TextDecoder.decode(new byte[]{}, 182), NativeStringDecoder.decodeString(new byte[]{}, 236), null);
                    DetailMessageHandler bus = GestureLayer.this.messageHandler;
                    Action action = new DetailAction();
                    action.what = 11;
                    Handler handler = bus.handler;
                    handler.sendMessage(handler.obtainMessage(111, action));
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 3), TextDecoder.decode(new byte[]{}, 243), null);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 157), TextDecoder.decode(new byte[]{}, 250), null);
                    DetailMessageHandler bus = GestureLayer.this.messageHandler;
                    Action action = new DetailAction();
                    action.what = 12;
                    Handler handler = bus.handler;
                    handler.sendMessage(handler.obtainMessage(111, action));
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    LogUtils.logDebug(TextDecoder.decode(new byte[]{}, 227), TextDecoder.decode(new byte[]{}, 219), null);
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 91), TextDecoder.decode(new byte[]{}, 115), null);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 78), NativeStringDecoder.decodeString(new byte[]{}, 172), null);
                    DetailMessageHandler bus = GestureLayer.this.messageHandler;
                    Action action = new DetailAction();
                    action.what = 13;
                    Handler handler = bus.handler;
                    handler.sendMessage(handler.obtainMessage(111, action));
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 244), NativeStringDecoder.decodeString(new byte[]{}, 7), null);
                    return false;
                }
            };
}
