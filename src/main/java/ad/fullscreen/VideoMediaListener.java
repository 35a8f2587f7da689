/*
 * Logs the video lifecycle events of an express ad, tagging each log line with its request through
 * DebugLogger. onADLoaded installs it only on views whose pattern type is 2. Every callback except
 * onVideoError only logs. onVideoError also reports the SDK error code and message to the request,
 * so video failures reach the request's error reporting and not only the log.
 */
package ad.fullscreen;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import app.text.codec.StringDecoder;
import app.text.log.DebugLogger;

public class VideoMediaListener implements NativeExpressMediaListener {
	/**
	 * onVideoInit fires when the player is set up and only logs.
	 */
	@Override
	public void onVideoInit(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 55), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(StringDecoder.decode(new byte[0], 96))));
	}

	/**
	 * onVideoLoading fires when the video starts loading and only logs.
	 */
	@Override
	public void onVideoLoading(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 119), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(NativeStringDecoder.decode(new byte[0], 204))));
	}

	/**
	 * onVideoCached only logs; the preload started in onADLoaded leads here.
	 */
	@Override
	public void onVideoCached(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 164), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(NativeStringDecoder.decode(new byte[0], 207))));
	}

	/**
	 * onVideoPageOpen only logs; the detail page is disabled in the loader's VideoOption.
	 */
	@Override
	public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 149), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(StringDecoder.decode(new byte[0], 153))));
	}

	/**
	 * onVideoPageClose only logs.
	 */
	@Override
	public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 67), DebugLogger.appendAndBuild(
				listener.request, new StringBuilder().append(NativeStringDecoder.decode(new byte[0], 32))));
	}

	/**
	 * onVideoStart only logs; it does not count as an exposure, which comes from onADExposure.
	 */
	@Override
	public void onVideoStart(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 11), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(NativeStringDecoder.decode(new byte[0], 71))));
	}

	/**
	 * onVideoPause only logs.
	 */
	@Override
	public void onVideoPause(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 85), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(NativeStringDecoder.decode(new byte[0], 196))));
	}

	/**
	 * onVideoComplete only logs; completion does not close or release the request.
	 */
	@Override
	public void onVideoComplete(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 213), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(NativeStringDecoder.decode(new byte[0], 18))));
	}

	/**
	 * onVideoError is the only callback here that changes request state.
	 */
	@Override
	public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
		// The numeric error code is turned into a string before being passed on with the message.
		listener.request.reportError(DebugLogger.newBuilder("").append(adError.getErrorCode()).toString(), adError.getErrorMsg());
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 133), NativeStringDecoder.decode(new byte[0], 175)
				+ listener.request.getId() + StringDecoder.decode(new byte[0], 26) + adError.getErrorMsg()
				+ NativeStringDecoder.decode(new byte[0], 107) + adError.getErrorCode());
	}

	/**
	 * onVideoReady only logs.
	 */
	@Override
	public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 180), DebugLogger.appendAndBuild(listener.request,
				new StringBuilder().append(StringDecoder.decode(new byte[0], 233))));
	}

	public VideoMediaListener(NativeExpressADListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener is kept to reach its request for log tags and error reporting.
	 */
	public final NativeExpressADListener listener;
}
