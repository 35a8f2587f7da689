/*
 * Creates external OES GL textures and, as a texture owner, holds an unbounded blocking queue.
 */
package app.egl.render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.opengles.GL10;

import app.strings.decode.core.impl.StringDecoder;

public class TextureFactory implements RefCountedTexture.TextureOwner {
    public TextureFactory() {
        queue = new LinkedBlockingQueue<>();
    }

    /**
     * Creates an external OES texture with clamp-to-edge wrapping and linear filtering.
     */
    public static int createTexture() {
        // Needs a current GL context on the calling thread; a generated name of 0 means failure
        // and throws a RuntimeException instead of returning.
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        if (texture[0] == 0) {
            throw new RuntimeException(StringDecoder.temp(new byte[]{}, 232));
        }
        if (texture[0] != 0) {
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        }
        return texture[0];
    }

    /**
     * Raw-typed LinkedBlockingQueue with no capacity bound, created in the constructor.
     */
    public BlockingQueue queue;
}
