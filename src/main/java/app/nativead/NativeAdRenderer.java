/*
 * Wraps a native ad's media in an inflated widget layout that also shows a widget image, and
 * records the ad picture's size in the ad's extra info. renderNativeAd reads a nested map from the
 * ad data's extra info and takes the widget image URL and type from it. It then puts the existing
 * media view, or a randomly chosen backup image, into the widget's media frame and makes the whole
 * widget the ad's media view. reportPictureSize stores positive pixel sizes as dp strings. Missing
 * or mistyped entries are only logged and leave the ad unchanged.
 */
package app.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vg.nativecodec.NativeStringDecoder;
import ad.bidding.AdImageView;
import com.yzs.dorsalin.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.ad.view2.AdInfo3;
import ad.sdk.core.AdManager;
import app.asset.loader.LogHelper;
import app.toast.DimensionUtil;
import app.strings.builder.util.StringAppender;
import app.strings.codec.core.impl.StringDecoder;

public class NativeAdRenderer {

    public static void renderNativeAd(AdInfo3 adInfo, NativeUnifiedADData adData) {
        Map<String, Object> extraInfo = adData.getExtraInfo();
        // With no extra info, the call only logs and the ad's media view stays as it was.
        if(extraInfo == null) {
            LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 206), NativeStringDecoder.decodeString(new byte[] {}, 221));
        } else {
            Object infoValue = extraInfo.get(NativeStringDecoder.decodeString(new byte[] {}, 97));
            // The nested value must be a Map; otherwise it is logged and nothing changes.
            if((infoValue instanceof Map)) {
                Map infoMap = (Map) infoValue;
                Object imageValue = infoMap.get(StringDecoder.decodeString(new byte[] {}, 235));
                if((imageValue instanceof String)) {
                    // This entry must be present and an Integer, because it is cast and unboxed
                    // directly. A value of 2 becomes image type 1 and anything else becomes 0; for
                    // example 2 gives 1 and 3 gives 0.
                    int imageType = ((Integer) infoMap.get(StringDecoder.decodeString(new byte[] {}, 229))).intValue() == 2 ? 1 : 0;
                    String widgetImageUrl = (String) imageValue;
                    // Inflated with no parent; this view replaces the ad's media view at the end.
                    View widgetView = LayoutInflater.from(AdManager.sharedInstance().getApplication()).inflate(R.layout.gdt_native_render_widget, null);
                    FrameLayout mediaLayout = (FrameLayout) widgetView.findViewById(R.id.gdt_media_layout);
                    AdImageView widgetImageView = (AdImageView) widgetView.findViewById(R.id.gdt_widget_iv);
                    View mediaView = adInfo.getMediaView();
                    if(mediaView == null) {
                        // Without a media view, show one of the ad's images picked at random
                        String cc;
                        List<String> images = adInfo.getBackupImages();
                        if((images != null) && (!images.isEmpty())) {
                            // nextInt(size) returns 0 to size-1, so with 3 backup images the index
                            // is 0, 1 or 2.
                            int index = new Random().nextInt(images.size());
                            LogHelper.logDebug(StringDecoder.decodeString(new byte[] {}, 214), StringAppender.appendInt(new byte[] {}, 112, new StringBuilder().append(NativeStringDecoder.decodeString(new byte[] {}, 222)).append(images.size()), index));
                            cc = images.get(index);
                        } else {
                            // The default image is used when the backup list is null or empty.
                            cc = adInfo.getDefaultImage();
                        }
                        AdImageView imageView = new AdImageView(AdManager.sharedInstance().getApplication());
                        // FIT_XY stretches the image to fill the view whatever its aspect ratio.
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageUrl(cc);
                        mediaView = imageView;
                    }
                    mediaLayout.addView(mediaView);
                    widgetImageView.setImageType(imageType);
                    widgetImageView.setImageUrl(widgetImageUrl);
                    // From here on, the ad shows the widget, which contains both the media and the
                    // widget image.
                    adInfo.setMediaView(widgetView);
                } else {
                    LogHelper.logTagged(StringDecoder.decodeString(new byte[] {}, 95), StringAppender.appendValue(new byte[] {}, 120, new StringBuilder(), imageValue));
                }
            } else {
                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[] {}, 97), StringAppender.appendObject(new byte[] {}, 71, new StringBuilder(), infoValue));
            }
        }
    }

    public static void reportPictureSize(AdInfo3 adInfo, NativeUnifiedADData adData) {
        int pictureWidth = adData.getPictureWidth();
        int pictureHeight = adData.getPictureHeight();
        // Only sizes where both sides are positive are stored. A zero or negative width or height
        // is just logged.
        if((pictureWidth > 0) && (pictureHeight > 0)) {
            HashMap<String, String> extInfo = adInfo.getExtInfo();
            // If the ad has no ext-info map, the sizes are not stored but are still logged.
            if(extInfo != null) {
                // Each side is converted to dp on its own with the application context and stored
                // as its string value.
                extInfo.put(StringDecoder.decodeString(new byte[] {}, 203), String.valueOf(DimensionUtil.pxToDp(AdManager.sharedInstance().getApplication(), pictureWidth)));
                extInfo.put(NativeStringDecoder.decodeString(new byte[] {}, 240), String.valueOf(DimensionUtil.pxToDp(AdManager.sharedInstance().getApplication(), pictureHeight)));
            }
            StringBuilder builder = new StringBuilder();
            // Width and height are appended to the same builder, so one log line carries both
            // values.
            StringAppender.appendIntLabel(new byte[] {}, 130, builder, pictureWidth);
            LogHelper.logDebug(StringDecoder.decodeString(new byte[] {}, 195), StringAppender.appendInt(new byte[] {}, 116, builder, pictureHeight));
        } else {
            StringBuilder builder = new StringBuilder();
            // The rejected width and height are likewise logged together in one message.
            StringAppender.appendIntLabel(new byte[] {}, 188, builder, pictureWidth);
            LogHelper.logDebug(StringDecoder.decodeString(new byte[] {}, 98), StringAppender.appendIntSuffix(new byte[] {}, 94, builder, pictureHeight));
        }
    }
}
