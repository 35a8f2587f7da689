package app.ad.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.adapter.base.AdRequest;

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
    protected Object data;
    protected View mediaView;
    protected Bitmap mLogoBitmap;
    protected HashMap extInfo;
    protected final List<String> mImageList = new ArrayList<>();
    protected DownloadListener mDownloadListener;
    protected ViewClickListener mRegisterViewClickListener;
    protected RegisterListener mRegisterListener;
    protected RegisterViewListener mRegisterViewListener;
    protected MediaListener mMediaListener;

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

    public String getRenderType() {
        return renderType;
    }

    public interface DownloadListener {
    }

    public interface ViewClickListener {
    }

    /** Binds the ad to the views the app renders it in: the container, the views a tap on which is a click. */
    public interface RegisterListener {
        void registerAd(android.view.ViewGroup containerView, List<View> clickableViews,
                android.widget.FrameLayout.LayoutParams adLabelLayoutParams);
    }

    public interface RegisterViewListener {
    }

    public interface MediaListener {
    }
}
