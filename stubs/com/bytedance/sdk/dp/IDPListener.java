// Stand-in for the content SDK's (Pangrowth DP SDK) common widget listener base: the callbacks every
// widget listener (news, draw, grid, cards) offers, each doing nothing unless the host overrides it.
package com.bytedance.sdk.dp;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public abstract class IDPListener extends IDPBaseListener {

    public void onDPRequestStart(@Nullable Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
    }

    public void onDPRefreshStart() {
    }

    public void onDPRefreshFinish() {
    }

    public void onDPClientShow(@Nullable Map<String, Object> map) {
    }

    public void onDPClick(Map<String, Object> map) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    public void onDPVideoOver(Map<String, Object> map) {
    }
}
