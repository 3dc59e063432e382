/*
 * Shows a small dialog with a submit label and two alternative tip labels. The constructor
 * optionally stores a tips string, and onCreate uses it to choose which tip label is visible.
 * Tapping submit runs the empty submit() hook and then dismisses the dialog.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvario.wherecollect.R;

public class GoodLoadDialog extends Dialog {

    @BindView(R.id.load_submit_tv)
    TextView submitTv;
    @BindView(R.id.tips_msg_tv)
    TextView tips_msg_tv;

    private Context mContext;
    @BindView(R.id.tips_msg_tv1)
    TextView tips_msg_tv1;
    /**
     * Empty by default. Any non-empty value makes onCreate show tips_msg_tv1 instead of
     * tips_msg_tv. It is only read in onCreate, so it must be set before the dialog is first
     * shown.
     */
    String tips = "";

    public GoodLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public GoodLoadDialog(Context context) {
        this(context, R.style.Transparent2);
    }

    public GoodLoadDialog(Context context, String tips) {
        this(context, R.style.Transparent2);
        this.tips = tips;
    }

    /**
     * tips_msg_tv is bound only in onCreate, so this needs the dialog to have been shown once. It
     * changes the first tip label, which is hidden when a non-empty tips string was given, and it
     * leaves the tips field alone.
     */
    public void setTips(String s) {
        tips_msg_tv.setText(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in the window before ButterKnife.bind, which looks the bound views up
        // in it.
        setContentView(R.layout.dialog_loadgood_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        // For example, new GoodLoadDialog(ctx, "x") shows tips_msg_tv1, while the one-argument
        // constructor keeps "" and shows tips_msg_tv. The tips text itself is never written to
        // either label.
        if(!"".equals(tips)){
            tips_msg_tv.setVisibility(View.GONE);
            tips_msg_tv1.setVisibility(View.VISIBLE);
        }else {
            tips_msg_tv1.setVisibility(View.GONE);
            tips_msg_tv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.load_submit_tv)
    public void onClick(View view) {
        if (view.getId() == R.id.load_submit_tv) {
            // The hook runs while the dialog is still showing, and the dismissal comes after it.
            submit();
            dismiss();
        }
    }

    public void submit() {

    }
}
