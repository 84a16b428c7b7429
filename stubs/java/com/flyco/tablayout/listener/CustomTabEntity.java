// Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout): title and icons of one CommonTabLayout tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable shown while the tab is selected, or 0 for none. */
    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
