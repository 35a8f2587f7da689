/*
 * Receives a request together with its component builder once loading runs.
 */
package app.intent.deeplink;

import androidx.annotation.NonNull;

public interface LoadCallback {

	void onLoad(@NonNull RequestBuilder request, @NonNull ComponentBuilder targets);
}
