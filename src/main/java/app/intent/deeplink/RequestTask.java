/*
 * Runnable that hands a loaded request and its component builder to a LoadCallback and then
 * settles tracking. After onLoad, the request stays open through
 * PendingRequestHolder.attachCallback only when debugging is on and a callback exists; otherwise
 * RequestTracker.clearRequest ends it with a fixed result.
 */
package app.intent.deeplink;

import app.support.codec.StringDecoder;
import app.intent.core.component.ComponentInfo;
import app.support.util.TaggedLogger;

public final class RequestTask implements Runnable {
	public final RequestBuilder request;
	public final LoadCallback listener;
	public final ComponentBuilder pending;
	public final ResultCallback2 callback;

	@Override
	public final void run() {
		if (this.options.debugEnabled) {
			TaggedLogger.shared.warn(StringDecoder.decodeString(new byte[]{}, 196), this.request.requestId);
		}

		this.listener.onLoad(this.request, this.pending);
		// Both conditions are required; if either is missing, the request is cleared immediately.
		if (this.options.debugEnabled && this.callback != null) {
			PendingRequestHolder.attachCallback(this.request);
		} else {
			RequestTracker.clearRequest(this.request, StringDecoder.decodeString(new byte[]{}, 236));
		}
	}

	public final ComponentInfo options;

	public RequestTask(ComponentInfo options, RequestBuilder request, LoadCallback listener, ComponentBuilder pending, ResultCallback2 callback) {
		this.options = options;
		this.request = request;
		this.listener = listener;
		this.pending = pending;
		this.callback = callback;
	}
}
