package com.bytedance.pangle.res.arsc;

import java.io.IOException;

// Reader of resources.arsc and binary XML fields; knows the offset of the next byte in the parsed data.
public final class DataReader {
    private final DataSource source;

    public DataReader(DataSource source) {
        this.source = source;
    }

    public int position() {
        return source.in.getPositionAsInt();
    }

    public byte readByte() throws IOException {
        return (byte) source.readUnsignedByte();
    }

    public int readUnsignedByte() throws IOException {
        return source.readUnsignedByte();
    }

    public short readShort() throws IOException {
        return (short) source.readUnsignedShort();
    }

    public int readUnsignedShort() throws IOException {
        return source.readUnsignedShort();
    }

    public int readInt() throws IOException {
        return source.readInt();
    }

    public int[] readIntArray(int length) throws IOException {
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = source.readInt();
        }
        return values;
    }

    public void readFully(byte[] buffer) throws IOException {
        source.readFully(buffer);
    }

    public void skipBytes(int count) throws IOException {
        source.skipBytes(count);
    }

    // Res_value.size (a short) before the value.
    public void skipPadding() throws IOException {
        source.skipBytes(2);
    }

    // Res_value.res0 (a zero byte) before the value type.
    public void alignPosition() throws IOException {
        source.skipBytes(1);
    }
}
