package com.callerix.library.filter.interfaces;

/**
 * Told when the user has picked a value in one of the drop-down filter's menus.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
