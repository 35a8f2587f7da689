package app.asset.loader;

import app.singleton.Singleton;
import app.strings.decoder.core.impl.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.Calendar;

public class UsageTracker extends Singleton {

    private static final String FIRST_RUN_KEY = StringDecoder.decodeString(new byte[]{}, 184);
    private static final String LAST_RUN_KEY = NativeStringDecoder.decodeString(new byte[]{}, 223);
    /** Reference timestamp: when app first ran, measured by system clock, which may not be NTP-synced */
    private long firstRunTime;
    /** Reference timestamp: stored check time read on init, or the init time when none is stored */
    private long previousCheckTime;
    /** Reference timestamp: system time at which init ran */
    private long lastCheckTime;

    private static final int MILLIS_PER_HOUR = 1000 * 60 * 60;
    private static final int MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;

    public static UsageTracker getShared() {
        return (UsageTracker) Singleton.getInstance(UsageTracker.class);
    }

    public boolean isInstalledToday() {
        return isSameDay(this.firstRunTime, this.lastCheckTime);
    }

    public void init() {
        long currentTime = System.currentTimeMillis();
        
        this.firstRunTime = KvStore.getLong3(FIRST_RUN_KEY, 0);
        if (0 == this.firstRunTime) {
            KvStore.putLong4(FIRST_RUN_KEY, currentTime);
            this.firstRunTime = currentTime;
        }

        this.previousCheckTime = KvStore.getLong3(LAST_RUN_KEY, 0);
        if (0 == this.previousCheckTime) {
            this.previousCheckTime = currentTime;
        }

        KvStore.putLong4(LAST_RUN_KEY, currentTime);
        this.lastCheckTime = currentTime;
    }

    /** Approximate days (measuring per 24 hours) since first run.
     * 距离第一次运行的天数(每24小时记为1天)，系统时间（未被NTP校正） */
    public int getDaysSinceFirstRun() {
        long refTime = System.currentTimeMillis();        
        if (refTime > this.firstRunTime) {
            long duration = refTime - this.firstRunTime;
            return (int)(duration / MILLIS_PER_DAY);
        }
        return 0;
    }
    
    public long getMillisSinceFirstRun() {
        long refTime = System.currentTimeMillis();
        return refTime > this.firstRunTime ? refTime - this.firstRunTime : 0;
    }

    public boolean hasDayChanged() {
        long refTime1 = this.lastCheckTime;
        long refTime2 = this.previousCheckTime;
        return !isSameDay(refTime1, refTime2);
    }

    /** Whether two UNIX-epoch millisecond times fall on the same calendar day */
    public boolean isSameDay(long refTime1, long refTime2) {
        if (refTime1 == refTime2) {
            return true;
        }
        
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTimeInMillis(refTime1);
        cal2.setTimeInMillis(refTime2);
        
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

        return sameYear && sameDay;
    }

    /** Approximate seconds since first ever run until now, by system clock */
    public int getSecondsSinceFirstRun() {
        long refTime = System.currentTimeMillis();
        if (refTime > this.firstRunTime) {
            return (int)((refTime - this.firstRunTime) / 1000);
        }
        return 0;
    }

    /** Whether at least 24 hours passed between first run and this run's init */
    public boolean hasDayElapsedSinceFirstRun() {
        long refTime = this.lastCheckTime;
        if (refTime - this.firstRunTime >= MILLIS_PER_DAY) {
            return true;
        }
        return false;
    }

    /** Approximate seconds since init recorded the last check time, by system clock */
    public int getSecondsSinceLastCheck() {
        long refTime = System.currentTimeMillis();
        if (refTime > this.lastCheckTime) {
            return (int)((refTime - this.lastCheckTime) / 1000);
        }
        return 0;
    }

    /** Calendar days since first run, counted at UTC+8 */
    public int getDaysAtUtcPlus8() {
        return getDaysSinceFirstRunInZone(8);
    }

    // 多少天注册的用户
    public int getDaysSinceFirstRunInZone(int utcHoffset) {
        long refTime = System.currentTimeMillis();
        if (refTime > this.firstRunTime) {
            long tzOffset = utcHoffset * MILLIS_PER_HOUR;
            int days1 = (int)((refTime + tzOffset) / MILLIS_PER_DAY);
            int days2 = (int)((this.firstRunTime + tzOffset) / MILLIS_PER_DAY);            
            return days1 - days2;
        }
        return 0;
    }
}
