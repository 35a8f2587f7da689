/*
 * Exercises the menu fragment's list under Robolectric: the version entry and the heading,
 * repeated version taps, and the send-log entry's share intent. Version taps lead to a password
 * prompt while locked, or, once the stored flag is set, to a dialog fragment and an about list.
 * setUp() resets the shared state, shows the fragment and lays the list out at a fixed size, so
 * row() can find an entry by its title text among the view holders.
 */
package app.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.yzs.dorsalin.Themed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.asset.loader.KvStore;
import app.asset.picker.ItemListFragment;
import app.asset.picker.PasswordManagerRetryFetcher;
import app.cache.AppSdk;
import app.databinding.layouts.Logger5;
import app.di.ApplicationProvider;
import app.di.provider.AppResources;
import app.ui.adapter.BindingViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuFragmentTest {

    // the prompt's stored flag, under its hidden key
    private static final String UNLOCKED_KEY = "StringDecoder_180";

    private AppCompatActivity activity;
    private MenuFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        // only the first provider set is kept, and an earlier test's application is gone
        ReflectionHelpers.setStaticField(AppResources.class, "provider", (ApplicationProvider) RuntimeEnvironment::getApplication);
        // The store is initialised on this run's application before the key is cleared; clearing
        // it makes every test start with the prompt locked.
        KvStore.init2(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().removeValueForKey(UNLOCKED_KEY);
        fragment = Themed.show(AppCompatActivity.class, new MenuFragment());
        activity = (AppCompatActivity) fragment.requireActivity();
        // Idling runs the fragment's posted work, such as filling the list, before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        list = fragment.binding.recyclerView;
        // Without a measure and layout pass the recycler view creates no view holders, and row()
        // would find none.
        layout(list);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    // the entries' titles are hidden text: the version entry's, the send-log entry's
    private static final String VERSION = "StringDecoder_161";
    private static final String SEND_LOG = "NativeStringDecoder_104";

    @SuppressWarnings("unchecked")
    private Logger5 row(String title) {
        // Entries are looked up through their view holders, so each one must fit within the
        // 1920-pixel layout; a position off screen yields no holder.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Logger5 binding = ((BindingViewHolder<MenuFragment.MenuItem, Logger5>) list.findViewHolderForAdapterPosition(i)).getBinding();
            if (title.equals(binding.titleText.getText().toString())) {
                return binding;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void menuShowsTheVersionEntryAndTheModeHeading() {
        assertTrue(list.getAdapter().getItemCount() >= 4);
        assertEquals("v" + AppSdk.INSTANCE.getCachedAppVersion(), row(VERSION).summaryText.getText().toString());
        assertEquals(fragment.getModeLabel(), fragment.binding.subtitleText.getText().toString());

        // a rebuilt view (the fragment detached, then attached again) lists each entry once
        int count = list.getAdapter().getItemCount();
        // commitNow applies each transaction at once, so the view is torn down and rebuilt before
        // the count is read again. A list filled twice would show a higher count.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(count, fragment.binding.recyclerView.getAdapter().getItemCount());
    }

    private void tapVersion(int times) {
        // The clicks run synchronously, and the looper is idled once afterwards so any dialog or
        // fragment they post is shown.
        for (int i = 0; i < times; i++) {
            row(VERSION).getRoot().performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eightTapsOnTheVersionAskForTheDailyPasswordWhichRefuses() {
        Boolean state = AppSdk.initStateLiveData.getValue();
        // The live data is switched only when it holds false, and the finally block puts false
        // back so later tests see the value it had.
        if (Boolean.FALSE.equals(state)) {
            // not the Google Play state, where the taps skip the password
            AppSdk.initStateLiveData.setValue(true);
        }
        try {
            askAndRefuse();
        } finally {
            if (Boolean.FALSE.equals(state)) {
                AppSdk.initStateLiveData.setValue(false);
            }
        }
    }

    private void askAndRefuse() {
        // Tap counts add up across calls: seven taps show no dialog, and the eighth, made
        // separately, opens the prompt.
        tapVersion(7);
        assertNull(ShadowDialog.getLatestDialog());

        tapVersion(1);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        EditText password = findEditText(prompt.getWindow().getDecorView());
        // The typed value must be refused: the prompt closes, and no fragment is added under the
        // tag the unlocked test finds.
        password.setText("20261214");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(prompt.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NativeStringDecoder_193"));
    }

    private static EditText findEditText(View view) {
        // Searches the view tree depth first and returns the first EditText it meets, or null when
        // there is none.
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
    public void onceUnlockedTheVersionTapsOpenThePanelsAndTheAboutList() {
        // With the flag stored, the same eight taps skip the prompt. The flag is removed once the
        // taps have been handled.
        MMKV.defaultMMKV().encode(UNLOCKED_KEY, true);
        tapVersion(8);
        MMKV.defaultMMKV().removeValueForKey(UNLOCKED_KEY);

        PasswordManagerRetryFetcher menu = (PasswordManagerRetryFetcher)
                activity.getSupportFragmentManager().findFragmentByTag("NativeStringDecoder_193");
        assertNotNull(menu);
        AlertDialog dialog = (AlertDialog) menu.getDialog();
        // Clicking the dialog's first list row opens the about list, whose adapter must hold
        // exactly 32 rows.
        dialog.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        ItemListFragment about = (ItemListFragment) activity.getSupportFragmentManager().findFragmentByTag(ItemListFragment.TAG);
        assertNotNull(about);
        assertEquals(32, about.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void sendLogEntrySharesTheLogThroughTheChooser() {
        // The click starts an activity rather than adding a fragment, so the result is read from
        // the recorded start.
        row(SEND_LOG).getRoot().performClick();

        // started from the app's context as its provider hands it out: the first one registered in
        // this run, whose instrumentation records it
        Application provided = AppResources.INSTANCE.getApplication();
        Object thread = ReflectionHelpers.getField(provided.getBaseContext(), "mMainThread");
        Instrumentation instrumentation = ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
        // getNextStartedActivity hands back the recorded start, which the asserts expect to be the
        // chooser.
        Intent chooser = ReflectionHelpers.callInstanceMethod(Shadow.extract(instrumentation), "getNextStartedActivity");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser carries the intent it offers under EXTRA_INTENT; that intent must be a send
        // with text attached.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.hasExtra(Intent.EXTRA_TEXT));
    }
}
