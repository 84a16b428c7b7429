/*
 * Callback for tab clicks that receives the current tab index and returns a boolean.
 */
package com.allario.zijinqianbao.userinterface.widget;

public interface TabClickListener {
	boolean onTabClick(int current);
}
