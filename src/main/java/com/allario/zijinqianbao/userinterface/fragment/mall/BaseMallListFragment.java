/*
 * Gives the mall's paged lists their own title bar. The inherited title is switched off, and
 * initViewOrData inserts a MallTitleBar above the content and tints the status bar. Subclasses
 * must therefore call super before they use mMallTitleBar.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.view.ViewGroup;

import com.allario.zijinqianbao.userinterface.widget.MallTitleBar;
import com.callerix.library.base.framework.HP_ListFragment;
import com.github.zackratos.ultimatebar.UltimateBar;

/**
 * <p>商城模块的分页列表: 商城标题栏与透明状态栏, 同 BaseTransStatusFragment</p>
 */
public abstract class BaseMallListFragment<T> extends HP_ListFragment<T> {

    /**
     * Created in initViewOrData; subclasses call super before touching it.
     */
    protected MallTitleBar mMallTitleBar;

    /**
     * Final, so no subclass can turn the inherited title back on; MallTitleBar takes its place.
     */
    @Override
    protected final boolean hasTitleDefault() {
        return false;
    }

    /**
     * @see BaseTransStatusFragment#jumpMallBaseFragment(Context, android.os.Bundle, Class)
     */
    public static void jumpMallBaseFragment(Context context, Class clazz) {
        // Delegates with no Bundle, for callers that have no arguments to pass.
        BaseTransStatusFragment.jumpMallBaseFragment(context, null, clazz);
    }

    @CallSuper
    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        mMallTitleBar = new MallTitleBar(mActivity);
        // The bar goes into the grandparent of the content view, so the layout must nest
        // mContentView two levels inside a ViewGroup.
        ViewGroup layoutContent = (ViewGroup) mContentView.getParent().getParent();
        layoutContent.addView(mMallTitleBar, 0); //添加到最顶端
        // The status bar becomes transparent, tinted black at alpha 30.
        UltimateBar.newTransparentBuilder().statusColor(Color.BLACK).statusAlpha(30).build(mActivity).apply();
    }
}
