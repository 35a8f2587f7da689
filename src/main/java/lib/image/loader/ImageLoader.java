package lib.image.loader;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point in the form of Glide's generated GlideApp (its annotation processor does not run in
 * this build): requests for a view, bound to the view's lifecycle.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    @NonNull
    public static ImageRequests with(@NonNull View view) {
        return new ImageRequests(Glide.get(view.getContext()), Glide.with(view), view.getContext());
    }
}
