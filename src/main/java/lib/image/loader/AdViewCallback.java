package lib.image.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * One image request, in the form of Glide's generated GlideRequest.
 */
public class AdViewCallback<TranscodeType> extends RequestBuilder<TranscodeType> {

    AdViewCallback(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public AdViewCallback<TranscodeType> load(@Nullable String string) {
        return (AdViewCallback<TranscodeType>) super.load(string);
    }

    /** Glide's default request options. */
    @NonNull
    public RequestBuilder<TranscodeType> applyDefaultOptions() {
        return apply(new RequestOptions());
    }

    /** Scales the image to fill the view, cropping what is left over. */
    @NonNull
    public RequestBuilder<TranscodeType> applyTransform() {
        return centerCrop();
    }
}
