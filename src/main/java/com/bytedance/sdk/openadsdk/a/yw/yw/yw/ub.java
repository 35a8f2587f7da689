/*
 * Adapts a TTNativeExpressAd.ExpressVideoAdListener to Bridge by turning method codes 152101 to
 * 152108 into video callbacks. These cover load, error, start, pause, resume, progress, completion
 * and retry. Only the error and progress codes read arguments from the ValueSet, both from slots 0
 * and 1. call returns null in every case.
 */
package com.bytedance.sdk.openadsdk.a.yw.yw.yw;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import lib.bridge.api.proto.value.defaults.ValueSetDefaults;

/**
 * 视频播放器桥接（播放状态 + 进度）
 */
public class ub implements Bridge {

    /**
     * When this is null, call returns at once without reading args.
     */
    private final TTNativeExpressAd.ExpressVideoAdListener lq;
    /**
     * values() exposes this field, which is set to ValueSetDefaults.EMPTY.
     */
    private ValueSet yw;

    public ub(TTNativeExpressAd.ExpressVideoAdListener listener) {
        lq = listener;
        yw = ValueSetDefaults.EMPTY;
    }

    @Override
    public <T> T call(int method, ValueSet args, Class<T> returnType) {
        if (lq == null) {
            return null;
        }

        switch (method) {
            case 152101: {
                // 视频加载完成
                lq.onVideoLoad();
                break;
            }
            case 152102: {
                // 视频播放错误
                int code0 = args.intValue(0);
                int extra1 = args.intValue(1);
                lq.onVideoError(code0, extra1);
                break;
            }
            case 152103: {
                // 视频开始播放
                lq.onVideoAdStartPlay();
                break;
            }
            case 152104: {
                // 视频播放暂停
                lq.onVideoAdPaused();
                break;
            }
            case 152105: {
                // 视频继续播放
                lq.onVideoAdContinuePlay();
                break;
            }
            case 152106: {
                // 进度更新
                long curPosition0 = args.longValue(0);
                long maxPosition1 = args.longValue(1);
                lq.onProgressUpdate(curPosition0, maxPosition1);
                break;
            }
            case 152107: {
                // 播放完成
                lq.onVideoAdComplete();
                break;
            }
            case 152108: {
                // 点击重试
                lq.onClickRetry();
                break;
            }
            // Codes outside 152101 to 152108, such as the 1511xx interaction codes, are ignored.
            default: {
                break;
            }
        }
        // returnType is ignored, so nothing goes back to the caller.
        return null;
    }

    @Override
    public ValueSet values() {
        return yw;
    }
}
