/*
 * Describes one deeplink request and starts its loading. Each instance gets a process-wide
 * sequential id and records its URI string in extras at construction. startLoad resolves a
 * context, wraps this request and the result callback in a PendingRequest, and fills a priority
 * queue with the component for each class in ComponentFinder.eagerClasses, ordered by
 * ComponentFinder.ComponentOrder. The queue, the request and a RequestMode3 built from the pending
 * request then go to ComponentDispatcher.dispatch.
 */
package app.intent.deeplink;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.Lifecycle;

import app.support.codec.StringDecoder;
import app.support.context.AppFacade;
import app.support.util.TaggedLogger;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestBuilder extends BuilderBase<RequestBuilder> {

	/**
	 * Shared by all instances; getAndIncrement gives each request a distinct id even across
	 * threads, e.g. the first gets "0" and the second "1".
	 */
	public static final AtomicInteger NEXT_ID = new AtomicInteger(0);

	public Uri uri;
	public int mode;
	public long loadTime;
	public Context context;
	public Lifecycle lifecycle;
	public String requestId;

	public RequestBuilder(@NonNull Uri uri) {
		this.uri = uri;
		this.requestId = String.valueOf(NEXT_ID.getAndIncrement());
		// The full URI string is copied into extras under a fixed key, so it travels with the
		// extras.
		extras.putString(NativeStringDecoder.decodeString(new byte[]{}, 56), uri.toString());
	}

	/**
	 * This is the page context where deeplink is parsed with
	 *
	 * @param context the page context; if null, the global context is used
	 */
	public void startLoad(Context context, ResultCallback2 callback) {
		this.context = context == null ? AppFacade.getContext() : context;
		PendingRequest pending = new PendingRequest();
		pending.builder = this;
		pending.callback = callback;

		TaggedLogger.shared.debug(StringDecoder.decodeString(new byte[]{}, 211));
		TaggedLogger.shared.debug(NativeStringDecoder.decodeString(new byte[]{}, 217), pending.builder.requestId, pending.builder.uri, pending.callback != null);
		Objects.requireNonNull(pending.builder);

		RequestBuilder request = pending.builder;
		RequestMode3 requestMode3 = new RequestMode3(pending);
		TaggedLogger.shared.debug(NativeStringDecoder.decodeString(new byte[]{}, 237), request.requestId);
		// Iterating a snapshot keeps later changes to eagerClasses from affecting this loop.
		Set<Class> copy = new ArraySet<>(ComponentFinder.eagerClasses);
		// The capacity of 5 is only an initial size; the queue grows past it as components are
		// added.
		PriorityQueue<LifecycleComponent> queue = new PriorityQueue<>(5, new ComponentFinder.ComponentOrder(null));
		for (Class clazz : copy) {
			LifecycleComponent component = ComponentFinder.getComponent(clazz);
			queue.add(component);
		}
		ComponentDispatcher.dispatch(queue, request, requestMode3);
	}

	public Context getContext() {
		return context;
	}
}
