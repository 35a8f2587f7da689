/*
 * Gives a corrected current time by adding a stored millisecond offset to the device clock. The
 * constructor opens a private prefs cache and loads the offset on a pool thread. Until that task
 * runs, now() uses an offset of 0.
 */
package app.feed.core;

import android.content.Context;

import com.vg.nativecodec.NativeStringDecoder;

import app.bitmap.util.PrefsCache;
import app.common.text.StringDecoder;
import thread.pool.BaseTask;
import thread.pool.ThreadPoolManager;

public class ServerClock {

    /**
     * Created when the class loads, so the offset read starts the first time the class is used.
     */
    public static ServerClock instance = new ServerClock();

    public PrefsCache prefs;

    public long offsetMillis;

    public ServerClock() {
        prefs = PrefsCache.getInstance(NativeStringDecoder.decodeString(new byte[]{}, 32), Context.MODE_PRIVATE);
        ThreadPoolManager.getInstance().execute(new BaseTask() {

            @Override
            public void run() {
                offsetMillis = prefs.prefs.getLong(StringDecoder.decode(new byte[]{}, 118), 0L);
            }
        });
    }

    public static ServerClock getInstance() {
        return instance;
    }

    public long now() {
        // Example: a device time of 1,000,000 with an offset of -2,500 gives 997,500.
        return System.currentTimeMillis() + offsetMillis;
    }
}
