/*
 * Draws frames from an EglSurfaceTexture onto one or more EGL window surfaces on a render thread,
 * and can pass each frame through an external processing stage reached through ReflectiveBridge. A
 * message with what 12 rebuilds the bridge for a new source id. A message with what 25 adds,
 * removes or flushes extra window surfaces kept in the host's surfaceMap. onSetup builds an OES
 * program and, when persistent is set, a second program for 2D textures. canRender latches the
 * newest image, may run applyFilter to get a 2D texture, then calls drawFrame for each mapped
 * surface and then for the host's own surface; bridge, needsReset and currentSourceId are shared
 * by message handling and rendering.
 */
package app.egl.render;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import com.vg.nativecodec.NativeStringDecoder;

import java.nio.Buffer;
import java.util.Map;

import app.util.text.strings.decoder.StringDecoder;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SurfaceTextureRenderer extends EglRenderThread{

    /**
     * Set when a bridge fails to initialise; applyFilter reads it to send command 1 to the host
     * once, then clears it.
     */
    public boolean needsReset = false;
    /**
     * Null until a source is set up, and again after a failed setup or a release; while null,
     * applyFilter returns -1 and frames are drawn unfiltered.
     */
    public ReflectiveBridge bridge = null;
    /**
     * Starts at 3, so a message 12 carrying source id 3 counts as already set up and builds no
     * bridge, and canRender only filters once this becomes 0 or 1.
     */
    public int currentSourceId = 3;

    public SurfaceTextureRenderer(boolean isBackgroundRenderEnabled, int renderMod){
        super(isBackgroundRenderEnabled, renderMod);
        // Results are unused.
        StringDecoder.decodeString(new byte[]{}, 51);
        NativeStringDecoder.decodeString(new byte[]{}, 153);
        StringDecoder.decodeString(new byte[]{}, 203);
        StringDecoder.decodeString(new byte[]{}, 78);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Only what values 12 and 25 are handled; any other message is ignored.
        switch (msg.what) {
            case 12: {
                Bundle msgData = msg.getData();
                if (msgData == null) {
                    Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 184));
                } else {
                    // Bundle.getInt returns 0 for a missing key, so a message without width or
                    // height takes the initMethod path below rather than the drawMethod path.
                    int sourceID = msgData.getInt(StringDecoder.decodeString(new byte[]{}, 97));
                    int width = msgData.getInt(NativeStringDecoder.decodeString(new byte[]{}, 90));
                    int height = msgData.getInt(NativeStringDecoder.decodeString(new byte[]{}, 132));
                    String projectPath = (String) msgData.getSerializable(StringDecoder.decodeString(new byte[]{}, 10));
                    String assetsPath = (String) msgData.getSerializable(StringDecoder.decodeString(new byte[]{}, 75));
                    String resourcesPath = (String) msgData.getSerializable(NativeStringDecoder.decodeString(new byte[]{}, 226));

                    // All three paths must be present and non-empty; otherwise the message is only
                    // logged and the current bridge is kept.
                    if (projectPath == null || projectPath.isEmpty() || assetsPath == null || assetsPath.isEmpty() || resourcesPath == null || resourcesPath.isEmpty()) {
                        Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 241));
                    } else {
                        // A repeat of the current id does nothing, so the bridge is rebuilt only
                        // when the source id changes.
                        if (currentSourceId != sourceID) {
                            // The old bridge is released before the new one is made, so at most
                            // one bridge is held at a time.
                            if (bridge != null) {
                                Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 159));
                                bridge.release();
                                bridge = null;
                            }
                            Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 54));
                            bridge = new ReflectiveBridge();
                            // With positive sizes, drawMethod is called with height before width,
                            // e.g. width 1280 and height 720 give (path, id, TRUE, 720, 1280);
                            // otherwise initMethod is called without sizes.
                            if(width > 0 && height > 0){
                                // Methods are looked up lazily on first use, and again if the
                                // target or method is still missing.
                                if (bridge.target == null || bridge.drawMethod == null) {
                                    bridge.init();
                                }
                                Object didInitDSP = bridge.invoke(bridge.drawMethod, bridge.target, projectPath, sourceID, Boolean.TRUE, height, width);
                                // A null or false result marks needsReset and drops the bridge.
                                // Returning here leaves currentSourceId unchanged, so a later
                                // message with the same id tries again.
                                if (didInitDSP == null || !((Boolean) didInitDSP)){
                                    needsReset = true;
                                    Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 78));
                                    bridge.release();
                                    bridge = null;
                                    return;
                                }
                            }else {
                                if (bridge.target == null || bridge.initMethod == null) {
                                    bridge.init();
                                }
                                Object didInitDSP = bridge.invoke(bridge.initMethod, bridge.target, projectPath, sourceID, Boolean.TRUE);
                                if (didInitDSP == null || !((Boolean) didInitDSP)){
                                    needsReset = true;
                                    Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 209));
                                    bridge.release();
                                    bridge = null;
                                    return;
                                }
                            }

                            // Recorded only after a successful setup, which keeps the comparison
                            // above meaningful.
                            currentSourceId = sourceID;
                            Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 81));
                        }
                    }
                }
                break;
            }
            // msg.arg1 picks the action: 1 maps a new window surface, 2 unmaps one, and 3 asks the
            // host to destroy its pending surfaces.
            case 25: {
                Bundle bundle = msg.getData();
                Surface surface = bundle.getParcelable(StringDecoder.decodeString(new byte[]{}, 59));
                EglSurfaceTexture host = (EglSurfaceTexture) bundle.getSerializable(NativeStringDecoder.decodeString(new byte[]{}, 192));

                int operation = msg.arg1;
                if(operation == 1){

                    Logger2.log2(StringDecoder.decodeString(new byte[]{}, 107), NativeStringDecoder.decodeString(new byte[]{}, 48) + host + StringDecoder.decodeString(new byte[]{}, 227) + surface + NativeStringDecoder.decodeString(new byte[]{}, 201) + host.surfaceMap.size());

                    // A null Surface, or one already in the map, is ignored, so each Surface gets
                    // at most one EGLSurface.
                    if(surface != null && !host.surfaceMap.containsKey(surface)){
                        EGLSurface eglSurface = host.createWindowSurface(surface);
                        host.surfaceMap.put(surface, eglSurface);
                        Logger2.log2(StringDecoder.decodeString(new byte[]{}, 171), NativeStringDecoder.decodeString(new byte[]{}, 96) + host + StringDecoder.decodeString(new byte[]{}, 47) + eglSurface + StringDecoder.decodeString(new byte[]{}, 30) + host.surfaceMap.size());
                    }
                }
                else if(operation == 2){
                    Logger2.log2(StringDecoder.decodeString(new byte[]{}, 34), StringDecoder.decodeString(new byte[]{}, 138) + host + StringDecoder.decodeString(new byte[]{}, 156) + surface + NativeStringDecoder.decodeString(new byte[]{}, 76) + host.surfaceMap.size());
                    // For an unknown Surface the map is left as is and the log shows null.
                    EGLSurface glSurface = host.surfaceMap.get(surface);
                    if(glSurface != null){
                        // Entries holding EGL_NO_SURFACE are removed without an eglDestroySurface
                        // call.
                        if(glSurface != EGL14.EGL_NO_SURFACE) {
                            EGL14.eglDestroySurface(host.eglDisplay, glSurface);
                        }
                        host.surfaceMap.remove(surface);
                    }
                    Logger2.log2(NativeStringDecoder.decodeString(new byte[]{}, 113), NativeStringDecoder.decodeString(new byte[]{}, 206) + host + NativeStringDecoder.decodeString(new byte[]{}, 20) + glSurface + StringDecoder.decodeString(new byte[]{}, 88) + host.surfaceMap.size());

                }else if(operation == 3){
                    host.destroyPendingSurfaces();
                }

                break;
            }
        }
    }

    @Override
    public void onSetup() {
        // With state -1 no program is built, and every location field keeps its earlier value.
        if (state == -1) {

            return;
        }

        // Program for the external OES texture
        String vshSrc = NativeStringDecoder.decodeString(new byte[]{}, 27);
        String fshSrc = StringDecoder.decodeString(new byte[]{}, 223);
        int vsh = GlShaders.compileShader(GLES20.GL_VERTEX_SHADER, vshSrc);
        int fsh = GlShaders.compileShader(GLES20.GL_FRAGMENT_SHADER, fshSrc);

        // frameId holds the OES program. Its locations are fetched in order, and the first -1
        // reports an error and skips the rest.
        frameId = GlShaders.createProgram(vsh, fsh, null);
        GLES20.glUseProgram(frameId);

        // drawCount is the 3-float attribute that drawFrame feeds from vertexBuffer.
        drawCount = GLES20.glGetAttribLocation(frameId, NativeStringDecoder.decodeString(new byte[]{}, 187));

        if (drawCount == -1) {
            setError(0, NativeStringDecoder.decodeString(new byte[]{}, 233));
        } else {
            // viewWidth is the 2-float attribute that drawFrame feeds from texCoordBuffer.
            viewWidth = GLES20.glGetAttribLocation(frameId, StringDecoder.decodeString(new byte[]{}, 54));

            if (viewWidth == -1) {
                setError(0, StringDecoder.decodeString(new byte[]{}, 143));
            } else {
                // frameBufferId is the uniform that receives the 4x4 transform matrix in
                // drawFrame.
                frameBufferId = GLES20.glGetUniformLocation(frameId, StringDecoder.decodeString(new byte[]{}, 73));
                if (frameBufferId == -1) {
                    setError(0, NativeStringDecoder.decodeString(new byte[]{}, 62));
                }
            }
        }

        // The second program is stored in bufferWidth and used when drawFrame draws a filtered 2D
        // texture; persistent also gates applyFilter in canRender.
        if (persistent) {
            // Program for 2D textures
            String featherVsh = StringDecoder.decodeString(new byte[]{}, 211);
            String featherFsh = NativeStringDecoder.decodeString(new byte[]{}, 136);

            int glVsh = GlShaders.compileShader(GLES20.GL_VERTEX_SHADER, featherVsh);
            int glFsh = GlShaders.compileShader(GLES20.GL_FRAGMENT_SHADER, featherFsh);
            bufferWidth = GlShaders.createProgram(glVsh, glFsh, null);
            GLES20.glUseProgram(bufferWidth);

            // textureId and texCoordLocation are that program's position and texture-coordinate
            // attributes.
            textureId = GLES20.glGetAttribLocation(bufferWidth, StringDecoder.decodeString(new byte[]{}, 111));
            if (textureId == -1) {
                setError(0, NativeStringDecoder.decodeString(new byte[]{}, 222));
            } else {
                texCoordLocation = GLES20.glGetAttribLocation(bufferWidth, NativeStringDecoder.decodeString(new byte[]{}, 67));
                if (texCoordLocation == -1) {
                    setError(0, StringDecoder.decodeString(new byte[]{}, 152));
                }
            }
        }
    }

    @Override
    public boolean canRender(EglSurfaceTexture host){

        if(host == null){
            Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 19));
            return false;
        }

        try {
            // released is checked and the image is latched under host.lock; abandoned and the
            // surface fields are read after unlocking.
            host.lock.lock();
            if(host.released){
                Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 193));
                return false;
            }
            host.updateTexImage();
        }
        finally {
            host.lock.unlock();
        }

        if(host.abandoned){
            Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 3) + host + StringDecoder.decodeString(new byte[]{}, 198));
            return false;
        }

        // Counts as ready only when a surface is bound and it is not EGL_NO_SURFACE.
        boolean surfaceReady = (host.surfaceBound && host.eglSurface != EGL14.EGL_NO_SURFACE);

        if(!surfaceReady){
            // Without an EGL context no surface can be made, so the frame fails.
            if(host.eglContext == null){
                Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 201) + host + StringDecoder.decodeString(new byte[]{}, 154));
                return false;
            }

            // While a message 4 is queued the surface is not recreated here, and rendering goes
            // on; the check before the host draw can then return false.
            if(!renderHandler.hasMessages(4)){
                Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 35) + host + StringDecoder.decodeString(new byte[]{}, 17));

                boolean baseSurfaceCreated = host.recreateSurface(false, EGL14.EGL_NO_SURFACE);
                if(!baseSurfaceCreated){
                    Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 109) + host + StringDecoder.decodeString(new byte[]{}, 118));
                    return false;
                }
            }


        }

        boolean hasDrawnAtLeastOnce = false;
        boolean outputIsFrameBuffer = false;
        ResizableDimensions frame = host.dimensions;
        // The value returned by frame.getRotation() is used as the texture id to sample.
        int sourceTextureId = frame.getRotation();

        // Filtering runs only for source 0 or 1 with persistent set and host.mode 1. On success
        // the returned 2D texture replaces the OES id, and outputIsFrameBuffer picks the 2D
        // program in drawFrame.
        if((currentSourceId == 0 || 1 == currentSourceId) && persistent && host.mode == 1){
            int mvpTextureId = applyFilter(sourceTextureId, host, true);
            if(mvpTextureId != -1){
                sourceTextureId = mvpTextureId;
                outputIsFrameBuffer = true;
                Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 163));
            }else {
                Logger2.log2(logTag, NativeStringDecoder.decodeString(new byte[]{}, 248));
            }
        }

        // Each extra surface is made current, drawn at its own queried size and swapped, which
        // leaves a different surface current afterwards.
        for(Map.Entry<Surface, EGLSurface> entry : host.surfaceMap.entrySet()){
            EGLSurface eglSurface = entry.getValue();
            host.makeCurrentSurface(eglSurface);
            drawFrame(sourceTextureId, host, outputIsFrameBuffer, host.querySurfaceHeight(eglSurface), host.querySurfaceWidth(eglSurface));
            host.swapBuffers(eglSurface);
            hasDrawnAtLeastOnce = true;
        }


        // When lastTimestamp no longer matches the host's surface id, readiness is checked again.
        // Storing surfaceId afterwards makes the next frame take the else branch.
        if (!host.isSurfaceId(this.lastTimestamp)) {
            surfaceReady = (host.surfaceBound && host.eglSurface != EGL14.EGL_NO_SURFACE);
            if (!surfaceReady) {
                Logger2.log2(this.logTag, StringDecoder.decodeString(new byte[]{}, 229) + host + NativeStringDecoder.decodeString(new byte[]{}, 116) + this.lastTimestamp + StringDecoder.decodeString(new byte[]{}, 196) + host.surfaceId);
                // The frame is reset even on failure, so the latched frame is not kept for the
                // next call.
                frame.reset();

                return false;
            }

            Logger2.log2(this.logTag, StringDecoder.decodeString(new byte[]{}, 77) + host);
            host.makeCurrent();
            this.lastTimestamp = host.surfaceId;
            Logger2.log2(this.logTag, NativeStringDecoder.decodeString(new byte[]{}, 150) + this.lastTimestamp);
        } else if (hasDrawnAtLeastOnce) {
            // After drawing to extra surfaces, the host surface must be made current again before
            // the final draw.
            host.makeCurrent();
        }


        // Sizes are queried from EGL every frame, so a resized surface changes the viewport on the
        // next draw.
        int queriedHeight = host.querySurfaceHeight(host.eglSurface);
        if (host.surfaceHeight != queriedHeight) {
            host.surfaceHeight = queriedHeight;
        }
        int height = host.surfaceHeight;

        int queriedWidth = host.querySurfaceWidth(host.eglSurface);
        if (host.surfaceWidth != queriedWidth) {
            host.surfaceWidth = queriedWidth;
        }
        int width = host.surfaceWidth;

        // The host surface is drawn here with no swap; only the extra surfaces are swapped in this
        // method.
        drawFrame(sourceTextureId, host, outputIsFrameBuffer, height, width);
        frame.reset();

        // Success means only that the GL error flag read here is GL_NO_ERROR.
        return GLES20.glGetError() == GLES20.GL_NO_ERROR;
    }

    /**
     * Returns a 2D texture id made by the bridge, or -1, in which case canRender draws the OES
     * texture directly. Steps run in order: prepare the frame buffer, call renderMethod, then
     * updateMethod for the texture id.
     */
    public final int applyFilter(int sourceTextureId, EglSurfaceTexture host, boolean isOES){
        int frameWidth = host.frameWidth;
        int frameHeight = host.frameHeight;
        if(bridge == null){
            // The reset command is sent once per failure because the flag is cleared straight
            // away.
            if(needsReset) {
                host.sendCommand(1);
                needsReset = false;
            }
            return -1;
        }

        // The frame buffer is sized to the frame, not to any output surface.
        boolean isFBEnabled = host.prepareFrameBuffer(frameWidth, frameHeight);
        if(!isFBEnabled){
            return -1;
        }


        // The shared mvpMatrix is filled before the bridge call that receives it.
        host.getTransformMatrix(mvpMatrix);
        if (bridge.target == null || bridge.renderMethod == null) {
            bridge.init();
        }
        Object ret0 = bridge.invoke(bridge.renderMethod, bridge.target, sourceTextureId, frameWidth, frameHeight, mvpMatrix, isOES);
        // A null or -1 result from renderMethod sends command 2 to the host and skips the update
        // step.
        if((ret0 == null ? -1 : (Integer) ret0) == -1){
            Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 143));
            host.sendCommand(2);
            return -1;
        }

        if (bridge.target == null || bridge.updateMethod == null) {
            bridge.init();
        }
        Object ret1 = bridge.invoke(bridge.updateMethod, bridge.target);
        // A null result from updateMethod is treated like a failure and returns -1.
        return ret1 != null ? (Integer) ret1 : -1;
    }


    @Override
    public void onRelease(){
        // currentSourceId is not reset here, so only a message 12 with a different id builds a new
        // bridge.
        if(bridge != null){
            Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 127));
            bridge.release();
            bridge = null;
        }
    }

    @Override
    public void onTerminate(){
        Logger2.log2(logTag, StringDecoder.decodeString(new byte[]{}, 230));
        // Program ids of 0 or less are treated as never created and skipped.
        if(frameId > 0){
            GLES20.glDeleteProgram(frameId);
        }

        if(bufferWidth > 0){
            GLES20.glDeleteProgram(bufferWidth);
        }
    }

    @Override
    public synchronized void release() {
        super.release();
    }

    /**
     * Both branches clear to transparent black, set the viewport and draw a 4-vertex triangle
     * strip. They then unbind the texture and disable the attributes, so the next draw starts from
     * the same state.
     */
    public final void drawFrame(int sourceTextureId, EglSurfaceTexture host, boolean fromFrameBuffer, int viewportHeight, int viewportWidth){

        // A filtered frame is an ordinary 2D texture drawn without a matrix; otherwise the OES
        // texture is drawn with the host's transform matrix.
        if(fromFrameBuffer){

            GLES20.glUseProgram(bufferWidth);

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            GLES20.glViewport(0, 0, viewportWidth, viewportHeight);

            ((Buffer) vertexBuffer).position(0);
            // Stride 12 bytes is 3 floats of 4 bytes per vertex; rewinding to 0 first is needed
            // because the pointer is read from the buffer's current position.
            GLES20.glVertexAttribPointer(this.textureId, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.textureId);

            ((Buffer) texCoordBuffer).position(0);
            // Stride 8 bytes is 2 floats per vertex.
            GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(this.texCoordLocation);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTextureId);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            GLES20.glDisableVertexAttribArray(this.textureId);
            GLES20.glDisableVertexAttribArray(this.texCoordLocation);

        }else {

            GLES20.glUseProgram(frameId);

            // The matrix is fetched again for each draw, so every surface uses the transform of
            // the latest latched image.
            host.getTransformMatrix(mvpMatrix);

            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            GLES20.glViewport(0, 0, viewportWidth, viewportHeight);

            ((Buffer) vertexBuffer).position(0);
            GLES20.glVertexAttribPointer(drawCount, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
            GLES20.glEnableVertexAttribArray(drawCount);

            ((Buffer) texCoordBuffer).position(0);
            GLES20.glVertexAttribPointer(viewWidth, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(viewWidth);

            GLES20.glUniformMatrix4fv(frameBufferId, 1, false, mvpMatrix, 0);

            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, sourceTextureId);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);


            GLES20.glDisableVertexAttribArray(drawCount);
            GLES20.glDisableVertexAttribArray(viewWidth);
        }
    }

}
