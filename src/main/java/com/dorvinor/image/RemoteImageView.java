/*
 * Image view that loads a remote image lazily. setImageUrl stores the URL and requests a layout,
 * and the next onLayout starts the load into this view. It then clears the URL so later layout
 * passes don't load it again. imageType picks between animated loading and loading with default
 * options plus a transform.
 */
package com.dorvinor.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import lib.image.loader.ImageLoader;
import lib.image.loader.AdViewCallback;

public class RemoteImageView extends AppCompatImageView {

    /**
     * Pending URL, non-null only from setImageUrl until the next layout pass consumes it.
     */
    public String imageUrl;

    public int imageType;
    /**
     * An imageType equal to this value (1 unless changed) selects the animated path; any other
     * value selects the default-options path.
     */
    public int defaultImageType=1;


    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
        requestLayout();
    }

    public void setImageType(int t) {
        // No layout is requested here, so the type has to be set before the layout pass that
        // performs the load.
        this.imageType=t;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (imageUrl != null) {
            AdViewCallback glideReq;
            // For example, imageType 1 with the default 1 loads as animated, while imageType 0
            // applies default options and the transform.
            if (imageType==defaultImageType) {
                glideReq=ImageLoader.with(this).asAnimated().load(imageUrl);
            } else {
                glideReq=(AdViewCallback) ((AdViewCallback) ImageLoader.with(this).load(imageUrl).applyDefaultOptions()).applyTransform();
            }
            glideReq.into(this);
            // Clearing the URL makes each setImageUrl call trigger exactly one load, even though
            // onLayout runs many times.
            imageUrl = null;//加载完就置空
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
