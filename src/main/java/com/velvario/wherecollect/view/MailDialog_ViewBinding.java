/*
 * Binds MailDialog's submit label and email field into its fields and sends debounced clicks on
 * the submit label to onClick, which validates and sends. unbind clears the fields and the
 * listener, and it can run only once.
 */
package com.velvario.wherecollect.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

public class MailDialog_ViewBinding implements Unbinder {
  private MailDialog target;

  private View loadSubmitTvView;

  public MailDialog_ViewBinding(MailDialog target) {
    // Looks views up from the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MailDialog_ViewBinding(final MailDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.load_submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.load_submit_tv, "field 'submitTv'", TextView.class);
    // The view is kept so unbind can remove the click listener after target is cleared.
    loadSubmitTvView = view;
    // Debouncing ignores rapid repeat taps, so one burst of taps runs a single validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws if the layout has no email_et or if it is not an EditText.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
  }

  @Override
  public void unbind() {
    MailDialog target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitTv = null;
    target.emailEt = null;

    loadSubmitTvView.setOnClickListener(null);
    loadSubmitTvView = null;
  }
}
