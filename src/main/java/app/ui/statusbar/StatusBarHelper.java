/*
 * Static helpers that prepare an activity window to draw under the status bar and switch status
 * bar icons between light and dark. setLightStatusBar picks a strategy by mode. Two strategies are
 * reflective: one flips a flag in the window layout params, the other calls a window method looked
 * up by name. The third uses the public system UI visibility flag, which is also what
 * setLightStatusBarAuto uses. The reflective paths catch every exception and report false; no
 * state is kept between calls.
 */
package app.ui.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    /**
     * Mode values for setLightStatusBar; any value other than 0 or 1, including 3, falls through
     * to the system UI visibility path.
     */
    public static final int MODE_REFLECT_METHOD = 0;
    public static final int MODE_REFLECT_FIELD = 1;
    public static final int MODE_MARSHMALLOW = 3;

    public static void setTranslucent(Activity activity) {
        //取消全屏,并让窗口布局延伸到整个屏幕
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Removing the fullscreen flag keeps the status bar shown, while the two flags added
        // afterwards let the window extend beneath it.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 通过反射修改 WindowManager.LayoutParams 中的标志字段,切换状态栏的暗色模式
     * @param activity
     * @param darkmode true 添加标志位,false 清除标志位
     * @return true 表示设置成功,false 表示设置失败
     */
    public static boolean setLightStatusBarByField(Activity activity, boolean darkmode) {
        //通过反射读取静态标志值,再写入 window 当前 LayoutParams 的标志字段
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Class<?> layoutParamsCl = WindowManager.LayoutParams.class;
            Field flagField = layoutParamsCl.getDeclaredField(app.security.text.codec.impl.StringDecoder.decode(new byte[]{}, 250));
            Field flagsField = layoutParamsCl.getDeclaredField(NativeStringDecoder.decodeString(new byte[]{}, 168));
            flagField.setAccessible(true);
            flagsField.setAccessible(true);
            // getInt(null) only works on a static field, so the first name must resolve to a
            // static int; the second is read from this window's params instance.
            int flagVal = flagField.getInt(null);
            int currentFlag = flagsField.getInt(lp);
            // Example: with flagVal 0b0010, flags 0b0101 become 0b0111 in dark mode, and 0b0111
            // become 0b0101 otherwise; all other bits are kept.
            if (darkmode) {
                currentFlag = currentFlag | flagVal;
            }else {
                currentFlag = currentFlag & (~flagVal);
            }
            flagsField.setInt(lp, currentFlag);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean setLightStatusBarByMethod(Activity activity, boolean darkmode) {
        //一样采用反射方式
        try {
            Window window = activity.getWindow();
            //按名称加载类,读取其静态标志值
            Class<? extends Window> clazz = activity.getWindow().getClass();
            Class<?> flagClass = Class.forName(NativeStringDecoder.decodeString(new byte[]{}, 49));
            int flag = flagClass.getField(NativeStringDecoder.decodeString(new byte[]{}, 202)).getInt(flagClass);
            //获取 Window 上参数为两个 int 的方法,并设为可访问
            Method flagMethod = clazz.getDeclaredMethod(NativeStringDecoder.decodeString(new byte[]{}, 108),
                    new Class[]{int.class, int.class});
            flagMethod.setAccessible(true);
            if (darkmode) {
                flagMethod.invoke(window, flag, flag);
            }else {
                flagMethod.invoke(window, 0, flag);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public static void setContentFitsSystemWindows(Activity activity, boolean fits) {
        // Only the content frame's first child is changed, and it must be a ViewGroup or the cast
        // throws; an empty frame leaves everything untouched.
        ViewGroup content = (ViewGroup)activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            ViewGroup parentView = (ViewGroup)content.getChildAt(0);
            if (parentView != null) {
                parentView.setFitsSystemWindows(fits);
            }
        }
    }

    /**
     * 按类型设置状态栏的暗色模式
     * @param activity
     * @param type              ,传入 三个常量之一
     * @param darkmode          true设置高亮暗色模式,false设置普通模式
     * @return true 表示设置成功,其他表示设置失败
     */
    public static boolean setLightStatusBar(Activity activity, int type, boolean darkmode) {
        switch (type) {
            case MODE_REFLECT_FIELD: return setLightStatusBarByField(activity, darkmode);
            case MODE_REFLECT_METHOD: return setLightStatusBarByMethod(activity, darkmode);
            default: return setMarshmallowLightStatusBar(activity, darkmode);
        }
    }

    public static void setStatusBarColor2(Activity activity, int color) {
        // Only the color is set, so it shows only when the window already draws system bar
        // backgrounds, as setTransparentStatusBar arranges.
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 沉浸式状态栏，最低版本为 {@link Build.VERSION_CODES#KITKAT}
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Lets content lay out under the status bar with stable insets; setSystemUiVisibility
        // replaces any flags already on the decor view.
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
        // Drawing system bar backgrounds is required for the transparent color set next to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 按 {@link #MODE_MARSHMALLOW} 设置状态栏模式
     * @param activity
     * @param darkmode 是否 设置为 "高亮暗色模式"
     * @return 必会执行成功
     */
    public static boolean setLightStatusBarAuto(Activity activity, boolean darkmode) {
        int model = MODE_MARSHMALLOW;
        // The result of setLightStatusBar is discarded, so true comes back even when the decor
        // view is null.
        setLightStatusBar(activity, model, darkmode);
        return true;
    }


    public static int getResourceDimension(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                NativeStringDecoder.decodeString(new byte[]{}, 236),
                NativeStringDecoder.decodeString(new byte[]{}, 157),
                NativeStringDecoder.decodeString(new byte[]{}, 95));
        // getIdentifier returns 0 when no resource matches, which leaves the result at 0 without
        // calling getDimensionPixelSize.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置 状态栏暗色模式的显示效果,黑色才能看清 白色背景
     * @param activity
     * @param darkmode
     */
    public static boolean setMarshmallowLightStatusBar(Activity activity, boolean darkmode) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            int systemVisibility = decorView.getSystemUiVisibility();
            if (darkmode) {
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23.
                systemVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }else {
                systemVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//用 &= 取非操作
            }
            // Writes only when a bit actually changed, so repeated calls with the same mode leave
            // the visibility untouched.
            if (decorView.getSystemUiVisibility() != systemVisibility) {
                decorView.setSystemUiVisibility(systemVisibility);
            }
            return true;
        }
        // Reached only when the window has no decor view.
        return false;
    }
}
