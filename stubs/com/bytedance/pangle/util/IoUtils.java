// Stand-in for the Pangle plugin framework stream helper (com.bytedance.pangle.util.IoUtils).
package com.bytedance.pangle.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;

public final class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        CloseUtils.closeQuietly(closeable);
    }

    // Copies bytes [start, end) of one file to the current position of the other.
    public static void copy(RandomAccessFile from, RandomAccessFile to, long start, long end, String name) throws IOException {
        from.seek(start);
        byte[] buffer = new byte[8192];
        long remaining = end - start;
        while (remaining > 0) {
            int read = from.read(buffer, 0, (int) Math.min(buffer.length, remaining));
            if (read == -1) {
                throw new IOException("unexpected end of " + name);
            }
            to.write(buffer, 0, read);
            remaining -= read;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            in.transferTo(out);
            out.flush();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void copyChannel(ReadableByteChannel in, WritableByteChannel out) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        while (in.read(buffer) != -1) {
            buffer.flip();
            while (buffer.hasRemaining()) {
                out.write(buffer);
            }
            buffer.clear();
        }
    }

    public static boolean writeToFile(String content, File file, StringBuilder errorMessage) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            out.flush();
            return true;
        } catch (IOException e) {
            errorMessage.append(e.getMessage());
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
