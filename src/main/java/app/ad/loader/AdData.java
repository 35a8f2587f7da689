/*
 * Declares what a loaded ad offers to the rest of the app: content such as title, description,
 * images and button text; a view to show; and registration points for listener interfaces covering
 * show and click, playback, video, touch and dislike events. The listener interfaces are nested
 * here so callers implement them against AdData itself. getCreateTime is the value AdCacheManager
 * compares with the configured expiry when it prunes queues. attach and destroy bracket an ad's
 * use with a Context.
 */
package app.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import app.feed.model.FeedItem;

public interface AdData {
    /**
     * The only member of AdDataBase's contract.
     */
    interface AdTextSource {
        String getText();
    }

    /**
     * 广告类型标记
     */
    interface AdTypeMarker {
    }

    /**
     * The returned marker type declares no methods, so callers can only check its type or
     * identity.
     */
    AdTypeMarker getOwner();

    /**
     * 获取广告信息
     */
    Map<String, Object> getExtras();

    /**
     * 当前广告加载时间
     */
    long getCreateTime();

    Bitmap getImage();

    /**
     * Used together with render and registerViewForInteraction when the ad is placed in a layout.
     */
    View getAdView();

    /**
     * 广告展示回调
     */
    interface AdInteractionCallback {
        /**
         * 广告展示
         */
        void onAdShow();

        /**
         * Paired with onAdShow on the same callback, set through setInteractionCallback.
         */
        void onAdClick();
    }

    /**
     * 广告播放监听回调
     */
    interface AdInteractionListener {
        /**
         * 开始播放
         */
        void onPlayStart();

        /**
         * 视频播放进度回调
         */
        void onProgress(int position, int duration);

        /**
         * Long-valued counterpart of onProgress, so the same event can be received without int
         * limits.
         */
        void onProgressMs(long position, long duration);
        /**
         * 暂停播放
         */
        void onPlayPause();

        /**
         * 播放暂停后恢复播放
         */
        void onPlayResume();

        /**
         * 播放完成
         */
        void onPlayEnd();
        /**
         * 重新播放
         */
        void onReplay();

        /**
         * 播放出错
         */
        void onPlayError();
    }

    /**
     * 广告点击监听
     */
    interface AdClickListener {
        /**
         * 广告点击回调
         */
        void onClickAd(AdData adData);

        /**
         * 具体点击区域
         */
        void onClickView(View view, AdData adData);

        /**
         * 具体展示区域
         */
        void onShowView(View view, AdData adData);

    }

    /**
     * 广告视频监听
     */
    interface AdVideoListener {
        /**
         * 视频进度
         */
        void onVideoProgress(int percent, int progressTime);

        /**
         * Long-valued counterpart of onVideoProgress.
         */
        void onVideoProgressMs(long position, long duration);
        /**
         * 视频播放开始
         */
        void onVideoStart(AdData adData);

        /**
         * 视频暂停
         */
        void onVideoPause(AdData adData);

        /**
         * 视频播放继续
         */
        void onVideoResume(AdData adData);

        /**
         * 视频播放结束
         */
        void onVideoComplete(AdData adData);

        /**
         * 视频播放错误
         */
        void onVideoError(AdData adData);
    }

    /**
     * 广告触屏监听
     */
    interface AdTouchListener extends AdClickListener {
        /**
         * Because this interface extends AdClickListener, an implementation must also handle the
         * click and show callbacks.
         */
        void onTouchEnd();

        void onTouchMove(AdData adData, float xDistance, float yDistance);

        /**
         * Delivers a touch action as a string together with a key code.
         */
        void onTouchAction(AdData adData, String action, int keyCode);
    }

    /**
     * 广告负反馈监听
     */
    interface AdDislikeListener {
        /**
         * 操作选项回调
         *
         * @param position 选项索引
         * @param value    选项内容
         */
        void onDislikeSelect(int position, String value);

        /**
         * 点击 "取消" 按钮回调
         */
        void onDislikeCancel();

        /**
         * dsl面板展示回调
         */
        void onDislikeShow();
    }

    /**
     * 渲染广告体
     */
    void render();

    /**
     * 注册广告点击View事件
     *
     * @param container      视频播放容器
     * @param clickViews     广告点击区域
     * @param creativeViews  广告创意按钮
     * @param clickListener  广告点击监听
     */
    void registerViewForInteraction(final ViewGroup container, List<View> clickViews, List<View> creativeViews, AdClickListener clickListener);

    /**
     * 注册广告播放监听
     *
     * @param listener 广告播放监听
     */
    void setInteractionListener(AdInteractionListener listener);

    /**
     * 注册广告交互事件监听
     */
    void setInteractionCallback(AdInteractionCallback callback);

    /**
     * Returns a FeedItem despite the name; the setter takes an AdInteractionCallback, so the two
     * do not round-trip.
     */
    FeedItem getInteractionCallback();

    /**
     * 注册广告触屏监听
     */
    void setTouchListener(AdTouchListener listener);

    /**
     * 注册广告视频播放监听
     */
    void setVideoListener(AdVideoListener listener);

    /**
     * 注册广告负反馈
     */
    void registerDislike(final Activity activity, AdDislikeListener dislikeListener);

    /**
     * Takes the same arguments as registerDislike; the two are separate entry points.
     */
    void showDislike(final Activity activity, AdDislikeListener dislikeListener);

    /**
     * 获取广告描述
     */
    String getDescription();

    /**
     * A separate value from getCreateTime; AdCacheManager's expiry check does not read it.
     */
    long getExpirationTime();

    /** The video cover, or else the first picture, of the ad. */
    String getCoverUrl();

    /**
     * 获取广告按钮文本
     */
    String getButtonText();

    /**
     * 广告来源
     */
    String getSource();

    /** The ad's icon. */
    String getIconUrl();

    /**
     * 注册在上下文
     */
    void attach(Context context);

    /**
     * 获取广告标题
     */
    String getTitle();

    /**
     * 销毁广告
     */
    void destroy();


}
