/*
 * Renders one native ad as a picture or media view inside a frame, with a logo row laid over the
 * frame's lower right corner. setupViews creates the frame and logo row and builds the view binder
 * on the frame, so it must run before the other overrides, which all use imageContainer. isReady
 * places the logo overlay and records the frame in childViews. The picture and media overrides
 * insert their view at index 0, so it is drawn beneath the logo.
 */
package adsdk.ads.core.view.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.yzs.dorsalin.R;

import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;

/**
 * Self-rendered image ad (template 5 of the native formats): the ad's picture or media view across the view,
 * with the ad label and logo at its lower right. The whole picture is the ad's click area.
 */
public class NativeImageAd extends BaseAdView {
    private FrameLayout imageContainer;
    private LinearLayout logoLayout;

    public NativeImageAd(@NonNull Context context, AdInfo3 adInfo) {
        super(context, adInfo);
    }

    @Override
    public void setupViews() {
        imageContainer = new FrameLayout(getContext());
        // The frame's id is also given to the binder as its media id, so the frame itself is bound
        // as the media area.
        imageContainer.setId(R.id.g5l);
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // This id is given to the binder as its close id, so the logo row is bound as the close
        // element.
        logoLayout.setId(R.id.a6h);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
        // content.
        addView(imageContainer, new FrameLayout.LayoutParams(-1, -2));
        adLayout = new AdViewBinder.Builder(imageContainer).setMediaId(R.id.g5l).setCloseId(R.id.a6h);
    }

    @Override
    public boolean isReady() {
        // WRAP_CONTENT in both directions with BOTTOM|RIGHT keeps the logo small and pinned to the
        // lower right corner. This method always returns true.
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(-2, -2);
        logoLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        imageContainer.addView(logoLayout, logoLayoutParams);
        setGGLogo(logoLayout);
        // Recording the frame in childViews makes the whole picture the click area.
        childViews.add(imageContainer);
        return true;
    }

    @Override
    public String getAdType() {
        // Returns null when no ad instance is set.
        return adInstance != null ? adInstance.getType() : null;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        // FIT_CENTER with adjustViewBounds keeps the picture's aspect ratio, so at full width its
        // height follows the bitmap.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setId(R.id.zoc);
        imageView.setImageBitmap(bitmap);
        // Index 0 puts the picture first in draw order, under the logo row added in isReady.
        imageContainer.addView(imageView, 0, new FrameLayout.LayoutParams(-1, -2));
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        // The media view is centred in the frame and also inserted at index 0, below the logo.
        lp.gravity = Gravity.CENTER;
        imageContainer.addView(mediaView, 0, lp);
    }
}
