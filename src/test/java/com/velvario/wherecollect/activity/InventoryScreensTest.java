/*
 * Drives InventoryListActivity, InventoryGoodsActivity and InventoryGoodsManageActivity with
 * Robolectric while a StubServer, held in the inherited field server, answers their requests, and
 * then checks both what the screens show and what the server holds. The rows helper builds each
 * row into a string from its visible texts. The api and counts helpers talk to the server directly
 * over HTTP as user u1, to read its state or to make changes from outside. restartWith replaces
 * the server, on the same port, with one seeded from an edited copy of seed.json. Every wait goes
 * through the overridden await, which moves the main looper's clock forward on each poll.
 */
package com.velvario.wherecollect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.velvario.stub.StubServer;
import com.velvario.wherecollect.R;
import com.velvario.wherecollect.ScreenTest;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.object.GoodsDetailsActivity;
import com.velvario.wherecollect.util.EventBusMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/** Inventory lists, their goods and goods management, driven through the screens against the stand-in. */
public class InventoryScreensTest extends ScreenTest {

    /**
     * Runs one list screen through its life: the first load, an add by a VIP user, a
     * pull-to-refresh after an outside rename, a reload on return after an outside delete, and the
     * two ways the rows get emptied.
     */
    @Test
    public void listScreenShowsCountsAddsForVipAndReloads() throws Exception {
        ActivityController<InventoryListActivity> c = Robolectric.buildActivity(InventoryListActivity.class).setup();
        InventoryListActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.inventory_list);
        // Rows read "name,goods count". await polls because the lists arrive from the server
        // asynchronously, so a check made right after setup could see an empty view.
        await(() -> rows(rv).equals(Arrays.asList("厨房清单,2", "日常用品,2")));

        // Setting is_vip on the user that App.getUser returns is enough for the next tap to open
        // the name dialog instead of the VIP prompt.
        App.getUser(a).setIs_vip(true);
        click(a.findViewById(R.id.add_inventorylist_tv));
        // dialogWith returns null when no showing dialog has the name field, so a missing dialog
        // fails on the next line with a NullPointerException.
        Dialog add = dialogWith(R.id.add_inventory_name_et);
        ((EditText) add.findViewById(R.id.add_inventory_name_et)).setText("药品清单");
        click(add.findViewById(R.id.add_inventory_submit_tv));
        // The new list is added last with 0 goods. The server's own list is checked as well, so a
        // row added only on the screen would not pass.
        await(() -> rows(rv).equals(Arrays.asList("厨房清单,2", "日常用品,2", "药品清单,0")));
        assertFalse(add.isShowing());
        assertTrue(api("getInventoryList", "{\"family_code\":\"f1\"}").contains("药品清单"));

        // Renames l1 on the server without the screen knowing; the first row reads "厨房,2" only
        // after autoRefresh has fetched the lists again.
        api("notifyInventoryList", "{\"name\":\"厨房\",\"inventory_list_id\":\"l1\"}");
        ((RefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        await(() -> rows(rv).get(0).equals("厨房,2"));

        // While it is stopped, the screen keeps its three rows even after the delete and the
        // InvenListRefresh event. The rows change only once it is restarted and resumed, and then
        // l2 is gone.
        c.pause().stop();
        api("deleteInventory", "{\"inventory_list_id\":\"l2\"}");
        EventBus.getDefault().post(new EventBusMsg.InvenListRefresh());
        settle();
        assertEquals(3, rows(rv).size());
        c.restart().resume();
        await(() -> rows(rv).equals(Arrays.asList("厨房,2", "药品清单,0")));

        // a reply without data, or an added list whose reload fails, leaves no rows behind
        a.getInventoryListSuccess(null);
        await(() -> rv.getChildCount() == 0);
        ((RefreshLayout) a.findViewById(R.id.refresh_layout)).autoRefresh();
        // A refresh fills the two rows again, so the next case starts from rows that must be
        // cleared.
        await(() -> rv.getChildCount() == 2);
        // The server is stopped so that the reload started by addInventoryListSuccess fails. It is
        // then started again on the same port, which is where the app's URL points.
        int port = server.getPort();
        server.stop();
        a.addInventoryListSuccess(accepted());
        await(() -> rv.getChildCount() == 0);
        server = StubServer.start(port);
        c.destroy();
    }

    /**
     * Opens the goods screen from a list row and checks that each row's pending change is sent on
     * commit and shown afterwards.
     */
    @Test
    public void goodsScreenShowsRowsAndSendsEachRowsChange() throws Exception {
        InventoryListActivity list = Robolectric.buildActivity(InventoryListActivity.class).setup().get();
        RecyclerView lists = list.findViewById(R.id.inventory_list);
        await(() -> lists.getChildCount() == 2);
        // The row tap starts InventoryGoodsActivity. Because the screen is built from that same
        // intent, the title check below proves the list's title arrived as an extra.
        click(lists.getChildAt(0));
        InventoryGoodsActivity a = Robolectric.buildActivity(InventoryGoodsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rv = a.findViewById(R.id.goods_list);
        // Fields per row: the name twice, the location, the 昨日 figure, the stock, the signed
        // change and the pending change. collect drops empty texts, so the sauce row, whose change
        // is 0, has no change field.
        await(() -> rows(rv).equals(Arrays.asList("大米,大米,厨房/橱柜,昨日 3,5,+2,0", "酱油,酱油,厨房,昨日 2,2,0")));
        assertEquals("厨房清单", text(a, R.id.title_tv));

        View rice = rv.getChildAt(0), sauce = rv.getChildAt(1);
        click(rice.findViewById(R.id.plus_iv));
        click(rice.findViewById(R.id.plus_iv));
        click(sauce.findViewById(R.id.minus_iv));
        // num_tv holds the pending change, not the stock, and it can go below 0 before anything is
        // sent.
        assertEquals("2", text(rice, R.id.num_tv));
        assertEquals("-1", text(sauce, R.id.num_tv));
        // A pending change switches the title bar to edit mode, which shows commit and cancel in
        // place of back and history.
        assertBar(a, false);
        click(a.findViewById(R.id.title_commit_bg_main_color_tv));
        assertBar(a, true);
        // After the commit, rice is 5 + 2 = 7 with a change of +2 + 2 = +4, and sauce is 2 − 1 = 1
        // with a change of 0 − 1 = −1; both pending fields are back to 0.
        await(() -> rows(rv).equals(Arrays.asList("大米,大米,厨房/橱柜,昨日 3,7,+4,0", "酱油,酱油,厨房,昨日 2,1,-1,0")));
        // The server holds the same counts, so one commit carried both rows' changes. counts lists
        // the goods in the list's order.
        assertEquals("o1=7,o5=1", counts("l1"));

        click(rv.getChildAt(1).findViewById(R.id.goods_img_view));
        // The start follows an asynchronous step, so the wait only peeks, and the intent is taken
        // once it is there.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        ObjectBean sauceBean = (ObjectBean) detail.getSerializableExtra("objectBean");
        assertEquals("o5", sauceBean.get_id());
        // The bean passed on carries the count after the commit (1), not the seeded 2.
        assertEquals(1, sauceBean.getCount());
        // A null reply clears every row.
        a.getInventoryGoodsSuccess(null);
        await(() -> rv.getChildCount() == 0);
    }

    /**
     * Walks the entries of the manage dialog on a goods screen: rename, goods management, the list
     * screen, switching to another list, and clearing a list.
     */
    @Test
    public void manageDialogRenamesSwitchesOpensAndClears() throws Exception {
        ActivityController<InventoryListActivity> lists = Robolectric.buildActivity(InventoryListActivity.class).setup();
        RecyclerView listRv = lists.get().findViewById(R.id.inventory_list);
        await(() -> listRv.getChildCount() == 2);
        // The list screen is stopped, not destroyed, so restarting it later shows whether it picks
        // up the rename and the clear.
        lists.pause().stop();
        InventoryGoodsActivity a = goods("l1", "厨房清单").get();
        await(() -> ((RecyclerView) a.findViewById(R.id.goods_list)).getChildCount() == 2);

        Dialog manage = manageDialog(a, R.id.title_tv);
        // in_list_ll holds one entry per list of the family, here the two seeded ones.
        assertEquals(2, ((ViewGroup) manage.findViewById(R.id.in_list_ll)).getChildCount());
        // Renaming reuses the add dialog layout, which is found by its name field.
        click(manage.findViewById(R.id.change_name_tv));
        Dialog rename = dialogWith(R.id.add_inventory_name_et);
        ((EditText) rename.findViewById(R.id.add_inventory_name_et)).setText("厨房储物");
        click(rename.findViewById(R.id.add_inventory_submit_tv));
        await(() -> text(a, R.id.title_tv).equals("厨房储物"));
        assertTrue(api("getInventoryList", "{\"family_code\":\"f1\"}").contains("厨房储物"));
        lists.restart().resume();
        await(() -> rows(listRv).equals(Arrays.asList("厨房储物,2", "日常用品,2")));
        lists.pause().stop();

        // The title and the arrow open the same dialog. Goods management is started for this list
        // in manage mode, with isAdd false.
        click(manageDialog(a, R.id.arrow_icon).findViewById(R.id.goods_manage_tv));
        Intent manageGoods = shadowOf(a).getNextStartedActivity();
        assertEquals(InventoryGoodsManageActivity.class.getName(), manageGoods.getComponent().getClassName());
        assertEquals("l1", manageGoods.getStringExtra("id"));
        assertFalse(manageGoods.getBooleanExtra("isAdd", true));
        // Each getNextStartedActivity takes the intent off Robolectric's queue, so each check sees
        // only the start made by the click just before it.
        click(manageDialog(a, R.id.title_tv).findViewById(R.id.inventroy_manage_tv));
        assertEquals(InventoryListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Tapping the second list starts a goods screen for l2 and finishes this one, rather than
        // stacking a second goods screen on top.
        click(((ViewGroup) manageDialog(a, R.id.title_tv).findViewById(R.id.in_list_ll)).getChildAt(1));
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals("l2", other.getStringExtra("id"));
        assertTrue(a.isFinishing());

        InventoryGoodsActivity b = Robolectric.buildActivity(InventoryGoodsActivity.class, other).setup().get();
        assertEquals("日常用品", text(b, R.id.title_tv));
        await(() -> ((RecyclerView) b.findViewById(R.id.goods_list)).getChildCount() == 2);
        // Clearing asks for confirmation first. After the confirm, the screen finishes and the
        // server no longer has l2.
        click(manageDialog(b, R.id.title_tv).findViewById(R.id.delete_inventroy_tv));
        Dialog confirm = dialogWith(R.id.two_btn_submit_tv);
        assertEquals("是否确认要清空当前仓库", ((TextView) confirm.findViewById(R.id.two_btn_title_tv)).getText().toString());
        click(confirm.findViewById(R.id.two_btn_submit_tv));
        await(b::isFinishing);
        // The id is searched for with its quotes, so only the whole JSON string "l2" matches and
        // not a longer id that starts with it.
        assertFalse(api("getInventoryList", "{\"family_code\":\"f1\"}").contains("\"l2\""));
        lists.restart().resume();
        await(() -> rows(listRv).equals(Arrays.asList("厨房储物,2")));
        lists.destroy();
    }

    /**
     * Deletes a checked good from l2 in manage mode. It then imports a good found by search and
     * category through the import screen, and checks the result on every screen still open.
     */
    @Test
    public void manageScreenDeletesCheckedAndImportsFoundGoods() throws Exception {
        ActivityController<InventoryListActivity> lists = Robolectric.buildActivity(InventoryListActivity.class).setup();
        RecyclerView listRv = lists.get().findViewById(R.id.inventory_list);
        await(() -> listRv.getChildCount() == 2);
        lists.pause().stop();
        // A goods screen for l2 stays stopped behind the others, so the end of the test can check
        // that it reloads with the imported good.
        ActivityController<InventoryGoodsActivity> behind = goods("l2", "日常用品");
        RecyclerView goodsRv = behind.get().findViewById(R.id.goods_list);
        await(() -> goodsRv.getChildCount() == 2);
        behind.pause().stop();
        InventoryGoodsManageActivity m = manage("l2", false);
        RecyclerView rv = m.findViewById(R.id.goods_list);
        // Manage rows show only the name twice and the location; they have no counts.
        await(() -> rows(rv).equals(Arrays.asList("牙膏,牙膏,卫生间", "洗衣液,洗衣液,阳台")));
        assertEquals("清单物品管理", text(m, R.id.title_tv));
        // Checking a row shows the bottom bar with delete, because this is manage mode (isAdd
        // false).
        click(rv.getChildAt(1).findViewById(R.id.edit_check_box));
        assertEquals(View.VISIBLE, m.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.delete_tv).getVisibility());
        click(m.findViewById(R.id.delete_tv));
        // The unchecked 牙膏 stays, and the bar hides again once nothing is checked.
        await(() -> rows(rv).equals(Arrays.asList("牙膏,牙膏,卫生间")));
        assertEquals(View.GONE, m.findViewById(R.id.bottom_ll).getVisibility());
        // Deleting takes the good out of l2 on the server, and the list screen's count for 日常用品
        // drops from 2 to 1.
        assertEquals("o2=2", counts("l2"));
        lists.restart().resume();
        await(() -> rows(listRv).equals(Arrays.asList("厨房清单,2", "日常用品,1")));
        lists.destroy();

        // Adding starts the import screen for a result; the test builds that screen from the same
        // intent.
        click(m.findViewById(R.id.add_good_tv));
        Intent importIntent = shadowOf(m).getNextStartedActivityForResult().intent;
        InventoryGoodsManageActivity im = Robolectric.buildActivity(InventoryGoodsManageActivity.class, importIntent).setup().get();
        RecyclerView found = im.findViewById(R.id.goods_list);
        // The import screen offers the family's goods outside l2, in server order. 洗衣液 is among
        // them again right after its delete, and 牙膏 is not.
        await(() -> rows(found).equals(Arrays.asList("大米,大米,厨房/橱柜", "感冒药,感冒药,客厅/药箱", "洗衣液,洗衣液,阳台", "酱油,酱油,厨房")));
        assertEquals("导入物品", text(im, R.id.title_tv));
        EditText search = im.findViewById(R.id.search_goods_et);
        search.setText("药");
        // The search runs on the keyboard's done action, not on each change to the text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> rows(found).equals(Arrays.asList("感冒药,感冒药,客厅/药箱")));
        // The search text is emptied first so that only the category filters. Position 1 of the
        // popup is the category labelled 食品, which holds 大米 and 酱油.
        search.setText("");
        pickCategory(im, 1);
        await(() -> rows(found).equals(Arrays.asList("大米,大米,厨房/橱柜", "酱油,酱油,厨房")));
        assertEquals("食品", text(im, R.id.search_sort_goods_tv));

        // In import mode a check shows confirm. Confirming imports the checked good and ends the
        // screen with RESULT_OK.
        click(found.getChildAt(0).findViewById(R.id.edit_check_box));
        assertEquals(View.VISIBLE, im.findViewById(R.id.confirm_tv).getVisibility());
        click(im.findViewById(R.id.confirm_tv));
        await(im::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(im).getResultCode());
        // The imported 大米 keeps its stock of 5 and comes after l2's existing good.
        assertEquals("o2=2,o1=5", counts("l2"));
        // Robolectric does not deliver the result to the manage screen by itself. receiveResult
        // hands it RESULT_OK, after which the screen shows the new row last.
        shadowOf(m).receiveResult(importIntent, Activity.RESULT_OK, new Intent());
        await(() -> rows(rv).equals(Arrays.asList("牙膏,牙膏,卫生间", "大米,大米,厨房/橱柜")));
        // The goods screen behind reloads on resume, now with both goods and their stock fields.
        behind.restart().resume();
        await(() -> rows(goodsRv).equals(Arrays.asList("牙膏,牙膏,卫生间,昨日 2,2,0", "大米,大米,厨房/橱柜,昨日 3,5,+2,0")));
        behind.destroy();
        // A null reply clears the manage list too.
        m.getInventoryGoodsSuccess(null);
        await(() -> rv.getChildCount() == 0);
    }

    @Test
    public void addingAListIsForVipOnly() throws Exception {
        InventoryListActivity a = Robolectric.buildActivity(InventoryListActivity.class).setup().get();
        // The user as seeded is not a VIP, so the tap shows the toast and starts BuyVIPActivity,
        // and no name dialog opens.
        click(a.findViewById(R.id.add_inventorylist_tv));
        assertEquals("该功能为vip功能", ShadowToast.getTextOfLatestToast());
        assertEquals(BuyVIPActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(dialogWith(R.id.add_inventory_name_et));
    }

    /** +N in the default colour, -N in green, nothing at 0; tiles: "#..." its colour, anything else but http the default. */
    @Test
    public void changeSignColourAndTiles() throws Exception {
        // Edits the seed: rice's object_url becomes a colour, sauce (objects[4]) gets a file name
        // and a change of −2, and o3 joins l1 as a third row.
        restartWith(d -> {
            JsonArray objects = d.getAsJsonArray("objects");
            objects.get(0).getAsJsonObject().addProperty("object_url", "#2196F3");
            JsonObject sauce = objects.get(4).getAsJsonObject();
            sauce.addProperty("object_url", "sauce.png");
            sauce.getAsJsonArray("changes").add(JsonParser.parseString("{\"day\":\"0\",\"diff\":-2}"));
            d.getAsJsonArray("lists").get(0).getAsJsonObject().getAsJsonArray("object_ids").add("o3");
        });
        InventoryGoodsActivity a = goods("l1", "厨房清单").get();
        RecyclerView rv = a.findViewById(R.id.goods_list);
        // The 昨日 figure is the stock minus the change: rice is 5 − 2 = 3, sauce is 2 − (−2) = 4,
        // and for 感冒药, which has no change, it equals its stock of 1.
        await(() -> rows(rv).equals(Arrays.asList("大米,大米,厨房/橱柜,昨日 3,5,+2,0", "酱油,酱油,厨房,昨日 4,2,-2,0", "感冒药,感冒药,客厅/药箱,昨日 1,1,0")));
        assertEquals(a.getColor(R.color.red_text_color), ((TextView) rv.getChildAt(0).findViewById(R.id.difference_tv)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.green_text_color), ((TextView) rv.getChildAt(1).findViewById(R.id.difference_tv)).getCurrentTextColor());
        // The first tile takes #2196F3 with full alpha. sauce.png is not http, so the sauce tile
        // gets the default tile colour, and the third row gets the default as well.
        int[] tiles = {0xFF2196F3, 0xFF32BE74, 0xFF32BE74};
        for (int i = 0; i < tiles.length; i++) {
            View head = rv.getChildAt(i).findViewById(R.id.goods_image_head_iv);
            // The tile background is a GradientDrawable, and its colour is read as the default of
            // its ColorStateList.
            assertEquals(tiles[i], ((GradientDrawable) head.getBackground()).getColor().getDefaultColor());
        }
    }

    /** Cancel only restores the bar; the server refuses all changes when one would take a stock below 0. */
    @Test
    public void cancelSendsNothingAndARefusedChangeKeepsCounts() throws Exception {
        InventoryGoodsActivity a = goods("l1", "厨房清单").get();
        RecyclerView rv = a.findViewById(R.id.goods_list);
        await(() -> rv.getChildCount() == 2);
        // One plus and then cancel: the bar is back to normal at once, and after settle the
        // server's counts show that nothing was sent.
        click(rv.getChildAt(0).findViewById(R.id.plus_iv));
        click(a.findViewById(R.id.title_black_cancel_tv));
        assertBar(a, true);
        settle();
        assertEquals("o1=5,o5=2", counts("l1"));

        // Three minus taps on sauce, which has a stock of 2, would leave 2 − 3 = −1. The server
        // refuses the commit, so both stocks stay as they were.
        for (int i = 0; i < 3; i++) click(rv.getChildAt(1).findViewById(R.id.minus_iv));
        click(a.findViewById(R.id.title_commit_bg_main_color_tv));
        await(() -> "修改失败请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("o1=5,o5=2", counts("l1"));
    }

    /**
     * An empty list opens a prompt when it loads, and the prompt's submit starts the import screen
     * for that list.
     */
    @Test
    public void anEmptyListOffersImport() throws Exception {
        // The list is created through the API, and its id is cut from the reply by a regex that
        // needs _id to come just before the name. If nothing matches, replaceAll returns the whole
        // reply and the test fails further on.
        api("addInventoryList", "{\"name\":\"空清单\",\"family_code\":\"f1\"}");
        String id = api("getInventoryList", "{\"family_code\":\"f1\"}").replaceAll(".*\"_id\":\"([^\"]+)\",\"name\":\"空清单\".*", "$1");
        InventoryGoodsActivity a = goods(id, "空清单").get();
        // The prompt appears after the empty reply, so the wait polls until a showing dialog has
        // message_submit_tv.
        await(() -> dialogWith(R.id.message_submit_tv) != null);
        Dialog offer = dialogWith(R.id.message_submit_tv);
        assertEquals(a.getString(R.string.tip_inventory), ((TextView) offer.findViewById(R.id.message_tv)).getText().toString());
        click(offer.findViewById(R.id.message_submit_tv));
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(id, next.getStringExtra("id"));
        assertTrue(next.getBooleanExtra("isAdd", false));
    }

    /** Checking shows confirm in import mode; cancel clears the selection; rows scrolled away and back keep theirs, in both modes. */
    @Test
    public void selectionRules() throws Exception {
        // Adds 22 goods outside all lists. With o2, o3 and o4 that makes 25 goods to import into
        // l1, and the first page shows 20 of them.
        manyGoods(false);
        InventoryGoodsManageActivity im = manage("l1", true);
        RecyclerView rv = im.findViewById(R.id.goods_list);
        // Both the adapter count and the first bound row are waited for, so the child views exist
        // before they are clicked.
        await(() -> rv.getAdapter().getItemCount() == 20 && rows(rv).get(0).startsWith("牙膏"));
        click(rv.getChildAt(0).findViewById(R.id.edit_check_box));
        assertEquals(View.VISIBLE, im.findViewById(R.id.confirm_tv).getVisibility());
        assertEquals(View.GONE, im.findViewById(R.id.delete_tv).getVisibility());
        click(im.findViewById(R.id.cancel_tv));
        settle();
        assertEquals(View.GONE, im.findViewById(R.id.bottom_ll).getVisibility());
        assertFalse(((CheckBox) rv.getChildAt(0).findViewById(R.id.edit_check_box)).isChecked());
        // Rows 1 and 2 are checked and row 2 is then unchecked, which leaves only row 1; the end
        // of this part shows it is o3, with count 1.
        click(rv.getChildAt(1).findViewById(R.id.edit_check_box));
        click(rv.getChildAt(2).findViewById(R.id.edit_check_box));
        click(rv.getChildAt(2).findViewById(R.id.edit_check_box)); // unchecked again: not added
        // 40 steps of 60 px go far enough to bind 物品16, so the top rows' views are recycled. On
        // the way back, row 1 must get its check back on its own row.
        for (int i = 0; i < 40; i++) rv.scrollBy(0, 60);
        await(() -> rows(rv).contains("物品16,物品16"));
        for (int i = 0; i < 40; i++) rv.scrollBy(0, -60);
        await(() -> rows(rv).get(0).startsWith("牙膏"));
        click(im.findViewById(R.id.confirm_tv));
        await(im::isFinishing);
        // Only the one checked good was imported: l1 now ends with o3.
        assertEquals("o1=5,o5=2,o3=1", counts("l1"));

        // in manage mode too: a checked row scrolled away and back is the one deleted
        manyGoods(true);
        InventoryGoodsManageActivity m = manage("l1", false);
        RecyclerView mr = m.findViewById(R.id.goods_list);
        await(() -> mr.getAdapter().getItemCount() == 24);
        // The first row, 大米 (o1), is checked, then scrolled away past 物品21 and back before the
        // delete.
        click(mr.getChildAt(0).findViewById(R.id.edit_check_box));
        for (int i = 0; i < 40; i++) mr.scrollBy(0, 60);
        await(() -> rows(mr).contains("物品21,物品21"));
        for (int i = 0; i < 40; i++) mr.scrollBy(0, -60);
        await(() -> rows(mr).get(0).startsWith("大米"));
        click(m.findViewById(R.id.delete_tv));
        await(() -> mr.getAdapter().getItemCount() == 23);
        // The deleted good is the checked o1, not whichever row reused its view.
        assertFalse(counts("l1").contains("o1="));
    }

    /** Pages of 20: load-more appends the next page, an empty page keeps the rows; refresh starts over; "all" goes as "". */
    @Test
    public void pagingAndTheAllCategory() throws Exception {
        manyGoods(false);
        InventoryGoodsManageActivity im = manage("l1", true);
        RecyclerView rv = im.findViewById(R.id.goods_list);
        RefreshLayout refresh = im.findViewById(R.id.refresh_layout);
        // The first page holds 20 of the 25 goods that can be imported.
        await(() -> rv.getAdapter().getItemCount() == 20);
        // a failed load-more is asked for again by the next one
        int port = server.getPort();
        // A load-more while the server is down fails with a toast starting 网络错误.
        server.stop();
        refresh.autoLoadMore();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        server = StubServer.start(port);
        // manyGoods restarts the server once more on the edited data, so the 22 extra goods are
        // there for the next page.
        manyGoods(false);
        // One second on the clock lets the refresh layout end its failed load-more, so that it
        // takes the next one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        refresh.autoLoadMore();
        await(() -> rv.getAdapter().getItemCount() == 25);
        // The next page holds the last 5 goods (20 + 5 = 25) and page is 2: the failed attempt did
        // not move it on.
        assertEquals(2, im.page);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A third load-more gets an empty page: the no_more_data toast shows and the 25 rows stay.
        refresh.autoLoadMore();
        await(() -> im.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, rv.getAdapter().getItemCount());

        // Position 0 is the all category. It goes out as an empty category_code and starts again
        // from page 1 with 20 rows.
        pickCategory(im, 0);
        await(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("", im.category_code);
        assertEquals(1, im.page);
        im.getInventoryNoGoodsSuccess(null);
        await(() -> rv.getChildCount() == 0);
    }

    /** Waits with the clock running, so that the refresh layout's animations end and it takes the next refresh. */
    @Override
    protected void await(Callable<Boolean> condition) {
        super.await(() -> {
            // The main looper's clock moves 100 ms before each test of the condition, so delayed
            // posts and animations run between polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /**
     * Opens a goods screen the way a list row does, with the list's title and id as extras. The
     * controller is returned so callers can stop, restart and destroy the screen.
     */
    private ActivityController<InventoryGoodsActivity> goods(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryGoodsActivity.class).putExtra("title", title).putExtra("id", id);
        return Robolectric.buildActivity(InventoryGoodsActivity.class, intent).setup();
    }

    /**
     * Opens the manage screen in import mode (isAdd true) or manage mode. The title extra is the
     * same on every call; the titles the tests check depend on the mode.
     */
    private InventoryGoodsManageActivity manage(String id, boolean isAdd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryGoodsManageActivity.class)
                .putExtra("title", "清单").putExtra("id", id).putExtra("isAdd", isAdd);
        return Robolectric.buildActivity(InventoryGoodsManageActivity.class, intent).setup().get();
    }

    /** Taps the title or the arrow and returns the manage dialog it opens. */
    private Dialog manageDialog(Activity a, int tap) {
        // Returns null if the tap opened no dialog with goods_manage_tv.
        click(a.findViewById(tap));
        return dialogWith(R.id.goods_manage_tv);
    }

    /** Picks a category once the categories are in and the last refresh has ended. */
    private void pickCategory(Activity a, int position) {
        // settle lets the categories arrive, and one second on the clock lets the last refresh
        // end. The list is then read from the popup window Robolectric recorded last, and the item
        // is clicked with no view and its position as the id.
        settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(a.findViewById(R.id.search_sort_goods_tv));
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_sort_lv);
        lv.performItemClick(null, position, position);
    }

    private void assertBar(Activity a, boolean normal) {
        // Normal mode shows back and history and hides commit and cancel; edit mode is the
        // reverse.
        int[] ids = {R.id.back_btn, R.id.history_tv, R.id.title_commit_bg_main_color_tv, R.id.title_black_cancel_tv};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(normal == (i < 2) ? View.VISIBLE : View.GONE, a.findViewById(ids[i]).getVisibility());
        }
    }

    /** The newest dialog on screen that holds the view id, or null. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog backwards. Dismissed dialogs stay in Robolectric's
        // record, so isShowing is checked too.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Each row as its visible, non-empty texts joined by ",". */
    private static List<String> rows(RecyclerView rv) {
        // Only bound children are read, not every adapter item, so rows scrolled out of view are
        // absent.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(rv.getChildAt(i), texts);
            rows.add(String.join(",", texts));
        }
        return rows;
    }

    private static void collect(View v, List<String> texts) {
        // A hidden view is skipped along with all its children. Empty texts are dropped, which is
        // why a zero change leaves a row one field shorter.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /** One call to the stand-in as user u1 (what the server holds, or a change made elsewhere); returns the reply. */
    private static String api(String call, String body) throws Exception {
        // setDoOutput makes the request a POST, and the token header names user u1. An error
        // status makes getInputStream throw, which fails the calling test.
        HttpURLConnection conn = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "api/" + call).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("token", "u1");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            // The bytes are gathered first and decoded as UTF-8 at the end, so Chinese characters
            // spanning several bytes come out whole.
            for (int n; (n = in.read()) >= 0; ) buf.write(n);
        }
        return buf.toString("UTF-8");
    }

    /** The list's goods as the server holds them: "id=count" pairs. */
    private static String counts(String listId) throws Exception {
        List<String> out = new ArrayList<>();
        // Reads data.objects from the goods reply, in the order the server returns them.
        String reply = api("getInventoryGoods", "{\"family_code\":\"f1\",\"inventory_list_id\":\"" + listId + "\"}");
        for (JsonElement o : JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("objects")) {
            out.add(o.getAsJsonObject().get("_id").getAsString() + "=" + o.getAsJsonObject().get("count").getAsInt());
        }
        return String.join(",", out);
    }

    /** 22 more goods, in l1 or outside the lists: with o2, o3 and o4, 25 to import into l1. */
    private void manyGoods(boolean inL1) throws Exception {
        restartWith(d -> {
            // Adds goods n0 to n21, named 物品0 to 物品21, in category c2, each with a count of 1 and
            // no locations or changes.
            for (int i = 0; i < 22; i++) {
                d.getAsJsonArray("objects").add(JsonParser.parseString("{\"_id\":\"n" + i + "\",\"family_code\":\"f1\",\"name\":\"物品" + i
                        + "\",\"category_code\":\"c2\",\"count\":1,\"locations\":[],\"changes\":[]}"));
                if (inL1) d.getAsJsonArray("lists").get(0).getAsJsonObject().getAsJsonArray("object_ids").add("n" + i);
            }
        });
    }

    /** Restarts the stand-in on the seed data as changed by edit. */
    private void restartWith(Consumer<JsonObject> edit) throws Exception {
        // seed.json is read relative to the working directory and edited afresh on each call, so
        // edits never add up: each restart starts from the seed.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        // The edited copy goes to a temporary file, and the server is restarted on the same port,
        // where the app's base URL points.
        Path file = Files.createTempFile("inventory", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        int port = server.getPort();
        server.stop();
        server = StubServer.start(port, file);
    }
}
