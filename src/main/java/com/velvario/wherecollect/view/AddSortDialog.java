/*
 * Subclasses supply submitSortName, and callers set the title and starting text through the two
 * setters. Both buttons close the dialog, and an outside touch closes it without a submit.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvario.wherecollect.R;

/**
 * Edits one name. Confirm passes the trimmed text (possibly empty) to submitSortName and closes.
 */
public abstract class AddSortDialog extends Dialog implements View.OnClickListener {

    private final TextView titleTv;
    private final EditText sortNameEt;

    public AddSortDialog(Context context) {
        super(context, R.style.Transparent2);
        setContentView(R.layout.dialog_add_sort);
        setCanceledOnTouchOutside(true);
        titleTv = findViewById(R.id.add_sort_title_tv);
        sortNameEt = findViewById(R.id.add_sort_name_et);
        findViewById(R.id.add_sort_submit_tv).setOnClickListener(this);
        findViewById(R.id.add_sort_cancel_tv).setOnClickListener(this);
    }

    public void setTitleNameTv(String title) {
        titleTv.setText(title);
    }

    /**
     * Prefills the field, cursor at the end.
     */
    public void setSortNameTv(String name) {
        sortNameEt.setText(name);
        // The selection index equals the text length, e.g. 3 for abc, which puts the cursor after
        // the last character.
        sortNameEt.setSelection(sortNameEt.getText().length());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_sort_submit_tv) {
            // There is no empty check here, so any rule against blank names lives in
            // submitSortName. It runs before the dialog closes.
            submitSortName(sortNameEt.getText().toString().trim());
        }
        dismiss();
    }

    public abstract void submitSortName(String str);
}
