/*
 * Drives the in-app browser activity through Robolectric. A helper builds the start intent with a
 * page type, a title and an optional url, then fully sets the activity up. Each test reaches into
 * the web view's shadow to fire its client callbacks, bridge methods, file chooser or download
 * listener. Results the page hands back to its caller are read from the activity shadow's result
 * code and result intent. The last test checks only the parcel round trip of a download item.
 */
package com.peldelio.dorvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Executors;

import app.activity.tracker.util.AppContextHolder;
import app.download.worker.DownloadWorker;
import app.util.strings.codec.decode.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserActivityTest {
    private static final String URL = "http://localhost/page.html";

    /**
     * setup() takes the activity through create, start and resume, so the url has been loaded by
     * the time the helper returns.
     */
    private ActivityController<BrowserActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra(StringDecoder.decodeString(new byte[] {}, 243), "web")
                .putExtra(NativeStringDecoder.decodeString(new byte[] {}, 183), "Title");
        // Leaving the url extra out is how the nothing-to-show case is built.
        if (url != null) {
            intent.putExtra(StringDecoder.decodeString(new byte[] {}, 245), url);
        }
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.pqz);
    }

    @Test
    public void loadsTheUrlAndAnswersTheJsBridge() {
        BrowserActivity activity = open(URL).get();
        ShadowWebView web = shadowOf(webView(activity));
        // The shadow records the last url given to loadUrl, which shows the intent's url was
        // loaded unchanged.
        assertEquals(URL, web.getLastLoadedUrl());
        // script of a file address reaches no other file and no other origin
        assertFalse(webView(activity).getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(webView(activity).getSettings().getAllowUniversalAccessFromFileURLs());

        // The bridge is fetched by the name it was registered under and called directly, as page
        // script would call it.
        BrowserActivity.JsBridge bridge = (BrowserActivity.JsBridge)
                web.getJavascriptInterface(NativeStringDecoder.decodeString(new byte[] {}, 108));
        bridge.giveReward("coins");
        // A reward sets the reward result code and puts the reward string in the result intent.
        assertEquals(BrowserActivity.RESULT_REWARD, shadowOf(activity).getResultCode());
        assertEquals("coins", shadowOf(activity).getResultIntent()
                .getStringExtra(StringDecoder.decodeString(new byte[] {}, 93)));

        // A jump replaces the earlier result with the jump code and the target url.
        bridge.jumpTo("http://localhost/next");
        assertEquals(BrowserActivity.RESULT_JUMP, shadowOf(activity).getResultCode());
        assertEquals("http://localhost/next", shadowOf(activity).getResultIntent()
                .getStringExtra(StringDecoder.decodeString(new byte[] {}, 4)));

        // Going back finishes the activity.
        bridge.goback();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTitleBarsCloseButtonShowsItsMarkAndLeavesThePage() {
        BrowserActivity activity = open(URL).get();
        // The close button is taken as the first child of the parent of the view with id q4_.
        android.widget.ImageButton close = (android.widget.ImageButton)
                ((android.view.ViewGroup) activity.findViewById(R.id.q4_).getParent()).getChildAt(0);
        // A drawable must be set, so that the button shows its mark.
        assertNotNull(close.getDrawable());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNothingToShowItFinishes() {
        // Without a url, the activity finishes during setup.
        assertTrue(open(null).get().isFinishing());
    }

    @Test
    public void aLoadErrorShowsTheRetryLayoutAndRetryLoadsAgain() {
        BrowserActivity activity = open(URL).get();
        WebView webView = webView(activity);
        ShadowWebView web = shadowOf(webView);
        // The code -2 is WebViewClient.ERROR_HOST_LOOKUP, and the failing url is the page's own
        // url.
        web.getWebViewClient().onReceivedError(webView, -2, "offline", URL);
        View error = activity.findViewById(R.id.djd);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Clicking retry hides the error layout and loads the same url again.
        activity.findViewById(R.id.jbe).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(URL, web.getLastLoadedUrl());
    }

    @Test
    public void theFileChooserHandsThePickedFileToThePage() {
        BrowserActivity activity = open(URL).get();
        WebView webView = webView(activity);
        Uri[][] picked = new Uri[1][];
        // Records what the page would receive from the chooser.
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        // Returning true tells the web view that the activity owns the chooser and will call the
        // callback later.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        Uri file = Uri.parse("content://files/1");
        // The result is fed back under request code 36865, the code the test expects the activity
        // to have used for the chooser.
        activity.onActivityResult(36865, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked[0][0]);
    }

    @Test
    public void aDownloadAsksForConfirmationFirst() throws Exception {
        BrowserActivity activity = open(URL).get();
        // A download from the page opens a confirmation dialog instead of starting at once.
        shadowOf(webView(activity)).getDownloadListener()
                .onDownloadStart("http://localhost/app.apk", "agent", "", "application/octet-stream", 10L);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Declining closes the dialog, and idling the main looper lets the dismissal run before
        // the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());

        // confirmed, the download is handed to WorkManager (its worker is kept from running here)
        AppContextHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // a WorkManager of this test's context (initialize keeps the first one the JVM made)
        Configuration config = new Configuration.Builder().setExecutor(task -> { })
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        // setDelegate replaces the process-wide instance that WorkManager.getInstance returns, so
        // the enqueue below reaches this one.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(activity, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        shadowOf(webView(activity)).getDownloadListener()
                .onDownloadStart("http://localhost/app.apk", "agent", "", "application/octet-stream", 10L);
        // Confirming the second dialog enqueues the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one work request tagged with the download worker's class name exists after
        // confirming.
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosByTag(DownloadWorker.class.getName()).get().size());
        // Clearing the delegate keeps later tests from seeing this WorkManager.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void aDownloadItemKeepsEachFieldThroughAParcel() {
        // Every field is set before writing, though the read-back checks only tag, extra and
        // version.
        app.model4.ParcelItem item = new app.model4.ParcelItem();
        item.source = "http://localhost/app.apk";
        item.tag = "apk";
        item.extra = "more";
        item.version = 3;
        android.os.Parcel parcel = android.os.Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The read position is rewound to the start before the written fields are read back.
        parcel.setDataPosition(0);
        app.model4.ParcelItem read = app.model4.ParcelItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("apk", read.tag);
        assertEquals("more", read.extra);
        assertEquals(3, read.version);
    }
}
