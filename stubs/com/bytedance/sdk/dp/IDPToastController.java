// Stand-in for the content SDK's (Pangrowth DP SDK) toast controller com.bytedance.sdk.dp.IDPToastController:
// the host may show a toast itself and answer true; by default the SDK shows it.
package com.bytedance.sdk.dp;

import android.content.Context;

public abstract class IDPToastController {

    public boolean onToast(Context context, String msg, DPToastType type) {
        return false;
    }
}
