package app.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionFilterTest {

    @Test
    public void onlyTheListedChannelsAreRestricted() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(PermissionFilter.isRestricted(app, "review"));
        assertFalse(PermissionFilter.isRestricted(app, app.getString(R.string.cl_)));
    }
}
