/*
 * Checks PercentileTracker's weighted median. With no samples it answers -1. A computed value
 * stays cached until reset, and the pick is the first sample in value order whose running weight
 * reaches half of the total weight. The numbers below treat Sample's second argument as the
 * weight.
 */
package app.stats.percentile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PercentileTrackerTest {

    @Test
    public void weightedMedianIsCachedUntilReset() {
        PercentileTracker tracker = new PercentileTracker();
        // A one-element array, so the listener lambda can increment it.
        int[] resets = {0};
        tracker.listeners.add(() -> resets[0]++);
        assertEquals(-1.0, tracker.getPercentile(), 0.0);

        tracker.samples.add(new Sample(30, 1, 0, 10));
        assertEquals(30.0, tracker.getPercentile(), 0.0);
        tracker.samples.add(new Sample(10, 1, 1, 10));
        tracker.samples.add(new Sample(50, 1, 2, 10));
        tracker.samples.add(new Sample(40, 2, 3, 10));
        // Still 30: the value computed from the single sample is returned from the cache, although
        // three samples were added.
        assertEquals(30.0, tracker.getPercentile(), 0.0);

        tracker.reset();
        // Sorted values 10, 30, 40, 50 with weights 1, 1, 2, 1 give a total of 5 and a half of
        // 2.5. The running weights 1, 2, 4 first pass 2.5 at 40.
        assertEquals(40.0, tracker.getPercentile(), 0.0);
        // reset told the listener exactly once.
        assertEquals(1, resets[0]);

        // the sample that brings the running weight to exactly half is the median
        PercentileTracker even = new PercentileTracker();
        even.samples.add(new Sample(20, 1, 0, 10));
        even.samples.add(new Sample(10, 1, 1, 10));
        // Sorted 10 then 20 with a total weight of 2. The running weight 1 already equals half, so
        // 10 is picked.
        assertEquals(10.0, even.getPercentile(), 0.0);
    }

    @Test
    public void negativeSamplesAreRefused() {
        try {
            // A negative value (-1) makes the constructor throw, so fail() is never reached.
            new Sample(-1, 1, 0, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
