/*
 * Builds a full-screen interstitial ad view. setupViews inflates one of two layouts chosen by the
 * splash top margin, binds the texts and the host app's name, version and icon, wires the close
 * and download buttons, and creates a four-second countdown. loadAdResource starts that countdown,
 * and when it ends, or the countdown text is tapped, closeAd cancels the timer and closes the ad.
 * The setImageViewParams and setMediaViewParams overrides fill the media container with a bitmap
 * or a media view, then add a logo holder in its lower-right corner. setupViews must run first,
 * since it creates the timer and the containers the other methods use.
 */
package ad.nativeview.dual;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.media.widget.RatioFrameLayout;
import com.ripplebutton.DownloadButtonLayout;
import com.textguard.cipher.StringCipher;
import com.yzs.dorsalin.R;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;
import app.image.BitmapLoader;
import app.asset.loader.LogHelper;
import app.adconfig.SplashConfig;
import app.guard.decode.strings.StringDecoder;
import app.guard.format.strings.MessageAppender;

public class InterstitialAdView extends BaseAdView {
    private static final String DECODED_TEXT = StringCipher.decode(new byte[0], 49);
    /**
     * Created in setupViews, started by loadAdResource and cancelled by closeAd; it stays null
     * until setupViews runs, and then neither start nor cancel happens.
     */
    private CountDownTimer countDownTimer;
    private TextView countdownView;
    private boolean imageLoaded;
    private RatioFrameLayout mediaContainer;
    /**
     * Horizontal holder for the ad logo, created in setupViews and placed over the media by
     * setImageViewParams or setMediaViewParams.
     */
    private LinearLayout logoContainer;
    private ViewGroup rootView;
    private boolean ready;

    public InterstitialAdView(Context context, AdInfo3 info) {
        super(context, info);
    }

    /**
     * Stacks a full-size image view under a stretched px drawable overlay, which is added second
     * so it draws on top. A preloaded bitmap is shown at once; otherwise the image view starts
     * empty and is filled when the bitmap at getImageUrl loads. With no bitmap and an empty URL
     * nothing is added to the container.
     */
    private void addImageViews(RatioFrameLayout container, Bitmap preloadedBitmap) {
        if (preloadedBitmap != null) {
            ImageView imageView = createImageView(getContext(), preloadedBitmap);
            container.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            ImageView bg = new ImageView(getContext());
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
            bg.setImageResource(R.drawable.px);
            container.addView(bg, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imgUrl = getImageUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageView imageView2 = createImageView(getContext(), null);
                container.addView(imageView2, new FrameLayout.LayoutParams(-1, -1));
                ImageView bg2 = new ImageView(getContext());
                bg2.setScaleType(ImageView.ScaleType.FIT_XY);
                bg2.setImageResource(R.drawable.px);
                container.addView(bg2, new FrameLayout.LayoutParams(-1, -1));
                // A final copy lets the anonymous callback set the bitmap on this image view.
                final ImageView imageView3 = imageView2;
                // The image is fetched asynchronously and shown once loaded
                loadImage(imgUrl, new BitmapLoader.LoadCallback() {
                    @Override // app.image.BitmapLoader.LoadCallback
                    public void onLoadFail(String url, String error) {
                        String str = StringDecoder.decodeString(new byte[0], 186);
                        StringBuilder sb = new StringBuilder();
                        MessageAppender.append(new byte[0], 143, sb, error, str);
                    }

                    @Override // app.image.BitmapLoader.LoadCallback
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // A load that finishes after adInstance has become null is dropped instead
                        // of being drawn.
                        if (InterstitialAdView.this.adInstance == null) {
                            LogHelper.logDebugMessage(StringCipher.decode(new byte[0], 51), StringDecoder.decodeString(new byte[0], 176));
                            return;
                        }
                        // Only a real bitmap is set; a null one leaves the view empty.
                        if (bitmap != null) {
                            LogHelper.logDebug(StringCipher.decode(new byte[0], 171), StringDecoder.decodeString(new byte[0], 193));
                            imageView3.setImageBitmap(bitmap);
                        } else {
                            LogHelper.logDebug(StringCipher.decode(new byte[0], 86), StringCipher.decode(new byte[0], 26));
                        }
                    }
                });
            }
        }
        LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 194), StringCipher.decode(new byte[0], 27));
    }

    /**
     * Fills the name, version and icon views from the host app's own package info, not from the
     * ad; the name is read through the label resource id. If the package lookup fails, the views
     * keep their layout contents.
     */
    private void bindAppInfo() {
        TextView appNameString = (TextView) this.rootView.findViewById(R.id.w1s);
        TextView appVersionString = (TextView) this.rootView.findViewById(R.id.trp);
        ImageView appIcon = (ImageView) this.rootView.findViewById(R.id.e04);
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appNameString.setText(getContext().getResources().getString(labelRes));
            appVersionString.setText(packageInfo.versionName);
            Drawable appIconDrawable = packageInfo.applicationInfo.loadIcon(pm);
            appIcon.setImageDrawable(appIconDrawable);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty listener makes the whole ad view clickable, so taps on its background are consumed
     * and do nothing. Only the countdown text closes the ad, and the inner download button is
     * handed to setDownloadListener.
     */
    private void setListener(DownloadButtonLayout downloadView) {
        setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
            }
        });
        this.countdownView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                InterstitialAdView.this.closeAd();
            }
        });
        setDownloadListener(downloadView.getButtonView());
    }

    @Override // app.ads.view2.BaseAdView
    public void closeAd() {
        // Cancelling first stops a running timer from reaching onFinish and calling closeAd again
        // after the ad has closed.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.closeAd();
    }

    @Override // app.ads.view2.BaseAdView
    public void loadAdResource(ActivityHost activity, String pid) {
        super.loadAdResource(activity, pid);
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override // app.ads.view2.BaseAdView
    public void setupViews() {
        // A zero top margin picks layout vd_ and media orientation 0; any other margin picks
        // layout c4k and orientation 1.
        int margin = SplashConfig.getInstance().getMarginTop();
        if (margin == 0) {
            this.rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.vd_, (ViewGroup) null);
        } else {
            this.rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.c4k, (ViewGroup) null);
        }
        TextView descView = (TextView) this.rootView.findViewById(R.id.rd);
        this.countdownView = (TextView) this.rootView.findViewById(R.id.rh5);
        this.mediaContainer = (RatioFrameLayout) this.rootView.findViewById(R.id.g5l);
        TextView adv_app_name = (TextView) this.rootView.findViewById(R.id.j_h);
        DownloadButtonLayout downloadView = (DownloadButtonLayout) this.rootView.findViewById(R.id.sud);
        // The inner button gets id fls so the binder below can find it by that id.
        downloadView.getButtonView().setId(R.id.fls);
        this.logoContainer = new LinearLayout(getContext());
        // Orientation 0 is LinearLayout.HORIZONTAL, so logo items sit side by side.
        this.logoContainer.setOrientation(0);
        this.logoContainer.setId(R.id.a6h);
        // The logo container receives id a6h just above, so the binder can register it as the
        // close id.
        this.adLayout = new AdViewBinder.Builder(this.rootView).setMediaId(R.id.fls).setDescId(R.id.rd).setIconId(R.id.j_h).setCtaId(R.id.g5l).setCloseId(R.id.a6h);
        if (margin == 0) {
            this.mediaContainer.setScreenOrientation(0);
        } else {
            this.mediaContainer.setScreenOrientation(1);
        }
        // Runs 4000 ms with a tick every 100 ms and closes the ad when it finishes.
        this.countDownTimer = new CountDownTimer(4000, 100) {
            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down, are shown plus one. At 3500 ms left time is 3
                // and the label shows 4; at 200 ms it shows 1. The time < 4 check skips the first
                // tick near 4000 ms, where the label would read 5, and visibility 0 is VISIBLE.
                long time = millisUntilFinished / 1000;
                if (InterstitialAdView.this.countdownView != null && time < 4) {
                    InterstitialAdView.this.countdownView.setVisibility(0);
                    InterstitialAdView.this.countdownView.setText(StringCipher.decode(new byte[0], 5) + (time + 1) + StringCipher.decode(new byte[0], 72));
                }
            }

            @Override // android.os.CountDownTimer
            public void onFinish() {
                InterstitialAdView.this.closeAd();
            }
        };
        // The p94 view is forced to white (-1 is 0xFFFFFFFF) with no padding or margins, then
        // added to childViews.
        View splashAdView = this.rootView.findViewById(R.id.p94);
        splashAdView.setBackgroundColor(-1);
        splashAdView.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) splashAdView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        splashAdView.setLayoutParams(params);
        this.childViews.add(splashAdView);
        // Without an ad config the root view is never added to this layout, and no texts,
        // listeners or app info are bound; the timer and the p94 childViews entry still exist.
        if (this.adConfig == null) {
            return;
        }
        downloadView.setButtonColor(Color.parseColor(StringDecoder.decodeString(new byte[0], 164)));
        downloadView.setRipplesColor(Color.parseColor(StringDecoder.decodeString(new byte[0], 3)));
        // An empty description falls back to an empty string, and an empty title or button text
        // falls back to a fixed default.
        String desc = !TextUtils.isEmpty(this.adConfig.getDesc()) ? this.adConfig.getDesc() : "";
        String title = !TextUtils.isEmpty(this.adConfig.getTitle()) ? this.adConfig.getTitle() : StringDecoder.decodeString(new byte[0], 132);
        String cta = !TextUtils.isEmpty(this.adConfig.getButtonText()) ? this.adConfig.getButtonText() : StringCipher.decode(new byte[0], 205);
        if (descView != null && !TextUtils.isEmpty(title)) {
            descView.setText(title);
        }
        // The j_h view shows the description, or the title when the description is empty; for an
        // empty description and title X it shows X.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(desc)) {
                desc = title;
            }
            adv_app_name.setVisibility(0);
            adv_app_name.setText(desc);
        }
        // These join childViews only after the config check, so a missing config leaves only p94
        // in the list.
        this.childViews.add(this.mediaContainer);
        this.childViews.add(downloadView);
        downloadView.getButtonView().setText(cta);
        bindAppInfo();
        setListener(downloadView);
        LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 174), StringDecoder.decodeString(new byte[0], 83));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        // The inflated root is attached last, after every child above has been bound.
        addView(this.rootView, lp);
    }

    @Override // app.ads.view2.BaseAdView
    public boolean isReady() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        setLayoutParams(params);
        return true;
    }

    @Override // app.ads.view2.BaseAdView
    public String getAdType() {
        return StringCipher.decode(new byte[0], 4);
    }

    @Override // app.ads.view2.BaseAdView
    public void setImageViewParams(Bitmap bitmap) {
        if (bitmap == null) {
            LogHelper.logDebug(StringDecoder.decodeString(new byte[0], 84), StringCipher.decode(new byte[0], 170));
            this.imageLoaded = false;
            if (this.adInstance.getId() != -1) {
                this.adInstance.reportError(StringCipher.decode(new byte[0], 64), "");
            } else {
                AdRequest.report(this.adInstance.getParam(StringCipher.decode(new byte[0], 72)), AdRequest.Event.EXPOSED, this.adInstance.getPosId());
            }
            this.isClosed = false;
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.zoc);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = 17;
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        // Small images keep their own size instead of filling the container
        if (imageWidth < 150.0f || imageHeight < 150.0f) {
            // Both sides are kept even if only one is under 150; for example, a 120x400 bitmap
            // stays 120x400 pixels, centred.
            lp.width = imageWidth;
            lp.height = imageHeight;
        }
        // Only landscape images change the ratio, to width over height: 1200x600 gives 2.0.
        // Portrait or square images keep the container's current ratio.
        if (imageWidth > imageHeight) {
            float r1 = imageWidth * 1.0f;
            this.mediaContainer.setRatio(r1 / imageHeight);
        }
        this.mediaContainer.addView(imageView, lp);
        // -2 is WRAP_CONTENT and gravity 85 is BOTTOM|RIGHT, so the logo sits in the lower-right
        // corner, added after the image so it draws on top. A view can have one parent only, so
        // adding logoContainer again through either params method throws IllegalStateException.
        FrameLayout.LayoutParams gglogoparams = new FrameLayout.LayoutParams(-2, -2);
        gglogoparams.gravity = 85;
        this.mediaContainer.addView(this.logoContainer, gglogoparams);
        setGGLogo(this.logoContainer);
    }

    @Override // app.ads.view2.BaseAdView
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.gravity = 17;
        this.mediaContainer.setRatio(1.3333334f);
        LogHelper.logDebug(StringCipher.decode(new byte[0], 222), StringDecoder.decodeString(new byte[0], 66) + 1.3333334f);
        addImageViews(this.mediaContainer, null);
        this.mediaContainer.addView(view, lp);
        FrameLayout.LayoutParams gglogoparams = new FrameLayout.LayoutParams(-2, -2);
        gglogoparams.gravity = 85;
        this.mediaContainer.addView(this.logoContainer, gglogoparams);
        setGGLogo(this.logoContainer);
    }
}
