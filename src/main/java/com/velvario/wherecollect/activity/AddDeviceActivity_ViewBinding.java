/*
 * Connects AddDeviceActivity's annotated fields and its onClick handler to the views in its
 * layout, and undoes this in unbind. The constructor looks up each id under the source view using
 * ButterKnife's required lookups, which throw when a view is missing or has the wrong type. The
 * three clickable views are also kept in fields of this object so unbind can detach their
 * listeners. Every click is forwarded to target.onClick, which switches on the view id.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  /**
   * Holds the title_device view bound below so its listener can be removed in unbind.
   */
  private View view2131297610;

  /**
   * Holds the back_btn view for listener removal in unbind.
   */
  private View view2131296401;

  /**
   * Holds the btn_device view for listener removal in unbind.
   */
  private View view2131296442;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups will throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // findRequiredView and castView are split here because the same view is needed both as a typed
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.title_device, "field 'consultancyTv' and method 'onClick'");
    target.consultancyTv = Utils.castView(view, R.id.title_device, "field 'consultancyTv'", TextView.class);
    view2131297610 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks before forwarding
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.ed_device = Utils.findRequiredViewAsType(source, R.id.ed_device, "field 'ed_device'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_device, "field 'btn_device' and method 'onClick'");
    target.btn_device = Utils.castView(view, R.id.btn_device, "field 'btn_device'", Button.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleTv = null;
    target.consultancyTv = null;
    target.backView = null;
    target.iv_device = null;
    target.tv_device = null;
    target.ed_device = null;
    target.btn_device = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The anonymous listeners capture target, so clearing them stops the views from keeping the
    // activity reachable after unbind.
    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
