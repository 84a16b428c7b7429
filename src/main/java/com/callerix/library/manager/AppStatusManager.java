/*
 * Process-wide status flag that starts at STATUS_FORCE_KILLED in every new process and keeps it
 * until setAppStatus; VioletBaseActivity proceeds only on STATUS_NORMAL.
 */
package com.callerix.library.manager;

/**
 * 应用状态: LaunchActivity 启动时置为 1; 进程被回收后重建时仍为 -1, VioletBaseActivity 据此重启应用
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager sInstance = new AppStatusManager();

    private int mAppStatus = STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return sInstance;
    }

    public int getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(int appStatus) {
        mAppStatus = appStatus;
    }
}
