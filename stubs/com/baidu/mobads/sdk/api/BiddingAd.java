// Stand-in helper for the Baidu ad SDK (not served by a registry): what every Baidu ad has for bidding. The stand-in
// knows no price: getECPMLevel answers an empty text; the notices are kept.
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

public abstract class BiddingAd {
    private LinkedHashMap<String, Object> biddingResult;
    private boolean won;

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(LinkedHashMap<String, Object> params, BiddingListener listener) {
        won = true;
        biddingResult = params;
    }

    public void biddingFail(LinkedHashMap<String, Object> params, BiddingListener listener) {
        won = false;
        biddingResult = params;
    }

    public LinkedHashMap<String, Object> getBiddingResult() {
        return biddingResult;
    }

    public boolean isBiddingWon() {
        return won;
    }
}
