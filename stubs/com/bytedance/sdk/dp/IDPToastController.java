// Stand-in for the content SDK's (Pangrowth DP SDK) toast controller com.bytedance.sdk.dp.IDPToastController.
package com.bytedance.sdk.dp;

public abstract class IDPToastController {
}
