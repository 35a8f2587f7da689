/*
 * Robolectric tests for the pooled-texture render path. A DecoderManager opens a session on an
 * EglRenderThread, which holds EglSurfaceTexture requests, each wrapping a RefCountedTexture from
 * the renderer's TextureFactory pool. The tests follow a request from opening through frame
 * delivery to close. They check the renderer's state flag, the pool queue as holds are taken and
 * dropped, and the idle check that ends the render thread once no request is open and recent.
 */
package app.egl.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EglRenderThreadTest {

    @Test
    public void openSessionHandsOneSurfaceOnAPooledTextureAndCloseAllReleasesIt() throws Exception {
        DecoderManager manager = new DecoderManager();

        // The first session creates a renderer entry whose state is 1 while its request is live.
        RenderSurface surface = manager.openSession(false, 2);
        assertNotNull(surface);
        EglRenderThread renderer = manager.entries.get(0);
        assertEquals(1, renderer.state);
        assertEquals(1, renderer.renderRequests.size());
        EglSurfaceTexture request = renderer.renderRequests.get(0);
        assertSame(request, surface.player);
        assertTrue(request.hasSurface());
        // not persistent: no second surface while the request is open
        assertNull(renderer.obtainRenderer());

        manager.closeAll();
        // closeAll stops the render thread asynchronously, so the test joins it for up to two
        // seconds before checking the cleanup.
        renderer.renderThread.join(2000);
        assertTrue(manager.entries.isEmpty());
        assertTrue(request.released);
        assertTrue(renderer.renderRequests.isEmpty());
        assertEquals(0, renderer.state);
    }

    @Test
    public void framesReachTheListenerOnlyOnceAnOutputIsBoundAndOnlyForTheCurrentSurface() {
        DecoderManager manager = new DecoderManager();
        RenderSurface surface = manager.openSession(false, 2);
        EglRenderThread renderer = manager.entries.get(0);
        EglSurfaceTexture request = surface.player;
        List<Long> drawn = new ArrayList<>();
        surface.frameListener = drawn::add;

        // no output surface yet: the renderer cannot make one and draws nothing
        request.onFrameAvailable(request);
        // The frame notice is handled on the render thread, and its result is handled on the main
        // looper, so both loopers are idled.
        shadowOf(renderer.renderThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawn.isEmpty());
        assertFalse(request.surfaceBound);

        surface.postFrame(request.surfaceCount, 5L);
        // One frame is posted with the request's current surface count and one with the next
        // count, and exactly one reaches the listener.
        surface.postFrame(request.surfaceCount + 1, 6L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, drawn.size());
        manager.closeAll();
    }

    @Test
    public void textureGoesBackToThePoolWithItsLastHoldAndIsHandedOutAgain() {
        SurfaceTextureRenderer renderer = new SurfaceTextureRenderer(false, 2);
        TextureFactory pool = renderer.pool;
        RefCountedTexture texture = new RefCountedTexture(7, pool);
        texture.getWidth(); // the pool's hold while the texture is handed over
        EglSurfaceTexture request = new EglSurfaceTexture(texture, null);
        texture.getHeight(); // obtainRenderer drops the pool's hold
        assertTrue(pool.queue.isEmpty());

        // Releasing the request drops the texture's last hold, which puts it back on the pool
        // queue.
        request.release();
        assertEquals(1, pool.queue.size());

        Message response = new Message();
        // The pool hands the queued texture out in the message's obj field, which empties the
        // queue.
        EglRenderThread.providePoolBuffer(renderer, response);
        assertSame(texture, response.obj);
        assertTrue(pool.queue.isEmpty());

        texture.getHeight();
        assertEquals(1, pool.queue.size());
        // One getHeight call more than the holds taken throws a RuntimeException.
        try {
            texture.getHeight();
            fail();
        } catch (RuntimeException expected) {
        }
        renderer.release();
    }

    @Test
    public void idleCheckKeepsTheThreadForAnOpenRequestAndEndsItOnceAllAreOldOrClosed() throws Exception {
        SurfaceTextureRenderer renderer = new SurfaceTextureRenderer(false, 2);
        EglSurfaceTexture closed = new EglSurfaceTexture(new RefCountedTexture(3, renderer.pool), null);
        closed.released = true;
        EglSurfaceTexture open = new EglSurfaceTexture(new RefCountedTexture(4, renderer.pool), null);
        open.lastSwapTime = SystemClock.elapsedRealtime();
        renderer.renderRequests.add(closed);
        renderer.renderRequests.add(open);

        // A request that is open and has just swapped keeps the render thread and its handler.
        EglRenderThread.checkIdle(renderer);
        assertNotNull(renderer.renderHandler);

        // Moving the last swap 120001 ms into the past makes the only open request old, so the
        // next check ends the thread, drops the handler and clears the requests.
        open.lastSwapTime -= 120001L;
        EglRenderThread.checkIdle(renderer);
        renderer.renderThread.join(2000);
        assertFalse(renderer.renderThread.isAlive());
        assertNull(renderer.renderHandler);
        assertTrue(renderer.renderRequests.isEmpty());
    }
}
