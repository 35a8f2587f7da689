/*
 * Checks the end-of-central-directory search against a real archive written by ZipOutputStream,
 * and checks ZipCentralDirectoryWriter's output for one hand-built entry. Fields are read at their
 * ZIP format offsets in little-endian order. Each test gets a fresh temporary folder, so the fixed
 * file name a.zip never clashes.
 */
package com.bytedance.pangle.util.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Pair;

import com.bytedance.pangle.util.zip.directory.ZipCentralDirectoryWriter;
import com.bytedance.pangle.util.zip.model.CentralDirectory;
import com.bytedance.pangle.util.zip.model.CentralDirectoryEntry;
import com.bytedance.pangle.util.zip.model.ZipArchive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZipEocdReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a one-entry archive whose end record is followed by the given comment, so the record
     * starts 22 plus the comment length bytes before the end of the file.
     */
    private File zipWithComment(String comment) throws Exception {
        File file = folder.newFile("a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
            out.setComment(comment);
        }
        return file;
    }

    @Test
    public void findsTheEndRecordBeforeAComment() throws Exception {
        File file = zipWithComment("hello");
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // With no room allowed for a comment, only the last 22 bytes are looked at, and those
            // are the tail of the record plus "hello", so nothing is found.
            assertNull(ZipEocdReader.findEndOfCentralDirectory(raf, 0));

            Pair<ByteBuffer, Long> eocd = ZipEocdReader.findEndOfCentralDirectory(raf, 65535);
            // The record has 22 fixed bytes and is followed by 5 comment bytes, so it starts at
            // length - 27.
            assertEquals(file.length() - 22 - 5, (long) eocd.second);
            assertEquals(0x06054b50L, ZipEocdReader.readUInt32(eocd.first, 0));
            // Offset 10 of the record holds the total entry count, which is one here.
            assertEquals(1, eocd.first.getShort(10));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsACommentSizeAboveTheZipLimit() throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(zipWithComment(""), "r")) {
            // The ZIP comment length is a 16-bit field, so 65535 is the largest allowed size and
            // 65536 is refused.
            ZipEocdReader.findEndOfCentralDirectory(raf, 65536);
        }
    }

    @Test
    public void writesOneLittleEndianRecordPerEntry() throws Exception {
        CentralDirectoryEntry entry = new CentralDirectoryEntry();
        entry.compressionMethod = 8;
        entry.crc32 = 0xCAFEBABEL;
        entry.compressedSize = 10;
        entry.uncompressedSize = 20;
        // With three extra-field bytes and no name or comment, the record is the 46-byte fixed
        // part plus 3 bytes, 49 in all.
        entry.extraFieldLength = 3;
        entry.localHeaderOffset = 0x1234;
        ZipArchive archive = new ZipArchive(folder.newFile("b.zip").getPath());
        archive.centralDirectory = new CentralDirectory();
        archive.centralDirectory.entries = Collections.singletonList(entry);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipCentralDirectoryWriter.writeCentralDirectory(archive, out);

        ByteBuffer record = ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(46 + 3, record.capacity());
        assertEquals(0x02014b50, record.getInt(0));
        assertEquals(8, record.getShort(10));
        // getInt reads the stored CRC as a negative signed int, so it matches the int literal
        // 0xCAFEBABE and not the positive long stored in the entry.
        assertEquals(0xCAFEBABE, record.getInt(16));
        assertEquals(10, record.getInt(20));
        assertEquals(20, record.getInt(24));
        assertEquals(3, record.getShort(30));
        assertEquals(0x1234, record.getInt(42));
    }
}
