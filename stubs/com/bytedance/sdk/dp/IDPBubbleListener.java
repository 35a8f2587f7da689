// Stand-in for the content SDK's (Pangrowth DP SDK) bubble widget listener com.bytedance.sdk.dp.IDPBubbleListener.
package com.bytedance.sdk.dp;

public abstract class IDPBubbleListener extends IDPListener {
}
