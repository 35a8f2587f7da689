/*
 * Finds the zip End of Central Directory record by reading the file's tail and scanning backwards
 * for its signature, and supplies small helpers for little-endian field reads and quiet closing.
 * findEndOfCentralDirectory reads the tail and hands it to locateEocdOffset, which gives the
 * record's position within that buffer. The caller gets a little-endian view starting at the
 * record plus its absolute file offset, or null when no record is found.
 */
package com.bytedance.pangle.util.zip;

import android.util.Pair;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipFile;

import protect.text.decode.core.impl.ByteStringDecoder;

public final class ZipEocdReader {
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(
            RandomAccessFile file, int maxCommentSize) throws IOException {
        if ((maxCommentSize < 0) || (maxCommentSize > /* ZIP_MAX_COMMENT_SIZE */ 65535)) {
            throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 153) + maxCommentSize);
        }

        long fileSize = file.length();
        // ZIP EOCD记录的布局（简化为与注释关联的字段）：
        // 偏移量	字节数	描述
        // 0	4	Magic value: 0x06054b50
        // 4	2	当前磁盘上的第几个CD
        // 6	2	CD开始的磁盘
        // 8	2	该磁盘上CD条目的数量
        // 10	2	CD的条目数
        // 12	4	CD大小（字节）
        // 16	4	CD偏移量（相对于ZIP开头）
        // 20	2	注释长度
        // 22	（可变）	注释
        if (fileSize < /* ZIP_EOCD_REC_MIN_SIZE */ 22) {
            return null;
        }

        // The tail holds the 22-byte fixed record plus room for the allowed comment, capped by the
        // file size: a 100-byte file with maxCommentSize 65535 reads all 100 bytes, while
        // maxCommentSize 0 reads only the last 22.
        int bufSize = (int) Math.min(maxCommentSize, fileSize - /* ZIP_EOCD_REC_MIN_SIZE */ 22) + /* ZIP_EOCD_REC_MIN_SIZE */ 22;
        ByteBuffer buf = ByteBuffer.allocate(bufSize);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        long bufOffsetInFile = fileSize - buf.capacity();
        file.seek(bufOffsetInFile);
        file.readFully(buf.array(), buf.arrayOffset(), buf.capacity());
        int eocdOffsetInBuf = locateEocdOffset(buf);
        if (eocdOffsetInBuf == -1) {
            return null;
        }

        ((Buffer) buf).position(eocdOffsetInBuf);
        // The slice shares buf's content and starts at the record, so field offsets such as 12, 16
        // and 20 are relative to the EOCD.
        ByteBuffer eocdBuf = buf.slice();
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocdBuf, bufOffsetInFile + eocdOffsetInBuf);
    }

    private static int locateEocdOffset(ByteBuffer buffer) {
        // 要求小端序
        checkLittleEndian(buffer);

        int archiveSize = buffer.capacity();
        if (archiveSize < /* ZIP_EOCD_REC_MIN_SIZE */ 22) {
            // 没有足够的空间容纳EOCD。
            return -1;
        }
        int maxCommentLength = Math.min(/* ZIP_MAX_COMMENT_SIZE */ 65535,
                archiveSize - /* ZIP_EOCD_REC_MIN_SIZE */ 22);
        int eocdHeaderMinOffset =  (archiveSize - /* ZIP_EOCD_REC_MIN_SIZE */ 22);
        // Candidates are tried from the end backwards, and a signature counts only if its
        // comment-length field equals the number of bytes after the record, which rejects
        // signature bytes that happen to lie inside a comment; the match nearest the end wins.
        for (int expectedCommentLength = 0; expectedCommentLength <= maxCommentLength; expectedCommentLength++)
        {
            int eocdHeaderOffset = eocdHeaderMinOffset - expectedCommentLength;
            if (buffer.getInt(eocdHeaderOffset) == /* EOCD signature */ 0x06054b50) {
                int actualCommentLength =
                        buffer.getShort(eocdHeaderOffset + /* ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET */ 20) & 0xffff;
                if (actualCommentLength == expectedCommentLength) {
                    return eocdHeaderOffset;
                }
            }
        }

        return -1;
    }

    public static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 140));
        }
    }

    public static long readUInt32(ByteBuffer buf, int offset) {
        // Masking keeps the value unsigned: bytes ff ff ff ff read as int -1 and become
        // 4294967295.
        return buf.getInt(offset) & 0xffffffffL;
    }

    public static void closeQuietly(ZipFile apk) {
        if (apk == null) {
            return;
        }
        // Any Throwable from close is swallowed, so cleanup in a finally block cannot replace the
        // caller's result.
        try {
            apk.close();
        } catch (Throwable e) {
            // Ignore apk close exception
        }
    }
}
