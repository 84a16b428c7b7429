package com.allario.zijinqianbao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app from its launcher activity against the server stand-in on 127.0.0.1;
 * the splash passes to MainActivity, and a PNG of each tab is saved as target/start-tab0..4.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity launch = launch();
        save(launch, "target/start-splash.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = next(launch);
        // the gold price service's alarm goes off as the system would fire it
        shadowOf((AlarmManager) main.getSystemService(Activity.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        settle();
        // the tab strip below the pager (fragments in the pager have views with the same id)
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager).getParent()).getChildAt(1);
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            click(tabs.getChildAt(tab));
            save(main, "target/start-tab" + tab + ".png");
        }
    }

    private static void save(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
