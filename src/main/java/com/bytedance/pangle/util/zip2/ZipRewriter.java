/*
 * Small helpers for rewriting an archive: a holder that pairs a parsed ZipArchive with a central
 * directory writer, a delete that tolerates an absent file, and a ranged copy between
 * RandomAccessFiles.
 */
package com.bytedance.pangle.util.zip2;

import com.bytedance.pangle.util.IoUtils;
import com.bytedance.pangle.util.zip.directory.ZipCentralDirectoryWriter;
import com.bytedance.pangle.util.zip.model.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

import strcodec.runtime.decode.text.bytes.StringDecoder;

public final class ZipRewriter {
    public final ZipArchive archive;

    public final ZipCentralDirectoryWriter directoryWriter = new ZipCentralDirectoryWriter();

    public ZipRewriter(ZipArchive archive) {
        this.archive = archive;
    }

    public static void deleteOrThrow(File file) throws ZipException {
        // A missing file is not an error; only a failed delete of an existing file throws.
        if (file.exists() && !file.delete()) {
            throw new ZipException(StringDecoder.decode(new byte[]{}, 8));
        }
    }

    public static void copyRange(RandomAccessFile from, RandomAccessFile to,
                                 long start, long count, String name) throws IOException {
        // The count is turned into the end offset start + count that IoUtils.copy takes.
        IoUtils.copy(from, to, start, start + count, name);
    }
}
