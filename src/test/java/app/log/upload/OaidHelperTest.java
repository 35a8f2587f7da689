/*
 * Tests for reading the device's advertising id: OaidHelper, which answers listeners from a cached
 * record when no phone maker's service is present, and SignatureServiceSpec, which binds a maker's
 * service and reads the id over a Binder call. The helper's pending listeners and last id are
 * static, so tearDown clears them after each test. The first test seeds the cache through one
 * helper's preferences and reads them back through a second helper; the second installs a fake
 * package and binds a fake Binder through Robolectric.
 */
package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import com.bytedance.applog.AppLog;
import com.vg.nativecodec.NativeStringDecoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core.text.strings.decode.StringDecoder;
import app.tracking.callback.Poster;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OaidHelperTest {

    @After
    public void tearDown() {
        OaidHelper.pendingListeners.clear();
        OaidHelper.oaid = null;
    }

    @Test
    public void helperAnswersItsListenersWithTheCachedIdWhenNoMakerServiceReadsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OaidHelper seed = new OaidHelper(app);
        // The record's fields are given directly so that toJson() and toMap() can later be
        // compared with what the helper loads.
        ReportRecord cached = new ReportRecord("cached-oaid", "chain-1", false, 12L, 34L, 2, null);
        // The cache key comes from the decoder and is used as returned; the helper made next reads
        // the same preferences.
        seed.cache.prefs.edit().putString(NativeStringDecoder.decode(new byte[]{}, 201), cached.toJson().toString()).apply();

        // The semaphore counts answers, so a second permit would show that the listener fired
        // twice.
        final Semaphore heard = new Semaphore(0);
        final AtomicReference<String> text = new AtomicReference<>();
        AppLog.setOaidObserver(new Poster() {
            @Override
            public void post(Poster.Message2 message) {
                text.set(message.text);
                heard.release();
            }
        });
        OaidHelper helper = new OaidHelper(app);
        assertFalse(helper.isSupported); // no phone maker's id service on this machine
        helper.startFetch();
        // The second call must not start a second fetch; the 500 ms wait below checks that no
        // second answer arrives.
        helper.startFetch(); // starts once: one answer only
        assertTrue(heard.tryAcquire(5, TimeUnit.SECONDS));
        assertFalse(heard.tryAcquire(500, TimeUnit.MILLISECONDS));
        assertEquals("cached-oaid", text.get());
        // extraInfo is filled from the cached record's toMap().
        assertEquals(cached.toMap(), helper.extraInfo);
        // nothing read: the cache keeps the old record
        assertEquals(cached.toJson().toString(), helper.cache.load().toJson().toString());
    }

    @Test
    public void serviceReaderBindsTheMakersServiceAndReadsTheIdItAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignatureServiceSpec reader = new SignatureServiceSpec();
        // The reader reports no support until its package is installed below.
        assertFalse(reader.isSupported(app));

        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake service enforces the interface token the reader writes, so a call with
                // any other token would fail; the token comes from the decoder and is used as
                // returned.
                data.enforceInterface(StringDecoder.decodeString(new byte[]{}, 205));
                reply.writeNoException();
                // Only transaction code 1 gets the id string; any other code gets null, and
                // limited is expected to stay null.
                reply.writeString(code == 1 ? "service-oaid" : null);
                return true;
            }
        };
        Intent intent = reader.buildIntent(app);
        // Robolectric hands this Binder to any bindService call for the reader's own intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service);
        PackageInfo info = new PackageInfo();
        info.packageName = reader.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        SignatureServiceSpec installed = new SignatureServiceSpec();
        assertTrue(installed.isSupported(app));

        // the reader waits for the connection, which the main looper delivers
        final AtomicReference<IdProvider2.IdInfo> read = new AtomicReference<>();
        // fetchIdInfo blocks until the connection arrives, and Robolectric delivers it on the main
        // looper, so the call runs on a separate thread.
        Thread thread = new Thread(() -> read.set(installed.fetchIdInfo(app)));
        thread.start();
        long end = System.currentTimeMillis() + 5000;
        // The main looper is idled every 10 ms for at most 5 s, until the reader thread finishes.
        while (thread.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(10);
        }
        assertEquals("service-oaid", read.get().id);
        assertNull(read.get().limited);
    }
}
