/*
 * Hands a Continuation written for the test to the suspend call, and takes either the call's
 * direct answer or the value later passed to resumeWith.
 */
package app.coroutines;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

/** For tests: calls a suspend function from Java and waits up to 5 s for its answer, running the main looper. */
public final class Await {
    @SuppressWarnings("unchecked")
    public static <T> T await(Function1<Continuation<? super T>, Object> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        Object direct = call.invoke(new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                // A null result is stored as the string "null", so the wait loop, which stops on
                // any non-null value, still ends; it is turned back into null on return.
                result.set(value == null ? "null" : value);
            }
        });
        // Any value other than the suspend marker is the finished result, returned without
        // waiting.
        if (direct != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return (T) direct;
        }
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // A resume posted to the main looper only runs when the looper is idled, so each pass
            // idles it.
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        Object value = result.get();
        // A failed call arrives as kotlin.Result.Failure, and its exception is rethrown inside an
        // AssertionError; if nothing arrives within 5 s, value stays null and null is returned.
        if (value instanceof kotlin.Result.Failure) {
            throw new AssertionError(((kotlin.Result.Failure) value).exception);
        }
        return "null".equals(value) ? null : (T) value;
    }
}
