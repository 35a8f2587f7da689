/*
 * Checks that the WidgetManager from AdRender.getInstance refuses every call. Both loaders deliver
 * unsuccessful Resources and the login query delivers false. The news tab reads as disabled, and
 * both fragment factories return null.
 */
package app.pages.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.util.Resource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRenderTest {

    @Test
    public void theWidgetManagerHandsEachCallToTheInactivePagesWhichRefuseIt() {
        WidgetManager manager = AdRender.getInstance();
        List<Object> answers = new ArrayList<>();

        // All three callbacks add to one list, so a size of three shows each answered once, and
        // the list order tells which answer is which.
        manager.loadFeedList(answers::add);
        manager.loadNewsTabs(1, answers::add);
        manager.queryLoginState(answers::add);

        assertEquals(3, answers.size());
        assertFalse(((Resource<?>) answers.get(0)).isSuccess());
        assertFalse(((Resource<?>) answers.get(1)).isSuccess());
        assertEquals(false, answers.get(2));
        assertFalse(manager.isNewsTabEnabled());
        assertNull(manager.createFragment(0, "news"));
        assertNull(manager.createTabFragment("news", "tab"));
    }
}
