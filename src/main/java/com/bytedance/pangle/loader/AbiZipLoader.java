/*
 * Works out which native ABI the device runs and unpacks the matching native libraries from plugin
 * zip archives. The static initializer fills abiBitMap with ABI names and their bit widths, then
 * caches the detected ABI in abi; detection first trusts a reflected ApplicationInfo field when
 * its width matches the process, and otherwise matches the host APK's library folders against the
 * device's supported ABIs. scanAbiEntries groups zip entries by their parent folder name.
 * loadEntriesByAbi uses that grouping to report whether a plugin carries libraries for the cached
 * ABI, and extractPluginLibs copies shared host libraries and then unpacks the chosen entries into
 * an output directory.
 */
package com.bytedance.pangle.loader;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.util.CompatUtils;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.FileHelper;
import com.bytedance.pangle.util.IoUtils;
import com.bytedance.pangle.util.Pair;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import protection.strings.runtime.codec.table.StringTable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AbiZipLoader {

    /**
     * Cached ABI name, set once by the static initializer and read directly by loadEntriesByAbi
     * and extractPluginLibs; getAbi re-runs detection only if it is null.
     */
    private static String abi;

    /**
     * Maps each known ABI name to 32 or 64. Its keys also act as the allow-list of folder names
     * that scanAbiEntries will group, and its values are compared with the process width in
     * readAbiFromAppInfo.
     */
    private static Map<String, Integer> abiBitMap = new HashMap<>();
    static {

        // The map must be filled before detectAbi runs at the end of this block, because
        // readAbiFromAppInfo looks up widths in it.
        abiBitMap.put(NativeStringDecoder.decode(new byte[]{}, 78), 64);
        abiBitMap.put(NativeStringDecoder.decode(new byte[]{}, 128), 32);
        abiBitMap.put(StringTable.decode(new byte[]{}, 41), 32);
        abiBitMap.put(StringTable.decode(new byte[]{}, 190), 64);
        abiBitMap.put(StringTable.decode(new byte[]{}, 64), 32);
        abiBitMap.put(NativeStringDecoder.decode(new byte[]{}, 186), 64);
        abiBitMap.put(NativeStringDecoder.decode(new byte[]{}, 235), 32);
        abi = detectAbi();
    }

    /**
     * Returns ABI name to list of matching entries, with lists kept in zip enumeration order; an
     * archive with no qualifying entries yields an empty map, never null.
     */
    private static Map<String, List<ZipEntry>> scanAbiEntries(ZipFile zipFile) {

        Map<String, List<ZipEntry>> map = new HashMap();

        Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
        Pattern pattern = Pattern.compile(NativeStringDecoder.decode(new byte[]{}, 116));

        while (enumeration.hasMoreElements()) {
            ZipEntry entry = enumeration.nextElement();
            if(entry.isDirectory()) {
                continue;
            }
            // Entries whose name contains this decoded substring are dropped before the prefix and
            // pattern tests.
            if(entry.getName().contains(NativeStringDecoder.decode(new byte[]{}, 46))){
                continue;
            }

            if(entry.getName().startsWith(NativeStringDecoder.decode(new byte[]{}, 87))
                    && pattern.matcher(entry.getName()).matches()) {
                // The ABI key is the second-to-last path segment, so for a name with segments
                // a/b/libx.so the key is b; a name with a single segment is skipped by the length
                // check.
                String[] abiSrr = entry.getName().split(File.separator);
                if(abiSrr != null && abiSrr.length >= 2) {
                    String version = abiSrr[abiSrr.length-2];
                    if(abiBitMap.containsKey(version)){
                        // Lists are created lazily, so every key present in the result has at
                        // least one entry.
                        if(map.get(version) == null) {
                            map.put(version, new LinkedList<ZipEntry>());
                        }
                        map.get(version).add(entry);
                    }
                }
            }
        }
        ZeusLogger.i(StringTable.decode(new byte[]{}, 213), NativeStringDecoder.decode(new byte[]{}, 73) + zipFile.getName()
                + StringTable.decode(new byte[]{}, 29) + map.toString());

        return map;
    }

    /**
     * Width of the current ABI, taken from abiBitMap via getAbi, which detects the ABI again if
     * the cache is empty.
     */
    public static int getAbiBits() {
        String abi = getAbi();
        int abiBit = abiBitMap.get(abi);
        return abiBit;
    }

    private static String detectAbi() {

        // abiInfo gathers the diagnostic findings of each detection step as key/value pairs; the
        // steps write into it but do not read it.
        JSONObject abiInfo = createAbiInfo();
        String detectedAbi = readAbiFromAppInfo(abiInfo);
        // A null from the reflected field means it was missing, unreadable, or did not match the
        // process width, so the APK-based resolution decides instead.
        if (detectedAbi == null) {
            detectedAbi = resolveAbi(abiInfo);
        }
        return detectedAbi;

    }

    /**
     * Seeds the diagnostics object with fixed pairs; a JSONException is printed and the partly
     * filled object is still returned.
     */
    private static JSONObject createAbiInfo() {
        JSONObject abiInfo = new JSONObject();
        try {
            abiInfo.put(NativeStringDecoder.decode(new byte[]{}, 115), StringTable.decode(new byte[]{}, 155));
            abiInfo.put(NativeStringDecoder.decode(new byte[]{}, 146), NativeStringDecoder.decode(new byte[]{}, 63));
            abiInfo.put(StringTable.decode(new byte[]{}, 22), StringTable.decode(new byte[]{}, 195));
            abiInfo.put(NativeStringDecoder.decode(new byte[]{}, 141), NativeStringDecoder.decode(new byte[]{}, 142));
            abiInfo.put(NativeStringDecoder.decode(new byte[]{}, 162), NativeStringDecoder.decode(new byte[]{}, 76));
            abiInfo.put(NativeStringDecoder.decode(new byte[]{}, 149), StringTable.decode(new byte[]{}, 240));
            abiInfo.put(NativeStringDecoder.decode(new byte[]{}, 203), NativeStringDecoder.decode(new byte[]{}, 106));
            abiInfo.put(NativeStringDecoder.decode(new byte[]{}, 27), StringTable.decode(new byte[]{}, 214));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return abiInfo;
    }

    private static String readAbiFromAppInfo(JSONObject abiInfo) {

        String property = null;
        if (CompatUtils.isAtLeastLollipop()) {
            try {
                // Reads a field named by this decoded string from the host ApplicationInfo by
                // reflection and casts it to String; any failure jumps to the outer catch and
                // yields null.
                property = (String) FieldUtils.readField(Zeus.getAppApplication().getApplicationInfo(), NativeStringDecoder.decode(new byte[]{}, 245));
                ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 218), StringTable.decode(new byte[]{}, 146) + property);
                putJsonField(abiInfo, NativeStringDecoder.decode(new byte[]{}, 29), property);

                if (property != null) {
                    // i stays 0 when the 64-bit check throws, and that 0 means the width is
                    // unknown.
                    int i = 0;
                    int i2;
                    try {
                        if (Process.is64Bit()) {
                            i2 = 64;
                        } else {
                            i2 = 32;
                        }
                        i = i2;
                        ZeusLogger.w(StringTable.decode(new byte[]{}, 152), StringTable.decode(new byte[]{}, 192) + i2);
                    } catch (Exception e) {
                        ZeusLogger.w(StringTable.decode(new byte[]{}, 107), StringTable.decode(new byte[]{}, 242) + i);
                    }
                    putJsonField(abiInfo, StringTable.decode(new byte[]{}, 18), String.valueOf(i));

                    // With an unknown width the reflected value is accepted as is. Otherwise it is
                    // accepted only when its mapped width equals the process width; for example, a
                    // 64-bit process and a value mapped to 32 falls through to return null.
                    if (i == 0) {
                        ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 163), NativeStringDecoder.decode(new byte[]{}, 139) + property);
                        return property;
                    } else if (abiBitMap.get(property) == i) {
                        ZeusLogger.w(StringTable.decode(new byte[]{}, 41), StringTable.decode(new byte[]{}, 240) + property);
                        return property;
                    }
                }
            }catch (Exception exception) {
                ZeusLogger.errReport(StringTable.decode(new byte[]{}, 67), StringTable.decode(new byte[]{}, 242), exception);
                putJsonField(abiInfo, NativeStringDecoder.decode(new byte[]{}, 206), StringTable.decode(new byte[]{}, 235));
            }

        }

        return null;
    }

    /**
     * Picks an ABI from the host APK: the first device ABI, in device preference order, that has
     * its own library folder in the APK. If the APK has no such folders, the first device ABI is
     * returned. If nothing matches or anything throws, the primary device ABI is returned.
     */
    private static String resolveAbi(JSONObject abiInfo) {
        String defaultInfo;

        // 获取apk中支持的abi版本
        String abi = null;
        try {
            PackageInfo packageInfo = Zeus.getAppApplication().getPackageManager().getPackageInfo(Zeus.getAppApplication().getPackageName(), 0);
            String apkSourceDir = packageInfo.applicationInfo.sourceDir;
            ZipFile zipFile = new ZipFile(new File(apkSourceDir));
            Map<String, List<ZipEntry>> allEntries = AbiZipLoader.scanAbiEntries(zipFile);
            // The key set is copied before the zip is closed so later lookups do not depend on the
            // scan's map.
            Set<String> alreadyAbis = new HashSet<>(allEntries.keySet());
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(StringTable.decode(new byte[]{}, 202), StringTable.decode(new byte[]{}, 220));
            }

            final String[] cpuArches;
            if (CompatUtils.isAtLeastLollipop()) {
                cpuArches = Build.SUPPORTED_ABIS;
            } else {
                cpuArches = new String[] {
                        Build.CPU_ABI,
                        Build.CPU_ABI2
                };
            }

            // No per-ABI folders in the host APK means no constraint, so the device's first listed
            // ABI wins.
            if(alreadyAbis.isEmpty()) {
                defaultInfo = cpuArches[0];
                ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 229), StringTable.decode(new byte[]{}, 184) + defaultInfo);
                putJsonField(abiInfo, NativeStringDecoder.decode(new byte[]{}, 119), defaultInfo);
                return defaultInfo;
            }

            // Example: device list [A, B] and an APK with folders only for B; A is skipped and B
            // is returned.
            for (String cabi : cpuArches) {
                if (alreadyAbis.contains(cabi)){
                    abi = cabi;
                    ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 70), NativeStringDecoder.decode(new byte[]{}, 148) + cabi);
                    putJsonField(abiInfo, NativeStringDecoder.decode(new byte[]{}, 121), cabi);
                    return abi;
                }
            }

        } catch (Throwable throwable) {
            ZeusLogger.errReport(NativeStringDecoder.decode(new byte[]{}, 115), StringTable.decode(new byte[]{}, 186), throwable);
            putJsonField(abiInfo, StringTable.decode(new byte[]{}, 234), StringTable.decode(new byte[]{}, 122));
        }

        // Reached when no device ABI matched a folder or the lookup threw; falls back to the
        // device's primary ABI.
        if (CompatUtils.isAtLeastLollipop()) {
            abi = Build.SUPPORTED_ABIS[0];
            putJsonField(abiInfo, StringTable.decode(new byte[]{}, 117), abi);
        } else {
            abi = Build.CPU_ABI;
            putJsonField(abiInfo, StringTable.decode(new byte[]{}, 198), abi);
        }

        return abi;
    }

    /**
     * Returns a pair of a compatibility flag and the plugin's entries grouped by ABI. The flag is
     * true when the plugin has no per-ABI libraries, or when it has libraries for the cached ABI.
     * It is false on an IOException, and any other throwable is rethrown after the zip is closed.
     */
    public static Pair<Boolean, Map<String, List<ZipEntry>>> loadEntriesByAbi(File file) {

        Map map = new HashMap<String, List<ZipEntry>>();
        boolean hasAbi = false;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            map.putAll(AbiZipLoader.scanAbiEntries(zipFile));

            // 没有按abi区分的so时视为兼容
            if(map.isEmpty()){
                hasAbi = true;
                ZeusLogger.i(StringTable.decode(new byte[]{}, 227), StringTable.decode(new byte[]{}, 115) + file);
            } else {

                // Checks against the cached field directly rather than getAbi, so it relies on the
                // static initializer having set it.
                hasAbi = hasAbiEntries(map, abi);
                if (hasAbi) {
                    ZeusLogger.i(StringTable.decode(new byte[]{}, 86), NativeStringDecoder.decode(new byte[]{}, 92) + hasAbi
                            + NativeStringDecoder.decode(new byte[]{27, 55, 21}, 219) + file);
                } else {
                    ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 143), NativeStringDecoder.decode(new byte[]{
                            -50, -81, -39, -67, -61, -104, -58, 4, 70, 98, 53, -64, -8, -41, -57, 112, -103, 114, -128, -119, 52,
                            69, -34, 115, 18, -26, -33, -29, 10, -36, 125, 58, 114, 45, 28, -43, 28, -112, 43, -48, -85}, 220)
                            + hasAbi + StringTable.decode(new byte[]{}, 228) + file);
                }
            }

        } catch (IOException e) {
            ZeusLogger.errReport(StringTable.decode(new byte[]{}, 49), NativeStringDecoder.decode(new byte[]{}, 3), e);
            // The map is still empty here if the scan threw, because putAll only runs after
            // scanAbiEntries returns.
            hasAbi = false;
            if(zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    ZeusLogger.w(StringTable.decode(new byte[]{}, 38), StringTable.decode(new byte[]{}, 136));
                }
            }
            return new Pair<Boolean, Map<String, List<ZipEntry>>>(hasAbi, map);
        } catch (Throwable throwable) {
            if(zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    ZeusLogger.w(StringTable.decode(new byte[]{}, 52), NativeStringDecoder.decode(new byte[]{}, 65));
                }
            }
            throw throwable;
        }

        try {
            // Closed on the success path; close errors are only logged and do not change the
            // result.
            zipFile.close();
        } catch (IOException e) {
            ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 51), StringTable.decode(new byte[]{}, 4));
        }

        Pair<Boolean, Map<String, List<ZipEntry>>> resultEntry = new Pair<Boolean, Map<String, List<ZipEntry>>>(hasAbi, map);
        return resultEntry;
    }

    /**
     * For either of the first two decoded ABI names, a library folder under either of two other
     * keys counts as a match; any other ABI needs an exact key.
     */
    private static boolean hasAbiEntries(Map<String, List<ZipEntry>> allEntries, String abi) {

        if (TextUtils.equals(abi, NativeStringDecoder.decode(new byte[]{}, 201)) || TextUtils.equals(abi, StringTable.decode(new byte[]{}, 80))) {
            return allEntries.containsKey(StringTable.decode(new byte[]{}, 132)) || allEntries.containsKey(NativeStringDecoder.decode(new byte[]{}, 109));
        } else {
            return allEntries.containsKey(abi);
        }
    }

    /**
     * Stores one diagnostic value; a JSONException is printed and otherwise ignored.
     */
    private static void putJsonField(final JSONObject json,String key, String value) {

        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 先从宿主拷贝共享的so，再按当前abi从插件包中解压so
    public static void extractPluginLibs(File pluginFile, File outDir, String packageName, Map<String, List<ZipEntry>> allEntries) throws IOException {

        ZipFile zipFile = null;
        try {
            // The plugin must already be registered under packageName, since its shared host
            // library list is read without a null check.
            Plugin plugin = Zeus.getPlugin(packageName);
            if(plugin.mSharedHostSos.size() != 0) {
                // Working copy of the shared names; a name is removed once copied, so when the
                // same library exists in several host directories only the first directory's copy
                // is used.
                List<String> mSharedHostSosList = new ArrayList<>(plugin.mSharedHostSos);
                String nativeLibsDir = Zeus.getAppApplication().getApplicationInfo().nativeLibraryDir;
                if (!TextUtils.isEmpty(nativeLibsDir)) {
                    // nativeLibraryDir may hold several directories joined by the path separator,
                    // and each one is searched for every shared name.
                    String[] strings = nativeLibsDir.split(File.pathSeparator);

                    for (String sLibSoName : plugin.mSharedHostSos) {
                        for (int j = 0; j < strings.length; j++) {
                            File sLibSo = new File(strings[j], sLibSoName);
                            if (mSharedHostSosList.contains(sLibSoName) && sLibSo.exists()) {
                                // 将宿主有的，插件需要的，直接拷贝到插件loader下so列表中
                                File realSo = new File(outDir, sLibSoName);
                                FileHelper.copyFile(sLibSo.getAbsolutePath(), realSo.getAbsolutePath());
                                ZeusLogger.i(NativeStringDecoder.decode(new byte[]{}, 215), StringTable.decode(new byte[]{}, 66) + sLibSo.getAbsolutePath());
                                mSharedHostSosList.remove(sLibSoName);
                            }
                        }
                    }
                }
            }

            zipFile = new ZipFile(pluginFile);
            // A null map makes the method scan the plugin zip itself; a map passed in, such as the
            // one from loadEntriesByAbi, is reused.
            if (allEntries == null) {
                allEntries = AbiZipLoader.scanAbiEntries(zipFile);
            }
            // Without libraries for the cached ABI nothing is extracted from the plugin, though
            // shared host libraries were already copied.
            boolean hasAbi = hasAbiEntries(allEntries, AbiZipLoader.abi);
            ZeusLogger.i(StringTable.decode(new byte[]{}, 76), NativeStringDecoder.decode(new byte[]{}, 239) + hasAbi
                    + StringTable.decode(new byte[]{}, 113) + packageName);

            if (hasAbi) {

                List<ZipEntry> entries = null;
                // 只加载当前手机版本的
                if (!(allEntries == null || allEntries.isEmpty())) {

                    entries = new LinkedList<ZipEntry>();
                    Set<String> loadedName = new HashSet<String>();

                    // Each branch gathers entries for the cached ABI. Where two keys are
                    // collected, the first has priority, because collectEntries skips file names
                    // already taken. Example: first key has libfoo.so, second has libfoo.so and
                    // libbar.so, giving libfoo.so from the first and libbar.so from the second. An
                    // ABI matching no branch leaves the list empty.
                    String currentAbi = AbiZipLoader.abi;
                    if (currentAbi.equals(NativeStringDecoder.decode(new byte[]{}, 168))) {
                        collectEntries(allEntries, StringTable.decode(new byte[]{}, 61), entries, loadedName);
                    } else if (currentAbi.equals(StringTable.decode(new byte[]{}, 22))) {
                        collectEntries(allEntries, NativeStringDecoder.decode(new byte[]{}, 181), entries, loadedName);
                        collectEntries(allEntries, StringTable.decode(new byte[]{}, 98), entries, loadedName);
                    } else if (currentAbi.equals(NativeStringDecoder.decode(new byte[]{}, 1))) {
                        collectEntries(allEntries, NativeStringDecoder.decode(new byte[]{}, 67), entries, loadedName);
                        collectEntries(allEntries, NativeStringDecoder.decode(new byte[]{}, 27), entries, loadedName);
                    } else if (currentAbi.equals(StringTable.decode(new byte[]{}, 89))) {
                        collectEntries(allEntries, StringTable.decode(new byte[]{}, 112), entries, loadedName);
                    } else if (currentAbi.equals(NativeStringDecoder.decode(new byte[]{}, 108))) {
                        collectEntries(allEntries, StringTable.decode(new byte[]{}, 184), entries, loadedName);
                    } else if (currentAbi.equals(NativeStringDecoder.decode(new byte[]{}, 235))) {
                        collectEntries(allEntries, NativeStringDecoder.decode(new byte[]{}, 54), entries, loadedName);
                    } else if (currentAbi.equals(NativeStringDecoder.decode(new byte[]{}, 49))) {
                        collectEntries(allEntries, NativeStringDecoder.decode(new byte[]{}, 41), entries, loadedName);
                    }

                }

                if (entries != null && !entries.isEmpty()) {
                    // 插件中的so抽取进来
                    if (!outDir.exists()) {
                        outDir.mkdirs();
                    }
                    // 解压安装
                    for(ZipEntry zipEntry : entries) {
                        extractEntry(zipFile, zipEntry, outDir);
                    }
                } else {
                    // Logged when the cached ABI selected no entries.
                    ZeusLogger.i(NativeStringDecoder.decode(new byte[]{}, 212), NativeStringDecoder.decode(new byte[]{}, 156) + packageName);
                }
            }
        } finally {
            if(zipFile != null) {
                // Closing in finally releases the plugin zip on every path; IOExceptions from
                // extraction or close propagate to the caller.
                zipFile.close();
            }
        }
    }

    /**
     * Appends the entries listed under version to entries, skipping any whose bare file name is
     * already in loadedName; a missing or empty list adds nothing.
     */
    private static void collectEntries(Map<String, List<ZipEntry>> allEntries, String version, List<ZipEntry> entries, Set<String> loadedName) {


        List<ZipEntry> list = allEntries.get(version);

        if(list != null && list.size() !=0 ) {

            for (ZipEntry entry : list) {
                String zipName = entry.getName();
                // 条目路径 -> 文件名
                String soName = zipName.substring(zipName.lastIndexOf(File.separator) + 1);
                if (!loadedName.contains(soName)) {
                    entries.add(entry);
                    loadedName.add(soName);
                }
            }

        }

    }

    /**
     * Writes one entry into nativeLibDir under its bare file name, flattening its zip path.
     * Entries whose name contains this decoded substring are skipped.
     */
    private static void extractEntry(ZipFile zipFile, ZipEntry entry, File nativeLibDir) throws IOException {
        if(entry.getName().contains(NativeStringDecoder.decode(new byte[]{}, 91))) {
            return;
        }
        String zipName = entry.getName();
        String soName = zipName.substring(zipName.lastIndexOf(File.separator) + 1);

        File file = new File(nativeLibDir, soName);
        boolean hasError = true;
        int retryCount = 0;
        // 失败后重试
        do {
            // Any earlier or partial file is deleted before each attempt so a retry starts from an
            // empty file.
            if (file.exists()) {
                file.delete();
            }
            try {
                ZeusLogger.i(StringTable.decode(new byte[]{}, 63), NativeStringDecoder.decode(new byte[]{}, 78) + entry
                        + NativeStringDecoder.decode(new byte[]{}, 150) + file);
                IoUtils.copy(zipFile.getInputStream(entry), new FileOutputStream(file));
                hasError = false;
            } catch (IOException e) {
                // retryCount goes 0, 1, 2, 3 on successive failures, so there are at most four
                // attempts, and the fourth failure rethrows its IOException.
                if (retryCount >= 3) {
                    throw e;
                }
                retryCount++;
            }
        } while (hasError);
    }

    /**
     * 判断一下zip中是否有匹配的条目。
     */
    public static boolean hasMatchingEntry(File file) {

        // Reports whether any non-directory entry matches the pattern, stopping at the first
        // match. Unlike scanAbiEntries, it applies no prefix, substring or ABI folder filter. It
        // returns false on an IOException and rethrows other throwables after closing.
        boolean hasEntry = false;

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            Pattern pattern = Pattern.compile(StringTable.decode(new byte[]{}, 195));

            while (enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                if(entry.isDirectory()) {
                    continue;
                }
                boolean match = pattern.matcher(entry.getName()).matches();
                if (match) {
                    hasEntry = true;
                    break;
                }
            }
        } catch (IOException e) {
            ZeusLogger.errReport(StringTable.decode(new byte[]{}, 18), StringTable.decode(new byte[]{}, 85), e);
            if(zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    ZeusLogger.w(StringTable.decode(new byte[]{}, 98), StringTable.decode(new byte[]{}, 100));
                }
            }
            return false;
        } catch (Throwable throwable) {
            if(zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    ZeusLogger.w(StringTable.decode(new byte[]{}, 178), StringTable.decode(new byte[]{}, 58));
                }
            }
            throw throwable;
        }

        // Both branches close the zip the same way; only the log call differs.
        if (hasEntry) {
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 115), NativeStringDecoder.decode(new byte[]{}, 129));
            }
        } else {
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(NativeStringDecoder.decode(new byte[]{}, 40), NativeStringDecoder.decode(new byte[]{}, 197));
            }
        }
        return hasEntry;
    }

    /**
     * Returns the cached ABI, or runs detection again and caches the result when the field is
     * null.
     */
    public static String getAbi() {
        if (abi != null) {
            return abi;
        }
        abi = detectAbi();
        return abi;
    }

}
