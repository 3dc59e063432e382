/*
 * Connects WebActivity's title bar, title, back button and web view from the layout, and sends
 * back-button clicks to the screen's onClick. unbind() clears all four fields, which is why
 * webView is null in onBackPressed after destroy, and then drops the click listener.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

/**
 * Binds WebActivity's title bar, back button and web view.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View backBtnView;

  public WebActivity_ViewBinding(WebActivity target) {
    // Looks views up under the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click, so the id must exist and be an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    // Held so unbind() can clear the listener after the screen's field is gone.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A layout without web_view makes construction throw here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleTv = null;
    target.backView = null;
    target.webView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
