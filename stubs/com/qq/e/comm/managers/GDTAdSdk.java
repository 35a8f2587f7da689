// Stand-in for com.qq.e.comm.managers.GDTAdSdk (GDT ad SDK, not served by a registry): init records the app id
// in SdkManager, start runs the shell's StartSdkTask on the SDK executor.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String appId) {
        SdkManager.getInstance().init(context, appId);
    }

    public static void start(OnStartListener listener) {
        SdkManager.EXECUTOR.execute(new StartSdkTask(SdkManager.getInstance(), listener));
    }
}
