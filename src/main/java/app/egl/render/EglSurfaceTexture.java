package app.egl.render;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

import app.common.builder.StringAppender;
import app.common.strings.StringDecoder;

// This class wraps a SurfaceTexture and handles EGL rendering
// EGL is used to create a rendering context and surface for OpenGL rendering
@TargetApi(17)
public class EglSurfaceTexture extends SurfaceTexture implements SurfaceTexture.OnFrameAvailableListener, Serializable {
    public HashMap<Surface, EGLSurface> surfaceMap;

    // EGL objects for rendering
    public EGLDisplay eglDisplay;      // Connection to the display
    public EGLContext eglContext;      // OpenGL ES context
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;      // Surface to render to
    public EGLConfig eglConfig;        // EGL configuration settings
    
    // Source of the texture name
    public ResizableDimensions dimensions;

    // Handler and looper for threading
    public Handler handler;
    public Looper looper;
    public ReentrantLock lock;
    public Bundle bundle;

    public int slotIndex;
    public int surfaceCount;
    public long surfaceId;   // Unique ID for this surface
    
    public volatile boolean released = false;    // Whether resources are released
    public volatile int state;
    public boolean attached = false;    // Whether surface is attached
    public boolean surfaceBound = false;    // Whether surface is bound to context
    public long lastSwapTime;    // Time the surface was last released
    public long lastFrameNanos;    // Time the surface was last recreated
    public int flags = 0;
    
    public int errorCount = 0;
    
    public RenderSurface renderSurface = null;    // Current render surface

    public Surface currentSurface = null;    // Surface the window surface is created from
    public Surface pendingSurface = null;    // Surface requested through setPendingSurface
    public int mode = 0;
    public int[] widths = {}, heights = {};    // Expected surface dimensions
    public boolean skipSizeCheck = false;    // Whether to skip dimension checks
    public int surfaceWidth, surfaceHeight;    // Last queried size of the window surface
    public int frameWidth, frameHeight;    // Size of the frame buffer the filter draws into
    public int orientation;
    public volatile boolean abandoned = false;    // Whether the producer side has gone
    public int[] frameBuffer = {0}, frameTexture = {0};
    public int frameBufferWidth, frameBufferHeight;

    /**
     * Constructor for EglSurfaceTexture
     * 
     * @param dims Source of the texture name for this texture
     * @param renderHandler Handler for sending messages to the render thread
     */
    public EglSurfaceTexture(ResizableDimensions dims, Handler renderHandler) {
        // Call parent constructor with the texture ID from dimensions
        super(dims.getRotation());
        
        // Initialize dimensions helper
        dims.getWidth();
        this.dimensions = dims;
        dims.reset();
        
        // Generate a random ID for this surface
        this.surfaceId = new Random().nextLong();
        
        // Store the handler for message posting
        this.handler = renderHandler;
        
        // Create a lock for thread safety
        this.lock = new ReentrantLock();
        
        // Store the current thread's looper
        this.looper = Looper.myLooper();
        
        // Create a bundle for passing data in messages
        this.bundle = new Bundle();
        
        // Initialize EGL surface to no surface
        this.eglSurface = EGL14.EGL_NO_SURFACE;
        
        // Reset the state
        this.state = 0;
        
        // Set self as frame available listener
        setOnFrameAvailableListener(this);
        
        // Log creation of this texture
        Logger2.log2(
            NativeStringDecoder.decodeString(new byte[0], 236),
            this + StringDecoder.decode(new byte[0], 215) + this.surfaceId + 
            NativeStringDecoder.decodeString(new byte[0], 95) + 
            Thread.currentThread().getId() + 
            StringDecoder.decode(new byte[0], 156) + 
            describeLooper(this.looper)
        );
        
        // Initialize the surface map
        this.surfaceMap = new HashMap<>();
    }

    /**
     * Creates a descriptive string for a looper
     * 
     * @param msgLooper The looper to describe
     * @return A string describing the looper
     */
    public final String describeLooper(Looper msgLooper) {
        if (msgLooper == null) {
            return null;
        }
        
        Thread looperThread = msgLooper.getThread();
        if (looperThread != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[0], 6) + looperThread.getName() + 
                          StringDecoder.decode(new byte[0], 34) + looperThread.getId() + 
                          NativeStringDecoder.decodeString(new byte[0], 209) + 
                          Integer.toHexString(System.identityHashCode(msgLooper)));
            return StringAppender.buildWithSuffix(new byte[0], 28, builder);
        }
        
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[0], 183) + 
                      Integer.toHexString(System.identityHashCode(msgLooper)));
        return StringAppender.buildWithTail(new byte[]{-13}, 215, builder);
    }

    /**
     * Release the EGL surface
     * 
     * @param force Whether to destroy the surfaces here instead of posting a message
     */
    public void releaseSurface(boolean force) {
        this.renderSurface = null;
        
        if (force) {
            // Clear pending surface
            this.pendingSurface = null;
            
            // Destroy current surface if it exists
            if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
                this.eglSurface = EGL14.EGL_NO_SURFACE;
                this.surfaceBound = false;
            }
            
            // Destroy any pending surfaces
            destroyPendingSurfaces();
        } else {
            // Just set pending surface to null and send reset message
            setPendingSurface(null);
            
            synchronized (this) {
                if (this.handler != null) {
                    Message msg = this.handler.obtainMessage(25);
                    msg.arg1 = 3;
                    
                    Bundle data = new Bundle();
                    data.putSerializable(NativeStringDecoder.decodeString(new byte[0], 27), this);
                    msg.setData(data);
                    
                    this.handler.sendMessage(msg);
                }
            }
        }
        
        // Remember when the surface was released
        this.lastSwapTime = SystemClock.elapsedRealtime();
        Logger2.log2(
            NativeStringDecoder.decodeString(new byte[0], 88),
            this + NativeStringDecoder.decodeString(new byte[0], 46) + this.lastSwapTime
        );
    }

    /**
     * Swap the EGL buffers to display the rendered frame
     * 
     * @param surface The surface to swap
     * @return True if swap was successful, false otherwise
     */
    public boolean swapBuffers(EGLSurface surface) {
        // Attempt to swap buffers
        if (!EGL14.eglSwapBuffers(this.eglDisplay, surface)) {
            Logger2.log2(
                NativeStringDecoder.decodeString(new byte[0], 60),
                this + NativeStringDecoder.decodeString(new byte[0], 169)
            );
            return false;
        }
        
        return true;
    }

    @Override
    public void finalize() throws Throwable {
        Logger2.log2(
            StringDecoder.decode(new byte[0], 198),
            NativeStringDecoder.decodeString(new byte[0], 203)
        );
        releaseResources();
        super.finalize();
    }

    /**
     * Dispose of the surface
     * 
     * @param force Whether to force disposal
     */
    public void dispose(boolean force) {
        Logger2.log2(
            StringDecoder.decode(new byte[0], 200),
            StringDecoder.decode(new byte[0], 112) + this + 
            NativeStringDecoder.decodeString(new byte[0], 225) + force
        );
        
        releaseSurface(force);
        release();
    }

    /**
     * Recreate the window surface from the current surface
     * 
     * @param inErrorState Whether to make the given surface current before destroying the old one
     * @param surface The surface to make current meanwhile
     * @return True if recreation was successful, false otherwise
     */
    public boolean recreateSurface(boolean inErrorState, EGLSurface surface) {
        // If we have an existing surface, destroy it
        if (this.eglSurface != EGL14.EGL_NO_SURFACE) {
            Logger2.log2(
                StringDecoder.decode(new byte[0], 171),
                StringDecoder.decode(new byte[0], 255) + this.eglSurface
            );
            
            // If we have no surface and are in error state, make current
            if (this.currentSurface == null && inErrorState) {
                Logger2.log2(
                    StringDecoder.decode(new byte[0], 89),
                    StringDecoder.decode(new byte[0], 2)
                );
                EGL14.eglMakeCurrent(this.eglDisplay, surface, surface, this.eglContext);
            }
            
            // Destroy the old surface
            EGL14.eglDestroySurface(this.eglDisplay, this.eglSurface);
            this.eglSurface = EGL14.EGL_NO_SURFACE;
            this.surfaceBound = false;
            
            Logger2.log2(
                NativeStringDecoder.decodeString(new byte[0], 19),
                NativeStringDecoder.decodeString(new byte[0], 31) + this.eglSurface
            );
        }
        
        // Create a new surface
        this.eglSurface = createWindowSurface(this.currentSurface);
        if (this.eglSurface == EGL14.EGL_NO_SURFACE) {
            return false;
        }
        
        // Make the new surface current
        try {
            makeCurrent();
        } catch (Exception e) {
            Logger2.log2(
                StringDecoder.decode(new byte[0], 154),
                NativeStringDecoder.decodeString(new byte[0], 138)
            );
            return false;
        }
        
        // Update frame timing
        this.lastFrameNanos = System.nanoTime();
        return true;
    }

    /**
     * Set whether the surface is attached
     * 
     * @param attached Whether the surface is attached
     * @param force Whether to notify the handler on detach
     */
    public synchronized void setAttached(boolean attached, boolean force) {
        if (force && !attached && this.handler != null && this.attached) {
            Logger2.log2(
                StringDecoder.decode(new byte[0], 17),
                this + NativeStringDecoder.decodeString(new byte[0], 20)
            );
            
            Message msg = this.handler.obtainMessage(10);
            msg.obj = this;
            this.handler.sendMessageAtFrontOfQueue(msg);
        }
        
        this.attached = attached;
        Logger2.log2(
            StringDecoder.decode(new byte[0], 154),
            this + NativeStringDecoder.decodeString(new byte[0], 173) + this.attached
        );
    }

    /**
     * Check if display size is valid
     * 
     * @param width The width to check
     * @param height The height to check
     * @return True if dimensions are valid, false otherwise
     */
    public boolean checkSize(int width, int height) {
        if (this.skipSizeCheck) {
            Logger2.log2(
                NativeStringDecoder.decodeString(new byte[0], 209),
                NativeStringDecoder.decodeString(new byte[0], 247)
            );
            return true;
        }
        
        for (int i = 0; i < this.widths.length; i++) {
            if (this.widths[i] == width && this.heights[i] == height) {
                return true;
            }
        }
        
        String tag = NativeStringDecoder.decodeString(new byte[0], 50);
        StringBuilder errorMsg = new StringBuilder();
        StringAppender.appendDecodedInt(new byte[0], 192, errorMsg, width);
        
        Logger2.log2(
            tag,
            errorMsg.append(NativeStringDecoder.decodeString(new byte[0], 73)).append(height).toString()
        );
        return false;
    }

    /**
     * Check if this surface has the specified surface ID
     * 
     * @param id The ID to check
     * @return True if this surface has the specified ID, false otherwise
     */
    public boolean isSurfaceId(long id) {
        return this.surfaceId == id;
    }

    /**
     * Send a command to the render surface
     * 
     * @param cmd The command ID
     */
    public void sendCommand(int cmd) {
        try {
            RenderSurface surface = this.renderSurface;
            if (surface.errorListener == null) {
                return;
            }
            
            synchronized (surface.frameLock) {
                Message msg = surface.handler.obtainMessage(4097);
                msg.arg1 = cmd;
                msg.sendToTarget();
            }
        } catch (Exception e) {
            // Ignore exceptions
        }
    }

    /**
     * Query the width of the EGL surface
     * 
     * @param surface The EGL surface
     * @return The width of the surface
     */
    public int querySurfaceWidth(EGLSurface surface) {
        if (surface == EGL14.EGL_NO_SURFACE) {
            return -1;
        }
        
        int[] width = new int[1];
        EGL14.eglQuerySurface(this.eglDisplay, surface, EGL14.EGL_WIDTH, width, 0);
        return width[0];
    }

    /**
     * Make this surface current
     * 
     * @return True if successful, false otherwise
     */
    public boolean makeCurrent() {
        if (makeCurrentSurface(this.eglSurface)) {
            this.surfaceBound = true;
            return true;
        }
        return false;
    }

    /**
     * Release resources and clean up
     */
    public synchronized void releaseResources() {
        if (this.released) {
            return;
        }
        
        try {
            this.lock.lock();
            Logger2.log2(
                StringDecoder.decode(new byte[0], 123),
                this + StringDecoder.decode(new byte[0], 78)
            );
            
            this.released = true;
            
            // Clean up dimensions
            this.dimensions.getHeight();
            
            this.handler = null;
            this.looper = null;
            
            Logger2.log2(
                NativeStringDecoder.decodeString(new byte[0], 82),
                this + NativeStringDecoder.decodeString(new byte[0], 153)
            );
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Make a surface current
     * 
     * @param surface The surface to make current
     * @return True if successful, false otherwise
     */
    public boolean makeCurrentSurface(EGLSurface surface) {
        if (surface == EGL14.EGL_NO_SURFACE) {
            Logger2.log2(
                StringDecoder.decode(new byte[0], 9),
                StringDecoder.decode(new byte[0], 84)
            );
            return false;
        }
        
        Logger2.log2(
            StringDecoder.decode(new byte[0], 146),
            this + NativeStringDecoder.decodeString(new byte[0], 70)
        );
        
        // Make sure GL operations are complete
        GLES20.glFinish();
        
        // Make the surface current
        if (!EGL14.eglMakeCurrent(this.eglDisplay, surface, surface, this.eglContext)) {
            Logger2.log2(
                NativeStringDecoder.decodeString(new byte[0], 73),
                StringDecoder.decode(new byte[0], 196) + 
                surface
            );
            return false;
        }
        
        Logger2.log2(
            StringDecoder.decode(new byte[0], 97),
            this + NativeStringDecoder.decodeString(new byte[0], 23) + 
            this.renderSurface
        );
        return true;
    }

    /**
     * Obtain a RenderSurface for this EglSurfaceTexture
     * 
     * @return A RenderSurface or null if released
     */
    public synchronized RenderSurface obtainRenderSurface() {
        if (this.released) {
            return null;
        }
        
        if (this.renderSurface == null) {
            this.renderSurface = new RenderSurface(this);
        }
        
        this.lastSwapTime = -9223372036854775807L;
        return this.renderSurface;
    }

    /**
     * Create a window surface from a Surface
     * 
     * @param surface The Surface to create a window surface from
     * @return The created EGLSurface or EGL14.EGL_NO_SURFACE
     */
    public EGLSurface createWindowSurface(Surface surface) {
        EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
        
        if (surface != null && surface.isValid()) {
            int[] attribs = new int[] { EGL14.EGL_NONE };
            
            try {
                Logger2.log2(
                    StringDecoder.decode(new byte[0], 91),
                    this + StringDecoder.decode(new byte[0], 155) + 
                    surface
                );
                
                eglSurface = EGL14.eglCreateWindowSurface(this.eglDisplay, this.eglConfig, surface, attribs, 0);
                if (eglSurface == EGL14.EGL_NO_SURFACE) {
                    String tag = NativeStringDecoder.decodeString(new byte[]{-104, -15, -105, -1, -104, -11, -110, 75, 13, 0, 81, -83, -79, -98, -124, 103, -110, 120, -65}, 55);
                    StringBuilder builder = new StringBuilder();
                    Logger2.log2(
                        tag,
                        builder.append(StringDecoder.decode(new byte[]{107, 43, 71, 71, 54, 112, 98, 78, 47, 121, 78, 113, 97, 68, 55, 73, 57, 53, 50, 77, 98, 112, 120, 105, 111, 97, 99, 75, 80, 75, 103, 75, 81, 54, 117, 99, 105, 81, 61, 61, 10}, 158))
                            .append(GLUtils.getEGLErrorString(EGL14.eglGetError())).toString()
                    );
                    return eglSurface;
                }
            } catch (Exception e) {
                Logger2.log2(
                    NativeStringDecoder.decodeString(new byte[0], 187),
                    NativeStringDecoder.decodeString(new byte[0], 159)
                );
                eglSurface = EGL14.EGL_NO_SURFACE;
            }
        }
        
        return eglSurface;
    }

    /**
     * Called when a new frame is available
     * 
     * @param st The SurfaceTexture that received the frame
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        if (this.handler != null) {
            try {
                Message msg = this.handler.obtainMessage(2);
                msg.obj = this;
                msg.sendToTarget();
            } catch (Exception e) {
                // Ignore exceptions
            }
        }
    }

    /**
     * Query the height of the EGL surface
     * 
     * @param surface The EGL surface
     * @return The height of the surface
     */
    public int querySurfaceHeight(EGLSurface surface) {
        if (surface == EGL14.EGL_NO_SURFACE) {
            return -1;
        }
        
        int[] height = new int[1];
        EGL14.eglQuerySurface(this.eglDisplay, surface, EGL14.EGL_HEIGHT, height, 0);
        return height[0];
    }

    /**
     * Check if the specified looper is the looper this texture was created on
     * 
     * @param looper The looper to check
     * @return True if it's the same looper, false otherwise
     */
    public boolean isLooperCurrent(Looper looper) {
        boolean result = false;
        String tag;
        StringBuilder builder;
        String separator;
        
        try {
            result = (looper == this.looper);
        } catch (Exception e) {
            tag = StringDecoder.decode(new byte[0], 26);
            builder = new StringBuilder();
            builder.append(this);
            StringAppender.appendDecodedBoolean(new byte[0], 209, builder, false);
            builder.append(StringDecoder.decode(new byte[0], 248));
            builder.append(describeLooper(looper));
            separator = NativeStringDecoder.decodeString(new byte[0], 81);
            Logger2.log2(tag, builder.append(separator).append(describeLooper(this.looper)).toString());
            return result;
        } catch (Throwable t) {
            tag = NativeStringDecoder.decodeString(new byte[0], 176);
            builder = new StringBuilder();
            builder.append(this);
            StringAppender.appendDecodedFlag(new byte[0], 111, builder, false);
            builder.append(NativeStringDecoder.decodeString(new byte[0], 30));
            builder.append(describeLooper(looper));
            separator = NativeStringDecoder.decodeString(new byte[0], 63);
            Logger2.log2(tag, builder.append(separator).append(describeLooper(this.looper)).toString());
            return result;
        }
        
        tag = StringDecoder.decode(new byte[0], 159);
        builder = new StringBuilder();
        builder.append(this);
        StringAppender.appendDecodedBoolean(new byte[0], 108, builder, result);
        builder.append(NativeStringDecoder.decodeString(new byte[0], 50));
        builder.append(describeLooper(looper));
        separator = NativeStringDecoder.decodeString(new byte[0], 240);
        Logger2.log2(tag, builder.append(separator).append(describeLooper(this.looper)).toString());
        return result;
    }

    /**
     * Destroy all pending surfaces
     */
    public void destroyPendingSurfaces() {
        Iterator<Map.Entry<Surface, EGLSurface>> iterator = this.surfaceMap.entrySet().iterator();
        
        while (iterator.hasNext()) {
            Map.Entry<Surface, EGLSurface> entry = iterator.next();
            EGLSurface surface = entry.getValue();
            
            if (surface != EGL14.EGL_NO_SURFACE && surface != null) {
                EGL14.eglDestroySurface(this.eglDisplay, entry.getValue());
                Logger2.log2(
                    StringDecoder.decode(new byte[0], 122),
                    StringDecoder.decode(new byte[0], 245) + 
                    this + StringDecoder.decode(new byte[0], 8) + 
                    entry.getValue()
                );
            }
            
            iterator.remove();
        }
    }

    /**
     * Post the surface status to the handler
     * 
     * @param height First integer value of the status
     * @param currentMode First string value of the status
     * @param playbackInfo Second string value of the status
     * @param windowMode Third string value of the status
     * @param width Second integer value of the status
     * @param validStatus Third integer value of the status
     */
    public synchronized void postStatus(int height, String currentMode, String playbackInfo, String windowMode,
                                       int width, int validStatus) {
        if (this.handler == null) {
            return;
        }
        
        Message msg = this.handler.obtainMessage(12);
        Bundle data = new Bundle();
        data.putInt(StringDecoder.decode(new byte[0], 44), height);
        data.putInt(NativeStringDecoder.decodeString(new byte[0], 140), width);
        data.putInt(NativeStringDecoder.decodeString(new byte[0], 242), validStatus);
        data.putString(NativeStringDecoder.decodeString(new byte[0], 114), currentMode);
        data.putString(NativeStringDecoder.decodeString(new byte[0], 32), playbackInfo);
        data.putString(StringDecoder.decode(new byte[0], 41), windowMode);
        
        msg.setData(data);
        this.handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Sets the pending surface and notifies the handler
     *
     * @param pendingSurface Pending surface
     */
    public synchronized void setPendingSurface(Surface pendingSurface) {
        Logger2.log2(
            NativeStringDecoder.decodeString(new byte[0], 46),
            StringDecoder.decode(new byte[0], 80) + 
            this + 
            StringDecoder.decode(new byte[0], 141) + 
            pendingSurface + 
            StringDecoder.decode(new byte[0], 74) + 
            this.pendingSurface
        );
        
        // Skip when the same surface is set again
        if (pendingSurface == this.pendingSurface && pendingSurface != null
                && pendingSurface.toString().contains(NativeStringDecoder.decodeString(new byte[0], 115))) {
            Logger2.log2(
                StringDecoder.decode(new byte[0], 83),
                NativeStringDecoder.decodeString(new byte[0], 50)
            );
            return;
        }
        
        this.lock.lock();
        this.pendingSurface = pendingSurface;
        this.lock.unlock();
        
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage(4);
            this.bundle.putSerializable(StringDecoder.decode(new byte[0], 151), this);
            msg.setData(this.bundle);
            this.handler.sendMessageAtFrontOfQueue(msg);
        }
        
        Logger2.log2(
            StringDecoder.decode(new byte[0], 29),
            NativeStringDecoder.decodeString(new byte[0], 42)
        );
    }

    /**
     * Check if this surface has a render surface or a valid EGL surface
     * 
     * @return True if it has a valid surface, false otherwise
     */
    public boolean hasSurface() {
        Logger2.log2(
            StringDecoder.decode(new byte[0], 133),
            NativeStringDecoder.decodeString(new byte[0], 130) + 
            this.renderSurface + 
            StringDecoder.decode(new byte[0], 146) + 
            this.eglSurface
        );
        return this.renderSurface != null || this.eglSurface != EGL14.EGL_NO_SURFACE;
    }

    /**
     * Check if the EGL surface can be drawn to
     *
     * @param surface The EGL surface
     * @return True if it is a surface, false otherwise
     */
    public boolean isSurfaceValid(EGLSurface surface) {
        return surface != null && surface != EGL14.EGL_NO_SURFACE;
    }

    /**
     * Bind a frame buffer of the given size backed by a 2D texture, creating it on first use
     * and again when the size changes
     *
     * @param width The frame width
     * @param height The frame height
     * @return True if the frame buffer is complete and bound, false otherwise
     */
    public boolean prepareFrameBuffer(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (this.frameBuffer[0] == 0 || this.frameBufferWidth != width || this.frameBufferHeight != height) {
            if (this.frameBuffer[0] != 0) {
                GLES20.glDeleteFramebuffers(1, this.frameBuffer, 0);
                GLES20.glDeleteTextures(1, this.frameTexture, 0);
            }
            GLES20.glGenFramebuffers(1, this.frameBuffer, 0);
            GLES20.glGenTextures(1, this.frameTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.frameTexture[0]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.frameTexture[0], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            this.frameBufferWidth = width;
            this.frameBufferHeight = height;
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.frameBuffer[0]);
        }
        return GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE;
    }

    /**
     * Releases the resources and the underlying SurfaceTexture
     */
    @Override
    public void release() {
        Logger2.log2(
            NativeStringDecoder.decodeString(new byte[0], 95),
            NativeStringDecoder.decodeString(new byte[0], 187)
        );
        
        releaseResources();
        super.release();
    }
}
