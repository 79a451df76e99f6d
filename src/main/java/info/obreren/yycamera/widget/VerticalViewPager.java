/*
 * Keeps the adapter's pages for the current position and its two neighbours, keyed by position,
 * and lays them out one view height apart around the current page, shifted by the drag offset. A
 * vertical drag past the touch slop moves that offset; on release endDrag picks the next, previous
 * or same page, and setCurrentItem resets the offset, repopulates and lays out again. The listener
 * gets the dragging state at drag start, onPageScrolled on each drag step, onPageSelected when the
 * page changes and the idle state last.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 竖直翻页的ViewPager：页面上下排列，上下拖动或快速滑动切换页面（相机界面横屏，用户看到的是左右滑动）。
 * 只创建当前页和前后各一页，所以也能用于getCount()为Integer.MAX_VALUE的循环Adapter。
 */
public class VerticalViewPager extends ViewGroup {

    /**
     * Values passed to onPageScrollStateChanged.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private PagerAdapter adapter;
    private int currentItem;
    private PageChangeListener pageChangeListener;
    /** 已创建的页：位置 -> Adapter返回的对象 */
    private final SparseArray<Object> items = new SparseArray<Object>();
    /** 拖动中当前页顶部的偏移像素 */
    private int dragOffset;
    private boolean dragging;
    private float downY;
    /**
     * Y of the last handled move; each dragTo adds only the change since it.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    /**
     * In pixels per second, compared with the tracker's speed in endDrag.
     */
    private final int minimumVelocity;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            // All old pages are destroyed in one update batch before the map is cleared.
            adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            adapter.finishUpdate(this);
            items.clear();
        }
        adapter = newAdapter;
        // A new adapter always opens at page 0, and onPageSelected is not called for it.
        currentItem = 0;
        dragOffset = 0;
        populate();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 切换到指定页，页号改变时通知onPageSelected
     */
    public void setCurrentItem(int item) {
        if (adapter != null) {
            // With count 0 the bounds give min(item, -1) = -1 and then 0. Without an adapter the
            // item is kept as given.
            item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        }
        dragOffset = 0;
        // Same page: only the offset is dropped, so a short drag falls back into place without
        // onPageSelected.
        if (item == currentItem) {
            requestLayout();
            return;
        }
        // Set before populate, which builds its window around currentItem.
        currentItem = item;
        populate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * 创建当前页及相邻页，销毁其余的页
     */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int first = Math.max(0, currentItem - 1);
        // long, so that the last position of an endless adapter does not overflow
        long last = Math.min(count - 1L, currentItem + 1L);
        adapter.startUpdate(this);
        // Walks backwards so removeAt does not shift entries still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (position < first || position > last) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (long position = first; position <= last; position++) {
            // Only missing positions are instantiated; pages that stay in the window are reused.
            if (items.get((int) position) == null) {
                items.put((int) position, adapter.instantiateItem(this, (int) position));
            }
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Takes the size the parent offers, then gives every page exactly that size.
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            // Pages are placed relative to the current one, so no offset is item * height.
            int top = (position - currentItem) * height + dragOffset;
            child.layout(0, top, width, top + height);
        }
    }

    /**
     * Finds the position whose adapter object owns the view; a view owned by none is placed as the
     * current page.
     */
    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return currentItem;
    }

    private boolean canDrag() {
        // A pager with one page or none never drags, intercepts or consumes touches.
        return adapter != null && adapter.getCount() > 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDrag() && Math.abs(ev.getY() - downY) > touchSlop) {
                    startDrag(ev.getY());
                }
                break;
            default:
                break;
        }
        // Once the slop is passed this returns true, and the rest of the gesture goes to
        // onTouchEvent instead of the page.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canDrag()) {
            return false;
        }
        if (velocityTracker == null) {
            // Made lazily and fed every event, then recycled on up or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Starts the drag here when no page took the gesture earlier.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    startDrag(y);
                }
                if (dragging) {
                    dragTo(y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Units of 1000 give pixels per second, the unit of minimumVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    endDrag(velocityTracker.getYVelocity());
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(float y) {
        dragging = true;
        // Starting from here keeps the slop distance out of the offset.
        lastY = y;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
    }

    private void dragTo(float y) {
        int height = getHeight();
        dragOffset += (int) (y - lastY);
        lastY = y;
        // No page before the first or after the last one.
        if (currentItem == 0) {
            dragOffset = Math.min(dragOffset, 0);
        }
        if (currentItem >= adapter.getCount() - 1) {
            dragOffset = Math.max(dragOffset, 0);
        }
        // Example: height 800 and a raw offset of -950 become -800, one full page.
        dragOffset = Math.max(-height, Math.min(dragOffset, height));
        requestLayout();
        if (pageChangeListener != null && height > 0) {
            if (dragOffset <= 0) {
                // Example: height 800 and offset -200 report (current, 0.25, 200); offset +200
                // reports (current - 1, 0.75, 600), naming the page above as the position.
                pageChangeListener.onPageScrolled(currentItem, -dragOffset / (float) height, -dragOffset);
            } else {
                pageChangeListener.onPageScrolled(currentItem - 1, 1 - dragOffset / (float) height, height - dragOffset);
            }
        }
    }

    /**
     * 拖过三分之一页或快速滑动时翻页，否则回到当前页
     */
    private void endDrag(float velocityY) {
        dragging = false;
        int height = getHeight();
        int target = currentItem;
        // Example: height 900 makes the threshold 300; offset -350 turns to the next page, and so
        // does offset -100 with an upward speed above minimumVelocity.
        if (dragOffset < 0 && (dragOffset < -height / 3 || velocityY < -minimumVelocity)) {
            target = currentItem + 1;
        } else if (dragOffset > 0 && (dragOffset > height / 3 || velocityY > minimumVelocity)) {
            target = currentItem - 1;
        }
        // Clamps the target, resets the offset and notifies only if the page changed.
        setCurrentItem(target);
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }
}
