/*
 * A fair ArrayBlockingQueue of fixed capacity; offer keeps the parent behaviour and returns false
 * once the queue is full.
 */
package info.obreren.yycamera.support;

import java.util.concurrent.ArrayBlockingQueue;

class BoundedImageQueue extends ArrayBlockingQueue {
	final ImageTaskManager loader;

	public BoundedImageQueue(ImageTaskManager loader, int capacity) {
		super(capacity, true);
		this.loader = loader;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean offer(Object e) {
		return super.offer(e);
	}

}
