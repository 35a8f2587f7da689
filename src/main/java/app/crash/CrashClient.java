/*
 * Receives the crash SDK's callbacks. Stats, restarts and generated logs are only logged, and a
 * generated log is also passed on to LogReporter. onGetCallbackInfo first reads three static
 * fields of a class found by reflection: a string list, a UMCrashCallback and a Context. It then
 * answers one of three request types: a JSON document built from the list, a header string
 * returned by a static method of that class called with the Context, or the callback's text
 * limited to 256 bytes. An unmatched type or any failure gives null.
 */
package app.crash;

import android.content.Context;
import android.util.Log;

import com.crashlog.report.LogReporter;
import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.util.ArrayList;

import app.asset.loader.LogHelper;
import app.util.strings.codec.decoder.StringDecoder;
import app.util.text.builder.StringAppender;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashClient implements ICrashClient {
    @Override
    public void onAddCrashStats(String key, int value, int statsType) {
        String tag = StringDecoder.decode(new byte[0], 239);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecodedText(new byte[0], 102, builder, key);
        StringAppender.appendDecodedNumber(new byte[0], 40, builder, value);
        // The key, the value and statsType are written in that order, each after its own decoded
        // separator.
        LogHelper.logMessage(tag, builder.append(StringDecoder.decode(new byte[0], 29)).append(statsType).toString());
    }

    @Override
    public void onCrashRestarting(boolean inBackground) {
        LogHelper.logMessage(StringDecoder.decode(new byte[0], 81), NativeStringDecoder.decode(new byte[0], 55) + inBackground);
    }

    @Override
    public String onGetCallbackInfo(String type, boolean isJava) {
        ArrayList<String> customLogList = null;
        UMCrashCallback umCallback = null;
        Context context = null;
        try {
            // Read the crash SDK's private state through reflection.
            java.lang.Class<?> umCrashRecordHolder = java.lang.Class.forName(NativeStringDecoder.decode(new byte[0], 49));
            java.lang.reflect.Field field = umCrashRecordHolder.getDeclaredField(NativeStringDecoder.decode(new byte[0], 211));
            field.setAccessible(true);
            // The three fields are read in turn from the same holder class; a missing field throws
            // and ends the method through the outer catch with null.
            customLogList = (ArrayList<String>) field.get(null);
            field = umCrashRecordHolder.getDeclaredField(StringDecoder.decode(new byte[0], 248));
            field.setAccessible(true);
            umCallback = (com.umeng.umcrash.UMCrashCallback) field.get(null);
            field = umCrashRecordHolder.getDeclaredField(StringDecoder.decode(new byte[0], 131));
            field.setAccessible(true);
            context = (android.content.Context) field.get(null);

            // If the list field holds null, size() throws here before any type is checked, so
            // every request returns null.
            LogHelper.logMessage(StringDecoder.decode(new byte[0], 78), "" +
                    StringDecoder.decode(new byte[0], 5) + customLogList.size() + NativeStringDecoder.decode(new byte[0], 159) + umCallback + NativeStringDecoder.decode(new byte[0], 63) + context);

            if (NativeStringDecoder.decode(new byte[0], 70).equals(type)) {
                String message;
                try {
                    // An empty list gives null, so no JSON with an empty array is ever sent.
                    if (customLogList.size() <= 0) return null;
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[0], 213), 0);
                    jsonObject.put(NativeStringDecoder.decode(new byte[0], 215), StringDecoder.decode(new byte[0], 130));
                    JSONArray jsonArray = new JSONArray();
                    // Null entries are dropped; for example ["a", null, "b"] yields an array of
                    // two objects, each holding one message under the same key.
                    for (int i = 0; i < customLogList.size(); ++i) {
                        String message2 = customLogList.get(i);
                        if (message2 == null) continue;
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put(NativeStringDecoder.decode(new byte[0], 168), message2);
                        jsonArray.put(jsonObject2);
                    }
                    jsonObject.put(StringDecoder.decode(new byte[0], 247), jsonArray);
                    message = jsonObject.toString();
                } catch (Throwable e) {
                    return null;
                }
                // The message is already built, so a failure while logging it still returns it.
                try {
                    Log.i(NativeStringDecoder.decode(new byte[0], 254), StringDecoder.decode(new byte[0], 122) + message);
                    return message;
                } catch (Throwable e) {
                    return message;
                }
            } else if (NativeStringDecoder.decode(new byte[0], 127).equals(type)) {
                // The static method is looked up with a single Context parameter, so a signature
                // change throws NoSuchMethodException into the outer catch.
                java.lang.reflect.Method method = umCrashRecordHolder.getDeclaredMethod(NativeStringDecoder.decode(new byte[0], 77), new java.lang.Class[]{android.content.Context.class});
                method.setAccessible(true);
                Object result = method.invoke(null, new Object[]{context});
                String crashHeader = (String) result;
                LogHelper.logMessage(NativeStringDecoder.decode(new byte[0], 147), NativeStringDecoder.decode(new byte[0], 76) + crashHeader);
                return crashHeader;
            } else {
                if (StringDecoder.decode(new byte[0], 111).equals(type)) {
                    // Without a registered callback this type yields null.
                    String log = umCallback != null ? umCallback.onCallback() : null;
                    if (log == null) {
                        return null;
                    } else if (log.trim().getBytes().length > 256) {
                        log = UMCrashUtils.splitByByte(log, 256);
                    }
                    return log;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logError(StringDecoder.decode(new byte[0], 103), NativeStringDecoder.decode(new byte[0], 161) + e);
        }
        return null;
    }

    @Override
    public void onLogGenerated(java.io.File logFile, String mainProcess) {
        String tag = NativeStringDecoder.decode(new byte[0], 243);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecodedLabel(new byte[0], 165, builder, mainProcess);
        LogHelper.logMessage(tag, builder.append(StringDecoder.decode(new byte[0], 95)).append(logFile.toString()).toString());
        // Only the process name is passed on; the log file itself is just written to the log.
        LogReporter.report(mainProcess);
    }

    @Override
    public void onClientProcessLogGenerated(String src, java.io.File file, String dest) {
    }

    @Override
    public File onBeforeUploadLog(File file) {
        // The file is handed back unchanged.
        return file;
    }
}
