/*
 * Callback pair reporting an untyped result on success or an untyped error on failure.
 */
package app.callback2;

public interface CallbackListener {
    void onSuccess(Object result);

    void onFailure(Object error);
}
