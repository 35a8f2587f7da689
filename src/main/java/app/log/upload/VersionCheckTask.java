/*
 * Reports whether one fixed package is installed with a version code of at least 1. Any failure
 * along the way leaves the result false.
 */
package app.log.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vg.nativecodec.NativeStringDecoder;

public class VersionCheckTask extends Factory<Boolean> {


    @Override
    public Boolean create(Object... objects) {
        boolean ret = false;
        try {
            // The Context must be the first argument; if it is missing or of another type, the
            // exception is caught and the result is false.
            Context context = (Context) objects[0];
            PackageManager packman = context.getPackageManager();
            // A package that is not installed throws NameNotFoundException, which is caught, so
            // the result is false.
            PackageInfo packageInfo = packman.getPackageInfo(NativeStringDecoder.decodeString(new byte[]{}, 57), 0);
            if (packageInfo != null) {
                long versionCode;
                // getLongVersionCode exists only from API 28; older releases read the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                if (versionCode >= 1) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
