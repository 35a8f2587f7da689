/*
 * Keeps native responses keyed by request id for inherited loss reporting.
 */
package ad.bidding;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

public class NativeAdHolder extends BiddingHelper {
    public SparseArray<NativeResponse> nativeResponses = new SparseArray<>();
}
