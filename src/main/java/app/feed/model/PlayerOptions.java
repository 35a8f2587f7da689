/*
 * Mutable bag of player settings: ints for modes, sizes, limits and counts, two string lists, and
 * a long start position. The constructor gives a few fields non-zero defaults, and each of the 22
 * fields has a setter that only assigns, with no range checks or copying. The fields are also
 * public, so the setters are not the only way values change.
 */
package app.feed.model;

import java.util.Collections;
import java.util.List;

public class PlayerOptions {
    public int scaleMode;
    public int frameRate;
    public int bufferSeconds;
    public int quality;
    public int volume;
    public int codecLevel;
    /**
     * Starts as an immutable empty list, so code that reads it need not null-check unless
     * setHeaders was given null. Adding to the default list throws UnsupportedOperationException,
     * so replace it through setHeaders.
     */
    public List<String> headers;
    public int cacheSize;
    /**
     * Unlike headers, this list has no default and stays null until it is set.
     */
    public List<String> allowedHosts;
    public int cacheLevel;
    public int timeoutMs;
    public int pageSize;
    public int connections;
    public int priority;
    public int maxBitrate;
    public int windowSize;
    public int loopCount;
    public int seekMode;
    public int speed;
    public int retryCount;
    public long startPosition;
    public int prefetchCount;

    /**
     * After construction, speed, volume, scaleMode and quality are 1 and headers is empty.
     * loopCount and seekMode are set to 0, the same as the int default. Every other int and
     * startPosition stays 0.
     */
    public PlayerOptions() {
        this.loopCount = 0;
        this.seekMode = 0;
        this.speed = 1;
        this.headers = Collections.emptyList();
        this.volume = 1;
        this.scaleMode = 1;
        this.quality = 1;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setSeekMode(int seekMode) {
        this.seekMode = seekMode;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through here.
     */
    public void setAllowedHosts(List<String> allowedHosts) {
        this.allowedHosts = allowedHosts;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setWindowSize(int windowSize) {
        this.windowSize = windowSize;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    /**
     * Passing null replaces the empty default with null.
     */
    public void setHeaders(List<String> headers) {
        this.headers = headers;
    }

    public void setCodecLevel(int codecLevel) {
        this.codecLevel = codecLevel;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setConnections(int connections) {
        this.connections = connections;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setBufferSeconds(int bufferSeconds) {
        this.bufferSeconds = bufferSeconds;
    }

    public void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPrefetchCount(int prefetchCount) {
        this.prefetchCount = prefetchCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /**
     * Only setter taking a long, matching the field's type; an int argument widens without loss.
     */
    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }
}
