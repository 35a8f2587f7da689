package app.minenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.yzs.dorsalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The brightness screen (camera zoom and screen brightness): its binding and first mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrightnessFragmentTest {
    private FragmentActivity activity;
    private BrightnessFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new BrightnessFragment();
    }

    @Test
    public void theScreenStopsAtItsHiddenButtonColour() {
        // The views bind and the zoom mode's title is set; the plain button's colour is hidden text
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () ->
                activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow());
        assertEquals("Unknown color", error.getMessage());
        assertEquals(activity.getString(R.string.hya), fragment.binding.titleText.getText().toString());
        assertEquals(activity.getString(R.string.j5w), fragment.binding.hintText.getText().toString());
        assertEquals(100, fragment.binding.brightnessSeekBar.getMax());
    }
}
