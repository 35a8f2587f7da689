package com.bytedance.pangle.res.arsc;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

// Input stream that reports each read to onBytesRead: the byte count, or -1 at the end of the stream.
public abstract class TrackingInputStream extends FilterInputStream {
    protected TrackingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    public abstract void onBytesRead(int count);

    @Override
    public int read() throws IOException {
        int b = super.read();
        onBytesRead(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        onBytesRead(n);
        return n;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public long skip(long count) {
        try {
            return super.skip(count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
