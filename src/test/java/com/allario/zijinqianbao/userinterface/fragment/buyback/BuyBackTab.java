package com.allario.zijinqianbao.userinterface.fragment.buyback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.NumberPicker;

import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.receiver.GoldPriceBroadcast;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.BuyBackArea;
import com.allario.zijinqianbao.server.Reply;
import com.allario.zijinqianbao.userinterface.activity.LaunchActivity;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.pea.BuyBackFragment;
import com.callerix.library.base.framework.CommonActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the 回收 tab's tests: the app from its launcher, screens, the time picker, orders. */
public abstract class BuyBackTab extends AppTest {

    /** Activities the test started, destroyed after it so their screens leave the (static) event bus. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    protected static MainActivity main;

    @After
    public void closeScreens() {
        for (int i = STARTED.size() - 1; i >= 0; i--) STARTED.get(i).pause().stop().destroy();
        STARTED.clear();
        settle();
    }

    private static Activity start(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            STARTED.add(c);
            c.setup();
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** nextScreen, its activity kept for closeScreens to destroy. */
    protected static <T extends Fragment> T nextTracked(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        return screen(start(intent));
    }

    /** Opens a screen as CommonActivity.start does. */
    protected static <T extends Fragment> T show(Class<T> screen, Bundle args) {
        return screen(start(CommonActivity.configIntent(RuntimeEnvironment.getApplication(), screen, args)));
    }

    /**
     * The app from its launcher (splash skipped) with the 回收 tab chosen by a tap on the tab strip, the gold price
     * fetched by MainActivity's alarm.
     */
    protected static BuyBackFragment tab() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity launch = start(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        click(launch.findViewById(R.id.bt_finish));
        main = (MainActivity) start(shadowOf(launch).getNextStartedActivity());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // the system delivers the alarm's broadcast to the receiver the manifest names
        new GoldPriceBroadcast().onReceive(main, shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent());
        settle();
        click(tabs(main).getChildAt(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyBackFragment) return (BuyBackFragment) f;
        }
        throw new AssertionError("no 回收 tab");
    }

    /** The next workday (Monday to Friday) after today at the hour. */
    protected static Calendar workday(int hour) {
        Calendar at = Calendar.getInstance();
        do {
            at.add(Calendar.DAY_OF_MONTH, 1);
        } while (at.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || at.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        return at;
    }

    /** Turns the wheels of the time picker shown last to the time and confirms it. */
    protected static void pick(Calendar at) {
        List<NumberPicker> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        for (int i = 0; i < wheels.size(); i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            w.setValue(at.get(fields[i]) - (i == 0 ? Calendar.getInstance().get(Calendar.YEAR) : i == 2 ? 1 : 0));
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, w.getValue());
        }
        press("确定");
    }

    /** An order the user booked earlier (an express pick-up, or a visit to the first store), in the server's state. */
    protected static Map<String, Object> booked(Account a, int type) {
        FormBody form = new FormBody.Builder().add("type", String.valueOf(type))
                .add("arrivalTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(workday(10).getTime()))
                .add("storeId", "st1").add("senderName", "李四").add("senderPhone", a.phone)
                .add("senderAddr", "广东省深圳市南山区科技园1号").add("goldPhoto", server.root() + "upload/a.jpg").build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.root() + "mall/buyBack/order/confirmRecoveryOrder.do")
                .header("token", a.token).post(form).build()).execute()) {
            assertTrue(r.body().string().contains("000000"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return lastOrder();
    }

    /** The platform signed for the gold and tested it: 10 g at 99.50%, 9.95 g of Au99.99, two photos; maybe accepted. */
    protected static void tested(Map<String, Object> o, boolean accepted) {
        synchronized (state()) {
            o.putAll(Reply.map("status", accepted ? 8 : 7, "realWeight", 10, "realPurity", "99.50", "au9999Weight", new BigDecimal("9.95"),
                    "remainingWeight", accepted ? new BigDecimal("9.95") : 0, "checkTime", System.currentTimeMillis(),
                    "checkPhotos", server.root() + "productPic/c1.png," + server.root() + "productPic/c2.png"));
        }
    }

    /** The user got a bank card for payouts (as the app finds at its next start). */
    protected static void withCard(Account a) {
        synchronized (state()) {
            a.realname = "王五";
            a.idNo = "320102199003071239";
            a.bankCard = Reply.map("cardid", "6222020200112233445", "bankcardid", "c1", "bankCode", "ICBC", "remark", "工商银行",
                    "cardStatus", 1, "createtime", System.currentTimeMillis(), "mobileNo", a.phone);
        }
        UserRefreshManager.checkTokenLogin(RuntimeEnvironment.getApplication());
        settle();
    }

    /** The user comes back to the screen (its activity restarts and resumes). */
    protected static void back(Fragment screen) {
        for (ActivityController<?> c : STARTED) {
            if (c.get() == screen.getActivity()) c.pause().stop().restart().start().resume();
        }
        settle();
    }

    /** The user's last buy-back order on the server. */
    protected static Map<String, Object> lastOrder() {
        List<Map<String, Object>> orders = state().table(BuyBackArea.ORDERS);
        assertTrue("no order", !orders.isEmpty());
        return orders.get(orders.size() - 1);
    }
}
