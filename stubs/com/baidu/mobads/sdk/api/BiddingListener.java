// Stand-in for com.baidu.mobads.sdk.api.BiddingListener (Baidu ad SDK, not served by a registry).
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean success, String message, HashMap<String, Object> extras);
}
