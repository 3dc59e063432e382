/*
 * Connects GoodsDetailsActivity's six view fields from its layout and routes back-button clicks to
 * the screen's onClick. unbind() later nulls every field and removes the listener. Construction
 * throws if any of the six ids is missing or has the wrong view type, so this class and the layout
 * must change together.
 */
package com.velvario.wherecollect.object;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

/**
 * Binds GoodsDetailsActivity's title, back button and the four detail lines.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  private View backBtnView;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Uses the activity's decor view as the root for lookups, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // One lookup feeds both the field and the click listener, and the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
    target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
    // Held for unbind, since the screen's backView field is cleared before the listener is
    // removed.
    backBtnView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a double
    // tap calls finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'nameTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'countTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.goods_location_tv, "field 'locationTv'", TextView.class);
    target.categoryTv = Utils.findRequiredViewAsType(source, R.id.goods_category_tv, "field 'categoryTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // unbind() may run only once; the cleared target is what marks it as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backView = null;
    target.nameTv = null;
    target.countTv = null;
    target.locationTv = null;
    target.categoryTv = null;

    // Removing the listener stops later clicks from reaching the closed screen.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
