/*
 * Drives two result dialogs inside a Robolectric activity. Each test subscribes to the stream that
 * showForResult returns, recording values in results and completions in ends. Every step is
 * followed by idling the main looper. The countdown tests also advance the looper clock by set
 * amounts to reach each stage of the countdown.
 */
package app.countdown.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.yzs.dorsalin.Themed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.feature.ui.dialog.binding.DialogCountdownBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountdownDialogsTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with both lists empty.
     */
    private final List<Integer> results = new ArrayList<>();
    private final List<String> ends = new ArrayList<>();

    @Test
    public void actionButtonAnswers999AndDismissButtonAnswersNothing() {
        AppCompatActivity host = Themed.activity(AppCompatActivity.class);
        ActionDialog action = new ActionDialog();
        // The error handler is empty and completion records "action", so ends shows which dialogs
        // completed and in what order.
        action.showForResult(host.getSupportFragmentManager(), "action")
                .subscribe(results::add, e -> { }, () -> ends.add("action"));
        // Idling runs the pending show, so the dialog's binding can be read.
        ShadowLooper.idleMainLooper();
        assertFalse(action.getBinding().actionButton.getText().toString().isEmpty());
        assertFalse(action.getBinding().dismissButton.getText().toString().isEmpty());
        action.getBinding().actionButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(999), results);
        // Answering also dismisses the dialog.
        assertFalse(action.isAdded());

        ActionDialog second = new ActionDialog();
        second.showForResult(host.getSupportFragmentManager(), "action2")
                .subscribe(results::add, e -> { }, () -> ends.add("second"));
        ShadowLooper.idleMainLooper();
        // Dismissing completes the stream with no value: results stays [999] while ends gains
        // "second".
        second.getBinding().dismissButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(999), results);
        assertEquals(List.of("action", "second"), ends);
    }

    @Test
    public void countdownShowsAfterASecondCountsDownAndAnswers999() {
        AppCompatActivity host = Themed.activity(AppCompatActivity.class);
        CountdownDialog dialog = new CountdownDialog();
        dialog.showForResult(host.getSupportFragmentManager(), "countdown").subscribe(results::add);
        ShadowLooper.idleMainLooper();
        DialogCountdownBinding binding = dialog.getBinding();

        // One second in, the initial layout is gone and the countdown text contains 3.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, binding.initialLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.countdownLayout.getVisibility());
        String three = binding.countdownText.getText().toString();
        assertTrue(three.contains("3"));

        // one step a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String two = binding.countdownText.getText().toString();
        // Consecutive steps differ only in the digit after "==", so replacing "==3" with "==2"
        // must give the new text.
        assertEquals(three.replace("==3", "==2"), two);

        // From the step showing 2, 2050 ms moves past two more one-second steps, after which the
        // text is empty; the 999 answer and dismissal are checked after a further 250 ms.
        ShadowLooper.idleMainLooper(2050, TimeUnit.MILLISECONDS);
        assertEquals("", binding.countdownText.getText().toString());
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals(List.of(999), results);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theCancelIconClosesTheCountdownWithoutAnAnswer() {
        AppCompatActivity host = Themed.activity(AppCompatActivity.class);
        CountdownDialog dialog = new CountdownDialog();
        dialog.showForResult(host.getSupportFragmentManager(), "countdown")
                .subscribe(results::add, e -> { }, () -> ends.add("countdown"));
        // Idling one second first means the dialog is past its first second when the cancel icon
        // is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        dialog.getBinding().cancelIcon.performClick();
        // Five more seconds is well past the point where the countdown would answer, so an empty
        // results shows the cancel stopped it, while the stream still completes.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(List.of(), results);
        assertEquals(List.of("countdown"), ends);
        assertFalse(dialog.isAdded());
    }
}
