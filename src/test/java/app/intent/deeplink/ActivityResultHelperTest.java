/*
 * Verifies that ActivityResultHelper starts an activity for a result through the given
 * FragmentActivity and keeps the request in its static pendingRequests until the result arrives.
 * It then passes the result code and data to the callback and drops both the request and the
 * fragment that waited for it.
 */
package app.intent.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.yzs.dorsalin.Themed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityResultHelperTest {

    @Test
    public void theResultOfTheStartedActivityGoesToTheCallbackOnce() {
        FragmentActivity activity = Themed.activity(FragmentActivity.class);
        // One-element arrays let the anonymous callback record what it receives, because captured
        // locals must be effectively final.
        int[] codes = {0};
        Intent[] received = new Intent[1];
        ResultCallback2.SimpleResultCallback callback = new ResultCallback2.SimpleResultCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                codes[0] = resultCode;
                received[0] = data;
            }
        };

        Intent target = new Intent("app.action.PICK");
        ActivityResultHelper.startActivityForResult(activity, target, 7, callback);
        // Idling the main looper runs the posted fragment work, after which exactly one request is
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ActivityResultHelper.pendingRequests.size());

        // The shadow records the launched intent, and its action shows that the caller's intent
        // was passed through.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("app.action.PICK", started.intent.getAction());

        Intent data = new Intent().putExtra("picked", "a");
        // Feeding the result back through the shadow routes it to the requesting fragment. The
        // looper is idled again so that any posted delivery and removal run before the checks.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, codes[0]);
        // assertSame requires the very Intent object that was sent back, not an equal one.
        assertSame(data, received[0]);
        assertEquals(0, ActivityResultHelper.pendingRequests.size());
        // the headless fragment that waited for the result is gone
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
