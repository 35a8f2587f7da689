// Stand-in for Tencent X5's WebViewClient (com.tencent.smtt.sdk): the callbacks of the stand-in
// WebView's page loads, handed on from the system WebView it wraps.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
