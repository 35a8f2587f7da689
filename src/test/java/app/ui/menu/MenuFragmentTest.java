package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.yzs.dorsalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.asset.loader.KvStore;
import app.asset.picker.ItemListFragment;
import app.asset.picker.PasswordManagerRetryFetcher;
import app.cache.AppSdk;
import app.databinding.layouts.Logger5;
import app.di.provider.AppResources;
import app.ui.adapter.BindingViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuFragmentTest {

    private AppCompatActivity activity;
    private MenuFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppResources.INSTANCE.setProvider(RuntimeEnvironment::getApplication);
        KvStore.init2(RuntimeEnvironment.getApplication());
        AppSdk.initStateLiveData.setValue(null);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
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

    private void tapVersion(int times) {
        for (int i = 0; i < times; i++) {
            row(0).getRoot().performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eightTapsOnTheVersionAskForTheDailyPasswordWhichRefuses() {
        tapVersion(7);
        assertNull(ShadowDialog.getLatestDialog());

        tapVersion(1);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        EditText password = findEditText(prompt.getWindow().getDecorView());
        password.setText("20261214");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prompt.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NativeStringDecoder_193"));
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void inTheGooglePlayStateTheVersionTapsOpenThePanelsAndTheAboutList() {
        AppSdk.initStateLiveData.setValue(false);
        tapVersion(8);

        PasswordManagerRetryFetcher menu = (PasswordManagerRetryFetcher)
                activity.getSupportFragmentManager().findFragmentByTag("NativeStringDecoder_193");
        assertNotNull(menu);
        AlertDialog dialog = (AlertDialog) menu.getDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        ItemListFragment about = (ItemListFragment) activity.getSupportFragmentManager().findFragmentByTag(ItemListFragment.TAG);
        assertNotNull(about);
        assertEquals(32, about.getRecyclerView().getAdapter().getItemCount());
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
