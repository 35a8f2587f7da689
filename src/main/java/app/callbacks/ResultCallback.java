/*
 * Reports success with a response, or failure with code, message and optional response.
 */
package app.callbacks;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onSuccess(T response);

    void onFailure(int code, String message, @Nullable T response);
}
