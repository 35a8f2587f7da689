/*
 * Renders one native ad inside a frame view, picking one of seven inflated layouts from the ad's
 * style and filling it with title, description, button text, icon and media image from the ad
 * data. setupViews builds and populates the view tree. isReady then reads size and position
 * parameters from the ad request, sets this view's layout params, rescales text and buttons per
 * layout type, and writes the final geometry back into the request. loadAdResource shows or hides
 * the close button, immediately or after a delay. The widgets found in setupViews are shared with
 * the other methods and with the image-load callbacks, so setupViews is expected to run first;
 * otherwise null widgets throw and those methods fall into their catch blocks.
 */
package ad.nativeview.dual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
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
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import ad.common.format.builder.LogFormat;
import ad.common.text.codec.core.StringDecoder;
import com.bumptech.glide.Glide;
import app.toast.AdViewCleaner;
import app.toast.DimensionUtil;
import app.image.BitmapLoader;
import app.asset.loader.DeviceInfo;
import app.cache.config.IntPair;
import app.asset.loader.LogHelper;
import ads.adapter.base.ActivityHost;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import app.ads.view2.BaseAdView;
import app.sampling.WeightedPicker;
import app.ad.view2.AdInfo2;

public class NativeAdView2 extends BaseAdView {

    private static final String logTag = StringDecoder.decode(new byte[]{}, 179);
    /**
     * Style index kept in the range 0 to 6 by resolveLayout. isReady branches on it: 1 is full
     * screen, 3 gets a 4:3 height, 4 to 6 get a resized button, 0 gets width-scaled text, and 2
     * keeps the computed size unchanged.
     */
    private int layoutType;
    private int layoutResId;
    /**
     * Inflated without a parent and then added to this view at the end of setupViews, centered
     * with match-parent size.
     */
    private ViewGroup rootView;

    /**
     * Filled in setupViews from the default display's metrics. isReady reads these fields for
     * re-centering and for the full-screen layout, while its own locals of the same names come
     * from the last activity.
     */
    private int screenWidth;  // 屏幕宽度（像素）
    private int screenHeight; // 屏幕高度（像素）

    private ImageView closeButton;
    /**
     * Holds the media: fillMediaView stacks a background image and overlay in it, and
     * setImageViewParams or setMediaViewParams add the main content on top.
     */
    private RatioFrameLayout mediaContainer;
    private TextView headlineView;
    private TextView subtitleView;
    /**
     * Shows the button text, gets the base class's download listener and is sized as the action
     * button in isReady.
     */
    private TextView adSource;
    private ImageView iconView;
    private LinearLayout logoLayout;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the media image downloaded in
     * fillMediaView; closeAd recycles it.
     */
    private Bitmap blurredBitmap;
    private TextView titleView;
    private TextView bodyView;
    private TextView descView;
    private TextView learnMoreView;
    private TextView adActionView;
    private TextView ctaView;

    /**
     * isReady also copies this value into adHeight, giving a square ad, except for layouts 1 and
     * 3, which override the height.
     */
    private int adWidth; // 当前的广告宽度
    private int adHeight;
    private int adLeft;
    private int adTop;
    private int gap;
    private int scratch;
    private ActivityHost activityHost;

    /**
     * Icon image stored by the icon-load callback through setBlurredBitmap and read back through
     * getBlurredBitmap.
     */
    private Bitmap adBitmap;
    private boolean shownFlag;
    private boolean pendingFlag;

    /**
     * Only forwards to BaseAdView; the view tree is built later in setupViews.
     */
    public NativeAdView2(@NonNull Context context, @NonNull AdInfo3 adInfoView) {
        super(context, adInfoView);
    }

    /**
     * Reports a LEARN_MORE click, together with the clicked view, to the ad data object.
     */
    private void trackLearnMoreClick(View view) {
        adConfig.onViewClick(AdInfo2.Kind.LEARN_MORE, view);
    }

    /**
     * Reports a CLOSE click, together with the clicked view, to the ad data object.
     */
    private void trackClose(View view) {
        adConfig.onViewClick(AdInfo2.Kind.CLOSE, view);
    }

    /**
     * Reports a CTA click, together with the clicked view, to the ad data object.
     */
    private void trackCtaClick(View view) {
        adConfig.onViewClick(AdInfo2.Kind.CTA, view);
    }


    /**
     * Maps the ad's style to a layout resource. Any value outside 0 to 6, including a negative
     * one, falls back to style 0 and its layout; for example, style 9 leaves layoutType at 0.
     */
    private void resolveLayout() {
        switch (this.layoutType = this.adInstance.getStyle()) {
            case 0 /* 0 */:
                this.layoutResId = R.layout.ka0;
                return;
            case 1 /* 1 */:
                this.layoutResId = R.layout.vhw;
                return;
            case 2 /* 2 */:
                this.layoutResId = R.layout.lap;
                return;
            case 3 /* 3 */:
                this.layoutResId = R.layout.bl4;
                return;
            case 4 /* 4 */:
                this.layoutResId = R.layout.n95;
                return;
            case 5 /* 5 */:
                this.layoutResId = R.layout.trl;
                return;
            case 6 /* 6 */:
                this.layoutResId = R.layout.hjz;
                return;
            default:
                this.layoutType = 0;
                this.layoutResId = R.layout.ka0;
                return;
        }
    }

    /**
     * Runs the base close first and then frees the media bitmap. Clearing the field after
     * recycling makes a repeated close skip the recycle.
     */
    @Override
    public void closeAd() {
        LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 96),
                StringDecoder.decode(new byte[]{}, 49) + this.adInstance.getAdId());
        super.closeAd();

        if (this.blurredBitmap != null && !this.blurredBitmap.isRecycled()) {
            this.blurredBitmap.recycle();
            this.blurredBitmap = null;
        }
    }


    /**
     * After the base load, decides the close button's fate. If the extras carry the marker value
     * under the checked key, the button is set GONE. Otherwise it becomes visible after
     * getIntervalMillis milliseconds, for example 3000 ms, or at once when the interval is zero or
     * negative. Any Throwable is printed and swallowed, leaving the button INVISIBLE as setupViews
     * left it.
     */
    @Override
    public void loadAdResource(ActivityHost adViewWrapper, String imageUrl) {
        super.loadAdResource(adViewWrapper, imageUrl);

        try {
            java.util.HashMap<String, String> arrayMap = this.adInstance.getExtras();
            boolean ishow = false;
            if (arrayMap != null && arrayMap.size() > 0) {
                // A missing key yields null from the map, and TextUtils.equals accepts null
                // without throwing.
                if (TextUtils.equals(arrayMap.get(NativeStringDecoder.decodeString(new byte[]{}, 104)), NativeStringDecoder.decodeString(new byte[]{}, 220))) {
                    ishow = true;
                }
            }
            LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 157) + ishow);
            if (!ishow) {
                int adInfo2 = getIntervalMillis(this.adInstance);
                if (adInfo2 > 0) {
                    // The no-argument Handler binds to the calling thread's Looper. On a thread
                    // without one it throws, which the catch below absorbs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getCloseButton(NativeAdView2.this).setVisibility(View.VISIBLE);
                        }
                    }, adInfo2);
                } else {
                    this.closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                this.closeButton.setVisibility(View.GONE);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }


    /**
     * resolveLayout must run first because the inflate call needs layoutResId. The display size is
     * captured before inflation so isReady can use it later.
     */
    @Override
    public void setupViews() {
        resolveLayout();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 186));
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;


        // With a null parent, the layout's own root layout params are dropped; the centered
        // match-parent params given to addView at the end replace them.
        this.rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(this.layoutResId, null);

        // findViewById returns null when the chosen layout lacks an id. closeButton and
        // mediaContainer are used later without checks, while the icon, headline, subtitle and
        // adSource are null-checked before use.
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.rh5);

        this.mediaContainer = (RatioFrameLayout) this.rootView.findViewById(R.id.g5l);
        this.subtitleView = (TextView) this.rootView.findViewById(R.id.j_h);
        this.adSource = (TextView) this.rootView.findViewById(R.id.fls);
        this.iconView = (ImageView) this.rootView.findViewById(R.id.ejx);
        this.headlineView = (TextView) this.rootView.findViewById(R.id.rd);
        this.logoLayout = (LinearLayout) this.rootView.findViewById(R.id.a6h);
        View adSourceLayout = this.rootView.findViewById(R.id.p94);
        // Fills the optional title/body block before the binder below is built.
        bindNativeViews();

        // The binder receives the media container's id for the CTA role and the logo layout's id
        // for the close role. Further ids are added below only for views the layout actually
        // contains.
        this.adLayout = new AdViewBinder.Builder(this.rootView).setCtaId(R.id.g5l).setCloseId(R.id.a6h);
        if (this.iconView != null) {
            this.adLayout.setLogoId(this.iconView.getId());
        }
        this.mediaContainer.setScreenOrientation(1);
        // Goes into the base class's childViews list; adSource joins it below when present.
        this.childViews.add(adSourceLayout);
        this.childViews.add(this.mediaContainer);

        // The icon loads only when the layout has an icon view and the ad has an icon URL. On
        // success the bitmap is stored in adBitmap and read straight back into the icon view,
        // unless adInstance is null, in which case the callback only logs. A failed load leaves
        // the layout's default icon.
        if (this.iconView != null && !TextUtils.isEmpty(adConfig.getIconUrl())) {
            loadImage(adConfig.getIconUrl(), new BitmapLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    if (NativeAdView2.getAdRequestD(NativeAdView2.this) == null) {
                        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 106));
                    } else {
                        setBlurredBitmap(NativeAdView2.this, bitmap);
                        ImageView imageView = getIconView(NativeAdView2.this);
                        Bitmap iconBitmap = getBlurredBitmap(NativeAdView2.this);
                        imageView.setImageBitmap(iconBitmap);
                    }
                }

                @Override
                public void onLoadFail(String imageUrl, String error) {
                }
            });
        }

        // Title and button text fall back to built-in strings when the ad data has none. The
        // description falls back to an empty string and may take the title's value below.
        String titleTxt;
        if (!TextUtils.isEmpty(adConfig.getTitle())) {
            titleTxt = adConfig.getTitle();
        } else {
            titleTxt = NativeStringDecoder.decodeString(new byte[]{}, 144);
        }

        String descTxt;
        if (!TextUtils.isEmpty(adConfig.getDesc())) {
            descTxt = adConfig.getDesc();
        } else {
            descTxt = "";
        }

        String buttonTxt;
        if (!TextUtils.isEmpty(adConfig.getButtonText())) {
            buttonTxt = adConfig.getButtonText();
        } else {
            buttonTxt = NativeStringDecoder.decodeString(new byte[]{}, 46);
        }

        if (this.headlineView != null) {
            this.headlineView.setText(titleTxt);
            this.adLayout.setDescId(this.headlineView.getId());
        }

        // The subtitle shows the description, or the title when the description is empty. For
        // example, description "" and title "X" show "X". Nothing is shown if both are empty.
        if (!TextUtils.isEmpty(descTxt) || !TextUtils.isEmpty(titleTxt)) {
            if (TextUtils.isEmpty(descTxt)) {
                descTxt = titleTxt;
            }

            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(descTxt);
                this.adLayout.setIconId(this.subtitleView.getId());
            }
        }


        if (this.adSource != null) {
            this.childViews.add(this.adSource);
            this.adSource.setText(buttonTxt);
            this.adLayout.setMediaId(R.id.fls);
        }

        // INVISIBLE keeps the button's space in the layout until loadAdResource reveals it or sets
        // it GONE.
        this.closeButton.setVisibility(View.INVISIBLE);
        setupListeners();
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -1);
        contentParams.gravity = 17;
        addView(this.rootView, contentParams);
    }


    /**
     * Computes this view's size and position from the ad request's parameters and returns whether
     * the ad can be shown. Every parameter read through Integer.parseInt is required: a null or
     * non-numeric value throws NumberFormatException. That exception, like a null widget or a bad
     * cast, reaches the final catch, which reports failure and returns false.
     */
    @Override
    public boolean isReady() {
        try {
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 177), NativeStringDecoder.decodeString(new byte[]{}, 115) + this.adInstance.getAdId());
            IntPair deviceInfo = DeviceInfo.getScreenSize(AdManager.sharedInstance().getLastActivity());
            int screenWidth = deviceInfo.getFirst();
            int screenHeight = deviceInfo.getSecond();
            int adWidth = Integer.parseInt(this.adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 47)));
            int adHeight = Integer.parseInt(this.adInstance.getParam(StringDecoder.decode(new byte[]{}, 221)));
            boolean condition;
            // A zero width or height makes the code fall back on orientation. In portrait the
            // width becomes the screen width and the height -2 (WRAP_CONTENT); in landscape it is
            // the reverse. condition stays false whenever both values are nonzero.
            if (adWidth != 0 && adHeight != 0) {
                condition = false;
            } else {
                condition = AdViewCleaner.isPortrait(getContext());
                if (condition) {
                    adHeight = -2;
                    adWidth = screenWidth;
                } else {
                    adHeight = screenHeight;
                    adWidth = -2;
                }
            }

            // The picked pair gives horizontal and vertical position percentages; -1 in either is
            // treated by the layout listener as unset. percentX and percentY are 1% of the screen,
            // for example 10.8 for a width of 1080.
            Pair gravityPos = WeightedPicker.pick(this.adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 116)));
            int gravityX = (Integer) gravityPos.first;
            int gravityY = (Integer) gravityPos.second;
            float percentX = screenWidth * 1.0F / 100.0F;
            float percentY = screenHeight * 1.0F / 100.0F;
            Integer.parseInt(this.adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 85)));
            Integer.parseInt(this.adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 85)));
            this.adWidth = Integer.parseInt(this.adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 143)));
            this.adLeft = Integer.parseInt(this.adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 70)));
            this.adTop = Integer.parseInt(this.adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 215)));
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 113) + this.adInstance.getAdId());
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 177), NativeStringDecoder.decodeString(new byte[]{}, 194) + screenWidth);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 197) + screenHeight);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 173) + adWidth);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 217), NativeStringDecoder.decodeString(new byte[]{}, 97) + adHeight);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 186), NativeStringDecoder.decodeString(new byte[]{}, 141) + gravityX);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 36) + gravityY);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 31) + this.screenWidth);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 116), NativeStringDecoder.decodeString(new byte[]{}, 212) + this.screenHeight);
            FrameLayout.LayoutParams params;
            // Clips an ad that would run past the bottom and re-centers it horizontally using the
            // display-metrics width. For example, with screen height 1920, top 1500 and width 600,
            // the width becomes 420 and the left (1080 − 420) / 2 = 330.
            if (this.adTop + this.adWidth > screenHeight) {
                this.adWidth = screenHeight - this.adTop;
                this.adLeft = (this.screenWidth - this.adWidth) / 2;
            } else if (this.adTop > screenHeight) {
                this.adInstance.notifyFail(StringDecoder.decode(new byte[]{}, 108), NativeStringDecoder.decodeString(new byte[]{}, 76), "", "");
                this.isClosed = false;
                return false;
            }

            // The ad is square by default; layouts 1 and 3 override the height below.
            this.adHeight = this.adWidth;
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 113), NativeStringDecoder.decodeString(new byte[]{}, 86) + this.adTop);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 89) + this.adLeft);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 162), NativeStringDecoder.decodeString(new byte[]{}, 146) + this.adWidth);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 79), NativeStringDecoder.decodeString(new byte[]{}, 36) + this.adHeight);
            // When both sizes are nonzero the params are exact. Otherwise a square of the screen
            // width (portrait) or screen height (landscape) is used, and a layout listener
            // positions the view once its real size is known.
            if (this.adWidth != 0 && this.adHeight != 0) {
                params = new FrameLayout.LayoutParams(this.adWidth, this.adHeight);
            } else {
                params = condition ? new FrameLayout.LayoutParams(screenWidth, screenWidth) : new FrameLayout.LayoutParams(screenHeight, screenHeight);
                // The listener stays registered and acts on each size change. It places the view's
                // center at the given percentages, measuring the vertical one from the bottom.
                // Example: gravity (70, 30) on a 1080×1920 screen with a 500×500 view gives top =
                // (100−30)×19.2 − 250 = 1094 and left = 70×10.8 − 250 = 506.
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private int lastHeight = 0;
                    private int lastWidth = 0;
                    private int topMargin;
                    private int leftMargin;

                    @Override
                    public void onGlobalLayout() {
                        // The size guard stops a loop: setLayoutParams below triggers another
                        // layout pass, but with an unchanged size the body is skipped. A 0×0 view
                        // never passes on the first call, because the last size starts at 0.
                        if (this.lastHeight != NativeAdView2.this.getHeight() || this.lastWidth != NativeAdView2.this.getWidth()) {
                            int posY = gravityY;
                            int posX = gravityX;
                            this.lastHeight = NativeAdView2.this.getHeight();
                            this.lastWidth = NativeAdView2.this.getWidth();
                            LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 226),
                                    NativeStringDecoder.decodeString(new byte[]{}, 173) + NativeAdView2.getAdRequestE(NativeAdView2.this).getPlacement() + this);
                            String tag = NativeStringDecoder.decodeString(new byte[]{}, 158);
                            StringBuilder msg = new StringBuilder();
                            LogFormat.appendValue(msg.append(NativeStringDecoder.decodeString(new byte[]{}, 156)), screenWidth, tag);
                            String heightSuffix = NativeStringDecoder.decodeString(new byte[]{}, 219);
                            LogFormat.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 18)), screenHeight, heightSuffix);
                            LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 114), NativeStringDecoder.decodeString(new byte[]{}, 119) + posX);
                            LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 203), NativeStringDecoder.decodeString(new byte[]{}, 231) + posY);
                            String widthSuffix = NativeStringDecoder.decodeString(new byte[]{}, 186);
                            LogFormat.appendValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 120)), this.lastWidth, widthSuffix);
                            String lastHeightSuffix = StringDecoder.decode(new byte[]{}, 40);
                            LogFormat.appendValue(new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 239)), this.lastHeight, lastHeightSuffix);
                            // With both axes unset, two specific placements get preset positions
                            // (20%/50% or 80%/50% from the top in portrait, swapped in landscape).
                            // Any other placement keeps its previous margins, which start at 0.
                            // With one axis unset, that axis centers at 50%.
                            if (posY == -1 && posX == -1) {
                                if (NativeStringDecoder.decodeString(new byte[]{}, 255).equals(NativeAdView2.getAdRequestF(NativeAdView2.this).getPlacement())) {
                                    int top = screenHeight > screenWidth ? 20 : 50;
                                    int left = screenHeight > screenWidth ? 50 : 20;
                                    this.topMargin = (int) ((float) top * percentY) - this.lastHeight / 2;
                                    this.leftMargin = (int) ((float) left * percentX) - this.lastWidth / 2;
                                } else if (StringDecoder.decode(new byte[]{}, 40).equals(NativeAdView2.getAdRequestB(NativeAdView2.this).getPlacement())) {
                                    int top = screenHeight > screenWidth ? 80 : 50;
                                    int left = screenHeight > screenWidth ? 50 : 80;
                                    this.topMargin = (int) ((float) top * percentY) - this.lastHeight / 2;
                                    this.leftMargin = (int) ((float) left * percentX) - this.lastWidth / 2;
                                }
                            } else {
                                this.topMargin = (int) ((float) (100 - (posY == -1 ? 50 : posY)) * percentY) - this.lastHeight / 2;
                                this.leftMargin = (int) ((float) (posX == -1 ? 50 : posX) * percentX) - this.lastWidth / 2;
                            }

                            ViewGroup.LayoutParams currentLayoutParams = NativeAdView2.this.getLayoutParams();
                            // Margins are applied only when the parent uses FrameLayout params,
                            // but the params are re-set in every case.
                            if (currentLayoutParams instanceof FrameLayout.LayoutParams) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentLayoutParams;
                                layoutParams.topMargin = this.topMargin;
                                layoutParams.leftMargin = this.leftMargin;
                            }

                            NativeAdView2.this.setLayoutParams(currentLayoutParams);
                        }
                    }
                });
            }

            // These margins are set again at the end because layout 1 changes the fields first.
            params.topMargin = this.adTop;
            params.leftMargin = this.adLeft;
            // Layouts 4 and 6 size the button to 3/7 of the ad width, with a height of 4/9 of
            // that; an ad width of 700 gives 300×133. Layout 5 keeps the width and uses one sixth
            // of the ad height. adSource and subtitleView are used here without null checks.
            if (this.layoutType > 3 && this.layoutType < 7) {
                ViewGroup.LayoutParams adSourceParams = this.adSource.getLayoutParams();
                int adSourceWidth = adSourceParams.width;
                int adSourceHeight = adSourceParams.height;
                if (this.layoutType == 4) {
                    adSourceWidth = this.adWidth * 3 / 7;
                    adSourceHeight = adSourceWidth * 4 / 9;
                } else if (this.layoutType != 5) {
                    if (this.layoutType == 6) {
                        try {
                            // The cast fails when the media's parent does not use RelativeLayout
                            // params; that failure is caught here, so the button sizing still
                            // runs.
                            RelativeLayout.LayoutParams mediaParams = (RelativeLayout.LayoutParams) this.mediaContainer.getLayoutParams();
                            mediaParams.topMargin = this.adHeight / 20;
                            this.mediaContainer.setLayoutParams(mediaParams);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        adSourceWidth = this.adWidth * 3 / 7;
                        adSourceHeight = adSourceWidth * 4 / 9;
                    }
                } else {
                    adSourceHeight = this.adHeight / 6;
                }

                // The height is only ever lowered: a layout height already smaller than the
                // computed one is kept.
                if (adSourceParams.height > adSourceHeight) {
                    adSourceParams.height = adSourceHeight;
                }

                adSourceParams.width = adSourceWidth;
                // The text size is 2/5 of the button height, converted from px to sp. For example,
                // 133 px gives 53 px before conversion. The button text is capped at 18 sp, the
                // subtitle takes the uncapped size, and the headline gets 5 sp more.
                float textSize = DimensionUtil.pxToSp(this.getContext(), adSourceParams.height * 2 / 5);

                this.adSource.setTextSize(textSize > 18.0F ? 18.0F : textSize);
                this.adSource.setLayoutParams(adSourceParams);
                this.subtitleView.setTextSize(textSize);
                TextView headline = (TextView) this.rootView.findViewById(R.id.rd);
                if (headline != null) {
                    headline.setTextSize(textSize + 5.0F);
                }
            } else if (this.layoutType != 1) {
                if (this.layoutType != 2) {
                    if (this.layoutType != 3) {
                        // Layout 0 scales everything to a 720-pixel-wide reference with integer
                        // division, in pixel units (unit 0). An ad width of 720 gives a 30 px
                        // headline, a 33 px subtitle, a 54 px icon and a 360×132 button, whose
                        // text is 40% of the button height in sp.
                        if (this.headlineView != null) {
                            this.headlineView.setTextSize(0, this.adWidth * 30 / 720);
                        }

                        if (this.subtitleView != null) {
                            this.subtitleView.setTextSize(0, this.adWidth * 33 / 720);
                        }

                        if (this.iconView != null) {
                            ViewGroup.LayoutParams iconParams = this.iconView.getLayoutParams();
                            int iconSize = this.adWidth * 18 * 3 / 720;
                            iconParams.height = iconSize;
                            iconParams.width = iconSize;
                            this.iconView.setLayoutParams(iconParams);
                        }

                        if (this.adSource != null) {
                            ViewGroup.LayoutParams buttonParams = this.adSource.getLayoutParams();
                            buttonParams.width = this.adWidth / 2;
                            buttonParams.height = this.adWidth * 110 / 598;
                            this.adSource.setTextSize(DimensionUtil.pxToSp(this.getContext(), 110.0F * this.adWidth / 598.0F) * 4 / 10);
                            this.adSource.setLayoutParams(buttonParams);
                        }

                        ImageView borderView = (ImageView) this.rootView.findViewById(R.id.dlv);
                        // Loads the border drawable through Glide into the layout's border image;
                        // no null check guards a layout that lacks that view.
                        Glide.with(this.getContext()).load(com.earn.online.R.drawable.native_msg_gif_border).into(borderView);
                    } else {
                        // Layout 3 sets the height to 3/4 of the params width, which is either the
                        // ad width or the fallback screen size; for example, 800 gives 600.
                        this.adHeight = params.width * 3 / 4;
                        params.height = this.adHeight;
                        if (this.headlineView != null) {
                            this.headlineView.setTextSize(0, this.adWidth * 40 / 720);
                        }

                        if (this.subtitleView != null) {
                            this.subtitleView.setTextSize(0, this.adWidth * 33 / 720);
                        }

                        if (this.adSource != null) {
                            ViewGroup.LayoutParams buttonParams = this.adSource.getLayoutParams();
                            buttonParams.width = this.adWidth / 2;
                            buttonParams.height = this.adWidth * 110 / 598;
                            this.adSource.setTextSize(DimensionUtil.pxToSp(this.getContext(), 110.0F * this.adWidth / 598.0F) * 4 / 10);
                            this.adSource.setLayoutParams(buttonParams);
                        }

                        ImageView borderView = (ImageView) this.rootView.findViewById(R.id.dlv);
                        Glide.with(this.getContext()).load(com.earn.online.R.drawable.native_msg_gif_border).into(borderView);
                    }
                }
            } else {
                // Layout 1 fills the parent, resets the geometry fields to the full display with
                // zero margins, and gives the media a 16:9 ratio.
                params.width = -1;
                params.height = -1;
                this.adWidth = this.screenWidth;
                this.adHeight = this.screenHeight;
                this.adLeft = 0;
                this.adTop = 0;
                params.topMargin = 0;
                params.leftMargin = 0;
                this.mediaContainer.setRatio(1.7777778F);
            }

            params.topMargin = this.adTop;
            params.leftMargin = this.adLeft;
            this.setLayoutParams(params);
            // The final geometry is written back into the request as strings, so later readers see
            // the clipped and overridden values rather than the original parameters.
            this.adInstance.putParam(NativeStringDecoder.decodeString(new byte[]{}, 8), this.adWidth + "");
            this.adInstance.putParam(StringDecoder.decode(new byte[]{}, 250), this.adHeight + "");
            this.adInstance.putParam(NativeStringDecoder.decodeString(new byte[]{}, 123), this.adLeft + "");
            this.adInstance.putParam(StringDecoder.decode(new byte[]{}, 5), this.adTop + "");
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 255), NativeStringDecoder.decodeString(new byte[]{}, 105) + this.adLeft);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 124), NativeStringDecoder.decodeString(new byte[]{}, 138) + this.adTop);
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 101), NativeStringDecoder.decodeString(new byte[]{}, 144) + this.adWidth);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 127) + this.adHeight);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 233) + params.width);
            LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 230) + params.height);
            return true;
        } catch (Exception e) {
            this.adInstance.notifyFail(NativeStringDecoder.decodeString(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 103), "", "");
            LogHelper.logError(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 183) + this.adInstance.getAdId() + NativeStringDecoder.decodeString(new byte[]{}, 47), e);
            return false;
        }
    }

    @Override
    public String getAdType() {
        return StringDecoder.decode(new byte[]{}, 255);
    }

    /**
     * Adds the image centered with FIT_CENTER at full container size. A bitmap under 150 px in
     * either dimension keeps its natural pixel size instead; for example, 120×300 stays 120×300.
     */
    @Override
    public void setImageViewParams(Bitmap imageBitmap) {
        ImageView imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(imageBitmap);
        imageView.setId(R.id.zoc);
        int width = imageBitmap.getWidth();
        int height = imageBitmap.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 17;
        if ((float) width < 150.0F || (float) height < 150.0F) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 89), NativeStringDecoder.decodeString(new byte[]{}, 20) + this.layoutType + NativeStringDecoder.decodeString(new byte[]{}, 21) + this.mediaContainer.getRatio());
        // fillMediaView runs before addView, so the center-cropped copy and the overlay lie
        // beneath the fitted image.
        this.blurredBitmap = imageBitmap.copy(Bitmap.Config.RGB_565, true);
        fillMediaView(this.mediaContainer, this.blurredBitmap);
        this.mediaContainer.addView(imageView, layoutParams);
        setGGLogo(this.logoLayout);
    }

    /**
     * Uses the ad's image as a cropped background, then adds the given view on top at full width,
     * with its own height, centered.
     */
    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = 17;
        fillMediaView(this.mediaContainer, adConfig.getImage());
        this.mediaContainer.addView(view, params);
        setGGLogo(this.logoLayout);
    }

    /**
     * The empty click listener makes this view clickable, so taps on its empty areas are consumed
     * rather than passed to what lies behind it. The close button calls closeAd, and adSource,
     * when present, gets the base class's download listener.
     */
    private void setupListeners() {
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeAdView2.this.closeAd();
            }
        });
        if (this.adSource != null) {
            this.setDownloadListener(this.adSource);
        }

    }

    /**
     * Fills the container's background layer. A given bitmap is shown center-cropped under a
     * stretched overlay drawable. Without a bitmap and with no image URL, a solid color is used.
     * With a URL, a placeholder and the overlay are added and the image loads asynchronously.
     */
    private void fillMediaView(RatioFrameLayout mediaContainer, Bitmap bitmap) {
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            ImageView imageView = this.createImageView(this.getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaContainer.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            ImageView overlayView = new ImageView(this.getContext());
            overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The overlay is added after the image, so it draws on top of it.
            overlayView.setImageResource(R.drawable.px);
            mediaContainer.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = this.getImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 111)));
            } else {
                ImageView imageView = this.createImageView(this.getContext(), (Bitmap) null);
                FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(-1, -1);
                imageLayoutParams.gravity = 17;
                mediaContainer.addView(imageView, imageLayoutParams);
                ImageView overlayView = new ImageView(this.getContext());
                overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
                overlayView.setImageResource(R.drawable.px);
                mediaContainer.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
                // A successful load stores the bitmap in blurredBitmap, where closeAd will recycle
                // it, and shows it in the placeholder. A null bitmap or a failed load falls back
                // to a color background. When adInstance is null, the callback only logs.
                this.loadImage(imageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        if (NativeAdView2.getAdRequestC(NativeAdView2.this) == null) {
                            LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 196));
                        } else if (bitmap != null) {
                            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 192));
                            setDownloadBitmap(NativeAdView2.this, bitmap);
                            imageView.setImageBitmap(getBlurredBitmapCopy(NativeAdView2.this));
                        } else {
                            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 36));
                            mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 55)));
                        }

                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        if (NativeAdView2.getAdRequest(NativeAdView2.this) == null) {
                            LogHelper.logDebugMessage(StringDecoder.decode(new byte[]{}, 252), NativeStringDecoder.decodeString(new byte[]{}, 124));
                        } else {
                            String suffix = NativeStringDecoder.decodeString(new byte[]{}, 250);
                            StringBuilder sb = new StringBuilder();
                            LogFormat.appendDecoded(new byte[]{}, 126, sb, error, suffix);
                            mediaContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 12)));
                        }

                    }
                });
            }
        }

        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 85));
    }

    /**
     * Static accessors give the anonymous callbacks access to private fields. Every lettered
     * getAdRequest variant returns the same adInstance.
     */
    public static AdRequest getAdRequest(NativeAdView2 adView) {
        return adView.adInstance;
    }

    /**
     * Returns adBitmap, the stored icon image, not blurredBitmap.
     */
    public static Bitmap getBlurredBitmap(NativeAdView2 adView) {
        return adView.adBitmap;
    }

    /**
     * Returns blurredBitmap, the media image stored by setDownloadBitmap or setImageViewParams.
     */
    public static Bitmap getBlurredBitmapCopy(NativeAdView2 adView) {
        return adView.blurredBitmap;
    }

    public static AdRequest getAdRequestB(NativeAdView2 adView) {
        return adView.adInstance;
    }

    /**
     * Stores into adBitmap and returns its argument.
     */
    public static Bitmap setBlurredBitmap(NativeAdView2 adView, Bitmap bitmap) {
        adView.adBitmap = bitmap;
        return bitmap;
    }

    public static AdRequest getAdRequestC(NativeAdView2 adView) {
        return adView.adInstance;
    }

    public static AdRequest getAdRequestD(NativeAdView2 adView) {
        return adView.adInstance;
    }

    public static AdInfo3 getAdConfig(NativeAdView2 adView) {
        return adView.adConfig;
    }

    public static ImageView getCloseButton(NativeAdView2 adView) {
        return adView.closeButton;
    }

    public static ImageView getIconView(NativeAdView2 adView) {
        return adView.iconView;
    }

    /**
     * Stores into blurredBitmap and returns its argument.
     */
    public static Bitmap setDownloadBitmap(NativeAdView2 adView, Bitmap bitmap) {
        adView.blurredBitmap = bitmap;
        return bitmap;
    }

    public static AdRequest getAdRequestE(NativeAdView2 adView) {
        return adView.adInstance;
    }

    public static AdRequest getAdRequestF(NativeAdView2 adView) {
        return adView.adInstance;
    }


    /**
     * Runs only when the ad has a title. Every lookup here is unchecked, so a layout missing any
     * of these ids throws. The catch logs the error and keeps whatever was set before the failure.
     * Both the body and the description views receive getDesc.
     */
    private void bindNativeViews() {
        try {
            String title = adConfig.getTitle();
            if (!TextUtils.isEmpty(title)) {
                RelativeLayout rl_native_ad = this.rootView.findViewById(R.id.ld7);
                this.titleView = this.rootView.findViewById(R.id.ltf);
                this.bodyView = this.rootView.findViewById(R.id.hw6);
                this.descView = this.rootView.findViewById(R.id.hqo);
                this.learnMoreView = this.rootView.findViewById(R.id.u3f);
                this.adActionView = this.rootView.findViewById(R.id.zew);
                this.ctaView = this.rootView.findViewById(R.id.gjl);
                // The block is made visible before its texts are set, so a later failure leaves it
                // visible with partial content.
                rl_native_ad.setVisibility(View.VISIBLE);
                String body = adConfig.getDesc();
                String desc = adConfig.getDesc();
                this.titleView.setText(title);
                this.bodyView.setText(body);
                this.descView.setText(desc);
                LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 26) + title + StringDecoder.decode(new byte[]{}, 161) + body + StringDecoder.decode(new byte[]{}, 237) + desc);
                this.learnMoreView.setText(NativeStringDecoder.decodeString(new byte[]{}, 140));
                this.learnMoreView.setOnClickListener(new ButtonClickListener(this));
                this.adActionView.setText(NativeStringDecoder.decodeString(new byte[]{}, 113));
                this.adActionView.setOnClickListener(new AdActionClickListener(this));
                this.ctaView.setText(StringDecoder.decode(new byte[]{}, 59));
                this.ctaView.setOnClickListener(new OverlayClickListener(this));
            } else {
                LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 38));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 221) + t);
        }
    }

}
