/*
 * Butter Knife binding for RecycleObjectAdapter's row holder: the constructor looks up the image
 * view, two text views and the check box in the inflated row by id and writes them into the
 * holder's fields, and unbind() clears them again. Each lookup fails at once if the row layout
 * lacks that id or holds a view of another type.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.view.GoodsImageView;

public class RecycleObjectAdapter$RecyclerObjectViewHolder_ViewBinding implements Unbinder {
  private RecycleObjectAdapter.RecyclerObjectViewHolder target;

  public RecycleObjectAdapter$RecyclerObjectViewHolder_ViewBinding(
      RecycleObjectAdapter.RecyclerObjectViewHolder target, View source) {
    this.target = target;

    target.mImgView = Utils.findRequiredViewAsType(source, R.id.main_goods_img_view, "field 'mImgView'", GoodsImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.edit_check_box = Utils.findRequiredViewAsType(source, R.id.edit_check_box, "field 'edit_check_box'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RecycleObjectAdapter.RecyclerObjectViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so the holder fields are
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgView = null;
    target.nameTv = null;
    target.date_tv = null;
    target.edit_check_box = null;
  }
}
