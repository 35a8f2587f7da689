/*
 * Launches an external activity to show a File, choosing by API level how the file is exposed to
 * the receiving app.
 */
package app.asset.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;

import app.strings.StringDecoder;

public class FileOpener {
    public static final String openAction = StringDecoder.decode(new byte[]{}, 234);

    public static void openFile(Context context, File mFile) {
        // A null file does nothing.
        if (mFile != null) {
            Intent intent = null;
            Uri uri = null;
            String type = null;
            // From Android N on, the file is shared through a FileProvider content URI with read
            // permission granted; older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(StringDecoder.decode(new byte[]{}, 223));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus a fixed suffix; it must match a declared
                // FileProvider, or getUriForFile throws.
                uri = FileProvider.getUriForFile(context, context.getPackageName() +
                        StringDecoder.decode(new byte[]{}, 17), mFile);
                type = StringDecoder.decode(new byte[]{}, 32);
            } else {
                intent = new Intent(StringDecoder.decode(new byte[]{}, 235));
                uri = Uri.fromFile(mFile);
                type = NativeStringDecoder.decodeString(new byte[]{}, 210);
            }
            intent.setDataAndType(uri, type);
            // NEW_TASK lets the activity start even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
