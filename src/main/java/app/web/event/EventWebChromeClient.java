package app.web.event;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's load progress on to a {@link WebEventListener}.
 */
public class EventWebChromeClient extends WebChromeClient {

    public final WebEventListener listener;

    public EventWebChromeClient(WebEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }
}
