/*
 * Gesture callbacks and the Scroller both feed doScroll. It turns motion into a pixel position
 * along the list, clamps that position to the first and last item, and splits it into the nearest
 * item (currentItem) and a leftover offset. computeScroll steps the scroller while no finger is
 * down; when the scroller finishes, justify animates the offset to zero and then reports that
 * scrolling ended. Item views come from the adapter and are measured to the wheel's width and
 * cached per index. The first item's height sets the row height, and onDraw paints the rows around
 * the current one shifted by offset.
 */
package com.callerix.library.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.callerix.library.views.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: five items in view, the current one in the middle between two lines.
 * Dragging or flinging turns it; when it stops it settles on the nearest item.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    /** How far the items are moved down from where the current item sits centred, in px. */
    private int offset;
    private int itemWidth;
    /**
     * Item views by index, measured for itemWidth; cleared when the adapter or the width changes.
     */
    private final SparseArray<View> items = new SparseArray<>();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final GestureDetector gestures;
    private final Scroller scroller;
    /**
     * The scroller's last y, so each computeScroll passes only the change since the previous
     * frame.
     */
    private int lastScrollerY;
    /**
     * scrolling lasts from the first drag or fling until justify finds offset 0; touching holds
     * computeScroll while a finger is down.
     */
    private boolean scrolling, touching;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling or settle animation where it is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous y minus the current one, so it is negated: dragging
                // down gives a positive delta and moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                // Flings from 0 with wide bounds; doScroll does the clamping at the ends and stops
                // the scroller there.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }
        });
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        items.clear();
        offset = 0;
        // Keeps the current item within the new adapter's range without telling listeners; an
        // empty adapter gives min(item, -1) then max with 0, so 0.
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        offset = 0;
        // Clamped like setViewAdapter, but listeners are told of a change; the wheel jumps without
        // animation.
        changeItem(Math.max(0, Math.min(index, itemsCount() - 1)));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeItem(int item) {
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, item);
            }
        }
    }

    private View itemView(int index) {
        View v = items.get(index);
        if (v == null) {
            // Null convertView and parent, so every view is made fresh and then cached here.
            v = adapter.getItem(index, null, null);
            // Exact wheel width and unlimited height, so the item's own height decides the row
            // height.
            v.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            items.put(index, v);
        }
        return v;
    }

    private int itemHeight() {
        int h = itemsCount() > 0 ? itemView(0).getMeasuredHeight() : 0;
        // Falls back to 40dp when there are no items or the first item measures 0 high.
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit the wheel is 120dp wide.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (120 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        if (width != itemWidth) {
            itemWidth = width;
            // Cached views were measured for the old width, so they are made again.
            items.clear();
        }
        // Five rows plus padding: 40px rows with 10px top and bottom padding give 220px.
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Moves the items by delta px (down when positive), stopping at the first and last item; the
     * item nearest the middle becomes the current one.
     */
    private void doScroll(int delta) {
        int h = itemHeight();
        int max = Math.max(0, itemsCount() - 1) * h;
        // pos is the scroll distance in px from having the first item centred; a positive delta
        // (items moving down) lowers it.
        int pos = currentItem * h - offset - delta;
        // At or past an end the position is clamped and any fling stops.
        if (pos <= 0 || pos >= max) {
            pos = Math.max(0, Math.min(max, pos));
            scroller.forceFinished(true);
        }
        // Rounds to the nearest row: with h 40, pos 95 gives item (95+20)/40 = 2 and offset 80-95
        // = -15, so the rows are drawn 15px above centred.
        int item = (pos + h / 2) / h;
        offset = item * h - pos;
        // Listeners hear of each item crossed, even mid-drag.
        changeItem(item);
        invalidate();
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : scrollingListeners) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void justify() {
        // Scrolling counts as finished only with no leftover offset; otherwise a 300ms settle runs
        // first, and computeScroll returns here when it ends.
        if (offset == 0) {
            if (scrolling) {
                scrolling = false;
                for (OnWheelScrollListener l : scrollingListeners) {
                    l.onScrollingFinished(this);
                }
            }
            return;
        }
        lastScrollerY = 0;
        // The settle's deltas add up to -offset, which brings pos back to currentItem*h and the
        // offset to 0.
        scroller.startScroll(0, 0, 0, -offset, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Nothing runs while a finger is down; the invalidate on touch-up draws again, which calls
        // this to fling or settle.
        if (!scrolling || touching) return;
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
        } else {
            justify();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled or empty wheel lets the touch go to other views.
        if (!isEnabled() || itemsCount() == 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            // Stops a parent such as a ScrollView from taking over the vertical drag.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestures.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0) return;
        int h = itemHeight();
        // top is the upper edge of the middle row, where the first of the two lines is drawn.
        int top = (getHeight() - h) / 2;
        // One extra row beyond each edge of the five is drawn, so rows sliding in by offset are
        // already there; current item 10 draws rows 7 to 13.
        for (int i = currentItem - VISIBLE_ITEMS / 2 - 1; i <= currentItem + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= count) continue;
            canvas.save();
            // With h 40, the row below the current one is drawn at top+40+offset.
            canvas.translate(0, top + (i - currentItem) * h + offset);
            itemView(i).draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
    }
}
