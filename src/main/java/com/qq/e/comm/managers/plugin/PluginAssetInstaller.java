/*
 * Installs a plugin from the app's bundled assets. installAssetPlugin writes a version record,
 * copies the asset into a target file (XOR-transforming it when a key is configured), and throws
 * if any step reports failure. getProcessName finds and caches the current process name in a
 * shared volatile field. suffixWithDigest reads that cache, so it only extends a plugin name after
 * getProcessName has stored a non-empty value.
 */
package com.qq.e.comm.managers.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import stringcodec.runtime.decoding.core.support.StringDecoder;

public class PluginAssetInstaller {
  /**
   * Written by getProcessName and read by suffixWithDigest. It stays null until a lookup stores a
   * value.
   */
  public static volatile String processName;

  // Tags the plugin name with a hex digest of the cached process name.
  public static synchronized String suffixWithDigest(String plugName) {
    if (TextUtils.isEmpty(plugName)) {
      return plugName;
    }
    String pName = processName;
    // With no cached process name, the plugin name is returned unchanged.
    if (!TextUtils.isEmpty(pName)) {
      // A name ending in the decoded suffix gets nothing inserted. Any other name gets an extra
      // decoded string before the digest.
      boolean isLocalProcess = pName.endsWith(StringDecoder.decode(new byte[] {}, 3));
      plugName = plugName + (isLocalProcess ? "" : StringDecoder.decode(new byte[] {}, 195));

      String processDigest = null;
      try {
        // This is set before the try, so if the digest or charset lookup throws, the plain process
        // name is appended instead of a digest.
        processDigest = new String(pName);
        MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, 221));
        processDigest = HexUtil.toHexString(digest.digest(processDigest.getBytes(NativeStringDecoder.decodeString(
            new byte[] {},
            235))));
      } catch (Exception e) {
      }
      plugName += processDigest;

    }
    return plugName;
  }

  public static void installAssetPlugin(Context context, File plugFile, File verFile)
      throws Throwable {
    AssetManager assetManager = context.getAssets();
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    boolean needCopy = true;
    try {
      String basePath = PluginFiles.basePath;
      StringDecoder.decode(new byte[] {}, 112);
      String assets = NativeStringDecoder.decodeString(new byte[] {}, 51);
      String[] assetNames = assetManager.list(assets);
      String assetPluginFile = NativeStringDecoder.decodeString(new byte[] {}, 102);

      // A non-negative result means the plugin name is among the listed entries of the decoded
      // asset directory.
      if (Arrays.binarySearch(assetNames, assetPluginFile) >= 0) {
        assetPluginFile = StringDecoder.decode(new byte[] {}, 25) + File.separator
            + NativeStringDecoder.decodeString(new byte[] {}, 108);

        String currentApiSign = Sig.ASSET_PLUGIN_SIG;
        if (currentApiSign == null) {
          currentApiSign = "";
        }
        // The version record is written before any plugin bytes. It holds the built-in plugin
        // version, a decoded string and the asset signature, or an empty signature when none is
        // set.
        PluginFiles.writeToFile(
            SDKStatus.getBuildInPluginVersion() + StringDecoder.decode(new byte[] {}, 159)
                + currentApiSign, verFile);
        if (TextUtils.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {
          // Without an XOR key, the boolean returned by the plain copy decides needCopy.
          needCopy = PluginFiles.copyStream(assetManager.open(assetPluginFile), plugFile);
        } else {

          inputStream = assetManager.open(assetPluginFile);
          if (!plugFile.canWrite()) {
            plugFile.setWritable(true);
          }
          outputStream = new FileOutputStream(plugFile);

          byte[] keyFinal = CustomPkgConstants.getAssetPluginXorKey().getBytes(Charset.forName(
              NativeStringDecoder.decodeString(new byte[] {}, 183)));
          byte[] buffer = new byte[1024];
          int len;
          int count = 0;
          // count tracks the position across all reads, while point advances only on transformed
          // bytes, so the key starts at index 0 on stream byte 64. With a 4-byte key, byte 64 uses
          // key[0], byte 67 uses key[3] and byte 68 wraps back to key[0].
          int point = 0;
          int keyLenth = keyFinal.length;
          // The first 64 bytes are copied as they are; the rest is XORed with the key.
          while ((len = inputStream.read(buffer)) > 0) {
            for (int i = 0; i < len; i++) {
              if (count++ < 64) {
                continue;
              }
              buffer[i] ^= keyFinal[point % keyLenth];
              point++;
            }
            outputStream.write(buffer, 0, len);
          }
        }

        // On the XOR path needCopy is still true here, so the read-only step runs unless the plain
        // copy returned false.
        if (needCopy) {
          needCopy = PluginFiles.setReadOnlyIfNeeded(plugFile, context);
        }
      } else {

        // For a missing asset, the message lists the directory entries, or a decoded placeholder
        // when there are none. It is thrown into the catch below, which logs it again and rethrows
        // it.
        String displayNames = assetNames == null || assetNames.length <= 0 ? StringDecoder.decode(
            new byte[] {}, 65) : TextUtils.join(NativeStringDecoder.decodeString(new byte[] {},
                152), assetNames);
        String exceptionStr = NativeStringDecoder.decodeString(new byte[] {},
            128) + displayNames;
        GDTLogger.e(exceptionStr);
        throw new Exception(exceptionStr);
      }
    } catch (Throwable e) {
      GDTLogger.e(StringDecoder.decode(new byte[] {}, 50), e);
      throw e;
    } finally {

      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e1) {
        }

      }

      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e2) {
        }
      }
    }

    // This is reached only when the try exits normally. A false result from the copy or read-only
    // step becomes an exception for the caller.
    if (!needCopy) {
      throw new Exception(StringDecoder.decode(new byte[] {}, 212));
    }
  }

  public static synchronized String getProcessName(Context context) {
    // A null or empty cache, left by a failed lookup, makes later calls try again.
    if (!TextUtils.isEmpty(processName)) {
      return processName;
    }
    int sdkInt = Build.VERSION.SDK_INT;
    // From API 28 the framework reports the name directly, so the process scan is skipped.
    if (sdkInt >= Build.VERSION_CODES.P) {
      processName = android.app.Application.getProcessName();
      return processName;
    }
    // Older versions search the running processes for the entry whose pid matches this process. A
    // faulty entry is skipped without ending the search, and null is returned when nothing
    // matches.
    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) context.getSystemService(NativeStringDecoder.decodeString(
        new byte[] {},
        36));
    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
    if (runningAppProcesses != null) {
      Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
      while (iterator.hasNext()) {
        try {
          ActivityManager.RunningAppProcessInfo info = iterator.next();
          if (null != info && info.pid == pid) {
            processName = info.processName;
            return processName;
          }
        } catch (Exception e) {
        }
      }
    }
    return null;
  }

}
