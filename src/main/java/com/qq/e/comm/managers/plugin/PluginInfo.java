/*
 * Pairs a plugin file (targetFile) with a small text descriptor (sourceFile) and checks the pair
 * before use. verifyPlugin reads the descriptor, expects exactly two parts (version first, then
 * name) and accepts only if SignatureVerifier accepts targetFile for that name. On success it
 * records path and version. Any exception, missing file or bad descriptor gives false.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.cUJLUO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo;

public class PluginInfo {
  public final File targetFile;
  public final File sourceFile;
  public String content;
  public int version;
  public String path;

  public String getContent() {
    return content;
  }

  public boolean verifyPlugin(Context context, boolean fromAsset) {
    try {
      if (sourceFile.exists() && targetFile.exists()) {
        // readFile joins lines with no separator, so a descriptor split across lines is read as
        // one string.
        content = readFile(sourceFile);
        if (TextUtils.isEmpty(content)) {
          return false;
        }
        int version = 0;
        String[] sp = content.split(ooOOOoOo.ooOOOoOo(new byte[]{}, 123));
        // Any other part count, such as a missing or repeated separator, fails verification.
        if (sp.length == 2) {
          String oName = sp[1];
          String oVersion = sp[0];
          try {
            // A version that cannot be parsed stays 0 and does not fail verification.
            version = Integer.parseInt(oVersion);
          } catch (Throwable ignore) {
          }
          if (SignatureVerifier.Holder.instance.verifyFile(oName, targetFile)) {
            this.path = oName;
            this.version = version;
            // On API 34+ devices with an API 34+ target, an asset plugin must end up read-only. A
            // writable or executable file is set read-only and that result is returned; otherwise
            // it only needs to be readable.
            if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo() != null && context.getApplicationInfo()
                .targetSdkVersion >= 34) {
              if (fromAsset) {
                if (targetFile.canWrite() || targetFile.canExecute()) {
                  return targetFile.setReadOnly();
                }
                return targetFile.canRead();
              }
            }
            return true;
          }
        }
      }
    } catch (Throwable e) {
      GDTLogger.d(ooOOOoOo.ooOOOoOo(new byte[]{}, 152));
    }
    return false;
  }


  public PluginInfo(File targetFile, File sourceFile) {
    this.targetFile = targetFile;
    this.sourceFile = sourceFile;
  }

  /**
   * Returns null for a null or missing file. The reader is closed on both the success and failure
   * paths, and read errors are rethrown after closing.
   */
  public final String readFile(final File file) throws IOException {
    if (file == null || !file.exists()) {
      return null;
    }
    BufferedReader reader = null;
    String result;
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), ooOOOoOo.ooOOOoOo(new byte[]{}, 179)));
      StringBuilder content = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        content.append(line);
      }
      result = content.toString();
    } catch (Throwable e) {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception ignored) {
          GDTLogger.d(cUJLUO.ooOOOoOo(new byte[]{}, 127));
        }
      }
      throw e;
    }
    try {
      reader.close();
    } catch (Exception ignored) {
      GDTLogger.d(ooOOOoOo.ooOOOoOo(new byte[]{}, 212));
    }
    return result;
  }
}
