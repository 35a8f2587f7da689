/*
 * Request handler that returns URLs unchanged and logs each load result and each error.
 * createHandler stores the media source and returns this same object. That source's user agent
 * becomes the log tag, and the class name is used when no source has been set.
 */
package app.feed.request;

import app.bitmap.util.LogUtils;
import app.net.model.ResponseHolder;
import app.net.model.ServerAddress;
import app.sdk.impl.base.core.handler.AdRequestHandler;
import player.base.MediaSourceBase;

/**
 * The content API's URL handlers (PrimaryRequestHandler, SecondaryRequestHandler): requests keep their
 * address, outcomes are logged under the source's name.
 */
public abstract class LoggingRequestHandler implements AdRequestHandler {
    public MediaSourceBase source;

    @Override
    public String resolveString(String adUrl) {
        // The URL is handed back as given, without rewriting.
        return adUrl;
    }

    @Override
    public void onAdLoaded(ServerAddress adAddress, ResponseHolder response) {
        LogUtils.logDebug(tag(), adAddress.url + " " + response.code, null);
    }

    @Override
    public void onAdError(ServerAddress adAddress, Throwable cause) {
        LogUtils.logDebug(tag(), adAddress.url, cause);
    }

    @Override
    public AdRequestHandler createHandler(MediaSourceBase mediaSource) {
        // The handler is reused rather than copied, so the latest source replaces any earlier one.
        this.source = mediaSource;
        return this;
    }

    private String tag() {
        return source != null ? source.getUserAgent() : getClass().getSimpleName();
    }
}
