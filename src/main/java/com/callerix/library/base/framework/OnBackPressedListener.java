package com.callerix.library.base.framework;

/**
 * CommonActivity 先问实现此接口的 Fragment; 返回 true 表示已处理返回键
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
