package com.bytedance.pangle.res.arsc;

import java.io.EOFException;
import java.io.IOException;

// Little-endian primitive reads over the counted stream of a resource chunk.
public final class DataSource {
    public final CountingInputStream in;
    private final byte[] scratch = new byte[4];

    public DataSource(CountingInputStream in) {
        this.in = in;
    }

    public void readFully(byte[] buffer) throws IOException {
        StreamUtils.readFully(in, buffer, 0, buffer.length);
    }

    public int readUnsignedByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public int readUnsignedShort() throws IOException {
        StreamUtils.readFully(in, scratch, 0, 2);
        return (scratch[0] & 0xff) | ((scratch[1] & 0xff) << 8);
    }

    public int readInt() throws IOException {
        StreamUtils.readFully(in, scratch, 0, 4);
        return (scratch[0] & 0xff) | ((scratch[1] & 0xff) << 8) | ((scratch[2] & 0xff) << 16) | ((scratch[3] & 0xff) << 24);
    }

    public void skipBytes(int count) throws IOException {
        int remaining = count;
        while (remaining > 0) {
            long skipped = in.skip(remaining);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            remaining -= (int) skipped;
        }
    }
}
