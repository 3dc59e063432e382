/*
 * Robolectric tests for the inventory screen's template, import, export and energy-point flows,
 * run against the test server, whose outbox folder collects each sent mail as a .txt file. Setup
 * records the outbox listing so newMail can find the single mail a test caused, points the public
 * folders into external storage and rebuilds the FileProvider so content URIs resolve in this
 * test's storage. Helpers do the system's part: finishDownload fetches the last DownloadManager
 * request and broadcasts completion, pickedFile writes a real workbook and returns its content
 * URI, and serverObjects queries the server directly to confirm an import.
 */
package com.velvario.wherecollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velvario.stub.StubServer;
import com.velvario.wherecollect.activity.GoodInventoryActivity;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.response.MainGoodsDetailsBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.util.ApiUtils;
import com.velvario.wherecollect.util.FileShareUtils;
import com.permissionx.guolindev.dialog.RationaleDialog;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** 商品盘存: template download / mail / share, import from a picked file, export to mail, energy points. */
public class GoodInventoryTest extends ScreenTest {
    private GoodInventoryActivity activity;
    private List<String> mailsBefore;

    @Before
    public void open() throws Exception {
        // Taken before any test step, so mails already in the shared outbox are ignored later.
        mailsBefore = mails();
        // As on a device, the public folders (Download...) sit inside external storage, which file_paths.xml shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots from the first test of the run; this test's storage is a new folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Creates the provider again from its manifest entry for FileShareUtils.AUTHORITY, so
        // getUriForFile and openInputStream use roots under this test's storage.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider(FileShareUtils.AUTHORITY, 0));
    }

    private GoodInventoryActivity start() {
        activity = Robolectric.buildActivity(GoodInventoryActivity.class).setup().get();
        return activity;
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private List<String> mails() throws Exception {
        try (Stream<Path> s = Files.list(server.getOutbox())) {
            // Only .txt names count, and sorting lets two listings compare equal with assertEquals
            // when nothing new was sent.
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".txt")).sorted().collect(Collectors.toList());
        }
    }

    /** The text of the one mail sent since the test began. */
    private String newMail() throws Exception {
        List<String> now = mails();
        // Fails unless exactly one new file appeared, so both a missing mail and an extra one show
        // up.
        now.removeAll(mailsBefore);
        assertEquals(1, now.size());
        return new String(Files.readAllBytes(server.getOutbox().resolve(now.get(0))), "UTF-8");
    }

    /** Picks one of DownLoadModeDialog's choices, opened from the screen's download button. */
    private void downloadMode(int choice) {
        click(activity.findViewById(R.id.down_btn));
        // The dialog opened by the download button is the latest one, so the choice id is looked
        // up there.
        click(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** What the system's download service does: fetch the last request into its destination, then announce it. */
    private File finishDownload() throws Exception {
        ShadowDownloadManager dm = downloads();
        // Uses the newest request, so after several downloads only the last one is fetched and
        // announced.
        DownloadManager.Request request = dm.getRequest(dm.getRequestCount() - 1);
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // settle lets the screen's receiver run before the caller checks toasts or intents.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        settle();
        return file;
    }

    @Test
    public void opensWithTemplateAddressAndDownloadsIt() throws Exception {
        start();
        // TEMPURL is filled in once the server answers after start, so the test waits for it
        // before downloading.
        await(() -> activity.TEMPURL.endsWith("tpl/import_template.xlsx"));
        assertEquals(activity.getString(R.string.api_base_url) + "tpl/import_template.xlsx", activity.TEMPURL);
        downloadMode(R.id.download_mode_download_tv);
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(activity.TEMPURL, shadowOf(request).getUri().toString());
        String dest = shadowOf(request).getDestination().getPath();
        // The pattern allows any run of digits before .xlsx in the file name under a subfolder of
        // the Download folder.
        assertTrue(dest, dest.matches(".*/" + Environment.DIRECTORY_DOWNLOADS + "/shouner/收哪儿-数据导入模板\\d+\\.xlsx"));
        finishDownload();
        assertEquals("模板下载完成", toast());
    }

    @Test
    public void mailsTheTemplate() throws Exception {
        start();
        downloadMode(R.id.download_mode_email_tv);
        Dialog mail = ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.email_et)).setText(" me@home.cn ");
        click(mail.findViewById(R.id.load_submit_tv));
        await(() -> "发送成功".equals(toast()));
        assertFalse(mail.isShowing());
        assertTrue(newMail().startsWith("To: me@home.cn\n"));
    }

    @Test
    public void sharesTheDownloadedTemplateAsContentUri() throws Exception {
        start();
        await(() -> activity.TEMPURL.endsWith(".xlsx"));
        downloadMode(R.id.download_mode_wechat_tv);
        // The mode dialog stays open while the download runs and closes once it completes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        File file = finishDownload();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must be a content URI from the app's FileProvider with read permission
        // granted, and its bytes must equal the downloaded file's.
        assertEquals(ContentResolver.SCHEME_CONTENT, uri.getScheme());
        assertEquals(FileShareUtils.AUTHORITY, uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertTrue(Arrays.equals(Files.readAllBytes(file.toPath()), readAll(in)));
        }
        // A later plain download only toasts: no second chooser starts, so the share choice does
        // not carry over.
        downloadMode(R.id.download_mode_download_tv);
        finishDownload();
        assertEquals("模板下载完成", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Reads until read returns -1; with a non-empty buffer, read never returns 0, so the > 0
        // test ends at the same point.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** A filled-in template where a document picker would hand it over: a content URI. */
    private Uri pickedFile(String... names) throws Exception {
        // Written under the public Documents folder, which lies inside external storage and so
        // under the provider's roots after setup.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "我的物品.xlsx");
        file.getParentFile().mkdirs();
        try (Workbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sh = wb.createSheet("物品");
            Row h = sh.createRow(0);
            String[] head = {"名称", "分类", "位置", "数量"};
            // Row 0 is the header; each name then gets a category, a location and a quantity of r
            // + 2, so 2, 3 and on.
            for (int i = 0; i < 4; i++) h.createCell(i).setCellValue(head[i]);
            for (int r = 0; r < names.length; r++) {
                Row row = sh.createRow(r + 1);
                row.createCell(0).setCellValue(names[r]);
                row.createCell(1).setCellValue("日用");
                row.createCell(2).setCellValue("厨房/橱柜");
                row.createCell(3).setCellValue(r + 2);
            }
            wb.write(out);
        }
        return FileProvider.getUriForFile(activity, FileShareUtils.AUTHORITY, file);
    }

    /** Names of the family's live objects outside list l1 that contain the keyword, as the server holds them. */
    private List<String> serverObjects(String keyword) {
        List<String> names = new ArrayList<>();
        boolean[] done = {false};
        // Asks for page 1 with size 50. The done flag lives in a one-element array because the
        // anonymous class can only use effectively final locals, and await polls it.
        ApiUtils.getInventoryNoGoods("u1", "f1", "l1", keyword, "", 1, 50, new ApiCallBack<MainGoodsDetailsBean>() {
            @Override
            public void onSuccess(MainGoodsDetailsBean bean) {
                for (ObjectBean o : bean.getItems()) names.add(o.getName());
                done[0] = true;
            }

            @Override
            public void onFailed(String reason) {
                // A failed query fails the test from inside the callback.
                throw new AssertionError(reason);
            }
        });
        await(() -> done[0]);
        return names;
    }

    @Test
    public void importsThePickedFile() throws Exception {
        // Both storage permissions are granted first, so submit goes straight to the picker
        // without the rationale dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        click(activity.findViewById(R.id.inventoru_load_lv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.good_download_submit_tv));
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The test plays the picker: it takes the started intent and answers RESULT_OK with the
        // generated file's content URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(pickedFile("导入锅", "导入碗")));
        await(() -> "导入成功".equals(toast()));
        // The screen shows the file's display name, not the URI.
        assertEquals("我的物品.xlsx", ((TextView) activity.findViewById(R.id.file_name_tv)).getText().toString());
        // Checked on the server through a keyword search, not on the screen.
        assertTrue(serverObjects("导入").contains("导入碗"));
    }

    @Test
    public void importWithoutPermissionExplainsThenTellsWhy() {
        // Registers a storage permission group carrying the system's label resource with the
        // shadow package manager before the screen starts.
        PermissionGroupInfo storage = new PermissionGroupInfo();
        storage.name = "android.permission-group.STORAGE";
        storage.labelRes = Resources.getSystem().getIdentifier("permgrouplab_storage", "string", "android");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(storage);
        start();
        click(activity.findViewById(R.id.inventoru_load_lv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.good_download_submit_tv));
        RationaleDialog reason = (RationaleDialog) ShadowDialog.getLatestDialog();
        assertEquals("读取文件需要存储权限", ((TextView) reason.findViewById(com.permissionx.guolindev.R.id.messageText)).getText().toString());
        // No permission is requested until the rationale's positive button is pressed.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        click(reason.getPositiveButton());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied and fed straight into the activity's
        // callback.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        settle();
        assertEquals("读取文件需要存储权限", toast());
        // After the denial the import dialog stays open and no file picker is started; the loop
        // drains every started-for-result intent to check that.
        assertTrue(dialog.isShowing());
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        }
    }

    @Test
    public void exportsTheUsersObjectsToMail() throws Exception {
        start();
        ((EditText) activity.findViewById(R.id.email_et)).setText("me@home.cn");
        click(activity.findViewById(R.id.confirm_button));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the export closes the confirm dialog, and the mail must end with a .xlsx
        // attachment line.
        click(confirm.findViewById(R.id.load_submit_tv));
        assertFalse(confirm.isShowing());
        await(() -> "发送成功".equals(toast()));
        String mail = newMail();
        // (?s) lets .* span the header lines before the final Attachment line.
        assertTrue(mail, mail.startsWith("To: me@home.cn\n") && mail.matches("(?s).*\nAttachment: \\S+\\.xlsx\n"));
    }

    @Test
    public void energyPointsComeBackFromTheServerAndGateTheExport() throws Exception {
        start();
        ((EditText) activity.findViewById(R.id.email_et)).setText("me@home.cn");
        click(activity.findViewById(R.id.confirm_button));
        // Cancelling keeps the typed address; the energy queries below then drive the export
        // through the presenter.
        ShadowDialog.getLatestDialog().cancel();
        // 9 points is below the 10 needed, so the export is refused with a toast and no mail; one
        // more point makes 10, and the export goes through.
        server.addEnergy("u1", 9);
        activity.getPresenter().getEnergyCount("u1");
        await(() -> "您的能量点不够10点，请前往获取".equals(toast()));
        assertEquals(mailsBefore, mails());
        server.addEnergy("u1", 1);
        activity.getPresenter().getEnergyCount("u1");
        await(() -> "发送成功".equals(toast()));
        assertTrue(newMail().startsWith("To: me@home.cn\n"));
        activity.showProgressDialog();
        // Spending 10 points leaves fewer than 10, so the next check is refused again; the test
        // waits for the progress dialog shown just before to close as the sign that the spend
        // finished.
        activity.getPresenter().consumeEnergy("u1", "10");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Toasts are reset so the wait below cannot match the earlier refusal.
        ShadowToast.reset();
        activity.getPresenter().getEnergyCount("u1");
        await(() -> "您的能量点不够10点，请前往获取".equals(toast()));
    }

    @Test
    public void templateNeedsItsAddressFromTheServerFirst() throws Exception {
        // With the server down, the address request fails with a network toast, and TEMPURL stays
        // at the bare base URL.
        int port = server.getPort();
        server.stop();
        start();
        await(() -> toast() != null && toast().startsWith("网络错误"));
        assertEquals(activity.getString(R.string.api_base_url), activity.TEMPURL);
        // Both download and share refuse with the failure toast and make no DownloadManager
        // request, and the mode dialog closes.
        for (int choice : new int[]{R.id.download_mode_download_tv, R.id.download_mode_wechat_tv}) {
            ShadowToast.reset();
            downloadMode(choice);
            assertEquals("模板下载失败", toast());
        }
        assertEquals(0, downloads().getRequestCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server = StubServer.start(port); // for ScreenTest's stop
    }

    @Test
    public void mailAddressesMustLookLikeOne() throws Exception {
        start();
        EditText field = activity.findViewById(R.id.email_et);
        // Blank input is ignored silently: no toast and no dialog.
        field.setText("   ");
        click(activity.findViewById(R.id.confirm_button));
        assertNull(toast());
        assertNull(ShadowDialog.getLatestDialog());
        downloadMode(R.id.download_mode_email_tv);
        Dialog mail = ShadowDialog.getLatestDialog();
        // Each malformed address gets the same toast from the screen's field and from the mail
        // dialog, which stays open.
        for (String bad : new String[]{"me", "@home.cn", "me@home"}) {
            ShadowToast.reset();
            field.setText(bad);
            click(activity.findViewById(R.id.confirm_button));
            assertEquals(bad, "请输入正确的邮箱地址", toast());
            ShadowToast.reset();
            ((EditText) mail.findViewById(R.id.email_et)).setText(bad);
            click(mail.findViewById(R.id.load_submit_tv));
            assertEquals(bad, "请输入正确的邮箱地址", toast());
        }
        assertTrue(mail.isShowing());
        // A valid address with dots, hyphens and digits opens a new confirm dialog, and settle
        // then shows that no mail goes out before confirming.
        field.setText("li.ming-2@mail-box.example.cn");
        click(activity.findViewById(R.id.confirm_button));
        assertTrue(ShadowDialog.getLatestDialog() != mail && ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertEquals(mailsBefore, mails());
    }
}
