/*
 * Reserves a gap under every row except the last in getItemOffsets and fills that gap with the
 * paint colour in onDraw. Both methods use the same last-item test, so the drawn strip matches the
 * reserved space.
 */
package com.allario.zijinqianbao.userinterface.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider of one colour and thickness between the rows of a vertical RecyclerView.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int width;

    private CommItemDecoration(int color, int width) {
        paint.setColor(color);
        this.width = width;
    }

    /**
     * @param width thickness in px
     */
    public static CommItemDecoration createVertical(Context context, int color, int width) {
        return new CommItemDecoration(color, width);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last row, for example position 9 of 10, gets no gap. A row with no adapter position
        // (-1) counts as not last and does get one.
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? width : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // Adding translationY keeps the divider under a row that is moving during an item
                // animation.
                float top = child.getBottom() + child.getTranslationY();
                // The strip spans the width inside the horizontal padding and is exactly width
                // pixels tall.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + width, paint);
            }
        }
    }
}
