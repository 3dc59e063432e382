/*
 * Binds the image, name, location and check box views of a goods manage row to the holder's fields
 * by view id, and clears them on unbind, which may run only once.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.view.GoodsImageView;

public class InvetnoryGoodsManageAdapter$InvetnoryGoodsViewHolder_ViewBinding implements Unbinder {
  private InvetnoryGoodsManageAdapter.InvetnoryGoodsViewHolder target;

  public InvetnoryGoodsManageAdapter$InvetnoryGoodsViewHolder_ViewBinding(
      InvetnoryGoodsManageAdapter.InvetnoryGoodsViewHolder target, View source) {
    this.target = target;

    target.mImgView = Utils.findRequiredViewAsType(source, R.id.goods_img_view, "field 'mImgView'", GoodsImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    // The check box must be a CheckBox in the layout; like every lookup here, it throws, naming
    // the field, if the id is missing or the type differs.
    target.editCb = Utils.findRequiredViewAsType(source, R.id.edit_check_box, "field 'editCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InvetnoryGoodsManageAdapter.InvetnoryGoodsViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgView = null;
    target.nameTv = null;
    target.locationTv = null;
    target.editCb = null;
  }
}
