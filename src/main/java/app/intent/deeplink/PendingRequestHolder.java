package app.intent.deeplink;

import app.support.util.TaggedLogger;

/**
 * Holds a request whose handler answers later ({@code ComponentInfo.debugEnabled}): the request
 * stays pending until the handler, or the end of the lifecycle it was made in, clears it through
 * {@link RequestTracker#clearRequest}.
 */
public final class PendingRequestHolder {

    private PendingRequestHolder() {
    }

    public static void attachCallback(RequestBuilder request) {
        TaggedLogger.shared.debug("request %s held until its handler answers", request.requestId);
    }
}
