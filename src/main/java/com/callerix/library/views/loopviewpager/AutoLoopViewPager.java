/*
 * Wraps the caller's adapter in LoopAdapter. With n of two or more pages, it adds a copy of the
 * last page at inner position 0 and of the first at n+1, and toReal maps inner p back to
 * (p-1+n)%n. setAdapter starts on inner page 1. When a scroll goes idle, and before each automatic
 * step, skipCopy jumps without animation from a copy to its original. Page listeners are kept in a
 * private list and fed real positions by one listener registered with ViewPager. autoStep posts
 * itself again every interval, and the swapped-in FactorScroller slows its animation.
 */
package com.callerix.library.views.loopviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that loops: after the last page comes the first and before the first the last. It can
 * turn pages by itself every interval. Adapter, current item and page listeners all speak in real
 * page positions; inside, the pages are framed by a copy of the last page in front and of the first
 * page behind, and the pager jumps over a copy once it settles on it.
 */
public class AutoLoopViewPager extends ViewPager {

    /**
     * The caller's adapter, which getAdapter returns; ViewPager itself holds the LoopAdapter.
     */
    private PagerAdapter realAdapter;
    private boolean boundaryCaching;
    private long interval = 3000;
    private double autoScrollFactor = 1;
    private boolean autoScroll;
    private FactorScroller scroller;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    /**
     * The last real page reported as selected, so the jump from a copy to its original, which has
     * the same real position, is not reported twice; -1 until the first selection.
     */
    private int lastSelected = -1;

    /**
     * Changes in the caller's adapter are passed to the loop adapter, whose count depends on them.
     */
    private final DataSetObserver realObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            PagerAdapter loop = AutoLoopViewPager.super.getAdapter();
            if (loop != null) loop.notifyDataSetChanged();
        }
    };

    private final Runnable autoStep = new Runnable() {
        @Override
        public void run() {
            if (realAdapter != null && realAdapter.getCount() > 1) {
                // Leaving a copy first gives the +1 step a page to move to: with 3 pages, inner 4
                // jumps to 1 and then animates to 2.
                skipCopy();
                // The factor is raised only around this call, which relies on the scroll starting
                // inside setCurrentItem; it is reset right after so swipes keep their normal
                // speed.
                if (scroller != null) scroller.factor = autoScrollFactor;
                AutoLoopViewPager.super.setCurrentItem(AutoLoopViewPager.super.getCurrentItem() + 1, true);
                if (scroller != null) scroller.factor = 1;
            }
            // Posts again even with fewer than two pages, so turning resumes once pages are added.
            postDelayed(this, interval);
        }
    };

    public AutoLoopViewPager(Context context) {
        this(context, null);
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Replaces ViewPager's private scroller by reflection so automatic turns can be
            // stretched; if the field can't be set, scroller stays null and turns run at normal
            // speed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FactorScroller(context);
            field.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A copy of the list is iterated so a listener may add or remove listeners during
                // the callback.
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toReal(position);
                // With 3 pages, settling on inner 4 selects real 0, and the jump to inner 1 gives
                // real 0 again, which is dropped here.
                if (real == lastSelected) return;
                lastSelected = real;
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle means the page has settled, so the jump happens only after any swipe or
                // animation has ended.
                if (state == SCROLL_STATE_IDLE) skipCopy();
                for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Standing on a copy page, moves without animation to the page it copies. */
    private void skipCopy() {
        int n = realCount();
        int current = super.getCurrentItem();
        // With 3 pages, inner 0 (the copy of real 2) goes to inner 3, and inner 4 (the copy of
        // real 0) goes to inner 1.
        if (n > 1 && current == 0) {
            super.setCurrentItem(n, false);
        } else if (n > 1 && current == n + 1) {
            super.setCurrentItem(1, false);
        }
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    private int toReal(int position) {
        int n = realCount();
        // With 3 pages, inner 0 to 4 map to 2, 0, 1, 2, 0; with one page or none there are no
        // copies and positions pass through unchanged.
        return n > 1 ? (position - 1 + n) % n : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // drives updates.
        if (realAdapter != null) realAdapter.unregisterDataSetObserver(realObserver);
        realAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(realObserver);
        // Reset so the first selection with the new adapter is reported.
        lastSelected = -1;
        // A new LoopAdapter each time, so its copy-page cache starts empty.
        super.setAdapter(adapter == null ? null : new LoopAdapter());
        if (realCount() > 1) {
            // Starts on inner 1, the first real page, so there is a copy in front to swipe back
            // to.
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public int getCurrentItem() {
        return toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        // The real item is shifted by one to step past the front copy.
        super.setCurrentItem(realCount() > 1 ? item + 1 : item);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Kept here instead of on ViewPager so callbacks arrive with real positions.
        listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Keeps the two copy pages once made instead of destroying and making them again.
     */
    public void setBoundaryCaching(boolean boundaryCaching) {
        this.boundaryCaching = boundaryCaching;
    }

    /**
     * How many times slower than a swipe an automatic page turn moves.
     */
    public void setAutoScrollDurationFactor(double factor) {
        autoScrollFactor = factor;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // The flag lets a lifted finger restart turning only while auto-scroll is on.
        autoScroll = true;
        removeCallbacks(autoStep);
        postDelayed(autoStep, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(autoStep);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the pager holds the automatic turning until it is lifted.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoStep);
        } else if (autoScroll && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(autoStep);
            // The full interval is counted again from the lift.
            postDelayed(autoStep, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class LoopAdapter extends PagerAdapter {
        /**
         * Copy pages kept by boundaryCaching, keyed by inner position; instantiateItem hands each
         * one back once and removes it.
         */
        private final SparseArray<Object> cache = new SparseArray<>();

        private boolean isCopy(int position) {
            return realCount() > 1 && (position == 0 || position == realCount() + 1);
        }

        @Override
        public int getCount() {
            int n = realCount();
            // Two extra pages are added only with two or more real ones; one page stays one, so
            // nothing loops.
            return n > 1 ? n + 2 : n;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object cached = cache.get(position);
            if (cached != null) {
                cache.remove(position);
                return cached;
            }
            // A copy position asks the real adapter for the page it copies, so the same real
            // position can have two page objects at once.
            return realAdapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // With caching, a copy leaving the window is kept for instantiateItem to return
            // instead of being destroyed by the real adapter.
            if (boundaryCaching && isCopy(position)) {
                cache.put(position, object);
            } else {
                realAdapter.destroyItem(container, toReal(position), object);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The remaining methods forward to the real adapter, mapping the position to a real
            // one wherever one is passed.
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            realAdapter.setPrimaryItem(container, toReal(position), object);
        }

        @Override
        public Parcelable saveState() {
            return realAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            realAdapter.restoreState(state, loader);
        }
    }

    /**
     * The pager's scroller, stretching each scroll by a factor.
     */
    private static class FactorScroller extends Scroller {
        /**
         * 1 keeps the durations ViewPager asks for; autoStep sets it to autoScrollFactor for a
         * single step.
         */
        double factor = 1;

        FactorScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // A 600ms scroll with factor 2.5 runs 1500ms; the product is truncated to an int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
