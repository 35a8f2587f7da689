/*
 * Inflates several start-screen layouts and builds their binding classes by hand on each root.
 * Each binding's fields must point at the views found by id, including those inside included
 * layouts. A few more bindings need only construct and expose a root.
 */
package app.ui.main.binding.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.feature.news.binding.ItemBinding;
import app.ui.binding2.CacheItemBinding;
import app.ui.binding2.ChoiceBannerBinding;

// The start's pending mapper (app.startup.init.LayoutDataBinderMapper) creates these bindings for
// layouts whose root carries the mapper's tag; they are built here the way it builds them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartLayoutBindingsTest {

    private View inflate(int layout) {
        Application app = RuntimeEnvironment.getApplication();
        // The app theme is set before inflating, so theme attributes in the layouts resolve
        // against it.
        app.setTheme(R.style.AppTheme);
        return LayoutInflater.from(app).inflate(layout, null, false);
    }

    @Test
    public void eachBindingFindsTheViewsItsCodeUses() {
        View banner = inflate(R.layout.v19);
        // The inflated root must keep its tag string, the key under which a mapper would find this
        // layout.
        assertEquals("StringDecoder_54", banner.getTag());
        ChoiceBannerBinding choice = new V19BindingImpl(null, banner);
        assertSame(banner.findViewById(R.id.content_container), choice.contentContainer);
        assertSame(banner.findViewById(R.id.action_container), choice.actionContainer);
        // Constructing the binding on the root also records it there, so getBinding returns this
        // same instance.
        assertSame(choice, DataBindingUtil.getBinding(banner));

        View tabs = inflate(R.layout.to6);
        CacheItemBinding tabbed = new To6BindingImpl(null, tabs);
        assertSame(tabs.findViewById(R.id.cache_view_pager), tabbed.viewPager);
        // emptyState is the binding of an included layout, so its container must be the same view
        // found by id from the outer root.
        assertSame(tabs.findViewById(R.id.empty_state_container), tabbed.emptyState.container);

        View list = inflate(R.layout.m15);
        ItemBinding news = new M15BindingImpl(null, list);
        assertSame(list.findViewById(R.id.item_recycler_view), news.recyclerView);
        assertSame(list.findViewById(R.id.empty_view), news.emptyState.emptyView);

        View plain = inflate(R.layout.cy4);
        Cy4BindingImpl cy4 = new Cy4BindingImpl(null, plain);
        // These bindings expose nothing beyond the root, so the checks are only that construction
        // succeeds and getRoot returns a view.
        assertSame(plain, cy4.getRoot());
        assertTrue(new DhqBindingImpl(null, inflate(R.layout.dhq)).getRoot() != null);
        assertTrue(new Q5jBindingImpl(null, inflate(R.layout.q5j)).getRoot() != null);
        assertTrue(new Gg3BindingImpl(null, inflate(R.layout.gg3)).getRoot() != null);
    }
}
