/*
 * Runs an OpenGL ES 2.0 context on its own HandlerThread and serves other threads through messages
 * whose `what` codes the inner handler sends to setup, draw, release, surface swap, pool texture,
 * surface prepare, idle check, clear-to-surface and frame capture; any other code goes to the
 * subclass's onHandleMessage. The constructor starts the thread, posts setup, blocks up to one
 * second for it, and then schedules an idle check that repeats every two minutes. Callers that
 * need an answer hand a Message or lock through msg.obj and wait on it, and the render thread
 * notifies it. The threads share the request list, the texture pool, the EGL handles and the
 * volatile state (0 idle or released, 1 ready, -1 error).
 */
package app.egl.render;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.vg.nativecodec.NativeStringDecoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.common.util.strings.codec.StringDecoder;

/**
 * Also implements Handler.Callback; that handleMessage is separate from the inner handler's
 * dispatch and only acts on code 8.
 */
@TargetApi(18)
public abstract class EglRenderThread
    implements Handler.Callback
{
	
	//-----[vars]---------------------------------------------------------------------------------------------------------------
	
	public static String logTag = NativeStringDecoder.decodeString(new byte[]{}, 123);
	public HandlerThread renderThread;
	/**
	 * Volatile because caller threads read it while the render thread sets it to null at the end
	 * of sRelease; null marks the thread as torn down.
	 */
	public volatile Handler renderHandler;
	/**
	 * A 1x1 pbuffer that is made current whenever no window surface is bound, so GL calls always
	 * have a surface.
	 */
	public EGLSurface pbufferSurface;
	public EGLContext eglContext;
	public EGLDisplay eglDisplay;
	public EGLConfig eglConfig;
	/**
	 * Guards the write of errorMessage in setError.
	 */
	public final Object errorLock;
	public String errorMessage;
	/**
	 * When true, checkIdle never releases the thread, and obtainRenderer keeps scanning past
	 * requests that are busy instead of giving up on the first one.
	 */
	public boolean persistent;
	/**
	 * Guarded by synchronizing on the list itself: caller threads add to it in obtainRenderer, and
	 * the render thread empties it in sRelease.
	 */
	public List<EglSurfaceTexture> renderRequests;
	public int poolSize;
	public TextureFactory pool;
	public int frameId;
	/**
	 * Holds the surfaceId of the source last made current, or 0 when none is; sPrepareSurface and
	 * sRemoveSurface compare against it through isSurfaceId to skip a redundant switch.
	 */
	public long lastTimestamp;
	
	//-----[geometry vars]------------------------------------------------------------------------------------------------------
	
	public int viewWidth;
	public int texCoordLocation;
	public int bufferWidth;
	public int drawCount;

	public int frameBufferId;
	public int textureId;
	/**
	 * Full-screen quad as x,y,z triples, ordered bottom-left, bottom-right, top-left, top-right,
	 * the order a triangle strip needs.
	 */
	public final float[] vertexCoords;
	/**
	 * One u,v pair per vertex in the same order, covering the texture from 0 to 1.
	 */
	public final float[] textureCoords;
	/**
	 * Spans -1 to 1 and lists its last two corners in the opposite order to textureCoords.
	 */
	public final float[] mirrorTexCoords;
	public float[] mvpMatrix;
	
	public FloatBuffer vertexBuffer;
	public FloatBuffer texCoordBuffer;
	public FloatBuffer mirrorTexBuffer;
	
	/**
	 * 0 before setup and after release, 1 once setup succeeds, -1 after setError; setState keeps
	 * -1 until a reset to 0.
	 */
	public volatile int state;
	/**
	 * The constructor waits on this object and sSetup notifies it once the context is ready.
	 */
	public Object startLock;
	
    //-----[abstract methods]-------------------------------------------------------------------------------------------------
    
    public abstract void onSetup();
    /**
     * Called on the render thread after state becomes 0 and before the requests are disposed.
     */
    public abstract void onRelease();
    /**
     * Receives every message code the inner handler does not recognise.
     */
    public abstract void onHandleMessage(Message msg);
    /**
     * Called after requests and pooled textures are freed but before the EGL context is destroyed,
     * so GL objects can still be deleted here.
     */
    public abstract void onTerminate();
    /**
     * Gate checked by sDraw before a frame is posted for a source.
     */
    public abstract boolean canRender(EglSurfaceTexture source);

	//-----[setup, release]-----------------------------------------------------------------------------------------------------
	
	public EglRenderThread(boolean persistent, int cachedTextureLimit)
	{
		errorLock = new Object();
		vertexCoords = new float[] {-1.0f, -1.0f, 0.0f,
		                            1.0f, -1.0f, 0.0f,
		                           -1.0f,  1.0f, 0.0f,
		                            1.0f,  1.0f, 0.0f };
		textureCoords = new float[] {0.0f, 0.0f,
		                             1.0f, 0.0f,
		                             0.0f, 1.0f,
		                             1.0f, 1.0f };
		mirrorTexCoords = new float[] {-1.0f, -1.0f,
		                             1.0f, -1.0f,
		                             1.0f, 1.0f,
		                             -1.0f, 1.0f }; 
		mvpMatrix = new float[16];
		startLock = new Object(); 
		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 144));
		state = 0;
		errorMessage = null;
		pbufferSurface = EGL14.EGL_NO_SURFACE;
		eglContext = EGL14.EGL_NO_CONTEXT;
		eglDisplay = EGL14.EGL_NO_DISPLAY;
		lastTimestamp = 0;
		this.persistent = persistent;
		this.poolSize = cachedTextureLimit;
		pool = new TextureFactory();
	    renderRequests = new ArrayList<EglSurfaceTexture>();
	    
		// The thread is started before the Handler is built because getLooper returns a looper
		// only once the thread has prepared one.
		renderThread = new HandlerThread(NativeStringDecoder.decodeString(new byte[]{}, 215));
		renderThread.start();

		renderHandler = new Handler(renderThread.getLooper()) 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				// Codes 1 to 4 and 9 to 14 are handled here; codes 6 to 8 reach the default branch
				// and therefore onHandleMessage.
				switch(msg.what) 
				{
					case(1) : 
						sSetup(msg);
						break;
					case(2) :
						sDraw(msg);
						break;
					case(3) : 
						sRelease(msg);
						break;
					case(4) :
						sRemoveSurface(msg);
						break;
					case(9) :
						// msg.obj is the empty reply Message built by obtainPoolItem, which that
						// method waits on.
						providePoolBuffer(EglRenderThread.this, (Message) msg.obj);
						break;
					case(10) : 
						EglSurfaceTexture source = (EglSurfaceTexture) msg.obj;
						sPrepareSurface(source);
						break;
					case(11) :
						checkIdle(EglRenderThread.this);
						break;
					case(13) :
						drawToSurface(EglRenderThread.this, msg);
						break;
					case(14) :
						sCaptureFrame(EglRenderThread.this, msg);
						break;
					default :
						onHandleMessage(msg);
						break;
				}
			}

		};		
		// The message is sent while startLock is held; sSetup synchronizes on the same lock before
		// notifying, so its notify cannot arrive before wait begins.
		Message startMessage = renderHandler.obtainMessage(1);
		startMessage.obj = startLock;
		synchronized(startLock) {
			startMessage.sendToTarget();
			try {
				// Returns after one second even if setup has not finished; a failed setup never
				// notifies, so the constructor then continues with state -1.
				startLock.wait(1000);
			}
			catch (InterruptedException e) {
				throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 150));
			}
		}
		
		// First idle check in two minutes; checkIdle schedules each later check itself.
		Message sleepCheck = renderHandler.obtainMessage(11);
		renderHandler.sendMessageDelayed(sleepCheck, 120000L);
		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 13));
        
	}
	
	
	/**
	 * Runs on the render thread for code 11; it returns without scheduling another check when the
	 * thread is persistent or already released, so checking stops in those cases.
	 */
	public static void checkIdle(EglRenderThread ert) {
		
        if(ert.renderHandler == null || ert.persistent) {
        	return;
        }
		Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 244) + ert + StringDecoder.decodeString(new byte[]{}, 72));
		
		boolean queueActive = false;
		
		synchronized(ert.renderRequests) {
	        
	        // Queued messages with codes 8 or 9 mean work is still pending, so release is
	        // postponed by another two minutes.
	        if(ert.renderHandler.hasMessages(8) || ert.renderHandler.hasMessages(9)) {
	        	Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 206));
	    		ert.renderHandler.sendEmptyMessageDelayed(11, 120000L);
	    		return;
	        }

	        // With no requests at all, nothing can need the context, so the thread is released at
	        // once.
	        if(ert.renderRequests.size() == 0) {
	        	Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 101));
	        	ert.release();
	        	return;
	        }
	        // the thread stays alive while an open request is ready or younger than the timeout
    		Iterator<EglSurfaceTexture> iterator = ert.renderRequests.iterator();
	        while(iterator.hasNext()) {
	        	EglSurfaceTexture source = iterator.next();
	        	// Example: a source with no surface whose last swap was 90 000 ms ago keeps the
	        	// thread alive; at 130 000 ms it does not, and if no other source qualifies the
	        	// thread is released.
	        	if(source.released) continue;
	        	if(source.hasSurface() || SystemClock.elapsedRealtime() - source.lastSwapTime <= 120000L) {
	        		Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 54) + source);
	        		queueActive = true;
	        		break;
	        	}
	        }
	        if(!queueActive) {
	        	Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 165));
	        	ert.release();
	        	return;
	        }
	        // At least one source is still active, so the next check is scheduled.
	        ert.renderHandler.sendEmptyMessageDelayed(11, 120000L);
		}
	}
	
	/**
	 * May be called from any thread; synchronizing on this serialises concurrent calls, and a
	 * thread that is idle or already torn down is left alone.
	 */
	public void release()
	{
		Logger2.log2(logTag, this + NativeStringDecoder.decodeString(new byte[]{}, 243));
		synchronized(this) {
			if(state == 0 || renderHandler == null)
			{
				Logger2.log2(logTag, this + StringDecoder.decodeString(new byte[]{}, 159));
				return;
			}
			Logger2.log2(logTag, this + StringDecoder.decodeString(new byte[]{}, 108));
			// The teardown runs as code 3 on the render thread because the EGL objects belong to
			// that thread.
			renderHandler.sendEmptyMessage(3);
	        try {
	        	// quitSafely still runs messages that are already due, including the code 3 just
	        	// sent, but drops delayed ones such as the pending idle check.
	        	renderThread.quitSafely();
	        }
	        catch(Exception ste) {
	        }
			Logger2.log2(logTag, this + StringDecoder.decodeString(new byte[]{}, 207));
		}
	}

	private void sSetup(Message msg) 
	{
		Object lock = (Object) msg.obj;
		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 38));

		EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		// setError marks the failure but does not stop the method; each later step checks whether
		// its input exists.
		if(display == null) {
			setError(0, NativeStringDecoder.decodeString(new byte[]{}, 95));
		}
		int[] version = new int[2];
		// Writes the EGL major and minor version into version[0] and version[1]; on failure the
		// display is set to null so the config and context steps are skipped.
		if(!EGL14.eglInitialize(display, version, 0, version, 1)) {
			setError(0, NativeStringDecoder.decodeString(new byte[]{}, 64));
			display = null;	
		}
		eglDisplay = display;
		
        if(eglDisplay != null) {

            EGLConfig config = null;
	        // The first list asks for 8-bit RGBA with both pbuffer and window support; the
	        // fallback drops alpha and the surface-type requirement.
	        int[][] attribs = {
	                { EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
	                  EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT, EGL14.EGL_NONE },
	                { EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
	                  EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE } };
        	EGLConfig[] configs = new EGLConfig[1];
	        int[] nConfigs = new int[1];
	        boolean supported = false;
	        // The first list that yields at least one config wins, so the fallback is only tried
	        // when the first list matches nothing.
	        for(int i = 0; i < 2; i++) {			
	    		if(EGL14.eglChooseConfig(eglDisplay, attribs[i], 0, configs, 0, configs.length, nConfigs, 0)) {
	    			if(nConfigs[0] > 0) {
	    				supported = true;
	    				config = configs[0];
	    				break;
	    			}
                }
	        }
	        if(!supported) {
	        	setError(0, StringDecoder.decodeString(new byte[]{}, 158));
	        }
            eglConfig = config;
            if(eglConfig != null) {

			    // Client version 2 selects an OpenGL ES 2.0 context.
			    int[] contextAttribs = new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
			    eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
			    if(eglContext == EGL14.EGL_NO_CONTEXT) 
			    {
				    setError(0, StringDecoder.decodeString(new byte[]{}, 130));
			    }
			    if(eglContext != EGL14.EGL_NO_CONTEXT) 
			    {
				    int[] surfaceAttribs = new int[] { EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE };
				    pbufferSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttribs, 0);
				    boolean madeCurrent = true;
				    try {
					    if(pbufferSurface == null || pbufferSurface == EGL14.EGL_NO_SURFACE) {
						    setError(0, StringDecoder.decodeString(new byte[]{}, 10));
					    }
					    // Binding the pbuffer gives the context a surface, so GL calls on this
					    // thread work before any window surface exists.
					    if(!EGL14.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext)) {
						    setError(0, NativeStringDecoder.decodeString(new byte[]{}, 70));
					    }
				    }
				    catch (Exception e) {
					    e.printStackTrace();
					    setError(0, StringDecoder.decodeString(new byte[]{}, 168));
					    madeCurrent = false;
		            }
				    // direct float buffers for the vertex, texture and mirrored texture coordinates
				    if(madeCurrent) {
					    // Four bytes per float in native order: the 12 vertex floats take 48 bytes
					    // and each 8-float texture array takes 32; position(0) rewinds each buffer
					    // after the put so GL reads it from the start.
					    vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
					    vertexBuffer.put(vertexCoords).position(0);
					    texCoordBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
					    texCoordBuffer.put(textureCoords).position(0);
					    mirrorTexBuffer = ByteBuffer.allocateDirect(mirrorTexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
					    mirrorTexBuffer.put(mirrorTexCoords).position(0);
				    }
			    }	
            }
        }
        // Any earlier setError has left state -1, so the hook and the notify are skipped and the
        // constructor waits out its full second.
        if(state == -1) return;
		onSetup();
		if(state == -1) return;
		// setState refuses to leave -1 for 1, so this only succeeds when no step called setError.
		setState(1, true);
		synchronized(lock) {
			lock.notify();
			Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 85));
		}

	}

	/**
	 * Handles code 3. State drops to 0 first so that obtainRenderer, sCaptureFrame and
	 * drawToSurface refuse new work while teardown runs.
	 */
	private void sRelease(Message msg)
	{
		Logger2.log2(logTag, this + NativeStringDecoder.decodeString(new byte[]{}, 254));
		setState(0, true);
        onRelease();
        synchronized(renderRequests) {
        	if(renderRequests.size() > 0) {
        		Iterator<EglSurfaceTexture> iterator = renderRequests.iterator();
        		while(iterator.hasNext()) {
        			EglSurfaceTexture source = iterator.next();
        			// Each request is disposed and removed through the iterator, so the list ends
        			// empty.
        			source.dispose(true);
        			iterator.remove();
        		}
        	}
    		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 35) + renderRequests.size());
    		// Pooled textures are deleted while the context is still current, because GL deletes
    		// need the owning context.
    		synchronized(pool.queue) {
    			while(pool.queue.size() > 0) {
    				((RefCountedTexture) pool.queue.remove()).delete();
    			}
    		}
        }
        onTerminate();
		if(eglDisplay != EGL14.EGL_NO_DISPLAY) {
			// Unbinds the context before destroying the pbuffer and the context.
			EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
			if(pbufferSurface != EGL14.EGL_NO_SURFACE) {
            	EGL14.eglDestroySurface(eglDisplay, pbufferSurface); 
            	pbufferSurface = EGL14.EGL_NO_SURFACE;
			}
            if(eglContext != EGL14.EGL_NO_CONTEXT) {
            	EGL14.eglDestroyContext(eglDisplay, eglContext); 
            	eglContext = EGL14.EGL_NO_CONTEXT;
            }
            EGL14.eglTerminate(eglDisplay); 
            eglDisplay = EGL14.EGL_NO_DISPLAY;

    		Logger2.log2(logTag, this + StringDecoder.decodeString(new byte[]{}, 148));

		}
		// A null handler tells release and checkIdle that teardown is finished.
		renderHandler = null;
		Logger2.log2(logTag, this + NativeStringDecoder.decodeString(new byte[]{}, 76));
	}
	
	/**
	 * Handles code 14: it reads back the current surface as a Bitmap and puts it in the reply
	 * Message in msg.obj, and the caller waiting on that Message is woken by replyToSender.
	 */
	public static void sCaptureFrame(EglRenderThread ert, Message msg) {
		
		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 51));
		Bundle bundle = msg.getData();
        if(bundle == null) {
            throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 10));
        }
        EglSurfaceTexture source = (EglSurfaceTexture) bundle.getSerializable(StringDecoder.decodeString(new byte[]{}, 131));
        if(source == null) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 90));
        }
		Message reply = (Message) msg.obj;
		// When not ready, the caller gets an immediate reply with arg1 holding the state and obj
		// left unchanged.
		if(ert.state < 1) {
			Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 139) + ert.state);
			ert.replyToSender(reply);
			return;			
		}

		ByteBuffer buffer = null;
        try {
			// Re-queries the surface size so that a surface resized since the last query is read
			// at its current size.
			int width = source.querySurfaceWidth(source.eglSurface);
            if(source.surfaceWidth != width) {
                source.surfaceWidth = width;
            }
            width = source.surfaceWidth;
            
			int height = source.querySurfaceHeight(source.eglSurface); 
            if(source.surfaceHeight != height) {
                source.surfaceHeight = height;
            }
            height = source.surfaceHeight;
            
            if(width == 0 || height == 0) {
       			Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 242) + width + NativeStringDecoder.decodeString(new byte[]{}, 18) + height);
            }

       		Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 7) + width + NativeStringDecoder.decodeString(new byte[]{}, 201) + height);
        
       		// Four bytes per RGBA pixel, so a 720 by 1280 surface needs 3 686 400 bytes; a zero
       		// dimension makes createBitmap throw, and the catch below then leaves reply.obj unset.
       		buffer = ByteBuffer.allocateDirect(width * height * 4);
       		buffer.order(ByteOrder.LITTLE_ENDIAN);

       		// glFinish waits for pending draws so the pixels read are the finished frame.
       		GLES20.glFinish();
       		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

       		// A GL error is only logged; a Bitmap is still built from whatever the buffer holds.
       		int failure = GLES20.glGetError();

       		if(failure != 0) {
       			Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 183) + GLUtils.getEGLErrorString(failure));
       		}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// Rewinds the buffer so copyPixelsFromBuffer reads from its first byte.
			buffer.rewind();
			bitmap.copyPixelsFromBuffer(buffer);

			// GL rows start at the bottom, so flip vertically
			Matrix matrix = new Matrix();
			matrix.postScale(1.0f, -1.0f);

       		reply.obj = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

			// Only the flipped copy is handed out; the intermediate bitmap is freed here.
			bitmap.recycle();
        }
        catch(Exception e) {
       		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 7) + e.getMessage());
        }
		
		// The caller is always answered, with or without a bitmap, so it never waits on a failed
		// capture longer than its own wait allows.
		ert.replyToSender(reply);
	}

	/**
	 * Handles code 13: it binds a temporary window surface to the Surface from the bundle, clears
	 * it to opaque black, swaps it once and destroys it again.
	 */
	public static void drawToSurface(EglRenderThread ert, Message msg) {
		
		Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 100));
		Message replyTo = (Message) msg.obj;
		if(ert.state < 1) {
			Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 71) + ert.state);
			ert.replyToSender(replyTo);
        }
        else {
        	Surface surface = (Surface) msg.getData().getParcelable(StringDecoder.decodeString(new byte[]{}, 55));
        	try {
        		Logger2.log2(logTag, ert + StringDecoder.decodeString(new byte[]{}, 220) + surface);
	    		int[] attribs = new int[] { EGL14.EGL_NONE };
	        	EGLSurface eglSurface = EGL14.eglCreateWindowSurface(ert.eglDisplay, ert.eglConfig, surface, attribs, 0);
	    		// Each failure path still replies, so the waiting caller is released with the
	    		// current state in arg1.
	    		if(eglSurface == EGL14.EGL_NO_SURFACE) {
	           		Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 92) + GLUtils.getEGLErrorString(EGL14.eglGetError()));
	        		ert.replyToSender(replyTo);
	        		return;
	        	}
	    		if(!EGL14.eglMakeCurrent(ert.eglDisplay, eglSurface, eglSurface, ert.eglContext)) {
	            	Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 57) + eglSurface);
	        		ert.replyToSender(replyTo);
	    			return;
	    		}
	    		
	    		GLES20.glClearColor(0, 0, 0, 1);
	    		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	    		EGL14.eglSwapBuffers(ert.eglDisplay, eglSurface);
	    		
	    		// The pbuffer is made current again before the window surface is destroyed, so the
	    		// context is never left bound to a destroyed surface.
	    		EGL14.eglMakeCurrent(ert.eglDisplay, ert.pbufferSurface, ert.pbufferSurface, ert.eglContext);
	    		EGL14.eglDestroySurface(ert.eglDisplay, eglSurface);
        	}
        	catch(Exception e) {
        		Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 102));
        	}
        	ert.replyToSender(replyTo);
        }
        		
	}
	
	/**
	 * Copies state into arg1 so a waiting caller can tell ready (1) from released (0) or failed
	 * (-1); a null reply is ignored.
	 */
	public final void replyToSender(Message replyTo) {
		if(replyTo != null) {
	       	synchronized (replyTo) {
	       		replyTo.arg1 = state;
	   	   		replyTo.notify();
	   		}		
		}
	}

    /**
     * Runs on the render thread for code 9, where the GL context is current, so a new texture can
     * be created when the pool queue is empty; otherwise the oldest queued item is reused.
     */
    public static void providePoolBuffer(EglRenderThread ert, Message msg) {
    	ResizableDimensions item = null;
        TextureFactory factory = ert.pool;
    	synchronized(factory.queue) {
        	if(factory.queue.size() < 1) {
        		int textureId = TextureFactory.createTexture();
        		item = new RefCountedTexture(textureId, factory);
                Log.i(StringDecoder.decodeString(new byte[]{}, 197), NativeStringDecoder.decodeString(new byte[]{}, 178) + item + NativeStringDecoder.decodeString(new byte[]{}, 232) + textureId);
        	}
        	else {
        		item = (ResizableDimensions) factory.queue.remove();
                Log.d(NativeStringDecoder.decodeString(new byte[]{}, 10), StringDecoder.decodeString(new byte[]{}, 127) + factory.queue.size());
        	}
    	}
    	item.getWidth();
        // obj is set before notify, under the reply's lock, so obtainPoolItem sees the item as
        // soon as its wait returns.
        msg.obj = item;
		synchronized(msg) {
			msg.notify();
		}

	}

	/**
	 * Handles code 10: it makes the source current only if it is not already the current one by
	 * surfaceId, and records it as current; null is ignored.
	 */
	private void sPrepareSurface(EglSurfaceTexture source) 
	{
		if(source != null) 
		{
			Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 53) + source);
			if(source.isSurfaceId(lastTimestamp)) {
				return;
			}
			source.makeCurrent();
			lastTimestamp = source.surfaceId;
			Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 89) + this.lastTimestamp);
		}
	}

	/**
	 * Handles code 4: it swaps the source's pending Surface into place and rebuilds its EGL
	 * surface, then wakes any thread waiting on msg.obj.
	 */
	private void sRemoveSurface(Message msg) 
	{
		Bundle bundle = msg.getData();
        EglSurfaceTexture source = null;
        if(bundle == null) {
            throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 81));
        }
        source = (EglSurfaceTexture) bundle.getSerializable(StringDecoder.decodeString(new byte[]{}, 211));
        if(source == null) {
            throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 172));
        }
        
		boolean validSource = true;
		long timestamp = lastTimestamp;
		// validSource is false only when a different source is the one currently bound; with
		// nothing bound (0) any source counts as valid.
		if(timestamp != 0 && !source.isSurfaceId(timestamp)) {
			validSource = false;
		}
		EGLSurface targetSurface = pbufferSurface;
		boolean bound = false;
		// The source lock is held only while the current and pending fields are read and swapped,
		// and it is released before the surface is recreated.
		source.lock.lock();
    		Surface current = source.currentSurface;
    		Surface pending = source.pendingSurface;
    		// The same pending Surface, already current and matching the marker text, needs no
    		// rebuild and is skipped.
    		if(current == pending && pending != null && pending.toString().contains(StringDecoder.decodeString(new byte[]{}, 144))) 
    		{
        		Logger2.log2(StringDecoder.decodeString(new byte[]{}, 219), NativeStringDecoder.decodeString(new byte[]{}, 177));
        		source.lock.unlock();
    		}
        	else {
        		source.currentSurface = source.pendingSurface;
        		source.lock.unlock();
        		// The pbuffer is passed in as the surface to fall back to; on success surfaceCount
        		// grows by one, acting as a generation number that stale frame messages are
        		// checked against.
        		if(source.recreateSurface(validSource, targetSurface)) {
        			source.surfaceCount++;
        			Logger2.log2(NativeStringDecoder.decodeString(new byte[]{}, 14), source + StringDecoder.decodeString(new byte[]{}, 91) + source.surfaceCount + StringDecoder.decodeString(new byte[]{}, 164) + source.slotIndex);
        			bound = source.eglSurface != EGL14.EGL_NO_SURFACE;
        		}
        	}
			// The source becomes the recorded current one only when it actually holds a usable EGL
			// surface.
			if(bound) {
				lastTimestamp = source.surfaceId;
				Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 194) + this.lastTimestamp);                                                          
			}                                                                                                          

			if(msg.obj != null) {
				synchronized(msg.obj) {
					msg.obj.notify();
				}
			}
			Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 55));
	}
	
	/**
	 * Handles code 2: it posts a frame with the current surfaceCount only when the subclass
	 * accepts the source and its EGL surface is still valid, and exceptions from postFrame are
	 * swallowed.
	 */
	private void sDraw(Message msg) {
		
		EglSurfaceTexture source = (EglSurfaceTexture) msg.obj;
		
		if(!canRender(source)) {
			return;
		}
		
		if(!source.isSurfaceValid(source.eglSurface)) {
			return;
		}
		else if(source.surfaceCount != source.surfaceCount) {
			return;
		}
		
		try {
			source.renderSurface.postFrame(source.surfaceCount, source.getTimestamp());
		}
		catch(Exception e) {
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) 
	{
		switch(msg.what)
		{
			case(6) :
			case(7) : {

				break;
			}

			// arg1 carries the generation the frame was queued for; example: after a rebuild moves
			// surfaceCount from 3 to 4, a message with arg1 3 is dropped.
			case(8) : {
				final int frameCount = msg.arg1;
				final EglSurfaceTexture surface = (EglSurfaceTexture) msg.obj;

				if(surface == null || frameCount != surface.surfaceCount) {
					break;
				}
				try {
					surface.renderSurface.postFrame(frameCount, surface.getTimestamp());
				}
				catch(Exception e) {
				}
				break;
			}
		}
		// Returns true for every code, so the message counts as handled in all cases.
		return true;
	}
	
	//---------------------------------------------------------------------------------------------------------------------------
	// Outer methods (calling thread)
	//---------------------------------------------------------------------------------------------------------------------------
    
    public RenderSurface obtainRenderer() {
    	// Runs on a caller thread; nothing is handed out until setup has succeeded.
    	if(state < 1) return null;
    	EglSurfaceTexture source = null;
        // The list lock is held for the whole scan, including the blocking wait of up to one
        // second inside obtainPoolItem.
        synchronized(renderRequests) {
        	
        	Iterator<EglSurfaceTexture> iterator = renderRequests.iterator();
        	while(true) {
        		if(!iterator.hasNext()) {
        			// no reusable request left: build a new one from a pooled texture
                    ResizableDimensions item = obtainPoolItem();
                    // A null item means the pool request failed or timed out, and no new request
                    // is created.
                    if(item != null) {
                        source = new EglSurfaceTexture(item, renderHandler);
                    
				        EGLContext context = eglContext;
				        EGLDisplay display = eglDisplay;
					    EGLConfig config = eglConfig;
				        
					    // A missing EGL handle is thrown as an error instead of building a request
					    // with no context.
					    if(context == null || display == null || config == null) {
		                    throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 228));
					    }
					    source.eglContext = context;
					    source.eglDisplay = display;
					    source.eglConfig = config;

                	    item.getHeight();
                        source.obtainRenderSurface();

                	    renderRequests.add(source);
                    }
                    break;
        		}
        		source = iterator.next();
            	if(!source.released && !source.hasSurface()) {
            		// A request with no surface is reused only when it belongs to the caller's
            		// looper; any other such request is disposed and removed, and the scan
            		// continues.
            		if(source.isLooperCurrent(Looper.myLooper())) {
            			Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 171));
            			source.releaseSurface(false);
        		        source.obtainRenderSurface();
        			    break;
            		}
            		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 115) + source);
            		source.dispose(false);
            		iterator.remove();
            		source = null;
            		continue;
            	}
            	// On a non-persistent thread, a request that is released or still holds a surface
            	// stops the scan, and the method returns null.
            	if(!persistent) {
            		source = null;
            		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 198));
            		break;
            	}
        	}

        }
        
        if(source != null) {
	    	return source.obtainRenderSurface();
	    }
	    return null;  	
    }
    
    /**
     * Blocks the caller for up to one second while the render thread supplies a texture; it
     * returns null on timeout, interruption or a released thread.
     */
    public final ResizableDimensions obtainPoolItem() 
    {
    	Message msg = null;
    	
		try {
			// After release the handler is null, so this call throws and the method returns null
			// at once.
			msg = renderHandler.obtainMessage(9);
		}
		catch(Exception e) {
			Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 85));
			return null;				
		}
		Message response = new Message();
		msg.obj = response;
		try {
			synchronized(response) {
	            // Sent to the front of the queue so the request does not wait behind queued draws;
	            // the lock is taken first, so the render thread's notify cannot come before the
	            // wait.
	            renderHandler.sendMessageAtFrontOfQueue(msg);	
				response.wait(1000);
			}
		}
		catch (InterruptedException e) {
			return null;
		}
		if(response.obj == null) {
			// After a timeout, the stored message depends on whether the request is still queued,
			// meaning the render thread is busy, or has already left the queue.
			if(renderHandler.hasMessages(9)) {
				errorMessage = StringDecoder.decodeString(new byte[]{}, 184);
			}
			else {
				errorMessage = StringDecoder.decodeString(new byte[]{}, 18);
			}
		}
			
	    return (ResizableDimensions) response.obj;  
    }
    
	//---------------------------------------------------------------------------------------------------------------------------
	// Inner methods (both)
	//---------------------------------------------------------------------------------------------------------------------------

    public void setError(int statusCode, String errorMessage)
    {
        // Appends the current EGL error string to the caller's message and moves state to -1; it
        // can be called from either thread.
        synchronized(errorLock) {
        	String glCode = GLUtils.getEGLErrorString(EGL14.eglGetError());
        	this.errorMessage = errorMessage + StringDecoder.decodeString(new byte[]{}, 142) + glCode;
			setState(-1, false);
        }
    }
	
	public final void setState(int newState, boolean notify) 
	{
		// Setting the same state again changes nothing.
		if(state == newState) return;
		// Example: from -1, setState(1) is ignored but setState(0) from sRelease succeeds.
		if(state == -1 && newState != 0) return; // the error state can only be reset to 0
		Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 76) + state + NativeStringDecoder.decodeString(new byte[]{}, 30) + newState);
		state = newState;

		if(notify) {
			synchronized(errorLock) {
			}
		}
	}
	
}
