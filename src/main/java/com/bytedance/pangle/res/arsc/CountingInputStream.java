/*
 * Keeps a running byte position for a wrapped stream by adding each count reported to onBytesRead
 * and each amount actually skipped; ChunkParser uses this position as its offset into the data it
 * parses.
 */
package com.bytedance.pangle.res.arsc;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.InputStream;

import stringcrypt.runtime.format.text.StringAppender;

public final class CountingInputStream
        extends TrackingInputStream {
    private long position;

    public CountingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final synchronized void onBytesRead(int count) {
        // A count of -1 means end of stream and leaves the position as it is.
        if (count == -1) {
            return;
        }
        this.position += (long) count;
    }

    public final synchronized long getPosition() {
        return this.position;
    }

    @Override
    public final synchronized long skip(long count) {
        long skipped = super.skip(count);
        this.position += skipped;
        return skipped;
    }

    /**
     * Throws ArithmeticException once the position passes Integer.MAX_VALUE, so the narrowed value
     * never wraps to a negative number.
     */
    public final int getPositionAsInt() {
        long current = this.getPosition();
        if (current > Integer.MAX_VALUE) {
            StringBuilder stringBuilder = new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 0)).append(current);
            throw new ArithmeticException(StringAppender.appendAndFinish(new byte[0], 9, stringBuilder));
        }
        return (int) current;
    }
}
