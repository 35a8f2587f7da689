package app.log.upload;

// Retry delays of the engine's tasks after a failure, used in order and then cycled.
public final class RetryIntervals {
    // settings sync: a minute, then five, then fifteen
    public static final long[] CONFIG_INTERVALS = new long[]{60000L, 300000L, 900000L};

    private RetryIntervals() {
    }
}
