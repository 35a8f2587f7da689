/*
 * Hosts video output in a TextureView that listens to its own surface texture, wraps the texture
 * in a Surface and hands it to the player's engine. Sizing goes through VideoSizeHelper:
 * setVideoSize stores dimensions and gravity, and onMeasure asks the helper for the final size.
 * setPlayer must run before the texture becomes available, or the Surface never reaches the engine
 * from here. The view keeps the texture across detach, so releaseSurfaces is needed to free it.
 */
package app.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.ss.ttvideoengine.TTVideoEngine;
import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;

import app.bitmap.util.LogUtils;
import app.player.PendingTaskQueue;
import app.player.PlayerController;
import vod.player.engine.VodPlayer;
import app.render.AdInitListener;
import strings.append.StringAppender;
import strings.decode.StringDecoder;

public class VideoTextureView extends TextureView
        implements TextureView.SurfaceTextureListener, AdInitListener {
    public PlayerController player;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Holds the video dimensions shared between setVideoSize, adjustGravity and onMeasure.
     */
    public VideoSizeHelper sizeHelper = new VideoSizeHelper();

    public VideoTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setVideoSize(int width, int height) {
        // Non-positive sizes are ignored, so earlier dimensions and gravity stay in effect.
        if (width > 0 && height > 0) {
            VideoSizeHelper h = this.sizeHelper;
            h.videoWidth = width;
            h.videoHeight = height;
            setLayoutParams(h.adjustGravity(getLayoutParams()));
            requestLayout();
        }
    }

    @Override
    public void releaseSurfaces() {
        SurfaceTexture st = this.surfaceTexture;
        if (st != null) {
            st.release();
            this.surfaceTexture = null;
        }
        Surface sur = this.surface;
        if (sur != null) {
            sur.release();
            this.surface = null;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int[] result = this.sizeHelper.computeSize(widthSpec, heightSpec);
        setMeasuredDimension(result[0], result[1]);
    }

    @Override
    @SuppressLint("NewApi")
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        String tag = StringDecoder.decodeString(new byte[]{}, 80);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendValue(new byte[]{}, 87, builder, width);
        LogUtils.logDebug(tag, builder.append(StringDecoder.decodeString(new byte[]{}, 112)).append(height).toString(), null);
        // Reattaching the kept texture keeps the existing Surface valid, so the engine needs no
        // new surface.
        if (this.surfaceTexture != null) {
            // Reuse the texture kept from an earlier attach
            setSurfaceTexture(this.surfaceTexture);
            return;
        }
        this.surfaceTexture = texture;
        this.surface = new Surface(texture);
        if (this.player != null) {
            // The player must be a VodPlayer; any other PlayerController implementation fails this
            // cast.
            VodPlayer vp = (VodPlayer) this.player;
            vp.started = true;
            TTVideoEngine engine = vp.videoEngine;
            if (engine != null) {
                engine.setSurface(this.surface);
            }
            if (vp.messageHandler != null) {
                PendingTaskQueue mh = vp.messageHandler;
                // Runs queued work only when no run is in progress and the task list is non-null
                // and non-empty.
                if (!mh.running && ((mh.pendingTasks == null || mh.pendingTasks.isEmpty()) ? 1 : null) == null) {
                    mh.running = true;
                    // Iterating over a copy keeps the loop from failing if a task changes
                    // pendingTasks; the running flag blocks a nested run meanwhile.
                    for (Runnable task : new ArrayList<>(mh.pendingTasks)) {
                        task.run();
                    }
                    mh.pendingTasks.clear();
                    mh.running = false;
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        String tag = NativeStringDecoder.decode(new byte[]{}, 186);
        StringBuilder builder = new StringBuilder();
        StringAppender.appendValue(new byte[]{}, 19, builder, width);
        LogUtils.logDebug(tag, builder.append(StringDecoder.decodeString(new byte[]{}, 128)).append(height).toString(), null);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        LogUtils.logDebug(NativeStringDecoder.decode(new byte[]{}, 105),
                NativeStringDecoder.decode(new byte[]{}, 223), null);
        // Returning false tells TextureView not to release the texture, which lets
        // onSurfaceTextureAvailable reattach it later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public void setPlayer(PlayerController player) {
        this.player = player;
    }
}
