/*
 * Declares no methods, so it serves only as a type marker.
 */
package app.browser.common.feature.callback;

public interface CallbackListener {
}
