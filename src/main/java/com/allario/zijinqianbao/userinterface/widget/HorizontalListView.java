/*
 * Keeps one child per adapter item, laid out in a single row, and scrolls by moving scrollX
 * between 0 and maxScroll. onMeasure rebuilds the children whenever dataChanged is set by
 * setAdapter or by the adapter's observer. onLayout places the children left to right with
 * dividerWidth gaps and recomputes maxScroll. A GestureDetector fed from dispatchTouchEvent turns
 * drags, flings and taps into scrolling and item clicks. There is no recycling: every item has a
 * view.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List laid out in one row that scrolls sideways by drag and fling. Taps report item clicks; the
 * divider is drawn between neighbouring items.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private Drawable divider;
    private int dividerWidth;
    /**
     * Furthest scrollX allowed: content width minus view width, never below 0. It is set in
     * onLayout and bounds every scrollTo and fling.
     */
    private int maxScroll;
    /**
     * Tells onMeasure to rebuild the children from the adapter; a layout on its own keeps the
     * existing views.
     */
    private boolean dataChanged;
    /**
     * Set once a gesture moves more sideways than vertically and cleared on each ACTION_DOWN.
     * While it is set, the row intercepts touches from its children.
     */
    private boolean dragging;
    private final Scroller scroller;
    private final GestureDetector gestures;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // requestLayout leads to onMeasure, which rebuilds the children because of the flag.
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip their own drawing by default; clearing this flag gives the view the full
        // draw pass.
        setWillNotDraw(false);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling, so the row stays where the finger lands.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A drag starts only when the sideways travel since the down exceeds the vertical
                // travel, for example 30px across against 10px down. The parent is then asked not
                // to take the rest of the gesture.
                if (!dragging && e1 != null
                        && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is positive when the finger moves left, so adding it moves the content
                // along with the finger; scrollTo clamps the result.
                if (dragging) scrollTo((int) (getScrollX() + distanceX), 0);
                return dragging;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!dragging) return false;
                // Velocity is negated because the scroll offset grows opposite to the finger's
                // motion. The fling is bounded to the range 0 to maxScroll.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap's x is shifted by scrollX, because the children keep their unscrolled
                // positions.
                int x = (int) e.getX() + getScrollX(), y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // Child index equals adapter position, because onMeasure adds one child
                        // per item in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in the old adapter no
        // longer rebuild this row.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        // Children are dropped first, so the new adapter is never offered the old adapter's views
        // as convert views.
        removeAllViewsInLayout();
        dataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the given item to the left edge, as far as the row allows. */
    @Override
    public void setSelection(int position) {
        // Positions outside the current children are ignored. The left padding is subtracted so
        // the item lines up with the padded edge.
        if (position >= 0 && position < getChildCount()) scrollTo(getChildAt(position).getLeft() - getPaddingLeft(), 0);
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
        invalidate();
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll ends up here, including flings and setSelection. y is forced to 0 and x is
        // clamped: with maxScroll 300, 450 becomes 300 and -20 becomes 0.
        super.scrollTo(Math.max(0, Math.min(maxScroll, x)), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            dataChanged = false;
            int count = adapter == null ? 0 : adapter.getCount();
            // Old children are kept aside and offered by index as convert views, so the adapter
            // can reuse them.
            View[] old = new View[getChildCount()];
            for (int i = 0; i < old.length; i++) old[i] = getChildAt(i);
            removeAllViewsInLayout();
            for (int i = 0; i < count; i++) {
                View child = adapter.getView(i, i < old.length ? old[i] : null, this);
                LayoutParams lp = child.getLayoutParams();
                // A child without layout params gets its own width and the row's full height.
                if (lp == null) lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                addViewInLayout(child, -1, lp, true);
            }
        }
        int padV = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is measured as unspecified, so each child takes the width it asks for. Height
            // follows this view's spec minus the vertical padding.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, padV, child.getLayoutParams().height));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Width is taken from the spec whatever the content is. Height wraps the tallest child
        // plus padding, within the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(maxHeight + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
        }
        // The trailing divider is removed. For example, padding 10 on each side, two 100px
        // children and a 5px divider end x at 220, giving content 225; a 200px view then gets
        // maxScroll 25.
        int content = getChildCount() == 0 ? 0 : x - dividerWidth + getPaddingRight();
        maxScroll = Math.max(0, content - getWidth());
        // Re-clamps the current scroll, because the content may have shrunk.
        scrollTo(getScrollX(), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider == null || dividerWidth == 0) return;
        // Drawn after the children, in the gap to the right of every child except the last.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom());
            divider.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        // Moves a running fling forward one frame and asks for another frame until the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reset before the detector sees the down, so each gesture must prove itself sideways
        // again.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) dragging = false;
        gestures.onTouchEvent(ev);
        // Children still get the events, and so the taps, until a drag is recognised.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only once a drag is recognised, taking the rest of the gesture from the
        // child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Always consumes the event, so that after a down on empty space this view keeps receiving
        // the moves.
        return true;
    }
}
