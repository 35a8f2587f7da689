/*
 * Counts recent crashes whose stack trace mentions the package of DPSdk, and wipes that SDK's
 * cached data when they repeat. The constructor installs the handler process-wide and resolves the
 * directory for the crash record. On each SDK crash, uncaughtException reads a Properties file
 * there with a count and a timestamp, updates or deletes it, and calls clearCache on the third
 * crash inside five minutes. Every crash is then passed to the handler that was installed before.
 */
package app.bitmap.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPSdk;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

import app.feed.core.AppContextHolder;
import app.feed.core.StorageCleaner;
import app.strings.StringDecoder;

/**
 * cacheDir stays null until a context is available, so it is resolved again lazily at crash time.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public String cacheDir;
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The previous default is read before this object replaces it, so uncaughtException can still
     * forward to it.
     */
    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        initCacheDir();
    }

    /**
     * Returns early with cacheDir left null when no app context exists yet; any failure is
     * swallowed with the same result, and uncaughtException retries.
     */
    public final void initCacheDir() {
        Context context = AppContextHolder.appContext;
        if (context == null) {
            return;
        }
        try {
            File dir = FileUtils.getDirectory(context, NativeStringDecoder.decode(new byte[]{}, 244));
            cacheDir = dir.getAbsolutePath();
        } catch (Throwable e) {
            // 忽略崩溃
        }
    }

    /**
     * Deletes the cache directory tree, then clears old prefs; each step has its own try, so a
     * failure in the first does not skip the second.
     */
    public final void clearCache() {
        LogUtils.logError(NativeStringDecoder.decode(new byte[]{}, 149), StringDecoder.decode(new byte[]{}, 67), null);
        Context context = AppContextHolder.appContext;
        try {
            String cacheDir = FileUtils.getCacheDirectory(context);
            if (!TextUtils.isEmpty(cacheDir)) {
                FileUtils.deleteRecursively(new File(cacheDir));
            }
        } catch (Throwable e) {
            // 忽略崩溃
        }
        LogUtils.logError(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 33), null);
        try {
            StorageCleaner.clearOldPrefs();
        } catch (Throwable e) {
            // 忽略崩溃
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only crashes whose printed stack trace contains DPSdk's package name are counted; a
        // failure while checking leaves this false, so nothing is recorded.
        boolean containsSDK = false;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            String stackTrace = sw.toString();
            if (stackTrace != null && stackTrace.contains(DPSdk.class.getPackage().getName())) {
                containsSDK = true;
            }
        } catch (Throwable e) {
            // 忽略崩溃
        }

        if (containsSDK) {
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                // Retries when the constructor ran before the app context was set.
                if (TextUtils.isEmpty(cacheDir)) {
                    initCacheDir();
                }
                if (!TextUtils.isEmpty(cacheDir)) {
                    File crashFile = new File(cacheDir, NativeStringDecoder.decode(new byte[]{}, 124));

                    boolean shouldClearCache = false;
                    if (crashFile.exists() && crashFile.isFile() && crashFile.canRead()) {
                        // 读取已保存的崩溃信息
                        Properties prop = new Properties();
                        fis = new FileInputStream(crashFile);
                        prop.load(fis);
                        String crashTimes = prop.getProperty(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 58));
                        String crashSaveTime = prop.getProperty(StringDecoder.decode(new byte[]{}, 148), NativeStringDecoder.decode(new byte[]{}, 11));
                        // Malformed stored values throw NumberFormatException here; the outer
                        // catch logs it and the record is left unchanged.
                        int times = Integer.valueOf(crashTimes);
                        long saveTime = Long.valueOf(crashSaveTime);

                        boolean isSave = true;
                        boolean resetCount = false;
                        // 在 5 分钟内多次遇到奔溃，清除 SDK 缓存
                        if (System.currentTimeMillis() - saveTime < 1000 * 60 * 5) {
                            times++;
                        } else {
                            resetCount = true;
                            times = 1;
                        }

                        if (times >= 3) {
                            isSave = false;
                            shouldClearCache = true;
                        }
                        if (shouldClearCache) {
                            // Only the logged value sees this zero, because isSave is false and
                            // nothing is stored.
                            times = 0;
                        }
                        LogUtils.logError(NativeStringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 91) + times + StringDecoder.decode(new byte[]{}, 70) + shouldClearCache + NativeStringDecoder.decode(new byte[]{}, 145) + resetCount, null);
                        // 保存崩溃信息
                        if (isSave) {
                            prop.setProperty(StringDecoder.decode(new byte[]{}, 169), String.valueOf(times));
                            if (resetCount) {
                                prop.setProperty(StringDecoder.decode(new byte[]{}, 165), String.valueOf(System.currentTimeMillis()));
                            }
                            fos = new FileOutputStream(crashFile);
                            prop.store(fos, NativeStringDecoder.decode(new byte[]{-12, -124, -39, -73, -51, -110, -13, 48, 79, 74, 22, -23, -50}, 178));
                        } else {
                            try {
                                // Removing the record makes the next SDK crash take the
                                // first-crash branch and start again from 1.
                                crashFile.delete();
                            } catch (Throwable ig) {
                                // ignore
                            }
                        }
                    } else {
                        // 没有保存过崩溃信息
                        Properties prop = new Properties();
                        prop.setProperty(NativeStringDecoder.decode(new byte[]{}, 32), String.valueOf(1));
                        prop.setProperty(StringDecoder.decode(new byte[]{69, 110, 77, 67, 101, 121, 120, 109, 72, 100, 117, 101, 10}, 191), String.valueOf(System.currentTimeMillis()));
                        fos = new FileOutputStream(crashFile);
                        prop.store(fos, StringDecoder.decode(new byte[]{72, 109, 52, 122, 88, 83, 100, 52, 71, 100, 113, 108, 111, 80, 119, 68, 74, 65, 61, 61, 10}, 69));
                        LogUtils.logError(NativeStringDecoder.decode(new byte[]{-26, -74, -9, -120, -31, -84, -42}, 241), NativeStringDecoder.decode(new byte[]{-67, -128, -28, -128, -6, -73, -47}, 244), null);
                    }

                    // 崩溃达到 3 次，清除缓存数据
                    if (shouldClearCache) {
                        clearCache();
                    }
                }
            } catch (Throwable e) {
                LogUtils.logError(NativeStringDecoder.decode(new byte[]{}, 146), NativeStringDecoder.decode(new byte[]{}, 131), e);
            } finally {
                // Either stream may still be null, depending on which branch ran or where it
                // failed.
                StreamUtils.closeStreams(fis, fos);
            }
        }

        // 继续抛给系统
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
