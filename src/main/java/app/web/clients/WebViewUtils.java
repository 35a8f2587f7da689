/*
 * Tears down WebViews. A flag is read once from DeviceProbe when the class loads, and
 * snapshotLevel switches an optional snapshot step. recycleActivityView runs when the WebView's
 * Activity is finishing: it loads a decoded URL and may lay a screenshot of the window over the
 * content. destroyWebView clears the clients, detaches the view from its parent and destroys it,
 * and its own comment says it must run on the main thread.
 */
package app.web.clients;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashSet;

import app.bitmap.util.DeviceProbe;
import app.core.codec.strings.decode.StringDecoder;

public class WebViewUtils {


	public static final boolean EXISTED;
	static {
		EXISTED = DeviceProbe.isClassPresent();
	}

	/**
	 * The default of -1 leaves the snapshot step off; only values above zero turn it on.
	 */
	public static int snapshotLevel = -1;

	// both sets are built here but never stored
	static {
		HashSet<String> lowSet = new HashSet<String>();
		lowSet.add(NativeStringDecoder.decodeString(new byte[]{}, 34));
		lowSet.add(NativeStringDecoder.decodeString(new byte[]{}, 245));
		lowSet.add(NativeStringDecoder.decodeString(new byte[]{}, 177));
		lowSet.add(NativeStringDecoder.decodeString(new byte[]{}, 59));
		lowSet.add(NativeStringDecoder.decodeString(new byte[]{}, 184));
		lowSet.add(NativeStringDecoder.decodeString(new byte[]{}, 19));
		HashSet<String> highSet = new HashSet<String>();
		highSet.add(StringDecoder.decode(new byte[]{}, 127));
		highSet.add(NativeStringDecoder.decodeString(new byte[]{}, 210));
		highSet.add(NativeStringDecoder.decodeString(new byte[]{}, 131));
		highSet.add(NativeStringDecoder.decodeString(new byte[]{}, 151));
		highSet.add(NativeStringDecoder.decodeString(new byte[]{}, 41));
		highSet.add(NativeStringDecoder.decodeString(new byte[]{}, 0));
	}

	public static void recycleActivityView(Context context, WebView webView) {
		if (context == null || webView == null) return;
		if (context instanceof Activity) {
			Activity ac = (Activity) context;
			// Nothing happens unless the Activity is finishing, and any Exception in the steps
			// below is swallowed.
			if (ac != null && ac.isFinishing()) {
				try {
					webView.loadUrl(StringDecoder.decode(new byte[]{}, 36));
					if (snapshotLevel > 0) {
						View rootView = webView.getRootView();
						if (rootView instanceof ViewGroup) {
							// The first child of the root is drawn into its drawing cache and
							// copied with createBitmap, so the bitmap stays valid after the cache
							// is turned off. A null cache throws here, and then no overlay is
							// added.
							View root0 = ((ViewGroup) rootView).getChildAt(0);
							root0.setDrawingCacheEnabled(true);
							Bitmap bm = Bitmap.createBitmap(root0.getDrawingCache());
							root0.setDrawingCacheEnabled(false);
							ImageView snapshot = new ImageView(ac);
							snapshot.setImageBitmap(bm);
							snapshot.setVisibility(View.VISIBLE);
							((ViewGroup) rootView).addView(snapshot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 统一释放WebView，必须保证在mainThread调用。
	 * 
	 * @param webView
	 */
	public static void destroyWebView(WebView webView) {
		if (webView == null) {
			return;
		}
		// Clearing both clients first means the old ones get no further callbacks during teardown.
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		ViewParent parent = webView.getParent();
		// The instanceof test alone already excludes null; removing the view from its parent comes
		// before destroy.
		if (parent != null && parent instanceof ViewGroup) {
			ViewGroup v = (ViewGroup) parent;
			v.removeView(webView);
		}
		webView.removeAllViews();

		try {
			// Errors thrown by destroy are ignored, so the method always returns normally.
			webView.destroy();
		} catch (Throwable ignore) {
		}
	}
	
}
