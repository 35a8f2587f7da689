package app.asset.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
}
