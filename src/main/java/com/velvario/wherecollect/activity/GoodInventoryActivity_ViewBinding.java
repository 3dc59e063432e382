/*
 * Connects GoodInventoryActivity to its layout. The constructor looks up three views and four
 * clickable views in a source view and assigns the three views to the activity's fields. Each
 * click is routed through a DebouncingOnClickListener to target.onClick, and each clickable view
 * is kept in a field so unbind can detach its listener. unbind clears all fields and listeners and
 * may run only once.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class GoodInventoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null value also serves as the guard against a second unbind.
     */
    private GoodInventoryActivity target;

    /**
     * Held only so unbind can remove each listener it installed.
     */
    private View view7f090091;
    private View view7f090278;
    private View view7f090108;
    private View view7f090158;

    public GoodInventoryActivity_ViewBinding(GoodInventoryActivity target) {
        // Using the window's decor view as the source makes every lookup search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GoodInventoryActivity_ViewBinding(final GoodInventoryActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'fileNameTv'", TextView.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f090091 = view;
        // Suppresses rapid repeated clicks before delegating, so a double tap does not open two
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.inventoru_load_lv, "method 'onClick'");
        view7f090278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
        view7f090108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_btn, "method 'onClick'");
        view7f090158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodInventoryActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.fileNameTv = null;
        target.emailEt = null;

        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f090108.setOnClickListener(null);
        view7f090108 = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
    }
}
