package ad.sdk.view.nativeview.dual;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.media.widget.RatioFrameLayout;
import com.ripplebutton.DownloadButtonLayout;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.List;
import java.util.Random;

import app.toast.DimensionUtil;
import app.image.BitmapLoader;
import app.asset.loader.LogHelper;
import ad.sdk.common.tools.misc.NotchUtil;
import ad.sdk.common.tools.misc.SpUtil;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;
import ad.sdk.view.nativeview.stats.AdStats;
import app.ad.view2.AdInfo2;
import ad.nativeview.dual.AdButtonClickListener;
import ads.adapter.base.AdRequest;
import ads.adapter.base.ActivityHost;
import ad.util.builder.text.StringAppender;
import ad.util.strings.codec.impl.StringCodec;

public class ActionTarget extends BaseAdView {
    private static final String TAG = StringCodec.decode(new byte[]{}, 43);
    private int topMargin;
    private FrameLayout mediaContainer;
    private TextView buttonView;
    private TextView adTextView;
    private TextView subtitleView;
    private TextView summaryView;
    private TextView privacyView;
    private TextView linkView;
    private TextView secondActionView;
    private RatioFrameLayout mediaLayout;
    private View animTargetView;
    private int clickCount = 0;
    private int screenWidth;
    private int screenHeight;
    private int templateType;
    private int layoutResId;
    private ChildViewCloseListener childCloseListener;
    private View rootView;
    private View iconView;
    private TextView titleView;
    private TextView descView;
    private int orientation;
    private LinearLayout ggLogoLayout;
    private Bitmap imageBitmap;

    public ActionTarget(@NonNull Context context, @NonNull AdInfo3 ad) {
        super(context, ad);
    }

    public static Bitmap getImageBitmap(ActionTarget target) {
        return target.imageBitmap;
    }

    private void reportTitleClick(View view) {
        adConfig.onViewClick(AdInfo2.Kind.TITLE_CLICK, view);
    }

    public static int incrementClickCount(ActionTarget target) {
        return target.clickCount++;
    }

    private void setupCloseBehavior() {
        String key = NativeStringDecoder.decodeString(new byte[]{}, 44);
        int displayCount = SpUtil.getInt(key, 0);
        int lastCloseThreshold = SpUtil.getInt(NativeStringDecoder.decodeString(new byte[]{}, 142), 0);
        int closeProbability;
        if (displayCount <= lastCloseThreshold) {
            displayCount += 1;
            SpUtil.putInt(NativeStringDecoder.decodeString(new byte[]{}, 131), 0);
            closeProbability = 0;
        } else {
            displayCount += 1;
            closeProbability = AdStats.loadCount() * displayCount - lastCloseThreshold * 100;
        }
        SpUtil.putInt(NativeStringDecoder.decodeString(new byte[]{}, 168), displayCount);
        int chance = new Random().nextInt(100);
        boolean shouldClose = chance >= closeProbability;
        String logTag = NativeStringDecoder.decodeString(new byte[]{}, 8);
        StringBuilder logBuilder = new StringBuilder();
        StringAppender.appendInt(new byte[]{}, 129, logBuilder, displayCount);
        StringAppender.appendValue(new byte[]{}, 203, logBuilder, lastCloseThreshold);
        StringAppender.appendInt(new byte[]{}, 101, logBuilder, closeProbability);
        StringAppender.appendValue(new byte[]{}, 150, logBuilder, chance);
        LogHelper.logTagged(logTag, logBuilder.append(NativeStringDecoder.decodeString(new byte[]{}, 134)).toString());
        String trackingTag = NativeStringDecoder.decodeString(new byte[]{}, 222);
        StringBuilder adTracking = new StringBuilder();
        adTracking.append(NativeStringDecoder.decodeString(new byte[]{}, 89));
        adTracking.append(AdStats.loadCount());
        StringAppender.appendBoolean(new byte[]{}, 60, adTracking, shouldClose);
        LogHelper.logTagged(trackingTag,
                adTracking.append(StringCodec.decode(new byte[]{}, 179)).toString());
        if (shouldClose) {
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ActionTarget.getChildCloseListener(ActionTarget.this) != null) {
                        if (ActionTarget.getChildCloseListener(ActionTarget.this).getCloseMode(ActionTarget.getAdCallbackForClose(ActionTarget.this)) == 1) {
                            ActionTarget.this.closeAd(0);
                        } else {
                            ActionTarget.this.closeAd();
                        }
                    } else {
                        ActionTarget.this.closeAd();
                    }
                }
            });
        } else {
            childViews.add(iconView);
        }
        setDownloadListener(buttonView);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void inflateLayoutForTemplate() {
        templateType = adInstance.getStyle();
        switch (templateType) {
            case 1:
                layoutResId = R.layout.tvz;
                break;
            case 2:
                layoutResId = R.layout.cv;
                break;
            case 32:
            case 3:
                layoutResId = R.layout.l_7;
                break;
            case 4:
                layoutResId = R.layout.que;
                break;
            case 5:
                layoutResId = R.layout.rpj;
                break;
            case 6:
                layoutResId = R.layout.evc;
                break;
            case 7:
                layoutResId = R.layout.ywx;
                break;
            case 8:
                layoutResId = R.layout.e07;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.tkh;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.m5t;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.j9;
                break;
            case 15:
                layoutResId = R.layout.t7m;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.l_7;
                break;
            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.m5t;
                break;
            default:
                adInstance.reportError(
                        NativeStringDecoder.decodeString(new byte[]{}, 155),
                        NativeStringDecoder.decodeString(new byte[]{}, 212)
                );
                templateType = 3;
                layoutResId = R.layout.l_7;
                break;
        }

        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        boolean matchesShowType = adInstance.getChannelType().equalsIgnoreCase(StringCodec.decode(new byte[]{}, 36))
                && adInstance.getChannelType().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 73));
        if (!matchesShowType) {
            setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 101)));
        }
    }

    private void adjustIconSize() {
        int iconSize;
        if (templateType == 19) {
            iconSize = DimensionUtil.dpToPx(getContext(), 11);
            LogHelper.logDebug(StringCodec.decode(new byte[]{}, 205), StringCodec.decode(new byte[]{}, 114));
        } else if (templateType == 20 || templateType == 23) {
            iconSize = DimensionUtil.dpToPx(getContext(), 15.0f);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 247), NativeStringDecoder.decodeString(new byte[]{}, 154));
        } else if (templateType == 21) {
            iconSize = DimensionUtil.dpToPx(getContext(), 20.0f);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 201), StringCodec.decode(new byte[]{}, 13));
        } else if (templateType == 22) {
            iconSize = DimensionUtil.dpToPx(getContext(), 10.0f);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 52), NativeStringDecoder.decodeString(new byte[]{}, 166));
        } else if (templateType == 32) {
            iconSize = DimensionUtil.dpToPx(getContext(), 32.0f);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 10), StringCodec.decode(new byte[]{}, 237));
        } else {
            iconSize = 0; // For other templates, we don't need to adjust the icon size.
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 116), NativeStringDecoder.decodeString(new byte[]{}, 47));
        }

        if (iconSize > 0) {
            try {
                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                layoutParams.width = iconSize;
                layoutParams.height = iconSize;
                iconView.setLayoutParams(layoutParams);
                String brand = adInstance.getPlatform().toLowerCase();
                if (!TextUtils.isEmpty(brand) && StringCodec.decode(new byte[]{}, 107).equals(brand) && mediaContainer != null) {
                    ((LinearLayout.LayoutParams) mediaContainer.getLayoutParams()).gravity = Gravity.RIGHT;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mediaContainer != null) mediaContainer.setVisibility(View.INVISIBLE);
    }

    private void fillMediaLayout(RatioFrameLayout mediaLayout, Bitmap logoBitmap) {
        if (logoBitmap != null) {
            // Draw image from bitmap
            int imageWidth = logoBitmap.getWidth();
            int imageHeight = logoBitmap.getHeight();

            if (orientation == 1) {
                if (templateType >= 9 && templateType <= 17) {
                    ImageView imageView = createImageView(getContext(), logoBitmap);
                    FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    mediaLayout.addView(imageView, imageParams);

                    // Overlay pattern ImageView
                    ImageView patternView = new ImageView(getContext());
                    patternView.setScaleType(ImageView.ScaleType.FIT_XY);
                    int patternResId = R.drawable.px;
                    patternView.setImageResource(patternResId);
                    FrameLayout.LayoutParams patternParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    mediaLayout.addView(patternView, patternParams);
                } else {
                    float imageRatio = (float) imageWidth / imageHeight;
                    // Narrow or small images are cropped into a fixed ratio
                    if (imageRatio < 1.6666666f || imageWidth < 150 || imageHeight < 150) {
                        LogHelper.logDebug(StringCodec.decode(new byte[]{}, 142), NativeStringDecoder.decodeString(new byte[]{}, 161) + 1.6666666f);
                        mediaLayout.setRatio(1.6666666f);

                        // Create ImageView and fill mediaLayout
                        ImageView imageView = createImageView(getContext(), logoBitmap);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        mediaLayout.addView(imageView, imageParams);

                        // Overlay pattern ImageView
                        ImageView patternView = new ImageView(getContext());
                        patternView.setScaleType(ImageView.ScaleType.FIT_XY);
                        int patternResId = R.drawable.px;
                        patternView.setImageResource(patternResId);
                        FrameLayout.LayoutParams patternParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        mediaLayout.addView(patternView, patternParams);
                    }
                }
            } else {
                ImageView imageView = createImageView(getContext(), logoBitmap);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(imageView, imageParams);

                // Overlay pattern ImageView
                ImageView patternView = new ImageView(getContext());
                patternView.setScaleType(ImageView.ScaleType.FIT_XY);
                int patternResId = R.drawable.px;
                patternView.setImageResource(patternResId);
                FrameLayout.LayoutParams patternParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(patternView, patternParams);
            }
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // Create ImageView and fill mediaLayout
                ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(imageView, imageParams);
                ImageView imageView1 = new ImageView(getContext());
                imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                int patternResId = R.drawable.px;
                imageView1.setImageResource(patternResId);
                FrameLayout.LayoutParams patternParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mediaLayout.addView(imageView1, patternParams);
                // Load image from URL
                loadImage(imageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String errorMessage, String message) {

                        if (ActionTarget.getAdCallback(ActionTarget.this) != null) {
                            LogHelper.logDebug(StringCodec.decode(new byte[]{}, 1), StringCodec.decode(new byte[]{}, 146) + message);
                            mediaLayout.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 84)));
                        } else {
                            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 220), NativeStringDecoder.decodeString(new byte[]{}, 87));
                        }
                    }


                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (ActionTarget.getAdCallbackForImage(ActionTarget.this) != null) {
                            if (bitmap != null) {
                                // Cache the bitmap and show it
                                LogHelper.logDebug(StringCodec.decode(new byte[]{}, 147), NativeStringDecoder.decodeString(new byte[]{}, 9));
                                ActionTarget.getOwnerView(ActionTarget.this).setImage(bitmap);
                                imageView.setImageBitmap(bitmap);
                            } else {
                                LogHelper.logDebug(StringCodec.decode(new byte[]{}, 236), NativeStringDecoder.decodeString(new byte[]{}, 163));
                                mediaLayout.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 208)));
                            }
                        } else {
                            LogHelper.logDebugMessage(StringCodec.decode(new byte[]{}, 150), StringCodec.decode(new byte[]{}, 155));
                        }
                    }

                });
            } else {
                // Set default background color if no image is available
                mediaLayout.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 215)));
            }
        }
        LogHelper.logDebug(StringCodec.decode(new byte[]{}, 104), StringCodec.decode(new byte[]{}, 227));
    }

    private void bindTextViews() {
        try {
            String title = adConfig.getTitle();
            if (!TextUtils.isEmpty(title)) {
                RelativeLayout dialog15TopLayout = rootView.findViewById(R.id.ld7);
                titleView = rootView.findViewById(R.id.ltf);
                subtitleView = rootView.findViewById(R.id.hw6);
                summaryView = rootView.findViewById(R.id.hqo);
                privacyView = rootView.findViewById(R.id.u3f);
                linkView = rootView.findViewById(R.id.zew);
                secondActionView = rootView.findViewById(R.id.gjl);
                dialog15TopLayout.setVisibility(View.VISIBLE);
                String subtitle = adConfig.getDesc();
                String summary = adConfig.getDesc();
                titleView.setText(title);
                subtitleView.setText(subtitle);
                summaryView.setText(summary);

                LogHelper.logDebugMessage(StringCodec.decode(new byte[]{}, 42), StringCodec.decode(new byte[]{}, 129) + title + StringCodec.decode(new byte[]{}, 176) + subtitle + StringCodec.decode(new byte[]{}, 248) + summary);

                privacyView.setText(StringCodec.decode(new byte[]{}, 96));
                privacyView.setOnClickListener(new AdActionClickListener(this));
                linkView.setText(NativeStringDecoder.decodeString(new byte[]{}, 70));
                linkView.setOnClickListener(new AdLogoClickListener(this));
                secondActionView.setText(NativeStringDecoder.decodeString(new byte[]{}, 70));
                secondActionView.setOnClickListener(new AdButtonClickListener(this));
            } else {
                LogHelper.logDebugMessage(StringCodec.decode(new byte[]{}, 179), StringCodec.decode(new byte[]{}, 173));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 230), NativeStringDecoder.decodeString(new byte[]{}, 116) + e);
        }
    }

    public static FrameLayout getMediaContainer(ActionTarget target) {
        return target.mediaContainer;
    }

    private void reportExposure(View view) {
        adConfig.onViewClick(AdInfo2.Kind.EXPOSURE, view);
    }

    public static AdRequest getAdCallback(ActionTarget target) {
        return target.adInstance;
    }

    public static AdRequest getAdCallbackForClose(ActionTarget target) {
        return target.adInstance;
    }

    public static AdInfo3 getOwnerView(ActionTarget target) {
        return target.adConfig;
    }

    public static View getAnimTargetView(ActionTarget target) {
        return target.animTargetView;
    }

    public static Bitmap setCachedBitmap(ActionTarget target, Bitmap bitmap) {
        target.imageBitmap = bitmap;
        return bitmap;
    }

    private void reportIconClick(View view) {
        adConfig.onViewClick(AdInfo2.Kind.ICON_CLICK, view);
    }

    public static View getRootView(ActionTarget target) {
        return target.rootView;
    }

    public static int getClickCount(ActionTarget target) {
        return target.clickCount;
    }

    public static ChildViewCloseListener getChildCloseListener(ActionTarget target) {
        return target.childCloseListener;
    }

    public static int getTemplateType(ActionTarget target) {
        return target.templateType;
    }

    private void adjustLayoutForScreen(RatioFrameLayout mediaLayout, FrameLayout.LayoutParams containerParams) {
        WindowManager wm = (WindowManager) getContext().getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 26));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        boolean tempCondition = screenWidth > screenHeight;
        // Screen is wider than it is tall
        if (tempCondition) {
            LogHelper.logDebug(StringCodec.decode(new byte[]{}, 173), NativeStringDecoder.decodeString(new byte[]{}, 53));
            orientation = 0;
            ViewGroup.LayoutParams layoutParams = mediaLayout.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            mediaLayout.setLayoutParams(layoutParams);
        } else {
            LogHelper.logDebug(StringCodec.decode(new byte[]{}, 103), StringCodec.decode(new byte[]{}, 123));
            orientation = 1;
        }
        mediaLayout.setScreenOrientation(orientation);
        if (orientation == 0) {
            containerParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            containerParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            LogHelper.logDebug(StringCodec.decode(new byte[]{}, 78), StringCodec.decode(new byte[]{}, 35));
            clickCount = 0;
            if (templateType == 2 || templateType == 5) {
                View videoContainer = rootView.findViewById(R.id.ra6);
                if (videoContainer != null) {
                    ViewGroup.LayoutParams videoParams = videoContainer.getLayoutParams();
                    videoParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    videoContainer.setLayoutParams(videoParams);
                }
            }
            mediaLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (ActionTarget.getClickCount(ActionTarget.this) > 1) {
                        mediaLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    ViewGroup.LayoutParams videoParams = ActionTarget.getAnimTargetView(ActionTarget.this).getLayoutParams();
                    if (videoParams != null) {
                        int paddingLeft = ActionTarget.getAnimTargetView(ActionTarget.this).getPaddingLeft();
                        int paddingRight = ActionTarget.getAnimTargetView(ActionTarget.this).getPaddingRight();
                        int minWidth;

                        // Width of the media plus the container padding
                        if (ActionTarget.getTemplateType(ActionTarget.this) >= 9 && ActionTarget.getTemplateType(ActionTarget.this) <= 17) {
                            minWidth = paddingLeft + mediaLayout.getWidth() + paddingRight
                                    + (DimensionUtil.dpToPx(getContext(), 10) * 2);
                        } else {
                            minWidth = paddingLeft + mediaLayout.getWidth() + paddingRight;
                        }
                        int buttonMaxWidth = ActionTarget.getRootView(ActionTarget.this).getHeight() * 9 / 10;
                        ViewGroup.LayoutParams mediaParams = mediaLayout.getLayoutParams();
                        String maxTag = NativeStringDecoder.decodeString(new byte[]{}, 32);
                        StringBuilder sb = new StringBuilder();
                        StringAppender.appendInt(new byte[]{}, 19, sb, minWidth);
                        LogHelper.logDebug(maxTag, sb.append(NativeStringDecoder.decodeString(new byte[]{}, 41)).append(mediaLayout.getHeight()).append(StringCodec.decode(new byte[]{}, 127)).append(mediaLayout.getRatio()).toString());
                        String minTag = StringCodec.decode(new byte[]{}, 6);
                        StringBuilder minLogBuild = new StringBuilder();
                        StringAppender.appendValue(new byte[]{}, 143, minLogBuild, minWidth);
                        LogHelper.logDebug(minTag, minLogBuild.append(StringCodec.decode(new byte[]{}, 185)).append(buttonMaxWidth).toString());
                        // ****** Fill in space ******
                        if (minWidth < buttonMaxWidth) {
                            if (ActionTarget.getTemplateType(ActionTarget.this) >= 9 && ActionTarget.getTemplateType(ActionTarget.this) <= 17) {
                                mediaParams.width = buttonMaxWidth - paddingLeft - paddingRight
                                        - (DimensionUtil.dpToPx(getContext(), 10) * 2);
                            } else {
                                mediaParams.width = buttonMaxWidth - paddingLeft - paddingRight;
                            }

                            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 41),
                                    NativeStringDecoder.decodeString(new byte[]{}, 225) + mediaParams.width);
                            mediaLayout.setRatio((float) mediaParams.width / mediaLayout.getHeight());
                            mediaLayout.setLayoutParams(mediaParams);
                            minWidth = buttonMaxWidth;
                        } else {
                            // Current aspect ratio of the media
                            float videoRatio = (float) mediaLayout.getWidth() / mediaLayout.getHeight();
                            if (mediaLayout.getRatio() != 0.0F && (videoRatio > mediaLayout.getRatio() + 1.0F || videoRatio < mediaLayout.getRatio() - 1.0F)) {
                                // The media ratio differs too much from the wanted one: size by the wanted ratio
                                Log.d(StringCodec.decode(new byte[]{}, 82),
                                        StringCodec.decode(new byte[]{}, 243) + mediaLayout.getRatio());
                                float mediaHeight = mediaLayout.getHeight();
                                mediaParams.width = (int) (mediaLayout.getRatio() * mediaHeight);
                                mediaLayout.setRatio(0.0F);
                                mediaLayout.setLayoutParams(mediaParams);
                                if (ActionTarget.getTemplateType(ActionTarget.this) < 9 || ActionTarget.getTemplateType(ActionTarget.this) > 17) {
                                    minWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    minWidth = DimensionUtil.dpToPx(getContext(), 10) * 2 + mediaParams.width + paddingLeft + paddingRight;
                                }
                            } else if (mediaLayout.getRatio() == 0.0) {
                                // When the video aspect ratio is unknown, set the width to 1.6 times the height
                                Log.d(NativeStringDecoder.decodeString(new byte[]{}, 49),
                                        StringCodec.decode(new byte[]{}, 246) + mediaLayout.getRatio());
                                int defaultVideoWidth = (int) (mediaLayout.getHeight() * 1.6);
                                mediaParams.width = defaultVideoWidth;
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mediaParams);
                                Log.d(StringCodec.decode(new byte[]{}, 60), NativeStringDecoder.decodeString(new byte[]{}, 64) + mediaParams.width + NativeStringDecoder.decodeString(new byte[]{}, 40) + mediaParams.height);
                                if (ActionTarget.getTemplateType(ActionTarget.this) < 9 || ActionTarget.getTemplateType(ActionTarget.this) > 17) {
                                    minWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    minWidth = DimensionUtil.dpToPx(getContext(), 10) * 2 + mediaParams.width + paddingLeft + paddingRight;
                                }
                            } else if (mediaLayout.getRatio() == 0.0) {
                                LogHelper.logTagged(StringCodec.decode(new byte[]{}, 119),
                                        NativeStringDecoder.decodeString(new byte[]{}, 39) + mediaLayout.getRatio());
                                int defaultVideoWidth = (int) (mediaLayout.getHeight() * 1.6);
                                mediaParams.width = defaultVideoWidth;
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mediaParams);
                                String sizeTag = StringCodec.decode(new byte[]{}, 105);
                                StringAppender.appendAndLog(new StringBuilder()
                                                .append(StringCodec.decode(new byte[]{}, 94))
                                                .append(mediaParams.width)
                                                .append(StringCodec.decode(new byte[]{}, 100)),
                                        mediaParams.height, sizeTag);
                                if (ActionTarget.getTemplateType(ActionTarget.this) < 9 || ActionTarget.getTemplateType(ActionTarget.this) > 17) {
                                    minWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    minWidth = DimensionUtil.dpToPx(getContext(), 10) * 2 + mediaParams.width + paddingLeft + paddingRight;
                                }
                            } else if (mediaLayout.getRatio() == 0.0) {
                                LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 246),
                                        NativeStringDecoder.decodeString(new byte[]{}, 105) + mediaLayout.getRatio());
                                int defaultVideoWidth = (int) (mediaLayout.getHeight() * 1.6);
                                mediaParams.width = defaultVideoWidth;
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mediaParams);
                                String sizeTag = NativeStringDecoder.decodeString(new byte[]{}, 154);
                                StringAppender.appendAndLog(new StringBuilder()
                                                .append(NativeStringDecoder.decodeString(new byte[]{}, 17))
                                                .append(mediaParams.width)
                                                .append(NativeStringDecoder.decodeString(new byte[]{}, 153)),
                                        mediaParams.height, sizeTag);
                                if (ActionTarget.getTemplateType(ActionTarget.this) < 9 || ActionTarget.getTemplateType(ActionTarget.this) > 17) {
                                    minWidth = mediaParams.width + paddingLeft + paddingRight;
                                } else {
                                    minWidth = DimensionUtil.dpToPx(getContext(), 10) * 2 + mediaParams.width + paddingLeft + paddingRight;
                                }
                            }
                        }
                        videoParams.width = minWidth;
                        videoParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        ActionTarget.getAnimTargetView(ActionTarget.this).setLayoutParams(videoParams);
                    }
                    incrementClickCount(ActionTarget.this);
                    return false;
                }
            });
        }
    }

    public static AdRequest getAdCallbackForImage(ActionTarget target) {
        return target.adInstance;
    }

    private void setDialog15TopLayoutParams(RatioFrameLayout mediaLayout) {
        RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
        mediaParams.topMargin = mediaParams.topMargin + DimensionUtil.dpToPx(getContext(), 15 * 2 + 2 * 7);
        mediaLayout.setLayoutParams(mediaParams);
        RelativeLayout dialog15TopLayout = rootView.findViewById(R.id.mjc);
        LinearLayout.LayoutParams dialogParams = (LinearLayout.LayoutParams) dialog15TopLayout.getLayoutParams();
        dialogParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        dialogParams.weight = 0;
        dialog15TopLayout.setLayoutParams(dialogParams);
        RelativeLayout dialog15BottomLayout = rootView.findViewById(R.id.l0x);
        LinearLayout.LayoutParams dialog15BottomParams = (LinearLayout.LayoutParams) dialog15BottomLayout.getLayoutParams();
        dialog15BottomParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog15BottomLayout.setLayoutParams(dialog15BottomParams);
    }

    @Override
    public void closeAd() {
        super.closeAd();
    }

    public AdViewBinder.Builder getBuilder() {
        if (adLayout != null) return adLayout;
        adLayout = new AdViewBinder.Builder(rootView)
                .setCtaId(R.id.g5l)
                .setCloseId(R.id.a6h)
                .setMediaId(R.id.fls)
                .setDescId(R.id.rd)
                .setIconId(R.id.j_h);

        return adLayout;
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public List<View> getClickViewList() {
        return childViews;
    }

    public RatioFrameLayout getMediaLayout() {
        return mediaLayout;
    }

    @Override
    public void loadAdResource(ActivityHost adInfo, String videoUrl) {
        super.loadAdResource(adInfo, videoUrl);
        try {
            java.util.HashMap<String, String> callBackMap = adInstance.getExtras();
            boolean autoPlayAnimator = false;
            if (callBackMap != null && callBackMap.size() > 0)
                if (TextUtils.equals(callBackMap.get(NativeStringDecoder.decodeString(new byte[]{}, 73)), StringCodec.decode(new byte[]{}, 190)))
                    autoPlayAnimator = true;
            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 19), StringCodec.decode(new byte[]{}, 252) + autoPlayAnimator);
            if (!autoPlayAnimator) {
                int delay = getIntervalMillis(adInstance);
                if (delay > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaContainer != null)
                                mediaContainer.setVisibility(View.VISIBLE);
                        }
                    }, delay);
                } else {
                    if (mediaContainer != null)
                        mediaContainer.setVisibility(View.VISIBLE);
                }
            } else {
                mediaContainer.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (templateType == 15) {
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.p94), StringCodec.decode(new byte[]{}, 140), screenHeight, 0);
            animator.setDuration(500);
            animator.start();
        } else {// Pulse the button between full and 80% scale
            AnimatorSet goooAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(buttonView, StringCodec.decode(new byte[]{}, 25), new float[]{1f, 0.8f, 1f});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(buttonView, StringCodec.decode(new byte[]{}, 57), 1f, 0.8f, 1f);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            goooAnimatorSet.setDuration(1000);
            goooAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animator = goooAnimatorSet;
            animator.start();
        }
    }

    @Override
    public void setupViews() {

        inflateLayoutForTemplate();
        adLayout = new AdViewBinder.Builder(rootView)
                .setCtaId(R.id.g5l)
                .setCloseId(R.id.a6h)
                .setMediaId(R.id.fls)
                .setDescId(R.id.rd)
                .setIconId(R.id.j_h);
        descView = rootView.findViewById(R.id.rd);
        iconView = rootView.findViewById(R.id.rh5);
        mediaContainer = (FrameLayout) rootView.findViewById(R.id.e5p);
        mediaLayout = (RatioFrameLayout) rootView.findViewById(R.id.g5l);
        adTextView = (TextView) rootView.findViewById(R.id.j_h);
        buttonView = (TextView) rootView.findViewById(R.id.fls);
        bindTextViews();
        if (buttonView == null) {
            DownloadButtonLayout rippleButton = rootView.findViewById(R.id.sud);
            buttonView = rippleButton.getButtonView();
            buttonView.setId(R.id.fls);
            rippleButton.setButtonColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 13)));
            rippleButton.setRipplesColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 83)));
        }
        ggLogoLayout = new LinearLayout(getContext());
        ggLogoLayout.setOrientation(LinearLayout.HORIZONTAL);
        ggLogoLayout.setId(R.id.a6h);

        View textContainerBottom = rootView.findViewById(R.id.swf);
        animTargetView = rootView.findViewById(R.id.p94);
        childViews.add(animTargetView);
        childViews.add(mediaLayout);
        if (textContainerBottom != null) {
            if (templateType == 10 || templateType == 12 || templateType == 14) {
                textContainerBottom.setVisibility(View.GONE);
                RelativeLayout.LayoutParams animTargetParams = (RelativeLayout.LayoutParams) animTargetView.getLayoutParams();
                animTargetParams.topMargin = 0;
                animTargetView.setLayoutParams(animTargetParams);
            } else {
                childViews.add(textContainerBottom);
            }
        }
        if (templateType == 15) {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView imageView = rootView.findViewById(R.id.ejx);
                imageView.setVisibility(View.VISIBLE);
                adLayout.setIconId(R.id.ejx);
                BitmapLoader.sharedInstance().load(getContext(), imageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (imageView != null) {
                            imageBitmap = bitmap;
                            imageView.setImageBitmap(imageBitmap);
                        }
                    }

                    @Override
                    public void onLoadFail(String url, String message) {

                    }
                });
            }
        }
        // Set copywriting content
        String adDesc = "";
        if (!TextUtils.isEmpty(adConfig.getDesc())) {
            adDesc = adConfig.getDesc();
        }
        String adTitle = StringCodec.decode(new byte[]{}, 118);
        if (!TextUtils.isEmpty(adConfig.getAppName())) {
            adTitle = adConfig.getAppName();
        }
        String buttonText = StringCodec.decode(new byte[]{}, 19);
        if (!TextUtils.isEmpty(adConfig.getButtonText())) {
            buttonText = adConfig.getButtonText();
        }
        if (descView != null) {
            if (!TextUtils.isEmpty(adTitle))
                descView.setText(adTitle);
            adLayout.setDescId(R.id.rd);
        }

        if (!TextUtils.isEmpty(adDesc) || !TextUtils.isEmpty(adTitle)) {
            if (templateType == 3 || templateType == 6) {
                StringBuilder bottomTextBuilder = StringAppender.newBuilder(adTitle);
                adDesc = StringAppender.appendString(new byte[]{}, 140, bottomTextBuilder, adDesc);
            } else if (TextUtils.isEmpty(adDesc)) {
                adDesc = adTitle;
            }
            if (adTextView != null) {
                adTextView.setVisibility(View.VISIBLE);
                adTextView.setText(adDesc);
                adLayout.setIconId(R.id.j_h);
            }
        }
        if (buttonView != null) {
            childViews.add(buttonView);
            buttonView.setText(buttonText);
            adLayout.setIconId(buttonView.getId());
        }
        setupCloseBehavior();
        adjustIconSize();
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adjustLayoutForScreen(mediaLayout, containerParams);
        if (templateType == 15) {
            containerParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            containerParams.topMargin = NotchUtil.getNotchHeight(getContext());
        } else {
            containerParams.gravity = Gravity.CENTER;
            if (orientation == 1) {
                try {
                    String lowerBrand = adInstance.getPlatform().toLowerCase();
                    if (TextUtils.equals(lowerBrand, NativeStringDecoder.decodeString(new byte[]{}, 196))
                            || TextUtils.equals(lowerBrand, NativeStringDecoder.decodeString(new byte[]{}, 69))
                            || TextUtils.equals(lowerBrand, NativeStringDecoder.decodeString(new byte[]{}, 143))
                            || TextUtils.equals(lowerBrand, NativeStringDecoder.decodeString(new byte[]{}, 98))
                    ) {
                        containerParams.leftMargin = containerParams.rightMargin = DimensionUtil.dpToPx(getContext(), 10);
                    }
                } catch (Exception ignored) {
                }
            }
        }
        addView(rootView, containerParams);
        int delay = getIntervalMillis(adInstance);
        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaContainer != null)
                        mediaContainer.setVisibility(View.VISIBLE);
                }
            }, delay);
        } else {
            if (mediaContainer != null)
                mediaContainer.setVisibility(View.VISIBLE);
        }
        if (templateType == 15) {
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.p94), NativeStringDecoder.decodeString(new byte[]{}, 44), screenHeight, 0);
            animator.setDuration(500);
            animator.start();
        } else {// Pulse the button between full and 80% scale
            AnimatorSet goooAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(buttonView, StringCodec.decode(new byte[]{}, 152), new float[]{1f, 0.8f, 1f});
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(buttonView, StringCodec.decode(new byte[]{}, 22), 1f, 0.8f, 1f);
            scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
            goooAnimatorSet.setDuration(1000);
            goooAnimatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animator = goooAnimatorSet;
            animator.start();
        }
    }

    @Override
    public boolean isReady() {
        String margin = adInstance.getExtra(StringCodec.decode(new byte[]{}, 134));
        if (!TextUtils.isEmpty(margin)) {
            topMargin = Integer.parseInt(adInstance.getExtra(StringCodec.decode(new byte[]{}, 56)));
        }
        FrameLayout.LayoutParams vp;
        if (adInstance.getChannelType().equalsIgnoreCase(StringCodec.decode(new byte[]{}, 197)) || adInstance.getChannelType().equalsIgnoreCase(StringCodec.decode(new byte[]{}, 18))) {
            vp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            vp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        vp.gravity = Gravity.CENTER;
        if (getChildCount() == 1 && topMargin > 0) {
            View child = getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = topMargin;
        }
        setLayoutParams(vp);
        return true;
    }

    @Override
    public void onClick() {
        super.onClick();
        try {
            String key = NativeStringDecoder.decodeString(new byte[]{}, 16);
            int clickCount = SpUtil.getInt(key, 0);
            clickCount++;
            SpUtil.putInt(NativeStringDecoder.decodeString(new byte[]{}, 51), clickCount);
            String logTag = NativeStringDecoder.decodeString(new byte[]{}, 201);
            String logMsg = StringCodec.decode(new byte[]{}, 37) + clickCount;
            LogHelper.logTagged(logTag, logMsg);
            if (templateType == 19 || templateType == 20 || templateType == 21) {
                int visitIconSize = DimensionUtil.dpToPx(getContext(), 25);
                ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                lp.width = visitIconSize;
                lp.height = visitIconSize;
                iconView.setLayoutParams(lp);
                LogHelper.logDebug(StringCodec.decode(new byte[]{}, 20), StringCodec.decode(new byte[]{}, 180));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getAdType() {
        return NativeStringDecoder.decodeString(new byte[]{}, 47);
    }

    public void setChildViewCloseListener(ChildViewCloseListener listener) {
        childCloseListener = listener;
    }

    @Override
    public void setImageViewParams(Bitmap logoBitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(logoBitmap);
        imageView.setId(R.id.zoc);
        int width = logoBitmap.getWidth();
        int height = logoBitmap.getHeight();
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;
        if (width == height && (width < 150 || height < 150)) {
            imageParams.width = width;
            imageParams.height = height;
        }
        if (templateType >= 9 && templateType <= 17) {
            if (templateType == 15) {
                int paddingVertical = DimensionUtil.dpToPx(getContext(), 4);
                int paddingHorizontal = DimensionUtil.dpToPx(getContext(), 2);
                imageView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                imageView.setBackgroundResource(R.drawable.ull);
            }
        } else {
            float imageRatio = (float) width / height;
            if (imageRatio == 0) {
                mediaLayout.setRatio(1.6f);
            } else {
                mediaLayout.setRatio(imageRatio);
            }
        }
        LogHelper.logDebug(StringCodec.decode(new byte[]{}, 90), StringCodec.decode(new byte[]{}, 209) + templateType + StringCodec.decode(new byte[]{}, 220) + mediaLayout.getRatio());
        if (templateType != 15) {
            Bitmap cacheBitmap = logoBitmap.copy(Bitmap.Config.RGB_565, true);
            adConfig.setImage(cacheBitmap);
            fillMediaLayout(mediaLayout, cacheBitmap);
        }
        mediaLayout.addView(imageView, imageParams);

        FrameLayout.LayoutParams ggLogoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ggLogoParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaLayout.addView(ggLogoLayout, ggLogoParams);
        setGGLogo(ggLogoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaViewParams.gravity = Gravity.CENTER;
        float imageRatio = 1.6f;
        mediaLayout.setRatio(imageRatio);
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 158), StringCodec.decode(new byte[]{}, 200) + imageRatio);
        fillMediaLayout(mediaLayout, adConfig.getLogoBitmap());
        mediaLayout.addView(mediaView, mediaViewParams);

        FrameLayout.LayoutParams ggLogoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ggLogoParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaLayout.addView(ggLogoLayout, ggLogoParams);
        setGGLogo(ggLogoLayout);
        if (templateType == 15)
            setDialog15TopLayoutParams(mediaLayout);
    }

    public void closeAd(int selectRewardStyle) {
        super.closeAd();
    }

    public interface ChildViewCloseListener {
        int getCloseMode(AdRequest callback);
    }


}
