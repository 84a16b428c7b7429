/*
 * Holds a mutable static timestamp, first set when the class loads.
 */
package com.callerix.library.manager;

public class ConstantsManager {
    /** 最近一次用户操作的时间 (ms) */
    public static long LAST_OPERATION_TIME = System.currentTimeMillis();
}
