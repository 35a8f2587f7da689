/*
 * Checks on a pool thread whether a bitmap is mostly one preset colour and, if so, sends an event.
 * startDetection wraps a TaskParams in a ColorDetectTask and hands it to the shared thread pool.
 * run shrinks the bitmap to a sixth of its size, counts pixels that differ from or exactly match
 * the colour, and stops at whichever threshold it crosses first. Only a match leads to sendReport,
 * which builds the event from the same TaskParams, with its type and extra fields chosen by mode.
 * The task keeps a reference to the caller's TaskParams object rather than a copy of its fields.
 */
package app.web.clients;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.Map;

import app.bitmap.util.BitmapUtils;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ViewBitmapCapture;
import app.feed.model.FeedItem;
import app.text.codec.StringDecoder;
import sdk.event.EventBuilder;
import thread.pool.BaseTask;
import thread.pool.ThreadPoolManager;

/**
 * 图片主题色检测工具（单例）
 * 职责：检测Bitmap是否为纯色背景，满足条件则上报状态
 */
public class ThemeColorDetector {
    // 单例持有者 + 双重检查锁定（线程安全）
    public static volatile ThemeColorDetector instance;

    // 全局唯一访问入口
    public static ThemeColorDetector getInstance() {
        // The unlocked check skips the monitor once the instance exists; the second check inside
        // the lock stops two racing threads from each creating one, and volatile makes the
        // finished object visible to other threads.
        if (instance == null) {
            synchronized (ThemeColorDetector.class) {
                if (instance == null) {
                    instance = new ThemeColorDetector();
                }
            }
        }
        return instance;
    }

    /**
     * 提交图片检测任务（统一入口）
     * @param params 检测所需参数（Bitmap/主题色/模式等）
     */
    public void startDetection(TaskParams params) {
        // A null bitmap means no log and no task is queued; other fields are not checked here.
        if (params.bitmap != null) {
            // 检测开始日志
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 2),
                    StringDecoder.decodeString(new byte[]{}, 151) + params.mode +
                            StringDecoder.decodeString(new byte[]{}, 109) + params.timestamp,
                    null
            );
            // Detection and any report run asynchronously, so this method returns before the
            // result is known and gives the caller no result.
            ThreadPoolManager.getInstance().execute(new ColorDetectTask(params));
        }
    }

    /**
     * 任务参数封装类
     */
    public static class TaskParams {
        public Bitmap bitmap;          // 待检测的Bitmap
        public int color;                   // 预设主题色
        public String url;                  // 上报所用的URL
        public String title;                  // 上报所用的标题
        /**
         * Only the values 1 and 2 give the event a type; any other value leaves it null.
         */
        public int mode;                    // 模式（1或2，决定上报类型）
        public long timestamp;              // 时间戳（随上报发送）
        public FeedItem stats;     // 上报所需的统计数据
        public Map<String, Object> extras;  // 上报所需的附加数据
    }

    /**
     * 主题色检测任务（继承自通用基类）
     */
    public static class ColorDetectTask extends BaseTask {
        /**
         * Holds the same object the caller passed in, so later changes by the caller are seen by
         * the task.
         */
        public TaskParams params;

        public ColorDetectTask(TaskParams params) {
            this.params = params;  // 参数封装
        }

        @Override
        public void run() {
            // 空安全检查（避免NPE）
            if (params == null || params.bitmap == null) {
                // Repeats the guard from startDetection because the bitmap field could have been
                // cleared after queueing.
                return;
            }

            // Stays false on every path that fails validation, finds the bitmap empty, throws, or
            // crosses the difference limit, so only the pure-colour exit leads to a report.
            boolean isThemeMatched = false;
            Bitmap localBitmap = params.bitmap;
            int themeColor = params.color;

            // 任务启动日志
            LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 254),
                    NativeStringDecoder.decode(new byte[]{}, 29) + localBitmap, null);

            // 执行核心检测逻辑
            try {
                // 1. 基础校验：Bitmap有效性
                if (localBitmap == null || localBitmap.getWidth() <= 0 ||
                        localBitmap.getHeight() <= 0 || localBitmap.isRecycled()) {
                }
                // 2. 解析预设主题色
                else {
                    // 解析ARGB通道
                    int targetA = Color.alpha(themeColor);
                    // The target channels are unpacked once so the pixel loop compares plain ints.
                    int targetR = Color.red(themeColor);
                    int targetG = Color.green(themeColor);
                    int targetB = Color.blue(themeColor);

                    // 3. 检查Bitmap是否为空
                    if (ViewBitmapCapture.isBitmapEmpty(localBitmap)) {
                    }
                    // 4. 缩放Bitmap至原尺寸的1/6
                    else {
                        // Integer division: a 600x300 bitmap becomes 100x50, a twelfth-percent...
                        // no, one thirty-sixth of the pixels, which cuts the per-pixel getPixel
                        // calls.
                        int scaleRatio = 6;
                        int scaledW = localBitmap.getWidth() / scaleRatio;
                        int scaledH = localBitmap.getHeight() / scaleRatio;
                        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(localBitmap, scaledW, scaledH);

                        // 再次校验缩放后图片
                        if (ViewBitmapCapture.isBitmapEmpty(localBitmap) ||
                                ViewBitmapCapture.isBitmapEmpty(scaledBitmap)) {
                        }
                        // 5. 逐像素遍历缩放后图片
                        else {
                            // 计数器定义
                            int diffPixelCount = 0;   // 与主题色差异的像素数
                            int sameAlphaCount = 0;   // 与主题色ARGB完全相同的像素数

                            // 阈值设置（1%差异、70%相同为纯色背景）
                            scaledW = scaledBitmap.getWidth();
                            // The counts are taken from the scaled result itself rather than the
                            // requested size, so thresholds match the pixels actually scanned.
                            scaledH = scaledBitmap.getHeight();
                            long totalScaledPixels = scaledW * scaledH;
                            // With 100x50 = 5000 pixels the difference limit is 50 and the
                            // pure-colour limit is 3500; casting to long truncates any fraction.
                            long diffThreshold = (long) (totalScaledPixels * 0.01);
                            long pureColorThreshold = (long) (totalScaledPixels * 0.7);

                            // The label lets the failure paths leave both loops in one step.
                            scan:
                            for (int y = 0; y < scaledH; y++) {
                                for (int x = 0; x < scaledW; x++) {
                                    // 在循环内部再次检查有效性
                                    if (ViewBitmapCapture.isBitmapEmpty(scaledBitmap)) {
                                        // Rechecked for every pixel; if the scaled bitmap becomes
                                        // empty mid-scan the loop ends with no match.
                                        break scan;
                                    }

                                    int pixel = scaledBitmap.getPixel(x, y);
                                    int currA = Color.alpha(pixel);
                                    int currR = Color.red(pixel);
                                    int currG = Color.green(pixel);
                                    int currB = Color.blue(pixel);

                                    // 统计RGB差异（忽略alpha）
                                    boolean isRGBDiff = (targetR != currR) || (targetG != currG) || (targetB != currB);
                                    // Only RGB is compared here, so a pixel matching in colour but
                                    // not in alpha counts neither as different nor as identical.
                                    if (isRGBDiff) {
                                        diffPixelCount++;

                                    }

                                    // 统计ARGB完全相同
                                    boolean isARGBSame = (currR == targetR && currG == targetG && currB == targetB && currA == targetA);
                                    // Requires all four channels, so a pixel can never be counted
                                    // both here and as different.
                                    if (isARGBSame) {
                                        sameAlphaCount++;
                                    }

                                    // 差异过多：记录日志并结束检测
                                    if (diffPixelCount > diffThreshold && sameAlphaCount != diffPixelCount) {
                                        // Checked before the pure-colour test for the same pixel,
                                        // so crossing the difference limit wins on a tie; for 5000
                                        // pixels the scan ends at the 51st differing pixel unless
                                        // the two counts happen to be equal.
                                        LogUtils.logDebug(
                                                StringDecoder.decodeString(new byte[]{'O','V','E','2','W','D','t','S','K','O','q','+','t','9','A','9','H','D','o','r','\n'}, 69),
                                                StringDecoder.decodeString(new byte[]{'T','S','V','C','L','E','8','m','U','Z','j','u','6','7','x','S','U','2','p','c','u','V','i','u','f','2','r','D','p','z','C','d','y','W','1','R','T','+','c','3','k','M','+','g','4','t','Q','=','\n'}, 71),
                                                null
                                        );
                                        break scan;
                                    }
                                    // 成功提前结束（满足条件直接退出循环）
                                    if (sameAlphaCount >= pureColorThreshold) {
                                        // 成功日志
                                        LogUtils.logDebug(
                                                NativeStringDecoder.decode(new byte[]{9, 97, 6, 104, 11, 98, 24, -38, -114, -121, -32, 13, 44, 10, 27}, 61),
                                                NativeStringDecoder.decode(new byte[]{-119, -31, -122, -24, -117, -30, -107, 92, 42, 47, 120, -106, -105, -82, -104, 125, -100, 106, -69, -82, 7, 99, -12, 89, 13, -87, -119, -99, 101, -88, 24, 67}, 173),
                                                null
                                        );
                                        // Scanning stops as soon as 70 percent match, e.g. after
                                        // 3500 identical pixels out of 5000, without visiting the
                                        // rest.
                                        isThemeMatched = true;
                                        break;
                                    }
                                }
                                // The plain break above leaves only the inner loop, so this check
                                // ends the outer one too.
                                if (isThemeMatched) {
                                    break;
                                }
                            }

                        }
                    }
                }
            } catch (Throwable e) {
                // 捕获所有异常（Error+Exception），避免线程崩溃
                LogUtils.logError(NativeStringDecoder.decode(new byte[]{}, 118),
                        StringDecoder.decodeString(new byte[]{}, 76), e);
            }

            // 若匹配主题色，执行状态上报
            if (isThemeMatched) {
                // Kept in its own try so a failing report is logged separately from detection
                // errors and cannot escape the thread.
                try {
                    sendReport(params.title);
                } catch (Throwable e) {
                    LogUtils.logError(NativeStringDecoder.decode(new byte[]{}, 149),
                            NativeStringDecoder.decode(new byte[]{}, 173), e);
                }
            }

        }

        /**
         * 状态上报方法
         */
        public final void sendReport(String value) {
            // Without stats no event is built even after a match, because three fields of the
            // event come from it.
            if (params == null || params.stats == null) return;
            EventBuilder builder;
            // Stays null for any mode other than 1 or 2, and the event is still sent with that
            // null type.
            String type = null;
            if (params.mode == 1) {
                type = StringDecoder.decodeString(new byte[]{}, 77);
            } else if (params.mode == 2) {
                type = NativeStringDecoder.decode(new byte[]{}, 73);
            }
            // The title passed in by run becomes the event value; url and extras come straight
            // from the params.
            builder = new EventBuilder(params.url, type, value, params.extras);
            builder.putLong(NativeStringDecoder.decode(new byte[]{}, 207), params.stats.createdAt);
            builder.putInt(NativeStringDecoder.decode(new byte[]{}, 55), params.stats.rating);
            builder.putLong(NativeStringDecoder.decode(new byte[]{}, 115), params.timestamp);
            // Priority is added only in mode 1, so mode 2 events carry three numeric fields
            // instead of four.
            if (params.mode == 1) {
                builder.putInt(NativeStringDecoder.decode(new byte[]{}, 76), params.stats.priority);
            }
            // Called once per matched task, after every field has been put.
            builder.send();
        }
    }

}
