/*
 * Loads a MediaDetails config from an app asset and publishes it to SdkSettings.config and
 * ConfigHolder, then later asks a server for the config named by its videoModel. a(Context,
 * String) reads and parses the asset and hands the result to a(MediaDetails). a(MediaDetails)
 * prefers a SettingsCache entry with the same videoModel over the parsed config. a() depends on
 * that earlier step: it reads SdkSettings.config and only logs if the config is null or has no
 * videoModel. The server reply goes to a ConfigCallback bound to the same SettingsCache.
 */
package com.bytedance.sdk.dp.proguard.ag;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.InputStream;
import java.util.Map;

import app.callbacks.ReportClient;
import app.callbacks.UrlUtils;
import app.ads.parse.json.ConfigParser2;
import app.ads.parse.json.ConfigParser4;
import app.ads.parse.json.StringDataCallback;
import app.feed.core.AppContextHolder;
import app.feed.core.SdkSettings;
import app.feed.model.MediaDetails;
import app.net.client.ApiRequest;
import app.ads.config.ConfigCallback;
import app.ads.config.ConfigHolder;
import app.ads.config.SettingsCache;
import app.bitmap.util.FileUtils;
import app.bitmap.util.HashUtils;
import app.bitmap.util.JsonHelper;
import app.bitmap.util.LogUtils;
import app.bitmap.util.StreamUtils;
import lib.text.append.core.StringAppender;
import lib.text.codec.core.impl.StringDecoder;

/**
 * 配置加载器
 * <p>
 * 负责从 assets 读取配置，解析并应用到 SdkSettings 和 ConfigHolder，
 * 以及请求远程配置。
 */
public class b {

    /**
     * 从 asset 加载配置文件
     *
     * @param context   上下文
     * @param assetPath assets 目录下的配置文件路径
     * @return 是否加载成功
     */
    public static boolean a(Context context, @NonNull String assetPath) {
        boolean success = false;
        MediaDetails config = null;
        InputStream inputStream = null;

        try {
            Context appContext = AppContextHolder.appContext;
            // The context held in AppContextHolder is preferred, and the passed context is used
            // only when that one is null.
            Context ctx = appContext != null ? appContext : context;
            inputStream = ctx.getAssets().open(assetPath);
            byte[] data = FileUtils.readStream(inputStream);
            // The bytes are decoded with the platform default charset.
            String json = new String(data);
            config = ConfigParser2.parseConfig(JsonHelper.parseJsonObject(json));
            // A null parse result counts as failure, so nothing gets applied.
            success = config != null;
        } catch (Throwable ignored) {
        } finally {
            // This runs whether loading succeeded or threw; the stream stays null if opening the
            // asset failed.
            if (inputStream != null) {
                StreamUtils.closeQuietly(inputStream);
            }
        }

        // The config is applied only after the stream is closed and only when it is non-null; any
        // exception above just yields false.
        if (success) {
            a(config);
        }

        return success;
    }

    /**
     * 应用配置到 SdkSettings 和 ConfigHolder，优先使用 SettingsCache 中已缓存的同名配置
     *
     * @param config 核心配置项
     */
    private static void a(MediaDetails config) {
        // A config without a videoModel is ignored, which leaves the current settings unchanged.
        if (config == null || TextUtils.isEmpty(config.videoModel)) {
            return;
        }

        SettingsCache cache = SettingsCache.getInstance();
        String videoModel = config.videoModel;
        MediaDetails displayConfig;
        if (TextUtils.isEmpty(videoModel)) {
            displayConfig = null;
        } else {
            // A cached config stored under the same videoModel key replaces the parsed one. For
            // example, if the asset has videoModel "m" and the cache holds an entry for "m", that
            // cached entry is the one published.
            displayConfig = cache.configs.get(videoModel);
        }
        // Both holders always receive the same object.
        SdkSettings.config = displayConfig != null ? displayConfig : config;
        ConfigHolder.getInstance().config = displayConfig != null ? displayConfig : config;
    }

    /**
     * 请求远程配置
     */
    public static void a() {
        MediaDetails currentConfig = SdkSettings.config;
        // A config must already be published, for example by the asset loader above.
        if (currentConfig == null) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 32), null);
            return;
        }

        if (TextUtils.isEmpty(currentConfig.videoModel)) {
            LogUtils.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 116), null);
            return;
        }

        String[] videoModels = new String[]{SdkSettings.config.videoModel};
        SettingsCache cache = SettingsCache.getInstance();
        ReportClient.getInstance();
        // The callback is bound to the same SettingsCache instance that a(MediaDetails) reads
        // from.
        ConfigCallback callback = new ConfigCallback(cache);
        ApiRequest request = new ApiRequest();
        StringBuilder urlBuilder = new StringBuilder()
                .append(UrlUtils.getStoredId());
        request.url = StringAppender.appendDecoded(new byte[]{}, 249, urlBuilder);
        request.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 73),
                NativeStringDecoder.decodeString(new byte[]{}, 217));
        // The second header value comes from HashUtils.randomToken, which is computed anew for
        // each request.
        request.addHeader(NativeStringDecoder.decodeString(new byte[]{}, 74), HashUtils.randomToken());
        Map<String, String> params = ConfigParser4.buildHeaders();
        // 拼接请求的配置名列表
        StringBuilder joined = new StringBuilder();
        // The array has a single entry, so the joined value is just the current videoModel.
        for (int i = 0; i < 1; i++) {
            joined.append(videoModels[i]);
            if (i < 0) {
                joined.append(NativeStringDecoder.decodeString(new byte[]{}, 88));
            }
        }
        String paramKey = NativeStringDecoder.decodeString(new byte[]{}, 108);
        String paramValue = joined.toString();
        params.put(paramKey, paramValue);
        request.params = params;
        // The reply is passed to StringDataCallback, which wraps the ConfigCallback.
        request.execute(new StringDataCallback(callback));
    }
}
