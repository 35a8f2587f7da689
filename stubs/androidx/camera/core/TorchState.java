// Stand-in for CameraX (androidx.camera.core.TorchState), which no registry here serves: the torch states a camera reports.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
