package com.allario.zijinqianbao.userinterface.fragment.pea;

/**
 * Callbacks for a paged view: setup completed, a page released, and a page selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();
    /**
     * 释放的界面
     * @param isNext 是否是下一页
     * @param position 位置
     */
    void onPageRelease(boolean isNext, int position);
    /**
     * 定位到的界面
     * @param position 位置
     * @param isBottom 是否滑动到底部了
     */
    void onPageSelected(int position, boolean isBottom);
}
