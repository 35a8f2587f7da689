/*
 * Runnable that, when run, passes its request and a fixed message to RequestTracker.clearRequest,
 * on whatever thread executes it.
 */
package app.intent.deeplink;

import app.support.text.codec.impl.StringDecoder;

/**
 * Hands the request over to {@link RequestTracker}.
 */
public final class DeliverTask implements Runnable {
    public final RequestBuilder request;

    public DeliverTask(RequestBuilder request) {
        this.request = request;
    }

    @Override
    public final void run() {
        RequestTracker.clearRequest(request, StringDecoder.decode(new byte[]{}, 184));
    }
}
