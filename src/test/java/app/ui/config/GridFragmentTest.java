/*
 * Drives the grid fragment's item clicks under Robolectric and checks what each click leads to,
 * depending on whether the app may write system settings. open() shows the fragment in an
 * AppCompatActivity and hides its list, so clickItem() calls the adapter's listener directly
 * instead of tapping a row. Each helper idles the main looper afterwards, so posted work such as
 * showing a dialog has run before the asserts read it. only() then requires exactly one child
 * fragment.
 */
package app.ui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.yzs.dorsalin.Themed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core2.AppHolder;
import app.countdown.dialog.ActionDialog;
import app.countdown.dialog.CountdownDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridFragmentTest {

    private GridFragment open() {
        // Robolectric makes a new application for each test, so this static is reset before the
        // fragment is created.
        AppHolder.application = RuntimeEnvironment.getApplication();
        GridFragment fragment = Themed.show(AppCompatActivity.class, new GridFragment());
        // The rows cannot be created: app.ui.config.LayoutBinderMapper looks their layout (vi7) up by
        // one hidden tag name and checks another, so the list is kept from laying out its rows.
        fragment.binding.recyclerView.setVisibility(View.GONE);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    private void clickItem(GridFragment fragment, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) fragment.binding.recyclerView.getAdapter();
        // The rows are never laid out, so the click goes straight to the listener, with the list
        // passed as the clicked view.
        adapter.getOnItemClickListener().onItemClick(adapter, fragment.binding.recyclerView, position);
        ShadowLooper.idleMainLooper();
    }

    private static Fragment only(GridFragment fragment) {
        List<Fragment> shown = fragment.getChildFragmentManager().getFragments();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void aSizeWithWritePermissionCountsDownThenAppliesItsBrightness() throws Exception {
        // the user can grant only a permission the manifest requests
        assertTrue(java.util.Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.WRITE_SETTINGS));
        // canWrite is checked right after the grant, so a grant that did not take stops the test
        // here rather than at the dialog asserts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        assertTrue(Settings.System.canWrite(RuntimeEnvironment.getApplication()));
        GridFragment fragment = open();
        assertEquals(6, fragment.binding.recyclerView.getAdapter().getItemCount());

        clickItem(fragment, 0);
        // The asserts pair position 0 with index 5 here and position 2 with index 3 below, which
        // is index = 5 - position across the six items.
        assertEquals(5, fragment.getViewModel().getSelectedIndex());
        assertTrue(only(fragment) instanceof CountdownDialog);

        // Advancing the main looper's clock by 4.5 seconds lets the countdown end. The dialog is
        // then gone, and the stored float must read 1.65; the 0 default would show that the key
        // was never written.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals(0, fragment.getChildFragmentManager().getFragments().size());
        assertEquals(1.65f, Settings.System.getFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                "NativeStringDecoder_146", 0f), 0.001f);
    }

    @Test
    public void aSizeWithoutWritePermissionAsksFirst() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the permission is paired with an errored app-op mode, so canWrite reports false.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_SETTINGS);
        // AppOpsManager.OP_WRITE_SETTINGS
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(23, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(Settings.System.canWrite(RuntimeEnvironment.getApplication()));
        GridFragment fragment = open();

        clickItem(fragment, 2);
        assertEquals(3, fragment.getViewModel().getSelectedIndex());
        // Without write access, the click opens an ActionDialog instead of the countdown.
        assertTrue(only(fragment) instanceof ActionDialog);
    }
}
