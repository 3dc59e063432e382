/*
 * Sets the status bar colour and picks the icon contrast from the colour's brightness. System UI
 * flags already set on the decor are kept.
 */
package com.velvario.wherecollect.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

public class StatusBarUtil {
    /** Paints the status bar {@code color}; on a light colour the status icons turn dark (API 23+). */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent flag cleared and the
        // bar-background flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Alpha is forced to full so only the RGB is judged. White gives 1.0 and dark icons;
            // black gives 0 and light icons.
            boolean light = ColorUtils.calculateLuminance(color | 0xFF000000) > 0.5;
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
