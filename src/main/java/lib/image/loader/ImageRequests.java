/*
 * Hands out image requests tied to the Glide instance, request manager and context that
 * ImageLoader captured for a view. Each call builds a new AdViewCallback, so options applied to
 * one request do not carry over to the next.
 */
package lib.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

/**
 * The requests ImageLoader hands out, in the form of Glide's generated GlideRequests.
 */
public final class ImageRequests {
    private final Glide glide;
    private final RequestManager requestManager;
    private final Context context;

    ImageRequests(Glide glide, RequestManager requestManager, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.context = context;
    }

    /** An animated (GIF) image. */
    @NonNull
    public AdViewCallback<GifDrawable> asAnimated() {
        AdViewCallback<GifDrawable> request = new AdViewCallback<>(glide, requestManager, GifDrawable.class, context);
        // decodeTypeOf restricts decoding to GifDrawable, so a source that is not a GIF fails to
        // load rather than showing as a still image.
        request.apply(RequestOptions.decodeTypeOf(GifDrawable.class).lock());
        return request;
    }

    @NonNull
    public AdViewCallback<Drawable> load(@Nullable String url) {
        return new AdViewCallback<>(glide, requestManager, Drawable.class, context).load(url);
    }
}
