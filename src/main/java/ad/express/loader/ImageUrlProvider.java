/*
 * Adapts a TTImage to AdDataBase so that getText returns the image URL, or null when no image was
 * given.
 */
package ad.express.loader;

import com.bytedance.sdk.openadsdk.TTImage;

import app.ad.loader.AdDataBase;

public class ImageUrlProvider extends AdDataBase {

    public TTImage image;


    public ImageUrlProvider(TTImage image) {
        this.image = image;
    }

    @Override
    public String getText() {
        if (image != null) {
            return image.getImageUrl();
        }
        return null;
    }
}
