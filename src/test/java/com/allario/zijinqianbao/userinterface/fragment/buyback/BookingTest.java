/*
 * Runs the buy-back booking flows from the buy-back tab against the server state. The express test
 * meets each check of the express form in turn, then passes real-name verification and reaches the
 * screen with the address to send to. The store test books a weekday visit, moves it an hour later
 * and cancels it. The third test saves a parcel number on a booked express order and cancels it,
 * and the last submits the order form opened from the calculator. Each test reads the stored order
 * from the server state to check what the screens wrote.
 */
package com.allario.zijinqianbao.userinterface.fragment.buyback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.AccountArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.fragment.mall.MallAddrChooseFragment;
import com.allario.zijinqianbao.userinterface.fragment.pea.BuyBackFragment;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Booking a door-to-door (express) buy-back with real name; booking, moving and cancelling a store visit. */
public class BookingTest extends BuyBackTab {

    @Test
    public void expressBookingAsksTheRealNameThenShowsWhereToSend() {
        BuyBackFragment tab = tab();
        Account a = login("13900000202");
        // A default address for this user is what the address picker below hands back as the
        // sender.
        state().table(AccountArea.ADDRESSES).add(Reply.map("userId", a.userId, "addrid", "ad1", "consignee", "李四",
                "mobile", "13900000202", "provincename", "广东省", "cityname", "深圳市", "detailaddr", "南山区科技园1号", "isdefault", 1));
        tap(tab, R.id.btBuyBackExpress);
        BuyBackProcessFragment process = nextTracked(main);
        tap(process, R.id.layoutOne);
        BuyBackExpressFragment express = nextTracked(process.getActivity());
        // Each submit tap reports one missing piece, so the form is completed in the order of the
        // toasts: agreement, sender, picture, time.
        tap(express, R.id.btBuyBackExpress);
        assertEquals("请先阅读并同意回收协议", toast());
        view(express, R.id.checkBox).performClick();
        tap(express, R.id.btBuyBackExpress);
        assertEquals("请添加寄件人信息", toast());

        tap(express, R.id.layoutIncreaseAddress);
        MallAddrChooseFragment addresses = nextTracked(express.getActivity());
        ((ListView) view(addresses, R.id.addLv)).performItemClick(null, 0, 0);
        settle();
        assertTrue(shows(express, "地址：广东省深圳市南山区科技园1号"));
        tap(express, R.id.btBuyBackExpress);
        assertEquals("请至少上传1张图片", toast());

        click(((RecyclerView) view(express, R.id.recyclerview)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto));
        Activity host = express.getActivity();
        // The camera start is answered by hand, returning RESULT_OK with an 8 by 8 bitmap under
        // the extra data, and the form uploads it.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
        assertEquals("上传成功", toast());
        tap(express, R.id.btBuyBackExpress);
        assertEquals("请选择时间", toast());
        tap(express, R.id.layoutTime);
        // The number given to workday becomes the booked hour of day, as the store test checks.
        pick(workday(10));
        tap(express, R.id.btBuyBackExpress);

        // The order is stored with type 1 for express and with the joined sender address before
        // the real-name step opens.
        Map<String, Object> order = lastOrder();
        assertEquals(a.userId, order.get("userId"));
        assertEquals(1, order.get("type"));
        assertEquals("广东省深圳市南山区科技园1号", order.get("senderAddr"));
        AuthenticationStepTwoFragment realName = nextTracked(host);
        type(realName, R.id.rowName, "李四");
        // A 17-digit ID is refused; the 18-digit one below passes.
        type(realName, R.id.rowId, "32010219900307123");
        tap(realName, R.id.btnCfm);
        assertEquals("身份证号码不合法", toast());
        type(realName, R.id.rowId, "320102199003071239");
        tap(realName, R.id.btnCfm);
        assertEquals("实名认证成功", toast());
        assertEquals("李四", a.realname);
        BuyBackReservationFragment sendTo = nextTracked(realName.getActivity());
        assertTrue(shows(sendTo, "北京市海淀区中关村大街1号紫金大厦"));
        assertTrue(shows(sendTo, "紫金回收中心"));
        tap(sendTo, R.id.tvConfirm);
        BuyBackProcessFragment after = nextTracked(sendTo.getActivity());
        assertTrue(shows(after, "广东省深圳市南山区科技园1号"));
        // The process screen opened after confirming shows the sender address and the step-two
        // guide.
        assertEquals(android.view.View.VISIBLE, view(after, R.id.ivStepTwoGuide).getVisibility());
    }

    @Test
    public void storeBookingMovedThenCancelled() {
        BuyBackFragment tab = tab();
        Account a = login("13900000203");
        tap(tab, R.id.btBuyBackStore);
        BuyBackProcessFragment process = nextTracked(main);
        assertTrue(shows(process, "1. 预约到店时间"));
        tap(process, R.id.layoutOne);
        BuyBackStoreFragment store = nextTracked(process.getActivity());
        view(store, R.id.checkBox).performClick();
        tap(store, R.id.btBuyBackStore);
        assertEquals("请选择时间", toast());
        tap(store, R.id.layoutTime);
        // Starts from a workday date and moves one day at a time until Saturday to get the weekend
        // check.
        Calendar saturday = workday(10);
        while (saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) saturday.add(Calendar.DAY_OF_MONTH, 1);
        pick(saturday);
        assertEquals("选择日期不能为周末", toast());
        tap(store, R.id.layoutTime);
        pick(workday(10));
        tap(store, R.id.btBuyBackStore);
        assertEquals("请选择门店", toast());

        tap(store, R.id.layoutStore);
        BuyBackStoreMapFragment map = nextTracked(store.getActivity());
        assertTrue(shows(map, "北京市西城区金融大街8号"));
        // Tapping the store row on the map picks that store and returns its name to the booking
        // form.
        tap(map, R.id.layoutStore);
        assertTrue(shows(store, "紫金钱包北京旗舰店"));
        tap(store, R.id.btBuyBackStore);
        assertEquals("预约成功", toast());
        Map<String, Object> order = lastOrder();
        // st1 is the id of the store picked on the map.
        assertEquals("st1", order.get("storeId"));
        // the process screen follows the new order: the visit is booked, step 2 is next
        assertTrue(shows(process, "紫金钱包北京旗舰店 北京市西城区金融大街8号"));
        assertTrue(shows(process, "请在工作日规定时间到店验金"));

        // move the visit an hour later
        tap(process, R.id.layoutOne);
        BuyBackStoreFragment move = nextTracked(process.getActivity());
        view(move, R.id.checkBox).performClick();
        tap(move, R.id.layoutTime);
        // The order map fetched above is read again below, so the move must update that same
        // stored order rather than add another one.
        pick(workday(11));
        tap(move, R.id.btBuyBackStore);
        assertEquals("修改预约成功", toast());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis((Long) order.get("arrivalTime"));
        assertEquals(11, at.get(Calendar.HOUR_OF_DAY));

        // the tab offers to go on with it; then cancel it from its detail
        tap(tab, R.id.btBuyBackStore);
        // With an open order the tab asks whether to go on; 继续 reopens the process screen.
        press("继续");
        BuyBackProcessFragment resumed = nextTracked(main);
        tap(resumed, R.id.layoutTwo);
        BuyBackStoreFragment detail = nextTracked(resumed.getActivity());
        press(detail, "取消");
        press("确定");
        assertEquals("订单已取消", toast());
        // Status 3 is what the server state holds once the order is cancelled.
        assertEquals(3, order.get("status"));
    }

    @Test
    public void parcelNumberThenCancel() {
        BuyBackFragment tab = tab();
        Account a = login("13900000204");
        // booked seeds an express order (type 1, as in the first test) for the user without going
        // through the form.
        Map<String, Object> order = booked(a, 1);
        tap(tab, R.id.btBuyBackExpress);
        press("继续");
        BuyBackProcessFragment process = nextTracked(main);
        tap(process, R.id.layoutTwo);
        BuyBackDetailFragment detail = nextTracked(process.getActivity());
        assertTrue(shows(detail, "紫金回收中心"));
        tap(detail, R.id.tvSave);
        // An empty parcel number is refused; the saved one is written onto the seeded order.
        assertEquals("请输入快递单号", toast());
        type(detail, R.id.tvExpressNo, "SF1234567890");
        tap(detail, R.id.tvSave);
        assertEquals("快递单号提交成功", toast());
        assertEquals("SF1234567890", order.get("expressNo"));
        // Saving opens a fresh process screen, which shows the parcel number.
        BuyBackProcessFragment sent = nextTracked(detail.getActivity());
        assertTrue(shows(sent, "SF1234567890"));

        tap(sent, R.id.layoutTwo);
        BuyBackDetailFragment again = nextTracked(sent.getActivity());
        press(again, "取消");
        press("确定");
        assertEquals("订单已取消", toast());
        assertEquals(3, order.get("status"));
    }

    /** The order form the calculator's 立即回购 opens: weight, a picture, the parcel already sent. */
    @Test
    public void orderFormWithTheParcelNumber() {
        tab();
        login("13900000205");
        BuyBackCalculatorFragment calc = show(BuyBackCalculatorFragment.class, null);
        tap(calc, R.id.tvBuyBackNow);
        BuyBackOrderFragment form = nextTracked(calc.getActivity());
        type(form, R.id.etGoldWeight, "10");
        // 10 grams must give an estimate of 2723.60, that is 272.36 per gram.
        assertTrue(shows(form, "预估价值:￥2723.60"));
        tap(form, R.id.tvSubmit);
        assertEquals("请上传手持黄金及销售凭证的照片", toast());
        tap(form, R.id.layoutUploadUserPic);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto));
        Activity host = form.getActivity();
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        settle();
        assertEquals("上传成功", toast());
        tap(form, R.id.rowExpress);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        type(form, R.id.tvExpressNumber, "SF555");
        view(form, R.id.checkBox).performClick();
        tap(form, R.id.tvSubmit);
        assertEquals("SF555", lastOrder().get("expressNo"));
        BuyBackPaySuccessFragment done = nextTracked(host);
        assertTrue(shows(done, "订单提交成功"));
        tap(done, R.id.tvRent);
        // The success screen's link opens the buy-back record list.
        assertTrue(nextTracked(done.getActivity()) instanceof BuyBackRecordFragment);
    }
}
