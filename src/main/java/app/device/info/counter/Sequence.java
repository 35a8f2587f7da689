package app.device.info.counter;

/**
 * The analytics start mark: app.net.ConfigStore.recordStartTime() stores the wall-clock time the
 * analytics session (re)started in {@link #counter}.
 */
public class Sequence {
    private static Sequence instance;

    public long counter;

    private Sequence() {
    }

    public static synchronized Sequence getInstance() {
        if (instance == null) instance = new Sequence();
        return instance;
    }
}
