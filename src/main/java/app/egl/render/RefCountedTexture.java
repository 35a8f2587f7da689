/*
 * Pairs a GL texture id with a shared reference count and a per-texture lock, using the
 * ResizableDimensions methods for this. getWidth adds a reference, getHeight drops one,
 * getRotation locks and yields the id, and reset unlocks. When the count falls from 1 to 0, the
 * texture is queued back on its owner, which must be a TextureFactory. delete takes the same lock
 * around glDeleteTextures.
 */
package app.egl.render;

import android.opengl.GLES20;
import android.util.AndroidRuntimeException;
import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import app.util.format.codec.StringAppender;
import app.util.text.codec.strings.StringDecoder;

import java.util.concurrent.locks.ReentrantLock;

/**
 * RefCountedTexture: A wrapper for a texture id that implements ResizableDimensions interface,
 * keeping a reference count and a lock for the texture.
 *
 */
public class RefCountedTexture implements ResizableDimensions {

	public interface TextureOwner {}

	public int textureId;
	public TextureOwner owner;
	/**
	 * The count starts at 0, so a new texture holds no references until getWidth is called.
	 */
	public Dimensions counter;
	public ReentrantLock lock;

	public RefCountedTexture(int textureId, TextureOwner factory) {

		Logger2.log2(NativeStringDecoder.decodeString(new byte[] {
		}, 238), NativeStringDecoder.decodeString(new byte[] {
		}, 128) + textureId);
		this.textureId = textureId;
		this.owner = factory;
		this.counter = new RefCounter();
		this.lock = new ReentrantLock();
	}

	@Override
	public int getWidth() {

		int ret = counter.getWidth();
		Logger2.log2(StringDecoder.decodeString(new byte[] {
		}, 62), this + StringDecoder.decodeString(new byte[] {
		}, 200) + ret);
		return ret;
	}

	@Override
	public int getHeight() {

		int ret = counter.getHeight();
		Logger2.log2(StringDecoder.decodeString(new byte[] {
		}, 10), this + NativeStringDecoder.decodeString(new byte[] {
		}, 13) + ret);
		// ret is the count before the decrement. A value of 1 means it has just reached 0, so the
		// texture is queued, and case 1 falls through to default, where 1 < 1 is false. A value of
		// 0 means a release with no matching getWidth; the message reports ret - 1, which is -1,
		// the new count.
		switch(ret) {

		case 1:
			//this was the last hold of this texture, so return the texture to the owner
			TextureFactory mOwner = (TextureFactory) owner;
			synchronized(mOwner.queue) {
				mOwner.queue.add(this);
				Log.d(NativeStringDecoder.decodeString(new byte[] {
				}, 173), StringDecoder.decodeString(new byte[] {
				}, 215) + this + StringDecoder.decodeString(new byte[] {
				}, 15) + mOwner.queue.size());
			}

		default:
			if(ret < 1) {
				StringBuilder builder = new StringBuilder()
						.append(StringDecoder.decodeString(new byte[] {
						}, 30)).append(ret - 1);
				throw new RuntimeException(new Exception(StringAppender.appendDecoded(new byte[] {
				}, 3, builder)));
			}
		}
		return 0;
	}

	@Override
	public int getRotation() {

		// ReentrantLock would let the holder lock again, so a second acquire from the same thread
		// is rejected to keep exactly one unlock per reset.
		if(lock.isHeldByCurrentThread()) {

			throw new AndroidRuntimeException(NativeStringDecoder.decodeString(new byte[] {
			}, 25));
		}
		lock.lock();
		return textureId;
	}

	@Override
	public void reset() {

		lock.unlock();
	}

	public void delete() {

		Logger2.log2(StringDecoder.decodeString(new byte[] {
		}, 189), this + NativeStringDecoder.decodeString(new byte[] {
		}, 203) + textureId);

		getRotation();//takes the lock
		GLES20.glDeleteTextures( 1, new int[] { textureId }, 0 );
		lock.unlock();
		Logger2.log2(NativeStringDecoder.decodeString(new byte[] {
		}, 216), this + NativeStringDecoder.decodeString(new byte[] {
		}, 61) + textureId);
	}
}
