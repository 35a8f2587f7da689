/*
 * Result callback receiving a ComponentBuilder. SimpleResultCallback instead gets the raw result
 * code and intent through onResult, which ActivityResultHelper calls.
 */
package app.intent.deeplink;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultCallback2 {
    void handleResult(@NonNull ComponentBuilder result);

    @Deprecated
    abstract class SimpleResultCallback implements ResultCallback2 {

        /**
         * This does nothing, so subclasses only need to implement onResult.
         */
        @Override
        public void handleResult(@NonNull ComponentBuilder result) {

        }

        public abstract void onResult(int resultCode, @Nullable Intent data);
    }
}
