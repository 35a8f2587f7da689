/*
 * Shared helpers for the dexopt steps: naming optimized output files, building the argument list
 * for the external compile command, and checking results on disk. getOptimizedName and
 * normalizeFileName choose an extension by API level (26 and up versus older), so temporary and
 * final names match. buildDexoptArgs assembles the argument list that CommandRunner executes, in
 * full or partial mode. allFilesValid and allOptimizedFilesExist then check the outputs on disk.
 */
package com.bytedance.pangle.dexload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.bytedance.pangle.util.CompatUtils;
import com.bytedance.pangle.util.MethodUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import runtime.support.common.util.CommonUtils;
import runtime.support.text.codec.impl.StringDecoder;

public final class DexUtils {

    /**
     * Compared by value in buildDexoptArgs; a mode matching neither constant adds no mode
     * argument.
     */
    public static int MODE_FULL = 1;
    public static int MODE_PARTIAL = 2;

    /**
     * Always uses the application context in private mode, so every caller reaches the same
     * preferences file whatever Context it passes.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(
                StringDecoder.decode(new byte[]{}, 10), Context.MODE_PRIVATE);
    }

    public static String getOptimizedName(String str) {
        // Takes the extension from the last occurrence of the marker; if the marker is absent,
        // lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        final String substring = str.substring(str.lastIndexOf(StringDecoder.decode(new byte[]{}, 54)));
        String replacement;
        if (Build.VERSION.SDK_INT >= 26) {
            replacement = NativeStringDecoder.decode(new byte[]{}, 22);
        } else {
            replacement = NativeStringDecoder.decode(new byte[]{}, 84);
        }
        // One known extension is returned unchanged, two others yield the API-dependent
        // replacement alone, and anything else gets the replacement appended to the whole input;
        // the first two cases return only an extension, which DexInstaller appends after its
        // prefix.
        if (StringDecoder.decode(new byte[]{}, 106).equals(substring)) {
            return substring;
        } else {
            if (NativeStringDecoder.decode(new byte[]{}, 63).equals(substring) ||
                NativeStringDecoder.decode(new byte[]{}, 226).equals(substring)) {
                return replacement;
            }
            return CommonUtils.combine(str, replacement);
        }
    }

    public static String[] buildDexoptArgs(String dexPath, String outputDir, int dexOptMode) {
        final List<String> list = new ArrayList<>();
        // Arguments are added in a fixed order: the command, four extra flags on API 24 and up, a
        // flag carrying readReflectedValue, a mode flag, then the prefixed dex path and output
        // location.
        list.add(StringDecoder.decode(new byte[]{}, 75));
        if (Build.VERSION.SDK_INT >= 24) {
            list.add(NativeStringDecoder.decode(new byte[]{}, 72));
            list.add(NativeStringDecoder.decode(new byte[]{}, 179));
            list.add(StringDecoder.decode(new byte[]{}, 225));
            list.add(StringDecoder.decode(new byte[]{}, 90));
        }

        // If readReflectedValue returns null, concatenation puts the text "null" into this
        // argument rather than leaving it out.
        list.add(StringDecoder.decode(new byte[]{}, 209) + readReflectedValue());

        // MODE_FULL chooses between two flags based on CompatUtils.isCompatMode, and MODE_PARTIAL
        // adds a single flag.
        if (dexOptMode == MODE_FULL) {
            if (CompatUtils.isCompatMode()) {
                list.add(NativeStringDecoder.decode(new byte[]{}, 86));
            } else {
                list.add(NativeStringDecoder.decode(new byte[]{}, 50));
            }
        } else if (dexOptMode == MODE_PARTIAL) {
            list.add(StringDecoder.decode(new byte[]{}, 135));
        }

        list.add(NativeStringDecoder.decode(new byte[]{}, 202) + dexPath);
        list.add(NativeStringDecoder.decode(new byte[]{}, 121) + outputDir);

        final String[] strings = new String[list.size()];
        return list.toArray(strings);
    }

    // Reflectively calls a static String-returning method; null on failure.
    public static String readReflectedValue() {
        String property = null;
        try {
            final Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 41));
            // The method is invoked with no arguments; a failed class lookup, invocation or cast
            // is printed and leaves the result null.
            property = (String) MethodUtils.invokeStaticMethod(clazz, NativeStringDecoder.decode(new byte[]{}, 48));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return property;
    }

    public static String normalizeFileName(String filePath) {
        // Drops the directory part by keeping what follows the last separator; with no separator,
        // lastIndexOf gives -1 and the whole path is kept.
        final String name = filePath.substring(filePath.lastIndexOf(StringDecoder.decode(new byte[]{}, 71)) + 1);
        // Throws StringIndexOutOfBoundsException if the name has no extension marker, just as
        // getOptimizedName does.
        final String fileName = name.substring(name.lastIndexOf(NativeStringDecoder.decode(new byte[]{}, 100)));
        String suffix;
        if (Build.VERSION.SDK_INT >= 26) {
            suffix = StringDecoder.decode(new byte[]{}, 124);
        } else {
            suffix = StringDecoder.decode(new byte[]{}, 210);
        }

        String newName = name;
        // Unlike getOptimizedName, this keeps the whole file name: one extension leaves it
        // unchanged, two others are replaced by the API-level suffix, and any other name gets the
        // suffix appended.
        if (!StringDecoder.decode(new byte[]{}, 10).equals(fileName)) {
            if (StringDecoder.decode(new byte[]{}, 40).equals(fileName) ||
                StringDecoder.decode(new byte[]{}, 190).equals(fileName)) {
                // String.replace swaps every occurrence of the extension text in the name, not
                // just the trailing one.
                newName = name.replace(fileName, suffix);
            } else {
                newName = CommonUtils.combine(name, suffix);
            }
        }
        return newName;
    }

    public static boolean runDexopt(String dexPath, String outputDir) {
        final String[] args = buildDexoptArgs(dexPath, outputDir, MODE_FULL);
        return CommandRunner.runCommand(args);
    }

    public static boolean allFilesValid(String... paths) {
        // Only the first path is checked.
        final File file = new File(paths[0]);
        // Calling with no arguments throws ArrayIndexOutOfBoundsException at paths[0]; existence
        // is checked before DexFileChecker is consulted.
        if (!file.exists() || !DexFileChecker.isValid(file)) {
            return false;
        }
        return true;
    }

    public static boolean allOptimizedFilesExist(String outputDir, String... paths) {
        // Returns true for an empty list and stops at the first path whose normalized output file
        // is missing.
        for (String path : paths) {
            final String filePath = CommonUtils.startBuilder(outputDir)
                    .append(File.separator).append(normalizeFileName(path)).toString();
            if (!CommonUtils.fileExists(filePath)) {
                return false;
            }
        }
        return true;
    }
}
