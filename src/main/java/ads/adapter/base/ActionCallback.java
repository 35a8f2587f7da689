/*
 * Declares a callback with separate primary and secondary notifications.
 */
package ads.adapter.base;

public interface ActionCallback {
    void onPrimary();

    void onSecondary();
}
