/*
 * Tracks open render entries behind a shared instance and hands their render surfaces to callers.
 * openSession keeps an entry only if it opened and produced a surface. setSurface reuses or
 * creates a lifecycle-2 entry and posts a Surface to its render handler. closeAll releases every
 * entry. A failed entry is always released, and its error text goes to lastError.
 */
package app.egl.render;

import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import com.vg.nativecodec.NativeStringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.strings.decode.core.impl.StringDecoder;
import app.strings.format.core.StringAppender;

/**
 * Keeps the opened render entries and hands out render surfaces.
 */

public class DecoderManager {
    /**
     * Lazily creates the shared instance on the first call; synchronized so that concurrent first
     * callers get the same object.
     */
    public static synchronized DecoderManager getInstance() {
        if (instance == null) {
            instance = new DecoderManager();
        }
        return instance;
    }

    public DecoderManager() {
        entries = new ArrayList<>();
        lock = new ReentrantLock();
        lastError = null;
    }

    /**
     * @return rendering surface, or null if the entry could not be opened
     */
    public final RenderSurface openSession(boolean parallel, int lifecycle) {
        // A state of -1 marks an entry that failed to open; any other state goes on to
        // obtainRenderer, which can still fail and return null.
        SurfaceTextureRenderer entry = new SurfaceTextureRenderer(parallel, lifecycle);
        if (entry.state != -1) {
            RenderSurface renderSurface = entry.obtainRenderer();

            if (renderSurface == null) {
                lastError = entry.errorMessage;
                entry.release();
                return null;
            }
            lock.lock();
            entries.add(entry);
            // Logs the new entry with its parallel flag, its lifecycle and the resulting entry
            // count.
            String tag = StringDecoder.temp(new byte[] {}, 166);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.temp(new byte[] {}, 0));
            builder.append(entry);
            StringAppender.appendFlag(new byte[] {}, 32, builder, parallel);
            StringAppender.appendInt(new byte[] {}, 31, builder, lifecycle);
            Logger2.log2(tag, builder.append(StringDecoder.temp(new byte[] {}, 10)).append(entries.size()).toString());
            lock.unlock();
            return renderSurface;
        } else {
            lastError = entry.errorMessage;
            entry.release();
            return null;
        }
    }

    public final void closeAll() {
        if (entries.size() == 0) {
            return;
        }

        lock.lock();
        for (Iterator<EglRenderThread> iterator = entries.iterator(); iterator.hasNext(); ) {
            EglRenderThread entry = iterator.next();
            Logger2.log2(NativeStringDecoder.decodeString(new byte[] {}, 198), NativeStringDecoder.decodeString(new byte[] {}, 58) +
                    entry + StringDecoder.temp(new byte[] {}, 163));
            // Each entry is released before the iterator removes it, so the count logged after it
            // shrinks and reaches 0 after the last one.
            entry.release();
            iterator.remove();
            Logger2.log2(NativeStringDecoder.decodeString(new byte[] {}, 62), NativeStringDecoder.decodeString(new byte[] {}, 155) +
                    entry + NativeStringDecoder.decodeString(new byte[] {}, 128) + entries.size());
        }
        lock.unlock();
    }

    public boolean setSurface(Surface surface, boolean nodelay) {
        EglRenderThread entry = null;
        if (surface == null) {
            Logger2.log2(StringDecoder.temp(new byte[] {}, 239), NativeStringDecoder.decodeString(new byte[] {}, 170));
            return false;
        }
        lock.lock();
        // reuse the first initialized entry of lifecycle 2, dropping uninitialized ones
        for (Iterator<EglRenderThread> iterator = entries.iterator(); iterator.hasNext(); ) {
            EglRenderThread current = iterator.next();
            if (current.poolSize != 2)
                continue;
            // Entries whose state is below 1 are released and removed during the scan, so they are
            // never handed the surface.
            if (current.state < 1) {
                Logger2.log2(StringDecoder.temp(new byte[] {}, 204), NativeStringDecoder.decodeString(new byte[] {}, 28) +
                        current + NativeStringDecoder.decodeString(new byte[] {}, 233) + current.state);
                current.release();
                iterator.remove();
                continue;
            }
            entry = current;
            break;
        }

        if (entry == null) {
            // No usable entry was found, so a non-parallel lifecycle-2 entry is created and kept
            // only if its state is not -1; otherwise entry stays null and the method returns
            // false.
            entry = new SurfaceTextureRenderer(false, 2);
            if (entry.state != -1) {
                entries.add(entry);
                String tag = NativeStringDecoder.decodeString(new byte[] {}, 87);
                StringBuilder builder = new StringBuilder();
                builder.append(NativeStringDecoder.decodeString(new byte[] {}, 165));
                builder.append(entry);
                StringAppender.appendBoolean(new byte[] {}, 94, builder, false);
                StringAppender.appendInt(new byte[] {}, 156, builder, 2);
                Logger2.log2(tag, builder.append(StringDecoder.temp(new byte[] {}, 22)).append(entries.size()).toString());
            } else {
                lastError = entry.errorMessage;
                entry.release();
                entry = null;
            }
        }
        lock.unlock();

        if (entry == null) {
            Logger2.log2(NativeStringDecoder.decodeString(new byte[] {}, 154), NativeStringDecoder.decodeString(new byte[] {}, 163));
            return false;
        }

        // message 13 carries the new surface to the render thread
        Message msg = entry.renderHandler.obtainMessage(13);
        Bundle bundle = new Bundle();
        bundle.putParcelable(NativeStringDecoder.decodeString(new byte[] {}, 165), surface);
        msg.setData(bundle);

        // With nodelay the message is only queued, so true means it was sent, not that the surface
        // was applied.
        if (nodelay) {
            entry.renderHandler.sendMessage(msg);
            return true;
        }

        // A fresh Message serves as the wait object in msg.obj, and its arg1 starts at 0. A
        // timeout therefore yields false, and the result is true only if another thread sets arg1
        // positive within the second.
        Message timedwait = new Message();
        msg.obj = timedwait;
        try {
            // Sending while holding the monitor means a thread that synchronizes on timedwait to
            // notify it can only do so once wait has released the monitor.
            synchronized (timedwait) {
                Logger2.log2(EglRenderThread.logTag, StringDecoder.temp(new byte[] {}, 223));
                entry.renderHandler.sendMessage(msg);
                timedwait.wait(1000); // wait max 1 sec till surface updated
                Logger2.log2(EglRenderThread.logTag, StringDecoder.temp(new byte[] {}, 30) + timedwait.arg1);
            }
            return timedwait.arg1 > 0;
        } catch (InterruptedException e) {
            return false;
        }
    }
    /**
     * Open entries; they are added and removed only while lock is held.
     */
    public List<EglRenderThread> entries;
    public ReentrantLock lock;
    /**
     * Error text of the most recent entry that failed to open; a later success does not clear it.
     */
    public String lastError;
    public static DecoderManager instance = null;
}
