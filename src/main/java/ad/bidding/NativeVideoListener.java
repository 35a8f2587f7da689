/*
 * Logs each playback event of the native video view under the adapter tag; it changes no state and
 * reports nothing to the ad request.
 */
package ad.bidding;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.dorvinor.jobs.BaiduAdapter;
import com.vg.nativecodec.NativeStringDecoder;

import app.codec.text.decode.impl.StringDecoder;
import app.asset.loader.LogHelper;

public class NativeVideoListener implements INativeVideoListener {
    @Override
    public void onRenderingStart() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 112));
    }

    @Override
    public void onResume() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 168));
    }

    @Override
    public void onPause() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 21));
    }

    @Override
    public void onCompletion() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 228));
    }

    /**
     * Playback errors are only logged, so the request's onError is not called for them.
     */
    @Override
    public void onError() {
        LogHelper.logDebug(BaiduAdapter.TAG, NativeStringDecoder.decode(new byte[]{}, 220));
    }
}
