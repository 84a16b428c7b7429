/*
 * A vertical LinearLayout stacks a header bar, the content from createRefreshableView inside a
 * FrameLayout, and a footer bar; negative padding hides both bars, and the view shows them by
 * scrolling itself. A vertical drag past the touch slop, in a direction the subclass reports
 * ready, is taken from the content and followed at half speed. On release the view enters
 * REFRESHING or LOADING, keeps the bar shown and calls the listener, or animates back. state
 * allows one pull, refresh or load at a time.
 */
package com.callerix.library.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Holds a scrolling view between a header and a footer that are hidden above and below it. Pulling
 * down at the top past the header's height and letting go refreshes (onPullDownToRefresh); pulling
 * up at the end past the footer's height loads more (onPullUpToRefresh), when pull-load is enabled
 * and more data is said to exist. The header or footer stays in view until the matching complete
 * call.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * NONE, then PULL_DOWN or PULL_UP while dragging, then REFRESHING or LOADING if released far
     * enough, then NONE again.
     */
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * 60 dp, 120 px at density 2: the bar height and also the drag distance a release must reach.
     */
    private final int barHeight;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean hasMoreData = true;
    private String lastUpdated;
    private int state = NONE;
    /**
     * downY is where the touch began, for the slop test; lastY is the finger position already
     * turned into scroll.
     */
    private float downY, lastY;
    private ValueAnimator animator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = bar(context);
        footerView = bar(context);
        // Called from this base constructor, so subclass fields are not yet assigned when it runs.
        refreshableView = createRefreshableView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        // Framed, so the footer stays at the bottom while a list hides itself for its empty view.
        FrameLayout content = new FrameLayout(context);
        content.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        // The negative padding puts the header and footer just outside the visible area.
        setPadding(0, -barHeight, 0, -barHeight);
        updateLabels();
    }

    private static TextView bar(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setTextColor(0xFF999999);
        return tv;
    }

    protected abstract T createRefreshableView(Context context);

    /** Whether the content shows its top, so a pull down may start. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the content shows its end, so a pull up may start. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void onPullDownRefreshComplete() {
        // Acts only during a refresh, so a stray call cannot end a pull or a load.
        if (state == REFRESHING) {
            state = NONE;
            updateLabels();
            smoothScrollTo(0);
        }
    }

    public void onPullUpRefreshComplete() {
        if (state == LOADING) {
            state = NONE;
            updateLabels();
            smoothScrollTo(0);
        }
    }

    /**
     * Ends a refresh or load in progress; a successful one also stamps the header's update time.
     */
    public void setPullCompletedAndDate(boolean success) {
        if (success) {
            // Stamped before the complete calls so their label update includes it.
            lastUpdated = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
        }
        onPullDownRefreshComplete();
        onPullUpRefreshComplete();
        // Repeated for when neither complete call acted, so the new time still shows.
        updateLabels();
    }

    private void updateLabels() {
        String head;
        if (state == REFRESHING) {
            head = "正在刷新...";
        } else {
            // scrollY is negative while pulling down; once the header is fully shown the release
            // label appears.
            head = state == PULL_DOWN && -getScrollY() >= barHeight ? "松开立即刷新" : "下拉可以刷新";
        }
        headerView.setText(lastUpdated == null ? head : head + "\n最后更新：" + lastUpdated);
        if (state == LOADING) {
            footerView.setText("正在加载...");
        } else {
            footerView.setText(state == PULL_UP && getScrollY() >= barHeight ? "松开立即加载" : "上拉加载更多");
        }
    }

    private boolean canPullDown() {
        return pullRefreshEnabled && state == NONE && isReadyForPullDown();
    }

    private boolean canPullUp() {
        return pullLoadEnabled && hasMoreData && state == NONE && isReadyForPullUp();
    }

    /** Starts a pull when the finger has moved far enough in a direction the content allows. */
    private boolean startPull(float y) {
        float dy = y - downY;
        // Positive dy is a downward move; with a slop of 16 px, 20 px down at the top starts
        // PULL_DOWN.
        if (dy > touchSlop && canPullDown()) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && canPullUp()) {
            state = PULL_UP;
        } else {
            return false;
        }
        // Scroll is measured from here, so the slop already travelled does not move the bar.
        lastY = y;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a pull is on, each move goes to onTouchEvent and the content no longer sees
                // the drag.
                return state == PULL_DOWN || state == PULL_UP || startPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claims the gesture so later moves arrive here when the content did not take the
                // down event.
                return pullRefreshEnabled || pullLoadEnabled;
            case MotionEvent.ACTION_MOVE:
                if (state != PULL_DOWN && state != PULL_UP && !startPull(ev.getY())) {
                    return true;
                }
                // The bar follows the finger at half speed.
                int step = (int) ((ev.getY() - lastY) / 2);
                int scroll = getScrollY() - step;
                // lastY advances twice the step, so truncated pixels carry over: a 101 px move
                // gives step 50, lastY moves 100 and the spare pixel counts next time. At
                // barHeight 120, about 240 px of travel arms a refresh.
                lastY += step * 2;
                // Clamped at 0 so a pull down pushed back cannot reveal the footer, and the
                // reverse for a pull up.
                scrollTo(0, state == PULL_DOWN ? Math.min(0, scroll) : Math.max(0, scroll));
                updateLabels();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        // At barHeight 120, a release at scrollY -130 refreshes; at -100 it springs back.
        if (state == PULL_DOWN && -getScrollY() >= barHeight) {
            state = REFRESHING;
            updateLabels();
            // Stays with the header in view until onPullDownRefreshComplete or
            // setPullCompletedAndDate scrolls back.
            smoothScrollTo(-barHeight);
            if (refreshListener != null) refreshListener.onPullDownToRefresh(this);
        } else if (state == PULL_UP && getScrollY() >= barHeight) {
            state = LOADING;
            updateLabels();
            smoothScrollTo(barHeight);
            if (refreshListener != null) refreshListener.onPullUpToRefresh(this);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            // Reached for a pull released short of barHeight; a release while REFRESHING or
            // LOADING matches no branch and changes nothing.
            state = NONE;
            updateLabels();
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int y) {
        // Cancelled first so an older animation cannot keep moving the scroll.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    static boolean isAtTop(AbsListView lv) {
        // An empty list counts as at top; otherwise item 0 must be shown with its top not above
        // the top padding.
        return lv.getChildCount() == 0
                || lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() >= lv.getPaddingTop();
    }

    static boolean isAtEnd(AbsListView lv) {
        int count = lv.getChildCount();
        // Empty counts as at end; otherwise the last adapter item must be visible with its bottom
        // inside the bottom padding.
        return count == 0 || lv.getLastVisiblePosition() == lv.getCount() - 1
                && lv.getChildAt(count - 1).getBottom() <= lv.getHeight() - lv.getPaddingBottom();
    }
}
