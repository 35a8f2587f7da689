// Stand-in for the content SDK's (Pangrowth DP SDK) privacy controller com.bytedance.sdk.dp.IDPPrivacyController.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
}
