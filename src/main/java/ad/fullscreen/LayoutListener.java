/*
 * Measures the ad container once, after its first layout pass. It converts the container width
 * from pixels to dp, stores it on the shared NativeAdLoader and persists it through PrefsStore, so
 * later loadAd calls can size ads from it. It also logs the ad view and container dimensions for
 * debugging.
 */
package ad.fullscreen;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vg.nativecodec.NativeStringDecoder;

import sdk.core.ads.engine.AdEngine;
import app.asset.loader.PrefsStore;
import app.asset.loader.LogHelper;
import app.text.codec.StringDecoder;
import app.toast.DimensionUtil;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	@Override
	public void onGlobalLayout() {
		// Unregistering first makes this run once per registration; otherwise every later layout
		// pass would overwrite the stored width and log again.
		group.getViewTreeObserver().removeOnGlobalLayoutListener(this);

		// The loader keeps the width in dp, not pixels, because loadAd passes that stored value,
		// minus 30, straight into ADSize.
		registerListener.listener.loader.setAdWidth(DimensionUtil.pxToDp(AdEngine.instance().getApplication(),
				group.getWidth()));

		int adWidth = registerListener.listener.loader.getAdWidth();

		// Persisting the width lets it outlive this loader instance; loadAd reads an int back from
		// PrefsStore before choosing the ad size.
		PrefsStore.setInt(NativeStringDecoder.decode(new byte[0], 79), NativeStringDecoder.decode(new byte[0], 251), adWidth);

		LogHelper.logDebug(StringDecoder.decode(new byte[0], 114), registerListener.view.getHeight()
				+ NativeStringDecoder.decode(new byte[0], 83) + group.getWidth()
				+ StringDecoder.decode(new byte[0], 212) + group.getHeight());

		LogHelper.logDebug(NativeStringDecoder.decode(new byte[0], 25), StringDecoder.decode(new byte[0], 31)
				+ DimensionUtil.pxToDp(AdEngine.instance().getApplication(), group.getWidth())
				+ NativeStringDecoder.decode(new byte[0], 112)
				+ DimensionUtil.pxToDp(AdEngine.instance().getApplication(), group.getHeight()));
	}

	public LayoutListener(AdRegisterListener registerListener, ViewGroup group) {
		this.registerListener = registerListener;
		this.group = group;
	}

	/**
	 * This gives access to the shared loader and the rendered view through the listener that
	 * created it.
	 */
	public final AdRegisterListener registerListener;

	public final ViewGroup group;
}
