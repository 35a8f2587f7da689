/*
 * Receives download lifecycle callbacks from the ad SDK and writes debug log lines for three of
 * them: paused, failed and finished. Failed and finished messages join decoded text with the app
 * name and file name in one builder. Idle, progress and installed events do nothing.
 */
package ad.callback;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.velraria.probe.HeadlineAdapter;
import com.vg.nativecodec.NativeStringDecoder;
import app.asset.loader.LogHelper;
import ad.text.build.helper.StringAppender;

public class AppDownloadLogger implements TTAppDownloadListener {

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[] {}, 1));
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        // The builder gets decoded text and appName first; decoded text and fileName are appended
        // after it before logging.
        StringAppender.appendDecoded(new byte[] {}, 80, builder, appName);
        LogHelper.logDebugMessage(tag, builder.append(NativeStringDecoder.decodeString(new byte[] {}, 197)).append(fileName).toString());
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        String tag = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        StringAppender.appendDecoded(new byte[] {}, 232, builder, appName);
        // No log call follows here, unlike the failed case: the filled builder and the tag are
        // handed to the helper instead.
        StringAppender.appendDecodedAndLog(new byte[] {}, 160, builder, fileName, tag);
    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }
}
