/*
 * Connects BuyVIPActivity's fields to views from its layout. The constructor looks each id up
 * under the source view, stores it in the screen's field, and routes back-button clicks to the
 * screen's onClick. unbind() later clears those fields and the listener, and one binding can be
 * unbound only once.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

/**
 * Binds BuyVIPActivity's title, back button and notice.
 */
public class BuyVIPActivity_ViewBinding implements Unbinder {
  private BuyVIPActivity target;

  private View backBtnView;

  public BuyVIPActivity_ViewBinding(BuyVIPActivity target) {
    // With no source given, views are looked up under the activity's whole window, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BuyVIPActivity_ViewBinding(final BuyVIPActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // A missing id makes this throw, and the description names both the field and the method in
    // the message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    // Kept here so unbind() can still remove the listener after the screen's backView field has
    // been cleared.
    backBtnView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.vip_notice_tv, "field 'noticeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyVIPActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used.
    this.target = null;

    target.titleTv = null;
    target.backView = null;
    target.noticeTv = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
