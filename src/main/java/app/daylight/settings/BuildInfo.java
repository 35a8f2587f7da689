/*
 * Produces a build date string. It prefers a value obtained by reflection and falls back to
 * formatting Build.TIME with a pattern decoded at runtime.
 */
package app.daylight.settings;

import android.annotation.SuppressLint;
import android.os.Build;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.strings.codec.decoder.StringDecoder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BuildInfo {

    @SuppressLint({"PrivateApi", "SimpleDateFormat"})
    public static String getBuildDate() {
        long timeStamp = Build.TIME;
        Date date = new Date(timeStamp);
        // The formatter is built before the try block so that the fallback is always available,
        // even when reflection fails.
        SimpleDateFormat Ymd = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{}, 222));
        try {
            // 通过反射调用静态方法读取值，取分隔后的第二段；失败时使用格式化后的 Build.TIME
            @SuppressLint("PrivateApi") Class<?> reflectedClass = Class.forName(StringDecoder.decode(new byte[]{}, 127));
            Method method = reflectedClass.getMethod(StringDecoder.decode(new byte[]{}, 146), String.class);
            // The class object is passed as the receiver. For a static method, invoke ignores the
            // receiver, and the String argument is decoded at runtime.
            String buildDate = (String) method.invoke(reflectedClass, NativeStringDecoder.decodeString(new byte[]{}, 178));
            if (buildDate != null && !buildDate.isEmpty()) {
                // split treats its argument as a regex. For a result of the form "x<sep>y" the
                // method returns "y". A missing separator or an empty second part falls through to
                // the fallback.
                String[] nameValue = buildDate.split(NativeStringDecoder.decodeString(new byte[]{}, 254));
                if (nameValue.length > 1) {
                    String value = nameValue[1];
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return Ymd.format(date);
    }
}
