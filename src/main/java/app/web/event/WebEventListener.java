package app.web.event;

/**
 * Page events of a web view, told by {@link EventWebViewClient} and {@link EventWebChromeClient}.
 */
public abstract class WebEventListener {

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onReceivedError(String url, int errorCode, String description) {
    }

    public void onProgressChanged(int progress) {
    }
}
