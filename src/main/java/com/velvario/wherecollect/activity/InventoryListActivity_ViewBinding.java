/*
 * Connects InventoryListActivity's title, back button, add button, RecyclerView and refresh layout
 * to its fields. Back and add clicks go through debounced listeners to the activity's onClick. The
 * constructor does every lookup at once, and unbind clears the fields and listeners and may run
 * only once.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InventoryListActivity_ViewBinding implements Unbinder {
  private InventoryListActivity target;

  private View backBtnView;

  private View addInventoryListView;

  public InventoryListActivity_ViewBinding(InventoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InventoryListActivity_ViewBinding(final InventoryListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click listener: the view is found once, then cast
    // to the field's type.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_inventorylist_tv, "field 'addInTv' and method 'onClick'");
    target.addInTv = Utils.castView(view, R.id.add_inventorylist_tv, "field 'addInTv'", TextView.class);
    addInventoryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inventory_list, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout is looked up as the RefreshLayout interface type, so the view with this
    // id must implement it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    InventoryListActivity target = this.target;
    // Unbinding twice throws, since target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backView = null;
    target.addInTv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Only the two clickable views are kept in fields, because only they have listeners to remove.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addInventoryListView.setOnClickListener(null);
    addInventoryListView = null;
  }
}
