/*
 * Shows a static contact page whose only action is the back button, which finishes the activity.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.BaseActivity;
import com.velvario.wherecollect.util.Lg;

public class NeZhaConActivity extends BaseActivity {
    private static final String TAG = "NeZhaConActivity";
    @BindView(R.id.back_btn)ImageButton mBackView;
    @BindView(R.id.title_tv)TextView mTitleView;

    @OnClick(R.id.back_btn)
    public void onClick(View view){
        // Only the back button is wired here; any other id is logged as unexpected.
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            default:
                Lg.getInstance().e(TAG,"onClick default");
        }
    }

    /**
     * Starts the page with no extras; NeZhaActivity's continue button calls this.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,NeZhaConActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        mBackView.setVisibility(View.VISIBLE);
        mTitleView.setText("联系方式");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.nezha_con_layout;
    }
}
