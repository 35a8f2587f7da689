/*
 * Checks that the browser's data-binding classes resolve through BindingMapper: each binding's
 * inflate returns its generated Impl, a tag key maps to its layout id, and getDataBinder refuses
 * views whose tag does not fit. The inflater comes from the Robolectric application, and inflate
 * gets no parent with attach set to false, so only the type of the returned binding is checked.
 */
package app.browser.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;


import com.yzs.dorsalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding3.ConstraintLayoutBinding;
import app.binding3.ConstraintLayoutBindingImpl;
import app.binding3.ContainerBinding;
import app.binding3.FrameLayoutBindingImpl;
import app.binding3.WebViewBinding;
import app.binding3.WebViewBindingImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingMapperTest {

    @Test
    public void theBrowserBindingsInflateThroughTheAppMappers() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        assertTrue(ContainerBinding.inflate(inflater, null, false) instanceof FrameLayoutBindingImpl);
        assertTrue(WebViewBinding.inflate(inflater, null, false) instanceof WebViewBindingImpl);
        assertTrue(ConstraintLayoutBinding.inflate(inflater, null, false) instanceof ConstraintLayoutBindingImpl);
        // The key is passed as it stands; the mapper must return R.layout.etw for it.
        assertEquals(R.layout.etw, new BindingMapper().getLayoutId("NativeStringDecoder_90"));
    }

    @Test
    public void aViewWithoutTheLayoutsTagIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout untagged = new FrameLayout(app);
        // A view with no tag at all is refused with a RuntimeException.
        assertThrows(RuntimeException.class, () -> new BindingMapper().getDataBinder(null, untagged, R.layout.ew2));

        FrameLayout otherTag = new FrameLayout(app);
        // Even a tag in the layout/name_0 form is refused here, with the narrower
        // IllegalArgumentException, so the two refusals can be told apart.
        otherTag.setTag("layout/ew2_0");
        assertThrows(IllegalArgumentException.class,
                () -> new BindingMapper().getDataBinder(null, otherTag, R.layout.ew2));
    }
}
