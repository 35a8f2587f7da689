package app.web.event;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes the page's start, finish and load errors on to a {@link WebEventListener}.
 */
public class EventWebViewClient extends WebViewClient {

    public final WebEventListener listener;

    public EventWebViewClient(WebEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (listener != null && request != null && request.isForMainFrame()) {
            listener.onReceivedError(String.valueOf(request.getUrl()), error.getErrorCode(), String.valueOf(error.getDescription()));
        }
    }
}
