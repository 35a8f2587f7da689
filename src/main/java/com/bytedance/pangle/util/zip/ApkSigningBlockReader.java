/*
 * Locates the APK Signing Block that sits between a zip's entry data and its central directory,
 * checks how it is framed, and hashes the whole block if it holds a v2 or v3 signature pair.
 * readSignatureInfo drives the work: readSigningBlock finds the EOCD record through ZipEocdReader,
 * follows the central directory offset back to the block's 24-byte footer and reads the full
 * block, then sliceSigningBlock cuts out the ID-value pair section for scanning. The block type
 * found is kept in a static field shared by all calls, and any failure leaves empty strings in the
 * returned array.
 */
package com.bytedance.pangle.util.zip;

import android.util.Pair;

import com.bytedance.pangle.util.HashUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import protect.text.decode.core.impl.ByteStringDecoder;
import protect.text.format.core.MessageBuilder;

public final class ApkSigningBlockReader {
    /**
     * Static and assigned only when a v2 or v3 pair is found, so a call that finds neither, or
     * fails, returns whatever type an earlier call stored, or empty if none did.
     */
    private static String sigBlockType = "";

    public static String[] readSignatureInfo(File apkFile) {
        String hash = "";
        String info = hash;

        try {
            // 从ApkSig中读取结果
            ByteBuffer apkSig = readSigningBlock(apkFile);
            if (apkSig.order() != ByteOrder.LITTLE_ENDIAN) {
                throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 209));
            }
            // The block is an 8-byte leading size, the pairs, then a 24-byte footer of 8 size
            // bytes and 16 magic bytes; dropping the footer here and the leading size in the slice
            // leaves only the pairs. For a size field of 100, capacity is 108, end is 84 and the
            // pairs occupy bytes 8 to 83.
            int end = apkSig.capacity() - 24;
            ByteBuffer pairs = sliceSigningBlock(apkSig, end);
            int index = 0;
            boolean found = false;
            while (true) {
                if (!pairs.hasRemaining()) {
                    break;
                }
                index++;
                if (pairs.remaining() < 8) {
                    throw new Exception(ByteStringDecoder.decode(new byte[]{}, 210) + index);
                }
                // Each pair is an 8-byte little-endian length followed by that many bytes, a
                // 4-byte ID and then its value, so a length under 4 could not even hold the ID.
                long len = pairs.getLong();
                if ((len < 4) || (len > 2147483647L /* Integer.MAX_VALUE */)) {
                    throw new Exception(NativeStringDecoder.decodeString(new byte[]{}, 112) + index + NativeStringDecoder.decodeString(new byte[]{}, 168) + len);
                }
                // The next pair's start is computed before the ID is read, because the length
                // counts the ID bytes as well.
                int nextEntryPos = pairs.position() + ((int) len);
                if ((int)len > pairs.remaining()) {
                    throw new Exception(ByteStringDecoder.decode(new byte[]{}, 129) + index + ByteStringDecoder.decode(new byte[]{}, 167) + len + NativeStringDecoder.decodeString(new byte[]{}, 196) + pairs.remaining());
                }
                int id = pairs.getInt();
                if (id == 1896449818) {
                    // APK Signature Scheme v2 Block ID
                    sigBlockType = ByteStringDecoder.decode(new byte[]{}, 13);
                    found = true;
                    break;
                } else if (id == -262969152) {
                    // APK Signature Scheme v3 Block ID
                    sigBlockType = ByteStringDecoder.decode(new byte[]{}, 146);
                    found = true;
                    break;
                }
                ((Buffer) pairs).position(nextEntryPos);
            }
            if (found) {
                // The hash covers the whole block buffer, both size fields and the footer magic
                // included, not just the matching pair.
                hash = HashUtils.hashBytes(apkSig.array());
            } else {
                info = ByteStringDecoder.decode(new byte[]{}, 170);
            }
        } catch (Exception e) {
            // 忽略异常，返回已有结果
        }
        return new String[]{hash, sigBlockType, info};
    }

    private static ByteBuffer readSigningBlock(File path) throws Exception {
        RandomAccessFile paf = null;
        try {
            paf = new RandomAccessFile(path, ByteStringDecoder.decode(new byte[]{}, 137));

            // Find the ZIP End of Central Directory record
            Pair<ByteBuffer, Long> eocdAndOffsetInFile;
            // Below 22 bytes the file cannot hold even an EOCD record with an empty comment.
            if (paf.length() < /* ZIP_EOCD_REC_MIN_SIZE */ 22) {
                eocdAndOffsetInFile = null;
            } else {
                // The zero-comment search reads only the last 22 bytes; the larger tail with room
                // for a 65535-byte comment is read only when that first search fails.
                eocdAndOffsetInFile = ZipEocdReader.findEndOfCentralDirectory(paf, 0);
                if (eocdAndOffsetInFile == null) {
                    eocdAndOffsetInFile = ZipEocdReader.findEndOfCentralDirectory(paf, /* ZIP_MAX_COMMENT_SIZE */ 65535);
                }
            }
            if (eocdAndOffsetInFile == null) {
                throw new Exception(NativeStringDecoder.decodeString(new byte[]{}, 232));
            }

            ByteBuffer eocdBuf = eocdAndOffsetInFile.first;
            long eocdStartOffset = eocdAndOffsetInFile.second;

            // ZIP64的检查
            long expectedCdStartOffset = eocdStartOffset - 20;
            boolean zip64eocdRecordExists = false;
            if (expectedCdStartOffset >= 0) {
                paf.seek(expectedCdStartOffset);
                if (paf.readInt() == /* ZIP64 EOCD locator signature, read big-endian */ 1347094023) {
                    zip64eocdRecordExists = true;
                }
            }
            if (zip64eocdRecordExists) {
                throw new Exception(NativeStringDecoder.decodeString(new byte[]{}, 19));
            }

            // CD的开头偏移量
            ZipEocdReader.checkLittleEndian(eocdBuf);
            // Offset 16 of the EOCD holds the central directory's start and offset 12 its size,
            // both unsigned 32-bit little-endian values.
            long cdStartOffset = ZipEocdReader.readUInt32(eocdBuf, eocdBuf.position() + /* ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET */ 16);
            if (cdStartOffset > eocdStartOffset) {
                throw new Exception(ByteStringDecoder.decode(new byte[]{}, 156) + cdStartOffset + NativeStringDecoder.decodeString(new byte[]{}, 128) + eocdStartOffset);
            }

            // 检查CD紧接在EOCD之前
            ZipEocdReader.checkLittleEndian(eocdBuf);
            long cdSizeBytes = ZipEocdReader.readUInt32(eocdBuf, eocdBuf.position() + /* ZIP_EOCD_CENTRAL_DIR_SIZE_FIELD_OFFSET */ 12);
            long actualCdEndOffset = cdStartOffset + cdSizeBytes;
            // The central directory must end exactly where the EOCD begins; otherwise its start
            // offset cannot be trusted to mark where the signing block ends.
            if (actualCdEndOffset != eocdStartOffset) {
                throw new Exception(NativeStringDecoder.decodeString(new byte[]{}, 0));
            }

            // Check: the ZIP Central Directory is preceded by a Signing Block
            if (cdStartOffset < 32) {
                throw new Exception(NativeStringDecoder.decodeString(new byte[]{}, 251) + cdStartOffset);
            }

            // 读取block size
            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            paf.seek(cdStartOffset - footer.capacity());
            paf.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            if ((footer.getLong(8) != 2334950737559900225L /* SIG_BLOCK_MAGIC_LO */) || (footer.getLong(16) != 3617552046287187010L /* SIG_BLOCK_MAGIC_HI */)) {
                throw new Exception(ByteStringDecoder.decode(new byte[]{}, 67));
            }
            long apkSignatureSchemeBlockSize = footer.getLong(0);
            // The size counts everything after the leading size field, so it must at least cover
            // the footer, and 8 plus it must still fit an int.
            if ((apkSignatureSchemeBlockSize < footer.capacity()) || (apkSignatureSchemeBlockSize > 2147483639L /* Integer.MAX_VALUE - 8 */)) {
                throw new Exception(NativeStringDecoder.decodeString(new byte[]{}, 106) + apkSignatureSchemeBlockSize);
            }
            // For example, a footer size of 4088 gives 4096 bytes to read, starting 4096 bytes
            // before the central directory.
            int totalSize = (int) (8 + apkSignatureSchemeBlockSize);

            // 读取ZIP的完整Signing Block
            long apkSignatureSchemeBlockStartOffset = cdStartOffset - totalSize;
            if (apkSignatureSchemeBlockStartOffset < 0) {
                throw new Exception(NativeStringDecoder.decodeString(new byte[]{}, 10) + apkSignatureSchemeBlockStartOffset);
            }
            ByteBuffer apkSignatureSchemeBlock = ByteBuffer.allocate(totalSize);
            apkSignatureSchemeBlock.order(ByteOrder.LITTLE_ENDIAN);
            paf.seek(apkSignatureSchemeBlockStartOffset);
            paf.readFully(apkSignatureSchemeBlock.array(),
                    apkSignatureSchemeBlock.arrayOffset(), apkSignatureSchemeBlock.capacity());
            long apkSignatureSchemeBlockSize2 = apkSignatureSchemeBlock.getLong(0);
            // The leading size field must repeat the footer's, confirming that both ends frame the
            // same block.
            if (apkSignatureSchemeBlockSize2 != apkSignatureSchemeBlockSize) {
                throw new Exception(ByteStringDecoder.decode(new byte[]{}, 23) + apkSignatureSchemeBlockSize2 + NativeStringDecoder.decodeString(new byte[]{}, 143) + apkSignatureSchemeBlockSize);
            }
            // Only the buffer is returned; the start offset paired with it is dropped.
            return Pair.create(apkSignatureSchemeBlock, apkSignatureSchemeBlockStartOffset).first;
        } finally {
            if (paf != null) {
                paf.close();
            }
        }
    }

    /**
     * Returns a view of bytes [8, size) of apk that shares its content, so writes through either
     * buffer show in both.
     */
    private static ByteBuffer sliceSigningBlock(ByteBuffer apk, int size) {
        if (size < 8) {
            StringBuilder message = new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 1)).append(size);
            throw new IllegalArgumentException(MessageBuilder.buildMessage(new byte[]{}, 2, message));
        }
        int capacity = apk.capacity();
        if (size > apk.capacity()) {
            StringBuilder message = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 104)).append(size);
            throw new IllegalArgumentException(MessageBuilder.buildMessageWithValue(new byte[]{}, 194, message, capacity));
        }

        ByteBuffer slice;
        // Slice [8, size) and restore the original position and limit afterwards.
        int originalLimit = apk.limit();
        int originalPosition = apk.position();
        // Position is zeroed before the limit is lowered, and again before the old limit is
        // restored, so at no step does the position sit past the limit.
        try {
            ((Buffer) apk).position(0);
            ((Buffer) apk).limit(size);
            ((Buffer) apk).position(8);
            slice = apk.slice();
            // A new slice starts in big-endian order, so the parent's little-endian order is
            // copied for the pair reads.
            slice.order(apk.order());
        } finally {
            ((Buffer) apk).position(0);
            ((Buffer) apk).limit(originalLimit);
            ((Buffer) apk).position(originalPosition);
        }

        return slice;
    }
}
