/*
 * Exercises RedPacketPendant's static helpers against a pendant view built by PendantViewFactory.
 * The first test nests the pendant two FrameLayouts below an outer container and expects
 * showTips2, given that container, to find the pendant, show the text, and hide it after about
 * three seconds of main-looper time. hideTips2 on the container hides it at once. The second test
 * checks that start and stop switch the SDK's running state for one source id.
 */
package app.redpacket.pendant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.pangrowthsdk.luckycat.api.RedPackageSDK;
import com.bytedance.pangrowthsdk.luckycat.api.pendant.RedPackagePendantView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedPacketPendantTest {

    @Test
    public void tipsReachThePendantTwoLayersDownAndHideAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // The cast expects the factory's view for argument 1 to be a RedPackagePendantView, whose
        // tipsView field the assertions read.
        RedPackagePendantView pendant = (RedPackagePendantView) new PendantViewFactory(null).createPendantView(context, 1);
        FrameLayout inner = new FrameLayout(context);
        inner.addView(pendant);
        FrameLayout player = new FrameLayout(context);
        player.addView(inner);

        RedPacketPendant.showTips2("read more", player);
        assertEquals(View.VISIBLE, pendant.tipsView.getVisibility());
        assertEquals("read more", pendant.tipsView.getText().toString());

        // Advancing the main looper by 3100 ms runs the delayed hide that follows showTips2, so
        // the tips must be gone afterwards.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, pendant.tipsView.getVisibility());

        // Showing on the pendant directly and then hiding through the outer container must leave
        // the tips gone without advancing the looper.
        RedPacketPendant.showTips2("again", pendant);
        RedPacketPendant.hideTips2(player);
        assertEquals(View.GONE, pendant.tipsView.getVisibility());
    }

    @Test
    public void startAndStopFollowTheSourceId() {
        RedPacketPendant.startRedPacket("video-1");
        // isRunning is keyed by the same source id that startRedPacket and stopRedPacket receive.
        assertTrue(RedPackageSDK.isRunning("video-1"));
        RedPacketPendant.stopRedPacket("video-1");
        assertTrue(!RedPackageSDK.isRunning("video-1"));
    }
}
