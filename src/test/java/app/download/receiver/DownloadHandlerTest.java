/*
 * Checks DownloadHandler.onDownloadStart. A null or empty address, or a length of 0, returns
 * before the router is touched. A valid download is passed to prefetch on the PageService that the
 * router resolves at the test path.
 */
package app.download.receiver;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.TestRoutes;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.rxjava3.core.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadHandlerTest {

    /**
     * Records each prefetched address in a static list. requestPage is not reached in these tests.
     */
    public static class Pages implements PageService {
        /**
         * Not cleared between tests; only the second test adds to it, so the list is expected to
         * hold exactly one address.
         */
        static final List<String> fetched = new ArrayList<>();
        @Override public Single<PageResult> requestPage(String url) { return null; }
        @Override public void prefetch(String url) { fetched.add(url); }
        @Override public void init(Context context) { }
    }

    @Test
    public void aDownloadWithoutAddressOrLengthIsDroppedBeforeTheRouterIsAsked() {
        // the router is not set up: asking it would fail
        DownloadHandler handler = new DownloadHandler();
        // Null address, empty address, then zero length. The test passes if none of these calls
        // throws.
        handler.onDownloadStart(null, "agent", "", "application/zip", 10L);
        handler.onDownloadStart("", "agent", "", "application/zip", 10L);
        handler.onDownloadStart("http://localhost/a.zip", "agent", "", "application/zip", 0L);
    }

    @Test
    public void aDownloadGoesToThePageServiceTheRouterFinds() {
        ARouter.init(RuntimeEnvironment.getApplication());
        TestRoutes.pathReplacer();
        // Pages becomes the provider at the test path, so the handler's router lookup yields it.
        TestRoutes.provider("/test/NativeStringDecoder_220", Pages.class);
        try {
            new DownloadHandler().onDownloadStart("http://localhost/a.zip", "agent", "", "application/zip", 10L);
        } finally {
            // Cleared in finally so the route cannot leak into other tests, even if the call
            // throws.
            TestRoutes.clear();
        }
        // Checked after the call returns: prefetch has run by the time onDownloadStart returns.
        assertEquals(List.of("http://localhost/a.zip"), Pages.fetched);
    }
}
