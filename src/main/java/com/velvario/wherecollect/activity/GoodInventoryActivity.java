/*
 * Moves item data in and out as spreadsheets. It fetches a template address from the presenter,
 * downloads that template through the system DownloadManager (to keep or to share), emails the
 * template or an exported sheet, and uploads a picked file for import. Presenter callbacks return
 * here and update toasts, the loading dialog and TEMPURL. TEMPURL, isShare and sysTime are shared
 * between the dialog handlers and DownLoadCompleteReceiver: a download sets them before
 * enqueueing, and the receiver reads them to decide what to do with the finished file. initViews
 * must run before any download, because it registers the receiver and seeds TEMPURL.
 */
package com.velvario.wherecollect.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IGoodInventoryContract;
import com.velvario.wherecollect.contract.presenter.GoodInventoryPresenter;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.FileShareUtils;
import com.velvario.wherecollect.util.FileUtil;
import com.velvario.wherecollect.util.StatusBarUtil;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.DownLoadModeDialog;
import com.velvario.wherecollect.view.GoodDownLoadDialog;
import com.velvario.wherecollect.view.GoodLoadDialog;
import com.velvario.wherecollect.view.Loading;
import com.velvario.wherecollect.view.MailDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 商品盘存
 */
public class GoodInventoryActivity extends BaseMvpActivity<GoodInventoryActivity, GoodInventoryPresenter> implements IGoodInventoryContract.IGoodInventoryView {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.file_name_tv)
    TextView fileNameTv;
    @BindView(R.id.email_et)
    EditText emailEt;
    /**
     * Registered in initViews and unregistered in onDestroy, so it receives completions only while
     * this activity exists.
     */
    private DownLoadCompleteReceiver myBroadcastReceiver;
    /**
     * Stays null until the first showProgressDialog, which is why hideProgressDialog checks for
     * null.
     */
    private Loading loading;
    private IntentFilter intentFilter;
    /**
     * Base address that doubles as a "no template yet" marker. Both download paths refuse to start
     * while TEMPURL still equals the base (R.string.api_base_url, set in initViews). getTempUrlSuccess
     * appends the server path to it.
     */
    public String TEMPURL;
    /**
     * Millisecond timestamp of the most recently enqueued download. The receiver rebuilds the file
     * path from its current value, so the value refers to the latest download started.
     */
    String sysTime;
    String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
    /**
     * When true, the next completed download is handed to the share helper instead of only being
     * announced.
     */
    boolean isShare = false;
    int enCount = 1;
    /**
     * Last address that passed validation in loadEmail; getEnergyCountSuccess reads it again
     * later.
     */
    String emaile;

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        titleTv.setText(R.string.goodinventory_title_text);
        intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        myBroadcastReceiver = new DownLoadCompleteReceiver();
        // The receiver does not read the download id from the intent, so it acts on every
        // completion broadcast it receives.
        registerReceiver(myBroadcastReceiver, intentFilter);

        //获取模板地址
        TEMPURL = getString(R.string.api_base_url);
        // TEMPURL must hold the bare base before this request, because getTempUrlSuccess appends
        // to it and both download handlers compare against the base.
        getPresenter().getTempUrl(App.getUser(mContext).getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews; skipping it would leave the receiver
        // registered after the activity is gone.
        unregisterReceiver(myBroadcastReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_inventory;
    }

    @Override
    protected GoodInventoryPresenter createPresenter() {
        return GoodInventoryPresenter.getInstance();
    }

    /**
     * Back closes the screen, the upload row opens the upload/template dialog, confirm sends the
     * export by email, and the download button opens the template mode dialog.
     */
    @OnClick({R.id.back_btn, R.id.inventoru_load_lv, R.id.confirm_button, R.id.down_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.inventoru_load_lv:
                loadUp();
                break;
            case R.id.confirm_button:

                loadEmail();
                break;
            case R.id.down_btn:
                downLoadTemplate();
                break;
        }
    }

    /**
     * Upload asks for both storage permissions through PermissionX, showing a reason first. Only
     * when all are granted does it open a picker for any openable file; otherwise it shows a toast
     * and the dialog stays open.
     */
    public void loadUp() {
        new GoodDownLoadDialog(mContext) {
            @Override
            public void submit() {
                PermissionX.init(GoodInventoryActivity.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, "读取文件需要存储权限", "我已明白");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @androidx.annotation.NonNull List<String> grantedList, @androidx.annotation.NonNull List<String> deniedList) {
                                if (allGranted) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("*/*");
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    // Request code 1 must match the check in onActivityResult, or
                                    // the picked file is ignored.
                                    GoodInventoryActivity.this.startActivityForResult(intent, 1);
                                    dismiss();
                                } else {
                                    Toast.makeText(GoodInventoryActivity.this.mContext, "读取文件需要存储权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public void download() {
                // Reuses the same template mode dialog as the download button, then closes this
                // dialog.
                downLoadTemplate();


                dismiss();
            }
        }.show();
    }

    /**
     * Empty input does nothing, and an address that fails RULE_EMAIL only shows a toast. A valid
     * address opens a confirmation dialog whose submit sends the export to that address.
     */
    private void loadEmail() {
        emaile = emailEt.getText().toString().trim();
        if (!TextUtils.isEmpty(emaile)) {
            //验证邮箱
            if (Pattern.compile(RULE_EMAIL).matcher(emaile).matches()) {
                new GoodLoadDialog(mContext) {
                    @Override
                    public void submit() {
                        getPresenter().sendExcelToMail(App.getUser(GoodInventoryActivity.this.mContext).getId(), emaile);
                    }
                }.show();
            } else {
                ToastUtil.show(mContext, "请输入正确的邮箱地址");
            }
        }
    }

    /**
     * Offers three ways to get the template: save it to Downloads, email it, or download it and
     * then share the file.
     */
    private void downLoadTemplate() {
        new DownLoadModeDialog(mContext) {
            @Override
            public void download() {
                // Equality with the base means getTempUrlSuccess never appended a path (no reply
                // yet, or an empty one), so there is nothing to fetch.
                if (TEMPURL.equals(getString(R.string.api_base_url))) {
                    ToastUtil.show(GoodInventoryActivity.this.mContext, "模板下载失败");
                } else {
                    // Cleared so the receiver only shows a toast for this download, even after an
                    // earlier share.
                    isShare = false;

                    sysTime = String.valueOf(System.currentTimeMillis());

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(TEMPURL));
                    if (TextUtils.isEmpty(sysTime)) {
                        return;
                    }
                    // A fixed subfolder and prefix plus the timestamp give each download a
                    // distinct name; the receiver rebuilds exactly this string to locate the file.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "shouner/收哪儿-数据导入模板" + sysTime + ".xlsx");

                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    // The returned download id is discarded; completion is observed only through
                    // DownLoadCompleteReceiver.
                    downloadManager.enqueue(request);
                }

            }

            @Override
            public void eamilload() {
                new MailDialog(GoodInventoryActivity.this.mContext) {
                    @Override
                    public void submit(String email) {
                        getPresenter().sendTemplateToMail(App.getUser(GoodInventoryActivity.this.mContext).getId(), email);
                    }
                }.show();
            }

            @Override
            public void wechatload() {
                if (TEMPURL.equals(getString(R.string.api_base_url))) {
                    ToastUtil.show(GoodInventoryActivity.this.mContext, "模板下载失败");
                } else {
                    // Set before enqueueing so the receiver shares the file when it finishes.
                    isShare = true;
                    sysTime = String.valueOf(System.currentTimeMillis());

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(TEMPURL));
                    if (TextUtils.isEmpty(sysTime)) {
                        return;
                    }

                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "shouner/收哪儿-数据导入模板" + sysTime + ".xlsx");

                    DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    downloadManager.enqueue(request);
                    // The loading dialog stays up until the receiver hides it in share mode.
                    showProgressDialog();
                }
            }
        };
    }

    @Override
    public void showProgressDialog() {
        // Loading.show receives the previous handle and returns the one to keep, so repeated calls
        // go through a single field.
        loading = Loading.show(loading,
                mContext);
    }

    @Override
    public void hideProgressDialog() {
        if (loading != null) {
            loading.dismiss();
        }

    }

    @Override
    public void onError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GoodInventoryActivity.class);
        context.startActivity(intent);
    }

    //发送模板到邮箱
    @Override
    public void sendTemplateToMailSuccess(RequestSuccessBean requestSuccessBean) {
        // Only ok == 1 shows a toast; any other value passes silently.
        if (requestSuccessBean.getOk() == 1) {
            ToastUtil.show(mContext, "发送成功");
        }
    }

    //发送导出的数据到邮箱
    @Override
    public void sendExcelToMailSuccess(RequestSuccessBean requestSuccessBean) {
        if (requestSuccessBean.getOk() == 1) {
            ToastUtil.show(mContext, "发送成功");
        }
    }

    @Override
    public void consumeEnergySuccess(RequestSuccessBean requestSuccessBean) {
        requestSuccessBean.getOk();
    }

    @Override
    public void getEnergyCountSuccess(RequestSuccessBean requestSuccessBean) {
        // The threshold is inclusive: a count of 9 shows a toast, and a count of 10 sends the
        // export to the address stored in emaile.
        int count = requestSuccessBean.getCount();
        if (count < 10) {
            ToastUtil.show(mContext, "您的能量点不够10点，请前往获取");
        } else {
            getPresenter().sendExcelToMail(App.getUser(mContext).getId(), emaile);
        }

    }

    @Override
    public void importObjectsByExcelSuccess(RequestSuccessBean requestSuccessBean) {
        // Closes the loading dialog opened in onActivityResult before the upload started.
        hideProgressDialog();
        if (requestSuccessBean.getOk() == 1) {
            ToastUtil.show(mContext, "导入成功");
        }
    }

    @Override
    public void getTempUrlSuccess(RequestSuccessBean requestSuccessBean) {
        hideProgressDialog();
        // substring(1) drops the first character of the server path. For example, a base ending in
        // "/" plus the path "/t/a.xlsx" yields base + "t/a.xlsx". An empty path leaves TEMPURL at
        // the base, so downloads stay refused.
        if (!requestSuccessBean.getTempUrl().isEmpty()) {
            TEMPURL += requestSuccessBean.getTempUrl().substring(1);
        }
    }

    /**
     * In share mode it hides the loading dialog, rebuilds the saved path from sysTime under the
     * public Downloads directory, passes the file to FileShareUtils.shareExcelFile, and resets
     * isShare so later completions only show a toast.
     */
    private class DownLoadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isShare) {
                hideProgressDialog();
                String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                        + "/" + "shouner/收哪儿-数据导入模板" + sysTime + ".xlsx";

                File file = new File(fileDir);
                FileShareUtils.shareExcelFile(mContext, file);
                isShare = false;

            } else {
                ToastUtil.show(mContext, "模板下载完成");
            }
        }
    }

    /**
     * 打开设备中的文件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picker opened in loadUp. The URI is converted to a File for upload, while
        // the DocumentFile only supplies the displayed name. If no DocumentFile can be made,
        // nothing is uploaded. The loading dialog shown here is closed by
        // importObjectsByExcelSuccess.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //选中的文件路径
            Uri uri = data.getData();
            File file = FileUtil.uriToFileApiQ(uri, mContext);
            // 根据文档解析对象获取文件信息
            DocumentFile documentFile = DocumentFile.fromSingleUri(mContext, uri);
            //显示文件信息
            if (documentFile != null) {
                fileNameTv.setText(documentFile.getName());
                showProgressDialog();
                getPresenter().importObjectsByExcel(App.getUser(mContext).getId(), file);
            }
        }
    }


}
