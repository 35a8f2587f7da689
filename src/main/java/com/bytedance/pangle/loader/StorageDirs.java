/*
 * Builds and creates the on-disk directories of a plugin system: an internal folder, an optional
 * external folder, a download folder and a per-plugin tree under a root in the app's files
 * directory. Most per-plugin getters pass resolvePath the plugin location, a version segment (a
 * decoded prefix plus the version code) and fixed subfolder names. resolvePath creates every
 * directory on the way. Two getters switch to a deeper layout when CompatUtils.useExtendedLayout()
 * is true. The internal, root and download File objects are cached in static fields after first
 * use, while missing directories are re-created on each call.
 */
package com.bytedance.pangle.loader;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.PathConstants;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.util.CompatUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import stringprotect.runtime.codec.core.decoder.StringDecoder;

/**
 * impl:
 * 1. It provides directories of various specific content types. For example: getOdexPath()、getDexPath().
 */
public final class StorageDirs {
    /**
     * Created lazily by getInternalPath and reused on later calls.
     */
    private static File internalDir;
    private static File rootDir;
    private static File downloadDir;

    /**
     * Creates missing directories and returns the path whether or not mkdirs succeeded; a null dir
     * gives null.
     */
    private static String ensureDirPath(File dir) {
        String path = null;
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            path = dir.getPath();
        }
        return path;
    }

    public static String getInternalPath() {
        Context application = Zeus.getAppApplication();
        if (internalDir == null) {
            // The folder name is a decoded prefix followed by PathConstants.internalDirSuffix,
            // inside the app's private files directory.
            internalDir = new File(application.getFilesDir(), StringDecoder.decode(new byte[]{}, 81) + PathConstants.internalDirSuffix);
        }
        return ensureDirPath(internalDir);
    }

    public static String getExternalPath() {
        Context application = Zeus.getAppApplication();
        try {
            // External storage is used only when its state equals the decoded expected value; any
            // other state, a null dir or an exception gives null, so callers must handle null.
            if (NativeStringDecoder.decodeString(new byte[]{}, 48).equals(Environment.getExternalStorageState())) {
                File dir = application.getExternalFilesDir(StringDecoder.decode(new byte[]{}, 73) + PathConstants.storageDirSuffix);
                if (dir != null) {
                    return ensureDirPath(dir);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each per-plugin helper calls this first so that rootDir is set before it serves as the base
     * path.
     */
    private static void ensureRootDir() {
        if (rootDir == null) {
            Context application = Zeus.getAppApplication();
            rootDir = new File(application.getFilesDir(), NativeStringDecoder.decodeString(new byte[]{}, 73) + PathConstants.pluginDirSuffix);
            ensureDirPath(rootDir);
        }
    }

    public static String getPluginPath(String pluginLocation, int versionCode) {
        String ver = StringDecoder.decode(new byte[]{}, 235) + String.valueOf(versionCode);
        String verPath = resolvePath(pluginLocation, ver, NativeStringDecoder.decodeString(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 121));
        // Only the directories are created; this final child is returned as a path and is not
        // created.
        return new File(verPath, StringDecoder.decode(new byte[]{}, 29)).getPath();
    }

    public static String getOdexPath(String pluginLocation, int versionCode) {
        String ver = StringDecoder.decode(new byte[]{}, 71) + String.valueOf(versionCode);
        String odexVerPath = resolvePath(pluginLocation, ver, NativeStringDecoder.decodeString(new byte[]{}, 104));
        // Wrapping the string in File and calling getPath gives back the same path; resolvePath
        // has already created the directory.
        return new File(odexVerPath).getPath();
    }

    public static String getLibPath(String pluginLocation, int versionCode) {
        String ver = StringDecoder.decode(new byte[]{}, 190) + String.valueOf(versionCode);
        String libVerPath = resolvePath(pluginLocation, ver, NativeStringDecoder.decodeString(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 150));
        return new File(libVerPath).getPath();
    }

    public static String getPluginSoPath(String pluginLocation, int versionCode) {
        if (CompatUtils.useExtendedLayout()) {
            // The extended layout adds three fixed segments and the value of
            // DexUtils.readReflectedValue(); if that value is empty, resolvePath skips it and the
            // path ends one level higher.
            String libVerPath = resolvePath(pluginLocation, StringDecoder.decode(new byte[]{}, 3) + String.valueOf(versionCode), NativeStringDecoder.decodeString(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 93), NativeStringDecoder.decodeString(new byte[]{}, 180), com.bytedance.pangle.dexload.DexUtils.readReflectedValue());
            return libVerPath;
        }
        String libVerPath = resolvePath(pluginLocation, NativeStringDecoder.decodeString(new byte[]{}, 166) + String.valueOf(versionCode), NativeStringDecoder.decodeString(new byte[]{}, 85));
        return libVerPath;
    }

    public static String getPluginFilePath(String pluginLocation, int versionCode) {
        String libVerPath = resolvePath(pluginLocation, NativeStringDecoder.decodeString(new byte[]{}, 135) + String.valueOf(versionCode), StringDecoder.decode(new byte[]{}, 26));
        return libVerPath;
    }

    /**
     * Appends each non-empty segment to rootDir in order, then creates the result; null and empty
     * entries are skipped. For example, ("p", "", "b") gives rootDir/p/b, and no segments give
     * rootDir itself.
     */
    private static String resolvePath(String... ps) {
        ensureRootDir();
        File path = rootDir;
        if (ps.length > 0) {
            for (String p : ps) {
                if (TextUtils.isEmpty(p)) {
                    continue;
                }
                path = new File(path, p);
            }
        }
        return ensureDirPath(path);
    }

    public static String getTempPath(String pluginLocation, int versionCode) {
        String ver = StringDecoder.decode(new byte[]{}, 212) + String.valueOf(versionCode);
        String verPath = resolvePath(pluginLocation, ver, StringDecoder.decode(new byte[]{}, 149));
        return verPath;
    }

    public static String getDexPath(String pluginLocation, int versionCode) {
        String ver = StringDecoder.decode(new byte[]{}, 45) + String.valueOf(versionCode);
        String verPath = resolvePath(pluginLocation, ver, StringDecoder.decode(new byte[]{}, 96));
        // As in getPluginPath, the file name is appended after the directories exist, so the file
        // itself may not exist yet.
        return new File(verPath, StringDecoder.decode(new byte[]{}, 6)).getPath();
    }

    public static String getNativePath(String pluginLocation, int versionCode) {
        if (CompatUtils.useExtendedLayout()) {
            // Same rule as the extended branch of getPluginSoPath, with one fixed segment fewer
            // before the reflected value.
            String nativePath = resolvePath(pluginLocation, NativeStringDecoder.decodeString(new byte[]{}, 222) + String.valueOf(versionCode), NativeStringDecoder.decodeString(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 233), com.bytedance.pangle.dexload.DexUtils.readReflectedValue());
            return nativePath;
        }

        String nativePath = resolvePath(pluginLocation, NativeStringDecoder.decodeString(new byte[]{}, 218) + String.valueOf(versionCode), StringDecoder.decode(new byte[]{}, 229));
        return nativePath;
    }

    public static String getDownloadPath() {
        Context application = Zeus.getAppApplication();
        if (downloadDir == null) {
            // A directory set in GlobalParam wins; otherwise the fallback goes under the files
            // directory with PathConstants.storageDirSuffix. Whichever is picked first is kept
            // while the class stays loaded.
            File dir = GlobalParam.getInstance().getDownloadDir();
            if (dir == null) {
                dir = new File(application.getFilesDir(), NativeStringDecoder.decodeString(new byte[]{}, 242) + PathConstants.storageDirSuffix);
            }
            downloadDir = dir;
        }
        return ensureDirPath(downloadDir);
    }

    /**
     * Gives the same rootDir/location/version path as the other getters. Only rootDir is ensured;
     * the location and version directories are not created.
     */
    public static String getVersionPath(String pluginLocation, int versionCode) {
        ensureRootDir();
        File path = rootDir;
        String ver = NativeStringDecoder.decodeString(new byte[]{}, 228) + String.valueOf(versionCode);
        String[] ps = new String[]{pluginLocation, ver};
        for (String p : ps) {
            if (TextUtils.isEmpty(p)) {
                continue;
            }
            path = new File(path, p);
        }
        if (path != null) {
            return path.getPath();
        }
        return null;
    }

    public static String getPathFor(String relativePath) {
        // The argument is one segment, so a relative path with separators still resolves under
        // rootDir and mkdirs creates all its levels; an empty argument returns rootDir.
        return resolvePath(relativePath);
    }
}
