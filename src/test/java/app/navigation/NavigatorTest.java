/*
 * Checks Navigator.launch for a page whose ad is not loaded in the test. Without forcing, launch
 * returns false, reports NOT_READY to the callback and starts nothing. With the force argument set
 * to true, it returns true and starts PageActivity.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.book.model.Metadata;
import com.page.host.PageActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigatorTest {

    @Test
    public void aPageWhoseAdIsNotLoadedOpensOnlyWhenForced() {
        Application app = RuntimeEnvironment.getApplication();
        List<Metadata> answers = new ArrayList<>();

        // The third argument is false, so this launch is not forced.
        assertFalse(Navigator.INSTANCE.launch(app, new PageActivity.PageParams("reward_page", true, false, null, null, 0),
                false, answers::add));
        // The callback gets exactly one answer, NOT_READY.
        assertEquals(List.of(Metadata.NOT_READY), answers);
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(Navigator.INSTANCE.launch(app, new PageActivity.PageParams("reward_page", true, false, null, null, 0),
                true, answers::add));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started intent's component is PageActivity.
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
    }
}
