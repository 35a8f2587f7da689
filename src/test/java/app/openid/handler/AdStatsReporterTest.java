/*
 * Calls AdStatsReporter.getOAID where no OpenID provider is installed and checks that it returns
 * null well under a second and bumps two static counters by one each; it also checks the
 * comma-joined form encodeCounts produces.
 */
package app.openid.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdStatsReporterTest {

    @Test
    public void oaidQueryRunsOnTheWorkerAndCountsTheEmptyAnswer() {
        AdStatsReporter client = AdStatsReporter.getInstance(RuntimeEnvironment.getApplication());
        // The counters are static, so their current values are saved and each is expected to grow
        // by one, rather than checked as absolute numbers.
        int queries = AdStatsReporter.primaryFirst;
        int empty = AdStatsReporter.primaryThird;

        // no OpenID provider is installed: the worker answers null and wakes the caller
        long start = System.nanoTime();
        assertNull(client.getOAID());
        assertTrue(System.nanoTime() - start < 1000_000_000L); // woken by the worker, not by the 2 s limit
        assertEquals(queries + 1, AdStatsReporter.primaryFirst);
        assertEquals(empty + 1, AdStatsReporter.primaryThird);
        // encodeCounts joins its four numbers with commas in the given order.
        assertEquals("1,0,1,0", AdStatsReporter.encodeCounts(client, 1, 0, 1, 0));
    }
}
