package app.minenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.yzs.dorsalin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.ui.main.binding.mapper.databinding.GalleryBindingImpl;

/** The brightness screen (camera zoom and screen brightness): its binding and first mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrightnessFragmentTest {
    private FragmentActivity activity;
    private BrightnessFragment fragment;

    @Before
    public void setUp() throws Exception {
        registerScreenMapperUntilTheUiMapperBuilds();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new BrightnessFragment();
    }

    // app.ui.databinding.mapper.BrowserDataBinderMapper (part ui) maps R.layout.nnj to GalleryBindingImpl; while it
    // waits in src/pending/java the test hands the layout to the binding the same way.
    private static void registerScreenMapperUntilTheUiMapperBuilds() throws Exception {
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        MergedDataBinderMapper mapper = (MergedDataBinderMapper) field.get(null);
        if (mapper.getLayoutId("StringDecoder_128") == R.layout.nnj) {
            return;
        }
        mapper.addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
                return layoutId == R.layout.nnj ? new GalleryBindingImpl(component, view) : null;
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
                return null;
            }

            @Override
            public int getLayoutId(String tag) {
                return "StringDecoder_128".equals(tag) ? R.layout.nnj : 0;
            }

            @Nullable
            @Override
            public String convertBrIdToString(int id) {
                return new SparseArray<String>().get(id);
            }
        });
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
