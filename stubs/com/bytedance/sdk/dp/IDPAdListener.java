// Stand-in for the content SDK's ad event listener (com.bytedance.sdk.dp.IDPAdListener): every callback is optional.
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Every callback has an empty body, so subclasses override only what they need.
 */
public abstract class IDPAdListener {
    public void onDPAdFillFail(Map<String, Object> map) {
    }

    public void onDPAdRequest(Map<String, Object> map) {
    }

    public void onDPAdRequestSuccess(Map<String, Object> map) {
    }

    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPAdShow(Map<String, Object> map) {
    }

    public void onDPAdPlayStart(Map<String, Object> map) {
    }

    public void onDPAdPlayPause(Map<String, Object> map) {
    }

    public void onDPAdPlayContinue(Map<String, Object> map) {
    }

    public void onDPAdPlayComplete(Map<String, Object> map) {
    }

    public void onDPAdClicked(Map<String, Object> map) {
    }
}
