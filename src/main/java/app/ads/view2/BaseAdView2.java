package app.ads.view2;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.base.ActivityHost;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.ad.view2.AdViewBinder;

/**
 * Root of the self-rendered ad views: holds the served ad ({@link AdInfo3}) and its request, builds the subclass's
 * views, and is shown, clicked and closed as an {@link AdController}.
 */
public abstract class BaseAdView2 extends FrameLayout implements AdController {
    /** The served ad the view renders. */
    protected AdInfo3 adConfig;
    /** The mediation's request the ad answers. */
    protected AdRequest adInstance;
    /** The views the ad is bound to, set up by the subclass. */
    protected AdViewBinder.Builder adLayout;
    /** The views a tap on which is a click on the ad. */
    protected final List<View> childViews = new ArrayList<>();
    /** Set once the ad's picture or media view is in place: the view may be shown. */
    protected boolean isClosed;
    /** An animation the view runs while it is shown. */
    protected Animator animator;
    private CloseListener closeListener;

    public BaseAdView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdInfo3 adInfo) {
        super(context, attrs, defStyleAttr);
        adConfig = adInfo;
        adInstance = adInfo != null ? adInfo.getAdParam() : null;
        setupViews();
    }

    /** Creates the views and sets {@link #adLayout}. */
    public abstract void setupViews();

    /** Sizes the views for the ad; false when the ad cannot be shown in them. */
    public abstract boolean isReady();

    public abstract String getAdType();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void setAdResources(ActivityHost host);

    public abstract void registerView(AdViewBinder binder);

    public abstract void loadAdResource(ActivityHost host, String adType);

    public abstract void displayAd(ActivityHost host);

    @Override
    public void showAd(ActivityHost host) {
        displayAd(host);
    }

    @Override
    public void closeAd() {
        if (animator != null) {
            animator.cancel();
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (adInstance != null) {
            adInstance.onClose();
        }
        CloseListener listener = closeListener;
        closeListener = null;
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void setOnCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    @Override
    public void onClick() {
        if (adInstance != null) {
            adInstance.onClick();
        }
    }
}
