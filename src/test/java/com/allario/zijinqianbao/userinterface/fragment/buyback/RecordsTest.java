/*
 * Books an express order, then a store order that is tested and accepted. It follows them from the
 * process screen to the full records list, then opens the older order's detail, cancels it there,
 * and sees it listed as cancelled.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BuyBackRecordEntity;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.userinterface.fragment.pea.BuyBackFragment;

import java.util.Map;

import org.junit.Test;

/** The process of an order, all my buy-back records (remaining gold on top), each record's detail. */
public class RecordsTest extends BuyBackTab {

    @Test
    public void recordsLeadToEachOrder() {
        BuyBackFragment tab = tab();
        Account a = login("13900000221");
        Map<String, Object> express = booked(a, 1);
        tested(booked(a, 2), true);
        tap(tab, R.id.btBuyBackStore);
        // Confirms the dialog the store button opens, so the process screen of the open order
        // starts.
        press("继续");
        BuyBackProcessFragment process = nextTracked(main);
        assertTrue(shows(process, "检测结果：9.9500g") && shows(process, "4. 提供收款账号"));
        press(process, "全部记录");
        BuyBackRecordFragment records = nextTracked(process.getActivity());
        // 9.95 is the accepted order's remaining weight set by tested; the other two texts are the
        // next step each order waits on.
        assertTrue(shows(records, "9.95") && shows(records, "提供收款账号") && shows(records, "请提交快递单号"));

        // These writes go straight into the server's order map, so the detail fetched next shows
        // them.
        express.put("expressCode", "1"); // then sent by 顺丰 under its tracking number
        express.put("expressNo", "SF1234567890");

        // the older order's detail, where it can be cancelled
        ListView list = first(show(BuyBackRecordFragment.class, null).getView(), ListView.class);
        Bundle args = new Bundle();
        // Position 2 holds the older express order in the list as it is built here.
        args.putSerializable("orderdetail", (BuyBackRecordEntity) list.getItemAtPosition(2));
        BuyBackOrderDetailFragment detail = show(BuyBackOrderDetailFragment.class, args);
        assertTrue(shows(detail, "快递回购(物流配送)") && shows(detail, "SF1234567890"));
        press(detail, "取消订单");
        press("确定");
        assertEquals("订单已取消", toast());
        // Cancelling writes status 3 into the same map that booked returned.
        assertEquals(3, express.get("status"));

        records = show(BuyBackRecordFragment.class, null);
        list = first(records.getView(), ListView.class);
        list.performItemClick(null, 2, 2);
        BuyBackDetailFragment cancelled = nextTracked(records.getActivity());
        assertTrue(shows(cancelled, "已取消") && shows(cancelled, "对不起，您的订单已取消"));
    }
}
