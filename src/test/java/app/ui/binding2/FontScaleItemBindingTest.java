/*
 * Inflates R.layout.fe through data binding and checks that the result is a FontScaleItemBinding
 * whose root field is the binding root and whose title is a FontScaleTextView. It then raises
 * FontScaleManager's font level to 2 and expects the title and author text sizes to grow by a
 * factor of 1.4. FontScaleManager is a singleton, so tearDown sets level 0 again and idles the
 * main looper to apply it.
 */
package app.ui.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.widget.fontscale.FontScaleManager;
import androidx.appcompat.widget.fontscale.FontScaleTextView;
import androidx.databinding.DataBindingUtil;

import com.yzs.dorsalin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.tracker.util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FontScaleItemBindingTest {

    @After
    public void tearDown() {
        FontScaleManager.getInstance().setFontLevel(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textItemLayoutBindsFontScaledViewsThatFollowTheFontLevel() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder gets the application before any font-scaled view is created.
        AppContextHolder.INSTANCE.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BaseFontScaleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fe, null, false);
        assertTrue(binding instanceof FontScaleItemBinding);
        assertSame(binding.getRoot(), binding.rootLayout);
        assertTrue(binding.tvTitle instanceof FontScaleTextView);

        // The root is shown in the activity before the level changes, and the base size is read
        // while the level is still 0.
        activity.setContentView(binding.getRoot());
        float base = binding.tvTitle.getTextSize();
        FontScaleManager.getInstance().setFontLevel(2);
        // The new level reaches the views through the main looper, so it has to idle first.
        shadowOf(Looper.getMainLooper()).idle();

        // Level 2 scales by 1.4; a 14 px title, for example, becomes 19.6 px.
        assertEquals(base * 1.4f, binding.tvTitle.getTextSize(), 0.01f);
        assertEquals(base * 1.4f, binding.tvAuthor.getTextSize(), 0.01f);
    }
}
