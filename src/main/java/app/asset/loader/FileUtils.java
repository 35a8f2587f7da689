package app.asset.loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the loader code.
 */
public final class FileUtils {

    private FileUtils() {
    }

    // Writes the text to the path, creating its folder; false when it can't be written.
    public static boolean writeText(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogHelper.logTagged(FileUtils.class.getSimpleName(), e.getMessage());
            return false;
        }
    }

    // Whether the app has an asset of that name.
    public static boolean assetExists(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // Reads an asset of the app as UTF-8 text; empty when there is no such asset.
    public static String readAssetText(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogHelper.logTagged(FileUtils.class.getSimpleName(), e.getMessage());
            return "";
        }
    }
}
