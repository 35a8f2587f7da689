/*
 * Reports an outcome as a success flag plus a message.
 */
package ads.adapter.base;

public interface ResultCallback {
    void onResult(boolean success, String message);
}
