package com.allario.zijinqianbao.userinterface.fragment.mining;

/**
 * Callbacks for paged content: setup finished, a page released, and a page selected.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放
     *
     * @param isNext   是否向上翻页
     * @param position 位置下标
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选择
     *
     * @param position    位置下标
     * @param isBottom    是否底部
     */
    void onPageSelected(int position, boolean isBottom);
}
