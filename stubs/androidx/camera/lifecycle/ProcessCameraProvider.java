// Stand-in for CameraX (androidx.camera.lifecycle.ProcessCameraProvider), which no registry here serves:
// binds use cases to a camera the system's CameraManager lists for the selector's lens, and gives that
// camera's zoom (from its maximum digital zoom) as CameraX does. Without such a camera, binding fails.
package androidx.camera.lifecycle;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.TorchState;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The future is already completed with the one shared provider, unlike CameraX, which
     * completes it only once its initialisation has finished.
     */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider(context);
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    /**
     * Nothing here checks the thread, unlike CameraX, whose unbindAll and bindToLifecycle throw
     * IllegalStateException off the main thread.
     */
    public void unbindAll() {
        bound.clear();
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == selector.getLensFacing()) {
                    Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                    Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    bound.addAll(Arrays.asList(useCases));
                    // Each bind makes a new camera with zoom 1 and the torch off, unlike CameraX,
                    // which hands back the same camera for the same lifecycle and lens.
                    return new BoundCamera(maxZoom == null ? 1f : maxZoom, flash != null && flash);
                }
            }
        } catch (CameraAccessException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("No available camera can be found");
    }

    private static final class Zoom implements ZoomState {
        final float ratio;
        final float max;

        Zoom(float ratio, float max) {
            this.ratio = ratio;
            this.max = max;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }

        @Override
        public float getMaxZoomRatio() {
            return max;
        }

        @Override
        public float getMinZoomRatio() {
            // This is fixed at 1 here, unlike CameraX, which on Android 11 and later reads
            // CONTROL_ZOOM_RATIO_RANGE and can report less than 1.
            return 1f;
        }

        @Override
        public float getLinearZoom() {
            if (max == 1f) {
                return 0f;
            }
            // CameraX's mapping: linear zoom is linear in 1 / ratio
            return (1f / 1f - 1f / ratio) / (1f / 1f - 1f / max);
        }
    }

    private static final class BoundCamera implements Camera, CameraControl, CameraInfo {
        private final float maxZoom;
        private final boolean hasFlashUnit;
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>();
        private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

        BoundCamera(float maxZoom, boolean hasFlashUnit) {
            this.maxZoom = maxZoom;
            this.hasFlashUnit = hasFlashUnit;
            zoomState.setValue(new Zoom(1f, maxZoom));
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torchState;
        }

        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            ResolvableFuture<Void> future = ResolvableFuture.create();
            if (!hasFlashUnit) {
                future.setException(new IllegalStateException("No flash unit"));
                return future;
            }
            torchState.setValue(torch ? TorchState.ON : TorchState.OFF);
            future.set(null);
            return future;
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            ResolvableFuture<Void> future = ResolvableFuture.create();
            if (ratio < 1f || ratio > maxZoom) {
                future.setException(new IllegalArgumentException("Requested zoomRatio " + ratio + " is not within valid range [1, " + maxZoom + "]"));
                return future;
            }
            zoomState.setValue(new Zoom(ratio, maxZoom));
            future.set(null);
            return future;
        }

        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            ResolvableFuture<Void> future = ResolvableFuture.create();
            if (linearZoom < 0f || linearZoom > 1f) {
                future.setException(new IllegalArgumentException("Requested linearZoom " + linearZoom + " is not within valid range [0..1]"));
                return future;
            }
            float inverse = 1f + (1f / maxZoom - 1f) * linearZoom;
            zoomState.setValue(new Zoom(1f / inverse, maxZoom));
            future.set(null);
            return future;
        }
    }
}
