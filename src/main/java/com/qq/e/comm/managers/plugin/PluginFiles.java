/*
 * Finds the plugin and backup files inside a private app directory whose name gets a digest
 * suffix, and moves, copies or writes files there. installFile first tries a plain rename and
 * falls back to copyStream. When the file comes from an asset, it is then made read-only through
 * setReadOnlyIfNeeded. copyStream and writeToFile create missing parent directories and close
 * their streams through closeQuietly.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;

import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.cUJLUO;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

import oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo;

public class PluginFiles {
  public static String dirName = PluginAssetInstaller.suffixWithDigest(cUJLUO.ooOOOoOo(new byte[]{}, 114));
  public static String tmpName = PluginAssetInstaller.suffixWithDigest(ooOOOoOo.ooOOOoOo(new byte[]{}, 213));
  public static String basePath = dirName;

  /**
   * Both this and getBackupFile resolve inside the same dirName directory and differ only in the
   * child name, so they always share a parent.
   */
  public static File getPluginFile(Context context) {
    return new File(context.getDir(dirName, Context.MODE_PRIVATE), cUJLUO.ooOOOoOo(new byte[]{}, 248));
  }

  public static File getBackupFile(Context context) {
    return new File(context.getDir(dirName, Context.MODE_PRIVATE), cUJLUO.ooOOOoOo(new byte[]{}, 45));
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      }
      catch (Exception ignored) {
      }
    }
  }


  /**
   * Returns false when the source is missing or the copy throws. A successful rename moves the
   * file, but the copy path leaves the source in place.
   */
  public static boolean installFile(final File source, final File target, Context context, boolean fromAsset) {
    if (source == null || !source.exists()) {
      return false;
    }
    boolean success = source.renameTo(target);
    if (!success) {
      try {
        // copyStream closes this FileInputStream itself in its finally block, so no stream is
        // leaked here.
        success = copyStream(new FileInputStream(source), target);
        if (fromAsset) {
          return success && setReadOnlyIfNeeded(target, context);
        }
      }
      catch (Throwable e) {
        success = false;
      }
    } else {
      if (fromAsset) {
        return setReadOnlyIfNeeded(target, context);
      }
    }
    return success;
  }

  /**
   * Copy InputStream to a file.
   */
  public static boolean copyStream(final InputStream sourceStream, final File targetFile) throws Throwable {
    if (sourceStream == null || targetFile == null) {
      return false;
    }

    FileOutputStream fos = null;
    try {
      File parent = targetFile.getParentFile();
      if (parent != null && !parent.exists()) {
        if (!parent.mkdirs()) {
          GDTLogger.e(ooOOOoOo.ooOOOoOo(new byte[]{}, 99) + parent.getAbsolutePath());
          return false;
        }
      }
      // An existing target may be read-only, for example from an earlier setReadOnlyIfNeeded call,
      // so it is made writable before being overwritten.
      if (!targetFile.canWrite()) {
        targetFile.setWritable(true);
      }

      fos = new FileOutputStream(targetFile);
      byte[] buf = new byte[16384];
      int len;
      // The loop ends when read returns -1 at end of stream; each chunk holds at most 16384 bytes.
      while ((len = sourceStream.read(buf)) > 0) {
        fos.write(buf, 0, len);
      }
      return true;
    }
    catch (Throwable e) {
      GDTLogger.e(cUJLUO.ooOOOoOo(new byte[]{}, 193), e);
      // Rethrows after logging, so installFile's catch turns the failure into false.
      throw e;
    }
    finally {
      closeQuietly(sourceStream);
      closeQuietly(fos);
    }
  }

  public static void writeToFile(String data, File targetFile) throws IOException {
    if (targetFile == null) {
      throw new IOException(ooOOOoOo.ooOOOoOo(new byte[]{}, 26));
    }

    File parent = targetFile.getParentFile();
    if (parent != null && !parent.exists()) {
      // The mkdirs result is ignored; if it fails, the FileOutputStream below throws instead.
      parent.mkdirs();
    }

    OutputStreamWriter osw = null;
    try {
      osw = new OutputStreamWriter(new FileOutputStream(targetFile), cUJLUO.ooOOOoOo(new byte[]{}, 137));
      osw.write(data);
    }
    finally {
      closeQuietly(osw);
    }
  }

  /**
   * Marks the file read-only only when both the device and the app's target SDK are API 34 or
   * higher; otherwise it returns true and leaves permissions unchanged.
   */
  public static boolean setReadOnlyIfNeeded(File writtenFile, Context context) {
    if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo() != null && context.getApplicationInfo()
        .targetSdkVersion >= 34) {
      return writtenFile.setReadOnly();
    }
    return true;
  }
}
