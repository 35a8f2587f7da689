/*
 * Reads exactly the requested number of bytes from a stream into a range of a buffer, failing if
 * the stream ends first.
 */
package com.bytedance.pangle.res.arsc;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import stringcrypt.runtime.format.text.StringAppender;

public final class StreamUtils {
    private static <T> T checkNotNull(T t) {
        return Objects.requireNonNull(t);
    }

    /**
     * Rejects null arguments, a negative length and a range outside the buffer; the end < offset
     * check catches offset + length overflowing int.
     */
    public static void readFully(InputStream inputStream, byte[] buffer, int offset, int length) throws IOException {
        StreamUtils.checkNotNull(inputStream);
        StreamUtils.checkNotNull(buffer);
        if (length < 0) {
            throw new IndexOutOfBoundsException(String.format(NativeStringDecoder.decodeString(new byte[0], 50), length));
        }
        int end = offset + length;
        int bufferLength = buffer.length;
        if (offset < 0 || end < offset || end > bufferLength) {
            throw new IndexOutOfBoundsException("" + offset + end + bufferLength);
        }
        int total = 0;
        // A single read may return fewer bytes than asked, so this loops until length bytes arrive
        // or read returns -1; for length 10, reads of 4 and 3 followed by -1 give total 7 and an
        // EOFException, and length 0 returns at once.
        while (total < length) {
            int read = inputStream.read(buffer, offset + total, length - total);
            if (read == -1) break;
            total += read;
        }
        if (total != length) {
            StringBuilder stringBuilder = new StringBuilder(NativeStringDecoder.decodeString(new byte[0], 239));
            stringBuilder.append(total);
            StringAppender.appendValue(new byte[]{}, 125, stringBuilder, length);
            throw new EOFException(StringAppender.appendAndBuild(new byte[]{}, 35, stringBuilder));
        }
    }
}
