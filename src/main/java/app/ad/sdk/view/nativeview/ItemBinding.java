/*
 * Builds and runs one native ad view with two layout styles: setupViews inflates the layout chosen
 * from the request's style, finds the child views, fills the text views from the ad data and wires
 * the download, layout and close listeners. setImageViewParams or setMediaViewParams then fill the
 * ratio frame with an image or a supplied media view plus a logo row. loadAdResource reveals the
 * close button at once or after a delay and starts an endless pulse animation. The bitmap kept in
 * blurredBitmap belongs to this view and is recycled in closeAd, so a caller must not reuse a
 * bitmap after handing it over through the media path.
 */
package app.ad.sdk.view.nativeview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.BitmapLoader;
import app.asset.loader.LogHelper;
import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;
import app.ad.view2.AdInfo2;
import app.ad.view2.AdInfo3;
import app.text.codec.core.impl.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;
import com.media.widget.RatioFrameLayout;
import com.yzs.dorsalin.R;

/**
 * Fields adConfig, adInstance, adLayout, childViews and animator come from BaseAdView; the static
 * accessors below let the anonymous callbacks read this instance's state.
 */
public class ItemBinding extends BaseAdView {

    /**
     * Tag string, decoded once when the class loads.
     */
    private static final String logTag = NativeStringDecoder.decodeString(new byte[]{}, 3);

    private View contentView;
    private ImageView closeButton;
    private LinearLayout logoLayout;
    private TextView ctaView;
    private TextView titleView;
    private RatioFrameLayout mediaView;
    private TextView descView;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the
     * async image load; closeAd recycles whichever is stored last.
     */
    private Bitmap blurredBitmap;
    /**
     * Set only by initLayout and read by formatTitle, so initLayout has to run before any title is
     * formatted.
     */
    private int layoutType;
    private int layoutResId;

    public ItemBinding(@NonNull  Context context, @NonNull AdInfo3 adInfo) {
        super(context, adInfo);
    }

    public static AdInfo3 getAdData(ItemBinding itemBinding) {
        return itemBinding.adConfig;
    }

    /**
     * Returns the same bitmap it stores, so a callback can assign and use the value in one
     * expression.
     */
    public static Bitmap setBlurredBitmap(ItemBinding itemBinding, Bitmap nativeAdsView) {
        itemBinding.blurredBitmap = nativeAdsView;
        return nativeAdsView;
    }

    public static AdInfo3 getAdDataForEvent(ItemBinding itemBinding) {
        return itemBinding.adConfig;
    }

    public static String formatText(ItemBinding itemBinding, String rawTitle) {
        return itemBinding.formatTitle(rawTitle);
    }

    public static View getContentView(ItemBinding itemBinding) {
        return itemBinding.contentView;
    }

    public static AdInfo3 getAdDataForClick(ItemBinding itemBinding) {
        return itemBinding.adConfig;
    }

    public static AdRequest getAdConfig(ItemBinding itemBinding) {
        return itemBinding.adInstance;
    }

    public static ImageView getCloseButton(ItemBinding itemBinding) {
        return itemBinding.closeButton;
    }

    /**
     * Adds a full-size image layer and then a full-size FIT_XY layer showing R.drawable.px;
     * because FrameLayout draws later children on top, that second layer always covers the first.
     */
    private void fillMediaView(final RatioFrameLayout container, Bitmap getBitMap) {
        // A non-null bitmap is shown at once; otherwise the image URL is loaded and the image view
        // starts empty until the callback sets it.
        if (getBitMap != null) {
            ImageView getImageView = createImageView(getContext(), getBitMap);
            container.addView(getImageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            ImageView imgView = new ImageView(getContext());
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.setImageResource(R.drawable.px);
            container.addView(imgView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        } else {
            String imgUrl = getImageUrl();
            // Both layers are added before the load starts, so the container already has its final
            // stack and the callback only needs to set the bitmap.
            if (!TextUtils.isEmpty(imgUrl)) {
                final ImageView getImageView = createImageView(getContext(), null);
                container.addView(getImageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                ImageView imgView = new ImageView(getContext());
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setImageResource(R.drawable.px);
                container.addView(imgView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                loadImage(imgUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // If the ad request is gone by the time the load finishes, the result is
                        // dropped and nothing in the container is touched.
                        if (ItemBinding.getAdConfigForCta(ItemBinding.this) == null) {
                            LogHelper.logDebugMessage(
                                NativeStringDecoder.decodeString(new byte[]{}, 219),
                                NativeStringDecoder.decodeString(new byte[]{}, 96)
                            );
                            return;
                        }
                        // A successful load with a null bitmap is handled like a failure and shows
                        // a solid background color.
                        if (bitmap == null) {
                            LogHelper.logDebug(
                                    NativeStringDecoder.decodeString(new byte[]{}, 201),
                                    StringDecoder.decodeString(new byte[]{}, 4)
                            );
                            container.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 81)));
                            return;
                        }
                        LogHelper.logDebug(
                                StringDecoder.decodeString(new byte[]{}, 44),
                                StringDecoder.decodeString(new byte[]{}, 1)
                        );

                        // Storing the loaded bitmap hands ownership to this view, so closeAd will
                        // recycle it.
                        setBlurredBitmap(ItemBinding.this, bitmap);
                        getImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String msg) {
                        // The failure path uses the same null-request guard as the success path
                        // before changing the container.
                        if (ItemBinding.getAdConfig(ItemBinding.this) == null) {
                            LogHelper.logDebugMessage(
                                StringDecoder.decodeString(new byte[]{}, 22),
                                NativeStringDecoder.decodeString(new byte[]{}, 114)
                            );
                            return;
                        }
                        LogHelper.logDebug(
                                NativeStringDecoder.decodeString(new byte[]{}, 151),
                                StringDecoder.decodeString(new byte[]{}, 15) + msg
                        );
                        container.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 156)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, only a background color is set and no image
                // layers are added.
                container.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 45)));
            }
        }
        LogHelper.logDebug(StringDecoder.decodeString(new byte[]{}, 206), NativeStringDecoder.decodeString(new byte[]{}, 165));
    }

    public static AdRequest getAdConfigForCta(ItemBinding itemBinding) {
        return itemBinding.adInstance;
    }
    public static AdInfo3 getAdDataForCta(ItemBinding itemBinding) {
        return itemBinding.adConfig;
    }

    /**
     * Maps the request style to a layout: 16 gives f_7, 17 gives ee6, and any other value, for
     * example 5, is reported through reportError and stored as 16 with f_7, so layoutType ends up
     * as only 16 or 17.
     */
    private void initLayout() {
        layoutType = this.adInstance.getStyle();
        if (layoutType != 16) {
            if (layoutType == 17) {
                layoutResId = R.layout.ee6;
            } else {
                // Unsupported layout type: fall back to type 16 and report it
                layoutType = 16;
                this.adInstance.reportError(
                        NativeStringDecoder.decodeString(new byte[]{}, 146),
                        NativeStringDecoder.decodeString(new byte[]{}, 124)
                );
                layoutResId = R.layout.f_7;
            }
        } else {
            layoutResId = R.layout.f_7;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        // The inflated layout is centered, fills the width and wraps its height inside this view.
        addView(LayoutInflater.from(getContext()).inflate(layoutResId, null), params);

        setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 129)));
        // contentView is first set here; setViewListener and loadAdResource both call methods on
        // it, so they must run after this.
        contentView = findViewById(R.id.p94);
    }

    // For layout type 16, a four-character text gets a separator inserted in the middle
    private String formatTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() == 4 && layoutType == 16) {
            // Example: "ABCD" becomes "AB", the decoded separator, then "CD"; strings of any other
            // length, or layout type 17, pass through unchanged.
            return title.substring(0, 2) + NativeStringDecoder.decodeString(new byte[]{}, 244) + title.substring(2);
        }
        return title;
    }

    /**
     * Needs contentView and closeButton assigned beforehand, which setupViews does before calling
     * it.
     */
    private void setViewListener(final TextView titleView) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Start and finish replace the title with fixed texts, and a failure puts the ad's button
        // text back; each change happens only when the button text is non-empty and the title view
        // exists. Progress updates are ignored.
        adConfig.setDownloadListener(new AdInfo2.DownloadListener() {
            @Override
            public void onDownloadStart() {
                if (!TextUtils.isEmpty(ItemBinding.getAdDataForCta(ItemBinding.this).getButtonText()) && titleView != null) {
                    titleView.setText(formatText(ItemBinding.this, NativeStringDecoder.decodeString(new byte[]{}, 50)));
                }
            }

            @Override
            public void onDownloadFinish() {
                if (!TextUtils.isEmpty(getAdDataForEvent(ItemBinding.this).getButtonText()) && titleView != null) {
                    titleView.setText(formatText(ItemBinding.this, StringDecoder.decodeString(new byte[]{}, 105)));
                }
            }

            @Override
            public void onDownloadProgress(int newStatus) {
            }

            @Override
            public void onDownloadFail(int type, String status) {
                if (!TextUtils.isEmpty(getAdData(ItemBinding.this).getButtonText()) && titleView != null) {
                    titleView.setText(formatText(ItemBinding.this, getAdDataForClick(ItemBinding.this).getButtonText()));
                }
            }
        });
        // Stretch the inner view to the content size until it fills it
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The layout params read here are the content view's own object, and that same
                // object is then set on the nbk child.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getContentView(ItemBinding.this).getLayoutParams();
                int contentWidth = getContentView(ItemBinding.this).getWidth();
                int contentHeight = getContentView(ItemBinding.this).getHeight();
                View imgView = getContentView(ItemBinding.this).findViewById(R.id.nbk);
                int imgWidth = imgView.getWidth();
                int imgHeight = imgView.getHeight();
                // The listener removes itself only once the child is at least as large as the
                // content view in both directions; until then it runs on every layout pass and
                // copies the content view's current size into the params.
                if (imgWidth >= contentWidth && imgHeight >= contentHeight) {
                    getContentView(ItemBinding.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                params.width = contentWidth;
                params.height = contentHeight;
                imgView.setLayoutParams(params);
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemBinding.this.closeAd();
            }
        });
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The isRecycled check guards against recycling twice, and clearing the field stops later
        // code from drawing a recycled bitmap.
        if (this.blurredBitmap != null && !this.blurredBitmap.isRecycled()) {
            this.blurredBitmap.recycle();
            this.blurredBitmap = null;
        }
    }

    @Override
    public void loadAdResource(ActivityHost activityHost, String str) {
        super.loadAdResource(activityHost, str);
        // The close button, hidden at the end of setupViews, is shown after the interval when it
        // is positive, or at once for zero or a negative value; 0 is View.VISIBLE.
        int intervalMillis = getIntervalMillis(this.adInstance);
        if (intervalMillis > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCloseButton(ItemBinding.this).setVisibility(0);
                }
            }, intervalMillis);
        } else {
            this.closeButton.setVisibility(0);
        }
        View view = this.contentView.findViewById(R.id.fsw);
        AnimatorSet zoomSet = new AnimatorSet();
        // Both animators run from 1.0 to 0.8 and back on view fsw, repeat without end (a repeat
        // count of -1 is infinite), and play together with a cycle of 1000 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, NativeStringDecoder.decodeString(new byte[]{}, 243), new float[]{1.0f, 0.8f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, StringDecoder.decodeString(new byte[]{}, 216), new float[]{1.0f, 0.8f, 1.0f});
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        zoomSet.setDuration(1000);
        zoomSet.play(scaleX).with(scaleY);
        // The running set is kept in the inherited animator field so other code can reach it after
        // this method returns.
        this.animator = zoomSet;
        zoomSet.start();
    }

    @Override
    public void setupViews() {
        // Must come first: it inflates the layout and assigns contentView, which the binder
        // builder and every following lookup depend on.
        initLayout();
        this.adLayout = new AdViewBinder.Builder(this.contentView).setMediaId(R.id.fls).setCtaId(R.id.g5l).setCloseId(R.id.a6h).setDescId(R.id.rd).setIconId(R.id.j_h);
        this.closeButton = (ImageView) findViewById(R.id.rh5);
        this.logoLayout = new LinearLayout(getContext());
        this.descView = (TextView) findViewById(R.id.rd);
        this.mediaView = (RatioFrameLayout) findViewById(R.id.g5l);
        this.ctaView = (TextView) findViewById(R.id.j_h);
        this.titleView = (TextView) findViewById(R.id.fls);
        this.logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.logoLayout.setId(R.id.a6h);
        this.childViews.add(this.contentView);
        this.childViews.add(this.mediaView);
        this.childViews.add(this.titleView);
        // The description fills ctaView, the button text fills titleView and the ad title fills
        // descView; an empty description hides ctaView as INVISIBLE, so it still takes its space.
        String str = TextUtils.isEmpty(this.adConfig.getDesc()) ? "" : this.adConfig.getDesc();
        if (!TextUtils.isEmpty(str)) {
            this.ctaView.setText(str);
        } else {
            this.ctaView.setVisibility(View.INVISIBLE);
        }
        String advertiserName = this.adConfig.getButtonText();
        // Either the button text or a decoded fallback is passed through formatTitle, so the
        // four-character split applies to both.
        if (!TextUtils.isEmpty(advertiserName)) {
            advertiserName = formatTitle(advertiserName);
        } else {
            advertiserName = formatTitle(StringDecoder.decodeString(new byte[]{}, 122));
        }
        this.titleView.setText(advertiserName);
        // descView may be absent from the inflated layout, so it is filled and registered in
        // childViews only when found.
        if (this.descView != null) {
            String titleStr = !TextUtils.isEmpty(this.adConfig.getTitle()) ? this.adConfig.getTitle() : NativeStringDecoder.decodeString(new byte[]{}, 245);
            this.descView.setText(titleStr);
            this.childViews.add(this.descView);
        }
        setViewListener(this.titleView);
        // Starts hidden; loadAdResource is what makes it visible.
        this.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isReady() {
        // Always returns true; its only side effect is setting this view to fill its parent,
        // centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public String getAdType() {
        return NativeStringDecoder.decodeString(new byte[]{}, 67);
    }

    @Override
    public void setImageViewParams(Bitmap imgView) {
        ImageView getImageView = new ImageView(getContext());
        getImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        getImageView.setImageBitmap(imgView);
        getImageView.setId(R.id.zoc);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        // Bitmap.copy makes a separate mutable RGB_565 bitmap, so recycling it in closeAd leaves
        // the caller's bitmap alone; if copy returns null, fillMediaView takes its URL path
        // instead.
        imgView = imgView.copy(Bitmap.Config.RGB_565, true);
        this.blurredBitmap = imgView;
        fillMediaView(this.mediaView, this.blurredBitmap);
        // This FIT_CENTER view of the original bitmap is added after the layers from
        // fillMediaView, so it is drawn above them.
        this.mediaView.addView(getImageView, params);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                -2,
                -2
        );
        // The logo row is added last and wraps its content (-2 is WRAP_CONTENT), so it sits above
        // the media in the bottom-right corner.
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.mediaView.addView(this.logoLayout, logoParams);
        setGGLogo(this.logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.gravity = Gravity.CENTER;
        // The ratio is set before any children are added, and the logged text ends with the same
        // 1.6 value.
        this.mediaView.setRatio(1.6f);
        LogHelper.logDebug(
                StringDecoder.decodeString(new byte[]{}, 171),
                StringDecoder.decodeString(new byte[]{}, 242) + 1.6f
        );
        fillMediaView(this.mediaView, this.adConfig.getImage());
        // A ConstraintLayout is added without new params and keeps its own or default ones; any
        // other view is stretched to fill the frame, centered.
        if (mediaView instanceof ConstraintLayout) {
            this.mediaView.addView(mediaView);
        } else {
            this.mediaView.addView(mediaView, params);
        }
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                -2,
                -2
        );
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Added after the media view so the logo row is drawn on top of it.
        this.mediaView.addView(this.logoLayout, logoParams);
        setGGLogo(this.logoLayout);
    }
}
