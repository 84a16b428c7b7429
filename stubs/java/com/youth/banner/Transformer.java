// Stand-in for banner 1.4 (com.youth.banner): page change animations for Banner.setBannerAnimation.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    /** Plain sliding: pages are left as the ViewPager places them. */
    public static final ViewPager.PageTransformer Default = (page, position) -> { };
}
