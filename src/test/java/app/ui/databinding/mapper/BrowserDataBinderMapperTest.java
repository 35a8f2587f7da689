/*
 * Checks that DataBindingUtil, through the mappers the app registers, turns two layouts into their
 * binding classes, and that BrowserDataBinderMapper maps one tag string to its layout id.
 */
package app.ui.databinding.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.main.binding.mapper.databinding.PlaylistBindingImpl;
import app.ui.main.binding.mapper.databinding.ViewerBindingImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserDataBinderMapperTest {

    @Test
    public void dataBindingInflatesItsLayoutsThroughTheAppMappers() {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(app);

        // DataBindingUtil.inflate returns the binding made by a mapper that claims the layout, so
        // each instanceof check fails if no mapper knows it.
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.d0h, null, false) instanceof PlaylistBindingImpl);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.k0r, null, false) instanceof ViewerBindingImpl);
        // A fresh mapper instance is used, so the tag lookup depends on no registered state.
        assertEquals(R.layout.nnj, new BrowserDataBinderMapper().getLayoutId("NativeStringDecoder_203"));
    }
}
