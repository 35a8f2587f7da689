/*
 * Adjusts the status bar of an Activity window: its color, whether the light-status-bar flag is
 * on, and reading its height. setLightStatusBar does the main work: it first tries one of two
 * reflective, device-specific routes chosen from build identifiers, then always applies the
 * standard View flag. enableLightStatusBar and disableLightStatusBar are thin wrappers over it.
 * applyColorAlpha darkens a color by an alpha amount.
 */
package app.bitmap.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import app.strings.StringDecoder;

public final class StatusBarUtils {

    /**
     * 开启状态栏颜色模式为深色
     */
    public static void enableLightStatusBar(@NonNull Activity activity) {
        // The activity parameter is still strongly referenced, so get() cannot return null here.
        WeakReference<Activity> weak = new WeakReference<>(activity);
        setLightStatusBar(weak.get().getWindow(), true);
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int statusColor) {
        WeakReference<Activity> weak = new WeakReference<>(activity);
        Window window = weak.get().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Alpha 0 makes applyColorAlpha return the color unchanged.
        window.setStatusBarColor(applyColorAlpha(statusColor, 0));
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void setLightStatusBar(Window window, boolean isDarkColor) {
        // Build fingerprint, incremental version or display string decide which reflective route
        // is taken.
        boolean useLayoutParamsFlags = Build.FINGERPRINT.contains(StringDecoder.decode(new byte[]{}, 16)) ||
                Build.VERSION.INCREMENTAL.contains(StringDecoder.decode(new byte[]{}, 153)) ||
                Pattern.compile(NativeStringDecoder.decode(new byte[]{}, 217), Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
        if (useLayoutParamsFlags) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            Class attrsClass = WindowManager.LayoutParams.class;
            try {
                Field flagField = attrsClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 6));
                Field flags = attrsClass.getDeclaredField(NativeStringDecoder.decode(new byte[]{}, 143));
                flagField.setAccessible(true);
                flags.setAccessible(true);
                // getInt(null) reads a static field, used as the bit mask to add to or remove from
                // the instance flags.
                int bits = flagField.getInt(null);
                int value = flags.getInt(attrs);
                if (isDarkColor) {
                    value |= bits;
                } else {
                    value &= ~bits;
                }
                flags.setInt(attrs, value);
                window.setAttributes(attrs);
            } catch (Exception ignored) {
                Log.e(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 141));
            }
        } else {
            // version stays 0 when the lookup or parse fails, so the block below is skipped.
            int version = 0;
            try {
                Class targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 103));
                Method getMethod = targetClass.getMethod(NativeStringDecoder.decode(new byte[]{}, 150), new Class[]{String.class});
                String versionString = (String) getMethod.invoke(null, StringDecoder.decode(new byte[]{}, 114));
                // Characters matched by the pattern are removed so that only a parsable integer
                // remains.
                String versionNum = versionString.replaceAll(StringDecoder.decode(new byte[]{}, 218), "");
                version = Integer.parseInt(versionNum);
            } catch (Exception ignored) {
            }

            if (version >= 6) {
                Class windowClass = window.getClass();
                try {
                    Class flagsClass = Class.forName(NativeStringDecoder.decode(new byte[]{}, 196));
                    Field flagField = flagsClass.getField(StringDecoder.decode(new byte[]{}, 69));
                    int darkFlag = flagField.getInt(flagsClass);
                    Method flagsSetter = windowClass.getMethod(StringDecoder.decode(new byte[]{}, 49), new Class[]{int.class, int.class});
                    // The second argument is the mask and the first the value: darkFlag sets the
                    // bit, 0 clears it.
                    flagsSetter.invoke(window, isDarkColor ? darkFlag : 0, darkFlag);
                } catch (Exception e) {
                    Log.e(NativeStringDecoder.decode(new byte[]{}, 222), NativeStringDecoder.decode(new byte[]{}, 93));
                }
            }
        }

        // Runs after either route, so the standard flag is set (true) or cleared (false) on every
        // device.
        int visibility = window.getDecorView().getSystemUiVisibility();
        if (isDarkColor) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * 禁用状态栏颜色模式为深色
     */
    public static void disableLightStatusBar(@NonNull Activity activity) {
        WeakReference<Activity> weak = new WeakReference<>(activity);
        setLightStatusBar(weak.get().getWindow(), false);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(NativeStringDecoder.decode(new byte[]{}, 137), NativeStringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 103));
        // getIdentifier returns 0 when the name is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 获取应用颜色透明度
     */
    public static int applyColorAlpha(@ColorInt int color, int alpha) {
        // Zero alpha means no darkening, so the input, including its own alpha byte, is returned
        // as is.
        if (alpha == 0) {
            return color;
        }

        // a is the fraction of each channel kept. Example: alpha 51 gives a = 0.8, so red 200
        // becomes 160.0 + 0.5, truncated to 160.
        float a = 1.0f - alpha / 255.0f;
        int red = color >> 16 & 0xFF;
        int green = color >> 8 & 0xFF;
        int blue = color & 0xFF;
        red = (int) ((double) ((float) red * a) + 0.5D);
        green = (int) ((double) ((float) green * a) + 0.5D);
        blue = (int) ((double) ((float) blue * a) + 0.5D);
        // -16777216 is 0xFF000000, so the result is always fully opaque; the input's alpha byte is
        // dropped.
        return red << 16 | -16777216 | green << 8 | blue;
    }
}
