/*
 * Contract for live-stream entrances: it initialises the live SDK from a live config, creates
 * entrance views and widgets, and reports whether live is enabled. Per-view methods (bindView,
 * releaseView, bindLiveInfo, setLiveVisible, getLiveCount, getLiveStatus) take a View, so they act
 * on views the creation methods returned. Creation methods may return null.
 */
package app.live.entrance;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public interface LiveEntranceApi {

    @Nullable
    View createLiveView(@Nullable Context context, @Nullable String title, int width, int height, int widgetRadius);

    /**
     * Returns an observable value for the given view, or null. The LiveData type is raw, so its
     * element type is not fixed here.
     */
    @Nullable
    LiveData getLiveCount(@Nullable View v);

    @Nullable
    LiveData getLiveStatus(@Nullable View v);

    void registerLiveEntry(@NonNull LiveEntranceItem item);

    @Nullable
    View createLiveEntrance(@Nullable Context context, int cardWidth, int cardHeight);

    /**
     * Description: 初始化直播服务
     *
     * @param config     配置信息
     * @param applicaion 上下文
     */
    void initLiveSdk(@NonNull DPSdkConfig.LiveConfig config, @NonNull Context applicaion);

    @Nullable
    LiveWidgetView createLiveWidget(@Nullable Context context, @NonNull String from, @NonNull String location);

    void bindView(@Nullable View v);

    void releaseView(@Nullable View v);

    /**
     * Supplies the title, cover, house and room ids and playback flags for a view. The booleans
     * choose whether to enter the room, autoplay and mute.
     */
    void bindLiveInfo(@Nullable View v, @Nullable String title, @Nullable String coverUrl, @Nullable String houseId, @Nullable String roomId, boolean enterRoom, boolean autoPlay, boolean muted);

    void setLiveVisible(@Nullable View v, boolean visible);

    /**
     * Registers the SDK's entrance callback against a non-null context.
     */
    void setLiveEntranceCallback(@NonNull Context context, @NonNull IDPWidgetFactory.ILiveEntranceCallback callback);

    boolean isLiveEnabled();
}
