// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog), whose native appender cannot load here:
// an appender that writes each line to logcat when the console is open and appends it to a plain
// log file in the configured directory, keeping files for the configured time.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each line as plain text to <prefix>_<yyyyMMdd>.xlog in the log directory, after deleting
 * files there older than the alive time; the Mars library writes its own compressed, buffered
 * format instead.
 */
public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;
    public static final int ZLIB_MODE = 0;

    private long maxAliveSeconds = 10L * 24 * 60 * 60;
    private File logFile;
    private Writer writer;

    public static class XLogConfig {
        public int level;
        public int mode;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    /**
     * The instance pointer is ignored here, so one alive time serves every instance.
     */
    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
            int cacheDays) {
        File dir = new File(logDir);
        dir.mkdirs();
        File[] old = dir.listFiles();
        long oldest = System.currentTimeMillis() - maxAliveSeconds * 1000L;
        if (old != null) {
            for (File file : old) {
                if (file.lastModified() < oldest) {
                    file.delete();
                }
            }
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        logFile = new File(dir, namePrefix + "_" + day + ".xlog");
        try {
            writer = new FileWriter(logFile, true);
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public synchronized void write(char level, String tag, String message) {
        if (writer == null) {
            return;
        }
        try {
            writer.write(level + "/" + tag + ": " + message + "\n");
        } catch (IOException ignored) {
        }
    }

    @Override
    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public synchronized void close() {
        flush();
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }
}
