/*
 * Handles a token request's result by clearing the shared pending flag on either outcome; on
 * success it also stores the returned token in the app info holder.
 */
package app.callbacks;

import androidx.annotation.Nullable;

import app.feed.core.AppInfoHolder;
import app.net.response.TokenResponse;

public final class FlagResetCallback implements ResultCallback<TokenResponse> {
    @Override
    public void onSuccess(TokenResponse response) {
        // Clearing comes first, so the flag drops even if storing the token throws.
        FlagHolder.pending.set(false);
        AppInfoHolder.getInstance().setToken(response);
    }

    @Override
    public void onFailure(int code, String message, @Nullable TokenResponse response) {
        FlagHolder.pending.set(false);
    }
}
