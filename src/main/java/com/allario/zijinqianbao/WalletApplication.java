/*
 * Starts app-wide services once per process: it opens the greenDAO database and keeps its session
 * in a static field, sets default image-loader caching, replaces the logger's printer and
 * initializes the chat helper. The static getters hand out the application and the session, and
 * both stay null until onCreate has run.
 */
package com.allario.zijinqianbao;

import com.allario.zijinqianbao.entity.DaoMaster;
import com.allario.zijinqianbao.entity.DaoSession;
import com.callerix.library.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;
import com.wechat.db.DemoHelper;

import java.lang.reflect.Proxy;

/**
 * 应用入口: 手势密码数据库 (greenDAO)、图片加载器与聊天模块
 */
public class WalletApplication extends BaseApplication {

    private static WalletApplication sInstance;
    private static DaoSession sDaoSession;

    public static WalletApplication getInstance() {
        return sInstance;
    }

    public static DaoSession getDaoInstance() {
        return sDaoSession;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate(), so any code reached from the base class's onCreate
        // already gets this instance from getInstance().
        sInstance = this;
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "wallet.db");
        // getWritableDb() opens wallet.db and, on first run, creates its tables through the
        // helper; this one session is then shared by the whole app.
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());
        // logger 2.x throws on a null message (the code logs e.getMessage() and fields that may be null)
        // and prints nothing without an adapter: a printer that drops every call
        Logger.printer((Printer) Proxy.newProxyInstance(Printer.class.getClassLoader(), new Class<?>[]{Printer.class},
                (proxy, method, args) -> method.getReturnType() == Printer.class ? proxy : null));
        DemoHelper.getInstance().init(this);
    }
}
