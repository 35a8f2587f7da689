/*
 * Abstract ad view that resolves an ad's creative (a media view, a loaded bitmap, or an image
 * fetched from the first non-empty URL), binds it into the layout, then records exposure and hands
 * itself to a host or the engine for attachment. Construction calls setAdResources when isReady()
 * holds, and the flag isClosed becomes true once a creative is in place. displayAd returns early
 * unless that flag is set, and only then registers child views and calls loadAdResource. The image
 * path goes through a loader callback, which repeats the register-and-load steps itself. Download
 * callbacks rewrite a button's text, and setGGLogo appends a label and logo to a bottom bar.
 */
package app.ads.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo2;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;
import sdk.core.ads.engine.AdEngine;
import app.toast.DimensionUtil;
import app.image.BitmapLoader;
import app.asset.loader.LogHelper;
import app.text.codec.core.impl.StringDecoder;
import app.text.format.core.StringAppender;

import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.List;

/**
 * 广告控件基类：加载广告图片资源、绑定子视图，并设置下载状态和广告标识
 */
public abstract class BaseAdView extends BaseAdView2 {

    /**
     * Returns the first non-empty entry of the config's image list. It falls back to the default
     * image when the list is null, empty or holds only empty strings, and returns null when
     * adConfig is null. Example: a list of "", "u1", "u2" yields "u1".
     */
    public String getImageUrl() {
        String result = null;
        if (adConfig != null) {
            List<String> urlList = adConfig.getImageList();
            if (urlList != null && urlList.size() > 0) {
                for (String url : urlList) {
                    if (!TextUtils.isEmpty(url)) {
                        result = url;
                        break;
                    }
                }
            }
            if (TextUtils.isEmpty(result)) {
                result = adConfig.getDefaultImage();
            }
        }
        return result;
    }

    /**
     * Marks the request opened, then either records an exposure or reports an error, and finally
     * attaches this view. A request id of -1 skips exposure and sends a static ERROR report keyed
     * by the request's position id instead.
     */
    @Override
    public void loadAdResource(ActivityHost host, String adType) {
        AdRequest request = adInstance;
        if (request != null) {
            request.prepareOpen();
            request.markOpened();
            if(request.getId() != -1){
                // Exposure is recorded only when none of the four request parameters equals its
                // paired value, ignoring case. A single match suppresses onExposed.
                if (!NativeStringDecoder.decodeString(new byte[]{}, 199).equalsIgnoreCase(request.getParam(NativeStringDecoder.decodeString(new byte[]{}, 236)))
                        && !NativeStringDecoder.decodeString(new byte[]{}, 100).equalsIgnoreCase(request.getParam(StringDecoder.decodeString(new byte[]{}, 112)))
                        && !StringDecoder.decodeString(new byte[]{}, 139).equalsIgnoreCase(request.getParam(NativeStringDecoder.decodeString(new byte[]{}, 14)))
                        && !NativeStringDecoder.decodeString(new byte[]{}, 28).equalsIgnoreCase(request.getParam(NativeStringDecoder.decodeString(new byte[]{}, 223)))) {
                    request.onExposed();
                }
            }else {
                AdRequest.report(request.getParam(StringDecoder.decodeString(new byte[]{}, 138)), AdRequest.Event.ERROR, request.getPosId());
            }
        }
        // Attachment runs even when adInstance is null. A supplied host handles the view itself;
        // otherwise the engine's shared instance attaches it. Any exception is logged rather than
        // propagated.
        try {
            if (host != null) {
                host.handleViewAction(this,adType);
            } else {
                AdEngine.instance().attachToContainer(this,adType);
            }
        } catch (Exception e) {
            LogHelper.logDebugError(StringDecoder.decodeString(new byte[]{}, 151), NativeStringDecoder.decodeString(new byte[]{}, 159), e);
        }

    }

    /**
     * Delegates to the shared bitmap loader with this view's context, so the result is delivered
     * only through the callback.
     */
    public void loadImage(String imageUrl, BitmapLoader.LoadCallback callback){
        BitmapLoader.sharedInstance().load(getContext(), imageUrl, callback);
    }

    /**
     * Builds a center-cropped image view tagged with a fixed string. With no bitmap it shows a
     * solid background color instead.
     */
    public ImageView createImageView(Context context, Bitmap image) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(StringDecoder.decodeString(new byte[]{}, 218));
        if (image !=null) {
            imageView.setImageBitmap(image);
        } else {
            imageView.setBackgroundColor(Color.parseColor(StringDecoder.decodeString(new byte[]{}, 75)));
        }
        return imageView;
    }

    /**
     * Reads an interval from the request. Negative values fall back to 1000 ms, while zero passes
     * through unchanged. Example: -5 gives 1000 and 0 gives 0.
     */
    public int getIntervalMillis(AdRequest adRequest) {
        int millis = adRequest.getInt(NativeStringDecoder.decodeString(new byte[]{}, 112));
        if (millis < 0) {
            millis = 1000;
        }
        return millis;
    }

    /**
     * Does nothing until isClosed is true, that is, until setAdResources or the image callback has
     * placed a creative. It then binds child views if a layout builder exists and loads the
     * resource for this view's ad type.
     */
    @Override
    public void displayAd(ActivityHost host) {
        if (!isClosed) {
            return;
        }
        if (adLayout != null) {
            registerView(adLayout.build());
        }
        loadAdResource(host,getAdType());

    }

    /**
     * 绑定广告所有子视图属性和内容到view
     */
    @Override
    public void registerView(AdViewBinder viewGroup) {
        // Binding and adding are tried separately, so a failure in one is logged and does not stop
        // the other. Both cast the main view's layout params to FrameLayout params, so any other
        // param type ends in the catch.
        try {
            adConfig.bindViews(viewGroup, childViews, (FrameLayout.LayoutParams) viewGroup.getMainView().getLayoutParams());
        } catch (Exception e) {
            LogHelper.logDebugError(StringDecoder.decodeString(new byte[]{}, 9), StringDecoder.decodeString(new byte[]{}, 150), e);
        }
        try {
            adConfig.addViews((ViewGroup) viewGroup.getMainView(), childViews, (FrameLayout.LayoutParams) viewGroup.getMainView().getLayoutParams());
        } catch (Exception e) {
            LogHelper.logDebugError(StringDecoder.decodeString(new byte[]{}, 195), NativeStringDecoder.decodeString(new byte[]{}, 103), e);
        }
    }

    /**
     * 设置广告资源:大图mediaView形式
     * 或者   设置广告资源: 普通图片
     */
    @Override
    public void setAdResources(ActivityHost host) {
        // A media view takes precedence over any image. It is detached from its current parent
        // first, because a view can have only one parent and adding it elsewhere would otherwise
        // throw.
        View mediaView = adConfig.getMediaView();
        if (mediaView != null) {
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            isClosed = true;
            setMediaViewParams(mediaView);
            return;
        }
        String imageUrl = getImageUrl();

        // A bitmap already held by the config is used directly. An error is reported only when
        // there is no bitmap and the URL is empty, using reportError for a request with a real id
        // and the static report for id -1.
        if (adConfig.getImage() != null) {
            isClosed = true;
            setImageViewParams(adConfig.getImage());

        } else if (TextUtils.isEmpty(imageUrl)) {
            if(adInstance.getId() != -1){
                adInstance.reportError(NativeStringDecoder.decodeString(new byte[]{}, 182), NativeStringDecoder.decodeString(new byte[]{}, 140));
            } else {
                AdRequest.report(adInstance.getParam(StringDecoder.decodeString(new byte[]{}, 100)), AdRequest.Event.ERROR, adInstance.getPosId());
            }
        } else {
            // On success the callback performs the same steps as displayAd, because the bitmap can
            // arrive after displayAd has already returned early. The bitmap is stored in adConfig,
            // so later calls take the direct-image branch.
            loadImage(imageUrl, new BitmapLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String s, Bitmap bitmap) {
                    // With no request there is nothing to report an error against, so only a debug
                    // message is logged.
                    if (adInstance == null) {
                        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 178), NativeStringDecoder.decodeString(new byte[]{}, 234));
                        return;
                    }
                    // Null and recycled bitmaps are rejected before use, since a recycled bitmap
                    // cannot be drawn.
                    if (bitmap == null) {
                        adInstance.reportError(StringDecoder.decodeString(new byte[]{}, 84), NativeStringDecoder.decodeString(new byte[]{}, 22));
                        return;
                    }
                    if (bitmap.isRecycled()) {
                        adInstance.reportError(StringDecoder.decodeString(new byte[]{}, 216), StringDecoder.decodeString(new byte[]{}, 60));
                        return;
                    }
                    adConfig.setImage(bitmap);
                    isClosed = true;
                    setImageViewParams(bitmap);
                    if (adLayout != null) {
                        registerView(adLayout.build());
                    }
                    loadAdResource(host, getAdType());
                }

                @Override
                public void onLoadFail(String s, String message) {
                    if (adInstance == null) {
                        LogHelper.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 144), StringDecoder.decodeString(new byte[]{}, 178));
                        return;
                    }
                    // The same id rule as above picks between the request's own error report and
                    // the static report for id -1.
                    if(adInstance.getId() != -1){
                        adInstance.reportError(StringDecoder.decodeString(new byte[]{}, 113), message);
                    } else {
                        AdRequest.report(adInstance.getParam(StringDecoder.decodeString(new byte[]{}, 55)), AdRequest.Event.ERROR, adInstance.getPosId());
                    }
                }
            });
        }
    }

    /**
     * Registers a listener on adConfig that rewrites the given text view for each download state.
     * A null text view makes every callback a no-op. On failure the config's button text is
     * restored only if it is non-empty; otherwise the previous text stays.
     */
    public void setDownloadListener(final TextView textView) {
        adConfig.setDownloadListener(new AdInfo2.DownloadListener() {
            @Override
            public void onDownloadStart() {
                if (textView != null) {
                    textView.setText(NativeStringDecoder.decodeString(new byte[]{}, 191));
                }

            }

            @Override
            public void onDownloadFinish() {
                if (textView != null) {
                    textView.setText(StringDecoder.decodeString(new byte[]{}, 250));
                }
            }

            @Override
            public void onDownloadFail(int code, String message) {
                if (textView != null && !TextUtils.isEmpty(adConfig.getButtonText())) {
                    textView.setText(adConfig.getButtonText());
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                if (textView != null) {
                    StringBuilder update = new StringBuilder();
                    // The progress value is formatted into the builder, and a fixed suffix is
                    // appended before the text is set.
                    StringAppender.appendFormatted(new byte[]{}, 207, update, progress);
                    update.append(StringDecoder.decodeString(new byte[]{}, 120));
                    textView.setText(update.toString());
                }

            }
        });
    }

    /**
     * 在广告底部栏中添加广告标签和广告 logo
     */
    public void setGGLogo(LinearLayout downView) {
        // Without a config nothing is added to the bar.
        if (adConfig == null) {
            return;
        }
        // The label is added only for a non-empty label text, and it is added before the logo so
        // it precedes the logo in the bar.
        if (!TextUtils.isEmpty(adConfig.getLabel())) {
            TextView adLabelView = new TextView(getContext());
            adLabelView.setId(R.id.adLabel);
            adLabelView.setBackgroundColor(Color.parseColor(NativeStringDecoder.decodeString(new byte[]{}, 133)));
            adLabelView.setText(adConfig.getLabel());
            adLabelView.setPadding(DimensionUtil.dpToPx(getContext(), 5), 0, DimensionUtil.dpToPx(getContext(), 5), 0);
            adLabelView.setGravity(Gravity.CENTER);
            adLabelView.setTextColor(Color.WHITE);
            adLabelView.setTextSize(10);
            adLabelView.setText(adConfig.getLabel());

            LinearLayout.LayoutParams labelParams =
                    new LinearLayout.LayoutParams(ViewGroup.
                            LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            downView.addView(adLabelView, labelParams);
        }

        // The logo height is fixed at 15dp. A 60x20 logo bitmap gives a width of 15dp*60/20, which
        // is 45dp in pixels, with integer division truncating. Without a bitmap a default 30dp
        // width and drawable are used.
        int logoHeight = DimensionUtil.dpToPx(getContext(), 15);
        int logoWidth;
        ImageView logoView = new ImageView(getContext());
        if (adConfig.getLogoBitmap() != null) {
            // 按 logo 图片宽高比计算宽度
            logoWidth = logoHeight * adConfig.getLogoBitmap().getWidth() / adConfig.getLogoBitmap().getHeight();
            logoView.setImageBitmap(adConfig.getLogoBitmap());
        } else {
            logoWidth = DimensionUtil.dpToPx(getContext(), 30);
            logoView.setImageResource(R.drawable.defaultAdLogo);
        }
        logoView.setId(R.id.adLogo);
        LinearLayout.LayoutParams logoParams =
                new LinearLayout.LayoutParams(logoWidth, DimensionUtil.dpToPx(getContext(), 15));
        // The left margin separates the logo from the label added before it.
        logoParams.leftMargin = DimensionUtil.dpToPx(getContext(), 10);
        downView.addView(logoView, logoParams);
    }

    public BaseAdView(@NonNull Context context, AdInfo3 activity) {
        this(context, null,activity);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs,AdInfo3 activity) {
        this(context, attrs, 0,activity);
    }

    /**
     * All constructors lead here. Resources are prepared at once only when isReady() is true, and
     * a null host is passed, so a later loadAdResource from the image callback attaches through
     * the engine.
     */
    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,AdInfo3 activity) {
        super(context, attrs, defStyleAttr,activity);
        if(isReady()) {
            setAdResources(null);
        }
    }
}
