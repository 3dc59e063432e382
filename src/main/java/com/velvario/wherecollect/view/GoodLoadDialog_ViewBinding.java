/*
 * Binds GoodLoadDialog's three labels into its package-private fields and sends debounced clicks
 * on the submit label to the dialog's onClick. unbind undoes this by nulling the fields and
 * removing the listener. It works only once per binding.
 */
package com.velvario.wherecollect.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class GoodLoadDialog_ViewBinding implements Unbinder {
  private GoodLoadDialog target;

  private View loadSubmitTvView;

  public GoodLoadDialog_ViewBinding(GoodLoadDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content view must already
    // be set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GoodLoadDialog_ViewBinding(final GoodLoadDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source, and the description string is used in the error
    // message.
    view = Utils.findRequiredView(source, R.id.load_submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.load_submit_tv, "field 'submitTv'", TextView.class);
    // The view is kept so that unbind can detach the listener after target is cleared.
    loadSubmitTvView = view;
    // The debouncing listener ignores rapid repeat clicks, so submit() and dismiss() are not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tips_msg_tv = Utils.findRequiredViewAsType(source, R.id.tips_msg_tv, "field 'tips_msg_tv'", TextView.class);
    target.tips_msg_tv1 = Utils.findRequiredViewAsType(source, R.id.tips_msg_tv1, "field 'tips_msg_tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodLoadDialog target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTv = null;
    target.tips_msg_tv = null;
    target.tips_msg_tv1 = null;

    loadSubmitTvView.setOnClickListener(null);
    loadSubmitTvView = null;
  }
}
