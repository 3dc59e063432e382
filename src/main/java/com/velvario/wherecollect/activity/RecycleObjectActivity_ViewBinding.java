/*
 * Wires RecycleObjectActivity's annotated fields and click handler to the views in its layout, and
 * undoes that wiring on unbind. The constructor looks up each required view under the source root
 * and stores it on the target's fields. The four clickable views also get a listener that forwards
 * to target.onClick and are kept in this object so unbind can detach them. unbind may run only
 * once after construction: it nulls the target's view fields and clears the listeners, and a
 * second call throws.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class RecycleObjectActivity_ViewBinding implements Unbinder {
  private RecycleObjectActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these four views.
   */
  private View backButtonView;
  private View titleSelectView;
  private View huifuView;
  private View shanchuView;

  /**
   * Searches for ids under the activity window's decor view, so the content view must already be
   * set when this runs.
   */
  public RecycleObjectActivity_ViewBinding(RecycleObjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecycleObjectActivity_ViewBinding(final RecycleObjectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // or, for the typed form, when the view has another class.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Looked up untyped first so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing the view to onClick, whose switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_select, "field 'title_select' and method 'onClick'");
    target.title_select = Utils.castView(view, R.id.title_select, "field 'title_select'", TextView.class);
    titleSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.object_list, "field 'mRecyclerView'", RecyclerView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.huifu_tv, "field 'huifu_tv' and method 'onClick'");
    target.huifu_tv = Utils.castView(view, R.id.huifu_tv, "field 'huifu_tv'", TextView.class);
    huifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shanchu_tv, "field 'shanchu_tv' and method 'onClick'");
    target.shanchu_tv = Utils.castView(view, R.id.shanchu_tv, "field 'shanchu_tv'", TextView.class);
    shanchuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_view is declared as a plain View, so no cast is needed.
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
  }

  @Override
  public void unbind() {
    RecycleObjectActivity target = this.target;
    // Clearing target first turns any second unbind into this exception instead of a repeat of the
    // work below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.titleTv = null;
    target.backView = null;
    target.title_select = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.bottom_ll = null;
    target.huifu_tv = null;
    target.shanchu_tv = null;
    target.line_view = null;

    // Listeners are removed as well as references dropped, since each listener holds the activity
    // through target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    titleSelectView.setOnClickListener(null);
    titleSelectView = null;
    huifuView.setOnClickListener(null);
    huifuView = null;
    shanchuView.setOnClickListener(null);
    shanchuView = null;
  }
}
