package com.bytedance.sdk.dp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import dpsdk.codec.strings.text.decode.StringDecoder;
import app.feed.core.LiveServiceImpl;
import app.feed.core.ProxyWidgetFactory;
import app.feed.core.SdkInitializer;

/**
 * 入口类
 */
public final class DPSdk {

    /**
     * 获取内容组件工厂类 {@link IDPWidgetFactory}
     *
     * @return 工厂类
     */
    public static IDPWidgetFactory factory() {
        return ProxyWidgetFactory.INSTANCE;
    }

    /**
     * 获取直播服务类 {@link IDPLiveService}
     *
     * @return 直播服务类
     */
    public static IDPLiveService liveService() {
        return LiveServiceImpl.instance;
    }

    /**
     * SDK 初始化
     *
     * @param context   应用全局上下文
     * @param appId     申请的appid
     * @param sdkConfig SDK配置
     */
    public static void init(@NonNull Context context, @NonNull String appId, @NonNull DPSdkConfig sdkConfig) {
        SdkInitializer.init(context, appId, sdkConfig);
    }

    /**
     * SDK 初始化
     *
     * @param context   应用全局上下文
     * @param sdkConfig SDK配置
     */
    @Deprecated
    public static void init(@NonNull Context context, @NonNull DPSdkConfig sdkConfig) {
        SdkInitializer.init(context, null, sdkConfig);
    }

    /**
     * 获取SDK版本号
     *
     * @return 版本号
     */
    public static String getVersion() {
        return StringDecoder.decode(new byte[]{}, 138);
    }

    public DPSdk() {
        throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 230));
    }
}
