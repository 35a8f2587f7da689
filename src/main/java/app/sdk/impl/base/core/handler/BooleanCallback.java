/*
 * Single-method callback that delivers one boolean result.
 */
package app.sdk.impl.base.core.handler;

public interface BooleanCallback {
    void onResult(boolean result);
}
