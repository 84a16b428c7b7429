package com.callerix.library.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies the menus of a drop-down filter: their titles and the view each one opens.
 */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /**
     * Space left free below the opened menu, in px.
     */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
