package com.callerix.library.views.wheel;

/**
 * Told each time the wheel's current item changes, during a drag too.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
