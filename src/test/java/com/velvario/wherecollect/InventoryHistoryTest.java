/*
 * Drives the stock history screen, its date range picker and its export screen through Robolectric
 * against the stub server's seed, and checks two helpers those screens use. Each test builds an
 * activity from the intent the previous screen started, taps views through the base class's click,
 * and waits on the main looper for replies. Table checks go through assertRange, which retries
 * checkRange until the header and both rows match days, counts and changes computed from today.
 * The picker is driven by pick and show, which move its month with arrow views found by their
 * text. Sent mails are found as new files in the server's outbox.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvario.wherecollect.activity.CalendarViewActivity;
import com.velvario.wherecollect.activity.InventoryGoodsActivity;
import com.velvario.wherecollect.activity.InventoryHistoryActivity;
import com.velvario.wherecollect.activity.InventoryHistoryExportActivity;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.object.GoodsDetailsActivity;
import com.velvario.wherecollect.util.DateUtils;
import com.velvario.wherecollect.util.NumberTextColorUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Stock history of a list (week arrows, picked ranges) and its export by mail, against the stand-in. */
public class InventoryHistoryTest extends ScreenTest {
    /**
     * Toast expected whenever an arrow would leave the two-week window; both ends of the window
     * give the same text.
     */
    private static final String WEEK_ONLY = "只能查询当前周及上周数据";
    /** Taken after the stand-in has started, which counts its seed's change days from its own today. */
    private LocalDate today;

    @Before
    public void takeToday() {
        today = LocalDate.now();
    }

    /**
     * Enters history from a list's goods screen, checks that the arrows allow only this week and
     * the one before, then opens a row's details and feeds an empty reply.
     */
    @Test
    public void historyShowsThisWeekStepsOneWeekBackAndOpensDetails() {
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), InventoryGoodsActivity.class)
                .putExtra("title", "厨房清单").putExtra("id", "l1").putExtra("list", new ArrayList<>());
        Activity list = Robolectric.buildActivity(InventoryGoodsActivity.class, goods).setup().get();
        click(list.findViewById(R.id.history_tv));
        // getNextStartedActivity removes the intent from the shadow's queue, and the same intent
        // is then used to build the history screen.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InventoryHistoryActivity.class.getName(), next.getComponent().getClassName());
        InventoryHistoryActivity history = Robolectric.buildActivity(InventoryHistoryActivity.class, next).setup().get();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        assertWeek(history, monday);

        // From this week the right arrow is refused, so the next left step lands on last week's
        // Monday.
        click(history.findViewById(R.id.right_ca_ig));
        assertEquals(WEEK_ONLY, ShadowToast.getTextOfLatestToast());
        click(history.findViewById(R.id.left_ca_ig));
        assertWeek(history, monday.minusWeeks(1));
        // Clearing the toast makes the next check need a new toast; otherwise the first refusal's
        // identical text would satisfy it.
        ShadowToast.reset();
        // Last week is the earliest allowed, so a second step back is refused.
        click(history.findViewById(R.id.left_ca_ig));
        assertEquals(WEEK_ONLY, ShadowToast.getTextOfLatestToast());
        click(history.findViewById(R.id.right_ca_ig));
        assertWeek(history, monday);

        // Row 1 is the second seeded item, the one the details intent must carry; row 0 holds the
        // other.
        click(row(history, 1).findViewById(R.id.goods_img_view));
        // The details screen is not started within the click itself, so the looper runs until an
        // intent is queued; peek leaves it in place for getNextStartedActivity.
        await(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        ObjectBean bean = (ObjectBean) details.getSerializableExtra("objectBean");
        assertEquals("酱油", bean.getName());

        // a reply without data leaves no rows behind
        history.getGoodsHistorySuccess(null);
        // The cleared adapter is laid out only after the looper runs, so the child count is read
        // after settle.
        settle();
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.inventory_list)).getChildCount());
    }

    /**
     * Opens the picker from the title, picks a five-day span ending yesterday, hands its result
     * back, and checks that the table follows it and that the arrows then return to whole weeks.
     */
    @Test
    public void rangeTitleOpensPickerWhoseRangeTheHistoryFollows() {
        InventoryHistoryActivity history = openHistory();
        click(history.findViewById(R.id.calendar_title_tv));
        // The picker must be started for a result, with the request code the history screen later
        // matches.
        ShadowActivity.IntentForResult asked = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(CalendarViewActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(InventoryHistoryActivity.REQ_CODE, asked.requestCode);

        CalendarViewActivity picker = Robolectric.buildActivity(CalendarViewActivity.class, asked.intent).setup().get();
        // Today minus five through today minus one is five days counting both ends, inside the
        // picker's two-to-seven rule, and ends before today so every cell has data.
        LocalDate start = today.minusDays(5), end = today.minusDays(1);
        pick(picker, start, end);
        // The picker's label is month number, 月, day number, 日 for each end, with no zero padding,
        // joined by a tilde.
        assertEquals(start.getMonthValue() + "月" + start.getDayOfMonth() + "日~" + end.getMonthValue() + "月"
                + end.getDayOfMonth() + "日", text(picker, R.id.calendar_select_tv));
        click(picker.findViewById(R.id.commit_bt));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result extras carry ISO dates, which is the form LocalDate's toString gives.
        assertEquals(start.toString(), result.getStringExtra("startCalendar"));
        assertEquals(end.toString(), result.getStringExtra("endCalendar"));

        // Delivers the picker's result to the history screen as its activity result, matched to
        // the original request.
        shadowOf(history).receiveResult(asked.intent, Activity.RESULT_OK, result);
        // With a picked range the history title switches to the ISO form joined by a tilde.
        assertEquals(start + "~" + end, text(history, R.id.calendar_title_tv));
        assertRange(history, start, end);

        // after a picked range each arrow shows the week's seven labels again
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        // The left arrow from a picked range goes to last week counted from today, not from the
        // range.
        click(history.findViewById(R.id.left_ca_ig));
        assertWeek(history, monday.minusWeeks(1));
        // The range is delivered again so that the right arrow is also tried starting from a
        // picked range.
        shadowOf(history).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertRange(history, start, end);
        // From a range the right arrow returns to this week instead of being refused.
        click(history.findViewById(R.id.right_ca_ig));
        assertWeek(history, monday);
    }

    @Test
    public void exportMailsTheListHistoryAsWorkbook() throws Exception {
        InventoryHistoryActivity history = openHistory();
        click(history.findViewById(R.id.history_tv));
        Intent next = shadowOf(history).getNextStartedActivity();
        // The history screen passes on the list id it was opened with, under a different extra
        // key.
        assertEquals("l1", next.getStringExtra("inventory_list_id"));
        InventoryHistoryExportActivity export = Robolectric.buildActivity(InventoryHistoryExportActivity.class, next).setup().get();
        assertEquals("导出数据", text(export, R.id.title_tv));
        // Files already in the outbox are noted first so that only the mail this test sends is
        // counted.
        List<Path> before = mails();
        type(export, "me@example.com");
        // A valid address and confirm open a confirmation dialog instead of sending at once.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.tips_msg_tv1).getVisibility());
        assertEquals(export.getString(R.string.goodinventory_export_text), text(ask.findViewById(R.id.tips_msg_tv1)));
        // Only the dialog's submit sends the request, and the dialog closes before the reply
        // arrives.
        click(ask.findViewById(R.id.load_submit_tv));
        assertFalse(ask.isShowing());
        // The reply comes on another thread, so the looper runs until the success toast shows.
        await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        List<Path> sent = mails();
        // Leaves only the files that appeared during the export.
        sent.removeAll(before);
        assertEquals(1, sent.size());
        String mail = new String(Files.readAllBytes(sent.get(0)), "UTF-8");
        // The attachment lies beside the mail file under the same name with .xlsx for .txt, e.g.
        // x-history.txt pairs with x-history.xlsx.
        String attachment = sent.get(0).getFileName().toString().replace(".txt", ".xlsx");
        // The mail text is the failure message, so a mismatch shows the whole mail.
        assertTrue(mail, mail.startsWith("To: me@example.com\n") && mail.endsWith("Attachment: " + attachment + "\n"));
        // The workbook is unzipped and its XML parts searched for the first seeded item's name.
        assertTrue(xlsxText(sent.get(0).resolveSibling(attachment)).contains("大米"));
    }

    @Test
    public void exportChecksTheAddressBeforeAsking() {
        // Built straight from an intent carrying only the list id; no history screen is involved.
        InventoryHistoryExportActivity export = Robolectric.buildActivity(InventoryHistoryExportActivity.class,
                new Intent().putExtra("inventory_list_id", "l1")).setup().get();
        // Spaces only: nothing happens at all, neither the error toast nor the dialog.
        type(export, "   ");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Refused forms: no local part, an underscore in the domain, and a domain without a dot.
        for (String bad : new String[]{"@example.com", "me@exa_mple.com", "me@example"}) {
            // Reset per address so each one must raise its own toast.
            ShadowToast.reset();
            type(export, bad);
            // The bad address is the assertion message, naming which case failed.
            assertEquals(bad, "请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
            assertNull(bad, ShadowDialog.getLatestDialog());
        }
        // Surrounding spaces are accepted, as are underscore, dot and hyphen before the at sign
        // and a hyphen in the domain, so the check runs on the trimmed text.
        type(export, " a_b.c-d@mail-x.example.cn ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickerKeepsTwoToSevenDaysUpToToday() {
        // Started with no extras, the picker opens on this month.
        CalendarViewActivity picker = Robolectric.buildActivity(CalendarViewActivity.class).setup().get();
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(picker, R.id.calendar_title_tv));
        // Confirming before any day is tapped is refused.
        click(picker.findViewById(R.id.commit_bt));
        assertEquals("请选择起止日期。", ShadowToast.getTextOfLatestToast());
        // Starting on the first of last month keeps every span below, up to day 9, on that one
        // page and before today.
        LocalDate first = today.minusMonths(1).withDayOfMonth(1);
        int month = first.getMonthValue();
        show(picker, first);
        // This tap sets the start; the selection label then ends in a bare tilde.
        click(day(picker, first));
        // a span of one day or of eight days is refused, the start stays
        for (LocalDate end : new LocalDate[]{first, first.plusDays(7)}) {
            ShadowToast.reset();
            click(day(picker, end));
            assertEquals("只能选择2-7天。", ShadowToast.getTextOfLatestToast());
            assertEquals(month + "月1日~", text(picker, R.id.calendar_select_tv));
        }
        // With only a start, confirming is still refused.
        click(picker.findViewById(R.id.commit_bt));
        assertEquals("请选择起止日期。", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Start plus one is a two-day span, the shortest allowed.
        click(day(picker, first.plusDays(1)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(month + "月1日~" + month + "月2日", text(picker, R.id.calendar_select_tv));
        // A new pair after a complete one starts a fresh selection: days 3 to 9 make seven days,
        // the longest allowed.
        pick(picker, first.plusDays(2), first.plusDays(8));
        assertEquals(month + "月3日~" + month + "月9日", text(picker, R.id.calendar_select_tv));
        // days after today are outside the range; the month after this one cannot be shown
        show(picker, today);
        click(findText(picker.findViewById(R.id.calendarView), "›"));
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", text(picker, R.id.calendar_title_tv));
        // On the last day of a month tomorrow is not on this page, so the future-day tap is
        // skipped.
        if (today.getMonth() == today.plusDays(1).getMonth()) {
            click(day(picker, today.plusDays(1)));
            // The tap on tomorrow is refused with a toast whose text lacks the closing full stop
            // of the span toast.
            assertEquals("只能选择2-7天", ShadowToast.getTextOfLatestToast());
        }
        // The refused tap leaves the last accepted seven-day range in place, and the result
        // carries it.
        click(picker.findViewById(R.id.commit_bt));
        assertEquals(first.plusDays(2).toString(), shadowOf(picker).getResultIntent().getStringExtra("startCalendar"));
        assertEquals(first.plusDays(8).toString(), shadowOf(picker).getResultIntent().getStringExtra("endCalendar"));
    }

    @Test
    public void weeksAndDayListsOfDateUtils() {
        // Both ends are included and the list runs on across the year end.
        assertEquals(Arrays.asList("2023-12-30", "2023-12-31", "2024-01-01", "2024-01-02"),
                DateUtils.getDatesBetweenStartAndEnd("2023-12-30", "2024-01-02"));
        // An end before the start gives an empty list, not an exception.
        assertTrue(DateUtils.getDatesBetweenStartAndEnd("2024-05-06", "2024-05-05").isEmpty());
        // A start in the month-day form cannot be read and also gives an empty list.
        assertTrue(DateUtils.getDatesBetweenStartAndEnd("5月6日", "2024-05-05").isEmpty());
        // The Monday and the Sunday of a Wednesday's week come back in ISO form.
        assertEquals("2024-05-06~2024-05-12", DateUtils.getWeekMondayByDate("2024-05-08") + "~" + DateUtils.getWeekSundayByDate("2024-05-08"));
        // a date the pattern cannot read gives null, as the older API's branch does
        assertNull(DateUtils.getWeekdayFromDate("2024-5-8"));
        assertNull(DateUtils.getWeekMondayByDate("2024-5-8"));
        assertNull(DateUtils.getWeekSundayByDate("2024-5-8"));
    }

    @Test
    public void changesAreRedWhenPositiveGreenWhenNegative() {
        // a day with several changes: the separator is grey and its own span, 0 is black
        // whole numbers past int arrive as Long, others as Double
        Spanned s = NumberTextColorUtil.buildColoredNumberString(RuntimeEnvironment.getApplication(), Arrays.<Number>asList(-1, 0, 3000000000L, -0.5));
        // Values are joined with a full-width comma; the first value's colour is not checked.
        assertEquals("-1，0，3000000000，-0.5", s.toString());
        // Each row is start offset, end offset and colour: the separators sit at 2, 4 and 15, so 0
        // covers 3 to 4, the ten digits 5 to 15 and -0.5 16 to 20.
        int[][] spans = {{2, 3, Color.GRAY}, {3, 4, Color.BLACK}, {5, 15, Color.RED}, {16, 20, Color.GREEN}};
        for (int[] span : spans) {
            // Exactly one span found per range means each piece has a colour span of its own, not
            // shared with a neighbour.
            ForegroundColorSpan[] found = s.getSpans(span[0], span[1], ForegroundColorSpan.class);
            assertEquals(1, found.length);
            // The start offset names the failing piece.
            assertEquals(span[0] + "", span[2], found[0].getForegroundColor());
        }
    }

    /**
     * Opens the history screen straight from an intent carrying list id l1 and waits for this
     * week's table.
     */
    private InventoryHistoryActivity openHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryHistoryActivity.class).putExtra("id", "l1");
        InventoryHistoryActivity history = Robolectric.buildActivity(InventoryHistoryActivity.class, intent).setup().get();
        assertWeek(history, today.with(DayOfWeek.MONDAY));
        return history;
    }

    private void assertWeek(InventoryHistoryActivity history, LocalDate monday) {
        // A week title is always its Monday and the following Sunday in ISO form.
        assertEquals(monday + "~" + monday.plusDays(6), text(history, R.id.calendar_title_tv));
        assertRange(history, monday, monday.plusDays(6));
    }

    /**
     * Labels and both rows for start..end. Seed: 大米 changed +1, +3, -1, +2 on the last four days and ends at 5;
     * 酱油 stays 2. Days after today show "-".
     */
    private void assertRange(InventoryHistoryActivity history, LocalDate start, LocalDate end) {
        // Rows come from an asynchronous reply, so the whole check is retried for up to ten
        // seconds; RuntimeException is caught too because a row not yet laid out is null and gives
        // a NullPointerException. The last failure is rethrown.
        for (long until = System.currentTimeMillis() + 10000; ; ) {
            settle();
            try {
                checkRange(history, start, end);
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > until) throw e;
            }
        }
    }

    /**
     * Compares the seven header slots and both rows' seven cells with values derived from today;
     * for each day, its distance back from today indexes the seed's tables.
     */
    private void checkRange(InventoryHistoryActivity history, LocalDate start, LocalDate end) {
        // First item's changes by days back from today: today +2, yesterday -1, two days back +3,
        // three days back +1, the seed's order reversed.
        int[] diffs = {2, -1, 3, 1};
        // Seven slots always exist; with a shorter range the slots past its end must be hidden,
        // e.g. a five-day range hides slots 6 and 7.
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            TextView label = history.findViewById(id("week_tv_", i));
            assertEquals(day.isAfter(end) ? View.GONE : View.VISIBLE, label.getVisibility());
            if (!day.isAfter(end)) {
                // DayOfWeek numbers Monday 1 to Sunday 7, so subtracting one indexes the seven
                // weekday characters.
                assertEquals("一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1) + "", text(label));
                // The header label's centre must lie within one pixel of the first row's matching
                // cell, so the columns line up.
                assertEquals(day + "", centreX(row(history, 0).findViewById(id("item_ll_", i))), centreX(label), 1);
            }
            for (int r = 0; r < 2; r++) {
                View row = row(history, r);
                assertEquals(r == 0 ? "大米" : "酱油", text(row, R.id.name_tv));
                // A cell has data only inside the range and not after today; otherwise its count
                // shows a dash.
                boolean shown = !day.isAfter(end) && !day.isAfter(today);
                assertEquals(day + "", shown ? count(r, day) : "-", text(row, id("count_tv_", i)));
                TextView num = row.findViewById(id("num_tv_", i));
                // Negative for days after today, which never reach the change branch because shown
                // is false for them.
                long back = ChronoUnit.DAYS.between(day, today);
                // Only the first item has changes, and only on the last four days; every other
                // cell shows a dash.
                if (shown && r == 0 && back < 4) {
                    assertEquals(diffs[(int) back] + "", num.getText().toString());
                    // The colour is read from the span on the first character: red for a rise,
                    // green for a fall.
                    ForegroundColorSpan color = ((Spanned) num.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0];
                    assertEquals(diffs[(int) back] > 0 ? Color.RED : Color.GREEN, color.getForegroundColor());
                } else {
                    assertEquals(day + "", "-", num.getText().toString());
                    // Dashes in cells that have data are drawn in the app's grey; dashes in empty
                    // cells are not checked for colour.
                    if (shown) assertEquals(history.getResources().getColor(R.color.gray), num.getCurrentTextColor());
                }
            }
        }
    }

    /**
     * Horizontal centre in window coordinates, so views under different parents can be compared.
     */
    private static float centreX(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] + view.getWidth() / 2f;
    }

    private String count(int row, LocalDate day) {
        // Counts follow from the changes: three days back 1, then +3 gives 4, -1 gives 3 and +2
        // gives 5 today; earlier days are 0, and the second item is always 2.
        long back = ChronoUnit.DAYS.between(day, today);
        return row == 1 ? "2" : back < 0 ? "-" : back < 4 ? new int[]{5, 3, 4, 1}[(int) back] + "" : "0";
    }

    private static View row(InventoryHistoryActivity history, int position) {
        // Null until the row is laid out, which assertRange tolerates by retrying.
        return ((RecyclerView) history.findViewById(R.id.inventory_list)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * Resource ids are numbered from 1, so slot 0 maps to week_tv_1, count_tv_1 and the like.
     */
    private static int id(String prefix, int slot) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(prefix + (slot + 1), "id",
                RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Taps the start day, then the end day, moving the picker's month with its arrows as a user would. */
    private void pick(CalendarViewActivity picker, LocalDate start, LocalDate end) {
        show(picker, start);
        click(day(picker, start));
        // The end's month is shown before its tap, so a range across a month boundary works.
        show(picker, end);
        click(day(picker, end));
    }

    private void show(CalendarViewActivity picker, LocalDate day) {
        // Three checks allow at most two arrow taps to reach the month; a farther month ends in
        // the AssertionError.
        for (int i = 0; i < 3; i++) {
            // The title is parsed in the picker's year-month form without zero padding.
            YearMonth shown = YearMonth.parse(text(picker, R.id.calendar_title_tv), DateTimeFormatter.ofPattern("yyyy年M月"));
            if (shown.equals(YearMonth.from(day))) return;
            // The arrow is picked by comparing months: backward when the shown month is later than
            // the target.
            click(findText(picker.findViewById(R.id.calendarView), shown.isAfter(YearMonth.from(day)) ? "‹" : "›"));
        }
        throw new AssertionError("month of " + day + " not reached");
    }

    private static View day(CalendarViewActivity picker, LocalDate day) {
        // The first view in tree order whose text is the bare day number is taken.
        return findText(picker.findViewById(R.id.calendarView), String.valueOf(day.getDayOfMonth()));
    }

    private static View findText(View view, String text) {
        // Depth-first, returning the first TextView whose whole text matches, or null when none
        // does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private void type(InventoryHistoryExportActivity export, String address) {
        ((TextView) export.findViewById(R.id.email_et)).setText(address);
        click(export.findViewById(R.id.confirm_button));
    }

    private List<Path> mails() throws Exception {
        // Only files ending in -history.txt count; the try block closes the stream, which
        // Files.list needs to release the directory.
        try (Stream<Path> files = Files.list(server.getOutbox())) {
            return files.filter(p -> p.toString().endsWith("-history.txt")).collect(Collectors.toList());
        }
    }

    /** All text of a workbook's XML parts (shared strings and sheets). */
    private static String xlsxText(Path xlsx) throws Exception {
        StringBuilder text = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(xlsx))) {
            // Each entry is read fully, and only those under xl/ are appended, decoded as UTF-8.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // read returns -1 at the end of the current entry, which ends the loop.
                for (int n; (n = zip.read(buf)) > 0; ) out.write(buf, 0, n);
                if (e.getName().startsWith("xl/")) text.append(out.toString("UTF-8"));
            }
        }
        return text.toString();
    }
}
