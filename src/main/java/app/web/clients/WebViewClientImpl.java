package app.web.clients;

import android.webkit.WebViewClient;

/**
 * 自定义 WebViewClient
 */
public class WebViewClientImpl extends WebViewClient {

}
