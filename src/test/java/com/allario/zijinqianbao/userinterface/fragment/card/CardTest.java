/*
 * Drives the 名片 tab and its card screens against the test server. Setup done on the user's behalf
 * goes through call, which posts a form with the user's token. The UI is worked with find, press,
 * pick and shown, which search only visible views and prefer the dialog shown last. Screens either
 * follow from taps and are read back with next, or are opened directly with open and arguments
 * built by args. After the UI acts, tests check the server's card, exchange and message tables or
 * its replies, so assertions reflect what the app sent.
 */
package com.allario.zijinqianbao.userinterface.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allario.zijinqianbao.AppTest;
import com.allario.zijinqianbao.R;
import com.allario.zijinqianbao.entity.BusinessCardEntity;
import com.allario.zijinqianbao.events.CardEvent;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.CardArea;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.userinterface.activity.MainActivity;
import com.allario.zijinqianbao.userinterface.fragment.account.BindsCardFragment;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.AppStatusManager;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The 名片 tab (MainActivity tab 1) and the card screens it leads to, used as a signed-in user would. */
public class CardTest extends AppTest {

    /** MainActivity on its 名片 tab; the user then signs in (the tab reloads on the restored session). */
    private static MainActivity tab(String phone) {
        // MainActivity is built without LaunchActivity, so the app status the launch screen would
        // leave is set by hand first.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL); // as LaunchActivity leaves it
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The tab strip is the second child of the pager's parent, and the 名片 tab is its second
        // entry.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1);
        click(tabs.getChildAt(1));
        // Logging in after the tab is shown makes it reload on the restored session; a null phone
        // leaves the tab signed out.
        if (phone != null) login(phone);
        return main;
    }

    /** A server call made by the user elsewhere (setup), e.g. creating a card; returns the reply. */
    private static JSONObject call(Account a, String path, String... params) throws Exception {
        // params alternate key and value, so an odd count throws at params[i + 1]. Values are
        // URL-encoded as UTF-8; keys are not.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.root() + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the form as its body.
        c.setDoOutput(true);
        c.setRequestProperty("token", a.token);
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(out);
        }
        // If code is not 000000, the assert message carries the whole reply.
        JSONObject reply = new JSONObject(out.toString("UTF-8"));
        assertEquals(reply.toString(), "000000", reply.getString("code"));
        return reply;
    }

    private static String card(Account a, String name, String company) throws Exception {
        // headImg points at an image under productPic named after the card; the call returns the
        // new cardId from the reply.
        return call(a, "businessCard/create.do", "headImg", "productPic/" + name + ".png", "nickName", name, "phone", a.phone,
                "company", company, "position", "经理", "industryCode", "JR,JR03", "industry", "金融,贵金属",
                "areaIdPath", "110000,110100", "areaNamePath", "北京,北京市").getJSONObject("data").getString("cardId");
    }

    /** The first shown TextView under the root that reads the text (a clickable one, if asked). */
    private static View find(View root, String text, boolean clickable) {
        // A view matches only if it is visible, is a TextView whose text contains the text, and is
        // clickable when clickable is asked for. Buttons and CheckBoxes match too, as TextView
        // subclasses.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && (root.isClickable() || !clickable)) {
            return root;
        }
        // Hidden groups are not searched, so any match has only visible ancestors up to root. The
        // search is depth first in child order, so the first match in layout order wins.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text, clickable);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the shown view that reads the text: in the dialog shown last if it is open, else in the activity. */
    private static void press(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog can still be the latest one; isShowing sends the search to the
        // activity in that case.
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        View v = find(root, text, true);
        assertTrue("no " + text, v != null);
        click(v);
    }

    private static String seedCard(Account a, String name) throws Exception {
        // The search runs as the user and takes the first result's id; an empty list throws
        // JSONException.
        return call(a, "businessCard/queryBusinessCardlist.do", "searchKey", name).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("cardId");
    }

    /** The shown view with the id under the root (pages of a pager repeat ids). */
    private static View shown(View root, int id) {
        // Skipping hidden views and their subtrees tells the visible page's view apart from its
        // twins on other pages.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Picks the row that reads the text in the list of the dialog shown last. */
    private static void pick(String text) {
        // Climbs from the matched text to the row that is a direct child of the list. It throws if
        // the text is not found or no AdapterView lies above it.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, false);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        // getPositionForView maps the row back to its adapter position, so the click reaches the
        // list's listener with the right position and id.
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        settle();
    }

    private static Bundle args(String... keysAndValues) {
        Bundle b = new Bundle();
        // Keys and values alternate, and every value is stored as a string.
        for (int i = 0; i < keysAndValues.length; i += 2) b.putString(keysAndValues[i], keysAndValues[i + 1]);
        return b;
    }

    /** A user with a real name, a trade password (123456) and a restored session that knows them. */
    private static Account verified(Account a) {
        a.realname = "王明";
        a.idNo = "110101199001011234";
        a.tradePwd = "123456";
        // checkTokenLogin makes the app re-read the account so it sees the new name and password;
        // settle waits for the reply.
        UserRefreshManager.checkTokenLogin(RuntimeEnvironment.getApplication());
        settle();
        return a;
    }

    @Test
    public void tabShowsMyCardAndGroupsAndLeadsToTheirScreens() throws Exception {
        MainActivity main = tab("13900000101");
        View root = main.getWindow().getDecorView();
        // Before any card or collection exists, the tab shows both empty states.
        assertTrue(shows(root, "您还没有名片") && shows(root, "还没有收藏的名片"));
        Account me = state().account("13900000101");
        card(me, "张三", "紫金商行");
        call(me, "businessCardGroup/save.do", "groupName", "客户");
        EventBus.getDefault().post(new CardEvent()); // as the card screens post after a change
        settle();
        assertTrue(shows(root, "张三") && shows(root, "紫金商行") && shows(root, "客户"));
        press(main, "编辑名片");
        assertTrue(screen(next(main)) instanceof CardEditFragment);
    }

    @Test
    public void browseAndSearchPublicCards() throws Exception {
        MainActivity main = tab("13900000102");
        press(main, "浏览名片");
        Activity browse = next(main);
        View root = browse.getWindow().getDecorView();
        // Both seeded public cards show before any search.
        assertTrue(shows(root, "小紫") && shows(root, "小金"));
        ((EditText) browse.findViewById(R.id.etSearch)).setText("珠宝");
        click(browse.findViewById(R.id.tvSearch));
        // Searching 珠宝 keeps only 小金.
        assertTrue(shows(root, "小金") && !shows(root, "小紫"));
        AdapterView<?> grid = browse.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(shows(next(browse).getWindow().getDecorView(), "小金的名片"));
    }

    @Test
    public void viewACardThenCollectAndExchangeIt() throws Exception {
        // The detail screen is opened directly, so no tab is needed and logging in is enough.
        Account me = login("13900000103");
        String mine = card(me, "李四", "金店");
        String xz = seedCard(me, "小紫");
        Activity a = open(CardDetailFragemmt.class, args("cardId", xz, "cardName", "小紫")).getActivity();
        View root = a.getWindow().getDecorView();
        // The detail shows the seeded card's title, company and phone as the server holds them.
        assertTrue(shows(root, "小紫的名片") && shows(root, "紫金钱包") && shows(root, "13800000001"));
        press(a, "聊天");
        // Tapping 聊天 opens a dialog offering 交换, which is dismissed before going on.
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交换", true) != null);
        ShadowDialog.getLatestDialog().dismiss();
        press(a, "收藏");
        // Collecting asks for a group, and the card goes into 默认分组.
        pick("默认分组");
        assertEquals("收藏成功", toast());
        press(a, "交换名片");
        ((CheckBox) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择", true)).setChecked(true);
        press(a, "发送");
        assertEquals("交换申请已发送，请等待对方同意", toast());
        // The exchange row names the user's own card as requestor.
        assertEquals(mine, state().table(CardArea.EXCHANGES).get(0).get("requestorCardId"));
        click(a.findViewById(R.id.btn_code)); // its QR code, as for my own card
        Activity send = next(a);
        saveQrCode(send);
        press(send, "发黄金红包");
        assertTrue(screen(next(send)) instanceof SendGoldDustFragment);
    }

    private static void type(Activity a, int row, String text) {
        ((LabelEditRow) a.findViewById(row)).getEditText().setText(text);
    }

    /** Whether a card of the activity shows a head picture of the colour. */
    private static boolean showsPhoto(Activity a, int color) {
        // all collects every ImageView under the decor view; only ivUserImage views holding a
        // bitmap are checked.
        for (ImageView v : all(a.getWindow().getDecorView(), ImageView.class, new ArrayList<>())) {
            if (v.getId() == R.id.ivUserImage && v.getDrawable() instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
                // Only the centre pixel is compared with the colour.
                if (b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color) return true;
            }
        }
        return false;
    }

    private static Map<String, Object> serverCard(Account a) {
        // Returns the user's first card in the server table, or null when none is left.
        for (Map<String, Object> c : state().table(CardArea.CARDS)) {
            if (a.userId.equals(c.get("userId"))) return c;
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is decoded for real
    public void createEditAndDeleteMyCard() throws Exception {
        MainActivity main = tab("13900000104");
        Account me = state().account("13900000104");
        press(main, "新建名片");
        Activity a = next(main);
        // Saving an empty form is refused first for the missing head picture.
        press(a, "保存");
        assertEquals("请先上传头像", toast());
        // Storage permission is granted before the photo tap, so the gallery path runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.ivImage));
        press(a, "相册选择");
        // A solid red 8 × 8 PNG is written to the cache dir, so the head picture can be recognised
        // by colour later.
        File photo = new File(a.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result is delivered by hand to the intent the screen started, carrying the
        // file's URI.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        type(a, R.id.rowName, "王五");
        type(a, R.id.rowPhone, "13900000104");
        type(a, R.id.rowCompany, "紫金银楼");
        type(a, R.id.rowPosition, "店长");
        click(a.findViewById(R.id.rowIndustry));
        // Confirming the industry picker as it opens saves its default choice, JR,JR02 as asserted
        // below.
        press(a, "确定");
        click(a.findViewById(R.id.rowLocation));
        // The location picker is confirmed as it opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCfm));
        press(a, "保存");
        assertEquals("名片创建成功", toast());
        Map<String, Object> card = serverCard(me);
        assertEquals("王五", card.get("nickName"));
        // card is the server's own map, so later edits show in it without another fetch.
        assertEquals("JR,JR02", card.get("industryCode"));

        assertTrue(shows(main.getWindow().getDecorView(), "紫金银楼"));
        // The head picture loads asynchronously, so the test waits until a red one appears on the
        // tab.
        await(() -> showsPhoto(main, Color.RED));
        press(main, "编辑名片");
        Activity e = next(main);
        type(e, R.id.rowCompany, "紫金金库");
        press(e, "保存");
        assertEquals("保存成功", toast());
        assertEquals("紫金金库", card.get("company"));
        press(e, "删除");
        press(e, "确定");
        assertEquals("删除名片成功", toast());
        // Deleting removes the user's row from the card table.
        assertEquals(null, serverCard(me));
    }

    @Test
    public void applyToMakeMyCardPublicThenRecall() throws Exception {
        MainActivity main = tab("13900000105");
        Account me = state().account("13900000105");
        card(me, "赵六", "紫金典当");
        EventBus.getDefault().post(new CardEvent());
        settle();
        press(main, "编辑名片");
        Activity edit = next(main);
        click(edit.findViewById(R.id.rl_public_card));
        Activity pub = next(edit);
        press(pub, "立即申请");
        // The user is not yet verified, so applying leads through 立即认证 to BindsCardFragment.
        press(pub, "立即认证"); // not verified yet
        assertTrue(screen(next(pub)) instanceof BindsCardFragment);
        // Once verified, the same button sends the application.
        verified(me);
        press(pub, "立即申请");
        // approveStatus is 0 while the application is pending and 3 after it is recalled.
        assertEquals(0, serverCard(me).get("approveStatus"));
        assertTrue(shows(pub.getWindow().getDecorView(), "公开名片审核中"));
        press(pub, "撤回申请");
        assertEquals(3, serverCard(me).get("approveStatus"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR code is decoded for real
    public void qrCodeOfMyCardSavesAndLeadsToRedEnvelopes() throws Exception {
        MainActivity main = tab("13900000106");
        String id = card(state().account("13900000106"), "孙七", "紫金首饰");
        EventBus.getDefault().post(new CardEvent());
        settle();
        // shown picks the visible btn_code among the tab's pages.
        click(shown(main.getWindow().getDecorView(), R.id.btn_code));
        Activity send = next(main);
        // qrText decodes the rendered image, which must carry the card's id in this path.
        assertEquals("pages/card/detail?cardId=" + id, qrText((ImageView) send.findViewById(R.id.ivQRCode)));
        saveQrCode(send);
        press(send, "发黄金红包");
        assertTrue(screen(next(send)) instanceof SendGoldDustFragment);
    }

    /** Saves the QR code screen's card to the gallery, storage permission granted. */
    private static void saveQrCode(Activity send) {
        // The QR image must be drawn before saving.
        assertTrue(((ImageView) send.findViewById(R.id.ivQRCode)).getDrawable() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Writes to the first image URI under the gallery content URI go into this stream, so a
        // non-empty stream proves the image was written.
        shadowOf(send.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        press(send, "保存到相册");
        assertEquals("保存成功", toast());
        assertTrue(gallery.size() > 0);
    }

    /** SendGoldDustFragment for the user's card, with the arguments CardSendFragment gives it. */
    private static Activity envelope(Account me, String title) throws Exception {
        // Gives the screen the user's card id and card list, as CardSendFragment passes them.
        Bundle b = args("title", title, "cardId", (String) serverCard(me).get("cardId"));
        // fastjson parses the list into BusinessCardEntity, and the ArrayList copy makes it
        // Serializable for the Bundle.
        b.putSerializable("list", new ArrayList<>(JSON.parseArray(call(me, "businessCard/myCards.do").getJSONObject("data")
                .getString("businessCards"), BusinessCardEntity.class)));
        return open(SendGoldDustFragment.class, b).getActivity();
    }

    @Test
    public void sendGoldWithMyCardAndSeeTheRecord() throws Exception {
        // verified supplies the trade password 123456 used at payment.
        Account me = verified(login("13900000107"));
        me.gold = new BigDecimal("1");
        card(me, "周八", "紫金商行");
        // Title 0 opens the gold form with etPeaNumber; title 1, in the next test, opens the ore
        // form with etOreNumber.
        Activity a = envelope(me, "0");
        ((EditText) a.findViewById(R.id.etPeaNumber)).setText("0.1");
        ((EditText) a.findViewById(R.id.etPeopleNumber)).setText("3");
        press(a, "确认支付");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edtPwd)).setText("123456");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "黄金名片已包好"));
        // 0.1 g to each of 3 people takes 0.3 g, leaving 1 − 0.3 = 0.7.
        assertEquals(0, new BigDecimal("0.7").compareTo(me.gold));
        ShadowDialog.getLatestDialog().dismiss();
        press(a, "发送记录");
        Activity records = next(a);
        AdapterView<?> list = first(records.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The record shows the whole 0.3 g as still unclaimed.
        assertTrue(shows(next(records).getWindow().getDecorView(), "剩余克重：0.3000g/总克重：0.3000g"));
    }

    @Test
    public void sendingMoreOreThanHeldOffersToBuyOre() throws Exception {
        Account me = verified(login("13900000110"));
        card(me, "冯一", "紫金矿业");
        Activity a = envelope(me, "1");
        ((EditText) a.findViewById(R.id.etOreNumber)).setText("5");
        ((EditText) a.findViewById(R.id.etPeopleNumber)).setText("2");
        press(a, "确认支付");
        // 5 × 2 = 10 g of ore is needed, and the dialog names what is still missing.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "还需矿石10g"));
        press(a, "充值矿石");
        assertTrue(screen(next(a)) instanceof GoldOreChargeFragment);
    }

    private static int rows(Activity list) {
        // Counts the adapter's items, not the row views laid out.
        return ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount();
    }

    @Test
    public void exchangeRequestShowsInMessagesAndIsAccepted() throws Exception {
        MainActivity main = tab("13900000108");
        String mine = card(state().account("13900000108"), "吴九", "紫金金店");
        // A second user is logged in on the server, so their calls carry their own token.
        Account other = state().addUser("13900000118", State.md5("abc123"));
        state().login(other);
        String theirs = card(other, "郑十", "紫金银行");
        String group = call(other, "businessCardGroup/list.do").getJSONArray("data").getJSONObject(0).getString("groupId");
        // The other user first collects the user's card, which yields the 收藏 message, then applies
        // to exchange.
        call(other, "businessCard/exchange/collection.do", "cardId", mine, "groupId", group);
        call(other, "businessCard/exchange/applyExchange.do", "requestorCardId", theirs, "recipientCardId", mine);
        for (int i = 0; i < 16; i++) { // 17 of each: a second page
            // Each copy repeats the first exchange row under a new exchange_id and the first
            // message row, so the lists need a second page.
            Map<String, Object> older = new HashMap<>(state().table(CardArea.EXCHANGES).get(0));
            older.put("exchange_id", "older" + i);
            state().table(CardArea.EXCHANGES).add(older);
            state().table(CardArea.MESSAGES).add(new HashMap<>(state().table(CardArea.MESSAGES).get(0)));
        }
        press(main, "消息");
        Activity box = next(main);
        assertTrue(shows(box.getWindow().getDecorView(), "郑十请求与您交换名片"));
        click(box.findViewById(R.id.layoutMessageBox));
        Activity messages = next(box);
        assertTrue(shows(messages.getWindow().getDecorView(), "收藏了您的名片"));
        // The first page shows 16 rows.
        assertEquals(16, rows(messages));
        // The pull-up runs with the network off and fails; the screen must ask for the same page
        // again rather than skip it.
        offline(() -> ((CardMessageListDetailFragment) screen(messages)).onPullUpToRefresh(null));
        settle(); // the page that failed is asked for again
        ((CardMessageListDetailFragment) screen(messages)).onPullUpToRefresh(null);
        settle();
        // The retried page brings the 17th row.
        assertEquals(17, rows(messages));
        click(box.findViewById(R.id.layoutChangeCard));
        Activity requests = next(box);
        assertTrue(shows(requests.getWindow().getDecorView(), "郑十"));
        ((CardExChangeListFragment) screen(requests)).onPullUpToRefresh(null);
        settle();
        // The exchange list also reaches 17 rows after one pull-up.
        assertEquals(17, rows(requests));
        press(requests, "同意交换");
        pick("默认分组");
        assertEquals("已同意交换名片", toast());
        assertTrue(shows(((ListView) requests.findViewById(R.id.listView)).getChildAt(0), "已交换"));
        // Accepting sets the first exchange row's status to 1, and the list row reads 已交换.
        assertEquals(1, state().table(CardArea.EXCHANGES).get(0).get("status"));
    }

    @Test
    public void manageACardGroup() throws Exception {
        MainActivity main = tab("13900000109");
        Account me = state().account("13900000109");
        call(me, "businessCardGroup/save.do", "groupName", "同行");
        JSONArray groups = call(me, "businessCardGroup/list.do").getJSONArray("data");
        // The card is collected into the group at index 1, which the test then opens as 同行.
        call(me, "businessCard/exchange/collection.do", "cardId", seedCard(me, "小紫"), "groupId", groups.getJSONObject(1).getString("groupId"));
        EventBus.getDefault().post(new CardEvent());
        settle();
        // The group name is a TextView inside its clickable cell, so its parent is tapped.
        click((View) find(main.getWindow().getDecorView(), "同行", false).getParent());
        Activity g = next(main);
        assertTrue(shows(g.getWindow().getDecorView(), "小紫"));
        press(g, "编辑");
        press(g, "更多");
        // Rename sits in the popup window that 更多 opens, reached through Robolectric's latest
        // popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvRename));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etEditName)).setText("伙伴");
        press(g, "确定");
        assertEquals("修改成功！", toast());
        press(g, "全选");
        press(g, "移动");
        pick("默认分组");
        assertEquals("移动成功", toast());
        assertTrue(shows(g.getWindow().getDecorView(), "该分组还没有名片"));
        // After the move, the first group in the list, 默认分组, counts the one card.
        assertEquals(1, call(me, "businessCardGroup/list.do").getJSONArray("data").getJSONObject(0).getInt("groupNumber"));
        press(g, "编辑"); // the move closed the edit bar; the title button opens it again
        press(g, "更多");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDelete));
        press(g, "确定");
        assertEquals("删除成功！", toast());
        // After the delete, only one group is left.
        assertEquals(1, call(me, "businessCardGroup/list.do").getJSONArray("data").length());
    }

    @Test
    public void moveOnlyTheTickedCardThatIsNotTheFirst() throws Exception {
        MainActivity main = tab("13900000111");
        Account me = state().account("13900000111");
        call(me, "businessCardGroup/save.do", "groupName", "同行");
        String group = call(me, "businessCardGroup/list.do").getJSONArray("data").getJSONObject(1).getString("groupId");
        for (String name : new String[]{"小紫", "小金"}) {
            call(me, "businessCard/exchange/collection.do", "cardId", seedCard(me, name), "groupId", group);
        }
        EventBus.getDefault().post(new CardEvent());
        settle();
        click((View) find(main.getWindow().getDecorView(), "同行", false).getParent());
        Activity g = next(main);
        press(g, "编辑");
        ViewGroup grid = g.findViewById(R.id.gridView);
        // The names of the first two cells are read before the move, so they can be told apart
        // afterwards.
        String first = ((TextView) grid.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        String second = ((TextView) grid.getChildAt(1).findViewById(R.id.tvName)).getText().toString();
        // Only the second cell's checkbox is ticked.
        grid.getChildAt(1).findViewById(R.id.checkBox).performClick();
        press(g, "移动");
        pick("默认分组");
        assertEquals("移动成功", toast());
        // Only the ticked card left the group; the other stays.
        assertTrue(shows(grid, first) && !shows(grid, second));
        press(g, "编辑");
        press(g, "移动"); // the group reloaded with nothing ticked
        assertEquals("尚未选中名片", toast());
    }
}
