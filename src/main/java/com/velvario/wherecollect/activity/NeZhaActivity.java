/*
 * Shows a static page with a back button and a continue button that opens NeZhaConActivity; it
 * creates no presenter and loads no data.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.BaseActivity;
import com.velvario.wherecollect.util.Lg;

public class NeZhaActivity extends BaseActivity {
    private static final String TAG = "NeZhaActivity";
    @BindView(R.id.back_btn) ImageButton mBackView;
    @BindView(R.id.title_tv)TextView mTitleView;
    @BindView(R.id.cont_bt) Button mContBt;

    /**
     * Both buttons share this handler and are told apart by view id; an unexpected id is only
     * logged.
     */
    @OnClick({R.id.back_btn,R.id.cont_bt})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.cont_bt:
                NeZhaConActivity.start(mContext);
                break;
            default:
                Lg.getInstance().e(TAG,"onClick default");

        }
    }

    /**
     * Opens the screen from any context; no extras are passed.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,NeZhaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        mBackView.setVisibility(View.VISIBLE);
        mTitleView.setText("哪吒快来");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.nazha_layout;
    }

}
