/*
 * Tests four consent dialogs, each hosted in one themed AppCompatActivity:
 * DeleteAccountDialogFragment, PromoDialogFragment, ClearCacheDialog and RewardDialogFragment.
 * Each one shows its texts and labelled buttons. Accepting stores the agreement time in MMKV and
 * SessionStore and sets result code -1; declining sets -2 and removes the fragment. In the delete
 * and clear-cache dialogs, confirming first needs the check box: without it a toast appears and
 * the result stays 0. setUp wires AppResources, MMKV and ARouter to the Robolectric application,
 * because accepting writes to MMKV and then routes through ARouter.
 */
package app.clean.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;
import com.vg.nativecodec.NativeStringDecoder;
import com.yzs.dorsalin.R;
import com.yzs.dorsalin.Themed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import app.cache.PreferenceStore;
import app.databinding.layouts.BaseDetailBinding;
import app.databinding.layouts.ClearCacheDialogBinding;
import app.databinding.layouts.IconTextBinding;
import app.databinding.layouts.DeleteAccountDialogBinding;
import app.di.provider.AppResources;
import app.lifecycle.storage.PrefsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementDialogsTest {

    /**
     * Rebuilt in setUp for each test; every dialog is shown through its support fragment manager.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppResources.INSTANCE.setProvider(RuntimeEnvironment::getApplication);
        MMKV.initialize(app);
        ARouter.init(app);
        activity = Themed.activity(AppCompatActivity.class);
    }

    // the time PrefsStore.setLongF writes (getLongF reads another hidden key)
    private static long agreementTime() {
        // Reads the stored long with a default of 0L, so a 0 result means no time was written. The
        // key comes from NativeStringDecoder and is used as it stands.
        return MMKV.defaultMMKV().decodeLong(NativeStringDecoder.decodeString(new byte[0], 245), 0L);
    }

    /**
     * Shows the dialog and idles the main looper so the fragment transaction completes. It then
     * checks the dialog is on screen and returns the data binding attached to its root view.
     */
    private DeleteAccountDialogBinding showDeleteDialog(DeleteAccountDialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "agreement");
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        return DataBindingUtil.getBinding(dialog.requireView());
    }

    @Test
    public void agreeNeedsTheCheckBoxThenStoresTheTimeAndCloses() {
        // Both stored times are zeroed first, so the later checks for values that are at least
        // before and above 0 can only pass on a fresh write.
        PrefsStore.Companion.getInstance().setLongF(0L);
        PreferenceStore.SessionStore.INSTANCE.updateTimestamp(0L);
        DeleteAccountDialogFragment dialog = DeleteAccountDialogFragment.newInstance();
        DeleteAccountDialogBinding binding = showDeleteDialog(dialog);
        assertEquals(activity.getString(R.string.nll), binding.agreementTextView.getText().toString());
        assertEquals(activity.getString(R.string.z_r), binding.policyTextView.getText().toString());
        // the dialogs' buttons carry a word
        assertFalse(binding.confirmButton.getText().toString().isEmpty());
        assertFalse(binding.cancelButton.getText().toString().isEmpty());

        binding.confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.ph6), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());
        // A result of 0 means no choice has been recorded yet.
        assertEquals(0, dialog.getResultCode());

        // Read before ticking the box, so any time stored during the click is at least this value.
        long before = ShadowSystem.currentTimeMillis();
        binding.agreeCheckBox.setChecked(true);
        // after storing the time the dialog pauses the routed host bridge, whose route path is
        // hidden text: the router refuses it and the dialog stays open
        assertThrows(HandlerException.class, binding.confirmButton::performClick);

        assertEquals(-1, dialog.getResultCode());
        // Both times are already written when the route throws, which shows storing happens ahead
        // of routing.
        assertTrue(agreementTime() >= before && agreementTime() > 0L);
        assertTrue(PreferenceStore.SessionStore.INSTANCE.getLastTimestamp() >= before
                && PreferenceStore.SessionStore.INSTANCE.getLastTimestamp() > 0L);
    }

    @Test
    public void declineReportsMinusTwoWithoutStoringATime() {
        // Zeroed so that an unchanged 0 afterwards proves declining stored nothing.
        PrefsStore.Companion.getInstance().setLongF(0L);
        DeleteAccountDialogFragment dialog = DeleteAccountDialogFragment.newInstance();
        DeleteAccountDialogBinding binding = showDeleteDialog(dialog);

        binding.cancelButton.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(-2, dialog.getResultCode());
        assertEquals(0L, agreementTime());
        // isAdded false shows the fragment was removed, not just hidden.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void promoPlaysThenStoresTheTimeAndCloseDeclines() {
        PromoDialogFragment promo = PromoDialogFragment.newInstance();
        promo.show(activity.getSupportFragmentManager(), "promo");
        ShadowLooper.idleMainLooper();
        BaseDetailBinding binding = DataBindingUtil.getBinding(promo.requireView());
        assertEquals(activity.getString(R.string.nll), binding.noteText.getText().toString());
        assertFalse(binding.playButton.getText().toString().isEmpty());
        assertFalse(binding.closeButton.getText().toString().isEmpty());

        // Zeroed so the positive check after play needs a new write.
        PreferenceStore.SessionStore.INSTANCE.updateTimestamp(0L);
        long before = ShadowSystem.currentTimeMillis();
        binding.playButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, promo.getResultCode());
        // Right after the click the result is still 0. The accept completes only after a delay,
        // and idling 500 ms of simulated time lets it run.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(-1, promo.getResultCode());
        assertTrue(agreementTime() >= before);
        assertTrue(PreferenceStore.SessionStore.INSTANCE.getLastTimestamp() > 0L);
        // One more idle lets the dismissal queued by the accept run before isAdded is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(promo.isAdded());

        // A second promo under a new tag checks that close declines.
        PromoDialogFragment second = PromoDialogFragment.newInstance();
        second.show(activity.getSupportFragmentManager(), "promo2");
        ShadowLooper.idleMainLooper();
        DataBindingUtil.<BaseDetailBinding>getBinding(second.requireView()).closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-2, second.getResultCode());
        assertFalse(second.isAdded());
    }

    @Test
    public void clearCacheListsTheHomeItemsNeedsTheCheckBoxToAcceptStoringTheTimeAndCancelDeclines() {
        ClearCacheDialog dialog = ClearCacheDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "clear");
        ShadowLooper.idleMainLooper();
        ClearCacheDialogBinding binding = DataBindingUtil.getBinding(dialog.requireView());
        assertEquals(activity.getString(R.string.z_r), binding.linkText.getText().toString());
        assertFalse(binding.clearButton.getText().toString().isEmpty());
        assertFalse(binding.cancelButton.getText().toString().isEmpty());

        RecyclerView list = binding.cacheRecyclerView;
        // The list is measured and laid out by hand because no real layout pass happens, so that
        // getChildAt(0) has a child view to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The cache list holds two home items, while the other list stays empty.
        assertEquals(2, list.getAdapter().getItemCount());
        IconTextBinding first = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals(activity.getString(R.string.cgi), first.labelView.getText().toString());
        assertEquals(0, binding.itemRecyclerView.getAdapter().getItemCount());

        PrefsStore.Companion.getInstance().setLongF(0L);
        // No idle is needed here: the toast and the result code are already set when performClick
        // returns.
        binding.clearButton.performClick();
        assertEquals(activity.getString(R.string.ph6), ShadowToast.getTextOfLatestToast());
        assertEquals(0, dialog.getResultCode());
        assertEquals(0L, agreementTime());

        long before = ShadowSystem.currentTimeMillis();
        binding.checkBox.setChecked(true);
        // As in the delete dialog, the time is stored before the route throws, so the dialog stays
        // open and cancel can still be tested on the same instance.
        assertThrows(HandlerException.class, binding.clearButton::performClick);
        assertEquals(-1, dialog.getResultCode());
        assertTrue(agreementTime() >= before && agreementTime() > 0L);

        binding.cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-2, dialog.getResultCode());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void rewardShowsThePolicyListsTheHomeItemsAndSkipDeclines() {
        RewardDialogFragment dialog = RewardDialogFragment.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "reward");
        ShadowLooper.idleMainLooper();
        RewardDialogBinding binding = DataBindingUtil.getBinding(dialog.requireView());
        assertEquals(activity.getString(R.string.z_r), binding.descriptionText.getText().toString());
        assertEquals(2, binding.recyclerView.getAdapter().getItemCount());
        assertFalse(binding.confirmButton.getText().toString().isEmpty());
        assertFalse(binding.skipButton.getText().toString().isEmpty());

        // Skip is the decline path here; confirm is only checked for its label.
        binding.skipButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-2, dialog.getResultCode());
        assertFalse(dialog.isAdded());
    }
}
