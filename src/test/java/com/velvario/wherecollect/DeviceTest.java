/*
 * Robolectric tests that drive the device screen from the home screen. Setup clicks the home
 * add-device button, builds AddDeviceActivity from the intent it started and waits for the one row
 * the test server returns. Each test then acts through views and dialogs and waits for the
 * RecyclerView to change, checking row texts, toasts, the static MainActivity.device_id and the
 * home device label. The static id is reset before and after each test because it outlives the
 * activities.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.velvario.stub.StubServer;
import com.velvario.wherecollect.activity.AddDeviceActivity;
import com.velvario.wherecollect.activity.MainActivity;
import com.velvario.wherecollect.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** AddDeviceActivity against the stand-in: its list, bind, rename, unbind, pick and the consulting page. */
@Config(qualifiers = "h1200dp")
public class DeviceTest extends ScreenTest {
    private ActivityController<MainActivity> main;
    private AddDeviceActivity screen;

    @Before
    public void openFromHome() {
        MainActivity.device_id = null;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.add_device_btn));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        screen = Robolectric.buildActivity(AddDeviceActivity.class, next).setup().get();
        // The list loads asynchronously; waiting here gives every test the same starting row.
        await(() -> rows() == 1);
    }

    @After
    public void closeHome() {
        main.destroy();
        MainActivity.device_id = null;
    }

    @Test
    public void bindRenameUnbindAndPickADevice() {
        assertEquals("关联设备", text(screen, R.id.title_tv));
        assertRow(0, "客厅收纳盒", "80%", "SN0001", "客厅/药箱");
        ImageView header = screen.findViewById(R.id.iv_device);
        // The header image loads on a background thread, so the test waits for the rounded
        // drawable before reading its bitmap width.
        await(() -> header.getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(96, ((RoundedBitmapDrawable) header.getDrawable()).getBitmap().getWidth());

        // Binding a second serial adds a row after the first, and the new device shows the
        // no-location text.
        bind("SN0002");
        await(() -> rows() == 2);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertRow(1, "智能标签", "65%", "SN0002", "尚未标记位置");

        // Tapping the name opens the rename dialog prefilled with the current name; the test waits
        // for the row text because the change arrives asynchronously.
        click(row(1).findViewById(R.id.ed_device_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修改名称", text(dialog.findViewById(R.id.add_sort_title_tv)));
        assertEquals("智能标签", text(dialog.findViewById(R.id.add_sort_name_et)));
        ((EditText) dialog.findViewById(R.id.add_sort_name_et)).setText("书房标签");
        click(dialog.findViewById(R.id.add_sort_submit_tv));
        await(() -> rows() == 2 && "书房标签".equals(text(row(1).findViewById(R.id.tv_device_name))));

        click(row(1).findViewById(R.id.unbind_device));
        await(() -> rows() == 1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertRow(0, "客厅收纳盒", "80%", "SN0001", "客厅/药箱");

        // Picking a device writes its id to the static field and finishes this screen, and the
        // test then waits for the home label to name it.
        click(row(0).findViewById(R.id.edit_device_location));
        assertEquals("d1", MainActivity.device_id);
        assertTrue(screen.isFinishing());
        await(() -> "当前设备：客厅收纳盒".equals(text(main.get(), R.id.device_tv)));
    }

    @Test
    public void consultingOpensTheWebPageWithItsTitleAndAddress() {
        click(screen.findViewById(R.id.title_device));
        Intent web = shadowOf(screen).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("设备咨询服务", text(page, R.id.title_tv));
        WebView view = page.findViewById(R.id.web_view);
        assertEquals("https://app.example/h/#/cooperativeRecruitment?user_id=u1", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void refusedOrEmptyInputChangesNothing() {
        // An empty serial is refused with a toast. A serial already bound, the first row's, is
        // refused with the failure toast.
        bind("");
        assertEquals("请输入设备序列号", ShadowToast.getTextOfLatestToast());
        bind("SN0001");
        await(() -> "操作失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));

        click(row(0).findViewById(R.id.ed_device_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_sort_name_et)).setText("");
        // An empty new name closes the dialog with no further toast: the count stays at the two
        // from the bind attempts, and the row keeps its name.
        click(dialog.findViewById(R.id.add_sort_submit_tv));
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, rows());
        assertEquals("客厅收纳盒", text(row(0).findViewById(R.id.tv_device_name)));
        assertNull(MainActivity.device_id);
    }

    @Test
    public void aReplyWithoutDataOrAFailedReloadLeavesNoRows() throws Exception {
        // Calling the success callback directly with null must empty the list rather than crash.
        screen.getDeviceSuccess(null);
        settle();
        assertEquals(0, rows());
        screen.getPresenter().getDevice("u1");
        await(() -> rows() == 1);
        // With the server stopped, the reload that addDeviceSuccess starts fails and the list
        // empties; the server is started again on the same port before the test ends.
        int port = server.getPort();
        server.stop();
        screen.addDeviceSuccess(accepted());
        settle();
        assertEquals(0, rows());
        server = StubServer.start(port);
    }

    /**
     * Types the serial into the bind field and taps the bind button, as a user would.
     */
    private void bind(String serial) {
        ((EditText) screen.findViewById(R.id.ed_device)).setText(serial);
        click(screen.findViewById(R.id.btn_device));
    }

    /**
     * Counts laid-out children, not adapter items; the h1200dp config makes the screen tall enough
     * for every row to be laid out.
     */
    private int rows() {
        return ((RecyclerView) screen.findViewById(R.id.device_list)).getChildCount();
    }

    private View row(int i) {
        return ((RecyclerView) screen.findViewById(R.id.device_list)).getChildAt(i);
    }

    private void assertRow(int i, String name, String power, String serial, String location) {
        View row = row(i);
        assertEquals(name, text(row.findViewById(R.id.tv_device_name)));
        assertEquals(power, text(row.findViewById(R.id.tv_device_power)));
        assertEquals(serial, text(row.findViewById(R.id.tv_device_num)));
        assertEquals(location, text(row.findViewById(R.id.tv_device_location)));
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.findViewById(id));
    }
}
