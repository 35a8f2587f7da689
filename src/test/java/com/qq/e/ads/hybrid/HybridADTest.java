/*
 * Checks the hybrid ad's life cycle against SDK state. A hybrid ad created before the SDK is
 * initialised reports one error. After init and start, it builds without error, and loading a url
 * fires the load-finished callback once. drain waits on the SDK executor and then idles the main
 * looper before each check. The test ends by opening the app download list page and checking the
 * service it starts.
 */
package com.qq.e.ads.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qq.e.comm.DownloadService;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HybridADTest {

    /**
     * Waits up to five seconds for an empty task on the SDK executor, then idles the main looper
     * so anything posted there runs.
     */
    private static void drain() throws Exception {
        SdkManager.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hybridAdFailsBeforeSdkInitAndLoadsAfterStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // INTERNET is a normal permission the manifest asks for: Android grants it at install.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        final List<AdError> errors = new ArrayList<>();
        final int[] loaded = {0};
        final boolean[] started = {false};
        HybridADListener listener = new HybridADListener() {
            @Override
            public void onError(AdError error) {
                errors.add(error);
            }

            @Override
            public void onLoadFinished() {
                loaded[0]++;
            }
        };

        // Initialisation is per process, so the not-initialised case can be checked only when no
        // earlier test has started the SDK.
        if (!SdkManager.getInstance().isInitialized()) {
            // The constructor alone reports the error to the listener, with no load call needed.
            new HybridAD(app, new HybridADSetting(), listener);
            assertEquals(1, errors.size());
            errors.clear();
        }

        // start completes asynchronously, which is why drain runs before started is checked.
        GDTAdSdk.initWithoutStart(app, "1101152570");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                started[0] = true;
            }

            @Override
            public void onStartFailed(Exception e) {
            }
        });
        drain();
        assertTrue(started[0]);
        assertTrue(SdkManager.getInstance().poFactoryLoaded);

        HybridAD ad = new HybridAD(app, new HybridADSetting(), listener);
        drain();
        // The failure message carries the first error's code if an error arrived.
        assertTrue(errors.isEmpty() ? "" : "error " + errors.get(0).getErrorCode(), errors.isEmpty());
        assertTrue(ad.isFinished());
        // onLoadFinished fires within loadUrl itself, since the count is checked with no drain in
        // between.
        ad.loadUrl("https://localhost/ad");
        assertEquals(1, loaded[0]);
        assertTrue(errors.isEmpty());

        DownloadService.enterAPPDownloadListPage(app);
        Intent started2 = shadowOf(app).getNextStartedService();
        assertNotNull(started2);
        // Only the first extra key is read, and its value must be the app's package name.
        assertEquals(app.getPackageName(), started2.getStringExtra(started2.getExtras().keySet().iterator().next()));
    }
}
