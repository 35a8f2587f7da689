package com.bytedance.pangle.util.zip.directory;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

// Reads and writes the little-endian fields of zip records; buffer holds one encoded short.
public class LittleEndianWriter {
    public final byte[] buffer = new byte[2];

    public static void encode(byte[] buffer, int value) {
        buffer[0] = (byte) (value & 0xff);
        buffer[1] = (byte) ((value >> 8) & 0xff);
    }

    public long readInt(RandomAccessFile raf) throws IOException {
        byte[] b = new byte[4];
        raf.readFully(b);
        return (b[0] & 0xffL) | ((b[1] & 0xffL) << 8) | ((b[2] & 0xffL) << 16) | ((b[3] & 0xffL) << 24);
    }

    public int readShort(RandomAccessFile raf) throws IOException {
        byte[] b = new byte[2];
        raf.readFully(b);
        return (b[0] & 0xff) | ((b[1] & 0xff) << 8);
    }

    public void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    public void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
