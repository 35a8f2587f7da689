// Stand-in for the content SDK's (Pangrowth DP SDK) host user info com.bytedance.sdk.dp.DPUser.
package com.bytedance.sdk.dp;

public final class DPUser {

    private long userId;

    public long getUserId() {
        return userId;
    }

    public DPUser setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String toString() {
        return "DPUser{userId=" + userId + "}";
    }
}
