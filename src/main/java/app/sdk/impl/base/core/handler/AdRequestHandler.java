package app.sdk.impl.base.core.handler;

import app.net.model.ResponseHolder;
import app.net.model.ServerAddress;
import player.base.MediaSourceBase;

/**
 * Ad request handler.
 */
public interface AdRequestHandler {
  /**
   * Resolves final ad url.
   */
  String resolveString(String adUrl);

  /**
   * Callback to receive the ad response.
   */
  void onAdLoaded(ServerAddress adAddress, ResponseHolder response);
  /**
   * Callback to receive error from ad url.
   */
  void onAdError(ServerAddress adAddress, Throwable cause);

  /**
   * Creates a handler for the given media source.
   */
  AdRequestHandler createHandler(MediaSourceBase mediaSource);
}
