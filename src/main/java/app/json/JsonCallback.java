/*
 * Callback interface for reporting an error message with its exception.
 */
package app.json;

public interface JsonCallback {
    void onError(String str, Exception exc);
}
