/*
 * Copies an asset into the app's cache directory without its first 704 bytes, and splits long log
 * messages into pieces. Each piece is tagged with a running offset. Both methods are static and
 * share no state.
 */
package ad.callback;

import android.content.Context;

import com.vg.nativecodec.NativeStringDecoder;
import app.asset.loader.LogHelper;
import app.debug.DebugLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtil {
    /**
     * Returns the absolute target path even when the copy itself fails. The result stays empty
     * only if creating the cache file throws before the path is set.
     */
    public static String copyAssetToCache(Context context, String assetName, String fileName) {
        String targetPath="";
      try {
            //拷贝到data/data/包名/cache/文件名
            File targetFile = new File(context.getCacheDir().getAbsolutePath() + File.separator + fileName);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            targetPath = targetFile.getAbsolutePath();

            // FileOutputStream truncates an existing file, so a stale copy with the same name is
            // overwritten.
            try (InputStream in = context.getApplicationContext().getAssets().open(assetName);
                 OutputStream out = new FileOutputStream(targetPath)) {
                byte[] buf = new byte[2048];
                byte[] prefixBytes = new byte[] {
                };
                int len = 0;
                //跳过资源开头的704字节
                in.read(new byte[704]);
                out.write(prefixBytes);
                while ((len = in.read(buf)) != -1) {
                    //写入剩余数据
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetPath;
    }

    public static void logInChunks(String tag, String message) {
        // Each piece leaves room for the tag. For example, a 1-character tag gives 2000-character
        // pieces.
        int chunkSize = 2001 - tag.length();
        int i = 0;
        while (message.length() > chunkSize) {
            LogHelper.logDebug(DebugLogger.builderOf(tag).append(NativeStringDecoder.decodeString(new byte[]{23},101)).append(i*2001).toString(), message.substring(0, chunkSize));
            message = message.substring(chunkSize);
            i++;
        }
        // The remainder is tagged with (i + 1) * 2001 and no separator. With a 1-character tag, a
        // 5000-character message logs two full pieces (i = 0 and 1), then 1000 characters under
        // 6003.
        LogHelper.logDebug(DebugLogger.builderOf(tag).append((i + 1) * 2001).toString(), message);
    }
}
