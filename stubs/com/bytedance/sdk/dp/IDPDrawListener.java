// Stand-in for the content SDK's (Pangrowth DP SDK) draw (short-video) widget listener
// com.bytedance.sdk.dp.IDPDrawListener, also used by the live-card and universal-video params here.
package com.bytedance.sdk.dp;

import androidx.annotation.Nullable;

import java.util.Map;

public abstract class IDPDrawListener extends IDPListener {

    public void onDPClose() {
    }

    public void onDPPageChange(int position) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPReportResult(boolean success) {
    }

    public void onDPReportResult(boolean success, Map<String, Object> map) {
    }

    public void onDPClickAvatar(Map<String, Object> map) {
    }

    public void onDPClickAuthorName(Map<String, Object> map) {
    }

    public void onDPLSwipeEnter() {
    }

    public void onDPLiveCardScrollTop(@Nullable Map<String, Object> map) {
    }
}
