package app.log.upload;

import com.vg.nativecodec.NativeStringDecoder;
import app.support.text.codec.core.StringDecoder;
import app.support.format.codec.StringAppender;
import analytics.event.payload.NetworkUtils;

import org.json.JSONException;

/**
 * Time scheduled task base class
 */

public abstract class RetryScheduler {
    public final EventDispatcher config;
    public long lastTime;
    public int failureCount;
    public volatile boolean forceNext;
    public boolean stopped;

    public RetryScheduler(final EventDispatcher config) {
        this.config = config;
    }

    public RetryScheduler(final EventDispatcher config, final long lastTime) {
        this.config = config;
        this.lastTime = lastTime;
    }

    /**
     * Whether it is enabled; when enabled, an unavailable network postpones the task
     *
     * @return whether it is enabled
     */
    public abstract boolean isEnabled();

    /**
     * Return an array of time intervals, which represent the delay after a failure.
     * Failure is a false return value of the {@link #collect()} method. On repeated failures
     * the intervals are used in order and then cycled.
     *
     * @return time interval array
     */
    public abstract long[] getDelays();

    /**
     * The time interval used after a successful {@link #collect()}.
     *
     * @return time interval
     */
    public abstract long getDefaultDelay();

    /**
     * Executes the task once the scheduled time has passed.
     * If this method returns false, the execution counts as a failure.
     *
     * @return whether the processing is successful
     * @throws JSONException JSON parsing Exception
     */
    public abstract boolean collect() throws JSONException;

    /**
     * Task name used in logs
     *
     * @return task name
     */
    public abstract String getName();

    /**
     * Calculate the next execution time:
     * 1. If enabled and the network is not available, return 5 seconds later.
     * 2. If forced, return immediately.
     * 3. If the last attempt failed, use the retry delays
     * 4. If the attempt is successful, use the default delay
     *
     * @return next execution time
     */
    public final long computeNextTime() {
        long nextTime;
        if (isEnabled() && !NetworkUtils.isNetworkAvailable(config.application)) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 144), null);
            nextTime = System.currentTimeMillis() + 5000L;
        } else {
            long delay;
            if (forceNext) {
                delay = 0L;
                lastTime = 0L;
                forceNext = false;
            } else {
                if (failureCount < 1) {
                    delay = getDefaultDelay();
                } else {
                    long[] retryDelays = getDelays();
                    delay = retryDelays[(failureCount - 1) % retryDelays.length];
                }
            }
            nextTime = lastTime + delay;
        }
        return nextTime;
    }

    /**
     * Perform one inspection.
     * 1. Get the next execution time, which may be in the past
     * 2. If the next execution time is less than the current time, perform a task
     * 3. Record the time of the collect task execution to facilitate the calculation of the next time,
     * And the success or failure of the implementation is recorded to facilitate the calculation of the next time rollback
     *
     * @return the time of next execution
     */
    public final long execute() {
        long nextTime = computeNextTime();
        if (nextTime <= System.currentTimeMillis()) {
            boolean result = false;
            boolean failed = false;
            try {
                result = this.collect();
            } catch (Exception e) {
                Logger2.log(NativeStringDecoder.decode(new byte[]{}, 206), e);
                failed = true;
            } catch (Throwable e) {
                lastTime = System.currentTimeMillis();
                failureCount++;
                Logger2.log(getName() + StringDecoder.decode(new byte[]{}, 172) + "false", null);
                throw e;
            }
            lastTime = System.currentTimeMillis();
            if (!result) {
                failureCount++;
            } else {
                failureCount = 0;
            }
            String message;
            if (failed) {
                message = StringAppender.appendDecoded(new byte[]{}, 63, new StringBuilder().append(getName()), false);
            } else {
                message = StringAppender.appendDecoded(new byte[]{}, 83, new StringBuilder().append(getName()), result);
            }
            Logger2.log(message, null);
            nextTime = computeNextTime();
        }
        return nextTime;
    }

    /**
     * Forces the task to run at the next inspection
     */
    public RetryScheduler reset() {
        Logger2.log(TextBuilder.create(StringDecoder.decode(new byte[]{}, 88)).append(getName()).toString(), null);
        forceNext = true;
        return this;
    }
}
