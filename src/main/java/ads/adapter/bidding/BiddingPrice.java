package ads.adapter.bidding;

/**
 * Prices sent with the networks' bidding notices.
 */
public final class BiddingPrice {

    private BiddingPrice() {
    }

    /** The price reported to a losing bidder: the winning price was above its own, by one cent at least. */
    public static int lossPrice(int ecpm) {
        return ecpm < 0 ? 0 : ecpm + 1;
    }

    /** The price reported to the winner: the price it had to beat, one cent under its own. */
    public static int winPrice(int ecpm) {
        return ecpm <= 0 ? 0 : ecpm - 1;
    }
}
