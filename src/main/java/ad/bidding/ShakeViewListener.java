/*
 * Listener for the shake view rendered with each feed ad; dismissal is only logged and has no
 * effect on the request.
 */
package ad.bidding;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorvinor.jobs.BaiduAdapter;

import app.codec.text.decode.impl.StringDecoder;
import app.asset.loader.LogHelper;

public class ShakeViewListener implements NativeResponse.AdShakeViewListener {

    @Override
    public void onDismiss() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 107));
    }
}
