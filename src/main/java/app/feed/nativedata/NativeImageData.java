/*
 * Plain mutable holder for the SDK's image interface; callers set the four public fields directly
 * and each getter returns its field unchanged.
 */
package app.feed.nativedata;

import com.bytedance.sdk.dp.IDPNativeData;

public class NativeImageData implements IDPNativeData.Image {

    public String  url;
    public String  uri;
    public int     width;
    public int     height;

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getWidth() {
        return width;
    }
}
