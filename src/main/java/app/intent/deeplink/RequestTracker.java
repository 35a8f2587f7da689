/*
 * Tracks one original deeplink request and the requests grouped with it until each has a result.
 * The static pendingRequests map links every open request id to a shared ComponentBuilder, and the
 * code reaches this tracker's fields through that builder's helper. replaceId records a result
 * string for an id, reports a numeric code to resultCallback and drops the id from
 * pendingRequests. When overrides covers every tracked id, finish removes the original's entry,
 * passes the builder to the listener and detaches the lifecycle observer. If the original has a
 * lifecycle, ON_DESTROY clears it while it is still pending.
 */
package app.intent.deeplink;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.support.codec.StringDecoder;
import app.support.context.AppFacade;
import app.support.util.TaggedLogger;
import sdk.core.support.util.TextUtils2;
import app.support.util.ThreadUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe class to track a deeplink request and the requests grouped with it until all of them have a result
 */
public class RequestTracker {

	// decoded once when the class is loaded; the results are not kept
	static {
		NativeStringDecoder.decodeString(new byte[]{}, 228);
		StringDecoder.decodeString(new byte[]{}, 239);
		NativeStringDecoder.decodeString(new byte[]{}, 162);
		NativeStringDecoder.decodeString(new byte[]{}, 151);
		StringDecoder.decodeString(new byte[]{}, 121);
		NativeStringDecoder.decodeString(new byte[]{}, 225);
		NativeStringDecoder.decodeString(new byte[]{}, 180);
		NativeStringDecoder.decodeString(new byte[]{}, 252);
	}

	@NonNull
	public RequestBuilder request;
	/**
	 * Holds the result string for each settled id; when its size reaches that of requestsById,
	 * finish runs.
	 */
	public final Map<String, String> overrides = new ConcurrentHashMap();
	/**
	 * Shared by all trackers and keyed by request id; an id present here is still waiting for a
	 * result.
	 */
	public static final Map<String, ComponentBuilder> pendingRequests = new ConcurrentHashMap<>();
	/**
	 * Only ids from the requests collection are tracked here; the original id counts only if that
	 * collection also contains it.
	 */
	public final Map<String, RequestBuilder> requestsById = new ConcurrentHashMap<>();

	public final ResultCallback resultCallback;
	public final ResultCallback2 listener;

	public RequestTracker(@NonNull RequestBuilder originalRequest, @NonNull Collection<RequestBuilder> requests, @NonNull ComponentBuilder pending, ResultCallback2 listener) {
		pendingRequests.put(originalRequest.requestId, pending);
		this.resultCallback = AppFacade.builderFor(ResultCallback.class).create();
		this.request = originalRequest;
		this.listener = listener;
		for (RequestBuilder builder : requests) {
			pendingRequests.put(builder.requestId, pending);
			requestsById.put(builder.requestId, builder);
		}
		if (originalRequest.lifecycle != null) {
			// The observer is registered on the UI thread, since androidx Lifecycle observers must
			// be added on the main thread.
			ThreadUtils.runOnUiThread(new AddObserverTask(this, originalRequest));
		}
	}

	public final LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
		@Override
		public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
			// The pendingRequests check keeps a destroy event from clearing a request that has
			// already finished.
			if (event == Lifecycle.Event.ON_DESTROY && pendingRequests.containsKey(request.requestId)) {
				TaggedLogger.shared.warn(NativeStringDecoder.decodeString(new byte[]{}, 114), request.requestId);
				clearRequest(RequestTracker.this.request, StringDecoder.decodeString(new byte[]{}, 68));
			}
		}
	};

	/**
	 * Synchronized on the class, like replaceId and finish, so a group's updates and its
	 * completion check never interleave.
	 */
	public static synchronized void clearRequest(RequestBuilder request, String result) {
		if (request == null) {
			return;
		}
		String id = request.requestId;
		// A null or empty id, or one that is no longer pending, makes the call a no-op.
		ComponentBuilder builder = TextUtils2.isEmpty(id) ? null : pendingRequests.get(id);
		if (builder == null) {
			return;
		}
		//清除的是主请求：所有尚未有结果的请求都以同一结果结束
		if (builder.helper.request.requestId.equals(id)) {
			if (builder.helper.requestsById.size() > 1) {
				TaggedLogger.shared.warn(StringDecoder.decodeString(new byte[]{}, 147), id);
			}
			for (String requestId : builder.helper.requestsById.keySet()) {
				// Ids that already hold a result keep it; only open ids receive this result.
				if (!builder.helper.overrides.containsKey(requestId)) {
					replaceId(requestId, result);
				}
			}
		} else {
			//其它请求只处理自身
			replaceId(id, result);
		}
		//所有请求都被处理
		if (builder.helper.overrides.size() == builder.helper.requestsById.size()) {
			// Example: with tracked ids "1", "2" and "3", clearing "2" alone leaves overrides at
			// size 1 and nothing finishes; clearing the original later fills "1" and "3", both
			// sizes reach 3, and finish runs.
			finish(builder);
		}
	}

	public static synchronized void replaceId(String requestId, String reason) {
		ComponentBuilder builder = pendingRequests.get(requestId);
		if (builder == null) {
			return;
		}
		if (StringDecoder.decodeString(new byte[]{}, 245).equals(reason)) {
			TaggedLogger.shared.warn(StringDecoder.decodeString(new byte[]{}, 24), requestId);
		}
		// The result is recorded before notifying and removing, so a repeat call for the same id
		// finds no builder and returns early.
		builder.helper.overrides.put(requestId, reason);
		builder.helper.notifyCallback(builder.helper.requestsById.get(requestId), reason);
		pendingRequests.remove(requestId);
		TaggedLogger.shared.debug(StringDecoder.decodeString(new byte[]{}, 57), requestId, reason);
	}

	public final synchronized void notifyCallback(RequestBuilder request, String reason) {
		// With no callback, or an id missing from requestsById (which leaves request null),
		// nothing is reported, though replaceId still records the result.
		if (resultCallback == null || request == null) {
			return;
		}
		// Maps the reason to a code: 1 for one specific reason, 2 for either of two others, and 0
		// for anything else.
		int result;
		if (StringDecoder.decodeString(new byte[]{84, 67, 78, 86, 66, 50, 107, 52, 88, 53, 114, 101, 10}, 49).equals(reason)) {
			result = 1;
		} else if (NativeStringDecoder.decodeString(new byte[]{}, 44).equals(reason) || NativeStringDecoder.decodeString(new byte[]{}, 42).equals(reason)) {
			result = 2;
		} else {
			result = 0;
		}
		resultCallback.onResult(request, result);
	}

	public static synchronized void finish(@NonNull ComponentBuilder b) {
		TaggedLogger.shared.debug(NativeStringDecoder.decodeString(new byte[]{}, 232), b.helper.request.requestId, b.helper.request.uri, b.helper.overrides.toString());
		// Only the original's entry is removed here, because replaceId has already removed every
		// grouped id before the counts can match.
		pendingRequests.remove(b.helper.request.requestId);
		if (b.helper.listener != null) {
			b.helper.listener.handleResult(b);
		}
		if (b.helper.request.lifecycle != null) {
			// The observer is removed on the UI thread, the same thread where it was added.
			ThreadUtils.runOnUiThread(new RemoveObserverTask(b));
		}
		TaggedLogger.shared.debug(NativeStringDecoder.decodeString(new byte[]{}, 1));
	}
}
