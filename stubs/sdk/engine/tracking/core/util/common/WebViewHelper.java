// Stand-in for the tracker SDK's (SolarEngine) web-view helper, which the project does not hold:
// runs script in the given web view on its thread.
package sdk.engine.tracking.core.util.common;

import android.webkit.WebView;

public class WebViewHelper {

    public static void webviewEvaluateJs(WebView webView, String script) {
        if (webView != null && script != null) {
            webView.post(() -> webView.evaluateJavascript(script, null));
        }
    }
}
