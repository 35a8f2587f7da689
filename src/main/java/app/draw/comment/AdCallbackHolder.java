/*
 * Wraps a nullable EventCallback and forwards ad playback lifecycle signals to it as status or
 * event strings. Pause, complete and close send a status whenever a callback is present. Resume
 * and error send an event only while the callback reports not done and this holder is not
 * completed. notifyComplete sets the completed flag before sending, so any later resume or error
 * call is silently dropped.
 */
package app.draw.comment;

import androidx.annotation.Nullable;

import app.draw.bridge.EventCallback;
import app.util.StringDecoder;

import com.vg.nativecodec.NativeStringDecoder;

public class AdCallbackHolder {

    /**
     * Set only by notifyComplete and never cleared here, so completion is a one-way switch that
     * mutes resume and error events.
     */
    public boolean completed = false;

    @Nullable
    public EventCallback callback;

    public AdCallbackHolder(@Nullable EventCallback eventCallback) {
        this.callback = eventCallback;
    }

    public void notifyPause() {
        EventCallback eventCallback = this.callback;
        if (eventCallback != null) {
            eventCallback.sendStatus(NativeStringDecoder.decodeString(new byte[]{}, 105));
        }
    }

    public void notifyResume() {
        EventCallback eventCallback = this.callback;
        // Both conditions must hold: a finished callback or a completed holder turns resume into a
        // no-op.
        if (eventCallback != null && !eventCallback.isDone() && !this.completed) {
            this.callback.sendEvent(NativeStringDecoder.decodeString(new byte[]{}, 252));
        }
    }

    public void notifyComplete() {
        // Flag is set before the null check, so completion is recorded even when no callback
        // exists.
        this.completed = true;
        EventCallback eventCallback = this.callback;
        if (eventCallback != null) {
            eventCallback.sendStatus(StringDecoder.decodeString(new byte[]{}, 207));
        }
    }

    public void notifyError() {
        EventCallback eventCallback = this.callback;
        if (eventCallback != null && !eventCallback.isDone() && !this.completed) {
            this.callback.sendEvent(StringDecoder.decodeString(new byte[]{}, 140));
        }
    }

    public void notifyClose() {
        EventCallback eventCallback = this.callback;
        if (eventCallback != null) {
            eventCallback.sendStatus(NativeStringDecoder.decodeString(new byte[]{}, 181));
        }
    }
}
