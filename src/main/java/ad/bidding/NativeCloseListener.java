/*
 * Close listener set on the ad request at registration; closing the native ad only writes a debug
 * log.
 */
package ad.bidding;

import com.dorvinor.jobs.BaiduAdapter;

import app.codec.text.decode.impl.StringDecoder;
import ads.adapter.base.AdRequest;
import app.asset.loader.LogHelper;

public class NativeCloseListener implements AdRequest.AdCloseListener {

    @Override
    public void nativeClose() {
        LogHelper.logDebug(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 0));
    }
}
