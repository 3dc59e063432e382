/*
 * Binds IsShareDialog's main layout into mainLv and sends debounced clicks on it to the dialog's
 * onClick, which dismisses it. unbind nulls the field and removes the listener, and it works only
 * once.
 */
package com.velvario.wherecollect.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class IsShareDialog_ViewBinding implements Unbinder {
  private IsShareDialog target;

  private View mainLvView;

  public IsShareDialog_ViewBinding(IsShareDialog target) {
    // The decor view is used as the root, so the content must already be set. IsShareDialog itself
    // binds through ButterKnife.bind(this, view) against the inflated view instead.
    this(target, target.getWindow().getDecorView());
  }

  public IsShareDialog_ViewBinding(final IsShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_lv, "field 'mainLv' and method 'onClick'");
    target.mainLv = Utils.castView(view, R.id.main_lv, "field 'mainLv'", LinearLayout.class);
    // The view is kept so the listener can be removed in unbind.
    mainLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IsShareDialog target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLv = null;

    mainLvView.setOnClickListener(null);
    mainLvView = null;
  }
}
