package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.asset.picker.ItemListFragment;
import app.cache.AppSdk;
import app.databinding.layouts.Logger5;
import app.di.ApplicationProvider;
import app.di.provider.AppResources;
import org.robolectric.util.ReflectionHelpers;
import app.ui.adapter.BindingViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuFragmentTest {

    private FragmentActivity activity;
    private MenuFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        // only the first provider set is kept, and an earlier test's application is gone
        ReflectionHelpers.setStaticField(AppResources.class, "provider", (ApplicationProvider) RuntimeEnvironment::getApplication);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MenuFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = fragment.binding.recyclerView;
        layout(list);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @SuppressWarnings("unchecked")
    private Logger5 row(int position) {
        return ((BindingViewHolder<MenuFragment.MenuItem, Logger5>) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    @Test
    public void menuShowsTheVersionEntryAndTheModeHeading() {
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("v" + AppSdk.INSTANCE.getCachedAppVersion(), row(0).summaryText.getText().toString());
        assertEquals("StringDecoder_161", row(0).titleText.getText().toString());
        assertEquals(fragment.getModeLabel(), fragment.binding.subtitleText.getText().toString());
    }

    @Test
    public void versionEntryOpensTheAboutList() {
        row(0).getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ItemListFragment about = (ItemListFragment) activity.getSupportFragmentManager().findFragmentByTag(ItemListFragment.TAG);
        assertNotNull(about);
        RecyclerView aboutList = about.getRecyclerView();
        assertEquals(32, aboutList.getAdapter().getItemCount());
    }

    @Test
    public void sendLogEntrySharesTheLogThroughTheChooser() {
        row(1).getRoot().performClick();

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_TEXT));
    }
}
