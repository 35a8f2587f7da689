// Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt.sdk): progress and title of the
// stand-in WebView's pages, handed on from the system WebView it wraps.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
