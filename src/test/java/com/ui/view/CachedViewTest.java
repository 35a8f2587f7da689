/*
 * Checks that CachedView takes exactly the width it is given and, with the height unspecified,
 * measures its height to the top inset height from WindowUtils.
 */
package com.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.device.util.WindowUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachedViewTest {

    @Test
    public void measuresToTheStatusBarHeightAndTheGivenWidth() {
        Application app = RuntimeEnvironment.getApplication();
        CachedView view = new CachedView(app);

        // The height spec is UNSPECIFIED with size 0, so the measured height comes only from the
        // view's own rule.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(320, view.getMeasuredWidth());
        assertEquals(WindowUtils.INSTANCE.getTopInsetHeight(app), view.getMeasuredHeight());
    }
}
