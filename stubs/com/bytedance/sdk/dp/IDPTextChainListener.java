// Stand-in for the content SDK's (Pangrowth DP SDK) widget listener com.bytedance.sdk.dp.IDPTextChainListener; all callbacks optional.
package com.bytedance.sdk.dp;

public abstract class IDPTextChainListener extends IDPBaseListener {
}
