/*
 * Rewrites a zip archive in place. ZipArchiveReader parses the archive into a ZipArchive. alignZip
 * then copies every kept entry from the original file into a temporary file beside it, leaving out
 * entries picked by the name tests and padding one named entry so that its data starts on a
 * 4096-byte boundary. As it copies, it records each entry's new local header offset in the
 * in-memory central directory. It then appends that directory and an end record, renames the
 * temporary file over the original, and logs and reports the outcome as an event.
 */
package com.bytedance.pangle.util.zip2;

import com.bytedance.pangle.event.EventReporter;
import com.bytedance.pangle.log.LogFormatter;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.CompatUtils;
import com.bytedance.pangle.util.zip.directory.LittleEndianWriter;
import com.bytedance.pangle.util.zip.directory.ZipArchiveReader;
import com.bytedance.pangle.util.zip.directory.ZipCentralDirectoryWriter;
import com.bytedance.pangle.util.zip.model.CentralDirectoryEntry;
import com.bytedance.pangle.util.zip.model.ZipArchive;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipException;

import strcodec.runtime.concat.text.MessageBuilder;
import strcodec.runtime.decode.text.bytes.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过解析ZipArchive实现的zip对齐
 */
public final class ZipAligner {

    /**
     * Rewrites the zip archive at {@code path}. Entries selected by the flags are left out, the other entries are
     * copied into a temporary file, the data of one named entry is padded to a 4096-byte boundary, a new central
     * directory is written and the temporary file replaces the archive.
     *
     * @param path                absolute path of the zip archive file
     * @param alignLibs           leave out entries matching the first name pattern
     * @param alignOther          leave out entries matching the second name pattern
     * @param pkgName             package name put into the report
     * @param recordZipAlignEvent value put into the report
     * @param oatAlignResType     selects the reported result code; 0 disables reporting
     * @return true if the archive was rewritten, false otherwise
     */
    public static boolean alignZip(String path, boolean alignLibs, boolean alignOther, String pkgName, int recordZipAlignEvent, int oatAlignResType) {
        // The start time is captured before any work so that the reported cost covers both success
        // and failure.
        final long startTime = System.currentTimeMillis();
        // Holds any failure from the whole rewrite; a null value after the outer try is the only
        // sign of success.
        Throwable e2 = null;
        // New local header offset of the next kept entry, counted from the start of the temporary
        // file; it is an int, so every offset must fit in 32 bits.
        int curOffset = 0;

        try {
            new ZipArchiveReader();
            ZipArchive zipArchive = ZipArchiveReader.open(path);
            ZipRewriter rewriter = new ZipRewriter(zipArchive);

            // The temporary file is the archive path plus a suffix, so it lives in the same
            // directory as the file it will be renamed over.
            File oldFile = new File(rewriter.archive.file.getAbsolutePath() +
                    NativeStringDecoder.decodeString(new byte[]{}, 235));

            // RandomAccessFile does not truncate an existing file, so a leftover temporary file is
            // deleted first; otherwise stale bytes could remain past the new end.
            if (oldFile.exists()) {
                oldFile.delete();
            }

            RandomAccessFile writer = null;
            RandomAccessFile reader = null;
            try {
                writer = new RandomAccessFile(oldFile, StringDecoder.decode(new byte[]{}, 12));
                reader = new RandomAccessFile(rewriter.archive.file, NativeStringDecoder.decodeString(new byte[]{}, 57));

                List<CentralDirectoryEntry> entries = rewriter.archive.centralDirectory.entries;

                // Names of the left-out entries are gathered here and removed from the central
                // directory only after the loop over that same list has finished.
                Set<String> filteredEntriesFilename = new HashSet<>();

                for (CentralDirectoryEntry entry : entries) {
                    final boolean doAlign;
                    // In compat mode one specific name is kept even when alignLibs is set, because
                    // this branch is checked before the name-pattern test below.
                    if (alignLibs && CompatUtils.isCompatMode()
                            && entry.fileName.equals(NativeStringDecoder.decodeString(new byte[]{}, 125))) {
                        doAlign = false;
                    } else if (alignLibs && entry.fileName.startsWith(StringDecoder.decode(new byte[]{}, 122))
                            && entry.fileName.endsWith(NativeStringDecoder.decodeString(new byte[]{}, 61))) {
                        doAlign = true;
                    } else {
                        doAlign = alignOther
                                && entry.fileName.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 235))
                                && entry.fileName.endsWith(StringDecoder.decode(new byte[]{}, 246));
                    }
                    // A true doAlign means the entry is left out of the new archive; only entries
                    // with false are copied.
                    if (doAlign) {
                        filteredEntriesFilename.add(entry.fileName);
                    } else {
                        // Copy this entry into the new archive.
                        long oldOffset = entry.localHeaderOffset;

                        // Only the entry whose name equals this constant is padded; every other
                        // kept entry is copied byte for byte.
                        boolean isNewEntryInjected = NativeStringDecoder.decodeString(new byte[]{}, 2).equals(entry.fileName);

                        if (isNewEntryInjected) {
                            // The entry's new local header will begin at the writer's current
                            // position.
                            final long registerCDE = writer.getFilePointer();
                            long recomputedDataOffset = registerCDE + entry.headerSize();

                            long padding;
                            // Example: write position 1000, headerSize 60 and old extra length 4
                            // give 1060, which is not a multiple of 4096, so padding = 4096 -
                            // (1056 % 4096) = 3040.
                            if (recomputedDataOffset % 4096L == 0L) {
                                padding = 0L;
                            } else {
                                // The old extra field length is subtracted so that the new
                                // zero-filled extra field alone covers the gap to the boundary.
                                padding = 4096L - (recomputedDataOffset - entry.localExtraFieldLength) % 4096L;
                            }

                            if (padding != 0L) {
                                // The old length is kept so that the source read can skip the
                                // original extra bytes, which are replaced by zeros.
                                final int oldPaddingSize = entry.localExtraFieldLength;

                                // Pad the entry to ensure data offset alignment.
                                entry.localExtraFieldLength = (int) padding;

                                // Copy the local file header up to the extra field length.
                                ZipRewriter.copyRange(reader, writer, oldOffset, 28L, entry.fileName);

                                // Update the extra length field in the local file header.
                                LittleEndianWriter littleEndianWriter = rewriter.archive.byteWriter;
                                // The padding is encoded into the archive's shared buffer; it is
                                // written where the extra-field-length field sits at header offset
                                // 28, so it must fill the two bytes up to offset 30.
                                LittleEndianWriter.encode(littleEndianWriter.buffer, (int) padding);

                                // Write the new extra field length.
                                writer.write(littleEndianWriter.buffer);

                                // Copy the file name.
                                ZipRewriter.copyRange(reader, writer, oldOffset + 30, entry.fileNameLength, entry.fileName);

                                // Write out new padding.
                                writer.write(new byte[(int) padding]);

                                // Copy the data and optional data descriptor.
                                ZipRewriter.copyRange(reader, writer,
                                        oldOffset + 30 + entry.fileNameLength + oldPaddingSize, entry.dataSize(), entry.fileName);
                            } else {
                                // A header that already ends on the boundary needs no padding, so
                                // the entry is copied unchanged.
                                ZipRewriter.copyRange(reader, writer, oldOffset, entry.entrySize(), entry.fileName);
                            }
                        } else {
                            ZipRewriter.copyRange(reader, writer, oldOffset, entry.entrySize(), entry.fileName);
                        }

                        // Update the offset in the in-memory central directory entry.
                        entry.localHeaderOffset = curOffset;
                        // entrySize() is read only after localExtraFieldLength was changed for the
                        // padded entry, so the next offset follows what was actually written.
                        curOffset += entry.entrySize();
                    }
                }

                // Update the set of entries in the archive.
                rewriter.archive.centralDirectory.removeEntries(filteredEntriesFilename);

                ZipArchive archive = rewriter.archive;
                // Guards the central directory step, which dereferences archive.
                if (null == archive) {
                    throw new IOException(NativeStringDecoder.decodeString(new byte[]{}, 53));
                }
                ByteArrayOutputStream out = null;
                try {
                    out = new ByteArrayOutputStream();
                    // Position where the new central directory starts.
                    long centralDirectoryStart = writer.getFilePointer();
                    // The directory is built in memory first, because its byte length is needed
                    // for the end record; the entry offsets were already updated in the loop.
                    ZipCentralDirectoryWriter.writeCentralDirectory(archive, out);
                    int centralDirectoryLength = out.size();
                    // Assemble the end of central directory record.
                    archive.byteWriter.writeInt((OutputStream) out, 101010256);
                    archive.byteWriter.writeShort(out, 0); // number of this disk
                    archive.byteWriter.writeShort(out, 0); // disk where the central directory starts
                    // This count is taken after removeEntries, so it matches the directory just
                    // written.
                    int numEntries = archive.centralDirectory.entries.size();
                    archive.byteWriter.writeShort(out, numEntries); // entries on this disk
                    archive.byteWriter.writeShort(out, numEntries); // total entries
                    archive.byteWriter.writeInt((OutputStream) out, centralDirectoryLength);
                    // The directory start is written as a 32-bit field, so the cast holds only for
                    // positions below 2^31.
                    archive.byteWriter.writeInt((OutputStream) out, (int) centralDirectoryStart);
                    archive.byteWriter.writeShort(out, 0); // zip file comment length
                    writer.write(out.toByteArray());
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }

                // A failed rename raises a ZipException, which reaches the catch below and causes
                // the temporary file to be deleted.
                if (!oldFile.renameTo(rewriter.archive.file)) {
                    throw new ZipException(StringDecoder.decode(new byte[]{}, 190));
                }
            } catch (Throwable e) {
                // Release the files and drop the temporary file before passing the failure on.
                if (reader != null) {
                    // Both files are closed before the delete, so the temporary file is no longer
                    // held open when it is removed.
                    reader.close();
                }
                if (writer != null) {
                    writer.close();
                }
                // Removes the partial temporary file whenever any step above fails.
                ZipRewriter.deleteOrThrow(oldFile);
                // Rethrown so that the outer catch records it in e2.
                throw e;
            }

            // On the normal path the files are closed only after the rename.
            reader.close();
            writer.close();

            // Ensure that the temp file was cleaned up properly.
            ZipRewriter.deleteOrThrow(oldFile);
        } catch (Throwable e) {
            e2 = e;
        }

        if (e2 == null) {
            // Reporting happens only for a nonzero type; values other than 1 and 2 report result
            // code 0.
            if (oatAlignResType != 0) {
                int resultCode = 0;
                if (oatAlignResType == 1) {
                    resultCode = EventReporter.ResultCode.STAGE_ONE_SUCCESS;
                } else if (oatAlignResType == 2) {
                    resultCode = EventReporter.ResultCode.STAGE_TWO_SUCCESS;
                }
                // The extra text carries both flags, alignOther and alignLibs, for the log line
                // and the event.
                String extraResult = MessageBuilder.buildMessage(new byte[]{}, 196,
                        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 83)).append(alignOther),
                        alignLibs);
                ZeusLogger.d(NativeStringDecoder.decodeString(new byte[]{}, 30),
                        NativeStringDecoder.decodeString(new byte[]{}, 75) + extraResult);
                reportEvent(resultCode, pkgName, recordZipAlignEvent, System.currentTimeMillis() - startTime, null, extraResult);
            }
            return true;
        }

        try {
            // The error log includes the path and both flags with the cause, e2.
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{99, 66, 86, 105, 72, 68, 116, 115, 69, 77, 105, 99,
                            107, 99, 56, 54, 76, 82, 99, 85, 55, 81, 114, 43, 79, 81, 61, 61, 10}, 141),
                    NativeStringDecoder.decodeString(new byte[]{34, 79, 8, 107, 23, 91, 32, -18, -67, -15, -91, 93,
                            124, 90, 93, -82, 0, -72, 96, 108, -44, -124, 31, -80, -11, 75}, 122) + path
                            + NativeStringDecoder.decodeString(new byte[]{-96, -46, -67, -12, -103, -33, -9}, 20)
                            + alignLibs
                            + NativeStringDecoder.decodeString(new byte[]{-114, -4, -109, -51, -118, -114}, 135)
                            + alignOther, e2);
        } catch (Throwable reportError) {
            // If error logging itself throws, the failure is still reported, and then that logging
            // error is thrown, so the method does not return false.
            if (oatAlignResType != 0) {
                int resultCode = 0;
                if (oatAlignResType == 1) {
                    resultCode = EventReporter.ResultCode.STAGE_ONE_FAILURE;
                } else if (oatAlignResType == 2) {
                    resultCode = EventReporter.ResultCode.STAGE_TWO_FAILURE;
                }
                String extraResult = MessageBuilder.buildErrorMessage(new byte[]{}, 153,
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 11)).append(alignOther),
                        alignLibs);
                ZeusLogger.d(NativeStringDecoder.decodeString(new byte[]{}, 108),
                        NativeStringDecoder.decodeString(new byte[]{}, 82) + extraResult);
                reportEvent(resultCode, pkgName, recordZipAlignEvent, System.currentTimeMillis() - startTime, e2, extraResult);
            }
            throw reportError;
        }

        // The normal failure path reports the stage failure code with the cause e2 attached.
        if (oatAlignResType != 0) {
            int resultCode = 0;
            if (oatAlignResType == 1) {
                resultCode = EventReporter.ResultCode.STAGE_ONE_FAILURE;
            } else if (oatAlignResType == 2) {
                resultCode = EventReporter.ResultCode.STAGE_TWO_FAILURE;
            }
            String extraResult = MessageBuilder.buildErrorMessage(new byte[]{}, 240,
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 247)).append(alignOther),
                    alignLibs);
            ZeusLogger.d(NativeStringDecoder.decodeString(new byte[]{}, 161),
                    StringDecoder.decode(new byte[]{}, 201) + extraResult);
            reportEvent(resultCode, pkgName, recordZipAlignEvent, System.currentTimeMillis() - startTime, e2, extraResult);
        }
        // Any failure of the rewrite ends here; the archive may have been left unchanged or, if
        // the rename succeeded, replaced.
        return false;
    }

    /**
     * Fills three JSON objects (category, metric and extra error) and passes them to EventReporter
     * under ZIP_ALIGN_EVENT.
     */
    private static void reportEvent(int resultCode, String pkgName, int oatAlignResType, long costTime, Throwable e, String extraResult) {
        JSONObject categoryJson = new JSONObject();
        JSONObject metricJson = new JSONObject();
        JSONObject extraErrorJson = new JSONObject();

        try {
            categoryJson.putOpt(NativeStringDecoder.decodeString(new byte[]{}, 112), LogFormatter.format(Integer.valueOf(resultCode)));
            categoryJson.putOpt(NativeStringDecoder.decodeString(new byte[]{}, 162), LogFormatter.format(pkgName));
            // alignZip passes its recordZipAlignEvent value into this parameter.
            categoryJson.putOpt(NativeStringDecoder.decodeString(new byte[]{}, 21), LogFormatter.format(Integer.valueOf(oatAlignResType)));
            metricJson.putOpt(StringDecoder.decode(new byte[]{}, 30), LogFormatter.formatDuration(costTime));
            // formatThrowable receives null on the success path.
            extraErrorJson.putOpt(StringDecoder.decode(new byte[]{}, 58), extraResult + LogFormatter.formatThrowable(e));
        } catch (JSONException jsonException) {
            // A JSON failure only prints the stack trace; the event is still sent with whatever
            // fields were put before it.
            jsonException.printStackTrace();
        }
        EventReporter.getInstance().report(EventReporter.ZIP_ALIGN_EVENT, categoryJson, metricJson, extraErrorJson);
    }
}
