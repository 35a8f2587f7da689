// Stand-in for the content SDK's (Pangrowth DP SDK) internal image loader, seen by the news card
// holders as app.image.ImageLoader: builds an ImageRequest for a URL; the request loads through Glide.
package app.image;

import android.content.Context;

public final class ImageLoader {

    public final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
