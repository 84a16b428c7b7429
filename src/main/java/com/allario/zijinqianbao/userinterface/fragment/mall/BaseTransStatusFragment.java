/*
 * Base for mall screens that draw their own MallTitleBar under a translucent status bar.
 * jumpMallBaseFragment puts ignore_translucent_status=false into the arguments and starts the
 * class through CommonActivity.start. initViewOrData puts the title bar at the top of the content
 * view's grandparent, shows or hides it by hasMallTitleBar, and tints the status bar black at
 * alpha 30. Subclasses must call super before they use mMallTitleBar.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.ViewGroup;

import com.allario.zijinqianbao.userinterface.widget.MallTitleBar;
import com.github.zackratos.ultimatebar.UltimateBar;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.HP_Fragment;

/**
 * <p>商城模块标题栏为透明状态栏</p>
 */
public class BaseTransStatusFragment extends HP_Fragment {


    protected MallTitleBar mMallTitleBar;


    /**
     * 不需要这个标题
     */
    @Override
    protected final boolean hasTitleDefault() {
        // Final, so no subclass can bring back the default title; the mall bar takes its place.
        return false;
    }

    /**
     * @see #jumpMallBaseFragment(android.content.Context, android.os.Bundle, Class)
     */
    public static void jumpMallBaseFragment(Context context, Class clazz) {
        jumpMallBaseFragment(context, null, clazz);
    }


    /**
     * 使用此启动,默认为透亮状态栏,子类不需再配置
     */
    public static void jumpMallBaseFragment(Context context, Bundle args, Class clazz) {
        if (args == null) {
            args = new Bundle();
        }
        // Written even into a caller's Bundle, overwriting any value they put under this key.
        args.putBoolean("ignore_translucent_status", false);

        CommonActivity.start(context, clazz, args);
    }

    /**
     * 默认titleBar为App样式,如需隐藏则复写返回为false
     */
    protected boolean hasMallTitleBar() {
        return true;
    }

    @CallSuper
    @Override
    protected void initViewOrData() {

        mMallTitleBar = new MallTitleBar(mActivity);
        // The content view needs a parent and a ViewGroup grandparent, or this line throws.
        ViewGroup layoutContent = (ViewGroup) mContentView.getParent().getParent();
        layoutContent.addView(mMallTitleBar, 0); //添加到最顶端
        mMallTitleBar.setVisibility(hasMallTitleBar() ? View.VISIBLE : View.GONE);

        UltimateBar.newTransparentBuilder().statusColor(Color.BLACK).statusAlpha(30).build(mActivity).apply();
    }
}
