// Stand-in for CameraX (androidx.camera.core.UseCase), which no registry here serves: the base of the use cases bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
