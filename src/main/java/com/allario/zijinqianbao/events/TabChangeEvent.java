/*
 * Carries the name of a target tab as a string. The no-argument constructor leaves it null until
 * setTargetTab is called.
 */
package com.allario.zijinqianbao.events;

/**
 * tab切换事件
 */

public class TabChangeEvent {

    private String targetTab;

    public TabChangeEvent() {

    }

    public TabChangeEvent(String targetTab) {
        this.targetTab = targetTab;
    }

    public String getTargetTab() {
        return targetTab;
    }

    public void setTargetTab(String targetTab) {
        this.targetTab = targetTab;
    }
}
