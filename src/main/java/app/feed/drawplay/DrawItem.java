/*
 * Feed item that opens a full-screen draw-play activity for its FeedItem. enterDetail writes the
 * item, the configured app id and name, and values from params into static fields of
 * DPDrawPlayActivity. It then starts the activity as a new task from the application context and
 * reports a show event and an exposure for the params' scene.
 */
package app.feed.drawplay;

import android.content.Intent;

import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.vg.nativecodec.NativeStringDecoder;

import app.ads.config.ConfigHolder;
import app.common.decode.StringDecoder;
import app.common.helper.StringAppender;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;
import app.feed.nativedata.FeedItemNativeData;
import app.position.event.PositionEventReporter;

/**
 * 沉浸式详情页
 */
public class DrawItem extends FeedItemNativeData {

    /**
     * 沉浸式配置
     */
    public final DPWidgetUniversalParams params;
    /**
     * Exposure tracker created once per item with the item name; enterDetail calls reportExposure
     * on it every time the detail page opens.
     */
    public final ExposureTracker detailConfig;

    public DrawItem(FeedItem doubleFeedData, String name, DPWidgetUniversalParams params) {
        super(doubleFeedData, name);
        this.params = params;
        this.detailConfig = new ExposureTracker(null, name, StringDecoder.decode(new byte[]{}, 10),
                null);
    }

    /**
     * 打开沉浸式详情页
     */
    @Override
    public void enterDetail() {
        FeedItem item = this.item;
        // With no item, nothing is opened or reported.
        if (item == null) {
            return;
        }
        String appId = ConfigHolder.getInstance().config.appId;
        String appName = ConfigHolder.getInstance().config.appName;
        // 通过静态字段向详情页传递参数
        DPDrawPlayActivity.oo0OoO = item;
        DPDrawPlayActivity.oOoOO0oO = appId;
        DPDrawPlayActivity.o00O0o0 = appName;
        DPDrawPlayActivity.oOo0O00 = params.mScene;
        DPDrawPlayActivity.o0OoO0Oo = 14;
        DPDrawPlayActivity.o0O00 = params.mListener;
        DPDrawPlayActivity.o00o0O0O = params.mAdListener;
        // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an Activity,
        // starts the activity.
        StringAppender.startActivity(AppContextHolder.appContext, DPDrawPlayActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        // 打点
        PositionEventReporter.reportShowEvent(NativeStringDecoder.decodeString(new byte[]{}, 169),
                params.mComponentPosition, params.mScene, this.item, null);
        detailConfig.reportExposure(this.params.mScene);
    }


}
