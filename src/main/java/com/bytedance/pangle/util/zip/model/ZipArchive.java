package com.bytedance.pangle.util.zip.model;

import com.bytedance.pangle.util.zip.directory.LittleEndianWriter;

import java.io.File;

// A zip file with its end of central directory record and central directory as read by ZipArchiveReader.
public class ZipArchive {
    public final File file;
    public final LittleEndianWriter writer = new LittleEndianWriter();
    public final LittleEndianWriter byteWriter = new LittleEndianWriter();
    public EndOfCentralDirectory endOfCentralDirectory;
    public CentralDirectory centralDirectory;

    public ZipArchive(String path) {
        this.file = new File(path);
    }
}
