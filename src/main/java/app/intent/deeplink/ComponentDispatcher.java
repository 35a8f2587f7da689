package app.intent.deeplink;

import androidx.annotation.NonNull;

import java.util.Queue;

/**
 * Runs a request through its interceptors one after the other; when the last lets it go on,
 * {@code callback} runs.
 */
public final class ComponentDispatcher {

    private ComponentDispatcher() {
    }

    public static void dispatch(@NonNull Queue<LifecycleComponent> queue, @NonNull RequestBuilder request,
                                @NonNull LifecycleComponent.LifecycleCallback callback) {
        LifecycleComponent next = queue.poll();
        if (next == null) {
            callback.onDone();
            return;
        }
        next.handle(request, () -> dispatch(queue, request, callback));
    }
}
