/*
 * Picks a concrete ad loader from a boolean flag and an integer type code, building it from the
 * given EventInfo. Any combination it does not recognise yields null, so callers must check the
 * result.
 */
package ad.express.loader;

import com.bytedance.sdk.dp.IDPAdListener;

import app.ad.loader.AdFactory;
import app.ad.loader.AdLoadTask;
import app.ad.loader.EventInfo;

public class AdLoaderFactory implements AdFactory {
    @Override // app.ad.loader.AdFactory
    public AdLoadTask createAdLoader(boolean z, int i, EventInfo eventInfo, IDPAdListener iDPAdListener) {
        // With z true, only codes 1, 2, 4 and 6 map to a loader (splash, express, draw-feed
        // variant 2, bidder); for example z=true and i=3 falls through to null.
        if (z) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 4) {
                        if (i == 6) {
                            return new ExpressAdBidder(eventInfo);
                        }
                        return null;
                    }
                    return new DrawFeedAdLoader2(eventInfo);
                }
                return new ExpressAdLoader(eventInfo);
            }
            return new SplashLoader(eventInfo);
        }
        // With z false, codes 1 to 5 each map to a loader; for example i=3 gives a TtFeedAdLoader,
        // while i=6 returns null.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            return null;
                        }
                        return new RewardVideoLoader(eventInfo);
                    }
                    return new DrawFeedLoader(eventInfo);
                }
                return new TtFeedAdLoader(eventInfo);
            }
            return new MultiNativeExpressLoader(eventInfo);
        }
        return new DrawFeedAdLoader(eventInfo);
    }
}
