/*
 * A Runnable that, when run, passes its stored event list and count to the owning EventReporter's
 * uploadRecords.
 */
package app.attribution;

import java.util.List;

public class FlushTask implements Runnable {
    public final EventReporter owner;
    public final List events;
    public final int count;

    public FlushTask(EventReporter owner, List events, int count) {
        this.owner = owner;
        this.events = events;
        this.count = count;
    }

    @Override
    public void run() {
        owner.uploadRecords(events, count);
    }
}
