/*
 * Calls NativeAdRenderer.render on an AdInfo3 and inspects the view tree it leaves as the info's
 * media view. Both tests first attach the AdManager singleton to the application, register the
 * ActivityTracker and start an Activity, in that order. One test supplies a ready media view and a
 * list param and checks how that view is wrapped. The other supplies only image URLs and checks
 * that one of them is shown.
 */
package app.ads.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvinor.image.RemoteImageView;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import ad.sdk.core.AdManager;
import ads.adapter.base.AdRequest;
import app.ad.view2.AdInfo3;
import app.util.text.codec.strings.StringDecoder;
import sdk.core.base.host.activity.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdRendererTest {

    /** A Pangle self-rendered ad is wrapped in the widget view: its own media view inside, the picture type set,
     *  the widget title hidden when the request's list param names it. */
    @Test
    public void wrapsAdInWidgetView() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.sharedInstance().applicationAttachBaseContext(app, app);
        ActivityTracker.getInstance().register(app);
        Robolectric.buildActivity(Activity.class).setup();

        HashMap<String, String> params = new HashMap<>();
        // The param key and the second list entry both come from the decoders. The value joins a
        // dummy first entry and the decoded entry with a comma, so the decoded name is one item of
        // a comma-separated list.
        params.put(NativeStringDecoder.decodeString(new byte[] {}, 180),
                "x," + StringDecoder.decode(new byte[] {}, 69));
        AdInfo3 info = new AdInfo3(app, new AdRequest(params));
        View adView = new View(app);
        info.setMediaView(adView);

        // The second argument is the picture type; the assertion below expects it back as
        // imageType 1 on the widget image.
        NativeAdRenderer.render(info, 1);

        View root = info.getMediaView();
        FrameLayout media = root.findViewById(R.id.tt_media_layout);
        // assertSame checks that the original view object was moved into the media layout, not a
        // different view.
        assertSame(media, adView.getParent());
        assertEquals(1, ((RemoteImageView) root.findViewById(R.id.tt_widget_iv)).imageType);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tt_widget_tv).getVisibility());
    }

    /** Without a media view one of the ad's pictures is shown, the title stays. */
    @Test
    public void picksPictureWithoutMediaView() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.sharedInstance().applicationAttachBaseContext(app, app);
        ActivityTracker.getInstance().register(app);
        Robolectric.buildActivity(Activity.class).setup();
        AdInfo3 info = new AdInfo3(app, new AdRequest());
        // Two local-host URLs; the test accepts whichever the renderer picks and only checks that
        // it came from the info's image list.
        info.addImages(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png"));

        NativeAdRenderer.render(info, 0);

        View root = info.getMediaView();
        RemoteImageView picture = (RemoteImageView) ((FrameLayout) root.findViewById(R.id.tt_media_layout)).getChildAt(0);
        assertTrue(info.getImageList().contains(picture.imageUrl));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tt_widget_tv).getVisibility());
    }
}
