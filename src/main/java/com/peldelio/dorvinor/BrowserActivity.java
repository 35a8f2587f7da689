/*
 * Hosts a WebView screen that shows either HTML text read from an asset list or a page loaded from
 * a URL in the launching intent, and reports outcomes back to the caller through activity results.
 * onCreate configures the view's settings and picks the content. Only when it loads by URL does it
 * install the page client, chrome client, download listener and script bridge. The page client and
 * the retry button share pageState: an error sets it to 1 so the error panel reappears after the
 * replacement page finishes, and retry sets it back to 0 before reloading. The chrome client
 * stores the page's file-chooser callback in fileChooserCallback, which onActivityResult answers
 * and then clears.
 */
package com.peldelio.dorvinor;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import ad.sdk.core.AdManager;
import app.model4.ParcelItem;
import app.asset.loader.AssetLoader;
import app.asset.loader.LocaleStore;
import app.asset.loader.LogHelper;
import app.asset.loader.StringCodec;
import app.download.worker.WorkScheduler;
import app.util.strings.codec.decode.StringDecoder;
import app.util.text.format.StringAppender;

public class BrowserActivity extends Activity {
    /**
     * Request code for the chooser started in openFileChooser; onActivityResult checks it so an OK
     * result reaches the page callback only for this request.
     */
    private static final int REQUEST_FILE_CHOOSER = 36865;
    public static final String STATIC_TEXT = NativeStringDecoder.decodeString(new byte[] {}, 35);
    /**
     * Result codes seen by the caller: RESULT_REWARD from the reward button and giveReward,
     * RESULT_JUMP from jumpTo.
     */
    public static final int RESULT_REWARD = 2;
    public static final int RESULT_JUMP = 3;
    private WebView webView;
    /**
     * Looked up in onCreate; every use checks for null because findViewById returns null when the
     * id is not in the inflated layout.
     */
    public View loadingView = null;
    private TextView retryView;
    private RelativeLayout errorLayout;

    /**
     * Set by onShowFileChooser and answered once in onActivityResult, with null on cancel, then
     * reset to null so the same callback is never answered twice.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Last load progress reported by the chrome client, from 0 to 100.
     */
    private int progress;
    /**
     * 0 for a normal load, 1 after the legacy error callback; onPageFinished uses 1 to keep the
     * error panel shown.
     */
    private int pageState = 0;
    /**
     * When onCreate leaves this non-empty, it is loaded instead of the URL and no web clients or
     * script bridge are installed.
     */
    public String htmlContent = "";

    /**
     * Wraps a content-picking intent, with a category and MIME type, in a system chooser and
     * starts it for a result so the pick comes back to onActivityResult under
     * REQUEST_FILE_CHOOSER.
     */
    private void openFileChooser() {
        final Intent intent = new Intent(NativeStringDecoder.decodeString(new byte[] {}, 8));
        intent.addCategory(StringDecoder.decodeString(new byte[] {}, 38));
        intent.setType(StringDecoder.decodeString(new byte[] {}, 58));
        startActivityForResult(Intent.createChooser(intent, NativeStringDecoder.decodeString(new byte[] {}, 95)), REQUEST_FILE_CHOOSER);
    }

    /**
     * Returns RESULT_REWARD with no data extra and closes at once, unlike giveReward, which
     * attaches the message but leaves the screen open.
     */
    public void onFreegetButtonClick(View v) {
        setResult(RESULT_REWARD);
        finish();
    }

    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        StringBuilder builder = new StringBuilder();
        StringAppender.appendInt(new byte[] {}, 103, builder, requestCode);
        String message = StringAppender.build(new byte[] {}, 43, builder);
        LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 177), message);

        // A cancel answers the callback whatever the request code, then falls through to the reset
        // below.
        if (resultCode == RESULT_CANCELED) {
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
        } else if (resultCode == RESULT_OK) {
            // An OK for another request, or with no pending callback, returns without touching the
            // stored callback.
            if (requestCode != REQUEST_FILE_CHOOSER || fileChooserCallback == null) {
                return;
            }

            final Uri result;
            if (data == null) {
                result = null;
            } else {
                result = data.getData();
            }

            // Example: a pick that returns Uri x gives the page new Uri[]{x}; an OK with no data
            // intent gives new Uri[]{null}.
            fileChooserCallback.onReceiveValue(new Uri[] { result });
        } else {
            return;
        }

        // Reached only after the callback was answered, so the next onShowFileChooser starts from
        // a clean slate.
        fileChooserCallback = null;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPackageName();

        setContentView(R.layout.q7a);

        loadingView = findViewById(R.id.qle);
        errorLayout = (RelativeLayout) findViewById(R.id.djd);
        retryView = (TextView) findViewById(R.id.jbe);
        // The error panel starts hidden; the page client and the retry button toggle it later.
        errorLayout.setVisibility(View.GONE);

        TextView credits = (TextView) findViewById(R.id.j1j);
        if (credits != null) {
            String language = getResources().getConfiguration().locale.getLanguage();
            // The credits text keeps its layout value only when the device language matches one
            // decoded code; any other language gets the replacement text.
            if (!language.equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] {}, 31))) {
                credits.setText(StringDecoder.decodeString(new byte[] {}, 122));
            }
        }

        webView = (WebView) findViewById(R.id.pqz);
        webView.setBackgroundColor(Color.WHITE);
        WebSettings settings = webView.getSettings();
        // Script and DOM storage are on for pages; file access is allowed, but file-scheme pages
        // may not read other files or other origins from script.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);

        int sdkVersion = Build.VERSION.SDK_INT;
        // Mixed-content mode is set on every version; safe browsing is switched on only from API
        // 26, where that setter exists.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        if (sdkVersion >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }

        Intent intent = getIntent();
        String url = intent.getStringExtra(StringDecoder.decodeString(new byte[] {}, 245));
        String mode = intent.getStringExtra(StringDecoder.decodeString(new byte[] {}, 243));
        String title = intent.getStringExtra(NativeStringDecoder.decodeString(new byte[] {}, 183));
        // The mode extra must be present, since equals is called on it without a null check; one
        // value locks the screen to portrait.
        if (mode.equals(NativeStringDecoder.decodeString(new byte[] {}, 176))) {
            // A failure in the orientation request is swallowed and the screen keeps its current
            // orientation.
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
            }
        }

        // Built-in zoom is enabled only for two title values; with display controls already off,
        // that gives pinch zoom without on-screen buttons.
        if (!TextUtils.isEmpty(title) &&
                (title.equals(NativeStringDecoder.decodeString(new byte[] {}, 18))
                || title.equals(NativeStringDecoder.decodeString(new byte[] {}, 92)))) {
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }

        int orientation = getResources().getConfiguration().orientation;
        // Text zoom is only adjusted in portrait, and only for one title value; landscape and
        // undefined leave the default zoom.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (!TextUtils.isEmpty(title) &&
                    title.equals(StringDecoder.decodeString(new byte[] {}, 121))) {
                    // Scale text by screen width relative to 860px, capped at 1.0
                    final float displayWidth = getResources().getDisplayMetrics().widthPixels;
                    final float density = displayWidth / 860.0f;
                    BigDecimal bigDecimal = new BigDecimal(density);
                    // Example: a 720 px wide screen gives 720 / 860 = 0.837, rounded half-up to
                    // 0.84, so textZoom = (int) (0.84 * 230) = 193; at 1080 px the 1.26 ratio is
                    // capped to 1.0, giving 230.
                    double finalDensity = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    finalDensity = Math.min(finalDensity, 1.0);
                    int textZoom = (int) (finalDensity * 230.0);
                    settings.setTextZoom(textZoom);
                }
                break;
            case Configuration.ORIENTATION_UNDEFINED:
                break;
        }

        htmlContent = "";
        String tip = "";
        try {
            // Two mode values each select an asset name; any other mode leaves tip empty and skips
            // asset loading.
            if (TextUtils.equals(StringDecoder.decodeString(new byte[] {}, 251), mode)) {
                tip = StringDecoder.decodeString(new byte[] {}, 56);
            } else if (TextUtils.equals(NativeStringDecoder.decodeString(new byte[] {}, 158), mode)) {
                tip = StringDecoder.decodeString(new byte[] {}, 247);
            }
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[] {}, 112), NativeStringDecoder.decodeString(new byte[] {}, 91) + tip);

            if (!TextUtils.isEmpty(tip)) {
                // The name is translated through LocaleStore, then used to read asset entries with
                // the ad manager's context; only the first entry is used.
                tip = LocaleStore.getInstance(this).translate(tip);
                LogHelper.logDebug(StringDecoder.decodeString(new byte[] {}, 80), StringDecoder.decodeString(new byte[] {}, 124) + tip);
                List<String> entries = AssetLoader.loadAssetEntries(AdManager.sharedInstance().getContext(), "", tip);
                if (entries != null) {
                    if (entries.size() > 0) {
                        htmlContent = entries.get(0);
                        // Unless the loader reports state 3, the first entry is decoded twice
                        // through StringCodec; in state 3 it is used as read.
                        if (AssetLoader.getLoadState() != 3) {
                            htmlContent = StringCodec.decodeString(StringCodec.decodeString(entries.get(0)));
                        }
                    }
                }
            }
        } catch (Throwable tr) {
            // Any failure leaves htmlContent as it stood: empty, or the raw first entry if the
            // failure came after it was assigned.
            tr.printStackTrace();
        }

        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[] {}, 212), StringDecoder.decodeString(new byte[] {}, 201) + htmlContent.length());
        // Three outcomes: asset HTML is shown with the spinner hidden at once, since no page
        // client will hide it; otherwise the URL is loaded; with neither, a toast is shown and the
        // screen closes.
        if (!TextUtils.isEmpty(htmlContent)) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            // Loaded with an empty base URL, decoded MIME type and encoding, and no history URL.
            webView.loadDataWithBaseURL("", htmlContent, StringDecoder.decodeString(new byte[] {}, 225), StringDecoder.decodeString(new byte[] {}, 94), null);
        } else if (url != null) {
            webView.loadUrl(url);
        } else {
            final String currentLocale = getResources().getConfiguration().locale.getLanguage();
            // Duration 0 is Toast.LENGTH_SHORT; the message is picked by device language.
            Toast.makeText(this, currentLocale.equalsIgnoreCase(StringDecoder.decodeString(new byte[] {}, 97)) ?
                    StringDecoder.decodeString(new byte[] {}, 126) : NativeStringDecoder.decodeString(new byte[] {}, 241), 0).show();
            // finish() does not return from onCreate, so the remaining setup below still runs.
            finish();
        }

        LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[] {}, 4), StringAppender.appendText(new byte[] {}, 244,
                new StringBuilder(), url));

        // Retry fades the button in over 300 ms, hides the error panel and, when a URL was given,
        // shows the spinner and reloads it.
        retryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0.0F, 1.0F).setDuration(300L).start();

                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        // Resetting to 0 first keeps onPageFinished from reshowing the error panel
                        // after a successful reload.
                        setPageState(BrowserActivity.this, 0);
                        webView.loadUrl(url);
                    }
                }
            }
        });

        // Clients are installed only for URL loads, so asset HTML runs with the default clients
        // and no script bridge.
        if (TextUtils.isEmpty(htmlContent)) {
            webView.setWebViewClient(new BrowserWebViewClient());
            webView.setWebChromeClient(new BrowserChromeClient());
            webView.setDownloadListener(new DownloadHandler());
            // Exposes JsBridge's annotated methods to page script under a decoded object name.
            webView.addJavascriptInterface(new JsBridge(), NativeStringDecoder.decodeString(new byte[] {}, 108));
        }

        // The intent title takes priority; onReceivedTitle overwrites the view only when its extra
        // is empty.
        if (title != null) {
            TextView titleView = (TextView) findViewById(R.id.q4_);
            titleView.setText(title);
        }

        // When the reward button exists it is removed from its parent, and the WebView is laid out
        // to fill the space below view qi5 (-1 is MATCH_PARENT) with no margins.
        ImageButton freeGet = (ImageButton) findViewById(R.id.hp8);
        if (null != freeGet) {
            ViewGroup container = (ViewGroup) freeGet.getParent();
            if (container != null) {
                container.removeView(freeGet);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
            params.addRule(RelativeLayout.BELOW, R.id.qi5);
            params.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(params);
        }
    }

    public class BrowserWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 3), StringAppender.appendText(new byte[] {}, 188, new StringBuilder(), url));
            errorLayout.setVisibility(View.GONE);

            if (url.startsWith(NativeStringDecoder.decodeString(new byte[] {}, 231)) ||
                url.startsWith(StringDecoder.decodeString(new byte[] {}, 144))) {
                return false;
            }

            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(NativeStringDecoder.decodeString(new byte[] {}, 102), uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 77), StringDecoder.decodeString(new byte[] {}, 16));
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (getPageState(BrowserActivity.this) == 1 && (errorLayout != null)) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 232), StringDecoder.decodeString(new byte[] {}, 232));
            errorLayout.setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 12), StringAppender.appendText(new byte[] {}, 242, new StringBuilder(), description));
            LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 194), StringAppender.appendValue(new byte[] {}, 16, new StringBuilder(), failingUrl));

            setPageState(BrowserActivity.this, 1);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.loadUrl(NativeStringDecoder.decodeString(new byte[] {}, 245));
                StringBuilder builder = new StringBuilder();
                StringAppender.appendFragment(new byte[] {}, 202, builder, "");
                webView.loadUrl(builder.append(StringDecoder.decodeString(new byte[] {}, 217)).toString());
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (error != null) {
                String logErr = NativeStringDecoder.decodeString(new byte[] {}, 221) + error.getErrorCode() + StringDecoder.decodeString(new byte[] {}, 142) + error.getDescription();
                LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 104), logErr);
            }

            if (request != null) {
                String logReq = NativeStringDecoder.decodeString(new byte[] {}, 214) + request.getUrl();
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 128), logReq);
                String logMethod = StringDecoder.decodeString(new byte[] {}, 54) + request.getMethod();
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 161), logMethod);

                Map<String, String> requestHeaders = request.getRequestHeaders();
                Set<Entry<String, String>> entries = requestHeaders.entrySet();
                Iterator<Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> entry = iterator.next();
                    String logItem = NativeStringDecoder.decodeString(new byte[] {}, 209) + entry.getKey() + StringDecoder.decodeString(new byte[] {}, 118) + entry.getValue();
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 43), logItem);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            String log = NativeStringDecoder.decodeString(new byte[] {}, 56) + error.getPrimaryError();
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 188), log);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 53), StringDecoder.decodeString(new byte[] {}, 74));

            if (errorResponse != null) {
                LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 125), NativeStringDecoder.decodeString(new byte[] {}, 170) + errorResponse.getStatusCode());
                LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 114), StringDecoder.decodeString(new byte[] {}, 150) + errorResponse.getReasonPhrase());
            }

            if (request != null) {
                LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 101), StringDecoder.decodeString(new byte[] {}, 163) + request.getUrl());
            }

            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class BrowserChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 181), StringAppender.appendValue(new byte[] {}, 79, new StringBuilder(), message));

            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());

            String title = StringDecoder.decodeString(new byte[] {}, 251);
            String ok = NativeStringDecoder.decodeString(new byte[] {}, 222);
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decodeString(new byte[] {}, 28))) {
                title = StringDecoder.decodeString(new byte[] {}, 70);
                ok = StringDecoder.decodeString(new byte[] {}, 216);
            }

            dialog.setTitle(title).setMessage(message).setPositiveButton(ok, null);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    StringBuilder builder = new StringBuilder();
                    StringAppender.appendInt(new byte[] {}, 159, builder, keyCode);
                    String text = builder.append(StringDecoder.decodeString(new byte[] {}, 132)).append(event).toString();
                    LogHelper.logVerbose(NativeStringDecoder.decodeString(new byte[] {}, 48), text);
                    return true;
                }
            });

            dialog.setCancelable(false);
            dialog.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 163), StringAppender.appendCount(new byte[] {}, 183, new StringBuilder(), newProgress));
            BrowserActivity.this.progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 37), StringAppender.appendText(new byte[] {}, 198, new StringBuilder(), title));

            Intent intent = BrowserActivity.this.getIntent();
            String intentTitle = intent.getStringExtra(StringDecoder.decodeString(new byte[] {}, 12));
            TextView webTitle = (TextView) findViewById(R.id.q4_);

            if (intentTitle == null || intentTitle.length() == 0) {
                webTitle.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 87), NativeStringDecoder.decodeString(new byte[] {}, 153));
            fileChooserCallback = filePathCallback;
            BrowserActivity.this.openFileChooser();
            return true;
        }
    }

    /**
     * Only the annotated methods here can be called from page script; the WebView runs those calls
     * on a background thread, not the UI thread.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void goback() {
            BrowserActivity.this.onBackPressed();
        }

        @JavascriptInterface
        public void openWeb(final String url) {
            String action = StringDecoder.decodeString(new byte[] {}, 61);
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void giveReward(final String msg) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decodeString(new byte[] {}, 93), msg);
            BrowserActivity.this.setResult(RESULT_REWARD, intent);
        }

        @JavascriptInterface
        public void jumpTo(final String url) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decodeString(new byte[] {}, 4), url);
            BrowserActivity.this.setResult(RESULT_JUMP, intent);
        }

        /**
         * Lacks the annotation, so page script cannot reach it.
         */
        public void reserved(final String text) {
        }
    }

    /**
     * Asks for confirmation before each download and hands confirmed URLs to the work scheduler.
     */
    public class DownloadHandler implements DownloadListener {
        /**
         * Non-null while a confirmation dialog is open; both buttons reset it so the next download
         * shows a new dialog.
         */
        public Dialog confirmDialog;
        public String downloadUrl;

        private void showDownloadDialog(String url) {
            downloadUrl = url;
            // Example: URL A opens the dialog and URL B arrives before an answer; downloadUrl
            // becomes B with no second dialog, so OK downloads B.
            if (confirmDialog == null) {
                String title = NativeStringDecoder.decodeString(new byte[] {}, 80);
                String msg = NativeStringDecoder.decodeString(new byte[] {}, 230);
                String ok = StringDecoder.decodeString(new byte[] {}, 153);
                String cancel = NativeStringDecoder.decodeString(new byte[] {}, 210);

                String language = BrowserActivity.this.getResources().getConfiguration().locale.getLanguage();
                if (!language.equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] {}, 242))) {
                    title = NativeStringDecoder.decodeString(new byte[] {}, 135);
                    msg = NativeStringDecoder.decodeString(new byte[] {}, 63);
                    ok = NativeStringDecoder.decodeString(new byte[] {}, 135);
                    cancel = StringDecoder.decodeString(new byte[] {}, 105);
                }

                confirmDialog = new AlertDialog.Builder(BrowserActivity.this)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload(downloadUrl);
                            confirmDialog = null;
                        }
                    })
                    .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmDialog = null;
                        }

                    })
                    .show();

                // Applied after show(); tapping outside does not dismiss the dialog.
                confirmDialog.setCanceledOnTouchOutside(false);
            }
        }

        private void startDownload(String name) {
            // Fills a ParcelItem with fixed priority, flags, level and version, a
            // language-dependent description and the URL as source; only source and description
            // reach the scheduler below.
            final ParcelItem holder = new ParcelItem();
            holder.priority = 0;
            holder.flags = 0;
            holder.level = 1;
            String language = BrowserActivity.this.getResources().getConfiguration().locale.getLanguage();
            if (language.equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[] {}, 102))) {
                holder.description = StringDecoder.decodeString(new byte[] {}, 39);
            } else {
                holder.description = StringDecoder.decodeString(new byte[] {}, 18);
            }

            holder.source = name;
            holder.version = 0;

            WorkScheduler w = WorkScheduler.getInstance(BrowserActivity.this);
            WorkScheduler.TaskBuilder task = new WorkScheduler.TaskBuilder(holder.source);
            // The description becomes the task group and the label is a decoded prefix plus the
            // current time in milliseconds, so repeated downloads of one URL get different labels.
            task.setGroup(holder.description).setLabel(NativeStringDecoder.decodeString(new byte[] {}, 94) + System.currentTimeMillis());
            w.submit(task);

        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is used; user agent, disposition, MIME type and length are ignored.
            showDownloadDialog(url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static accessors for private fields; each setter returns the value it stored so the call can
     * sit inside an expression.
     */
    public static int getPageState(BrowserActivity js) {
        return js.pageState;
    }

    public static int setPageState(BrowserActivity js, int state) {
        js.pageState = state;
        return state;
    }

    public static int setProgress(BrowserActivity js, int progress) {
        js.progress = progress;
        return progress;
    }

    public static ValueCallback<Uri[]> setFileChooserCallback(BrowserActivity js, ValueCallback<Uri[]> callback) {
        js.fileChooserCallback = callback;
        return callback;
    }

    /**
     * Starts the same chooser as openFileChooser for the given activity.
     */
    public static void launchFileChooser(BrowserActivity js) {
        js.openFileChooser();
    }

    /**
     * Returns null until onCreate has assigned the view.
     */
    public static WebView getWebView(BrowserActivity js) {
        return js.webView;
    }

    /**
     * Returns null until onCreate has assigned the panel.
     */
    public static RelativeLayout getErrorLayout(BrowserActivity js) {
        return js.errorLayout;
    }
}
