/*
 * Connects InventoryGoodsActivity's fields to views in its layout by id and sends clicks on the
 * title, confirm, cancel, arrow, history and back views to the activity's single onClick, which
 * switches on the view id. The recycler and refresh layout are bound without click handling.
 * unbind reverses everything: it clears the activity's fields and removes each click listener.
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

/**
 * Each bound view is kept in its own field so that unbind can remove the listener it attached.
 */
public class InventoryGoodsActivity_ViewBinding implements Unbinder {
  private InventoryGoodsActivity target;

  private View view7f090554;

  private View view7f090545;

  private View view7f090541;

  private View view7f09008a;

  private View view7f09023e;

  private View view7f090091;

  public InventoryGoodsActivity_ViewBinding(InventoryGoodsActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public InventoryGoodsActivity_ViewBinding(final InventoryGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a renamed or removed view
    // fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onClick'");
    target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    view7f090554 = view;
    // DebouncingOnClickListener drops a click that comes in quick succession after another, so a
    // double tap does not, for example, send the count upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_commit_bg_main_color_tv, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.title_commit_bg_main_color_tv, "field 'confirmTv'", TextView.class);
    view7f090545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_black_cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.title_black_cancel_tv, "field 'cancelTv'", TextView.class);
    view7f090541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_icon, "field 'arrowIconIv' and method 'onClick'");
    target.arrowIconIv = Utils.castView(view, R.id.arrow_icon, "field 'arrowIconIv'", ImageView.class);
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_tv, "field 'historyTv' and method 'onClick'");
    target.historyTv = Utils.castView(view, R.id.history_tv, "field 'historyTv'", TextView.class);
    view7f09023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views take no clicks, so they are looked up and cast in one call and no view
    // reference is kept for them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    InventoryGoodsActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.titleTv = null;
    target.confirmTv = null;
    target.cancelTv = null;
    target.arrowIconIv = null;
    target.historyTv = null;
    target.backView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    view7f090554.setOnClickListener(null);
    view7f090554 = null;
    view7f090545.setOnClickListener(null);
    view7f090545 = null;
    view7f090541.setOnClickListener(null);
    view7f090541 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
