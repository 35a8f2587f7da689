/*
 * Shows a minimal BaseBindingDialogFragment subclass through showForResult and checks its window
 * size and result stream. PageDialog supplies a plain BindingPresenter and inflates
 * PageItemBinding. The test first points AppResources at the test application, then builds a
 * FragmentActivity, subscribes to the dialog's results and idles the main looper so that the
 * dialog is shown.
 */
package app.lifecycle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.yzs.dorsalin.Themed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.di.ApplicationProvider;
import app.di.provider.AppResources;
import ui.binding.browser.PageItemBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBindingDialogFragmentTest {

    public static class PageDialog extends BaseBindingDialogFragment<String> {
        @Override
        public BindingPresenter<String> createPresenter() {
            return new BindingPresenter<>();
        }

        @Override
        public ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
            return PageItemBinding.inflate(inflater, container, false);
        }
    }

    @Test
    public void theDialogIsSizedFromTheScreenAndHandsItsAnswersToTheCaller() {
        final Application app = RuntimeEnvironment.getApplication();
        // The provider is set before the activity and the dialog are created, so anything they
        // read through AppResources sees the test application.
        AppResources.INSTANCE.setProvider(new ApplicationProvider() {
            @Override
            public Application getApplication() {
                return app;
            }
        });
        FragmentActivity activity = Themed.activity(FragmentActivity.class);

        PageDialog dialog = new PageDialog();
        List<String> answers = new ArrayList<>();
        boolean[] done = {false};
        // The subscriber collects answers, ignores errors and marks completion in a one-element
        // array.
        dialog.showForResult(activity.getSupportFragmentManager(), "page").subscribe(answers::add, e -> { }, () -> done[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(dialog.getDialog());
        assertTrue(dialog.getDialog().isShowing());
        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        // The expected width is the screen width minus 72 dp rounded to pixels. For example, at
        // density 1.0 on a 320-pixel-wide screen that is 320 - 72 = 248.
        int margin = Math.round(72 * app.getResources().getDisplayMetrics().density);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels - margin, params.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);

        // Two updates, one real and one null, must yield exactly one answer and a completed
        // stream.
        dialog.updateData("agreed");
        dialog.updateData(null);
        assertEquals(1, answers.size());
        assertEquals("agreed", answers.get(0));
        assertTrue(done[0]);
    }
}
