package ad.nativeview.dual;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.media.widget.RatioFrameLayout;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;
import ads.adapter.base.ActivityHost;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;
import adsdk.core.ads.view.detail.AppDetail;
import app.image.BitmapLoader;
import app.asset.loader.LogHelper;
import app.toast.DimensionUtil;
import adsdk.text.codec.impl.StringEncoder;
import adsdk.text.format.impl.DecodedAppender;

public class NativeBannerAd extends BaseAdView {

    public int adHeight;
    public int layoutType;
    private TextView titleText;
    private TextView descriptionText;
    private TextView downloadButton;
    private TextView appNameText;
    private TextView developerText;
    private TextView versionText;
    private TextView permissionLink;
    private TextView policyLink;
    private TextView privacyLink;
    private ImageView closeButton;
    private Bitmap adBitmap;
    private RatioFrameLayout mediaContainer;
    private LinearLayout bottomLayout;
    private ViewGroup container;
    private final String tag = StringEncoder.encodeString(new byte[]{}, 68);

    public NativeBannerAd(Context context, AdInfo3 adInfo) {
        super(context, adInfo);
    }

    private void initNativeViews() {
        ViewGroup quActivity = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.qia, null);
        container = quActivity;
        addView(quActivity, new FrameLayout.LayoutParams(-1, -1));

        titleText = findViewById(R.id.rxa);
        descriptionText = findViewById(R.id.tn2);
        closeButton = findViewById(R.id.gwv);
        closeButton.bringToFront();
        
        bottomLayout = findViewById(R.id.a6h);
        mediaContainer = findViewById(R.id.g5l);
        
        View actionContainerParent = findViewById(R.id.nk8);
        
        
        adLayout = new AdViewBinder.Builder(container)
                .setCtaId(R.id.g5l)
                .setCloseId(R.id.a6h);
        String defaultBtnText = NativeStringDecoder.encodeString(new byte[]{}, 59);
        if (!TextUtils.isEmpty(adConfig.getButtonText())) {
            defaultBtnText = adConfig.getButtonText();
        }
        if (!TextUtils.isEmpty(adConfig.getTitle())) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(adConfig.getTitle());
        }else {
            titleText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(adConfig.getDesc())) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(adConfig.getDesc());
        } else {
            descriptionText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(adConfig.getTitle())) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(StringEncoder.encodeString(new byte[]{}, 33));
        }

        ViewGroup.LayoutParams layoutParams3 = actionContainerParent.getLayoutParams();
        if (layoutType == 4) {
            downloadButton = findViewById(R.id.zkw);
            adLayout.setMediaId(R.id.zkw);
            layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            downloadButton = findViewById(R.id.fls);
            adLayout.setMediaId(R.id.fls);
            layoutParams3.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        
        downloadButton.setVisibility(VISIBLE);
        downloadButton.setText(defaultBtnText);
        actionContainerParent.setLayoutParams(layoutParams3);
        
        // Pin the close button to the right edge when the configured position asks for it
        String closePosition = adInstance.getClosePosition();
        if (!TextUtils.isEmpty(closePosition)) {
            if (NativeStringDecoder.encodeString(new byte[]{}, 121).equals(closePosition)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
            }
        }
    }

    private void initDetailViews() {
        try {
            String appName = adConfig.getAppName();
            if (TextUtils.isEmpty(appName)) {
                LogHelper.logDebugMessage(NativeStringDecoder.encodeString(new byte[]{}, 111), StringEncoder.encodeString(new byte[]{}, 21));
                return;
            }
            RelativeLayout detailContainer = findViewById(R.id.ld7);
            appNameText = findViewById(R.id.ltf);
            developerText = findViewById(R.id.hw6);
            versionText = findViewById(R.id.hqo);
            permissionLink = findViewById(R.id.u3f);
            policyLink = findViewById(R.id.zew);
            privacyLink = findViewById(R.id.gjl);
            detailContainer.setVisibility(VISIBLE);
            
            String publisher = adConfig.getDeveloper();
            String version = adConfig.getVersion();
            appNameText.setText(appName);
            developerText.setText(publisher);
            versionText.setText(version);
            
            LogHelper.logDebugMessage(StringEncoder.encodeString(new byte[]{}, 214), NativeStringDecoder.encodeString(new byte[]{}, 129) + appName + NativeStringDecoder.encodeString(new byte[]{}, 101) + publisher + NativeStringDecoder.encodeString(new byte[]{}, 172) + version);
            String policyString1 = NativeStringDecoder.encodeString(new byte[]{}, 158);
            policyLink.setText(policyString1);
            policyLink.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    onPolicyClick(view);
                }
            });
            String permString2 = StringEncoder.encodeString(new byte[]{}, 69);
            permissionLink.setText(permString2);
            permissionLink.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    onPermissionClick(view);
                }
            });
            String privstring3 = NativeStringDecoder.encodeString(new byte[]{}, 156);
            privacyLink.setText(privstring3);
            privacyLink.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    onPrivacyClick(view);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logDebug(StringEncoder.encodeString(new byte[]{}, 204), NativeStringDecoder.encodeString(new byte[]{}, 28).concat(String.valueOf(e)));
        }
    }

    private void onPermissionClick(View view) {
        adConfig.openDetailLink(AppDetail.Link.PERMISSION, view);
    }

    private void onPolicyClick(View view) {
        adConfig.openDetailLink(AppDetail.Link.POLICY, view);
    }

    private void onPrivacyClick(View view) {
        adConfig.openDetailLink(AppDetail.Link.PRIVACY, view);
    }

    private void bindClickListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeAd();
                }
            });
        }
        
        // Swallow clicks on the ad background
        setOnClickListener(new OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
            }
        });
        
        if (downloadButton != null) {
            setDownloadListener(downloadButton);
        }
    }

    private void initCloseLayout() {
        container = new FrameLayout(getContext());
        addView(container, new FrameLayout.LayoutParams(-1, -1));
        adLayout = new AdViewBinder.Builder(container).setCtaId(R.id.g5l);

        int screenPixel = DimensionUtil.dpToPx(getContext(), 18.0f);
        
        if (adConfig.getMediaView() != null) {
            View mediaView = adConfig.getMediaView();
            try {
                if (mediaView.getParent() != null) {
                    ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            
            FrameLayout adLayout = new FrameLayout(getContext());
            adLayout.setId(R.id.g5l);
            
            int screenPixel2 = DimensionUtil.dpToPx(getContext(), 2.0f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenPixel2, screenPixel2);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.leftMargin = screenPixel / 2;
            layoutParams.topMargin = screenPixel / 2;

            adLayout.addView(mediaView);
            container.addView(adLayout, layoutParams);
        }

        closeButton = new ImageView(getContext());
        closeButton.setImageResource(com.earn.online.R.drawable.native_close);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(screenPixel, screenPixel);
        layoutParams1.gravity = Gravity.LEFT | Gravity.TOP;
        container.addView(closeButton, layoutParams1);
    }

    private void setMediaBackground(final RatioFrameLayout imageRatioFrameLayout, Bitmap bitmap) {
        if (bitmap != null) {
            LogHelper.logTagged(NativeStringDecoder.encodeString(new byte[]{}, 33), NativeStringDecoder.encodeString(new byte[]{}, 95));
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView view1 = createImageView(getContext(), bitmap);
            view1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            
            imageRatioFrameLayout.addView(view1, new FrameLayout.LayoutParams(-1, -1));
            ImageView background = new ImageView(getContext());
            background.setScaleType(ImageView.ScaleType.FIT_XY);
            background.setImageResource(R.drawable.px);
            imageRatioFrameLayout.addView(background, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                LogHelper.logTagged(NativeStringDecoder.encodeString(new byte[]{}, 53), StringEncoder.encodeString(new byte[]{}, 24));
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                layoutParams.gravity = Gravity.CENTER;
                
                imageRatioFrameLayout.addView(imageView, layoutParams);
                ImageView background = new ImageView(getContext());
                background.setScaleType(ImageView.ScaleType.FIT_XY);
                background.setImageResource(R.drawable.px);
                imageRatioFrameLayout.addView(background, new FrameLayout.LayoutParams(-1, -1));
                loadImage(imageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String str, String message) {
                        if (adInstance == null) {
                            LogHelper.logDebugMessage(StringEncoder.encodeString(new byte[]{}, 233), NativeStringDecoder.encodeString(new byte[]{}, 213));
                            return;
                        }
                        String detail = NativeStringDecoder.encodeString(new byte[]{}, 68);
                        StringBuilder builder = new StringBuilder();
                        DecodedAppender.append(new byte[]{}, 246, builder, message, detail);
                        imageRatioFrameLayout.setBackgroundColor(Color.parseColor(StringEncoder.encodeString(new byte[]{}, 76)));
                    }

                    @Override
                    public void onLoadSuccess(String str, Bitmap bitmap) {
                        if (adInstance == null) {
                            LogHelper.logDebugMessage(StringEncoder.encodeString(new byte[]{}, 24), StringEncoder.encodeString(new byte[]{}, 190));
                            return;
                        }
                        if (bitmap != null) {
                            LogHelper.logDebug(StringEncoder.encodeString(new byte[]{}, 198), NativeStringDecoder.encodeString(new byte[]{}, 11));
                            adBitmap = bitmap;
                            imageView.setImageBitmap(adBitmap);
                            return;
                        }
                        LogHelper.logDebug(StringEncoder.encodeString(new byte[]{}, 41), NativeStringDecoder.encodeString(new byte[]{}, 202));
                        imageRatioFrameLayout.setBackgroundColor(Color.parseColor(StringEncoder.encodeString(new byte[]{}, 220)));
                    }
                });
            } else {
                LogHelper.logTagged(NativeStringDecoder.encodeString(new byte[]{}, 7), NativeStringDecoder.encodeString(new byte[]{}, 152));
                imageRatioFrameLayout.setBackgroundColor(Color.parseColor(NativeStringDecoder.encodeString(new byte[]{}, 134)));
            }
        }
        LogHelper.logDebug(NativeStringDecoder.encodeString(new byte[]{}, 27), StringEncoder.encodeString(new byte[]{}, 176));
    }

    @Override
    public void closeAd() {
        super.closeAd();
        if (adBitmap != null && !adBitmap.isRecycled()) {
            adBitmap.recycle();
            adBitmap = null;
        }
    }

    @Override
    public void loadAdResource(ActivityHost activityHost, String adType) {
        super.loadAdResource(activityHost, adType);
        if (downloadButton == null) {
            return;
        }
        // Pulse the download button endlessly
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(downloadButton, StringEncoder.encodeString(new byte[]{}, 219), 1.0f, 0.8f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(downloadButton, NativeStringDecoder.encodeString(new byte[]{}, 41), 1.0f, 0.8f, 1.0f);
        animatorX.setRepeatCount(-1);
        animatorY.setRepeatCount(-1);
        animatorSet.setDuration(1000L);
        animatorSet.play(animatorX).with(animatorY);
        animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void setupViews() {
        layoutType = adInstance.getStyle();
        if (layoutType == 9 || layoutType == 10 || layoutType == 11) {
            initCloseLayout();
        } else {
            initNativeViews();
            initDetailViews();
        }
        
        childViews.add(this);
        bindClickListeners();
    }

    // Sizes the view for the layout type; false for the compact layouts 9, 10 and 11
    @Override
    public boolean isReady() {
        boolean z = true;
        switch (layoutType) {
            case 1:
                descriptionText.setLines(2);
                adHeight = 80;
                break;
            case 2:
                descriptionText.setLines(2);
                adHeight = 100;
                break;
            case 3:
                descriptionText.setLines(3);
                adHeight = 120;
                break;
            case 4:
                descriptionText.setLines(3);
                adHeight = 150;
                break;
            case 9:
                adHeight = 50;
                z = false;
                break;
            case 10:
                adHeight = 80;
                z = false;
                break;
            case 11:
                adHeight = 100;
                z = false;
                break;
            default:
                titleText.setLines(1);
                descriptionText.setLines(1);
                adHeight = 50;
                break;
        }

        adHeight = DimensionUtil.dpToPx(getContext(), adHeight);
        setLayoutParams(new FrameLayout.LayoutParams(-1, adHeight));
        return z;
    }
    
    @Override
    public String getAdType() {
        return NativeStringDecoder.encodeString(new byte[]{}, 110);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.zoc);
       
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        mediaContainer.setRatio(ratio);
    
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        adBitmap = bitmap;
        setMediaBackground(mediaContainer, bitmap);
        mediaContainer.addView(imageView, layoutParams);
        int childCount = mediaContainer.getChildCount();
        LogHelper.logTagged(StringEncoder.encodeString(new byte[]{}, 227), StringEncoder.encodeString(new byte[]{}, 46).concat(String.valueOf(childCount)));
        setGGLogo(bottomLayout);
    }

    @Override
    public void setMediaViewParams(View view) {
        
        float ratio = (float) 1.6;
        mediaContainer.setRatio(ratio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.rightMargin = DimensionUtil.dpToPx(getContext(), 4.0f);
        layoutParams.gravity = Gravity.CENTER;
        Bitmap product = adConfig.getImage();
        setMediaBackground(mediaContainer, product);
        mediaContainer.addView(view, layoutParams);
        LogHelper.logTagged(NativeStringDecoder.encodeString(new byte[]{}, 46), StringEncoder.encodeString(new byte[]{}, 53));
        setGGLogo(bottomLayout);
    }

    @Override
    public void showAd(ActivityHost activityHost) {
        
        if (getParent() != null) {
            LogHelper.logDebugMessage(NativeStringDecoder.encodeString(new byte[]{}, 33), StringEncoder.encodeString(new byte[]{}, 77).concat(String.valueOf(this)));
            adInstance.reportError(NativeStringDecoder.encodeString(new byte[]{}, 88), StringEncoder.encodeString(new byte[]{}, 98));
            return;
        }
        if (isReady()) {
            displayAd(activityHost);
        } else {
            isClosed = true;
            if (this.adLayout != null) {
                registerView(this.adLayout.build());
            }
            loadAdResource(activityHost, getAdType());
        }
    }
}
