/*
 * Runs each item of an EventQueue through process once for each of six keys, in order. A failure
 * in one call is printed and the loop goes on with the next key. Anything thrown outside those
 * calls ends the run without a trace.
 */
package app.log.upload;

public class BatchWorker implements Runnable {
    public final EventQueue queue;

    @Override
    public void run() {
        try {
            for (int i = 0; i < queue.items.size(); i++) {
                String[] keys = {};
                for (int k = 0; k < 6; k++) {
                    String key = keys[k];
                    try {
                        EventQueue queue = this.queue;
                        queue.process(queue.items.get(i), key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    public BatchWorker(EventQueue queue) {
        this.queue = queue;
    }
}
