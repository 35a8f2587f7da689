/*
 * Writes one message to Android logcat after deciding whether it may print, which tag to use and
 * whether to prefix caller details. Tags in the static filter set always print. Other tags print
 * only if enabled is true or the default tag or their own tag is loggable at that priority.
 */
package app.log3;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.List;

import app.common.format.builder.StringAppender;
import app.common.text.codec.impl.StringDecoder;

public class LogcatPrinter implements LogPrinter{

    //总是打印的tag列表(key为tag的值)
    private static HashMap<String,String> filterTags = new HashMap<>();
    /**
     * Each tag becomes a key with an empty value, and only key lookups are made, so duplicates
     * collapse and a null or empty list changes nothing.
     */
    public static void addFilterTags(List<String> tags){
        if (tags != null && tags.size() > 0){
            for (int i = 0; i < tags.size(); i++) {
                filterTags.put(tags.get(i),"");
            }
        }
    }
    private boolean enabled = true;
    private String tagPrefix = NativeStringDecoder.decodeString(new byte[]{},59);
    private String defaultTag = StringDecoder.decode(new byte[]{},253);
    @Override
    public void print(int priority, String tag, String msg, Throwable tr) {

        if (TextUtils.isEmpty(tag)){
            return;
        }
        String fTag;
        // Log.isLoggable throws on tags longer than 23 characters on these releases, so an
        // overlong tag is replaced by a fixed decoded tag before the checks below.
        if (Build.VERSION.SDK_INT <= 25){//API 25及以下tag的长度不允许超过23个字节
            if (tag.getBytes().length > 23){
                fTag = StringDecoder.decode(new byte[]{},101);
            }else {
                fTag = tag;
            }
        }else {
            fTag = tag;
        }

        boolean loggableDefault = Log.isLoggable(defaultTag, priority);
        boolean loggableTag = Log.isLoggable(fTag, priority);

        //filterTags中的tag总是打印；其他tag在enabled为false且都不可loggable时不打印
        if(filterTags!=null && !filterTags.containsKey(fTag)){
            if(!enabled && !loggableDefault && !loggableTag){
                return;
            }
        }

        String fMsg = msg;
        if (loggableDefault){
            //在消息中加上调用处的类名、方法名和行号
            final int restfullyStackTrace = 5;
            // Index 5 is a fixed depth from this frame, so it names the intended call site only
            // while every call reaches print through the same number of wrapper frames.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[restfullyStackTrace];
            final String className = caller.getClassName();
            final String method = caller.getMethodName();
            final int line = caller.getLineNumber();

            // Keeps the class name after its last decoded separator, then appends method, line and
            // the original message with decoded separators between them.
            StringBuilder builder = StringAppender.builderOf(className.substring(className.lastIndexOf(StringDecoder.decode(new byte[]{},130)) + 1));
            StringAppender.appendDecodedString(new byte[]{-33},228,builder,method);
            StringAppender.appendDecodedInt(new byte[]{},172,builder,line);
            fMsg = StringAppender.appendDecodedAndBuild(new byte[]{},225,builder,fMsg);
        }
        String logTag = StringAppender.join(new StringBuilder(), tagPrefix, fTag);
        switch (priority){
            case VERBOSE:
                Log.v(logTag, fMsg,tr);
                break;
            case DEBUG:
                Log.d(logTag, fMsg,tr);
                break;
            case INFO:
                Log.i(logTag, fMsg,tr);
                break;
            case WARN:
                Log.w(logTag, fMsg,tr);
                break;
            case ERROR:
                Log.e(logTag, fMsg,tr);
                break;
            // ASSERT and any unknown priority land here and are logged at info level, without the
            // throwable.
            default:
                Log.i(logTag, fMsg);
                break;
        }
    }
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }
}
