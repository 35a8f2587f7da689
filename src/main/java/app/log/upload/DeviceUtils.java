/*
 * Static device checks, each of which swallows errors and falls back to false, null or an empty
 * string. Some run a shell command and return the first line of its output. Others compare Build
 * manufacturer, brand, display or user fields, or look for a class by name, against decoded
 * strings.
 */
package app.log.upload;

import android.os.Build;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DeviceUtils {
    public static final CharSequence markerText = NativeStringDecoder.decodeString(new byte[]{}, 129);
    public static final CharSequence buildUserKey = app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 250);

    /**
     * Runs a decoded command and returns the first line of its output, or null when nothing could
     * be read.
     */
    public static String execReadLine() {
        String line = null;
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec(NativeStringDecoder.decodeString(new byte[]{}, 136));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Throwable th) {
            // On failure the error is logged, the reader is closed if it was opened, and any line
            // already read is still returned.
            try {
                Logger2.log(NativeStringDecoder.decodeString(new byte[]{}, 223), th);
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return line;
        }
        try {
            bufferedReader.close();
        } catch (IOException ignored) {
        }
        return line;
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer becomes an empty string; otherwise surrounding whitespace is
        // trimmed.
        return manufacturer == null ? "" : manufacturer.trim();
    }

    public static boolean isManufacturerMatch() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            // The test is case-insensitive because the manufacturer is lower-cased before the
            // substring check.
            if (manufacturer.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[]{}, 209))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBuildMatch() {
        String display = Build.DISPLAY;
        if (!TextUtils.isEmpty(display)) {
            // The display test is case-sensitive. If it fails, Build.USER must exactly equal the
            // decoded value also held in buildUserKey.
            if (display.contains(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 239))) {
                return true;
            }
        }
        if (app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 250).equals(Build.USER)) {
            return true;
        }
        return false;
    }

    public static boolean isBrandOrManufacturerMatch() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            // Brand and manufacturer are each lower-cased and tested by prefix, and a match on
            // either one is enough.
            if (brand.toLowerCase().startsWith(NativeStringDecoder.decodeString(new byte[]{}, 145))) {
                return true;
            }
        }
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            if (manufacturer.toLowerCase().startsWith(app.sdk.common.text.codec.StringDecoder.decode(new byte[]{}, 34))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasClass() {
        String className = NativeStringDecoder.decodeString(new byte[]{}, 186);
        try {
            // Class.forName throws when the class is absent, and the catch turns that into false;
            // a loaded class has a non-empty name, so finding it returns true.
            if (Class.forName(className).getName().length() > 0) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static String execCommand(String argument) {
        String line = "";
        BufferedReader bufferedReader = null;
        try {
            String command = NativeStringDecoder.decodeString(new byte[]{}, 157);
            // The argument is appended directly after the decoded command, so any separator must
            // already be part of one of them.
            Process process = Runtime.getRuntime().exec(command + argument);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            // The process is destroyed once the first line is read; if exec or the read throws,
            // the empty initial value is returned.
            process.destroy();
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            return line;
        }
        try {
            bufferedReader.close();
        } catch (IOException ignored) {
        }
        return line;
    }
}
