/*
 * Singleton front end that first hands each call, with the whole message, to an optional
 * replaceable printer. It then sends the message to its own logcat printer in pieces of at most
 * 3000 characters. The enabled flag and filter tags reach only the logcat printer.
 */
package app.log3;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Logger2 {

    /**
     * Logger只负责把日志分段，然后交给Printer打印
     * 怎么打印由下层Printer具体实现
     */

    private static volatile Logger2 instance;
    private static ReentrantLock lock = new ReentrantLock();
    /**
     * The volatile field lets the unlocked check see a fully built instance, and the second check
     * stops two threads that both saw null from each creating one.
     */
    public static Logger2 getInstance(){
        if (instance == null){
            lock.lock();
            if (instance == null){
                instance = new Logger2();
            }
            lock.unlock();
        }
        return instance;
    }

    private Logger2(){
    }

    private LogPrinter printer;
    private LogcatPrinter logcatPrinter = new LogcatPrinter();
    public void setEnabled(boolean enabled){
        if (logcatPrinter != null){
            logcatPrinter.setEnabled(enabled);
        }
    }
    public void log(int priority, String tag, String msg, Throwable tr){
        if (printer != null){
            printer.print(priority,tag,msg,tr);
        }
        //将字符串按3000拆开
        if (logcatPrinter == null || TextUtils.isEmpty(msg)){
            return;
        }
        // Ceiling division: 7000 characters give (7000+2999)/3000 = 3 rounds, printing [0,3000),
        // [3000,6000) and [6000,7000), each with the same throwable.
        int round = (msg.length() + 2999) / 3000;
        if (round >= 1){
            for (int i = 0; i < round; i++) {
                String sub;
                if (i == round - 1){
                    sub = msg.substring(3000 * i);
                }else {
                    sub = msg.substring(3000 * i,(i + 1) * 3000);
                }
                logcatPrinter.print(priority,tag,sub,tr);
            }
        }else {
            logcatPrinter.print(priority,tag,msg,tr);
        }

    }
    public void setPrinter(LogPrinter printer){
        this.printer = printer;
    }
    public void setFilterTags(List<String> tags){
        LogcatPrinter.addFilterTags(tags);
    }

    /**
     * Returns null for a null buffer or a length below 1. A shorter length decodes the first
     * length bytes with the platform charset and drops the last character, so 10 bytes with length
     * 4 give 3 single-byte characters.
     */
    public String toTrimmedString(byte[] buf,int length){
        String r;
        if (buf != null && length >= 1){
            if (length < buf.length){
                byte[] trimmedBuf = Arrays.copyOf(buf, length);
                String trimmedResult = new String(trimmedBuf);
                r = trimmedResult.substring(0,trimmedResult.length() - 1);
            }else {
                r = new String(buf);
            }
            return r;
        }
        return null;
    }
}
