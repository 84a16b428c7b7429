/*
 * Cycles through a list one line at a time. setFillContentList stores the items and shows the
 * first. start schedules the next Runnable, which advances the shared index modulo the list size,
 * sets the text so the slide animations play, and posts itself again; end cancels it. Item text
 * comes from the listener when one is set, otherwise from String.valueOf. A tap reports the item
 * at the current index.
 */
package com.callerix.library.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.List;

/**
 * One-line ticker: shows the items of a list in turn, each sliding in from below every 3 seconds.
 * A tap reports the item on show.
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long INTERVAL = 3000;

    public interface AutoScrollTextListener<T> {
        void onAutoTextViewClick(T data, int position);

        CharSequence getItemValue(T data);
    }

    private AutoScrollTextListener listener;
    private List<?> list;
    private int index;

    /**
     * Posts itself again after every step, so it runs until end or start removes it; an emptied
     * list stops it without a new post.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (list == null || list.isEmpty()) {
                return;
            }
            // With 3 items the index goes 0, 1, 2, 0.
            index = (index + 1) % list.size();
            setText(textAt(index));
            postDelayed(this, INTERVAL);
        }
    };

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory is set before any text so the switcher can make the TextViews it alternates
        // between.
        setFactory(this);
        // Fractions are of the view's own height: new text rises from one height below, and old
        // text leaves by rising one full height.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View v) {
                if (listener != null && list != null && !list.isEmpty()) {
                    listener.onAutoTextViewClick(list.get(index), index);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(13);
        tv.setTextColor(0xFF333333);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public <T> AutoVerticalScrollTextView setAutoScrollTextListener(AutoScrollTextListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the items and shows the first one at once.
     */
    public AutoVerticalScrollTextView setFillContentList(List<?> list) {
        this.list = list;
        index = 0;
        if (list != null && !list.isEmpty()) {
            // setCurrentText changes the text without playing the animations.
            setCurrentText(textAt(0));
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private CharSequence textAt(int i) {
        Object item = list.get(i);
        // A listener set after setFillContentList does not redraw the item already shown; only
        // later items use getItemValue.
        return listener != null ? listener.getItemValue(item) : String.valueOf(item);
    }

    /**
     * Starts turning the items; with fewer than two there is nothing to turn.
     */
    public void start() {
        // Removing first keeps repeated start calls from queuing several runners.
        removeCallbacks(next);
        if (list != null && list.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    public void end() {
        removeCallbacks(next);
    }
}
