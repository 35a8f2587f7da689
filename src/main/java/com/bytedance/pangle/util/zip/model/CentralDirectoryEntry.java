package com.bytedance.pangle.util.zip.model;

// One central directory record, with the extra field length of its local file header.
public class CentralDirectoryEntry {
    public int compressionMethod;
    public long crc32;
    public long compressedSize;
    public long uncompressedSize;
    public int fileNameLength;
    public int extraFieldLength;
    public int localExtraFieldLength;
    public long localHeaderOffset;
    public String fileName;

    // Local file header: 30 fixed bytes, the name and the local extra field.
    public long headerSize() {
        return 30L + fileNameLength + localExtraFieldLength;
    }

    public long dataSize() {
        return compressedSize;
    }

    public long entrySize() {
        return headerSize() + dataSize();
    }
}
