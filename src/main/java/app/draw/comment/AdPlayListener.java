/*
 * Receives playback callbacks for one ad shown at a given list position and fans each one out to
 * three places. EventTracker gets open, click, install or close logging, an IDPAdListener found in
 * AdCacheManager by eventInfo.count gets a map of action, source and extra parameters, and the
 * click listener's context handler gets pause, resume or complete. Most branches act only while
 * the click listener's current position equals adIndex, so a callback from an ad scrolled away is
 * ignored. adAttached in the shared DrawAdHolder links start and resume.
 */
package app.draw.comment;

import app.ad.loader.AdCacheManager;
import app.ad.loader.AdData;
import app.ad.loader.EventTracker;
import app.util.StringDecoder;

import com.bytedance.sdk.dp.IDPAdListener;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdPlayListener implements AdData.AdInteractionListener {
    /**
     * Shared with the click listener and other components; fields read here may be updated
     * elsewhere between callbacks.
     */
    public final DrawAdHolder state;
    public final AdData video;
    /**
     * Compared against getCurrentPosition to tell whether this ad is still on screen.
     */
    public final int adIndex;
    public final Map extraParams;

    // 构造函数
    public AdPlayListener(DrawAdHolder holder, int adIndex, AdData video, Map extraParams) {
        this.state = holder;
        this.adIndex = adIndex;
        this.video = video;
        this.extraParams = extraParams;
    }

    @Override
    public void onReplay() {
        // 不使用
    }

    @Override
    public void onPlayStart() {
        // 标记广告已关联
        state.adAttached = true;

        // 只有当广告仍在当前位置时才记录
        if (state.clickListener != null && state.clickListener.getCurrentPosition() == adIndex) {
            EventTracker.getInstance().logOpen(state.eventInfo);
        }

        // 上报观看时长
        if (state.clickListener != null) {
            state.clickListener.reportWatchDuration(state.dataItem);
        }

        // 通知监听器广告开始播放
        if (AdCacheManager.getInstance().listeners != null && state.eventInfo != null) {
            // The two fixed keys are inserted before putAll, so an entry in extraParams with the
            // same key replaces them.
            Map<String, Object> p = new HashMap<>();
            p.put(NativeStringDecoder.decodeString(new byte[]{}, 69), state.eventInfo.action);
            p.put(StringDecoder.decodeString(new byte[]{}, 107), video.getSource());
            // 合并额外参数
            if (extraParams != null) {
                p.putAll(extraParams);
            }
            // Listeners are keyed by eventInfo.count; no match means no listener call, but the
            // handler notification below still runs.
            IDPAdListener l = AdCacheManager.getInstance().listeners.get(state.eventInfo.count);
            if (l != null && state.clickListener.getCurrentPosition() == adIndex) {
                l.onDPAdPlayStart(p);
            }
        }

        // 通知回调
        if (state.clickListener != null && state.clickListener.getContextHandler() != null) {
            // A resume is sent on start; if the holder already completed, AdCallbackHolder drops
            // it.
            state.clickListener.getContextHandler().notifyResume();
        }
    }

    @Override
    public void onPlayPause() {
        // Unlike the other callbacks, logging here has no position check and runs for every pause.
        EventTracker.getInstance().logClick(state.eventInfo);

        // 通知监听器广告暂停播放
        if (AdCacheManager.getInstance().listeners != null && state.eventInfo != null) {
            Map<String, Object> p = new HashMap<>();
            p.put(NativeStringDecoder.decodeString(new byte[]{}, 60), state.eventInfo.action);
            p.put(StringDecoder.decodeString(new byte[]{}, 22), video.getSource());
            if (extraParams != null) {
                p.putAll(extraParams);
            }
            IDPAdListener l = AdCacheManager.getInstance().listeners.get(state.eventInfo.count);
            // Pause notification also skips the position check, so it fires even when the ad is
            // off the current position.
            if (l != null) {
                l.onDPAdPlayPause(p);
            }
        }

        // 通知回调
        if (state.clickListener != null && state.clickListener.getContextHandler() != null) {
            state.clickListener.getContextHandler().notifyPause();
        }
    }

    @Override
    public void onPlayError() {
        // 不使用
    }

    @Override
    public void onPlayResume() {
        // 只有当广告仍在当前位置时才记录
        if (state.clickListener != null && state.clickListener.getCurrentPosition() == adIndex) {
            EventTracker.getInstance().logInstall(state.eventInfo);
        }

        // 通知监听器广告继续播放
        if (AdCacheManager.getInstance().listeners != null && state.adAttached && state.eventInfo != null) {
            Map<String, Object> p = new HashMap<>();
            p.put(NativeStringDecoder.decodeString(new byte[]{}, 85), state.eventInfo.action);
            p.put(StringDecoder.decodeString(new byte[]{}, 224), video.getSource());
            if (extraParams != null) {
                p.putAll(extraParams);
            }
            IDPAdListener l = AdCacheManager.getInstance().listeners.get(state.eventInfo.count);
            if (l != null && state.clickListener.getCurrentPosition() == adIndex) {
                l.onDPAdPlayContinue(p);
            }
        }

        // 通知回调
        if (state.clickListener != null && state.clickListener.getContextHandler() != null) {
            state.clickListener.getContextHandler().notifyResume();
        }
    }

    @Override
    public void onPlayEnd() {
        // 只有当广告仍在当前位置时才记录
        if (state.clickListener != null && state.clickListener.getCurrentPosition() == adIndex) {
            EventTracker.getInstance().logClose(state.eventInfo);
        }

        // 通知监听器广告播放完成
        if (AdCacheManager.getInstance().listeners != null && state.eventInfo != null) {
            Map<String, Object> p = new HashMap<>();
            p.put(NativeStringDecoder.decodeString(new byte[]{}, 147), state.eventInfo.action);
            p.put(NativeStringDecoder.decodeString(new byte[]{}, 233), video.getSource());
            if (extraParams != null) {
                p.putAll(extraParams);
            }
            IDPAdListener l = AdCacheManager.getInstance().listeners.get(state.eventInfo.count);
            if (l != null && state.clickListener.getCurrentPosition() == adIndex) {
                l.onDPAdPlayComplete(p);
            }
        }

        // 通知回调
        if (state.clickListener != null && state.clickListener.getContextHandler() != null) {
            // notifyComplete marks the holder completed, which mutes every later notifyResume from
            // start, resume or progress.
            state.clickListener.getContextHandler().notifyComplete();
        }
    }

    @Override
    public void onProgressMs(long progress, long duration) {
        // 不使用
    }

    @Override
    public void onProgress(int progress, int total) {
        // 通知回调
        if (state.clickListener != null && state.clickListener.getContextHandler() != null) {
            // Runs on every progress tick, repeatedly sending resume until the callback is done or
            // the holder completes.
            state.clickListener.getContextHandler().notifyResume();
        }
    }
}
