/*
 * Starts BrowserActivity with no extras and checks its container and toolbar, that setTitle
 * reaches the toolbar, and that the activity finishes by itself. AppContextHolder is initialised
 * before the activity is built.
 */
package com.garralia.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserActivityTest {

    @Test
    public void thePageHostsItsFragmentInTheContainerAndClosesWithoutARoute() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);

        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();

        assertEquals(R.id.container, activity.getContainerId());
        assertTrue(activity.findViewById(R.id.container) instanceof FrameLayout);
        // The title is read back from the Toolbar view, so this passes only if the activity's
        // setTitle reaches that view.
        activity.setTitle("Downloads");
        assertEquals("Downloads", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        // no route named in the extras: nothing to show, the page closes
        assertTrue(activity.isFinishing());
    }
}
