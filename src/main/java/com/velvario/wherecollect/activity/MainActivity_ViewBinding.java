/*
 * Connects MainActivity's two text fields and routes clicks from the five buttons in CLICK_IDS to
 * the screen's single onClick, which tells them apart by view id. The click views are kept in
 * clickViews, index for index with CLICK_IDS, so unbind() can clear each listener after nulling
 * the screen's fields.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

/**
 * Binds MainActivity's title and device line; its five buttons share one onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private static final int[] CLICK_IDS = {R.id.inventory_list_btn, R.id.good_inventory_btn,
      R.id.add_device_btn, R.id.recycle_object_btn, R.id.nezha_btn};

  private MainActivity target;

  /**
   * Sized from CLICK_IDS so the two arrays always line up.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.deviceTv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'deviceTv'", TextView.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      // Each button gets its own debouncing listener, but all call the same target.onClick with
      // the clicked view.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.deviceTv = null;

    // Removing every listener stops the buttons from calling into the closed screen.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
