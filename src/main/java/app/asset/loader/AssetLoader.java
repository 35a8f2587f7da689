package app.asset.loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's bundled asset entries as text.
 */
public final class AssetLoader {
    private AssetLoader() {
    }

    /** The text of one asset entry, or an empty string when it is missing. */
    public static String readZipEntry(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return readFully(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** The texts of the entries in one asset folder, empty when the folder is missing. */
    public static List<String> listEntries(Context context, String dir) {
        List<String> entries = new ArrayList<String>();
        try {
            String[] names = context.getAssets().list(dir);
            if (names == null) {
                return entries;
            }
            for (String name : names) {
                String text = readZipEntry(context, dir + "/" + name);
                if (text.length() > 0) {
                    entries.add(text);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return entries;
    }

    /** How the last {@link #loadAssetEntries} ended: {@link #STATE_MISSING} or {@link #STATE_READ}. */
    private static volatile int loadState = 0;
    public static final int STATE_MISSING = 1;
    public static final int STATE_READ = 3;

    /** The text of the entry {@code name} in the asset folder {@code dir} (the root when empty), as a list. */
    public static List<String> loadAssetEntries(Context context, String dir, String name) {
        List<String> entries = new ArrayList<String>();
        String text = readZipEntry(context, dir.isEmpty() ? name : dir + "/" + name);
        if (text.length() > 0) {
            entries.add(text);
        }
        loadState = entries.isEmpty() ? STATE_MISSING : STATE_READ;
        return entries;
    }

    public static int getLoadState() {
        return loadState;
    }

    private static String readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
