/*
 * Checks FragmentHostActivity against two states of its manifest meta-data. Launched with none, it
 * finishes straight away. Then the package manager's record for it gets a Bundle mapping the
 * HiddenString.marker key to HostedFragment's class name. A second launch then stays open and adds
 * that fragment, tagged with its class name.
 */
package com.zenvavex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import hiddenstring.HiddenString;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentHostActivityTest {

    /**
     * An empty public static Fragment, so it can be created from the class name held in the
     * meta-data value.
     */
    public static class HostedFragment extends Fragment {
    }

    @Test
    public void showsTheFragmentNamedInItsMetaDataAndClosesWithoutOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<FragmentHostActivity> empty = Robolectric.buildActivity(FragmentHostActivity.class).setup();
        assertTrue(empty.get().isFinishing());

        // GET_META_DATA fetches the stored ActivityInfo. Its metaData is replaced and written back
        // through the shadow package manager, and the second launch reads that record.
        ActivityInfo info = app.getPackageManager().getActivityInfo(
                new ComponentName(app, FragmentHostActivity.class), PackageManager.GET_META_DATA);
        info.metaData = new Bundle();
        // the meta-data name is hidden text: at run time it is its marker
        info.metaData.putString(HiddenString.marker("NativeStringDecoder", 37), HostedFragment.class.getName());
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);

        // A new controller, since the first activity has already finished.
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(HostedFragment.class.getName());
        assertTrue(shown instanceof HostedFragment);
        assertTrue(shown.isAdded());
    }
}
