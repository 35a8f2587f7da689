/*
 * Callbacks JsBridge fires when page script registers or invokes events.
 */
package app.jsbridge;

public interface JsBridgeListener {

    void onRegister(String eventName, JsRequest request);

    void onInvoke(String eventName, JsRequest request);
}
