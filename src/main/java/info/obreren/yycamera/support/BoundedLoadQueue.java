package info.obreren.yycamera.support;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Keeps at most about capacity tasks by dropping the oldest before each offer.
 */
class BoundedLoadQueue extends ArrayBlockingQueue<Object> {
    private int capacity = 0;

    final GridThumbnailLoader owner;

    /**
     * will keep a queue with bound by a specified value
     * 
     * @param i
     *            container of this queue
     * @param cap
     *            the bound value
     */
    public BoundedLoadQueue(GridThumbnailLoader i, int cap) {
        // The extra 10 slots mean super.offer never fails on a full array.
        super(cap + 10, true);
        this.owner = i;
        this.capacity = cap;
    }

    @Override
    public boolean offer(Object e) {
        // Example: cap 5 and size 7 polls twice, leaving 5. The offer then makes 6.
        while (this.size() > capacity) {
            GridThumbnailLoadTask runnable = (GridThumbnailLoadTask) super.poll();
        }

        return super.offer(e);
    }
}
