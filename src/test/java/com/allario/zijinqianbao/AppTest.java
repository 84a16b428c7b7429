package com.allario.zijinqianbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allario.zijinqianbao.entity.User;
import com.allario.zijinqianbao.manager.UserRefreshManager;
import com.allario.zijinqianbao.server.Account;
import com.allario.zijinqianbao.server.StandInServer;
import com.allario.zijinqianbao.server.State;
import com.allario.zijinqianbao.services.GoldPriceServices;
import com.allario.zijinqianbao.userinterface.activity.LaunchActivity;
import com.callerix.library.base.framework.CommonActivity;
import com.callerix.library.base.framework.LabelEditRow;
import com.callerix.library.manager.ActivityManager;
import com.callerix.library.manager.SharedPreferenceManager;
import com.callerix.library.utils.repeatsubmit.AntiShake;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import okhttp3.Dispatcher;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's tests run it under Robolectric against the server stand-in on 127.0.0.1, reached through the
 * "zijin.server" setting; screens are opened the way the program opens them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        System.setProperty("zijin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Starts each test signed out, with the gold price service bound as the system would bind it. */
    @Before
    public void freshStart() throws Exception {
        User.setUser(null);
        // butterknife's click debounce is static: a test that stopped mid-click must not swallow the next one's
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // and, as in a new process, screens of earlier tests no longer hear events or user refreshes
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field refreshes = UserRefreshManager.class.getDeclaredField("refreshList");
        refreshes.setAccessible(true);
        ((List<?>) refreshes.get(UserRefreshManager.getInstance())).clear();
        Field activities = ActivityManager.class.getDeclaredField("sActivities");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        // AntiShake's taps are static and the clock starts anew: a tap of an earlier test must not drop this one's
        Field taps = AntiShake.class.getDeclaredField("lastClicks");
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
        GoldPriceServices service = Robolectric.setupService(GoldPriceServices.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), GoldPriceServices.class), service.onBind(null));
    }

    protected interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the server out of reach, as when the network drops: its requests fail. */
    protected static void offline(Step step) throws Exception {
        System.setProperty("zijin.server", "http://127.0.0.1:1/app/");
        try {
            step.run();
        } finally {
            System.setProperty("zijin.server", server.root());
        }
    }

    protected static State state() {
        return server.state();
    }

    /** Runs the main looper until no request is in flight and nothing is left to run now. */
    protected static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            pause();
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the app from the launcher with its permissions granted: the splash. */
    protected static Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        settle();
        return launch;
    }

    /** A user known to the server, signed in by the app's own session restore from a stored token. */
    protected static Account login(String phone) {
        Account account = state().addUser(phone, State.md5("abc123"));
        SharedPreferenceManager.setString(RuntimeEnvironment.getApplication(), "token", state().login(account));
        UserRefreshManager.checkTokenLogin(RuntimeEnvironment.getApplication());
        settle();
        assertTrue(User.isLogged());
        return account;
    }

    /** Opens a fragment screen as CommonActivity.start does and waits for its first replies. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T open(Class<T> screen, Bundle args) {
        Intent intent = CommonActivity.configIntent(RuntimeEnvironment.getApplication(), screen, args);
        FragmentActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        settle();
        return (T) activity.getSupportFragmentManager().findFragmentById(com.callerix.library.R.id.library_container);
    }

    /** The screen the app opened last: its activity started the way the host would start it. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return activity;
    }

    /** The fragment a started CommonActivity hosts. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T screen(Activity activity) {
        return (T) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(com.callerix.library.R.id.library_container);
    }

    protected static void click(View view) {
        assertTrue("not clickable", view.performClick());
        settle();
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** MainActivity's tab strip below the pager (the tabs' fragments use the same view ids). */
    protected static ViewGroup tabs(Activity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1);
    }

    /** With WeChat installed, taps the target of the share sheet shown last (0 is 微信). */
    protected static void share(int target) {
        ResolveInfo wechat = new ResolveInfo();
        wechat.activityInfo = new ActivityInfo();
        wechat.activityInfo.packageName = "com.tencent.mm";
        wechat.activityInfo.name = "ShareImgUI";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, wechat);
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(target), target, target);
        settle();
    }

    /** Whether a shown TextView under the root reads the text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view with the id on the screen, else elsewhere in its window. */
    protected static View view(Fragment screen, int id) {
        View v = screen.getView().findViewById(id);
        if (v == null) v = screen.getView().getRootView().findViewById(id);
        assertTrue("no view " + id, v != null);
        return v;
    }

    /** Taps the view; a radio button or check box answers false (no click listener, only its check listener). */
    protected static void tap(Fragment screen, int id) {
        View v = view(screen, id);
        if (v instanceof CompoundButton) {
            v.performClick();
            settle();
        } else {
            click(v);
        }
    }

    /** Types into an EditText or a LabelEditRow. */
    protected static void type(Fragment screen, int id, String text) {
        View v = view(screen, id);
        ((v instanceof LabelEditRow) ? ((LabelEditRow) v).getEditText() : (EditText) v).setText(text);
    }

    /** Whether the screen shows the text. */
    protected static boolean shows(Fragment screen, String text) {
        return shows(screen.getView(), text);
    }

    /** Whether the dialog shown last reads the text. */
    protected static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    /** Taps the view of the dialog shown last that reads the text. */
    protected static void press(String button) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        press(d.getWindow().getDecorView(), button);
    }

    /** Taps the view of the screen's window (title bar too) that reads the text. */
    protected static void press(Fragment screen, String text) {
        press(screen.getActivity().getWindow().getDecorView(), text);
    }

    private static void press(View root, String text) {
        View b = find(root, text);
        assertTrue("no button " + text, b != null);
        click(b);
    }

    /** The views of the type under the root, in layout order. */
    protected static <T extends View> List<T> all(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, into);
        return into;
    }

    /** The first view of the type under the root, or null. */
    protected static <T extends View> T first(View root, Class<T> type) {
        List<T> views = all(root, type, new ArrayList<>());
        return views.isEmpty() ? null : views.get(0);
    }

    /** The view under the root that reads the text, or null. */
    protected static View find(View root, String text) {
        for (TextView v : all(root, TextView.class, new ArrayList<>())) {
            if (text.equals(v.getText().toString())) return v;
        }
        return null;
    }

    /** The text of the QR code in the picture the view shows, read as a phone's scanner reads it (native graphics). */
    protected static String qrText(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }

    /** The screen the activity started last, as the host starts it. */
    protected static <T extends Fragment> T nextScreen(Activity from) {
        return screen(next(from));
    }
}
