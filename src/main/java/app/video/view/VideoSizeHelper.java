/*
 * Computes the measured size of a video view and the FrameLayout gravity that places it, from the
 * video's own pixel size, the measure specs and the current screen aspect ratio. The caller stores
 * videoWidth and videoHeight first, then calls computeSize from onMeasure and adjustGravity when
 * laying out. Landscape video is scaled to keep its aspect inside the measured box. Portrait video
 * on a portrait screen may be stretched past the box to fill its height. Tall screens in one
 * settings mode also reserve the status bar.
 */
package app.video.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vg.nativecodec.NativeStringDecoder;

import app.bitmap.util.DeviceInfo;
import app.bitmap.util.LogUtils;
import app.bitmap.util.ScreenUtils2;
import app.config.remote2.SettingsManager;
import app.draw.comment.DrawFragment;
import app.feed.core.AppContextHolder;
import strings.append.StringAppender;
import strings.decode.StringDecoder;

public class VideoSizeHelper {
    /**
     * Video size in pixels. While either is zero, computeSize returns the spec defaults unchanged
     * and adjustGravity skips the full-HD check.
     */
    public int videoWidth;
    public int videoHeight;

    public VideoSizeHelper() {
    }

    /**
     * True when the device model matches a fixed decoded name or DrawFragment's stored screen size
     * is exactly 1080 by 1920.
     */
    public static boolean isFullHdDevice() {
        int screenWidth = DrawFragment.screenWidth;
        int screenHeight = DrawFragment.screenHeight;
        return NativeStringDecoder.decode(new byte[]{}, 39).equals(DeviceInfo.getModel()) || (screenHeight == 1920 && screenWidth == 1080);
    }

    public int[] computeSize(int widthSpec, int heightSpec) {
        int mVideoWidth;
        int mVideoHeight;
        // getDefaultSize returns the spec size for AT_MOST or EXACTLY and the video size for
        // UNSPECIFIED, so these start as the available box.
        mVideoWidth = View.getDefaultSize(this.videoWidth, widthSpec);
        mVideoHeight = View.getDefaultSize(this.videoHeight, heightSpec);

        int screenWidth;
        int screenHeight;
        // Metrics are refreshed before each static field is read, so the ratio reflects the
        // current orientation.
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        screenWidth = ScreenUtils2.screenWidth;
        ScreenUtils2.updateMetrics(AppContextHolder.appContext);
        screenHeight = ScreenUtils2.screenHeight;
        // Screen aspect ratio (height / width)
        float rate = screenHeight / Float.valueOf(screenWidth);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            if (this.videoWidth >= this.videoHeight) {
                String str = NativeStringDecoder.decode(new byte[]{}, 14);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decodeString(new byte[]{}, 40));
                stringBuilder.append(this.videoWidth);
                stringBuilder.append(StringDecoder.decodeString(new byte[]{}, 26));
                stringBuilder.append(this.videoHeight);
                LogUtils.logDebug(str, stringBuilder.toString(), null);
                // On a landscape screen (rate below 1) width follows height. Otherwise height
                // follows width, e.g. 1920x1080 video at width 1080 gives 1080/1920*1080 = 607.5,
                // truncated to 607.
                if (rate < 1.0F) {
                    mVideoWidth = Float.valueOf(Float.valueOf(mVideoHeight) / this.videoHeight * this.videoWidth).intValue();
                } else {
                    mVideoHeight = Float.valueOf(Float.valueOf(mVideoWidth) / this.videoWidth * this.videoHeight).intValue();
                }
            } else if (rate < 2.0F || SettingsManager.getInstance().appSettings.fullScreenMode != 1) {
                String str2 = StringDecoder.decodeString(new byte[]{}, 179);
                StringBuilder stringBuilder2 = new StringBuilder();
                StringAppender.appendValue(new byte[]{}, 237, stringBuilder2, screenWidth);
                stringBuilder2.append(StringDecoder.decodeString(new byte[]{}, 188));
                stringBuilder2.append(screenHeight);
                LogUtils.logDebug(str2, stringBuilder2.toString(), null);
                if (rate < 1.0F) {
                    mVideoWidth = Float.valueOf(Float.valueOf(mVideoHeight) / this.videoHeight * this.videoWidth).intValue();
                } else {
                    // Fill logic: width drops by one, and the matching height is computed in
                    // integer math minus one. If that falls short of the box, width grows so
                    // height fills it. Example: 720x1280 video in a 1080x2000 box gives width 1079
                    // and scaledHeight 1917. 1917 is below 2000, so width becomes 1079*2000/1917 =
                    // 1125 and height stays 2000. Full-HD devices skip the stretch and take the
                    // shorter height.
                    mVideoWidth--;
                    int scaledHeight = this.videoHeight * mVideoWidth / this.videoWidth - 1;
                    if (scaledHeight < mVideoHeight && !isFullHdDevice()) {
                        mVideoWidth = mVideoWidth * mVideoHeight / scaledHeight;
                    } else {
                        mVideoHeight = scaledHeight;
                    }
                }
            } else if (rate >= 2.0F) {
                int statusBarHeight = ScreenUtils2.getStatusBarHeight(AppContextHolder.appContext);
                String str3 = NativeStringDecoder.decode(new byte[]{}, 240);
                StringBuilder stringBuilder3 = new StringBuilder();
                StringAppender.appendValue(new byte[]{}, 127, stringBuilder3, screenWidth);
                StringAppender.appendString(new byte[]{-6}, 243, stringBuilder3, screenHeight);
                stringBuilder3.append(NativeStringDecoder.decode(new byte[]{}, 41));
                stringBuilder3.append(statusBarHeight);
                LogUtils.logDebug(str3, stringBuilder3.toString(), null);
                mVideoWidth--;
                mVideoHeight -= statusBarHeight;
                int scaledHeight = this.videoHeight * mVideoWidth / this.videoWidth - 1;
                if (scaledHeight < mVideoHeight) {
                    mVideoWidth = mVideoWidth * mVideoHeight / scaledHeight;
                } else {
                    mVideoHeight = scaledHeight;
                }
            }
        }

        // Index 0 is width and index 1 is height, matching what onMeasure passes to
        // setMeasuredDimension.
        return new int[]{mVideoWidth, mVideoHeight};
    }

    /**
     * Null or non-FrameLayout params come back untouched. Otherwise the same object is changed in
     * place and returned.
     */
    public ViewGroup.LayoutParams adjustGravity(ViewGroup.LayoutParams params) {
        if (params == null) {
            return params;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            int screenWidth = ScreenUtils2.screenWidth;
            ScreenUtils2.updateMetrics(AppContextHolder.appContext);
            int screenHeight = ScreenUtils2.screenHeight;
            float rate = screenHeight / Float.valueOf(screenWidth);
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams)params;
            // Gravity 17 is CENTER. 81 is BOTTOM with CENTER_HORIZONTAL, used for portrait video
            // on screens at least twice as tall as wide.
            flp.gravity = 17;
            if (rate >= 2.0F && this.videoWidth < this.videoHeight) {
                flp.gravity = 81;
            }

            // Full-HD devices override the choice: centered if the width-fitted video height is
            // below the screen, else 49, TOP with CENTER_HORIZONTAL. Example: 720x1280 on
            // 1080x1920 gives 1280*1080/720 = 1920, not below, so it is top-aligned.
            if (isFullHdDevice() && this.videoWidth > 0 && this.videoHeight > 0) {
                if (this.videoHeight * screenWidth / this.videoWidth < screenHeight) {
                    flp.gravity = 17;
                } else {
                    flp.gravity = 49;
                }
            }
        }

        return params;
    }
}
