/*
 * Pairs a DownloadTaskInfo with an int index; both fields are public and set by the constructor.
 * toString prints the wrapped task's own text, which is skipped when task is null, followed by the
 * index.
 */
package app.redpacket.task;

import com.vg.nativecodec.NativeStringDecoder;
import app.common.strings.codec.bytes.StringDecoder;
import app.common.format.text.StringAppender;

public class WrappedTask {
    public DownloadTaskInfo task = null;
    public int index = 0;

    public WrappedTask(DownloadTaskInfo task, int index) {
        this.task = task;
        this.index = index;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decodeString(new byte[]{}, 51));
        if (task != null) {
            builder.append(NativeStringDecoder.decodeString(new byte[]{}, 141));
            // Delegates to DownloadTaskInfo.toString, so a change there also changes this output.
            builder.append(task.toString());
            builder.append(StringDecoder.decodeString(new byte[]{}, 96));
        }
        builder.append(StringDecoder.decodeString(new byte[]{}, 85)).append(index);
        return StringAppender.decodeBuilder(new byte[]{}, 107, builder);
    }
}
