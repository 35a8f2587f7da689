package app.intent.deeplink;

import androidx.annotation.NonNull;

/**
 * An interceptor a request passes before it is routed ({@link ComponentFinder} makes them,
 * {@link ComponentDispatcher} runs them in order). It calls {@link LifecycleCallback#onDone()} to let
 * the request go on, or ends it with {@link RequestTracker#clearRequest}.
 */
public interface LifecycleComponent {

    void handle(@NonNull RequestBuilder request, @NonNull LifecycleCallback callback);

    interface LifecycleCallback {
        void onDone();
    }
}
