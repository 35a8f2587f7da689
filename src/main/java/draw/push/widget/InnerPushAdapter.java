/*
 * Adapts one feed item and its inner-push display params to the ElementBase accessors, giving 0 or
 * empty text when the item is null. getView builds an InnerPushView once, styles it from the
 * params and leaves it hidden. showInnerPush works only after that: it reveals the view and posts
 * a PushHideTask after the configured duration. destroy drops the cache-manager listener stored
 * under the params' hash code.
 */
package draw.push.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.ad.loader.AdCacheManager;
import app.bitmap.util.AppInfo;
import app.bitmap.util.ScreenUtils2;
import app.feed.core.AppContextHolder;
import app.feed.core.ExposureTracker;
import app.feed.model.FeedItem;
import app.image.ImageLoader;
import app.image.ImageRequest;
import app.position.event.PositionEventReporter;
import app.text.decode.StringDecoder;
import feed.fragment.ElementBase;

public class InnerPushAdapter extends ElementBase {
    public FeedItem pushData;
    public DPWidgetInnerPushParams pushParams;
    public String key;
    public InnerPushView pushView;

    public InnerPushAdapter(FeedItem itemData, DPWidgetInnerPushParams pushParams, String key) {
        this.pushData = itemData;
        this.pushParams = pushParams;
        this.key = key;
    }

    @Override
    public void destroy() {
        if (this.pushParams != null) {
            // Removal is keyed by pushParams.hashCode(), so it matches only an entry stored under
            // that same hash; with null params nothing is removed.
            AdCacheManager.getInstance().removeListener(this.pushParams.hashCode());
        }

    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        // Holds at most one entry, a PushPlayWidget sharing this item, key and params; stays empty
        // when there is no item.
        List<IDPNativeData> data = new ArrayList();
        if (this.pushData != null) {
            data.add(new PushPlayWidget(this.pushData, this.key, this.pushParams));
        }

        return data;
    }

    @Override
    public int getCommentCount() {
        return this.pushData == null ? 0 : this.pushData.priority;
    }

    @Override
    public long getPublishTime() {
        // Multiplying by the long literal 1000L gives a long product, so a timestamp of 1,500
        // yields 1,500,000.
        return this.pushData == null ? 0L : this.pushData.timestamp * 1000L;
    }

    @Override
    public String getTitle() {
        return this.pushData == null ? "" : this.pushData.format;
    }

    @Override
    public String getUserName() {
        // Both the item and its link must be present; otherwise the name falls back to the empty
        // string.
        return this.pushData != null && this.pushData.link != null ? this.pushData.link.startUrl : "";
    }

    @Override
    public View getView() {

        // The view is built and styled only on the first call; later calls return the cached
        // instance, so param changes made afterwards are not applied.
        if (pushView == null) {
            final DPWidgetInnerPushParams pushParams = this.pushParams;
            FeedItem data = this.pushData;
            final String pushKey = this.key;

            pushView = new InnerPushView(AppContextHolder.appContext);

            pushView.pushData = data;
            pushView.pushParams = pushParams;
            pushView.key = pushKey;
            pushView.adHolder = new ExposureTracker(null, pushKey, NativeStringDecoder.decodeString(new byte[]{}, 113), null);
            RelativeLayout pushLayout = pushView.findViewById(R.id.ttdp_push_layout);


            // 设置背景
            try {
                // The cast assumes the layout background is a GradientDrawable; a wrong type or a
                // missing radius array throws, and the catch keeps the default background so
                // construction goes on.
                GradientDrawable gradientDrawable = (GradientDrawable) pushLayout.getBackground();
                float[] backgroundRadius = new float[pushView.pushParams.mBackgroundRadius.length];
                for (int i = 0; i < pushView.pushParams.mBackgroundRadius.length; i ++) {
                    // Each entry is converted from dp to pixels; setCornerRadii reads the array as
                    // x/y pairs for top-left, top-right, bottom-right and bottom-left.
                    backgroundRadius[i] = ScreenUtils2.dpToPx(pushView.pushParams.mBackgroundRadius[i]);
                }
                gradientDrawable.setCornerRadii(backgroundRadius);
                gradientDrawable.setColor(pushView.pushParams.mBackgroundColor);
            } catch (Exception ignored) {
            }

            // 设置图片
            DPRoundImageView pushCover = pushView.findViewById(R.id.ttdp_push_cover);
            String coverUrl =null;
            if (pushView.pushData.scale != null) {
                coverUrl = pushView.pushData.scale.language;
            }
            // The cover comes from scale.language first and only otherwise from the first
            // attachment's name; with neither, a null URL is passed to the loader.
            if (coverUrl == null && pushView.pushData.attachments != null && !pushView.pushData.attachments.isEmpty()) {
                coverUrl = pushView.pushData.attachments.get(0).name;
            }

            // 加载图片
            ImageRequest request = ImageLoader.with(AppContextHolder.appContext).load(coverUrl);
            request.setTag(StringDecoder.decodeString(new byte[]{}, 31));
            request.options.bitmapConfig = Bitmap.Config.RGB_565;
            request.cacheEnabled = true;
            request.prepare();
            request.into(pushCover, null);


            try {
                // Indexes 0, 2, 4 and 6 take the x value of each corner pair in the same
                // eight-entry layout as the background, cast to int without dp conversion; a
                // shorter array throws and the catch leaves later corners unset.
                pushCover.setCornerTopLeftRadius((int) pushView.pushParams.mImageRadius[0]);
                pushCover.setCornerTopRightRadius((int) pushView.pushParams.mImageRadius[2]);
                pushCover.setCornerBottomRightRadius((int) pushView.pushParams.mImageRadius[4]);
                pushCover.setCornerBottomLeftRadius((int) pushView.pushParams.mImageRadius[6]);
            } catch (Exception ignored) {
            }

            // 设置标题
            TextView pushTitle = pushView.findViewById(R.id.ttdp_push_title);
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) pushTitle.getLayoutParams();
            pushTitle.setLayoutParams(buttonParams);
            pushTitle.setText(pushView.pushData.format);
            pushTitle.setTextSize(pushView.pushParams.mTitleTextSize);
            pushTitle.setTextColor(pushView.pushParams.mTitleTextColor);
            if (pushView.pushParams.mTitleTypeface != null) {
                pushTitle.setTypeface(pushView.pushParams.mTitleTypeface);
            }

            // 设置观看文本
            TextView pushWatchText = pushView.findViewById(R.id.ttdp_push_watch_text);
            pushWatchText.setText(AppInfo.formatCount(pushView.pushData.likes,2) + NativeStringDecoder.decodeString(new byte[]{}, 7));
            pushWatchText.setTextSize(pushView.pushParams.mWatchTextSize);
            pushWatchText.setTextColor(pushView.pushParams.mWatchTextColor);
            if (pushView.pushParams.mWatchTypeface != null) {
                pushWatchText.setTypeface(pushView.pushParams.mWatchTypeface);
            }
            // GONE, unlike INVISIBLE, also frees the text's space in the layout.
            pushWatchText.setVisibility(pushView.pushParams.mShowWatch ? View.VISIBLE : View.GONE);

            // 添加点击事件
            pushView.setOnClickListener(new PushCloseClickListener(pushView));
            // The view starts hidden; showInnerPush is what makes it visible.
            pushView.setVisibility(View.GONE);
        }



        return pushView;
    }




    @Override
    public void reportShow() {
        // Dereferences pushParams, so it must not be null here, and sends its position and scene
        // together with the item.
        PositionEventReporter.reportClickEvent(StringDecoder.decodeString(new byte[]{}, 56), this.pushParams.mComponentPosition, this.pushParams.mScene, this.pushData, null);
    }

    @Override
    public void showInnerPush() {
        // Nothing happens until getView has created the view.
        if (pushView != null) {
            pushView.setVisibility(View.VISIBLE);
            // 开始倒计时
            pushView.postDelayed(new PushHideTask(pushView), pushView.pushParams.mShowDuration);
        }
    }

}
