/*
 * Inflates a layout under the app theme and wraps its root in IconTextBinding. It then sets an
 * ItemState model and checks the label text, the icon's source drawable and the view model read
 * back.
 */
package app.databinding.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.clean.dialog.ItemState;
import app.databinding2.BindingVariables;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IconTextBindingTest {

    @Test
    public void bindsTheIconAndTextOfItsItem() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(app).inflate(R.layout.ibf, null, false);
        IconTextBinding binding = new IconTextBinding(null, root);

        assertTrue(binding.setVariable(BindingVariables.MODEL, new ItemState(R.drawable.a3e, "Clear cache")));
        // setVariable returns false for VIEW_MODEL, and the view model stays the ItemState set as
        // MODEL, as the last assertion shows.
        assertFalse(binding.setVariable(BindingVariables.VIEW_MODEL, "other"));
        // Bound values reach the views on executePendingBindings, so the views are read after it.
        binding.executePendingBindings();

        assertEquals("Clear cache", binding.labelView.getText().toString());
        // The shadow drawable records the resource id it was loaded from, which must be the
        // ItemState's icon.
        assertEquals(R.drawable.a3e, shadowOf(binding.iconView.getDrawable()).getCreatedFromResId());
        assertEquals("Clear cache", binding.getViewModel().getText());
    }
}
