/*
 * Pairs a LinearLayoutManager with a PagerSnapHelper so that scrolls end on one item. The helper
 * and the child listener are attached while the manager belongs to a RecyclerView and removed
 * again on detach. The last scroll delta is recorded in scrollVerticallyBy or scrollHorizontallyBy
 * and tells onPageRelease which way the list moved.
 */
package com.allario.zijinqianbao.userinterface.fragment.pea;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear layout whose items settle one per page, like a ViewPager. It reports to an
 * OnViewPagerListener: onInitComplete once the first item is on screen, onPageRelease for an item
 * that leaves the screen, and onPageSelected when a scroll stops on a page.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /**
     * Never reset, so onInitComplete fires at most once per instance. If no listener is set when
     * the first child attaches, the flag stays false until a later attach.
     */
    private boolean initDone;
    /** Direction of the latest scroll: positive toward the next page. */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (listener != null && !initDone) {
                initDone = true;
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (listener != null) {
                // True when the latest delta was positive or zero; for example, dx 12 reports a
                // forward release.
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        // Null unhooks the snap helper from the old view, so it can attach to another one later.
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Requires an attached view, because the snap helper can only find a view while attached.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null && recyclerView != null) {
            View snap = snapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // The flag is true only for the last item, for example position 4 of 5 items.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before scrolling, because the super call detaches children during the scroll
        // and their callbacks must already see the new direction.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
