package app.egl.render;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * RefCounter keeps its count in an AtomicInteger so it can be shared between threads.
 */
public class RefCounter implements Dimensions {

	public AtomicInteger count;

	public RefCounter() {

		count = new AtomicInteger(0);
	}
	
	@Override
	public int getWidth() {

		return count.getAndIncrement();
	}
	
	@Override
	public int getHeight() {

		return count.getAndDecrement();
	}
}
