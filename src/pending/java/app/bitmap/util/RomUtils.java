/*
 * Answers device questions by probing Build brand and manufacturer strings, static methods reached
 * through reflection, PackageManager system features, and a value read from a cache or a shell
 * command. getDeviceLevel returns an int taken, in priority order, from a reflective call, a fixed
 * value, a dp-converted value or the status bar height. isSupportedDevice returns true as soon as
 * any of its reflective or feature checks passes. Most probe failures are caught and treated as a
 * negative answer.
 */
package app.bitmap.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

import thread.pool.PriorityFutureTask;
import app.text.decode.StringDecoder;
import thread.pool.ThreadPoolManager;

public class RomUtils {
    public static boolean isHiddenApiAvailable() {
        int i = Build.VERSION.SDK_INT;
        boolean z = false;
        // Below API 28 the probe is skipped and false is returned; on 28 and above, a static
        // no-arg method is invoked and any non-null result counts as true.
        if (i >= 28) {
            try {
                Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 127));
                if (cls.getMethod(StringDecoder.decode(new byte[]{}, 231)).invoke(cls) != null) {
                    z = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return z;
    }

    public static boolean hasSystemFeatureFlag(Context context) {
        try {
            Class<?> loadClass = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 97));
            // Calls a static method that takes one int, passing 32, and unboxes its Boolean
            // result; a missing class or method, or a null result, gives false.
            return ((Boolean) loadClass.getMethod(StringDecoder.decode(new byte[]{}, 196), Integer.TYPE).invoke(loadClass, 32)).booleanValue();
        } catch (Throwable unused) {
            return false;
        }
    }

    public static int getDeviceLevel(Context context) {
        CharSequence marker = DeviceProbe.marker;
        int i;
        try {
            String str = Build.BRAND;
            // A brand prefix match, or failing that a manufacturer prefix match, sets i to 1; both
            // are compared in lower case, and empty values or exceptions leave 0.
            if (TextUtils.isEmpty(str) || !str.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 29))) {
                String str2 = Build.MANUFACTURER;
                if (TextUtils.isEmpty(str2)) {
                    i = 0;
                } else if (!str2.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 165))) {
                    i = 0;
                } else {
                    i = 1;
                }
            } else {
                i = 1;
            }
        } catch (Throwable unused) {
            i = 0;
        }
        if (i != 0) {
            // Starts as {0, 0}, so a failed reflective call still returns 0 from index 1.
            int[] sizes = {0, 0};
            try {
                Class<?> cls = context.getClassLoader().loadClass(NativeStringDecoder.decodeString(new byte[]{}, 243));
                sizes = (int[]) cls.getMethod(StringDecoder.decode(new byte[]{}, 187)).invoke(cls);
            } catch (Throwable unused) {
            }
            return sizes[1];
        }
        String manufacturer = Build.MANUFACTURER;
        // A matching manufacturer gets a fixed pair; only the second value, 80, is returned, and
        // it is not converted from dp.
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(NativeStringDecoder.decodeString(new byte[]{}, 160))) {
            int[] sizes = {0, 0};
            sizes[0] = 324;
            sizes[1] = 80;
            return sizes[1];
        }
        String command = NativeStringDecoder.decodeString(new byte[]{}, 143);
        String str2 = "";
        String str4 = "";
        try {
            // The cached value is tried first; the shell command runs on the pool only when the
            // cache is empty.
            str4 = DeviceProbe.loadCachedValue();
            if (TextUtils.isEmpty(str4)) {
                DeviceProbe.ShellCommandTask shellCommandTask = new DeviceProbe.ShellCommandTask(command);
                PriorityFutureTask priorityFutureTask = new PriorityFutureTask<>(shellCommandTask, 5, 1);
                ThreadPoolManager.getInstance().execute(new TaskThread(priorityFutureTask));
                // Waits at most one second; a timeout or failure is caught, leaving str4 empty so
                // the code falls through to the status bar height.
                str4 = (String) priorityFutureTask.get(1L, TimeUnit.SECONDS);
            }
        } catch (Throwable unused) {
        }
        // A null result from the cache or the task becomes "", so the contains test below cannot
        // throw.
        if (str4 != null) {
            str2 = str4;
        }
        if (!TextUtils.isEmpty(str2) && str2.toLowerCase().contains(DeviceProbe.marker)) {
            int[] sizes = {0, 0};
            // Example: a probe result containing the marker returns dpToPx(27), the pixel size of
            // 27 dp on this screen.
            sizes[0] = ScreenUtils2.dpToPx(100.0f);
            sizes[1] = ScreenUtils2.dpToPx(27.0f);
            return sizes[1];
        }
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static boolean isSupportedDevice(Activity activity) {
        String str = NativeStringDecoder.decodeString(new byte[]{}, 253);
        int intValue;
        probe:
        {
            // The reflective int probe runs only when DeviceProbe.shouldProbe allows it; a result
            // of exactly 1 makes the device supported at once.
            if (DeviceProbe.shouldProbe()) {
                try {
                    Class<?> loadClass = activity.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 111));
                    Class<?>[] parameterTypes = {String.class, int.class};
                    intValue = (Integer) loadClass.getMethod(NativeStringDecoder.decodeString(new byte[]{}, 88), parameterTypes)
                            .invoke(loadClass, new String(str), new Integer(0));
                    break probe;
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e2) {
                    e2.printStackTrace();
                } catch (IllegalAccessException e3) {
                    e3.printStackTrace();
                } catch (IllegalArgumentException e4) {
                    e4.printStackTrace();
                } catch (InvocationTargetException e5) {
                    e5.printStackTrace();
                }
            }
            // Reached when probing is skipped or one of the listed reflection exceptions occurs; 0
            // moves on to the next checks.
            intValue = 0;
        }
        if (intValue != 1) {
            boolean z = false;
            try {
                Class<?> loadClass = activity.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 139));
                // A null Boolean or any reflection failure is caught and leaves z false.
                z = (Boolean) loadClass.getMethod(NativeStringDecoder.decodeString(new byte[]{}, 44)).invoke(loadClass);
            } catch (Throwable unused) {
            }
            if (!z) {
                String str1 = NativeStringDecoder.decodeString(new byte[]{}, 148);
                String feature;
                if (!TextUtils.isEmpty(str1)) {
                    String str3 = NativeStringDecoder.decodeString(new byte[]{}, 250);
                    String str4 = NativeStringDecoder.decodeString(new byte[]{}, 242);
                    // The feature name comes from str1 through a substitution chosen by the
                    // substring it contains; if it contains neither, the name is empty.
                    if (str1.contains(StringDecoder.decode(new byte[]{}, 130))) {
                        feature = str1.replace(NativeStringDecoder.decodeString(new byte[]{}, 39), str3);
                    } else if (str1.contains(NativeStringDecoder.decodeString(new byte[]{}, 119))) {
                        feature = str1.replace(StringDecoder.decode(new byte[]{}, 7), str4);
                    } else {
                        feature = "";
                    }
                } else {
                    feature = "";
                }
                // Any one of the system feature, the flag probe or the hidden-API probe makes the
                // device supported; false is returned only when all three fail.
                if (!activity.getPackageManager().hasSystemFeature(feature) && !hasSystemFeatureFlag(activity) && !isHiddenApiAvailable()) {
                    return false;
                }
            }
        }
        return true;
    }
}
