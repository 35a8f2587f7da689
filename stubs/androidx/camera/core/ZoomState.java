// Stand-in for CameraX (androidx.camera.core.ZoomState), which no registry here serves: the zoom of a bound camera.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
