/*
 * Sends the stock history of one inventory list to an email address the user enters. The start
 * method passes the list id. On confirm, loadEmail trims the input, ignores it when empty, and
 * checks it against RULE_EMAIL. A valid address opens a confirmation dialog whose submit calls the
 * presenter with the user id, list id, selected family code and email. The presenter reports back
 * through exportGoodsHistory or onError.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IInventoryHistoryExportContract;
import com.velvario.wherecollect.contract.presenter.InventoryHistoryExportPresenter;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.StatusBarUtil;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.GoodLoadDialog;

import java.util.regex.Pattern;

public class InventoryHistoryExportActivity extends BaseMvpActivity<InventoryHistoryExportActivity, InventoryHistoryExportPresenter> implements IInventoryHistoryExportContract.IInventoryHistoryExportView {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.email_et)
    EditText emailEt;


    /**
     * Read from the "inventory_list_id" extra that start writes.
     */
    String inventory_list_id;
    String emaile;


    /**
     * Requires a word-character name, optionally followed by -word or .word parts, then "@",
     * domain labels joined by "." or "-", and a final "." label. For example, "a.b@x-y.com"
     * matches, while "a@b" fails for lack of a final dot label.
     */
    String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";

    @Override
    protected void initViews() {

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));

        inventory_list_id = getIntent().getStringExtra("inventory_list_id");
        titleTv.setText("导出数据");

    }

    @Override
    protected InventoryHistoryExportPresenter createPresenter() {
        return InventoryHistoryExportPresenter.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inventory_goods_history_export_layout;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }


    @OnClick({R.id.back_btn, R.id.confirm_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.confirm_button:
                loadEmail();
                break;
        }

    }


    //验证邮箱
    private void loadEmail() {

        // Stored in a field because the dialog's submit callback reads it later.
        emaile = emailEt.getText().toString().trim();

        // Empty input does nothing: no request and no toast.
        if (TextUtils.isEmpty(emaile)) {
            return;
        } else {

            if (!Pattern.compile(RULE_EMAIL).matcher(emaile).matches()) {
                ToastUtil.show(mContext, "请输入正确的邮箱地址");

            } else {

                // The export runs only when the user confirms in the dialog's submit callback, not
                // when the confirm button is tapped.
                new GoodLoadDialog(mContext, getResources().getString(R.string.goodinventory_export_text)) {
                    @Override
                    public void submit() {
                        getPresenter().exportGoodsHistory(App.getUser(mContext).getId(), inventory_list_id, App.getSelectFamilyBean().getCode(), emaile);


                    }
                }.show();

            }
        }
    }


    @Override
    public void onError(String error) {

        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void exportGoodsHistory(RequestSuccessBean requestSuccessBean) {

        // The success toast shows only when ok equals 1. Any other value shows nothing.
        if (requestSuccessBean.getOk() == 1) {
            ToastUtil.show(mContext, "发送成功");
        }
    }

    /**
     * Passes the list id under "inventory_list_id", the key initViews reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InventoryHistoryExportActivity.class);
        intent.putExtra("inventory_list_id", id);
        context.startActivity(intent);
    }
}
