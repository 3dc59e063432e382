/*
 * Starts the splash screen, lets its pending hand-off run, then opens each top screen from the
 * home screen's buttons and checks that each has a title view. Button ids and screen classes are
 * parallel arrays matched by index.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velvario.wherecollect.activity.AddDeviceActivity;
import com.velvario.wherecollect.activity.GoodInventoryActivity;
import com.velvario.wherecollect.activity.InventoryListActivity;
import com.velvario.wherecollect.activity.MainActivity;
import com.velvario.wherecollect.activity.NeZhaActivity;
import com.velvario.wherecollect.activity.RecycleObjectActivity;
import com.velvario.wherecollect.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The app starts in its host: splash, home, and every top screen from home's own buttons. */
public class LaunchTest extends ScreenTest {
    @Test
    public void splashLandsOnMainWhichOpensEveryTopScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper two seconds so the splash's pending start of the home screen
        // runs.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Index i of buttons opens index i of screens; both arrays must keep the same order.
        int[] buttons = {R.id.inventory_list_btn, R.id.good_inventory_btn, R.id.add_device_btn, R.id.recycle_object_btn, R.id.nezha_btn};
        Class<?>[] screens = {InventoryListActivity.class, GoodInventoryActivity.class, AddDeviceActivity.class, RecycleObjectActivity.class, NeZhaActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The unchecked cast is needed because the array's element type is Class<?>.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], next).setup().get();
            assertNotNull(screen.findViewById(R.id.title_tv));
            // Lets requests the screen sends on start answer before it is finished and the next
            // button is tried.
            settle();
            screen.finish();
        }
    }
}
