/*
 * Checks that generated binding classes are reached through the app's binder mappers. Each inflate
 * call returns an implementation subclass whose view fields are the views with the matching ids,
 * and DataBindingUtil.bind and setContentView resolve the same way. LayoutBinderMapper rejects a
 * root whose tag is missing or names another layout, returns null for a layout it does not know,
 * and pending bindings run when the main looper idles.
 */
package app.ui.binding3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.generated.LayoutBinderMapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolbarItemBindingTest {

    private LayoutInflater inflater() {
        Application app = RuntimeEnvironment.getApplication();
        // Every inflater comes from the application with AppTheme applied, so themed attributes in
        // the layouts resolve.
        app.setTheme(R.style.AppTheme);
        return LayoutInflater.from(app);
    }

    @Test
    public void inflateGoesThroughTheAppMappersAndBindsTheViews() {
        ToolbarItemBinding binding = ToolbarItemBinding.inflate(inflater());

        // The declared binding type is abstract here; inflate hands back the panel implementation.
        assertTrue(binding instanceof ToolbarPanelBinding);
        View root = binding.getRoot();
        // Each field must be the very view carrying its id in the inflated tree, not a copy.
        assertSame(root.findViewById(R.id.fnh), binding.lhmBar);
        assertSame(root.findViewById(R.id.urt), binding.menuImage);
        assertSame(root.findViewById(R.id.qvn), binding.qvnText);
        assertSame(root.findViewById(R.id.org), binding.iconImage);
        assertSame(root.findViewById(R.id.j8_), binding.titleText);
        assertSame(root.findViewById(R.id.civ), binding.closeButton);
        // The layout tag is cleared once the binding holds the root, and bind() finds it again.
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.bind(root));
    }

    @Test
    public void lottiePanelLayoutGivesTheToolbarBindingWithItsRootAsBar() {
        LottiePanelBinding binding = LottiePanelBinding.inflate(inflater(), null, false);

        assertTrue(binding instanceof LottieToolbarBinding);
        // In this layout the root itself is the bar, so the two references are the same view.
        assertSame(binding.getRoot(), binding.lhmBar);
        assertSame(binding.getRoot().findViewById(R.id.jbo), binding.lottieAnimation);
    }

    @Test
    public void bindingsOfOtherMappersAreReachedThroughTheJoinedMapper() {
        // These binding types live in other packages and are reached through the joined mapper,
        // not the local one.
        app.binding.mapper.main.HealthItemBinding item =
                app.binding.mapper.main.HealthItemBinding.inflate(inflater(), null, false);
        app.main.binding.fragment.PrivacyFragmentBinding panel =
                app.main.binding.fragment.PrivacyFragmentBinding.inflate(inflater(), null, false);

        assertTrue(item instanceof app.feature.main.databinding.MainItemBinding);
        assertSame(item.getRoot().findViewById(R.id.title_view), item.titleView);
        assertTrue(panel instanceof app.feature.main.databinding.MainPanelBinding);
        assertSame(panel.getRoot().findViewById(R.id.fragment_container), panel.fragmentContainer);
        app.feature.ui.dialog.binding.DialogCountdownBinding countdown =
                app.feature.ui.dialog.binding.DialogCountdownBinding.inflate(inflater(), null, false);
        // The implementation can sit in a package unrelated to its declared type, as with this
        // countdown binding.
        assertTrue(countdown instanceof app.main.settings.config.binding.ConfigListBinding);
        assertSame(countdown.getRoot().findViewById(R.id.countdown_text), countdown.countdownText);
    }

    @Test
    public void activityContentIsBoundThroughDataBindingUtil() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);

        // setContentView inflates v1y into the activity and looks up its binding through the same
        // mappers.
        ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.v1y);

        assertTrue(binding instanceof ToolbarPanelBinding);
        assertSame(activity.findViewById(R.id.fnh), ((ToolbarPanelBinding) binding).lhmBar);
    }

    @Test
    public void mapperRefusesAViewWithoutOrWithAnotherLayoutTag() {
        LayoutBinderMapper mapper = new LayoutBinderMapper();
        View view = inflater().inflate(R.layout.v1y, null, false);

        view.setTag(null);
        // A missing tag is rejected with a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.v1y));
        view.setTag("layout/other_0");
        // A tag that names another layout is rejected as an illegal argument.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.v1y));
        // A layout the mapper does not know is left to the other mappers.
        assertNull(mapper.getDataBinder(null, view, R.layout.etw));
    }

    @Test
    public void pendingBindingsRunOnTheMainLooper() {
        // inflate returns the tab implementation with its first binding still scheduled.
        ViewDataBinding binding = ImageItemBinding.inflate(inflater());

        assertTrue(binding instanceof TabBinding);
        assertTrue(binding.hasPendingBindings());
        // The scheduled binding runs once the main looper idles, which clears the pending flag.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, binding.hasPendingBindings());
    }
}
