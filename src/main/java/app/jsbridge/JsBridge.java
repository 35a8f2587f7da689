/*
 * Lets page JavaScript in a WebView call into native code and receives native replies back as
 * script. Page calls to invoke are parsed into a JsRequest and posted to a main-looper handler.
 * onMessage then passes each request to dispatchRequest, which answers two built-in event names
 * and notifies the listener. Calls to on record requests per event name in handlers, which
 * JsResponse.dispatchEvent later reads. queueScript also goes through the handler, so
 * evaluateScript runs from onMessage. After destroy, every entry point returns early.
 */
package app.jsbridge;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bitmap.util.LogUtils;
import app.bitmap.util.WeakHandler;
import app.feed.core.AppInfoHolder;
import app.codec.StringDecoder;

public class JsBridge implements WeakHandler.MessageCallback {

    /**
     * Message codes that onMessage uses to choose between dispatching a request and evaluating a
     * script.
     */
    private static final int WHAT_INVOKE = 1024;
    private static final int WHAT_SCRIPT = 1025;
    /**
     * Set only by destroy; invoke, on, queueScript, onMessage and JsResponse.dispatchEvent all
     * stop once it is true.
     */
    public boolean destroyed = false;
    /**
     * Maps an event name to the requests registered for it through on; JsResponse.dispatchEvent
     * reads it to find every callbackId to notify.
     */
    public Map<String, List<JsRequest>> handlers = new ConcurrentHashMap<>();
    public JsBridgeListener listener;
    public WebView webView;
    public WeakHandler handler;

    public JsBridge(WebView webView) {
        this.webView = webView;
        // Built on the main looper with this object as the callback, so messages sent through it
        // reach onMessage on the main thread.
        handler = new WeakHandler(Looper.getMainLooper(), this);
        // Exposes the @JavascriptInterface methods (invoke, on, version) to page script under a
        // name produced by NativeStringDecoder.
        this.webView.addJavascriptInterface(this, NativeStringDecoder.decode(new byte[]{}, 220));
    }

    /**
     * Drops messages after destroy and any message whose obj has the wrong type. Throwables are
     * caught and logged, so one failing request or script does not escape the handler.
     */
    @Override
    public void onMessage(Message msg) {
        if (destroyed) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (msg.what == WHAT_INVOKE) {
            if (msg.obj instanceof JsRequest) {
                try {
                    dispatchRequest((JsRequest) msg.obj);
                } catch (Throwable t) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 154),
                            StringDecoder.decode(new byte[]{}, 199), t);
                }
            }
        } else if (msg.what == WHAT_SCRIPT) {
            if (msg.obj instanceof String) {
                try {
                    evaluateScript((String) msg.obj);
                } catch (Throwable t) {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 178),
                            StringDecoder.decode(new byte[]{}, 124), t);
                }
            }
        }
    }

    /**
     * JS call
     */
    @JavascriptInterface
    public void invoke(String dataString) {
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 115),
                NativeStringDecoder.decode(new byte[]{}, 90) + dataString, null);
        if (destroyed) {
            return;
        }
        JsRequest request = JsRequest.parse(dataString);
        if (request == null || !request.hasEventName()) {
            return;
        }
        Message msg = handler.obtainMessage(WHAT_INVOKE, request);
        handler.sendMessage(msg);
    }

    /**
     * Used by JsResponse.send and dispatchEvent; a null result from toJson is dropped here by the
     * isEmpty check.
     */
    public void queueScript(String script) {
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(script)) {
            return;
        }
        Message msg = handler.obtainMessage(WHAT_SCRIPT, script);
        handler.sendMessage(msg);
    }

    //callback
    public final void evaluateScript(String script) {
        if (webView != null) {
            try {
                String js = StringDecoder.decode(new byte[]{}, 145) + script
                        + NativeStringDecoder.decode(new byte[]{}, 99);
                webView.evaluateJavascript(js, null);
                LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 196),
                        NativeStringDecoder.decode(new byte[]{}, 125) + js, null);
            } catch (Throwable t) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, 181),
                        NativeStringDecoder.decode(new byte[]{}, 69), t);
            }
        }
    }


    //on   command
    @JavascriptInterface
    public void on(String dataString) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 2),
                StringDecoder.decode(new byte[]{}, 120) + dataString, null);
        if (destroyed) {
            return;
        }
        JsRequest request = JsRequest.parse(dataString);
        if (request == null || !request.hasEventName()) {
            return;
        }
        List<JsRequest> requests = handlers.get(request.eventName);
        if (requests == null) {
            requests = new CopyOnWriteArrayList<>();
            handlers.put(request.eventName, requests);
        }
        requests.add(request);
        if (listener != null) {
            listener.onRegister(request.eventName, request);
        }
    }

    @JavascriptInterface
    public String version() {
        return StringDecoder.decode(new byte[]{}, 127);
    }

    /**
     * The flag is set first, so invoke, on and queueScript return early from that point.
     * removeCallbacksAndMessages(null) discards every pending request and script. Clearing webView
     * makes any later evaluateScript a no-op.
     */
    public void destroy() {
        destroyed = true;
        if (handlers != null) {
            handlers.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        webView = null;
    }

    /**
     * Two built-in event names get an immediate JsResponse carrying the request's callbackId. That
     * response is queued as a further handler message rather than evaluated inline. The listener's
     * onInvoke runs for every request with an event name, built-in ones included.
     */
    public final void dispatchRequest(JsRequest request) {
        if (request == null || !request.hasEventName()) {
            return;
        }
        if (StringDecoder.decode(new byte[]{}, 129).equals(request.eventName)) {
            JsResponse response = new JsResponse();
            response.callbackId = request.callbackId;
            response
                    .put(NativeStringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 71))
                    .send(this);
        } else if (StringDecoder.decode(new byte[]{}, 218).equals(request.eventName)) {
            JsResponse response = new JsResponse();
            response.callbackId = request.callbackId;
            response
                    .put(NativeStringDecoder.decode(new byte[]{}, 186), AppInfoHolder.getInstance().getInfo())
                    .send(this);
        }
        if (listener != null) {
            listener.onInvoke(request.eventName, request);
        }
    }
}
