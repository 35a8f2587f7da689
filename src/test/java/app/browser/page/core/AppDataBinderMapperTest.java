/*
 * Launches PageActivity with a PageParams extra and checks that its layout was bound through the
 * app's mappers to ProgressPageBindingImpl, that the content frame starts out GONE, and that
 * PageItemBinding also inflates to its Impl. setup() drives the activity through create, start and
 * resume, so binding is already set when the test reads it.
 */
package app.browser.page.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.page.host.PageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ui.binding.browser.PageItemBinding;
import ui.binding.browser.PageItemBindingImpl;
import ui.binding.browser.ProgressPageBindingImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataBinderMapperTest {

    @Test
    public void thePageActivityBindsItsLayoutThroughTheAppMappers() {
        Application app = RuntimeEnvironment.getApplication();
        // The extra key is used as it stands; the params carry the page name "reward_page", two
        // false flags, two nulls and 0.
        Intent intent = new Intent(app, PageActivity.class)
                .putExtra("StringDecoder_55", new PageActivity.PageParams("reward_page", false, false, null, null, 0));
        PageActivity page = Robolectric.buildActivity(PageActivity.class, intent).setup().get();

        assertTrue(page.binding instanceof ProgressPageBindingImpl);
        assertEquals(View.GONE, page.binding.contentFrame.getVisibility());
        assertTrue(PageItemBinding.inflate(LayoutInflater.from(app), null, false) instanceof PageItemBindingImpl);
    }
}
