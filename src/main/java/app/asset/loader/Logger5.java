package app.asset.loader;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.List;

import app.log3.Logger2;
import app.strings.StringDecoder;

/**
 * 自定义Logger类
 * 实现了日志过滤功能
 */
public final class Logger5 {

    private Logger5() {
    }

    /**
     * v级别日志打印
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    public static void logVerbose(String tag, String msg) {
        Logger2.getInstance().log(Log.VERBOSE, tag, msg, null);
    }

    /**
     * 日志过滤列表设定
     *
     * @param verboseTags 日志过滤列表
     */
    public static void logList(List<String> verboseTags) {
        Logger2.getInstance().setFilterTags(verboseTags);
    }

    /**
     * d级别日志打印
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    public static void logDebugMessage(String tag, String msg) {
        Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    /**
     * d级别日志打印
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    public static void logDebugString(String tag, String msg) {
        Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    /**
     * d级别日志打印
     * 对特定tag额外输出调用堆栈
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    public static void logDebug(@NonNull String tag, String msg) {
        if (tag.equals(StringDecoder.decode(new byte[]{}, 14))) {
            String throwable = Log.getStackTraceString(new Throwable());
            Logger2.getInstance().log(Log.DEBUG, tag, throwable, null);
        }
        Logger2.getInstance().log(Log.DEBUG, tag, msg, null);
    }

    /**
     * d级别日志打印
     * 可以输出日志+异常堆栈
     *
     * @param tag       日志tag
     * @param msg       日志内容
     * @param throwable 异常堆栈
     */
    public static void logDebugError(String tag, String msg, Throwable throwable) {
        Logger2.getInstance().log(Log.DEBUG, tag, msg, throwable);
    }

    /**
     * d级别日志打印
     * 可以输出日志+异常堆栈
     *
     * @param tag       日志tag
     * @param object    日志内容
     */
    public static void logDebugThrowable(String tag, String object, Throwable tr) {
        Logger2.getInstance().log(Log.DEBUG, tag, object, tr);
    }

    public static void logVerboseThrowable(String tag, String object, Throwable tr) {
        Logger2.getInstance().log(Log.VERBOSE, tag, object, tr);
    }

    public static void logObject(String tag, Object object) {
        String className = object.getClass().getName();
        if (NativeStringDecoder.decodeString(new byte[]{}, 226).equals(className)) {
            String throwable = Log.getStackTraceString(new Throwable());
            Log.d(NativeStringDecoder.decodeString(new byte[]{}, 224), throwable);
        }

        Logger2.getInstance().log(Log.DEBUG, tag, object.toString(), null);
    }

    /**
     * d级别日志打印
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    public static void logIntArray(String tag, int[] msg) {
        if (msg != null && msg.length >= 2) {
            String sb = StringDecoder.decode(new byte[]{}, 250) + msg[0] + StringDecoder.decode(new byte[]{}, 144) + msg[1];
            Logger2.getInstance().log(Log.DEBUG, tag, sb, null);
        }
    }

    /**
     * 格式化字符串输出
     */
    public static void logFormat(String tag, Object... arguments) {
        StringBuilder stringBuilder = new StringBuilder();
        if (arguments[0] instanceof String) {
            stringBuilder.append(arguments[0] + NativeStringDecoder.decodeString(new byte[]{}, 146));
        }

        Logger2.getInstance().log(Log.DEBUG, tag, stringBuilder.toString(), null);
    }

    /**
     * w级别日志打印
     *
     * @param tag       日志tag
     * @param throwable 异常内容
     */
    public static void logWarnThrowable(String tag, Throwable throwable) {
        Logger2.getInstance().log(Log.WARN, tag, "", throwable);
    }

    /**
     * w级别日志打印
     *
     * @param tag 日志tag
     * @param msg 日志内容
     */
    public static void logWarn(String tag, String msg) {
        Logger2.getInstance().log(Log.WARN, tag, msg, null);
    }

    /**
     * w级别日志打印
     *
     * @param tag       日志tag
     * @param msg       日志内容
     * @param throwable 异常内容
     */
    public static void logWarnWithThrowable(String tag, String msg, Throwable throwable) {
        Logger2.getInstance().log(Log.WARN, tag, msg, throwable);
    }

    /**
     * d级别日志打印
     *
     * @param tag       日志tag
     * @param msg       日志内容
     * @param throwable 异常内容
     */
    public static void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
        Logger2.getInstance().log(Log.DEBUG, tag, msg, throwable);
    }
}
