/*
 * Checks the store services for physical gold. Booking a deposit of the user's own gold at a store
 * needs a location, store and time from pickers, a photo that uploads and an accepted agreement.
 * Gold can also be taken out at a chosen store or sent by express. Each form is walked through its
 * validation toasts in turn, and the outcome is checked in the server tables or in the user's cash
 * and usable grams. Photos come from a gallery pick followed by a crop, which writes a real JPEG
 * under external storage.
 */
package com.allario.zijinqianbao.userinterface.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.ListView;

import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.server.AccountGoldArea;
import com.callerix.library.views.wheel.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Booking a gold deposit at a store, taking out physical gold at a store or by express. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for real
public class GoldStoreTest extends MyAccount {

    /** The picture app answers the screen's request: the gallery's pick, then the crop written to its output. */
    private static void answerPhoto(Activity activity, String crop) throws IOException {
        // The screen starts two activities for a result in turn; answering the gallery pick with a
        // media URI is what leads it to start the crop.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop result below carries no data; the picture is a 4 × 4 JPEG written to this path
        // under external storage, with its folders created first.
        File out = new File(Environment.getExternalStorageDirectory(), crop);
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, new Intent());
        settle();
    }

    @Test
    public void bookDeposit() throws Exception {
        // Storage permissions are granted first because the photo flow reads and writes external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountGoldFragment gold = gold("13900000061", "0", "0");
        tap(gold, R.id.storage);
        AccountAppointStorageFragment book = nextScreen(gold.getActivity());
        // The holder's name and ID number are shown masked.
        assertTrue(shows(book, "张**") && shows(book, "110101***********"));
        tap(book, R.id.btnCfm);
        assertEquals("请选择省份城市", toast());
        tap(book, R.id.rowShop);
        // The store picker will not open until a province and city are chosen.
        assertEquals("请先选择省份城市", toast());
        tap(book, R.id.rowLocation);
        press("确定"); // 北京 北京市
        tap(book, R.id.rowShop);
        press("确定");
        tap(book, R.id.rowTime);
        press("确定");
        // Accepting the first entry of each picker gives the Beijing flagship store.
        assertTrue(shows(book, "紫金钱包北京旗舰店"));
        tap(book, R.id.rowLocation); // another city drops the store and offers its own
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.provinceWheel)).setCurrentItem(1);
        press("确定"); // 上海 上海市
        tap(book, R.id.btnCfm);
        assertEquals("请选择门店", toast());
        tap(book, R.id.rowShop);
        press("确定");
        assertTrue(shows(book, "紫金钱包上海南京路店"));
        type(book, R.id.edtWeight, "20");
        type(book, R.id.edtOrigin, "自购金条");
        tap(book, R.id.btnCfm);
        assertEquals("请上传产品图片", toast());
        tap(book, R.id.btnUpload);
        press("相册选择");
        answerPhoto(book.getActivity(), "zjqb/cache_dir/pic.jpeg");
        assertEquals("上传成功", toast());
        tap(book, R.id.btnUpload); // a second photo that does not reach the server: the first no longer counts
        press("相册选择");
        // offline runs this upload with the server out of reach, so it fails.
        offline(() -> answerPhoto(book.getActivity(), "zjqb/cache_dir/pic.jpeg"));
        assertEquals("图片上传失败", toast());
        tap(book, R.id.btnCfm);
        assertEquals("请上传产品图片", toast());
        tap(book, R.id.btnUpload);
        press("相册选择");
        answerPhoto(book.getActivity(), "zjqb/cache_dir/pic.jpeg");
        tap(book, R.id.btnCfm);
        assertEquals("请同意存金规则", toast());
        ((CheckBox) view(book, R.id.protocolCheck)).setChecked(true);
        tap(book, R.id.btnCfm);
        // The booked weight is shown to four decimals: 20 becomes 20.0000.
        assertTrue(dialogShows("已预约存金20.0000克黄金"));
        // The first row of the appointments table is this booking; the records screen must show
        // its generated order number.
        Map<String, Object> booked = state().table(AccountGoldArea.APPOINTS).get(0);
        assertEquals("紫金钱包上海南京路店", booked.get("store_name"));
        tap(book, com.callerix.library.R.id.top_right_tv);
        AppointStorageRecordFragment records = nextScreen(book.getActivity());
        assertTrue(shows(records, (String) booked.get("orderNo")) && shows(records, "紫金钱包上海南京路店"));
    }

    @Test
    public void takeOutAtStore() {
        AccountGoldFragment gold = gold("13900000062", "20", "100");
        tap(gold, R.id.withdraw);
        AccountGoldWithdrawFragment entry = nextScreen(gold.getActivity());
        tap(entry, R.id.rowShop);
        GoldShopListFragment shops = nextScreen(entry.getActivity());
        ListView list = first(shops.getView(), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        GoldShopDetailFragment shop = nextScreen(shops.getActivity());
        assertTrue(shows(shop, "紫金钱包北京旗舰店"));
        tap(shop, R.id.btnAppoint);
        AppointWithdrawStoreFragment form = nextScreen(shop.getActivity());
        assertTrue(shows(form, "20.0000克"));
        tap(form, R.id.btnCfm);
        assertEquals("请输入提金的数量", toast());
        tap(form, R.id.tvUp);
        tap(form, R.id.rbSpecFour); // 30g
        tap(form, R.id.btnCfm);
        // The 30 g option asks for more than the 20 g held.
        assertEquals("可提黄金量不足，请重新输入", toast());
        tap(form, R.id.rbSpecTwo); // 10g
        tap(form, R.id.btnCfm);
        assertEquals("请选择预约时间", toast());
        tap(form, R.id.tvTime);
        press("确定");
        tap(form, R.id.btnCfm);
        AppointWithdrawOrderFragment order = nextScreen(form.getActivity());
        // 30.00 is the store take-out fee charged for the 10 g.
        assertTrue(shows(order, "30.00元") && shows(order, "10.0000克"));
        tap(order, R.id.btnCfm);
        assertEquals("请输入支付密码", toast());
        type(order, R.id.rowPwd, "123456");
        tap(order, R.id.btnCfm);
        assertTrue(ShadowToast.showedToast("提金申请成功")); // other toasts may follow
        // 100 − 30 = 70 is left in cash.
        assertEquals(0, new BigDecimal("70").compareTo(user.cash));
        assertEquals(0, new BigDecimal("10").compareTo(AccountGoldArea.usable(state(), user))); // 10g held for the store
        tap(entry, R.id.rowRecord);
        assertTrue(shows(nextScreen(entry.getActivity()), "10.0000g紫金黄金"));
    }

    @Test
    public void takeOutByExpress() {
        AccountGoldFragment gold = gold("13900000063", "10", "100");
        tap(gold, R.id.withdraw);
        AccountGoldWithdrawFragment entry = nextScreen(gold.getActivity());
        tap(entry, R.id.rowExpress);
        AppointWithdrawExpressFragment form = nextScreen(entry.getActivity());
        tap(form, R.id.tvUp);
        type(form, R.id.edtCount, "2");
        tap(form, R.id.tvDown); // one 1g bar: the steppers go on from the typed count
        tap(form, R.id.btnCfm);
        assertEquals("请选择所在地区", toast());
        tap(form, R.id.rowProvince);
        press("确定");
        type(form, R.id.edtLocation, "西城区金融大街1号");
        type(form, R.id.rowBillOrder, "张三");
        tap(form, R.id.btnCfm);
        AccountWithdrawExpressOrderFragment order = nextScreen(form.getActivity());
        // The 55.00 total is taken from the 100 in cash below: 100 − 55 = 45.
        assertTrue(shows(order, "55.00元")); // lowest fee, carriage and insurance
        type(order, R.id.rowPwd, "123456");
        tap(order, R.id.btnCfm);
        assertTrue(ShadowToast.showedToast("提金申请成功")); // other toasts may follow
        assertEquals(0, new BigDecimal("45").compareTo(user.cash));
    }
}
