/*
 * Subclasses implement the three actions download, eamilload and wechatload, one per row. The
 * window is pinned to the bottom at full width with its own animation.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velvario.wherecollect.R;

/**
 * Bottom sheet offering the three ways to get the import template; it shows itself when built and
 * closes before running the chosen one.
 */
public abstract class DownLoadModeDialog extends Dialog implements View.OnClickListener {

    public DownLoadModeDialog(Context context) {
        super(context, R.style.operationDialogStyle);
        setContentView(R.layout.dialog_download_mode);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.download_mode_download_tv).setOnClickListener(this);
        findViewById(R.id.download_mode_email_tv).setOnClickListener(this);
        findViewById(R.id.download_mode_wechat_tv).setOnClickListener(this);
        findViewById(R.id.download_mode_cancel_tv).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width, with height fitted to the rows. It is set after setContentView and before
        // show, so the first frame already uses it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        show();
    }

    @Override
    public void onClick(View view) {
        // dismiss does not end this method, so the branch below still runs with the sheet gone.
        // The cancel row matches no branch and only closes.
        dismiss();
        int id = view.getId();
        if (id == R.id.download_mode_download_tv) {
            download();
        } else if (id == R.id.download_mode_email_tv) {
            eamilload();
        } else if (id == R.id.download_mode_wechat_tv) {
            wechatload();
        }
    }

    public abstract void download();

    public abstract void eamilload();

    public abstract void wechatload();
}
