/*
 * Builds a fixed-ratio video ad strip from an inflated layout. setupViews finds the views, binds
 * call-to-action and close ids, loads an animated background and wires the close button. isReady
 * then sizes this view to six times a height chosen by layout type. It may also widen a container
 * found through AdEngine, remembering the old width so closeAd can restore it before the base
 * close runs.
 */
package ad.nativeview.dual;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.media.widget.RatioFrameLayout;
import com.yzs.dorsalin.R;

import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;
import app.toast.DimensionUtil;
import app.common.text.codec.impl.StringDecoder;
import com.bumptech.glide.Glide;
import sdk.core.ads.engine.AdEngine;

public class NativeVideoAd extends BaseAdView {
    private static final String className = StringDecoder.decodeString(new byte[]{}, 7);
    private View contentView;
    private RatioFrameLayout videoView;
    private ImageView closeButton;
    private ImageView backgroundImage;
    /**
     * Holds the container width that isReady saved before widening; it stays 0 when no widening
     * happened.
     */
    private int originalWidth;

    public NativeVideoAd(@NonNull Context context, AdInfo3 adInfo) {
        super(context, adInfo);
    }

    @Override
    public void closeAd() {
        ViewGroup viewGroup = AdEngine.instance().getContainer(StringDecoder.decodeString(new byte[]{}, 33));
        // Only a saved width above 0 is restored, so an untouched container, or one whose saved
        // width was a negative constant such as MATCH_PARENT, is left as it is; the base close
        // runs in every case.
        if (viewGroup != null && this.originalWidth > 0) {
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            layoutParams.width = this.originalWidth;
            viewGroup.setLayoutParams(layoutParams);
        }
        super.closeAd();
    }

    @Override
    public void setupViews() {
        // Inflated with a null parent, so the XML root's layout_ attributes are not applied and
        // addView supplies default params.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.jny, null);
        addView(contentView);
        videoView = contentView.findViewById(R.id.g5l);
        closeButton = contentView.findViewById(R.id.rh5);
        LinearLayout logoLayout = contentView.findViewById(R.id.a6h);
        backgroundImage = contentView.findViewById(R.id.ob3);
        // The video container (g5l) is the call-to-action and the logo layout (a6h) is the close
        // target for the binder.
        adLayout = new AdViewBinder.Builder(contentView).setCtaId(R.id.g5l).setCloseId(R.id.a6h);
        videoView.setRatio(1.6f);
        videoView.setScreenOrientation(0);
        // Glide loads the drawable asynchronously into backgroundImage.
        Glide.with(getContext()).load(com.earn.online.R.drawable.native_msg_gif_bg).into(backgroundImage);
        setGGLogo(logoLayout);
        childViews.add(contentView);
        childViews.add(videoView);

        // The close button calls closeAd directly, so any widened container is restored before the
        // base close.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
    }

    @Override
    public boolean isReady() {
        int dimension;
        // Layout 7 gives an 80dp strip with a 20dp close button (80/4), layout 8 a 100dp strip
        // with a 20dp button (100/5), and any other type a 50dp strip that keeps the button's
        // inflated size.
        int layoutType = DeviceConfig2.getLayoutType();

        ViewGroup.LayoutParams closeButtonParams = closeButton.getLayoutParams();

        switch (layoutType) {
            case 7: {
                dimension = DimensionUtil.dpToPx(getContext(), 80.0F);
                closeButtonParams.height = dimension / 4;
                closeButton.setLayoutParams(closeButtonParams);
                break;
            }
            case 8: {
                dimension = DimensionUtil.dpToPx(getContext(), 100.0F);
                closeButtonParams.height = dimension / 5;
                closeButton.setLayoutParams(closeButtonParams);
                break;
            }
            default: {
                dimension = DimensionUtil.dpToPx(getContext(), 50.0F);
                break;
            }
        }

        // Set view dimensions based on height and aspect ratio
        int width = dimension * 6;
        // Width is six times the height, e.g. a 160px height gives a 960px width.
        int height = dimension;

        // Size this ad view
        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(width, height);
        videoParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(videoParams);

        // Update background image dimensions
        ViewGroup.LayoutParams bgParams = backgroundImage.getLayoutParams();
        // The background image matches this view's full size.
        bgParams.width = width;
        bgParams.height = height;
        backgroundImage.setLayoutParams(bgParams);

        // Widen the looked-up container if needed, remembering its width for closeAd
        ViewGroup parentView = AdEngine.instance().getContainer(StringDecoder.decodeString(new byte[]{}, 194));
        if (parentView != null) {
            ViewGroup.LayoutParams parentParams = parentView.getLayoutParams();
            // Only a narrower container is widened, and only then is originalWidth set; negative
            // width constants such as MATCH_PARENT always compare as narrower.
            if (width > parentParams.width) {
                originalWidth = parentParams.width;
                parentParams.width = width;
                parentView.setLayoutParams(parentParams);
            }
        }
        // Returns true unconditionally.
        return true;
    }


    @Override
    public String getAdType() {
        return StringDecoder.decodeString(new byte[]{}, 94);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The image spans the video area's full height at its own width and, with no gravity, sits
        // at FrameLayout's default top-start position.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -1);
        videoView.addView(imageView, lp);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // The media view fills the whole video area.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        videoView.addView(mediaView, lp);
    }
}
