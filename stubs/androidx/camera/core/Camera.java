// Stand-in for CameraX (androidx.camera.core.Camera), which no registry here serves: a camera bound to a lifecycle.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
