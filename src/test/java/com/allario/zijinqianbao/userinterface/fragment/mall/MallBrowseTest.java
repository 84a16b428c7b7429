/*
 * Exercises the mall's browsing screens under Robolectric. Each test starts from a main tab or
 * from MallActivity and checks the text shown, toasts, the latest dialog and rows in the server
 * state's tables. The tests move between screens with next() and screen(), read dialogs through
 * ShadowDialog, and call settle() to let pending work finish before asserting. One test grows the
 * seeded product list and shrinks it again before it ends.
 */
package com.allario.zijinqianbao.userinterface.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.MallArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.activity.MallActivity;
import com.allario.zijinqianbao.userinterface.dialog.ShareDialog;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveCheatsFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveDetailFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.ReserveFragment;
import com.allario.zijinqianbao.userinterface.fragment.platform.WebShareFragment;
import com.callerix.library.manager.AppStatusManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.pulltorefresh.PullToRefreshGridView;
import com.google.gson.JsonArray;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Browsing, search, the product page, favourites and the mall's 我的 page. */
public class MallBrowseTest extends MallTest {

    @Test
    public void browseFeaturedFilterCategoriesAndArticles() {
        FragmentActivity main = (FragmentActivity) mainTab(3);
        View chosen = frag(main, ReserveDetailFragment.class).getView();
        assertTrue(shows(chosen, "紫金足金金条"));
        // 筛选 on the featured page: style 首饰 opens the filtered grid
        click(chosen.findViewById(R.id.tvFilterLayout));
        // The filter is a dialog, so its views are read from the latest dialog's decor view rather
        // than from the page.
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(text(filter.findViewById(R.id.gd_style), "首饰"));
        click(filter.findViewById(R.id.tv_confirm));
        View rent = screen(next(main)).getView();
        // Style 首饰 keeps the bangle and the beads and drops the bar that the featured page showed
        // first.
        assertTrue(shows(rent, "千足金如意手镯") && shows(rent, "足金转运珠") && !shows(rent, "紫金足金金条"));

        // 全部: every product, by price, then the 足金 material from the drawer
        tap(text(frag(main, ReserveFragment.class).getView().findViewById(R.id.tabLayout), "全部"));
        MallCategoryFragment all = frag(main, MallCategoryFragment.class);
        click(all.getView().findViewById(R.id.tvPrice));
        // The category screen holds its product grid as its first child fragment. findViewById
        // below returns the first name in that grid, which after sorting by price is the beads.
        View grid = all.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals("足金转运珠", ((TextView) grid.findViewById(R.id.tvName)).getText().toString());
        click(all.getView().findViewById(R.id.tvFilter));
        tap(text(all.getView().findViewById(R.id.drawer), "足金"));
        click(all.getView().findViewById(R.id.btnCfm));
        // With the 足金 material chosen in the drawer, the bangle no longer shows in the same grid.
        assertFalse(shows(grid, "千足金如意手镯"));
        tap(text(grid, "紫金足金金条"));
        assertEquals(MallDetailFragment.class, screen(next(main)).getClass());

        // MallActivity's home: new products, then 玩金秘籍 and an article
        FragmentActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        settle();
        TabHost tabs = mall.findViewById(R.id.tabHost);
        tabs.setCurrentTab(1); // 类别, then back to 首页 (as a tap on its indicator): its pages are there again
        settle();
        tabs.setCurrentTab(0);
        settle();
        View recommend = frag(mall, MallRecommendFragment.class).getView();
        assertTrue(shows(frag(mall, MallIndexFragment.class).getView(), "足金转运珠"));
        click(recommend.findViewById(R.id.tvMore));
        View cheats = screen(next(mall)).getView();
        tap(text(cheats, "黄金租赁怎么算"));
        assertEquals(WebShareFragment.class, screen(next(mall)).getClass());
        // Opening ReserveCheatsFragment directly, with no arguments, still lists the article
        // titles.
        assertTrue(shows(open(ReserveCheatsFragment.class, null).getView(), "买金入门：克重、纯度与工费"));
    }

    @Test
    public void searchByHotWordKeepsAndClearsHistory() throws Exception {
        FragmentActivity main = (FragmentActivity) mainTab(3);
        click(frag(main, ReserveFragment.class).getView().findViewById(R.id.iv_search));
        MallSearchFragment search = screen(next(main));
        View view = search.getView();
        JsonArray products = state().seed.getAsJsonArray("products");
        // The seed already holds one bangle, so sixteen copies make seventeen: a first page of
        // sixteen and one more on the second page.
        for (int i = 0; i < 16; i++) { // 17 bangles: a second page
            products.add(products.get(1).deepCopy()); // 千足金如意手镯
        }
        tap(text(view.findViewById(R.id.hotFlow), "手镯"));
        click(view.findViewById(R.id.tvSearch));
        assertTrue(shows(view.findViewById(R.id.resultLayout), "千足金如意手镯"));
        assertFalse(shows(view.findViewById(R.id.resultLayout), "足金转运珠"));
        GridView results = ((PullToRefreshGridView) view.findViewById(R.id.pullGv)).getRefreshableView();
        assertEquals(16, results.getAdapter().getCount());
        // The first pull-up runs offline and fails, so the grid keeps sixteen. The next pull-up
        // asks for the same page and brings the seventeenth.
        offline(() -> search.onPullUpToRefresh(null));
        settle(); // the page that failed is asked for again
        search.onPullUpToRefresh(null);
        settle();
        assertEquals(17, results.getAdapter().getCount());
        // Removes the sixteen copies from the end of the seed list, so the products are as they
        // were before this test.
        for (int i = 0; i < 16; i++) products.remove(products.size() - 1);
        // The hot word that was tapped and searched is kept as the history in the searchRecord
        // preference.
        assertEquals("手镯", SharedPreferenceManager.getString(main, "searchRecord"));
        click(view.findViewById(R.id.tvClearHistory));
        tap(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("", SharedPreferenceManager.getString(main, "searchRecord"));
        assertEquals(View.GONE, view.findViewById(R.id.layoutHistory).getVisibility());
    }

    @Test
    public void productPageShowsParamsCollectsSharesAndAddsToCart() {
        FragmentActivity main = (FragmentActivity) mainTab(3);
        Account me = login("13900000003");
        click(frag(main, ReserveDetailFragment.class).getView().findViewById(R.id.tvBuyLayout));
        Activity page = next(main);
        View detail = screen(page).getView();
        assertTrue(shows(detail, "紫金足金金条") && shows(detail, "1/1"));
        click(detail.findViewById(R.id.rowInfo));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "足金999"));
        click(detail.findViewById(R.id.tvCollect));
        assertEquals("商品收藏成功", toast());
        // Collecting adds one row for this account to the favourites table.
        assertEquals(1, rows(MallArea.COLLECTIONS, me).size());
        click(detail.findViewById(R.id.tvShare));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        click(detail.findViewById(R.id.tvAddCart));
        Dialog choose = ShadowDialog.getLatestDialog();
        click(choose.findViewById(R.id.layout_change_time));
        press("确定"); // the delivery date picker
        // Picking a date fills the delivery time with text ending in 后.
        assertTrue(((TextView) choose.findViewById(R.id.tv_rent_deliver_time)).getText().toString().endsWith("后"));
        click(choose.findViewById(R.id.tvComplete));
        assertEquals("添加购物车成功", toast());
        // The cart row keeps the specification shown for this product, p1-10.
        assertEquals("p1-10", rows(MallArea.CART, me).get(0).get("specificationId"));
    }

    /** Renting two 30g bars for 7 days: (12% × (280 + 1.5) × 30 × 7 / 365 + 2 × 30) × 2, the rent of each piece once. */
    @Test
    public void productPageRentsTwoPiecesAtTheRentOfEachOnce() {
        // The rent uses this stored gold price of 280.00. 0.12 × 281.5 × 30 × 7 / 365 ≈ 19.44,
        // plus 2 × 30 gives 79.44 per piece, and two pieces make 158.87.
        SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "gold_price", "280.00");
        Bundle args = new Bundle();
        args.putString("id", "p2");
        click(open(MallDetailFragment.class, args).getView().findViewById(R.id.tvRent));
        Dialog choose = ShadowDialog.getLatestDialog();
        // One tap raises the count to the two pieces that the fee is checked for.
        click(choose.findViewById(R.id.btnCountUp));
        assertEquals("￥158.87", ((TextView) choose.findViewById(R.id.tvFeeSum)).getText().toString());
    }

    @Test
    public void mallMineShowsTheAccountAndManagesFavourites() {
        // The app status is set to normal before MallActivity is built.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        FragmentActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        Account me = login("13900000031");
        // The balance and both favourites are set while holding the lock on state().
        synchronized (state()) {
            me.cash = new BigDecimal("88.88");
            for (String id : new String[]{"p1", "p3"}) {
                state().table(MallArea.COLLECTIONS).add(Reply.map("userId", me.userId, "productId", id, "createTime", 0L));
            }
        }
        ((TabHost) mall.findViewById(R.id.tabHost)).setCurrentTabByTag(MallActivity.TAB_MINE); // the 我的 tab
        settle();
        View mine = frag(mall, MallMineFragment.class).getView();
        // The 我的 page shows the balance set above, 88.88.
        assertTrue(shows(mine.findViewById(R.id.tvAvailable), "88.88"));
        click(mine.findViewById(R.id.rowRent));
        assertTrue(shows(((MallActRentFragment) screen(next(mall))).getView(), "待归还"));
        click(mine.findViewById(R.id.rowCollect));
        Activity favourites = next(mall);
        View grid = screen(favourites).getView();
        assertTrue(shows(grid, "紫金足金金条") && shows(grid, "足金转运珠"));
        click(text(grid, "管理"));
        click(grid.findViewById(R.id.delete));
        // After 管理, a delete with nothing ticked only gives this toast.
        assertEquals("请选择商品", toast());
        // Ticks the first favourite checkbox found in the grid, which may belong to either
        // product.
        click(grid.findViewById(R.id.chbCollect));
        click(grid.findViewById(R.id.delete));
        assertEquals("删除收藏成功", toast());
        assertEquals(1, rows(MallArea.COLLECTIONS, me).size());
        // Works out which favourite was deleted from the row that remains. If p1 (the bar) is
        // left, the beads must be gone from the grid; otherwise the bar must be.
        assertFalse(shows(grid, rows(MallArea.COLLECTIONS, me).get(0).get("productId").equals("p1") ? "足金转运珠" : "紫金足金金条"));
    }
}
