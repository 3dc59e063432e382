/*
 * Finds the name text, the count text and the clickable root layout of an inventory list row by id
 * and stores them in an InvetnoryListiewHolder. Unbind nulls those fields and may run only once.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class InvetnoryListAdapter$InvetnoryListiewHolder_ViewBinding implements Unbinder {
  private InvetnoryListAdapter.InvetnoryListiewHolder target;

  public InvetnoryListAdapter$InvetnoryListiewHolder_ViewBinding(InvetnoryListAdapter.InvetnoryListiewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.inventory_name_tv, "field 'nameTv'", TextView.class);
    target.obSumTv = Utils.findRequiredViewAsType(source, R.id.ob_sum_tv, "field 'obSumTv'", TextView.class);
    target.main_ll = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'main_ll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvetnoryListAdapter.InvetnoryListiewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.obSumTv = null;
    target.main_ll = null;
  }
}
