/*
 * Prepares a WebView for use in one call, applySettings. It first adds a decoded suffix to the
 * current user agent. Then it removes three JavaScript interfaces by decoded name and sets options
 * for JavaScript, media, zoom, viewport, DOM storage, file access, password saving and layer type.
 * The flags supportZoom and hardwareAccelerated are read only during applySettings, so set them
 * before calling it. Everything after the user agent step runs only while the Context behind
 * contextRef is still reachable.
 */
package app.web.clients;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.ref.WeakReference;

import app.bitmap.util.ConsumeLongClickListener;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.core.codec.strings.decode.StringDecoder;
import app.core.text.builder.factory.TextBuilders;

@SuppressWarnings("deprecation,unchecked")
public class WebViewSettings {

    /**
     * Held weakly so these settings never keep a Context alive; once it is collected,
     * applySettings changes only the user agent.
     */
    public WeakReference<Context> contextRef;

    public WebViewSettings(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public boolean supportZoom = true;
    public boolean hardwareAccelerated = true;

    @SuppressLint("SetJavaScriptEnabled")
    public void applySettings(WebView webView) {

        if (webView != null && webView.getSettings() != null) {
            final WebSettings settings = webView.getSettings();
            String useragent = settings.getUserAgentString();

            // Normalising null to an empty string means the builder always gets a non-null start,
            // so the suffix alone becomes the agent.
            if (TextUtils.isEmpty(useragent)) {
                useragent = "";
            }
            // append a suffix to the existing user agent
            StringBuilder sb = TextBuilders.newBuilder(useragent);
            sb.append(StringDecoder.decode(new byte[]{}, 58));
            settings.setUserAgentString(sb.toString());

        }
        if (webView != null && contextRef.get() != null) {
            try {
                // All three removals share one try, so if one throws, the ones after it are
                // skipped and only the error is logged.
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 188));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 132));
                webView.removeJavascriptInterface(NativeStringDecoder.decodeString(new byte[]{}, 115));
            } catch (Throwable e) {
                LogUtils.logErrorDefault(e.toString());
            }

            WebSettings webSettings = webView.getSettings();
            try {
                // If getSettings returned null, this call throws inside the try and is logged, and
                // the null check below then ends the method.
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Throwable e) {
                LogUtils.logErrorDefault(e.toString());
            }
            if (webSettings == null) {
                return;
            }
            try {
                // Compatibility mode lets a secure page load some insecure content; any failure
                // here is ignored without logging.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            } catch (Throwable e) {
            }

            try {
                webSettings.setJavaScriptEnabled(true);
            } catch (Throwable e) {
            }

            try {
                // Turning zoom off leaves the built-in zoom controls at whatever value they
                // already had.
                if (this.supportZoom) {
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
                } else {
                    webSettings.setSupportZoom(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Together with the wide viewport below, the page is laid out at its viewport width
            // and zoomed out to fit the screen.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);

            // 开启 DOM storage API 功能
            webSettings.setDomStorageEnabled(true);
            webSettings.setBlockNetworkImage(false);

            // File access stays off, and so does access from file URLs below; exceptions from
            // those two setters are dropped.
            webSettings.setAllowFileAccess(false);
            try {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            } catch (Throwable e) {
            }

            try {
                webSettings.setSavePassword(false);
            } catch (Throwable e) {
            }

            //hardware acc
            try {
                // LAYER_TYPE_NONE uses the view's default drawing, while LAYER_TYPE_HARDWARE gives
                // the WebView its own GPU-backed layer.
                if (!hardwareAccelerated) {
                    webView.setLayerType(View.LAYER_TYPE_NONE, null);
                } else {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                float density = webView.getResources().getDisplayMetrics().density;
                // Each setOnLongClickListener call replaces any earlier listener, so long presses
                // go to ConsumeLongClickListener.
                webView.setLongClickable(true);
                webView.setOnLongClickListener(new ConsumeLongClickListener());
                webView.setLongClickable(true);
                webView.setOnLongClickListener(new ConsumeLongClickListener());
            } catch (Throwable e) {
            }

        }
    }

}
