/*
 * Tests CameraPreviewController with Robolectric's shadow camera. bind sets a zoom percent on the
 * controller, then runs CameraBindTask with the process camera provider. With one back camera
 * whose maximum digital zoom is 4, the bound zoom ratio follows that percent. A pinch through
 * ZoomScaleListener scales the ratio and writes the matching percent back to both the controller
 * and its seek bar. With no camera registered, binding leaves the camera and its control null.
 */
package app.camera.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.ScaleGestureDetector;
import android.widget.SeekBar;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraZoomTest {

    /**
     * The percent is set before the task runs, so binding is what applies it to the camera; the
     * task runs directly on the test thread.
     */
    private static CameraPreviewController bind(FragmentActivity activity, int zoomPercent) {
        CameraPreviewController controller = new CameraPreviewController(
                activity, activity, new PreviewView(activity), new SeekBar(activity));
        controller.setZoomPercent(zoomPercent);
        new CameraBindTask(controller, ProcessCameraProvider.getInstance(activity)).run();
        return controller;
    }

    @Test
    public void bindsTheBackCameraAtTheSeekBarZoomAndPinchZooms() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // The camera has to be registered with the shadow CameraManager before bind, or the
        // provider finds none, as the second test shows.
        shadowOf(manager).addCamera("0", characteristics);

        CameraPreviewController controller = bind(activity, 50);
        assertNotNull(controller.getCamera());
        // With a maximum of 4, 50 percent is expected to bind at a ratio of 1.6.
        assertEquals(1.6f, controller.getCameraInfo().getZoomState().getValue().getZoomRatio(), 0.001f);

        // Overriding getScaleFactor gives a fixed two-times pinch without any touch events; the
        // listener passed to the constructor is not driven, and a separate listener calls onScale
        // directly.
        ScaleGestureDetector pinch = new ScaleGestureDetector(activity, new ZoomScaleListener(controller)) {
            @Override
            public float getScaleFactor() {
                return 2f;
            }
        };
        new ZoomScaleListener(controller).onScale(pinch);
        // The current ratio is multiplied by the pinch factor: 1.6 × 2 = 3.2, which is still under
        // the maximum of 4.
        assertEquals(3.2f, controller.getCameraInfo().getZoomState().getValue().getZoomRatio(), 0.001f);
        assertEquals(73, controller.getZoomPercent());
        // The ratio of 3.2 maps back to 73 percent, and the seek bar is moved to match so the two
        // stay in step.
        assertEquals(73, controller.getZoomSeekBar().getProgress());
    }

    @Test
    public void withoutACameraNothingIsBound() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CameraPreviewController controller = bind(activity, 0);
        assertNull(controller.getCamera());
        assertNull(controller.getCameraControl());
    }
}
