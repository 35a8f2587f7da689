/*
 * ARouter provider that is initialized, sends a Record to an int of targets, and resolves a
 * RouteKey to a Record through a Kotlin continuation.
 */
package app.route.service.handler;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.coroutines.Continuation;

import app.model.RouteKey;
import app.model.Record;

public interface CoroutineRouteHandler extends IProvider {
    void init();
    void dispatch(int targets, Record payload);
    /**
     * Kotlin suspend form: it returns the Record directly, or returns a suspension marker and
     * hands the Record to the continuation later.
     */
    Object resolveAsync(RouteKey routePath, Continuation<? super app.model.Record> callback);
}
