/*
 * Screen opened through start() from any context. BaseActivity binds its three views, then
 * initViews fills the title and the fixed notice. The back button's click calls finish() to close
 * it.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.BaseActivity;

/**
 * Where non-VIP users are sent from VIP-only actions. Billing is not part of this app: the screen
 * only says that VIP is not open and cannot be bought here, so the user stays unpaid.
 */
public class BuyVIPActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.vip_notice_tv)
    TextView noticeTv;

    /**
     * Launches a fresh instance with no extras, so nothing about the caller or the blocked action
     * reaches this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BuyVIPActivity.class);
        context.startActivity(starter);
    }

    @OnClick(R.id.back_btn)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initViews() {
        // Both texts are fixed: nothing in this screen reads the user's VIP state.
        titleTv.setText("开通VIP");
        noticeTv.setText("当前账号未开通VIP，暂不支持在应用内购买");
    }

    /**
     * Empty because this screen makes no requests.
     */
    @Override
    protected void initPresenter() {
    }
}
