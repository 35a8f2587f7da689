package app.intent.deeplink;

import androidx.annotation.NonNull;

/**
 * A callback interface for when deeplink is handled
 *
 */
public interface ResultCallback {
	void onResult(@NonNull RequestBuilder request, int result);
}
