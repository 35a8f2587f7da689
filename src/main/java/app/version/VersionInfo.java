/*
 * Caches the app's version code and name from PackageManager in static fields. It compares them
 * with values stored through PrefsStore to tell whether the installed version differs from the
 * last saved one. Only getVersionCode fills versionName, so saveVersion and the comparison in
 * isVersionChanged call it before reading that field.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.asset.loader.PrefsStore;
import app.codec.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

/**
 * 保存当前版本信息用于判断版本是否有变化
 */
public class VersionInfo {

    private static String versionName = "";
    /**
     * -1 means the package info has not been read yet; a failed lookup also leaves -1, so the next
     * call queries PackageManager again.
     */
    private static long versionCode = -1;
    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, 66);

    public static void saveVersion(Context context) {
        long curVersionCode = getVersionCode(context);
        PrefsStore.setLong(StringDecoder.decode(new byte[]{}, 201), "", curVersionCode);
        PrefsStore.setString(StringDecoder.decode(new byte[]{}, 15), "", versionName);
    }

    public static long getVersionCode(Context context) {
        if (versionCode == -1) {
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // API level 28 and up expose the full long version code; older levels fall back to
                // the int field.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = -1;
            }
        }
        return versionCode;
    }

    /**
     * 判断是否切换App版本
     * 根据缓存的app版本号去比较
     */
    public static boolean isVersionChanged(Context context) {
        // If either checked key is absent from PrefsStore, the result stays true, meaning changed.
        boolean changed = true;
        if (PrefsStore.contains(StringDecoder.decode(new byte[]{}, 158), "")
            && PrefsStore.contains(NativeStringDecoder.decodeString(new byte[]{}, 253), "")) {
            long curVersionCode = getVersionCode(context);
            long oldVersionCode = PrefsStore.getLong(
                StringDecoder.decode(new byte[]{}, 5),
                "", -1);
            String versionName = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 15), "",
                "");
            // VersionInfo.versionName is the static field filled by getVersionCode, while the
            // unqualified versionName is the local copy read from PrefsStore; a difference in
            // either code or name counts as changed.
            changed = (oldVersionCode != curVersionCode)
                || !VersionInfo.versionName.equals(versionName);
        }
        return changed;
    }
}
