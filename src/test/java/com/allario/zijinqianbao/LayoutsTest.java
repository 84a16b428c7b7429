/*
 * Inflates, into a fresh FrameLayout, every layout that R.layout names and that also has an XML
 * file in the module's own layout folder. It fails on the first layout that throws or adds no
 * view.
 */
package com.allario.zijinqianbao;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Inflates every layout of the app's own res (src/main/res/layout), so each view class and attribute it names must exist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The inflater works through a context carrying R.style.AppTheme, so theme attribute
        // references in the layouts resolve against the app's theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // The path is relative to the working directory, normally the module root. Layouts
            // merged in from libraries also appear in R.layout, and this check skips them.
            if (!new File("src/main/res/layout/" + name + ".xml").exists()) continue;
            FrameLayout parent = new FrameLayout(context);
            // attachToRoot true also lets layouts whose root is <merge> inflate, because such a
            // root needs a parent and attachment.
            inflater.inflate(field.getInt(null), parent, true);
            assertTrue(name, parent.getChildCount() > 0);
            count++;
        }
        // This fails the test if no layout file was found at all, for example when it runs from
        // another working directory.
        assertTrue(count > 0);
    }
}
