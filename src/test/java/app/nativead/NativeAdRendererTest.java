/*
 * Checks NativeAdRenderer.renderNativeAd on AdInfo3 objects with stub SDK ad data. The data's
 * extra info can hold a widget map under a decoded key. With that map, the ad's media view becomes
 * a layout whose media frame holds either one of the ad's pictures or the view the ad already had,
 * with a widget image view on top. Without extra info, the media view stays null. AdManager is
 * attached to the application before each test.
 */
package app.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ad.bidding.AdImageView;
import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.strings.codec.core.impl.StringDecoder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdRendererTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The ad manager gets the application context before any ad object is built.
        AdManager.sharedInstance().applicationAttachBaseContext(app, app);
    }

    /** A GDT ad with a widget picture is wrapped: one of its pictures as media, the widget picture over it. */
    @Test
    public void wrapsAdWithWidgetPicture() {
        AdInfo3 info = new AdInfo3(app, new AdRequest());
        // These URLs are offered as the ad's pictures, and the rendered picture must be one of the
        // ad's backup images.
        info.addImages(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));
        Map<String, Object> widget = new HashMap<>();
        // The widget map holds two entries under decoded keys: the widget image URL and the number
        // 2.
        widget.put(StringDecoder.decodeString(new byte[] {}, 235), "http://127.0.0.1/w.png");
        widget.put(StringDecoder.decodeString(new byte[] {}, 229), 2);
        Map<String, Object> extra = new HashMap<>();
        // The widget map is nested inside the extra info under another decoded key, which is what
        // the stub returns from getExtraInfo.
        extra.put(NativeStringDecoder.decodeString(new byte[] {}, 97), widget);

        NativeAdRenderer.renderNativeAd(info, new WidgetAdData(extra));

        View root = info.getMediaView();
        FrameLayout media = root.findViewById(R.id.gdt_media_layout);
        // The first child of the media frame is the picture view.
        AdImageView picture = (AdImageView) media.getChildAt(0);
        // contains is used because the test does not fix which picture is chosen.
        assertTrue(info.getBackupImages().contains(picture.imageUrl));
        AdImageView widgetView = root.findViewById(R.id.gdt_widget_iv);
        assertEquals("http://127.0.0.1/w.png", widgetView.imageUrl);
        // The widget view's image type is 1, even though the map's number was 2.
        assertEquals(1, widgetView.imageType);

        // an ad that has its own media view keeps it under the widget picture
        AdInfo3 video = new AdInfo3(app, new AdRequest());
        View own = new View(app);
        video.setMediaView(own);
        NativeAdRenderer.renderNativeAd(video, new WidgetAdData(extra));
        // The ad's existing view becomes the media frame's first child in place of a picture.
        assertSame(own, ((FrameLayout) video.getMediaView().findViewById(R.id.gdt_media_layout)).getChildAt(0));
    }

    /** Without the SDK's extra info the ad keeps its own view. */
    @Test
    public void leavesAdWithoutExtraInfo() {
        AdInfo3 info = new AdInfo3(app, new AdRequest());
        // Unlike WidgetAdData, this object does not override getExtraInfo.
        NativeAdRenderer.renderNativeAd(info, new NativeUnifiedADData());
        // No media view is created, so it stays null, as on a new AdInfo3.
        assertNull(info.getMediaView());
    }

    /**
     * A stub ad data class whose only change is returning the given map as its extra info.
     */
    private static class WidgetAdData extends NativeUnifiedADData {
        private final Map<String, Object> extra;

        WidgetAdData(Map<String, Object> extra) {
            this.extra = extra;
        }

        @Override
        public Map<String, Object> getExtraInfo() {
            return extra;
        }
    }
}
