package app.redpacket.pendant;

import com.bytedance.sdk.dp.DPSdkConfig;

/** Content-SDK settings handed to the red-packet pendant (see {@link SdkConfigDelegate}). */
public interface ConfigProvider {
    DPSdkConfig.InitListener a();

    boolean b();

    String c();

    String d();

    String e();

    String f();

    String g();
}
