/*
 * A popup ad view that builds its layout from the ad request's kind, then sizes and places itself
 * on screen and wires its close and touch handling. setupViews chooses between a bare white
 * FrameLayout holding only a RatioFrameLayout media container and an inflated layout whose icons
 * and close button are found by id, binds the listeners, and adds the root centred. isReady reads
 * size, position and a weighted list of screen-percentage positions from the request, adjusts
 * sizes per kind and channel subtype, and writes the resolved values back. For the fallback kind
 * it turns percentages into margins once the view has been measured. setImageViewParams and
 * setMediaViewParams add creatives into the media container, so setupViews must run first.
 */
package ad.nativeview.dual;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.media.widget.RatioFrameLayout;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.Random;

import app.config.AdWidthHelper;
import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.ads.view2.BaseAdView;
import app.ad.view2.AdViewBinder;
import app.messaging.registry.ServiceRegistry;
import ads.callback.AdDomainChecker;
import app.toast.AdViewCleaner;
import app.toast.DimensionUtil;
import app.asset.loader.DeviceInfo;
import app.cache.config.IntPair;
import app.asset.loader.LogHelper;
import app.adconfig.SplashConfig;
import ad.sdk.core.AdManager;
import app.util.debug.log.StringAppender;
import app.util.text.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupAdView extends BaseAdView {
    private static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 238);

    /**
     * These view fields stay null when setupViews takes the bare-FrameLayout branch, which is why
     * bindClickListeners null-checks each of them before use.
     */
    private ImageView infoIcon;
    private ImageView adCloseIcon;
    private ImageView touchArea;
    private ImageView badgeIcon;
    private ImageView closeButton;
    private ViewGroup rootView;
    private RelativeLayout contentLayout;
    private RatioFrameLayout mediaContainer;
    /**
     * Set from the request's kind in setupViews; isReady overwrites it with a decoded default in
     * its fallback branch, and onClick compares against whatever value remains.
     */
    private String adType;
    private ActivityHost adSource;
    /**
     * Set to true in isReady once a positive countdown value has made the touch overlay, badge and
     * close button visible.
     */
    private boolean closeIconShown = false;

    /**
     * adInstance, childViews and adLayout, used throughout, are inherited from BaseAdView; views
     * are built later in setupViews, not here.
     */
    public PopupAdView(@NonNull Context context, AdInfo3 adInfo) {
        super(context, adInfo);
    }

    /**
     * Attaches handlers to whichever views setupViews found. infoIcon, adCloseIcon and closeButton
     * all end in closeAd, with closeButton logging first; the touch overlay gets a touch listener
     * rather than a click listener.
     */
    private void bindClickListeners() {
        if (infoIcon != null) {
            infoIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }

        if (adCloseIcon != null) {
            adCloseIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }

        // Returning true consumes every touch on the overlay after logging, so touches never reach
        // the views beneath it.
        if (touchArea != null) {
            touchArea.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 83));
                    return true;
                }
            });
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 246));
                    closeAd();
                }
            });
        }

        // Swallow clicks on the container itself
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Sizes closeButton to a square of size dp, converted with the application context. For sizes
     * of 10 or less it first swaps in a copied RelativeLayout params object with 22 px left and
     * top margins; that copy keeps only width and height from the old params. isReady clamps its
     * value to 10..20, so the margin step runs there only at exactly 10, while onClick passes 20.
     * closeButton exists only in the inflated layout.
     */
    private void setMiColseClick(float size) {
        if (size <= 10){
            RelativeLayout.LayoutParams paras;
            paras = new RelativeLayout.LayoutParams(closeButton.getLayoutParams());
            paras.setMargins(22, 22, 0, 0);
            closeButton.setLayoutParams(paras);
        }
        // Width and height are written into the button's current params object in place, so
        // requestLayout is what makes the new size take effect.
        closeButton.getLayoutParams().width = DimensionUtil.dpToPx(AdManager.sharedInstance().getApplication(), size);
        closeButton.getLayoutParams().height = DimensionUtil.dpToPx(AdManager.sharedInstance().getApplication(), size);
        closeButton.requestLayout();
    }

    /**
     * Only delegates to the base class; every close handler above goes through this.
     */
    @Override
    public void closeAd() {
        super.closeAd();
    }

    /**
     * All four static getters return the same adInstance; the global-layout listener in isReady
     * reaches the request through them from inside its anonymous class.
     */
    public static AdRequest getAdHelper(PopupAdView view) {
        return view.adInstance;
    }

    public static AdRequest getAdConfig(PopupAdView view) {
        return view.adInstance;
    }

    public static AdRequest getAdData(PopupAdView view) {
        return view.adInstance;
    }

    public static AdRequest getAdState(PopupAdView view) {
        return view.adInstance;
    }

    /**
     * Parses a JSON object holding two parallel arrays, items each carrying two ints and integer
     * weights, and returns one item's pair chosen at random by weight. It returns (-1,-1) when the
     * items array is empty, when any exception is thrown (logged in the catch), or when no running
     * sum exceeds the draw. Missing ints in an item default to -1, which isReady reads as no
     * percentage given.
     */
    public Pair<Integer, Integer> pickRandomAdItem(String jsonStr) {
        try {
            LogHelper.logTagged(StringDecoder.decode(new byte[]{122, 113, 47, 90, 118, 99, 79, 89, 48, 119, 49, 77, 84, 103, 47, 65, 52, 99, 55, 98, 10}, 28), NativeStringDecoder.decodeString(new byte[]{}, 251) + jsonStr);
            JSONObject json = new JSONObject(jsonStr);
            LogHelper.logTagged(StringDecoder.decode(new byte[]{121, 75, 110, 102, 117, 56, 87, 101, 49, 81, 116, 75, 83, 65, 110, 71, 53, 56, 106, 100, 10}, 187), StringDecoder.decode(new byte[]{}, 179) + json);
            JSONArray ads = json.optJSONArray(StringDecoder.decode(new byte[]{}, 129));
            JSONArray rates = json.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 47));

            // Mismatched array lengths throw here, land in the catch and give (-1,-1).
            if (rates.length() != ads.length()) {
                throw new Exception(StringDecoder.decode(new byte[]{108, 81, 105, 97, 99, 100, 108, 103, 108, 111, 85, 114, 111, 84, 85, 117, 103, 85, 87, 103, 51, 115, 118, 115, 113, 51, 81, 97, 54, 75, 76, 115, 75, 83, 72, 75, 85, 108, 57, 119, 10}, 174));
            }

            if (ads.length() == 0) {
                return new Pair<>(-1, -1);
            }

            // A single item is returned without reading its weight, so a zero weight still works
            // in this case.
            if (ads.length() == 1) {
                JSONObject o = ads.getJSONObject(0);
                int a = o.optInt(NativeStringDecoder.decodeString(new byte[]{}, 120), -1);
                int b = o.optInt(NativeStringDecoder.decodeString(new byte[]{}, 14), -1);
                return new Pair<>(a, b);
            }

            // Weighted random pick: rates[i] is the weight of ads[i]
            int total = 0;
            for (int i = 0; i < rates.length(); i++) {
                total += rates.getInt(i);
            }
            // nextInt needs a positive bound; a zero or negative total throws
            // IllegalArgumentException, which the catch turns into (-1,-1).
            int random = new Random().nextInt(total);
            LogHelper.logTagged(StringDecoder.decode(new byte[]{100, 66, 86, 106, 66, 51, 107, 105, 97, 98, 102, 50, 57, 76, 86, 54, 87, 51, 82, 104, 10}, 101), NativeStringDecoder.decodeString(new byte[]{}, 212) + total);
            LogHelper.logTagged(StringDecoder.decode(new byte[]{98, 65, 49, 55, 72, 50, 69, 54, 99, 97, 47, 117, 55, 75, 49, 105, 81, 50, 120, 53, 10}, 49), NativeStringDecoder.decodeString(new byte[]{}, 212) + random);

            // Example: weights [1,3] give total 4 and a draw of 0..3; a draw of 0 is below the
            // first running sum 1 and picks index 0, while draws 1 to 3 are below 4 and pick index
            // 1, three times in four.
            int sum = 0;
            for (int i = 0; i < rates.length(); i++) {
                sum += rates.getInt(i);
                // The strict comparison picks the first item whose cumulative weight exceeds the
                // draw, so items with weight zero can never be chosen here.
                if (random < sum) {
                    JSONObject o = ads.getJSONObject(i);
                    int a = o.optInt(NativeStringDecoder.decodeString(new byte[]{}, 0), -1);
                    int b = o.optInt(NativeStringDecoder.decodeString(new byte[]{}, 57), -1);
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 177) + a);
                    LogHelper.logTagged(StringDecoder.decode(new byte[]{108, 80, 87, 68, 53, 53, 110, 67, 105, 86, 99, 87, 70, 70, 87, 97, 117, 53, 83, 66, 10}, 85), NativeStringDecoder.decodeString(new byte[]{}, 140) + b);
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 194) + i);
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{8, 105, 31, 123, 5, 94, 21, -53, -118, -120, -55, 6, 39, 8, 29}, 219), StringDecoder.decode(new byte[]{81, 57, 74, 116, 104, 68, 83, 110, 85, 49, 55, 56, 100, 56, 118, 86, 118, 99, 50, 80, 10}, 107) + rates.getInt(i));
                    return new Pair<>(a, b);
                }
            }
        } catch (Exception e) {
            LogHelper.logDebugError(StringDecoder.decode(new byte[]{}, 238), NativeStringDecoder.decodeString(new byte[]{}, 64) + e.getMessage(), e);
        }
        return new Pair<>(-1, -1);
    }

    /**
     * The kind decides the structure: one decoded kind gets a bare white FrameLayout holding a new
     * RatioFrameLayout, and every other kind inflates a layout and finds its views by id. Both
     * paths end by adding the root centred with wrap-content size; isReady later sets this view's
     * own params within its parent.
     */
    @Override
    public void setupViews() {
        FrameLayout.LayoutParams layoutParams;
        adType = adInstance.getKind();

        if (TextUtils.equals(adType, NativeStringDecoder.decodeString(new byte[]{}, 12))) {
            rootView = new FrameLayout(getContext());
            rootView.setBackgroundColor(Color.WHITE);

            mediaContainer = new RatioFrameLayout(getContext());

            rootView.addView(mediaContainer);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            // Inflated with a null parent, so the root has no layout params until addView at the
            // end of this method gives it FrameLayout params, which isReady later casts.
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.kxv, null);
            contentLayout = rootView.findViewById(R.id.p94);
            mediaContainer = rootView.findViewById(R.id.g5l);
            infoIcon = rootView.findViewById(R.id.rh5);
            adCloseIcon = rootView.findViewById(R.id.k5);
            touchArea = rootView.findViewById(R.id.pm9);
            badgeIcon = rootView.findViewById(R.id.wfz);
            closeButton = rootView.findViewById(R.id.pe3);
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        // The binder receives the root and uses the media container's id as the call-to-action id.
        adLayout = new AdViewBinder.Builder(rootView).setCtaId(R.id.g5l);
        bindClickListeners();
        // On the bare branch contentLayout is still null when it is added here.
        childViews.add(contentLayout);
        childViews.add(mediaContainer);

        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    /**
     * Disables the container and makes it non-clickable, then resolves size and position. It
     * returns true once params are applied, or false after notifying failure if the inner try
     * throws. The integer parsing before the try is outside that catch, so a parse failure there
     * reaches the caller instead.
     */
    @Override
    public boolean isReady() {
        setEnabled(false);
        setClickable(false);

        IntPair screenDim = DeviceInfo.getScreenSize(AdManager.sharedInstance().getLastActivity());
        int width = Integer.parseInt(adInstance.getParam(StringDecoder.decode(new byte[]{}, 137)));
        int height = Integer.parseInt(adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 140)));
        int Screenwidth = screenDim.getFirst();
        int ScreenHeight = screenDim.getSecond();
        // A zero width or height means the size comes from the screen: portrait takes the full
        // screen width with wrap height, landscape takes wrap width with the full screen height.
        if (width == 0 || height == 0) {
            if (AdViewCleaner.isPortrait(AdManager.sharedInstance().getContext())) {
                width = Screenwidth;
                height = FrameLayout.LayoutParams.WRAP_CONTENT;
            } else {
                width = FrameLayout.LayoutParams.WRAP_CONTENT;
                height = ScreenHeight;
            }
        }

        // The weighted pick supplies x and y screen percentages; (-1,-1) means no percentage,
        // handled in the layout listener below.
        Pair<Integer, Integer> admaskpair = pickRandomAdItem(adInstance.getParam(NativeStringDecoder.decodeString(new byte[]{}, 110)));
        int showX_axis = admaskpair.first;
        int showY_axis = admaskpair.second;

        // One hundredth of the screen size, so percent times this gives pixels: a 1080 px wide
        // screen gives 10.8, and 50 percent gives 540.
        float realScreenWidth = Screenwidth / 100.0f;
        float realScreenHeight = ScreenHeight / 100.0f;
        int pos_x = Integer.parseInt(adInstance.getParam(StringDecoder.decode(new byte[]{}, 133)));
        int pos_y = Integer.parseInt(adInstance.getParam(StringDecoder.decode(new byte[]{}, 214)));
        AdRequest type = adInstance;
        // Placements matching either of two decoded values start as wrap/wrap; all others start
        // full width with wrap height.
        FrameLayout.LayoutParams layoutParams = (type.getPlacement().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 17)) || type.getPlacement().equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 245))) ? new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT) :
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 228),
                           NativeStringDecoder.decodeString(new byte[]{}, 167) + adInstance.getSlotId());
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 119),
                           NativeStringDecoder.decodeString(new byte[]{}, 190) + Screenwidth);
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 16),
                           StringDecoder.decode(new byte[]{}, 195) + ScreenHeight);
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 90),
                           NativeStringDecoder.decodeString(new byte[]{}, 58) + width);
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 177),
                           StringDecoder.decode(new byte[]{}, 126) + height);
        LogHelper.logDebug(StringDecoder.decode(new byte[]{}, 153),
                           NativeStringDecoder.decodeString(new byte[]{}, 44) + showX_axis);
        LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 61),
                           NativeStringDecoder.decodeString(new byte[]{}, 150) + showY_axis);
        try {
            // The channel subtype is lower-cased and stays empty when absent; every subtype
            // comparison below uses this copy.
            String adTypeSub = "";
            if (!TextUtils.isEmpty(adInstance.getChannelType())) {
                adTypeSub = adInstance.getChannelType().toLowerCase();
            }
            // First kind branch: two placements stay wrap-height and centred; all others get a
            // background colour and fill the parent's height.
            if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 151))) {
                int dp_10 = DimensionUtil.dpToPx(getContext(), 10);
                LogHelper.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 117),
                                   StringDecoder.decode(new byte[]{}, 81) + adInstance.getPlacement());
                if (adInstance.getPlacement().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 229)) || adInstance.getPlacement()
                    .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 172))) {
                    layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.gravity = Gravity.CENTER;

                } else {
                    setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 206)));
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                }

                // This subtype makes the content a square whose sides equal the screen width.
                if (TextUtils.equals(adTypeSub, StringDecoder.decode(new byte[]{}, 52))) {
                    ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                    params.height = params.width = screenDim.getFirst();
                    contentLayout.setLayoutParams(params);
                }

                String configStr = adInstance.getKeys();
                Activity activity = AdManager.sharedInstance().getLastActivity();
                int orientation = activity.getResources().getConfiguration().orientation;
                // In landscape, with the keys containing a marker, content is 75 percent of the
                // screen width and its height 75 percent of that: 1920 gives 1440 by 1080.
                if (TextUtils.equals(adTypeSub, NativeStringDecoder.decodeString(new byte[]{}, 101)) && configStr.contains(StringDecoder.decode(new byte[]{}, 158)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
                    params.width = (int) (screenDim.getFirst() * 0.75);
                    params.height = (int) (params.width * 0.75);
                    contentLayout.setLayoutParams(params);
                }

                // For these three subtypes the content gets 10 dp padding and a background; close
                // style 0 shows adCloseIcon, any other style shows another view by id plus
                // infoIcon.
                if (TextUtils.equals(adTypeSub, StringDecoder.decode(new byte[]{}, 86)) || TextUtils.equals(adTypeSub, NativeStringDecoder.decodeString(new byte[]{}, 184)) || TextUtils.equals(
                    adTypeSub,
                    StringDecoder.decode(new byte[]{}, 27))) {
                    contentLayout.setPadding(dp_10, dp_10, dp_10, dp_10);
                    contentLayout.setBackgroundResource(R.drawable.zh7);
                    if (SplashConfig.getInstance().getCloseStyle() == 0) {
                        adCloseIcon.setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.knj).setVisibility(View.VISIBLE);
                        infoIcon.setVisibility(View.VISIBLE);
                    }
                }

                if (TextUtils.equals(adTypeSub, NativeStringDecoder.decodeString(new byte[]{}, 71))) {
                    int countdown = adInstance.getInt(StringDecoder.decode(new byte[]{}, 208));
                    LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 44), StringDecoder.decode(new byte[]{}, 113) + countdown);

                    // A positive countdown shows the overlay, badge and close button and is
                    // clamped to 10..20 dp for the button size: 5 gives 10, 15 stays 15, 30 gives
                    // 20. Zero or negative leaves them hidden.
                    if (countdown > 0) {
                        closeIconShown = true;
                        touchArea.setVisibility(View.VISIBLE);
                        badgeIcon.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        if (countdown >= 20) {
                            countdown = 20;
                        } else if (countdown < 10) {
                            countdown = 10;
                        }
                        setMiColseClick(countdown);
                    }
                }
            } else if (adType.equals(NativeStringDecoder.decodeString(new byte[]{}, 136))) {
                // Second kind: params are replaced with full width, 200 px height, centred,
                // discarding the params chosen above.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 200);
                layoutParams.gravity = Gravity.CENTER;
            } else {
                // Fallback kind: adType is overwritten here, and onClick compares against this
                // value later.
                adType = StringDecoder.decode(new byte[]{}, 171);
                // When the placement lacks a marker and the subtype matches, a width under 240 dp
                // is raised to a 240 dp square.
                if (!adInstance.getPlacement().contains(NativeStringDecoder.decodeString(new byte[]{}, 30))
                        && TextUtils.equals(adTypeSub, StringDecoder.decode(new byte[]{}, 149))
                        && width < DimensionUtil.dpToPx(AdManager.sharedInstance().getContext(), 240)) {
                    width = DimensionUtil.dpToPx(AdManager.sharedInstance().getContext(), 240);
                    height = width;
                }
                if(adInstance.getPlacement().contains(NativeStringDecoder.decodeString(new byte[]{}, 174))) {
                    AdDomainChecker domainChecker = ServiceRegistry.domainChecker;
                    // If a domain checker is registered and refuses this placement and kind, the
                    // view becomes a square one third of the screen width: 1080 gives 360 by 360.
                    if (null != domainChecker && !domainChecker.isAllowed(
                        adInstance.getPlacement(), adInstance.getKind(), true, true, false)) {
                        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 29), NativeStringDecoder.decodeString(new byte[]{}, 55));
                        height = screenDim.getFirst() / 3;
                        width = height;
                    }
                }
                // Zero sizes fall back to wrap content, so the written-back values below can be
                // -2.
                if (height == 0) {
                    height = FrameLayout.LayoutParams.WRAP_CONTENT;
                }
                if (width == 0) {
                    width = FrameLayout.LayoutParams.WRAP_CONTENT;
                }
                layoutParams.width = width;
                layoutParams.height = height;
                // Only non-zero positions become margins; zero keeps the default margin of 0.
                if (pos_x != 0) layoutParams.leftMargin = pos_x;
                if (pos_y != 0) layoutParams.topMargin = pos_y;

                // Height becomes 90 percent of width on both the root's params and this view's
                // params: a width of 600 gives 540. The cast holds because setupViews added the
                // root with FrameLayout params.
                if (TextUtils.equals(adTypeSub, StringDecoder.decode(new byte[]{}, 182))) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                    params.height = (int) (width * 0.9);
                    layoutParams.height = (int) (width * 0.9);
                    rootView.setLayoutParams(params);
                }

                // The resolved width, height and position go back into the request as strings
                // after all adjustments above.
                adInstance.putParam(NativeStringDecoder.decodeString(new byte[]{}, 181), width + "");
                adInstance.putParam(NativeStringDecoder.decodeString(new byte[]{}, 98), height + "");
                adInstance.putParam(NativeStringDecoder.decodeString(new byte[]{}, 41), pos_x + "");
                adInstance.putParam(NativeStringDecoder.decodeString(new byte[]{}, 168), pos_y + "");

                if (TextUtils.equals(adTypeSub, NativeStringDecoder.decodeString(new byte[]{}, 50)) || TextUtils.equals(adTypeSub, NativeStringDecoder.decodeString(new byte[]{}, 79))) {
                    int dp_5 = DimensionUtil.dpToPx(getContext(), 5);
                    contentLayout.setPadding(dp_5, dp_5, dp_5, dp_5);
                    contentLayout.setBackgroundResource(R.drawable.zh7);
                    adCloseIcon.setVisibility(View.VISIBLE);
                }

                // The media container is full width in both orientations; landscape also sets a
                // 1.0 ratio and orientation 0.
                ViewGroup.LayoutParams media_params = mediaContainer.getLayoutParams();
                if (!AdViewCleaner.isPortrait(AdManager.sharedInstance().getLastActivity())) {
                    media_params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                    mediaContainer.setRatio(1.0f);
                    mediaContainer.setScreenOrientation(0);
                } else {
                    media_params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                }

                mediaContainer.setLayoutParams(media_params);

                // Position the popup by percentage of the screen once its size is known
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // The last measured size is kept so the listener returns early when nothing
                    // changed; without that check, setLayoutParams at its end would set off
                    // further layout passes that redo the same work.
                    int height = 0;
                    int width = 0;
                    int topMargin, leftMargin;

                    @Override
                    public void onGlobalLayout() {
                        if (height == getHeight() && width == getWidth()) {
                            return;
                        }

                        int yPercent = showY_axis;
                        int xPercent = showX_axis;
                        height = getHeight();
                        width = getWidth();
                        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 38), NativeStringDecoder.decodeString(new byte[]{}, 54) + getAdState(PopupAdView.this).getPlacement() + this);
                        String screenWidthTag = NativeStringDecoder.decodeString(new byte[]{}, 159);
                        StringAppender.logValue(new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 101)), Screenwidth, screenWidthTag);
                        String screenHeightTag = StringDecoder.decode(new byte[]{}, 12);
                        StringAppender.logValue(new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 22)), ScreenHeight, screenHeightTag);
                        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 152) + xPercent);
                        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 113) + yPercent);
                        String viewWidthTag = NativeStringDecoder.decodeString(new byte[]{}, 77);
                        StringAppender.logValue(new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 99)), width, viewWidthTag);
                        String viewHeightTag = StringDecoder.decode(new byte[]{}, 183);
                        StringAppender.logValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 19)), height, viewHeightTag);
                        // With no percentages, three decoded placements get fixed percentages by
                        // orientation. Example, portrait 1080x1920 with a 600x400 view at y 20 and
                        // x 50: top = 20*19.2 - 200 = 184, left = 50*10.8 - 300 = 240. Any other
                        // placement uses the raw position params.
                        if (yPercent == -1 && xPercent == -1) {
                            if (StringDecoder.decode(new byte[]{}, 138).equals(getAdHelper(PopupAdView.this).getPlacement())) {
                                if (ScreenHeight > Screenwidth) {
                                    yPercent = 20;
                                    xPercent = 50;
                                } else {
                                    xPercent = 20;
                                    yPercent = 50;
                                }
                                topMargin = (int) (yPercent * realScreenHeight) - height / 2;
                                leftMargin = (int) (xPercent * realScreenWidth) - width / 2;
                            } else if (NativeStringDecoder.decodeString(new byte[]{}, 169).equals(getAdData(PopupAdView.this).getPlacement())) {
                                if (ScreenHeight > Screenwidth) {
                                    yPercent = 80;
                                    xPercent = 50;
                                } else {
                                    xPercent = 80;
                                    yPercent = 50;
                                }
                                topMargin = (int) (yPercent * realScreenHeight) - height / 2;
                                leftMargin = (int) (xPercent * realScreenWidth) - width / 2;
                            } else if (getAdConfig(PopupAdView.this).getPlacement().equals(StringDecoder.decode(new byte[]{}, 178))) {
                                yPercent = 50;
                                xPercent = 50;
                                topMargin = (int) (yPercent * realScreenHeight) - height / 2;
                                leftMargin = (int) (xPercent * realScreenWidth) - width / 2;
                            } else {
                                topMargin = pos_y;
                                leftMargin = pos_x;
                            }
                        } else {
                            // Given percentages centre the view on that point, with y counted from
                            // the bottom and a missing axis defaulting to 50. Example, y 30 on a
                            // 1920 px screen with a 400 px view: 100 - 30 = 70, 70*19.2 = 1344,
                            // minus 200 gives a top of 1144.
                            if (yPercent == -1) yPercent = 50;
                            yPercent = 100 - yPercent;
                            topMargin = (int) (yPercent * realScreenHeight) - height / 2;
                            if (xPercent == -1) xPercent = 50;
                            leftMargin = (int) (xPercent * realScreenWidth) - width / 2;
                        }
                        ViewGroup.LayoutParams paras = getLayoutParams();
                        // Margins are written only when the parent gave FrameLayout params;
                        // setLayoutParams below is called either way.
                        if (paras instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams paras_F = (FrameLayout.LayoutParams) paras;
                            paras_F.topMargin = topMargin;
                            paras_F.leftMargin = leftMargin;
                        }

                        LogHelper.logTagged(NativeStringDecoder.decodeString(new byte[]{}, 94), NativeStringDecoder.decodeString(new byte[]{}, 251) + xPercent);
                        LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 61) + yPercent);
                        String leftMarginTag = StringDecoder.decode(new byte[]{}, 198);
                        StringAppender.logValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 138)), leftMargin, leftMarginTag);
                        String topMarginTag = NativeStringDecoder.decodeString(new byte[]{}, 14);
                        StringAppender.logValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 151)), topMargin, topMarginTag);
                        String paramsWidthTag = StringDecoder.decode(new byte[]{}, 250);
                        StringAppender.logValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 211)), paras.width, paramsWidthTag);
                        String paramsHeightTag = NativeStringDecoder.decodeString(new byte[]{}, 170);
                        StringAppender.logValue(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 180)), paras.height, paramsHeightTag);
                        String finalWidthTag = NativeStringDecoder.decodeString(new byte[]{}, 239);
                        StringAppender.logValue(new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 116)), width, finalWidthTag);
                        String finalHeightTag = NativeStringDecoder.decodeString(new byte[]{}, 50);
                        StringAppender.logValue(new StringBuilder().append(NativeStringDecoder.decodeString(new byte[]{}, 120)), height, finalHeightTag);
                        setLayoutParams(paras);
                    }
                });
            }
            // Applied for every kind; for the fallback kind the listener later rewrites the
            // margins once the view has been measured.
            setLayoutParams(layoutParams);
        } catch (Exception e) {
            // Any exception in the sizing steps reports failure on the request, is logged with the
            // slot id, and makes isReady return false.
            adInstance.notifyFail(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 50), "", "");

            LogHelper.logDebugError(StringDecoder.decode(new byte[]{}, 71),
                                    NativeStringDecoder.decodeString(new byte[]{}, 108) + adInstance.getSlotId() +
                                    StringDecoder.decode(new byte[]{}, 62),
                                    e);
            return false;
        }
        return true;
    }

    /**
     * After the base click handling, one subtype combined with the stored adType enlarges the
     * close button to 20 dp, the clamp's upper bound; this needs closeButton from the inflated
     * layout.
     */
    @Override
    public void onClick() {
        super.onClick();

        String adTypeSub = "";
        if (!TextUtils.isEmpty(adInstance.getChannelType())) {
            adTypeSub = adInstance.getChannelType().toLowerCase();
        }
        if (TextUtils.equals(adTypeSub, NativeStringDecoder.decodeString(new byte[]{}, 169)) &&
            NativeStringDecoder.decodeString(new byte[]{}, 164).equals(adType)) {
            LogHelper.logTagged(StringDecoder.decode(new byte[]{}, 215), NativeStringDecoder.decodeString(new byte[]{}, 153));
            setMiColseClick(20);
        }
    }

    /**
     * Reads the kind fresh from the request rather than the adType field, which isReady may have
     * overwritten.
     */
    @Override
    public String getAdType() {
        return adInstance.getKind();
    }

    /**
     * The bitmap goes into a new FIT_CENTER ImageView that fills the container's width with wrap
     * height, centred.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);

        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mediaParams.gravity = Gravity.CENTER;
        mediaContainer.addView(imageView, mediaParams);
    }

    /**
     * Any media view is added centred at wrap size, then AdWidthHelper measures its width once it
     * is laid out.
     */
    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mediaParams.gravity = Gravity.CENTER;
        mediaContainer.addView(view, mediaParams);
        AdWidthHelper.measureWidthOnLayout(view);
    }
}
