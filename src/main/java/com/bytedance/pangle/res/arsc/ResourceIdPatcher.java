/*
 * Rewrites the resource ids stored in chosen entries of an APK in place, so that they match the
 * ids the running application's resources assign to the same resource names. patchResourceTable
 * loads a JSON mapping, either from a file next to the APK (when configChange is set) or from an
 * entry inside the APK. It builds a ResIdRemapper that turns an old id into a resource name and
 * then into a new id. rewriteEntries walks the ZIP central directory of a read-write memory
 * mapping made by mapFile, and uses readEntryData to find each listed entry's bytes. It passes
 * those bytes to a patcher and writes them back at the same offset. The updated index map is then
 * written to a file beside the APK.
 */
package com.bytedance.pangle.res.arsc;

import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.CloseUtils;
import com.bytedance.pangle.util.IoUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stringcrypt.runtime.decoder.impl.StringDecoder;
import stringcrypt.runtime.formatter.impl.StringAppender;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rewrites resource ids stored inside selected entries of an APK so that they match the host's resource ids.
 */
public final class ResourceIdPatcher {

    /**
     * Returns 100 on success, 200 when the APK has no mapping entry (nothing to patch), and 300 on
     * any failure, with details appended to errorMessage. Every return path closes zipFile.
     */
    public final int patchResourceTable(File file, boolean configChange, StringBuilder errorMessage) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            ZipEntry stableIdEntry = zipFile.getEntry(NativeStringDecoder.decodeString(new byte[]{}, 1));
            // A missing entry is not treated as an error: the APK simply needs no patching.
            if (stableIdEntry == null) {
                CloseUtils.closeQuietly(zipFile);
                return 200;
            }
            String content;
            // With configChange, the JSON is read from a file in the APK's parent directory
            // instead of from the entry itself.
            if (configChange) {
                File newStableIdFile = new File(file.getParentFile(), StringDecoder.decode(new byte[]{}, 73));
                if (!newStableIdFile.exists()) {
                    ZeusLogger.errReport(StringDecoder.decode(new byte[]{122, 75, 110, 101, 111, 73, 102, 81, 114, 72, 81, 103, 76, 88, 79, 71, 107, 97, 117, 111, 85, 98, 90, 67, 104, 81, 61, 61, 10}, 147), NativeStringDecoder.decodeString(new byte[]{104, 13, 124, 60, 85, 27, 121, -69, -11, -2, -114, 118, 85, 89, 82, -87, 76, -12, 63, 41, -63, -71, 36, -109, -109, 114, 88, 64, -69, 109, -36, -35, -3}, 53) + newStableIdFile.getAbsolutePath());
                    errorMessage.append(NativeStringDecoder.decodeString(new byte[]{-126, -25, -106, -42, -65, -15, -109, 81, 31, 20, 100, -100, -65, -77, -72, 67, -90, 30, -43, -61, 43, 83, -50, 121, 121, -104, -78, -86, 81, -121, 54, 55, 23}, 254));
                    errorMessage.append(newStableIdFile.getAbsolutePath());
                    CloseUtils.closeQuietly(zipFile);
                    return 300;
                }
                //读取使用mmap
                FileInputStream fis = new FileInputStream(newStableIdFile);
                FileChannel fc = fis.getChannel();
                // The whole file is mapped read-only and decoded with the platform default charset
                // into one string.
                ByteBuffer mmb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                Charset charset = Charset.defaultCharset();
                CharsetDecoder decoder = charset.newDecoder();
                CharBuffer charBuffer = decoder.decode(mmb.asReadOnlyBuffer());
                content = charBuffer.toString();
                fc.close();
                fis.close();
            } else {
                //从zip流读取
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Copies the entry's bytes through channels into memory. A null stream leaves
                // content as an empty string, which the emptiness check below turns into a 300
                // result.
                InputStream entryInput = zipFile.getInputStream(stableIdEntry);
                if (entryInput != null) {
                    ReadableByteChannel readableByteChannel = Channels.newChannel(entryInput);
                    WritableByteChannel writableByteChannel = Channels.newChannel(outputStream);
                    IoUtils.copyChannel(readableByteChannel, writableByteChannel);
                    readableByteChannel.close();
                    writableByteChannel.close();
                }
                content = outputStream.toString();
            }
            if (TextUtils.isEmpty(content)) {
                ZeusLogger.errReport(StringDecoder.decode(new byte[]{97, 65, 49, 54, 66, 67, 78, 48, 67, 78, 67, 69, 105, 100, 99, 105, 78, 81, 56, 77, 57, 82, 76, 109, 73, 81, 61, 61, 10}, 201), NativeStringDecoder.decodeString(new byte[]{80, 53, 66, 60, 102, 61, 92, -70, -5, -25, -91, 85, 115, 94, 127, -121, 105, -123, 66, 73, -11, -61, 84, -6, -86, 90, 113, 44, -124, 83, -30, -88, -22, -69, -110, 105, -120, 10, -67, 92}, 13) + String.valueOf(configChange));
                errorMessage.append(StringDecoder.decode(new byte[]{69, 72, 85, 67, 102, 67, 90, 57, 72, 80, 113, 55, 112, 43, 85, 86, 77, 120, 52, 47, 120, 121, 110, 70, 65, 103, 109, 49, 103, 120, 105, 111, 122, 83, 81, 71, 65, 47, 74, 43, 110, 77, 97, 49, 52, 79, 65, 56, 51, 51, 102, 77, 101, 122, 54, 89, 10}, 109));
                errorMessage.append(configChange);
                CloseUtils.closeQuietly(zipFile);
                return 300;
            }

            // The same text is parsed twice, so that removing and adding keys in indexMapJson
            // (from staticIndexJson) never changes the lookups done in idMapJson (from
            // stableIdJson) during remapping.
            JSONObject stableIdJson = new JSONObject(content);
            JSONObject staticIndexJson = new JSONObject(content);
            // The array holds the names of the entries to patch. Every element is cast to String,
            // so a non-string element throws and ends in the 300 catch path.
            JSONArray styleArray = (JSONArray) stableIdJson.get(NativeStringDecoder.decodeString(new byte[]{}, 203));
            final HashSet<String> styles = new HashSet<>();
            for (int i = 0; i < styleArray.length(); i++) {
                styles.add((String) styleArray.get(i));
            }
            final JSONObject idMapJson = (JSONObject) stableIdJson.get(StringDecoder.decode(new byte[]{}, 172));
            final JSONObject indexMapJson = (JSONObject) staticIndexJson.get(NativeStringDecoder.decodeString(new byte[]{}, 229));
            // A one-element array is used so the anonymous remapper can increment a counter
            // captured from this method.
            final int[] updateCount = new int[]{0};
            rewriteEntries(file, styles, new ResIdRemapper() {

                @Override
                public final int remap(int id) {
                    // The lookup key is a fixed prefix followed by the lowercase hex of the id,
                    // with no padding; for example, id 0x7f010002 gives the prefix plus
                    // "7f010002".
                    final String idHex = new StringBuilder(StringDecoder.decode(new byte[]{},
                            44)).append(Integer.toHexString(id)).toString();
                    String resource = (String) idMapJson.opt(idHex);
                    // Ids with no recorded resource name are returned unchanged.
                    if (resource == null) {
                        return id;
                    }

                    //R类对应符号可能已经发生变更
                    int newId = Zeus.getAppApplication().getResources().getIdentifier(resource.split(StringDecoder.decode(new byte[]{}, 215))[1], resource.split(NativeStringDecoder.decodeString(new byte[]{}, 231))[0], Zeus.getAppApplication().getPackageName());
                    //如果找不到，做一下无效字符过滤试试
                    if (newId == 0) {
                        // getIdentifier returns 0 when no resource matches, so a second attempt is
                        // made after a replaceAll on the name part. The first split part is used
                        // as the resource type and the second as the name.
                        newId = Zeus.getAppApplication().getResources().getIdentifier(resource.split(StringDecoder.decode(new byte[]{}, 99))[1].replaceAll(NativeStringDecoder.decodeString(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 62)), resource.split(StringDecoder.decode(new byte[]{}, 70))[0], Zeus.getAppApplication().getPackageName());
                    }
                    // When both lookups fail, the old id is kept and a warning is logged, so one
                    // unresolved name does not abort the patch.
                    if (newId == 0) {
                        ZeusLogger.w(NativeStringDecoder.decodeString(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 79) + resource);
                        return id;
                    }
                    final String newIdHex = new StringBuilder(StringDecoder.decode(new byte[]{},
                            170)).append(Integer.toHexString(newId)).toString();
                    //如果旧key对应的是同一资源，先删除
                    if (TextUtils.equals(indexMapJson.optString(idHex), resource)) {
                        // The old key is dropped only if it still maps to this same resource, so
                        // an entry another resource has already taken over under that key is left
                        // alone.
                        indexMapJson.remove(idHex);
                    }
                    try {
                        // A failure while recording the new key is reported but does not stop the
                        // id from being rewritten.
                        indexMapJson.put(newIdHex, resource);
                    } catch (Throwable e) {
                        ZeusLogger.errReport(NativeStringDecoder.decodeString(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 161), e);
                    }
                    // Only ids that actually changed are counted; a name that resolves to the same
                    // id still refreshes the index map.
                    if (newId != id) {
                        ++updateCount[0];
                    }
                    return newId;
                }

                @Override
                public final boolean accept(String entryName) {
                    // Limits remapping to the entries listed in the JSON; rewriteEntries checks
                    // this set as well.
                    return styles.contains(entryName);
                }
            });

            ZeusLogger.d(StringDecoder.decode(new byte[]{83, 105, 57, 89, 74, 103, 70, 87, 75, 118, 75, 109, 113, 47, 85, 65, 70, 121, 48, 117, 49, 122, 68, 69, 65, 119, 61, 61, 10}, 162), StringDecoder.decode(new byte[]{}, 123) + updateCount[0]);
            // The index map, now changed through indexMapJson, is written beside the APK. Only a
            // successful write yields 100.
            if (IoUtils.writeToFile(staticIndexJson.toString(), new File(file.getParentFile(), StringDecoder.decode(new byte[]{114, 77, 109, 52, 43, 74, 72, 102, 118, 88, 56, 120, 79, 107, 113, 121, 107, 81, 61, 61, 10}, 79)), errorMessage)) {
                CloseUtils.closeQuietly(zipFile);
                return 100;
            }
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{101, 66, 49, 113, 70, 68, 78, 107, 71, 77, 67, 85, 109, 99, 99, 121, 74, 82, 56, 99, 53, 81, 76, 50, 77, 81, 61, 61, 10}, 177), StringDecoder.decode(new byte[]{104, 47, 87, 101, 53, 52, 114, 103, 108, 48, 81, 81, 88, 65, 106, 119, 48, 102, 102, 119, 65, 54, 48, 61, 10}, 62) + errorMessage.toString());
            // If the write fails, the code falls through to the final close and returns 300.
            errorMessage.append(NativeStringDecoder.decodeString(new byte[]{}, 8));

        } catch (Throwable e) {
            // Any exception, including JSON parse errors, casts and ZIP format errors thrown by
            // rewriteEntries, becomes a 300 result with the exception message appended.
            try {
                ZeusLogger.errReport(NativeStringDecoder.decodeString(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 247) + e.getMessage(), e);
                errorMessage.append(StringDecoder.decode(new byte[]{}, 43));
                errorMessage.append(e.getMessage());
                return 300;
            } finally {
                if (zipFile != null) {
                    CloseUtils.closeQuietly(zipFile);
                }
            }
        }
        CloseUtils.closeQuietly(zipFile);
        return 300;
    }

    /**
     * Patches the listed entries directly inside the mapped APK file. It throws on a malformed ZIP
     * layout, on an entry whose compressed and uncompressed sizes differ, or on a patcher failure.
     */
    private static void rewriteEntries(File file, HashSet<String> styles, ResIdRemapper remapper) throws Throwable {
        MappedByteBuffer buff = mapFile(file);
        int capacity = buff.capacity();
        int p = -1;
        // search backwards for the end of central directory record (signature 0x06054b50)
        for (int i = 0; i < Math.min(capacity - 22, 65535); ++i) {
            // The end-of-central-directory record is at least 22 bytes and ends with a comment of
            // up to 65535 bytes. Candidate i is taken as the comment length, and the match is
            // accepted only when the stored comment length at +20 equals i. With no comment, the
            // first check at capacity - 22 succeeds.
            int check = capacity - 22 - i;
            if ((buff.getInt(check) == 101010256) && (buff.getShort(check + 20) == i)) {
                p = check;
                break;
            }
        }
        if (p == -1) {
            throw new Throwable(NativeStringDecoder.decodeString(new byte[]{}, 30));
        }
        // Offset +12 holds the central directory size and +16 holds its starting offset.
        int cdsize = buff.getInt(p + 12);
        int cdoff = buff.getInt(p + 16);

        int entryCount = 0;
        // Each central header is 46 fixed bytes plus the name length and the extra-field length
        // (+30). entryCount holds the current entry's name length by the time the step runs.
        for (int i = cdoff; i < cdoff + cdsize; i += 46 + entryCount + buff.getShort(i + 30)) {
            // central directory file header signature 0x02014b50
            if (buff.getInt(i) != 33639248) {
                throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 143) + buff.getInt(i));
            }
            // Name length is at +28 and the local header offset at +42. The name bytes follow the
            // 46-byte header and are decoded with the default charset.
            entryCount = buff.getShort(i + 28);
            int fileOffset = buff.getInt(i + 42);
            byte[] byteArray = new byte[entryCount];
            for (int j = 0; j < entryCount; j++) {
                final int offset = i + 46 + j;
                byteArray[j] = buff.get(offset);
            }
            String entryName = new String(byteArray);
            // Offsets +20 and +24 hold the compressed and uncompressed sizes.
            final int originSize = buff.getInt(i + 20);
            final int realSize = buff.getInt(i + 24);
            if (styles.contains(entryName)) {
                // Equal sizes are required because the entry's raw bytes are patched as they lie
                // in the file, with no inflating or deflating.
                if (originSize != realSize) {
                    throw new Throwable(StringAppender.appendDecodedToString(new byte[]{}, 190, StringAppender.builderOf(entryName)));
                }
                // The returned pair holds the data's absolute offset in the mapping and a copy of
                // its bytes.
                com.bytedance.pangle.util.Pair<Integer, byte[]> entryData = readEntryData(buff, fileOffset, entryName);
                try {
                    byte[] data = entryData.second;
                    // Three branches pick a patcher by entry name. Two hand the bytes to
                    // ResourceDataPatcher and one to ChunkParser. Each edits the array in place,
                    // keeping its length, so the bytes can be written back over the same span.
                    if (!TextUtils.isEmpty(entryName) && remapper.accept(entryName)) {
                        if (entryName.equals(NativeStringDecoder.decodeString(new byte[]{}, 219))) {
                            ResourceDataPatcher.patch(data, remapper);
                        } else if ((entryName.endsWith(NativeStringDecoder.decodeString(new byte[]{}, 126)) && entryName.startsWith(NativeStringDecoder.decodeString(new byte[]{}, 214))) || TextUtils.equals(entryName, StringDecoder.decode(new byte[]{}, 124))) {
                            ResourceDataPatcher.patch(data, remapper);
                        } else if (entryName.equals(NativeStringDecoder.decodeString(new byte[]{}, 206))) {
                            new ChunkParser(data, remapper).parse();
                        }
                    }
                } catch (Throwable ex) {
                    throw new RuntimeException(ex);
                }
                // write the patched bytes back into the mapped file
                for (int j = 0; j < entryData.second.length; j++) {
                    // The copy goes back to the same offset through the read-write mapping, so the
                    // changes land in the APK file. Entries that matched no branch are written
                    // back unchanged.
                    final int index = entryData.first + j;
                    buff.put(index, entryData.second[j]);
                }
            }
        }
    }

    /**
     * Locates an entry's data from its local file header and copies it out. It throws if the
     * signature or the header's sizes do not check out.
     */
    private static com.bytedance.pangle.util.Pair<Integer, byte[]> readEntryData(final MappedByteBuffer buff, int fileOffset,
                                                                                 String entryName) {
        // local file header signature 0x04034b50
        if (buff.getInt(fileOffset) != 67324752) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 231)).append(buff.getInt(fileOffset));
            throw new RuntimeException(StringAppender.appendDecodedAndText(new byte[]{}, 43, builder, entryName));
        }
        // The local header keeps its own size fields at +18 and +22, checked again here in case
        // they differ from the central directory.
        final int originDataSize = buff.getInt(fileOffset + 18);
        final int realDataSize = buff.getInt(fileOffset + 22);
        if (originDataSize != realDataSize) {
            StringBuilder builder = StringAppender.builderOf(entryName);
            StringAppender.appendDecodedAndInt(new byte[]{}, 29, builder, originDataSize);
            throw new RuntimeException(StringAppender.appendDecodedAndIntToString(new byte[]{}, 186, builder, realDataSize));
        }

        byte[] byteArray = new byte[realDataSize];
        int fileNameLength = buff.getShort(fileOffset + 26);
        int extraLength = buff.getShort(fileOffset + 28);
        // The data starts after the 30-byte local header, the name and the extra field. For
        // example, a header at 1000 with a 20-byte name and a 4-byte extra field gives data at
        // 1054.
        final int startPos = fileOffset + 30 + fileNameLength + extraLength;
        for (int j = 0; j < realDataSize; j++) {
            final int offset = startPos + j;
            byteArray[j] = buff.get(offset);
        }
        return new com.bytedance.pangle.util.Pair<>(startPos, byteArray);
    }

    /**
     * Maps the entire file for reading and writing and returns the mapping with little-endian
     * order, which the ZIP header fields use.
     */
    private static MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, StringDecoder.decode(new byte[]{115, 77, 99, 61, 10}, 33));
            FileChannel fc = raf.getChannel();
            final long size = fc.size();
            MappedByteBuffer mbb = fc.map(FileChannel.MapMode.READ_WRITE, 0, size);
            // Reading the whole mapping once touches every page before the absolute-offset reads
            // begin. For example, a 10 MB file takes two full 4 MB reads and then one 2 MB read
            // for the remainder. Those reads move the buffer's position, but every later access
            // uses an absolute index.
            byte[] placeholder = new byte[4194304];
            long i = size / 4194304;
            int remain = (int) (size % 4194304);
            // read through the whole mapping in 4 MB blocks
            for (int j = 0; j < i; j++) {
                mbb.get(placeholder);
            }
            if (remain > 0) {
                mbb.get(new byte[remain]);
            }
            // The order is set after the sequential reads, because only the getInt and getShort
            // calls that follow depend on it.
            mbb.order(ByteOrder.LITTLE_ENDIAN);
            return mbb;
        } finally {
            // Closing the file and its channel does not invalidate the mapping, so the returned
            // buffer stays usable afterwards.
            if (raf != null) {
                raf.close();
            }
        }
    }
}
