/*
 * Connects NeZhaActivity's title, back button and continue button to its fields and sends both
 * button clicks through debounced listeners to its onClick. The constructor does every lookup at
 * once, and unbind clears the fields and listeners and may run only once.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class NeZhaActivity_ViewBinding implements Unbinder {
  private NeZhaActivity target;

  private View backBtnView;

  private View contBtView;

  public NeZhaActivity_ViewBinding(NeZhaActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public NeZhaActivity_ViewBinding(final NeZhaActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TextView.class);
    // The back button is found once and reused for both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackView' and method 'onClick'");
    target.mBackView = Utils.castView(view, R.id.back_btn, "field 'mBackView'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cont_bt, "field 'mContBt' and method 'onClick'");
    target.mContBt = Utils.castView(view, R.id.cont_bt, "field 'mContBt'", Button.class);
    contBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NeZhaActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBackView = null;
    target.mContBt = null;

    // Removing the listeners stops late clicks from reaching the finished activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    contBtView.setOnClickListener(null);
    contBtView = null;
  }
}
