/*
 * Holds two permission name strings as constants, grouped under a nested permission class.
 */
package com.allario.zijinqianbao;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.allario.zijinqianbao.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.allario.zijinqianbao.permission.JPUSH_MESSAGE";
    }
}
