// Stand-in helper: what every loaded Pangle stand-in ad keeps alike, its bidding extras (win and loss prices) and dislike dialog.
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

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new StandInDislike();
    }
}
