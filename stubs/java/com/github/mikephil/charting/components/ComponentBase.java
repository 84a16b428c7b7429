// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): on/off, text size and colour shared by axes and legend.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;

public class ComponentBase {
    public boolean enabled = true;
    public float textSize = dp(10f);
    public int textColor = Color.BLACK;

    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSize = dp(size);
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
