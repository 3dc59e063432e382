/*
 * Abstract two-button dialog: a subclass supplies submit and download, and onClick sends each tap
 * to one of them by view id.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.velvario.wherecollect.R;

/**
 * Import prompt: download the template, or pick the filled-in file (submit). Neither button closes
 * the dialog; the caller's actions do.
 */
public abstract class GoodDownLoadDialog extends Dialog implements View.OnClickListener {

    public GoodDownLoadDialog(Context context) {
        super(context, R.style.Transparent2);
        setContentView(R.layout.dialog_good_download);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.good_download_template_tv).setOnClickListener(this);
        findViewById(R.id.good_download_submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the submit view is matched by id, so any other clicked view, the template view
        // included, falls through to download; a new clickable child would also trigger download.
        if (view.getId() == R.id.good_download_submit_tv) {
            submit();
        } else {
            download();
        }
    }

    public abstract void submit();

    public abstract void download();
}
