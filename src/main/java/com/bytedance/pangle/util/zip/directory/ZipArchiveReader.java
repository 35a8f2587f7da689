/*
 * Reads a ZIP file's end-of-central-directory record and its central directory into a ZipArchive,
 * without reading any entry data. open locates the record, keeps the entry count and directory
 * offset, then passes the same open file to readCentralDirectory to parse each entry. All binary
 * reads go through archive.writer, so the archive is built before any field is read. The file is
 * closed in finally whether parsing succeeds or throws.
 */
package com.bytedance.pangle.util.zip.directory;

import com.bytedance.pangle.util.zip.model.CentralDirectory;
import com.bytedance.pangle.util.zip.model.CentralDirectoryEntry;
import com.bytedance.pangle.util.zip.model.EndOfCentralDirectory;
import com.bytedance.pangle.util.zip.model.ZipArchive;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import strguard.runtime.decode.core.impl.StringDecoder;
import strguard.runtime.text.impl.StringAppender;

public final class ZipArchiveReader {
    public static ZipArchive open(String zipFile) throws IOException {
        RandomAccessFile raf = null;
        ZipArchive archive;

        try {
            raf = new RandomAccessFile(zipFile, NativeStringDecoder.decodeString(new byte[]{}, 53));
            // 22 bytes is the size of an end-of-central-directory record with an empty comment, so
            // a shorter file cannot hold one.
            if (raf.length() < 22) {
                throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 89));
            }
            archive = new ZipArchive(zipFile);
            long fileLength = raf.length();
            if (fileLength < 22) {
                throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 27));
            }

            // 无注释时EOCD位于文件末尾22字节处，否则向前查找
            long eocdOffset = fileLength - 22;
            raf.seek(eocdOffset);
            // A match means the archive comment is empty; otherwise the record sits earlier and is
            // searched for backwards.
            if (archive.writer.readInt(raf) != ZipCentralDirectoryWriter.EOCD_SIGNATURE) {
                eocdOffset = findEndOfCentralDirectory(raf, archive);
            }
            raf.seek(eocdOffset + 4); // 跳过EOCD签名

            // 读取EOCD
            EndOfCentralDirectory eocd = new EndOfCentralDirectory();
            raf.skipBytes(2); // 跳过本磁盘编号
            raf.skipBytes(2); // 跳过中央目录开始磁盘编号
            raf.skipBytes(2); // 跳过本磁盘上的中央目录条目数
            // Only the total entry count and the directory offset are kept from this record.
            eocd.totalEntries = archive.writer.readShort(raf); // 总条目数
            raf.skipBytes(4); // 跳过中央目录大小
            eocd.centralDirectoryOffset = archive.writer.readInt(raf); // 中央目录开始偏移量
            archive.endOfCentralDirectory = eocd;

            // 读取中央目录
            if (eocd.totalEntries != 0) {
                // With zero entries this call is skipped, so archive.centralDirectory is not
                // assigned here.
                readCentralDirectory(raf, archive);
            }
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // 忽略关闭异常
                }
            }
        }

        // The file handle is already closed here, so the returned archive holds parsed metadata
        // only.
        return archive;
    }


    /**
     * Scans backwards, reading 4 bytes at each position, and returns the first offset whose value
     * equals EOCD_SIGNATURE. At most 65536 positions, or the file length if smaller, are tried,
     * and never below offset 0. Since pos is decremented before reading, the first position tried
     * is length-23. Example: a 100-byte file starts at 78, tries 77 down to 0, then throws.
     */
    private static long findEndOfCentralDirectory(RandomAccessFile raf, ZipArchive archive) throws IOException {
        // 从文件末尾向前查找EOCD签名
        long pos = raf.length() - 22;
        long fileLength = raf.length();

        long remaining = 65536; // 最多向前查找的字节数
        if (fileLength < 65536) {
            remaining = raf.length();
        }

        for (; remaining > 0 && pos > 0; remaining--) {
            pos--;
            raf.seek(pos);
            long signature = archive.writer.readInt(raf);
            if (signature == ZipCentralDirectoryWriter.EOCD_SIGNATURE) {
                return pos;
            }
        }
        throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 222));
    }

    /**
     * Parses totalEntries consecutive records from the stored offset; the list is attached to the
     * archive only after every record parses.
     */
    private static void readCentralDirectory(RandomAccessFile raf, ZipArchive archive) throws IOException {
        CentralDirectory cd = new CentralDirectory();
        List<CentralDirectoryEntry> entries = new ArrayList<CentralDirectoryEntry>();

        EndOfCentralDirectory eocd = archive.endOfCentralDirectory;
        long offset = eocd.centralDirectoryOffset;
        long entryCount = eocd.totalEntries;
        raf.seek(offset);

        // 读取所有中央目录条目
        for (int i = 0; i < entryCount; i++) {
            CentralDirectoryEntry entry = new CentralDirectoryEntry();

            // 读取条目签名
            long signature = archive.writer.readInt(raf);
            // The message carries the 1-based position of the bad record.
            if (signature != ZipCentralDirectoryWriter.CENTRAL_DIRECTORY_SIGNATURE) {
                throw new IOException(StringAppender.appendDecoded(new byte[]{}, 163,
                        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 139)).append(i + 1)));
            }

            raf.skipBytes(6); // 跳过版本创建者、版本所需和通用标志

            // 读取压缩方法
            entry.compressionMethod = archive.writer.readShort(raf);
            raf.skipBytes(4); // 跳过修改时间和日期

            // 读取CRC及大小
            entry.crc32 = archive.writer.readInt(raf);
            entry.compressedSize = archive.writer.readInt(raf);
            entry.uncompressedSize = archive.writer.readInt(raf);

            // 读取文件名、扩展字段和注释长度
            entry.fileNameLength = archive.writer.readShort(raf);
            entry.extraFieldLength = archive.writer.readShort(raf);
            int commentLen = archive.writer.readShort(raf);
            raf.skipBytes(8); // 跳过起始磁盘编号、内部属性和外部属性

            // 读取本地文件头偏移量
            entry.localHeaderOffset = archive.writer.readInt(raf);

            // 读取文件名
            if (entry.fileNameLength > 0) {
                byte[] nameBytes = new byte[entry.fileNameLength];
                // readFully throws EOFException if the file ends before the whole name is read.
                raf.readFully(nameBytes);
                String s = StringDecoder.decode(new byte[]{}, 8);
                Charset charset = Charset.forName(s);
                entry.fileName = new String(nameBytes, charset);
            } else {
                String s = StringDecoder.decode(new byte[]{}, 237);
                throw new IOException(s);
            }

            // 跳过扩展字段
            raf.skipBytes(entry.extraFieldLength);

            // 跳过文件注释
            if (commentLen > 0) {
                raf.skipBytes(commentLen);
            }

            // 记录当前位置
            long currentPos = raf.getFilePointer();

            // 跳转到本地文件头以获取其扩展字段长度
            raf.seek(entry.localHeaderOffset + 28); // 扩展字段长度在本地头偏移28字节处
            // The local extra field can differ in length from the central one, so it is read from
            // the local header.
            entry.localExtraFieldLength = archive.writer.readShort(raf);

            // 返回中央目录位置
            raf.seek(currentPos);

            entries.add(entry);
        }
        cd.entries = entries;
        archive.centralDirectory = cd;
    }
}
