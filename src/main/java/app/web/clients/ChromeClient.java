package app.web.clients;

import android.webkit.WebChromeClient;

/**
 * 自定义 WebChromeClient
 */
public class ChromeClient extends WebChromeClient {

}
