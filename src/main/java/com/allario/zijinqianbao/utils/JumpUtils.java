/*
 * Routes a link to a screen. A login gate checks the query first. Then http/https links open an
 * in-app web page, with sharing when a share entity has a non-empty URL. Any other link is treated
 * as a native route named by the text after its first '='. Native routes either bring MainActivity
 * forward with a page in the "target" bundle entry or start a fragment in CommonActivity, and the
 * account routes repeat the login gate. obtainClassByName resolves a class name that may carry a
 * query suffix.
 */
package com.allario.zijinqianbao.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.allario.zijinqianbao.entity.ShareEntity;
import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.ShareWebFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountPeaFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.AccountReserveFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveCheatsFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.WebFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.WebShareFragment;
import com.allario.zijinqianbao.userinterface.fragment.user.LoginFragment;
import com.orhanobut.logger.Logger;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.utils.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @Description: 跳转工具类 ,
 * 详情跳转视图模块如下: 1.网页URL跳转， 2.本地URL跳转(原生)
 */
public class JumpUtils {
    private static Dialog mDialog;
    private Context mContext;
    // URL解析跳转：http/https链接打开网页，其余按参数跳转原生页面
    public static void jumpUrl(String jumpurl, String title, Context context, ShareEntity shareEntity) {
        Logger.e(jumpurl);
        //判断为空返回
        if(jumpurl == null || "".equals(jumpurl))
            return ;
        //过滤需要跳转的页面
        String str = jumpurl.substring(jumpurl.indexOf("?") + 1, jumpurl.length());
        Logger.e(str);
        //链接含login=1时需要先登录
        if (str.equals("login=1") || str.contains("login=1")) {
            // Only a logged-out user is stopped here; everyone else continues routing. The check
            // runs on the link before it is decoded.
            if (!User.isLogged()){
                //跳到登录页面
                LoginFragment.startLogin(context);
                return;
            }
        }
        try {
            // Decoding comes before both the http test and the route parsing. UTF-8 is always
            // supported, so the catch below is not expected to run.
            jumpurl = URLDecoder.decode(jumpurl, "UTF-8");
            if (isHttpUrl(jumpurl)) {
                if(shareEntity != null && !"".equals(shareEntity.getUrl())){
                    WebShareFragment.start(context, title, jumpurl, null, shareEntity); // H5URL
                }else {
                    WebFragment.start(context, title, jumpurl, null); // H5URL
                }

            } else {
                //原生页面
                String path = jumpurl.substring(jumpurl.indexOf("=") + 1, jumpurl.length());
                if("reserve".equals(path)) {
                    Bundle bundle = new Bundle();
                    // Each MainActivity jump differs only in its target page: PAGE_RESERVE here,
                    // PAGE_ACCOUNT for "mine" and PAGE_BUY_BACK for "recycle".
                    bundle.putInt("target", MainActivity.PAGE_RESERVE);
                    IntentUtils.jumpSingleTask(context, MainActivity.class, bundle);
                }else if("invite".equals(path)) {
                    ShareWebFragment.start(context,"邀请奖励", "file:///android_asset/invite/index.html",false);
                }else if("found".equals(path)) {
                }else if("mine".equals(path)) {
                    //跳到"我的"
                    Bundle bundle = new Bundle();
                    bundle.putInt("target", MainActivity.PAGE_ACCOUNT);
                    IntentUtils.jumpSingleTask(context, MainActivity.class, bundle);
                }else if("my_reserve".equals(path)){
                    //"我的预租"
                    if (!User.isLogged()) {
                        // This gate applies even to links without login=1; returning here skips
                        // opening the page.
                        LoginFragment.startLogin(context);
                        return;
                    }
                    Bundle bundle = AccountReserveFragment.configNoTitle();
                    bundle.putBoolean("ignore_translucent_status",false);
                    CommonActivity.start(context, AccountReserveFragment.class, bundle);
                } else if("my_beans".equals(path)) {
                    //"我的金豆"
                    if (!User.isLogged()) {
                        LoginFragment.startLogin(context);
                        return;
                    }
                    CommonActivity.start(context, AccountPeaFragment.class);
                } else if("more_strategies".equals(path)) {
                    //"更多攻略技巧"
                    CommonActivity.start(context, ReserveCheatsFragment.class);
                }else if("recycle".equals(path)){
                    //回收
                    Bundle bundle = new Bundle();
                    bundle.putInt("target", MainActivity.PAGE_BUY_BACK);
                    IntentUtils.jumpSingleTask(context, MainActivity.class, bundle);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    //检测是否为http/https链接
    public static boolean isHttpUrl(String origin) {
        String url = origin == null ? null : origin.toLowerCase();
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 通过类名获取Class
     */
    public static Class obtainClassByName(String clsName) {
        // Everything from the first '?' is cut, so "com.a.B?x=1" loads com.a.B. An unknown class
        // prints its trace and returns null, so callers must check the result.
        int position = clsName.indexOf("?");
        if (position != -1) {
            clsName = clsName.substring(0, position);
        }
        Class aimClass = null;
        try {
            aimClass = Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return aimClass;
    }
}
