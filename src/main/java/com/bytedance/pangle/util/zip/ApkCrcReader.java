/*
 * Fingerprints an APK from the CRC-32 values stored in its zip entries. Each entry whose name has
 * a given prefix adds its CRC, and the CRCs are sorted, joined and hashed only when entries with
 * three given name suffixes were all seen. The returned array holds the hash, a second string
 * filled only when the hash is non-empty, and an info string set when a suffix is missing.
 */
package com.bytedance.pangle.util.zip;

import android.text.TextUtils;

import com.bytedance.pangle.util.HashUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import protect.text.decode.core.impl.ByteStringDecoder;

public final class ApkCrcReader {
    public static String[] computeHashes(File apkFile) {
        // hash and info start empty and stay empty if opening or reading the zip throws, so the
        // caller gets empty strings rather than an exception.
        String hash = "";
        String info = hash;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            ArrayList<Long> crc32List = new ArrayList<Long>();
            boolean thirdSuffixMatched = false;
            boolean firstSuffixMatched = false;
            boolean secondSuffixMatched = false;
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // 从Entry中读取CRC-32校验码
                if (entry.getName().startsWith(NativeStringDecoder.decodeString(new byte[]{}, 59))) {
                    if (entry.getName().endsWith(ByteStringDecoder.decode(new byte[]{}, 154))) {
                        firstSuffixMatched = true;
                    } else if (entry.getName().endsWith(ByteStringDecoder.decode(new byte[]{}, 190))) {
                        secondSuffixMatched = true;
                    } else if (entry.getName().endsWith(NativeStringDecoder.decodeString(new byte[]{}, 225))) {
                        thirdSuffixMatched = true;
                    }
                    // The CRC is recorded for every prefixed entry, including ones that match no
                    // suffix; the suffix flags only decide whether a hash is produced.
                    crc32List.add(entry.getCrc());
                }
            }

            // 按降序拼接CRC
            Collections.sort(crc32List, Collections.reverseOrder());
            StringBuilder crc32 = new StringBuilder();
            // Values are appended as decimal with no separator, so CRCs 5, 300 and 42 sort to 300,
            // 42, 5 and give "300425", independent of entry order in the archive.
            for (long each : crc32List) {
                crc32.append(each);
            }
            if (firstSuffixMatched && secondSuffixMatched && thirdSuffixMatched) {
                hash = HashUtils.hashString(crc32.toString());
            } else {
                info = ByteStringDecoder.decode(new byte[]{}, 98);
            }
        } catch (Exception e) {
            // 异常时直接返回空字符串
        } finally {
            ZipEocdReader.closeQuietly(zipFile);
        }
        return new String[]{hash, !TextUtils.isEmpty(hash) ? NativeStringDecoder.decodeString(new byte[]{}, 252) : "", info};
    }
}
