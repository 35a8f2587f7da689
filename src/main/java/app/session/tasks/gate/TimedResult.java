/*
 * Serializable value pairing a millisecond timestamp with a success flag, mapped by Gson to the
 * JSON fields "time" and "result". Both fields are final, so a change needs a new instance made by
 * copy or copy$default. elapsedMillis measures age against the current clock, while getTimestamp
 * and getTimeMillis return the same value, as do getSucceeded and isSucceeded.
 */
package app.session.tasks.gate;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class TimedResult implements Serializable {

    @SerializedName("time")
    private final long timestamp;

    @SerializedName("result")
    private final boolean succeeded;

    public TimedResult(long timestamp, boolean succeeded) {
        this.timestamp = timestamp;
        this.succeeded = succeeded;
    }

    /**
     * Negative when the timestamp lies in the future.
     */
    public final long elapsedMillis() {
        return System.currentTimeMillis() - this.timestamp;
    }

    public final boolean getSucceeded() {
        return this.succeeded;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    // Bit 0 of mask keeps the current timestamp, bit 1 keeps the current result.
    public static TimedResult copy$default(TimedResult timedResult, long timestamp, boolean succeeded, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timestamp = timedResult.timestamp;
        }
        if ((mask & 2) != 0) {
            succeeded = timedResult.succeeded;
        }
        // The fields that were not kept come from the arguments.
        return timedResult.copy(timestamp, succeeded);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TimedResult)) return false;
        TimedResult that = (TimedResult) other;
        // Equality needs both fields to match, which fits hashCode using both.
        if (this.timestamp != that.timestamp) return false;
        return this.succeeded == that.succeeded;
    }

    @Override
    public int hashCode() {
        // For example, timestamp 0 with succeeded true hashes to 0 * 31 + 1 = 1.
        int hash = Long.hashCode(this.timestamp) * 31;
        boolean value = this.succeeded;
        int valueHash = value ? 1 : 0;
        if (valueHash != 0) {
            valueHash = 1;
        }
        return hash + valueHash;
    }

    public final TimedResult copy(long timestamp, boolean succeeded) {
        return new TimedResult(timestamp, succeeded);
    }

    public final long getTimeMillis() {
        return this.timestamp;
    }

    public final boolean isSucceeded() {
        return this.succeeded;
    }

    @Override
    public String toString() {
        return NativeStringDecoder.decodeString(new byte[]{}, 171) + this.timestamp + NativeStringDecoder.decodeString(new byte[]{}, 147) + this.succeeded + ')';
    }
}
