/*
 * Keeps express responses keyed by request id for the loss reporting inherited from
 * notifyBiddingFailure.
 */
package ad.bidding;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.dorvinor.jobs.BaiduAdapter;

public class ExpressAdHolder extends BiddingHelper {
    public String tag = BaiduAdapter.TAG;
    public SparseArray<ExpressResponse> expressResponses = new SparseArray<>();
}
