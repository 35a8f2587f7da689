/*
 * Receives the SDK callbacks for one express ad request and turns them into calls on the
 * AdRequest. onADLoaded caches the first view in the loader, records its download info and price,
 * preloads video if needed, and calls render. onRenderSuccess writes the rendered size into the
 * AdInfo3, installs the register and close listeners and, for bidding, the win/loss callback. A
 * non-bidding ad is delivered at once. A bidding ad gets its eCPM set and is delivered only when
 * WinLossCallback.onWin fires. Empty loads, SDK errors and render failures all end in
 * request.onError.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;

import sdk.core.ads.engine.AdEngine;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.asset.loader.LogHelper;
import app.activity.tracker.util.AppContextHolder;
import app.text.codec.StringDecoder;
import app.text.log.DebugLogger;
import app.toast.DimensionUtil;

public class NativeExpressADListener implements NativeExpressAD.NativeExpressADListener {

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 172), StringDecoder
				.decode(new byte[0], 157));

		request.onClick();
	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 109), NativeStringDecoder
				.decode(new byte[0], 114));

		// onClose is only forwarded for one request type; removal from the engine and release
		// happen for every type.
		if (request.getType().equals(NativeStringDecoder.decode(new byte[0], 21))) {
			request.onClose();
		}

		AdEngine.instance().removeItem(request);

		request.release();
	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 207), NativeStringDecoder.decode(
				new byte[0], 29));

		request.onExposed();
		// This flushes the records that onADLoaded added through EventReporter.addRecord for this
		// request.
		EventReporter.flushRecords(request);
	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 144), NativeStringDecoder.decode(
				new byte[0], 41));
	}

	@Override
	public void onADLoaded(List<NativeExpressADView> adViewList) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 144),
				DebugLogger.appendAndBuild(request, new StringBuilder()
						.append(StringDecoder.decode(new byte[0], 137))));
		// onReceived is called before the list is checked, so even an empty result counts as
		// received before onError is reported.
		request.onReceived();

		if (adViewList.size() > 0) {
			NativeExpressADView view = adViewList.get(0);

			// An extra is copied into the request only when the view's extra info holds a
			// non-empty string.
			if (view != null && view.getExtraInfo() != null && !TextUtils.isEmpty((String) view
					.getExtraInfo().get(StringDecoder.decode(new byte[0], 143)))) {
				request.putExtra(NativeStringDecoder.decode(new byte[0], 75),
						(String) view.getExtraInfo().get(StringDecoder.decode(new byte[0], 83)));
			}

			// The view is cached under the request id so registerAd and releaseAd can find it; a
			// null view is stored as well.
			loader.getAdViews().put(request.getId(), view);

			if (view != null) {
				String apkInfoUrl = view.getApkInfoUrl();
				LogHelper.logTagged(StringDecoder.decode(new byte[0], 18),
						DebugLogger.appendDecodedAndBuild(new byte[0], 48, new StringBuilder(), apkInfoUrl));

				// The recorded price is the view's eCPM for bidding requests and the request's
				// configured eCPM otherwise, both as strings.
				EventReporter.addRecord(request, apkInfoUrl, request.isBidding()
						? view.getECPM() + "" : request.getEcpm() + "");
			}

			assert view != null;

			// Views with pattern type 2 get a video preload and a media listener before render is
			// called.
			if (view.getBoundData().getAdPatternType() == 2) {
				LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 196),
						DebugLogger.appendAndBuild(request, new StringBuilder()
								.append(NativeStringDecoder.decode(new byte[0], 53))));
				// 预加载视频
				view.preloadVideo();

				view.setMediaListener(new VideoMediaListener(this));
			}

			// 展示广告
			view.render();
		} else {
			LogHelper.logDebugMessage(NativeStringDecoder.decode(new byte[0], 44),
					NativeStringDecoder.decode(new byte[0], 232));

			request.onError("", StringDecoder.decode(new byte[0], 12));
		}
	}

	public final AdRequest request;

	public final AdInfo3 info;

	/**
	 * The loader is shared with AdRegisterListener and LayoutListener through this field.
	 */
	public final NativeAdLoader loader;

	@Override
	public void onNoAD(AdError adError) {
		LogHelper.logDebug(StringDecoder.decode(new byte[0], 83), NativeStringDecoder.decode(
				new byte[0], 246));
		// The SDK error code is passed as a string together with its message.
		request.onError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
	}

	@Override
	public void onRenderFail(NativeExpressADView adView) {
		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 103), NativeStringDecoder.decode(
				new byte[0], 217));
		request.onError("", StringDecoder.decode(new byte[0], 35));
	}

	@Override
	public void onRenderSuccess(final NativeExpressADView adView) {
		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 202), NativeStringDecoder
				.decode(new byte[0], 82) + adView.getHeight());

		// The size comes from the first child's layout params plus margins. For example, a width
		// of 300 px with left and right margins of 10 gives an actualWidth of 320 px, which is
		// stored in dp.
		if (info != null) {
			if (adView.getChildCount() > 0) {
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getChildAt(0)
						.getLayoutParams();
				int width = lp.width;
				int height = lp.height;

				// Non-positive sizes, such as MATCH_PARENT or WRAP_CONTENT values, are only logged
				// and not written to extInfo.
				if (width > 0 && height > 0) {
					int actualWidth = width + lp.leftMargin + lp.rightMargin;
					int actualHeight = height + lp.topMargin + lp.bottomMargin;

					HashMap<String, String> extInfo = info.getExtInfo();

					if (extInfo != null) {
						extInfo.put(NativeStringDecoder.decode(new byte[0], 192),
								String.valueOf(DimensionUtil.pxToDp(AppContextHolder.INSTANCE.getApplication(), actualWidth)));
						extInfo.put(StringDecoder.decode(new byte[0], 247),
								String.valueOf(DimensionUtil.pxToDp(AppContextHolder.INSTANCE.getApplication(), actualHeight)));
					}

					StringBuilder builder = new StringBuilder();
					DebugLogger.appendDecodedInt(new byte[0], 27, builder, actualWidth);
					LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 99),
							DebugLogger.appendDecodedIntAndBuild(new byte[0], 26, builder, actualHeight));

				} else {
					StringBuilder builder = new StringBuilder();
					DebugLogger.appendDecodedInt(new byte[0], 103, builder, width);
					LogHelper.logDebug(StringDecoder.decode(new byte[0], 224),
							DebugLogger.appendDecodedIntAndBuild(new byte[0], 34, builder, height));
				}
			} else {
				LogHelper.logDebug(StringDecoder.decode(new byte[0], 188),
						StringDecoder.decode(new byte[0], 90));
			}
		} else {
			LogHelper.logDebug(StringDecoder.decode(new byte[0], 0),
					NativeStringDecoder.decode(new byte[0], 162));
		}

		info.setMediaView(adView);
		info.setRegisterListener(new AdRegisterListener(this, adView));

		// Closing the native ad destroys the SDK view.
		request.setCloseListener(new AdRequest.AdCloseListener() {
			@Override
			public void nativeClose() {
				adView.destroy();
				LogHelper.logDebug(StringDecoder.decode(new byte[0], 136), StringDecoder
						.decode(new byte[0], 92));
			}
		});

		// For bidding, an eCPM of -1 ends the request with an error before any price is set;
		// otherwise onNativeLoaded waits for the bid result in WinLossCallback.
		if (request.isBidding()) {
			request.setBidCallback(new WinLossCallback(this, adView));

			if (adView.getECPM() == -1) {
				request.onError("", StringDecoder.decode(new byte[0], 209));
				return;
			}

			request.setEcpm(adView.getECPM());
		} else {
			request.onNativeLoaded(info);
		}
	}

	public NativeExpressADListener(NativeAdLoader loader, AdRequest request, AdInfo3 info) {
		this.loader = loader;
		this.request = request;
		this.info = info;
	}
}
