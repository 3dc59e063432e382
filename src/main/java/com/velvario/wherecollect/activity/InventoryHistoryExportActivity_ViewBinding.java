/*
 * Connects the export screen's views to its activity. The title text and email field are looked up
 * into the activity's fields. The back and confirm buttons get debounced listeners that both
 * forward to the activity's single onClick, which tells them apart by view id. The constructor
 * does every lookup at once, and unbind undoes them and may run only once.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class InventoryHistoryExportActivity_ViewBinding implements Unbinder {
  private InventoryHistoryExportActivity target;

  private View backBtnView;

  private View confirmButtonView;

  public InventoryHistoryExportActivity_ViewBinding(InventoryHistoryExportActivity target) {
    // Searches from the window's decor view, so every id must be reachable from the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryHistoryExportActivity_ViewBinding(final InventoryHistoryExportActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClick'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InventoryHistoryExportActivity target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.emailEt = null;

    // Listeners are removed before the view references are dropped, so no later click reaches the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
