/*
 * Declares a single callback that receives one String value.
 */
package ads.callback;

public interface StringCallback {
    void onString(String value);
}
