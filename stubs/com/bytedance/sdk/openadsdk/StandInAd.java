// Stand-in helper: what every loaded Pangle stand-in ad keeps alike, its bidding extras (win and loss prices) and its one
// dislike dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

abstract class StandInAd {
    private final Map<String, Object> extra = new HashMap<>();

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void win(Double price) {
        extra.put("win_price", price);
    }

    public void loss(Double price, String reason, String bidder) {
        extra.put("loss_price", price);
    }

    StandInDislike dislike;

    public TTAdDislike getDislikeDialog(Activity activity) {
        if (dislike == null) {
            dislike = new StandInDislike();
        }
        return dislike;
    }
}
