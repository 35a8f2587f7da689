// Stand-in for the content SDK's (Pangrowth DP SDK) news widget listener com.bytedance.sdk.dp.IDPNewsListener.
package com.bytedance.sdk.dp;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public abstract class IDPNewsListener extends IDPListener {

    public void onDPNewsItemClick(Map<String, Object> map) {
    }

    public void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    public void onDPNewsDetailExit(Map<String, Object> map) {
    }

    public void onDPNewsDetailExitOnce(Map<String, Object> map) {
    }

    public void onDPNewsDetailLoad() {
    }

    public void onDPRelatedNewsClick(Map<String, Object> map) {
    }

    public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
    }

    public void onDPNewsLike(Map<String, Object> map, @Nullable IDPNativeData data) {
    }

    public void onDPNewsFavor(Map<String, Object> map, @Nullable IDPNativeData data) {
    }

    public void onDPNewsVideoDetailOrientation(Map<String, Object> map) {
    }

    public void onDPNewsOtherA(Map<String, Object> map) {
    }

    public void onDPNewsOtherB(Map<String, Object> map) {
    }

    public void onDPNewsOtherC(Map<String, Object> map) {
    }

    @Nullable
    public List<Long> onDPNewsFilter(List<Long> groupIds) {
        return null;
    }
}
