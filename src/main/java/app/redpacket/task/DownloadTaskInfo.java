/*
 * Mutable record of one download job: the media file, its size, start time, priority, progress and
 * status, all public fields that callers read and write directly. Only mediaFile, startTime and
 * priority are set by the constructor; the other fields start at zero. toString renders every
 * field as text.
 */
package app.redpacket.task;

import com.vg.nativecodec.NativeStringDecoder;
import app.common.strings.codec.bytes.StringDecoder;
import app.common.format.text.StringAppender;

/**
 * 下载任务信息
 */
public class DownloadTaskInfo {
    public MediaFileInfo mediaFile = null;  // 需要下载的文件
    public long fileSize = 0;               // 文件大小
    public long startTime = 0;              // 开始时间差值，用来识别
    public int priority = 0;                // 优先级
    public float progress = 0f;             // 下载进度
    public int status = 0;                  // 下载任务当前状态

    /**
     * fileSize is not copied from mediaFile.getFileSize(); it stays 0 until a caller assigns it.
     */
    public DownloadTaskInfo(MediaFileInfo mediaFile, long startTime, int priority) {
        this.mediaFile = mediaFile;
        this.startTime = startTime;
        this.priority = priority;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(NativeStringDecoder.decodeString(new byte[]{}, 15));
        // Media details are written only when mediaFile is set, and the URL list only when
        // getUrls() is non-null, so a partly filled task still prints without a
        // NullPointerException.
        if (mediaFile != null) {
            builder.append(NativeStringDecoder.decodeString(new byte[]{}, 61)).append(mediaFile.getFileKey());
            builder.append(StringDecoder.decodeString(new byte[]{}, 250)).append(StringDecoder.decodeString(new byte[]{}, 183)).append(mediaFile.getPlaySourceId());
            builder.append(StringDecoder.decodeString(new byte[]{}, 214));
            if (mediaFile.getUrls() != null) {
                builder.append(NativeStringDecoder.decodeString(new byte[]{}, 76)).append(mediaFile.getUrls().toString());
                builder.append(StringDecoder.decodeString(new byte[]{}, 147));
            }
        }
        // Size, priority, progress and status are appended on every call, even when mediaFile is
        // null.
        builder.append(NativeStringDecoder.decodeString(new byte[]{}, 74)).append(fileSize).append(NativeStringDecoder.decodeString(new byte[]{}, 94));
        builder.append(NativeStringDecoder.decodeString(new byte[]{}, 225)).append(priority).append(NativeStringDecoder.decodeString(new byte[]{}, 169));
        builder.append(NativeStringDecoder.decodeString(new byte[]{}, 8)).append(progress).append(NativeStringDecoder.decodeString(new byte[]{}, 14)).append(NativeStringDecoder.decodeString(new byte[]{}, 11)).append(status);
        return StringAppender.decodeToString(new byte[]{26}, 130, builder);
    }
}
