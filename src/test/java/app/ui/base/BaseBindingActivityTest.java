/*
 * Checks how BaseBindingActivity handles font scale, using the minimal subclass TipPage. With the
 * system scale at 1.3 the page keeps it, but once ConfigStore.config maps PrivacyStrings.keyTwo to
 * false, a newly built page's configuration uses 1.0. tearDown removes that key because the config
 * map is shared across tests.
 */
package app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.yzs.dorsalin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.ConfigStore;
import app.config4.PrivacyStrings;
import app.viewmodel3.DefaultViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseBindingActivityTest {

    /**
     * It must be public and static, with a no-argument constructor, so that Robolectric can
     * instantiate it as an activity.
     */
    public static class TipPage extends BaseBindingActivity<ViewDataBinding, DefaultViewModel> {
        boolean contentReady;

        public TipPage() {
            // The layout id goes to the base class, which sets it as the page's binding content.
            super(R.layout.mfw);
        }

        @Override
        public DefaultViewModel createViewModel() {
            return new DefaultViewModel();
        }

        @Override
        public void onContentReady(Bundle savedInstanceState) {
            // contentReady records whether the content view can be found when the base calls back.
            contentReady = findViewById(R.id.content) != null;
        }
    }

    @After
    public void tearDown() {
        ConfigStore.config.remove(PrivacyStrings.keyTwo);
    }

    @Test
    public void fontScaleFollowsTheSystemUnlessTheConfigTurnsItOff() {
        // The scale is applied to the configuration before the page is built, so its resources
        // start from 1.3.
        RuntimeEnvironment.setFontScale(1.3f);
        TipPage following = Robolectric.buildActivity(TipPage.class).setup().get();
        assertTrue(following.contentReady);
        assertEquals(1.3f, following.getResources().getConfiguration().fontScale, 0.001f);

        ConfigStore.config.put(PrivacyStrings.keyTwo, false);
        // A fresh page is needed because the config value is read while the activity is being set
        // up.
        TipPage fixed = Robolectric.buildActivity(TipPage.class).setup().get();
        assertEquals(1f, fixed.getResources().getConfiguration().fontScale, 0.001f);
    }
}
