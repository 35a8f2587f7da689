package app.ad.view2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.adapter.base.AdRequest;
import adsdk.core.ads.view.detail.AppDetail;

/** A self-rendered native ad loaded by a network adapter: its texts, images, media view and listeners. */
public class AdInfo2 {
    protected final Context mContext;
    protected final AdRequest mADParam;
    protected String mTitle;
    protected String mDesc;
    protected String mButtonText;
    protected String mIconUrl;
    protected String mPackageName;
    protected String renderType;
    protected String mLandingUrl;
    protected Object data;
    protected View mediaView;
    protected Bitmap mLogoBitmap;
    protected Bitmap mImage;
    protected String mLabel;
    protected AppDetail mAppDetail;
    protected HashMap extInfo = new HashMap();
    protected final List<String> mImageList = new ArrayList<>();
    protected DownloadListener mDownloadListener;
    protected ViewClickListener mRegisterViewClickListener;
    protected RegisterListener mRegisterListener;
    protected RegisterViewListener mRegisterViewListener;
    protected MediaListener mMediaListener;
    protected String mCoverUrl;
    protected String mVideoUrl;
    protected String mSlotType;
    protected Bitmap mBitmap;

    public AdInfo2(Context context, AdRequest adParam) {
        mContext = context;
        mADParam = adParam;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public List<String> getImageList() {
        return mImageList;
    }

    public View getMediaView() {
        return mediaView;
    }

    public Bitmap getLogoBitmap() {
        return mLogoBitmap;
    }

    /** The ad's picture once the app has loaded it. */
    public Bitmap getImage() {
        return mImage;
    }

    public void setImage(Bitmap image) {
        mImage = image;
    }

    /** The ad tag the network asks to show beside its logo. */
    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /** The app a download ad offers, when the network told it. */
    public void setAppDetail(AppDetail appDetail) {
        mAppDetail = appDetail;
    }

    public String getAppName() {
        return mAppDetail == null ? null : mAppDetail.getAppName();
    }

    public String getDeveloper() {
        return mAppDetail == null ? null : mAppDetail.getDeveloper();
    }

    public String getVersion() {
        return mAppDetail == null ? null : mAppDetail.getVersion();
    }

    /** Opens the app's permissions, function or privacy page, when the ad gave its address. */
    public void openDetailLink(AppDetail.Link link, View view) {
        String url = mAppDetail == null ? null : mAppDetail.getLink(link);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /** Told of the download the ad starts, to show its progress on the ad's button. */
    public void setDownloadListener(DownloadListener listener) {
        mDownloadListener = listener;
    }

    /** The page the ad leads to, when the network gave one. */
    public String getLandingUrl() {
        return mLandingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        mLandingUrl = landingUrl;
    }

    /** The ad's pictures, to pick one from when the ad has no media view. */
    public List<String> getBackupImages() {
        return mImageList;
    }

    /** The picture shown when the ad has no other: its icon. */
    public String getDefaultImage() {
        return mIconUrl;
    }

    /** Hands the container and its clickable views to the network that binds the ad to them. */
    public void addViews(android.view.ViewGroup containerView, List<View> clickableViews,
            android.widget.FrameLayout.LayoutParams params) {
        if (mRegisterListener != null) {
            mRegisterListener.registerAd(containerView, clickableViews, params);
        }
    }

    /** Tells the network the ad is bound to the views the binder names. */
    public void bindViews(AdViewBinder binder, List<View> clickableViews, android.widget.FrameLayout.LayoutParams params) {
        if (mRegisterViewListener != null) {
            mRegisterViewListener.registerAd(binder, clickableViews, params);
        }
    }

    public String getRenderType() {
        return renderType;
    }

    /** The request the ad was loaded for. */
    public AdRequest getRequest() {
        return mADParam;
    }

    public List getImageUrls() {
        return mImageList;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    /** The kind of slot the network loaded the ad for. */
    public String getSlotType() {
        return mSlotType;
    }

    /** The ad's picture once it has been downloaded. */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadFinish();

        void onDownloadFail(int code, String message);

        void onDownloadProgress(int progress);
    }

    public interface ViewClickListener {
    }

    /** The parts of a self-rendered ad view a tap lands on. */
    public enum Kind {
        BUTTON, OVERLAY, ACTION, LEARN_MORE, CLOSE, CTA, TITLE_CLICK, ICON_CLICK, EXPOSURE
    }

    /** A tap on one of the app's own parts of the ad view (not bound to the network): a click on the ad, except the close (an exposure is no tap). */
    public void onViewClick(Kind kind, View view) {
        if (kind != Kind.CLOSE && kind != Kind.EXPOSURE && mADParam != null) {
            mADParam.onClick();
        }
    }

    /** Binds the ad to the views the app renders it in: the container, the views a tap on which is a click. */
    public interface RegisterListener {
        void registerAd(android.view.ViewGroup containerView, List<View> clickableViews,
                android.widget.FrameLayout.LayoutParams adLabelLayoutParams);
    }

    /** Told when the app has bound the ad to its views: the binder with the main view, the views a tap on which is a click. */
    public interface RegisterViewListener {
        void registerAd(AdViewBinder binder, List<View> clickableViews, android.widget.FrameLayout.LayoutParams params);
    }

    public interface MediaListener {
    }
}
