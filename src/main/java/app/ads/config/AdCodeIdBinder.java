/*
 * Copies ad code id strings from the shared SdkSettings.config onto the SDK's widget parameter
 * objects, with one static method per widget type. Each method does nothing when
 * SdkSettings.config is null. It also skips any empty or null field, so the params keep whatever
 * code id they already had for that slot. The news method can also replace several ids with values
 * from ConfigHolder when the params are flagged as outside. None of the methods returns anything;
 * they change the passed params in place.
 */
package app.ads.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

import app.feed.core.SdkSettings;

public class AdCodeIdBinder {
    /**
     * Sets up to three ids: the card id from videoCardCodeId, the inner id from definition and the
     * native inner id from token. Each setter runs only when its source field is non-empty.
     */
    public static void applyVideoCardCodeIds(@NonNull DPWidgetVideoCardParams videoCardParams) {
        if (SdkSettings.config != null) {
            if (!TextUtils.isEmpty(SdkSettings.config.videoCardCodeId)) {
                videoCardParams.adVideoCardCodeId(SdkSettings.config.videoCardCodeId);
            }
            if (!TextUtils.isEmpty(SdkSettings.config.definition)) {
                videoCardParams.adVideoCardInnerCodeId(SdkSettings.config.definition);
            }
            if (!TextUtils.isEmpty(SdkSettings.config.token)) {
                videoCardParams.nativeAdVideoCardInnerCodeId(SdkSettings.config.token);
            }
        }
    }

    /**
     * Like applyVideoCardCodeIds, but it sets no adVideoCardCodeId; only definition and token are
     * copied.
     */
    public static void applyVideoSingleCardCodeIds(@NonNull DPWidgetVideoSingleCardParams videoCardParams) {
        if (SdkSettings.config != null) {
            if (!TextUtils.isEmpty(SdkSettings.config.definition)) {
                videoCardParams.adVideoCardInnerCodeId(SdkSettings.config.definition);
            }
            if (!TextUtils.isEmpty(SdkSettings.config.token)) {
                videoCardParams.nativeAdVideoCardInnerCodeId(SdkSettings.config.token);
            }
        }
    }

    public static void applyGridCodeIds(@NonNull DPWidgetGridParams gridParams) {
        if (SdkSettings.config != null) {
            // mCardStyle picks which three config fields feed the same three setters. Style 2 uses
            // subtitleUrl, duration and sourceIndex; any other value uses tag, bitrateLabel and
            // posterUrl. For example, style 2 with an empty duration sets the grid and native draw
            // ids but leaves adDrawCodeId untouched.
            if (gridParams.mCardStyle == 2) {
                if (!TextUtils.isEmpty(SdkSettings.config.subtitleUrl)) {
                    gridParams.adGridCodeId(SdkSettings.config.subtitleUrl);
                }
                if (!TextUtils.isEmpty(SdkSettings.config.duration)) {
                    gridParams.adDrawCodeId(SdkSettings.config.duration);
                }
                if (!TextUtils.isEmpty(SdkSettings.config.sourceIndex)) {
                    gridParams.nativeAdDrawCodeId(SdkSettings.config.sourceIndex);
                }
            } else {
                if (!TextUtils.isEmpty(SdkSettings.config.tag)) {
                    gridParams.adGridCodeId(SdkSettings.config.tag);
                }

                if (!TextUtils.isEmpty(SdkSettings.config.bitrateLabel)) {
                    gridParams.adDrawCodeId(SdkSettings.config.bitrateLabel);
                }
                if (!TextUtils.isEmpty(SdkSettings.config.posterUrl)) {
                    gridParams.nativeAdDrawCodeId(SdkSettings.config.posterUrl);
                }
            }
        }
    }

    // 为资讯流组件设置广告 codeId
    public static void applyNewsCodeIds(@NonNull DPWidgetNewsParams newsParams) {
        // Each id is first set from SdkSettings.config. When mIsOutside is true, a non-empty
        // ConfigHolder value then overwrites it through a second call to the same setter. The
        // override sits inside the first check, so if the SdkSettings field is empty, the
        // ConfigHolder value is not applied even for outside params.
        if (SdkSettings.config != null) {
            if (!TextUtils.isEmpty(SdkSettings.config.sourceName)) {
                newsParams.adNewsListCodeId(SdkSettings.config.sourceName);
                if (newsParams.mIsOutside) {
                    // ConfigHolder.getInstance() creates the holder on first use, and its config
                    // starts as an empty MediaDetails rather than null.
                    if(!TextUtils.isEmpty(ConfigHolder.getInstance().config.videoId)) {
                        newsParams.adNewsListCodeId(ConfigHolder.getInstance().config.videoId);
                    }
                }
            }
            if (!TextUtils.isEmpty(SdkSettings.config.fileId)) {
                newsParams.adRelatedCodeId(SdkSettings.config.fileId);
                if (newsParams.mIsOutside) {
                    if(!TextUtils.isEmpty(ConfigHolder.getInstance().config.coverUrl)) {
                        newsParams.adRelatedCodeId(ConfigHolder.getInstance().config.coverUrl);
                    }
                }
            }
            if (!TextUtils.isEmpty(SdkSettings.config.protocol)) {
                newsParams.adNewsFirstCodeId(SdkSettings.config.protocol);
                if (newsParams.mIsOutside) {
                    if(!TextUtils.isEmpty(ConfigHolder.getInstance().config.appId)) {
                        newsParams.adNewsFirstCodeId(ConfigHolder.getInstance().config.appId);
                    }
                }
            }
            if (!TextUtils.isEmpty(SdkSettings.config.encryptKey)) {
                newsParams.adNewsSecondCodeId(SdkSettings.config.encryptKey);
                if (newsParams.mIsOutside) {
                    if(!TextUtils.isEmpty(ConfigHolder.getInstance().config.drmType)) {
                        newsParams.adNewsSecondCodeId(ConfigHolder.getInstance().config.drmType);
                    }
                }
            }
            // adVideoFirstCodeId has no ConfigHolder override, so outside params also get hash.
            if (!TextUtils.isEmpty(SdkSettings.config.hash)) {
                newsParams.adVideoFirstCodeId(SdkSettings.config.hash);
            }
            if (!TextUtils.isEmpty(SdkSettings.config.codecName)) {
                newsParams.adVideoSecondCodeId(SdkSettings.config.codecName);
                if (newsParams.mIsOutside) {
                    if(!TextUtils.isEmpty(ConfigHolder.getInstance().config.uuid)) {
                        newsParams.adVideoSecondCodeId(ConfigHolder.getInstance().config.uuid);
                    }
                }
            }
            if (!TextUtils.isEmpty(SdkSettings.config.mediaUrl)) {
                newsParams.adNewsDrawCodeId(SdkSettings.config.mediaUrl);
                if (newsParams.mIsOutside) {
                    if(!TextUtils.isEmpty(ConfigHolder.getInstance().config.playUrl)) {
                        newsParams.adNewsDrawCodeId(ConfigHolder.getInstance().config.playUrl);
                    }
                }
            }
            if (!TextUtils.isEmpty(SdkSettings.config.headerKey)) {
                newsParams.adNewsDrawNativeCodeId(SdkSettings.config.headerKey);
                if (newsParams.mIsOutside) {
                    if(!TextUtils.isEmpty(ConfigHolder.getInstance().config.region)) {
                        newsParams.adNewsDrawNativeCodeId(ConfigHolder.getInstance().config.region);
                    }
                }
            }
        }
    }
}
