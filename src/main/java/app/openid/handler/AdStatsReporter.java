/*
 * Fetches three device identifiers by posting a request to a worker HandlerThread and blocking the
 * caller for up to two seconds. Each getter then returns whatever its static result field holds
 * when the wait ends, so a timed-out wait returns the previous value or null. getInstance must run
 * first, because it creates the query object, the thread and its handler. publish counts the
 * outcome of each query per identifier and, on its first call, starts a ten-minute cycle that
 * passes the singleton to a bulk insert task.
 */
package app.openid.handler;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.StringDecoder;

/**
 * OpenID 客户端：在工作线程中通过内容提供者查询 OAID/VAID/AAID，并记录查询统计
 */
public class AdStatsReporter {

    /**
     * query holds this monitor while it sends and waits, so only one query is in flight at a time.
     * wait releases the monitor, so a notify from another thread can end the wait early.
     */
    public static final Object lock = new Object();

    public static ContentQuery contentQuery;
    public static ContentQuery reporter;
    public static MessageHandler handler;
    public static volatile AdStatsReporter instance;

    public static String primaryResult;
    public static String secondaryResult;
    public static String tertiaryResult;

    // OAID 统计：查询次数、成功、空结果、失败
    public static int primaryFirst;
    public static int primarySecond;
    public static int primaryThird;
    public static int primaryFourth;
    // AAID 统计
    public static int secondaryFirst;
    public static int secondarySecond;
    public static int secondaryThird;
    public static int secondaryFourth;
    // VAID 统计
    public static int tertiaryFirst;
    public static int tertiarySecond;
    public static int tertiaryThird;
    public static int tertiaryFourth;

    /**
     * This flag is set once and never cleared, so StatsRunnable is posted only once; after that it
     * reposts itself.
     */
    private static boolean statsScheduled;

    private AdStatsReporter() {
    }

    public static AdStatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatsReporter.class) {
                if (instance == null) {
                    // The application context is preferred, so the static query object does not
                    // keep an Activity alive. The given context is used only when
                    // getApplicationContext returns null.
                    Context appContext = context.getApplicationContext();
                    contentQuery = new ContentQuery(appContext == null ? context : appContext);
                    // Both fields refer to the same object.
                    reporter = contentQuery;
                    HandlerThread thread = new HandlerThread(AdStatsReporter.class.getSimpleName());
                    thread.start();
                    handler = new MessageHandler(thread.getLooper());
                    instance = new AdStatsReporter();
                }
            }
        }
        return instance;
    }

    public String getOAID() {
        query(0, null);
        return primaryResult;
    }

    /**
     * The query codes are 0 for OAID, 1 for VAID and 2 for AAID. VAID is read from tertiaryResult
     * and AAID from secondaryResult.
     */
    public String getVAID(String packageName) {
        query(1, packageName);
        return tertiaryResult;
    }

    public String getAAID(String packageName) {
        query(2, packageName);
        return secondaryResult;
    }

    // 发给工作线程查询，最多等待 2 秒
    private void query(int code, String packageName) {
        synchronized (lock) {
            // Every query uses message code 11. The code and the package name travel in the Bundle
            // under keys produced by the decoder calls.
            Message message = handler.obtainMessage(11);
            Bundle data = new Bundle();
            data.putInt(StringDecoder.decodeString(new byte[]{}, 150), code);
            data.putString(NativeStringDecoder.decodeString(new byte[]{}, 191), packageName);
            message.setData(data);
            handler.sendMessage(message);
            try {
                // A timed wait of two seconds. If the thread is interrupted, the interrupt flag is
                // restored and the getter returns at once.
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // 记录一次查询结果：8 为 OAID，9 为 VAID，10 为 AAID
    public static synchronized void publish(int type, String result) {
        // Only null counts as empty; an empty string counts as a success. For example, publish(9,
        // "x") raises tertiaryFirst and tertiarySecond by one each. Any type other than 8, 9 or 10
        // raises primaryFourth alone.
        boolean empty = result == null;
        if (type == 8) {
            primaryFirst++;
            if (empty) {
                primaryThird++;
            } else {
                primarySecond++;
            }
        } else if (type == 9) {
            tertiaryFirst++;
            if (empty) {
                tertiaryThird++;
            } else {
                tertiarySecond++;
            }
        } else if (type == 10) {
            secondaryFirst++;
            if (empty) {
                secondaryThird++;
            } else {
                secondarySecond++;
            }
        } else {
            primaryFourth++;
        }
        if (!statsScheduled && handler != null) {
            statsScheduled = true;
            handler.postDelayed(new StatsRunnable(), 600000L);
        }
    }

    /**
     * Joins the four counts with commas; for example, 5, 3, 2 and 0 give "5,3,2,0".
     */
    public static String encodeCounts(AdStatsReporter counts, int first, int second, int third, int fourth) {
        return first + "," + second + "," + third + "," + fourth;
    }

    // 定时把统计写回内容提供者，然后继续下一轮
    static class StatsRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the handler's thread with the singleton, then reposts itself 600000 ms (ten
            // minutes) later, forever.
            new BulkInsertTask(instance).run();
            handler.postDelayed(this, 600000L);
        }
    }
}
