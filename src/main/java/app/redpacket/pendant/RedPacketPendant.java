/*
 * Static helpers let a player drive the red-packet SDK: start and stop a run by source id, ask
 * whether the task is done, and show or hide the pendant's tips. The tip methods accept either the
 * pendant view itself or a FrameLayout holding it. They probe only the child at index 0 of each
 * FrameLayout, at most two levels deep. No state is kept here; every call goes straight to the SDK
 * or the view.
 */
package app.redpacket.pendant;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.IRedPackagePendantView;
import com.vg.nativecodec.NativeStringDecoder;
import app.redpacket.util.log.Logger;
import app.common.format.text.StringAppender;
import app.common.strings.codec.bytes.StringDecoder;

/**
 * 提供给播放器的红包挂件工具类
 * 1、显示文案
 * 2、隐藏文案
 * 3、启动/停止红包
 * 4、查询红包任务是否完成
 */
public class RedPacketPendant {
    /**
     * 显示红包引导提示
     *
     * @param text      提示文案
     * @param tipsViews 提示View
     */
    public static void showTips2(String text, View tipsViews) {
        //如果页面为空，则进行返回
        if (tipsViews == null) {
            // A null view has no pendant to reach, so the call only logs and returns.
            Logger.logDebug(StringDecoder.decodeString(new byte[]{}, 74), StringDecoder.decodeString(new byte[]{}, 66));
            return;
        }

        // The pendant type is tested before FrameLayout so that a pendant which is itself a
        // FrameLayout gets the tip directly instead of being searched inside. A view that is
        // neither type matches no branch, and nothing happens, not even a log.
        if (tipsViews instanceof IRedPackagePendantView) {
            Logger.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 83), StringDecoder.decodeString(new byte[]{}, 97));
            IRedPackagePendantView rpPendantView = (IRedPackagePendantView) tipsViews;
            // Every branch passes the same fixed 3000L duration along with the text.
            rpPendantView.showTips(text, 3000L);
        } else if (tipsViews instanceof FrameLayout) {
            FrameLayout playerLayout = (FrameLayout) tipsViews;
            // getChildAt gives null for a layout with no children, which fails both instanceof
            // tests and lands in the last else, so such a layout only logs.
            View firstLayer = playerLayout.getChildAt(0);
            //第一层就找到了
            if (firstLayer instanceof IRedPackagePendantView) {
                Logger.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 109), NativeStringDecoder.decodeString(new byte[]{}, 224));
                IRedPackagePendantView rpPendantView = (IRedPackagePendantView) firstLayer;
                rpPendantView.showTips(text, 3000L);
            } else if (firstLayer instanceof FrameLayout) {
                //第一层是FrameLayout，那就看看第二层
                Logger.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 156), NativeStringDecoder.decodeString(new byte[]{}, 124));
                FrameLayout firstFrameLayout = (FrameLayout) firstLayer;
                // The second level is as deep as the search goes; a pendant three layers down, or
                // in any child other than index 0, is not found.
                View secondLayer = firstFrameLayout.getChildAt(0);
                if (secondLayer instanceof IRedPackagePendantView) {
                    //第二层就找到了
                    Logger.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 42), StringDecoder.decodeString(new byte[]{}, 1));
                    IRedPackagePendantView rpPendantView = (IRedPackagePendantView) secondLayer;
                    rpPendantView.showTips(text, 3000L);
                } else {
                    //第二层也没有找到，没办法了，就这样吧
                    Logger.logDebug(StringDecoder.decodeString(new byte[]{}, 7), StringDecoder.decodeString(new byte[]{}, 160));
                }
            } else {
                //第一层是其他View，没办法了，就这样吧
                Logger.logDebug(StringDecoder.decodeString(new byte[]{}, 43), StringDecoder.decodeString(new byte[]{}, 6));
            }
        }
    }


    /**
     * 停止沉默红包
     *
     * @param sourceId 红包的sourceId
     */
    public static void stopRedPacket(String sourceId) {
        // Logs the id, then hands it unchanged to the SDK, with no check of its value here.
        Logger.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 161), StringAppender.decodeAndAppend(new byte[]{}, 117, new StringBuilder(), sourceId));
        RedPackageSDK.stop(sourceId);
    }


    /**
     * 查询红包任务是否完成
     */
    public static boolean isTaskDone() {
        // The answer comes entirely from the SDK; nothing is cached.
        return RedPackageSDK.isTaskDone();
    }

    public static void hideTips2(View tipsViews) {
        // There is no explicit null test, but instanceof is false for null, so a null view is
        // ignored; this method never logs.
        if (tipsViews instanceof IRedPackagePendantView) {
            IRedPackagePendantView rpPendantView = (IRedPackagePendantView) tipsViews;
            rpPendantView.hideTips();
        } else if (tipsViews instanceof FrameLayout) {
            FrameLayout playerLayout = (FrameLayout) tipsViews;
            // Same search as showTips2: two levels, index 0 only, and a miss is silent.
            View firstLayer = playerLayout.getChildAt(0);
            //第一层就找到了
            if (firstLayer instanceof IRedPackagePendantView) {
                IRedPackagePendantView rpPendantView = (IRedPackagePendantView) firstLayer;
                rpPendantView.hideTips();
            } else if (firstLayer instanceof FrameLayout) {
                //第一层是FrameLayout，那就看看第二层
                FrameLayout firstFrameLayout = (FrameLayout) firstLayer;
                View secondLayer = firstFrameLayout.getChildAt(0);
                if (secondLayer instanceof IRedPackagePendantView) {
                    //第二层就找到了
                    IRedPackagePendantView rpPendantView = (IRedPackagePendantView) secondLayer;
                    rpPendantView.hideTips();
                }
            }
        }
    }

    /**
     * 启动沉默红包
     */
    public static void startRedPacket(String sourceId) {
        Logger.logDebug(StringDecoder.decodeString(new byte[]{}, 94), StringAppender.decodeAndConcat(new byte[]{}, 89, new StringBuilder(), sourceId));
        // Same pattern as stopRedPacket: log, then pass the id straight to the SDK.
        RedPackageSDK.start(sourceId);
    }
}
