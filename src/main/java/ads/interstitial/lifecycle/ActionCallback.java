/*
 * Receives start and finish notifications, plus a result code and message.
 */
package ads.interstitial.lifecycle;

public interface ActionCallback {
    void onStart();
    void onFinish();
    void onResult(int code, String message);
}
