/*
 * Serialises each central directory entry of a ZipArchive into a byte buffer as the fixed 46-byte
 * record, followed by the name and a zero-filled extra field. Fields the entry does not supply are
 * written as fixed values. The signature constants are also matched by ZipArchiveReader.
 */
package com.bytedance.pangle.util.zip.directory;

import com.bytedance.pangle.util.zip.model.CentralDirectoryEntry;
import com.bytedance.pangle.util.zip.model.ZipArchive;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class ZipCentralDirectoryWriter {

    public static final long CENTRAL_DIRECTORY_SIGNATURE = 0x02014b50L;

    public static final long EOCD_SIGNATURE = 0x06054b50L;

    /**
     * Writes nothing when there is no directory or no entries; a null entry throws after earlier
     * entries are already in the buffer.
     */
    public static void writeCentralDirectory(ZipArchive archive, ByteArrayOutputStream centralDirBuffer) throws IOException {
        if (archive.centralDirectory == null || archive.centralDirectory.entries == null || archive.centralDirectory.entries.size() <= 0) {
            return;
        }
        for (CentralDirectoryEntry entry : archive.centralDirectory.entries) {
            LittleEndianWriter writer = archive.writer;
            if (entry == null) {
                throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 108));
            }
            // Stays empty for a null or blank name, giving a name length of 0.
            byte[] fileNameBytes = new byte[0];

            byte[] extra = new byte[]{0x00, 0x00};

            // Fixed DOS-format time and date written for every entry.
            int lastModifiedTime = 2081;

            int lastModifiedDate = 545;

            writer.writeInt(centralDirBuffer, (int) CENTRAL_DIRECTORY_SIGNATURE);

            // Version made by, version needed and flags are all zero.
            writer.writeShort(centralDirBuffer, 0x00);

            writer.writeShort(centralDirBuffer, 0x00);

            writer.writeShort(centralDirBuffer, 0x00);

            writer.writeShort(centralDirBuffer, entry.compressionMethod);

            writer.writeShort(centralDirBuffer, lastModifiedTime);

            writer.writeShort(centralDirBuffer, lastModifiedDate);

            writer.writeInt(centralDirBuffer, (int) entry.crc32);

            writer.writeInt(centralDirBuffer, (int) entry.compressedSize);

            writer.writeInt(centralDirBuffer, (int) entry.uncompressedSize);

            if (null != entry.fileName && entry.fileName.trim().length() > 0) {
                fileNameBytes = entry.fileName.getBytes(Charset.forName(NativeStringDecoder.decodeString(new byte[]{}, 102)));
            }

            writer.writeShort(centralDirBuffer, fileNameBytes.length);
            int extraFieldLength = entry.extraFieldLength;

            writer.writeShort(centralDirBuffer, extraFieldLength);

            int fileCommentLength = 0;
            writer.writeShort(centralDirBuffer, fileCommentLength);

            // Four 2-byte zero writes fill disk start, internal attributes and the 4-byte external
            // attributes, 8 bytes in all.
            centralDirBuffer.write(extra);

            centralDirBuffer.write(extra);

            centralDirBuffer.write(extra);

            centralDirBuffer.write(extra);

            writer.writeInt(centralDirBuffer, (int) entry.localHeaderOffset);

            if (fileNameBytes.length > 0) {
                centralDirBuffer.write(fileNameBytes);
            }

            if (extraFieldLength > 0) {
                // Zero bytes keep the declared extra length equal to the bytes that follow.
                centralDirBuffer.write(new byte[extraFieldLength]);
            }
        }
    }
}
