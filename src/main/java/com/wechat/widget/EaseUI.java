package com.wechat.widget;

import com.wechat.domain.EaseUser;

/**
 * 聊天界面的全局设置: 用户资料的提供者
 */
public class EaseUI {

    private static EaseUI instance;
    /**
     * Set by DemoHelper.init before chat is first used: EaseUserUtils reads it once.
     */
    private EaseUserProfileProvider userProvider;

    public synchronized static EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    /**
     * 根据用户名提供用户资料
     */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }
}
