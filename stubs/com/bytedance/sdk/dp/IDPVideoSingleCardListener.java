// Stand-in for the content SDK's (Pangrowth DP SDK) widget listener com.bytedance.sdk.dp.IDPVideoSingleCardListener; all callbacks optional.
package com.bytedance.sdk.dp;

public abstract class IDPVideoSingleCardListener extends IDPBaseListener {
}
