/*
 * Runs the recycle bin screen against the seed extended with eleven more deleted objects, served
 * from a temp file on the same port. Before each test the server is restarted with that file, an
 * EventBus subscriber is registered to count refresh posts, and the screen is opened once its
 * first page of ten rows shows. Tests drive refresh and load-more through pull and settleList,
 * pick rows by adapter position, and confirm server state with a direct details request. rows()
 * needs every item laid out, hence the tall screen qualifier.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velvario.stub.StubServer;
import com.velvario.wherecollect.activity.RecycleObjectActivity;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.util.ApiUtils;
import com.velvario.wherecollect.util.EventBusMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * RecycleObjectActivity against a bin of 13 objects (the seed's o6, o7 and b01..b11, newest first):
 * pages of 10, selection, restore and delete for good.
 */
@Config(qualifiers = "h1600dp")
public class RecycleBinTest extends ScreenTest {
    private RecycleObjectActivity screen;
    private final Bins bins = new Bins();
    /**
     * The extended seed, kept so a test can restart the server with the same data.
     */
    private Path file;

    /** Counts the RefreshLookFragment posts. */
    public static class Bins {
        int posted;

        @Subscribe
        public void on(EventBusMsg.RefreshLookFragment event) {
            posted++;
        }
    }

    @Before
    public void openWithAFullBin() throws Exception {
        // The seed is read relative to the working directory and parsed so that objects can be
        // added to its objects array.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray objects = data.getAsJsonArray("objects");
        // b01 to b11 are deleted on consecutive days at the same hour, so newest first puts b11 at
        // row 0 and b01 at row 10.
        for (int i = 1; i <= 11; i++) {
            JsonObject o = JsonParser.parseString("{\"family_code\":\"f1\",\"category_code\":\"c1\",\"count\":1}").getAsJsonObject();
            o.addProperty("_id", String.format("b%02d", i));
            o.addProperty("name", "旧物" + i);
            o.addProperty("deleted_at", String.format("2024-06-%02d 08:00:00", i));
            objects.add(o);
        }
        file = Files.createTempFile("bin", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        // The app uses the base class's port, so the new server takes the same one after the old
        // is stopped.
        int port = server.getPort();
        server.stop();
        server = StubServer.start(port, file);
        // Registered before the screen opens so no post is missed.
        EventBus.getDefault().register(bins);
        screen = Robolectric.buildActivity(RecycleObjectActivity.class).setup().get();
        // Ten rows is the first page; the other three come with load-more.
        await(() -> rows() == 10);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(bins);
    }

    @Test
    public void restoreAndDeleteTheSelectedObjects() {
        assertEquals("回收站", text(screen.findViewById(R.id.title_tv)));
        assertRow(0, "旧物11", "2024-06-11 08:00:00");
        pull(false);
        await(() -> rows() == 13);
        // The last row is the seed's oldest deletion.
        assertRow(12, "旧电池", "2024-05-01 10:00:00");
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_ll).getVisibility());

        // Row 1 is b10 and row 11 is o7; both are restored.
        click(box(1));
        click(box(11));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_ll).getVisibility());
        click(screen.findViewById(R.id.huifu_tv));
        // The restore ends in one refresh post, which the counter shows.
        await(() -> bins.posted == 1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        settleList();
        // After the reload the first page holds ten of the eleven left, and b10's place at row 1
        // is taken by the next older object.
        await(() -> rows() == 10 && "旧物9".equals(name(1)));
        // Restored objects answer as live through the details request.
        assertEquals("live", detail("b10"));
        assertEquals("live", detail("o7"));

        // Select all covers only the ten loaded rows, so 11 minus 10 leaves the oldest object as
        // the one row.
        click(screen.findViewById(R.id.title_select));
        click(screen.findViewById(R.id.shanchu_tv));
        await(() -> bins.posted == 2);
        settleList();
        await(() -> rows() == 1 && "旧电池".equals(name(0)));
        // A deleted object's details request fails with the server's not-found reason.
        assertEquals("物品不存在", detail("b11"));
    }

    @Test
    public void loadMoreAppendsUntilThePagesEndAndRefreshRestarts() throws Exception {
        // a failed load-more is asked for again by the next one
        int port = server.getPort();
        // With the server down this load-more fails; the server then comes back on the same port
        // and file.
        server.stop();
        pull(false);
        server = StubServer.start(port, file);
        pull(false);
        await(() -> rows() == 13);
        // There is no third page: the end-of-data toast shows and the rows stay at 13.
        pull(false);
        await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, rows());
        // Refresh drops the loaded pages and starts again from the newest ten.
        pull(true);
        await(() -> rows() == 10);
        assertEquals("旧物11", name(0));

        // a reply without data, or a change whose reload fails, leaves no rows behind
        screen.getRecycleObjectListSuccess(null);
        settleList();
        assertEquals(0, rows());
        pull(true);
        await(() -> rows() == 10);
        // With the server down, the accepted change leads to a reload that fails, which empties
        // the list.
        server.stop();
        screen.changeRecycleObjectSuccess(accepted());
        settleList();
        assertEquals(0, rows());
        // Leaves a running server for later requests and for the base class's @After to stop.
        server = StubServer.start(port, file);
    }

    @Test
    public void selectAllTogglesTheLoadedRowsAndAnEmptySelectionIsRefused() {
        TextView selectAll = screen.findViewById(R.id.title_select);
        assertEquals("全选", selectAll.getText().toString());
        click(selectAll);
        assertEquals("取消", selectAll.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_ll).getVisibility());
        pull(false);
        await(() -> rows() == 13);
        // Rows 10 to 12 arrived after select all and stay unchecked.
        for (int i = 0; i < 13; i++) assertEquals(i < 10, box(i).isChecked());
        click(selectAll);
        assertEquals("全选", selectAll.getText().toString());
        for (int i = 0; i < 13; i++) assertFalse(box(i).isChecked());
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_ll).getVisibility());

        // Checking and unchecking the same row leaves the selection empty.
        click(box(3));
        click(box(3));
        click(screen.findViewById(R.id.huifu_tv));
        await(() -> "操作失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal posts nothing and leaves all 13 rows.
        assertEquals(0, bins.posted);
        assertEquals(13, rows());
    }

    /** A pull on the list (down refreshes, up loads more), until it has answered and settled back. */
    private void pull(boolean down) {
        RefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        // Starts the layout's refresh or load-more as a pull would; settleList then waits for it
        // to finish.
        if (down) layout.autoRefresh(); else layout.autoLoadMore();
        settleList();
    }

    private void settleList() {
        RefreshLayout layout = screen.findViewById(R.id.refresh_layout);
        await(() -> {
            // Advancing 200 ms per check lets the layout's animations and delayed steps run on the
            // looper's clock.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // State None means the refresh or load-more has finished and the layout is back at
            // rest.
            return layout.getState() == RefreshState.None;
        });
    }

    /**
     * Asks the server for one object's details as user u1: live on success, the failure reason
     * otherwise.
     */
    private String detail(String id) {
        // A one-element array lets the anonymous callback write the answer, which await polls
        // until it is set.
        final String[] answer = {null};
        ApiUtils.getGoodDetail("u1", id, new ApiCallBack<ObjectBean>() {
            @Override
            public void onSuccess(ObjectBean bean) {
                answer[0] = "live";
            }

            @Override
            public void onFailed(String reason) {
                answer[0] = reason;
            }
        });
        await(() -> answer[0] != null);
        return answer[0];
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.object_list);
    }

    /** Rows on screen, once the list shows all its items (-1 before). */
    private int rows() {
        // Requires every adapter item to have a child view, which the tall screen qualifier allows
        // for 13 rows.
        return list().getAdapter().getItemCount() == list().getChildCount() ? list().getChildCount() : -1;
    }

    private View row(int i) {
        // Null for a position with no bound holder, so callers fail if the row is not laid out.
        return list().findViewHolderForAdapterPosition(i).itemView;
    }

    private CheckBox box(int i) {
        return row(i).findViewById(R.id.edit_check_box);
    }

    private String name(int i) {
        return text(row(i).findViewById(R.id.name_tv));
    }

    private void assertRow(int i, String name, String deletedAt) {
        assertEquals(name, name(i));
        assertEquals(deletedAt, text(row(i).findViewById(R.id.date_tv)));
    }
}
