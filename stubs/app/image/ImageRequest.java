// Stand-in for the content SDK's (Pangrowth DP SDK) internal image request, seen as app.image.ImageRequest:
// the options the news card holders set, loaded into the view through Glide.
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Collects load options and, in into(), maps them onto one Glide request for the view. The
 * callback only hears success or failure: returning false from both listener methods leaves Glide
 * to show the image or the error itself. The error passed on may be null.
 */
public class ImageRequest {

    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }

    public static class Options {
        public Bitmap.Config bitmapConfig;
        public int targetWidth;
        public int targetHeight;

        public Options resize(int width, int height) {
            targetWidth = width;
            targetHeight = height;
            return this;
        }
    }

    public final Context context;
    public final String url;
    public final Options options = new Options();
    public Object tag;
    public String cacheKey;
    public boolean centerCrop;
    public boolean centerInside;
    /** Crop to a circle (avatars). */
    public boolean circle;
    public boolean cacheEnabled = true;
    public int placeholderResId;
    public boolean skipResize;
    public boolean prepared;
    /** Size to the target view (Glide sizes to the view when no override is given). */
    public boolean deferred;
    public boolean noFade;

    public ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public ImageRequest centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public ImageRequest centerInside() {
        this.centerInside = true;
        return this;
    }

    public ImageRequest placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    public ImageRequest prepare() {
        this.prepared = true;
        return this;
    }

    public void into(ImageView imageView, @Nullable Callback callback) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        if (placeholderResId != 0) {
            builder = builder.placeholder(placeholderResId);
        }
        if (options.bitmapConfig == Bitmap.Config.RGB_565) {
            builder = builder.format(DecodeFormat.PREFER_RGB_565);
        }
        if (centerCrop) {
            builder = builder.centerCrop();
        } else if (centerInside) {
            builder = builder.centerInside();
        }
        if (noFade) {
            builder = builder.dontAnimate();
        }
        if (circle) {
            builder = builder.circleCrop();
        }
        if (!cacheEnabled) {
            builder = builder.skipMemoryCache(true);
        }
        // A fixed size reaches Glide only when both sides are positive and neither skipResize nor
        // deferred is set; otherwise Glide sizes to the view.
        if (!skipResize && !deferred && options.targetWidth > 0 && options.targetHeight > 0) {
            builder = builder.override(options.targetWidth, options.targetHeight);
        }
        if (callback != null) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    callback.onError(e);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    callback.onSuccess();
                    return false;
                }
            });
        }
        builder.into(imageView);
    }
}
