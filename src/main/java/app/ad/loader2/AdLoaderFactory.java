/*
 * Maps a bidding flag and a template type number to a concrete ad load task built from the given
 * event configuration. Any pair with no mapping returns null.
 */
package app.ad.loader2;

import com.bytedance.sdk.dp.IDPAdListener;

import app.ad.loader.AdFactory;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;

public class AdLoaderFactory implements AdFactory {
    @Override
    public AdLoadTask createAdLoader(boolean bidding, int templateType, EventInfo config, IDPAdListener listener) {
        // Without bidding, types 1 to 5 are accepted. With bidding, only types 1, 2, 4 and 6 are
        // accepted, so bidding with type 3 or 5 gives null.
        if (!bidding) {
            if (templateType == 1) {
                return new ExpressFeedAdapter(config);
            } else if (templateType == 2) {
                return new ExpressLoader(config);
            } else if (templateType == 3) {
                return new FeedListLoader(config);
            } else if (templateType == 4) {
                return new DrawListLoader(config);
            } else if (templateType == 5) {
                return new RdVideoAdapter(config);
            }
        } else {
            if (templateType == 1) {
                return new ExpressBiddingAdapter(config);
            } else if (templateType == 4) {
                return new DrawBiddingAdapter(config);
            } else if (templateType == 2) {
                return new BiddingExpressLoader(config);
            } else if (templateType == 6) {
                return new BiddingBannerLoader(config);
            }
        }
        // Reached for any unmapped pair, such as type 0, or type 6 without bidding, so callers
        // must handle null.
        return null;
    }
}
