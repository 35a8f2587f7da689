// Stand-in for the tracker SDK's (SolarEngine) page tracker, which the project does not hold: it
// counts the page changes the session tracker reports.
package app.tracking.sdk.core.page;

import java.util.concurrent.atomic.AtomicInteger;

public class PageTracker {

    public static final class Holder {
        public static final PageTracker INSTANCE = new PageTracker();
    }

    public final AtomicInteger pageCount = new AtomicInteger();

    public void updatePage() {
        pageCount.incrementAndGet();
    }
}
