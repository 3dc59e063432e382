/*
 * One dialog serves both creating and renaming a list. The texts start as the layout gives them,
 * and notifyName swaps the title and hint; nothing swaps them back, short of building a new
 * dialog. The listener receives only non-empty names; an empty entry shows a toast and keeps the
 * dialog open.
 */
package com.velvario.wherecollect.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.ToastUtil;

/**
 * Asks for an inventory list name: a new list, or after notifyName() a new name for the current one.
 * Confirm hands the trimmed name to the listener; closing is left to the caller (it waits for success).
 */
public class AddInventoryListDialog extends Dialog implements View.OnClickListener {

    private final TextView titleTv;
    private final EditText nameEt;
    private OnAddInventoryListDialogListener listener;

    public AddInventoryListDialog(Context context) {
        super(context, R.style.Transparent2);
        setContentView(R.layout.dialog_add_inventory_list);
        // Touching outside cancels the dialog, which goes through dismiss, so the field is cleared
        // then too.
        setCanceledOnTouchOutside(true);
        titleTv = findViewById(R.id.add_inventory_title_tv);
        nameEt = findViewById(R.id.add_inventory_name_et);
        findViewById(R.id.add_inventory_submit_tv).setOnClickListener(this);
        findViewById(R.id.add_inventory_cancel_tv).setOnClickListener(this);
    }

    /**
     * Switches the dialog to renaming the current list.
     */
    public void notifyName() {
        titleTv.setText(R.string.add_inventory_rename_title);
        nameEt.setHint(R.string.add_inventory_rename_hint);
    }

    public void setOnAddInventoryListDialogListener(OnAddInventoryListDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel and submit views have this listener, so any other id here is the submit
        // button.
        if (view.getId() == R.id.add_inventory_cancel_tv) {
            dismiss();
            return;
        }
        String name = nameEt.getText().toString().trim();
        // Whitespace-only input trims to empty, so "  " is refused just like "".
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getContext(), "请输入仓库名称");
        } else if (listener != null) {
            listener.addInventoryList(name);
        }
    }

    /**
     * The typed name is cleared on every close, so the next opening starts empty.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        nameEt.setText("");
    }

    public interface OnAddInventoryListDialogListener {
        void addInventoryList(String name);
    }
}
