/*
 * Static helpers that read display metrics and resources from a Context, plus one reflective
 * boolean check; none of them keeps state.
 */
package ad.callback;

import android.content.Context;

import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import app.asset.loader.LogHelper;
import ad.util.codec.StringDecoder;

/**
 * 屏幕相关的工具类 Util
 */
public class DisplayUtils {
    /**
     * dp与px的转换
     */
    public static int dpToPx(Context context, float dpValue) {
        // Divides the value by density and rounds half up, e.g. 101 at density 2.0 gives 50.5 +
        // 0.5, truncated to 51; a non-positive density skips the division.
        final float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0) {
            return (int) (dpValue + 0.5f);
        }
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度（dp）
     */
    public static float getScreenWidthDp(Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        float width = context.getResources().getDisplayMetrics().widthPixels;
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 223) + scale + StringDecoder.decodeString(new byte[]{}, 85) + width);
        if (scale <= 0) {
            scale = 1;
        }
        // The result stays a float with 0.5 added rather than truncated, e.g. 1080 px at density
        // 3.0 gives 360.5.
        return width / scale + 0.5f;
    }


    /**
     * 按名称查找尺寸资源的像素值，找不到时为 0
     */
    public static float getNamedDimension(Context context) {
        int resourceId = context.getApplicationContext().getResources().getIdentifier(NativeStringDecoder.decodeString(new byte[]{}, 119), StringDecoder.decodeString(new byte[]{}, 185), StringDecoder.decodeString(new byte[]{}, 119));
        float size = 0;
        // getIdentifier yields 0 when the name is not found, so the size then stays 0.
        if (resourceId > 0) {
            size = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return size;
    }

    /**
     * 获得全屏的高
     *
     * @return 全屏高度
     */
    public static int getFullScreenHeight(Context context) {
        int heightPixels = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        int extraHeight = (int) getNamedDimension(context);
        // Adds the looked-up dimension to the metrics height, so the result equals heightPixels
        // when that resource is absent.
        return heightPixels + extraHeight;
    }

    /**
     * 通过反射调用指定类的方法并返回其布尔结果，出错时返回 false
     */
    public static boolean invokeStaticCheck(Context context) {
        try {
            Class<?> checkClass = context.getClassLoader().loadClass(StringDecoder.decodeString(new byte[]{}, 250));

            // The method is invoked with the Class as receiver and the argument 32; any failure,
            // including a missing class or method or a non-Boolean result, falls through to false.
            return (Boolean) checkClass.getMethod(StringDecoder.decodeString(new byte[]{}, 246), int.class).invoke(checkClass, 32);
        } catch (Throwable th) {
            return false;
        }
    }
}
