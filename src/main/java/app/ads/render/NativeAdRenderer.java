/*
 * Builds the on-screen wrapper for a native ad: it inflates a layout from the activity AdManager
 * last reported, puts the ad's media view into its media container, or an image view showing one
 * picture when the ad has none, sets the image type, may hide the title, and stores the wrapper
 * back on the ad as its media view.
 */
package app.ads.render;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velraria.probe.HeadlineAdapter;
import com.dorvinor.image.RemoteImageView;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.List;
import java.util.Random;

import ad.sdk.core.AdManager;
import app.asset.loader.LogHelper;
import app.ad.view2.AdInfo3;
import app.util.text.codec.strings.StringDecoder;

/**
 * 原生广告渲染处理
 */
public class NativeAdRenderer {
    /**
     * 渲染原生广告
     * @param ad 广告
     */
    public static void render(AdInfo3 ad, int imageType) {
        // Inflating with a null parent means the root's own layout parameters are not applied
        // until a caller attaches the view.
        View view = LayoutInflater.from(AdManager.sharedInstance().getLastActivity()).inflate(R.layout.tt_native_shark_view,null);
        FrameLayout mediaLayout = view.findViewById(R.id.tt_media_layout);
        TextView titleTv = view.findViewById(R.id.tt_widget_tv);
        RemoteImageView imgIv = view.findViewById(R.id.tt_widget_iv);
        View adView = ad.getMediaView();
        if (adView == null) {
            //媒体视图为空，图片的显示内容
            List<String> imgList = ad.getImageList();
            String url;
            if (imgList != null && imgList.isEmpty() == false) {
                // Picks one image at random, so with three URLs nextInt(3) gives 0, 1 or 2; a null
                // or empty list uses the default image instead.
                int index = new Random().nextInt(imgList.size());
                LogHelper.logDebug(HeadlineAdapter.TAG, NativeStringDecoder.decodeString(new byte[]{}, 110) + imgList.size() + StringDecoder.decode(new byte[]{}, 246) + index);
                url = imgList.get(index);
            } else {
                url = ad.getDefaultImage();
            }
            RemoteImageView iv = new RemoteImageView(AdManager.sharedInstance().getApplication());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageUrl(url);
            adView = iv;
        }
        mediaLayout.addView(adView);
        imgIv.setImageType(imageType);
        if (ad.getAdParam().getList(NativeStringDecoder.decodeString(new byte[]{}, 180)).contains(StringDecoder.decode(new byte[]{}, 69))) {
            titleTv.setVisibility(View.INVISIBLE);
        }
        // After this call getMediaView returns the whole wrapper rather than the ad's original
        // media view.
        ad.setMediaView(view);
    }
}
