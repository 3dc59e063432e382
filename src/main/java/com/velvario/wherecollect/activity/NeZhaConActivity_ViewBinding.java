/*
 * Connects NeZhaConActivity's title and back button to its fields and forwards back clicks through
 * a debounced listener to its onClick; unbind reverses this and may run only once.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class NeZhaConActivity_ViewBinding implements Unbinder {
  private NeZhaConActivity target;

  private View backBtnView;

  public NeZhaConActivity_ViewBinding(NeZhaConActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeZhaConActivity_ViewBinding(final NeZhaConActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleView'", TextView.class);
    // The same view serves as the field after casting and as the click source.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackView' and method 'onClick'");
    target.mBackView = Utils.castView(view, R.id.back_btn, "field 'mBackView'", ImageButton.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NeZhaConActivity target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBackView = null;

    // The listener is removed before the reference is dropped, so later clicks do not reach the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
