/*
 * Binds the image view, the text views and the two button image views of an inventory goods row to
 * the holder's fields by view id, and clears them on unbind. Binding runs once, from the holder's
 * constructor. unbind may run only once, because a second call finds no target and throws.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.view.GoodsImageView;

/**
 * Keeps the filled holder so that unbind clears exactly those fields; a null target means the
 * bindings are already cleared.
 */
public class InvetnoryGoodsAdapter$InvetnoryGoodsViewHolder_ViewBinding implements Unbinder {
  private InvetnoryGoodsAdapter.InvetnoryGoodsViewHolder target;

  public InvetnoryGoodsAdapter$InvetnoryGoodsViewHolder_ViewBinding(
      InvetnoryGoodsAdapter.InvetnoryGoodsViewHolder target, View source) {
    this.target = target;

    // The image slot must be a GoodsImageView in the layout; each lookup throws, naming the field,
    // if the id is missing or the view has another type.
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.goods_img_view, "field 'mImgView'", GoodsImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
    target.minusIv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'minusIv'", ImageView.class);
    // plusIv is declared as an ImageView, so the view with plus_iv must be an ImageView or this
    // lookup fails.
    target.plusIv = Utils.findRequiredViewAsType(source, R.id.plus_iv, "field 'plusIv'", ImageView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.nowCountTv = Utils.findRequiredViewAsType(source, R.id.now_tv, "field 'nowCountTv'", TextView.class);
    target.yestdayCountTv = Utils.findRequiredViewAsType(source, R.id.yestday_count_tv, "field 'yestdayCountTv'", TextView.class);
    target.differenceTv = Utils.findRequiredViewAsType(source, R.id.difference_tv, "field 'differenceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InvetnoryGoodsAdapter.InvetnoryGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of nulling the fields a
    // second time.
    this.target = null;

    target.mImgView = null;
    target.nameTv = null;
    target.locationTv = null;
    target.minusIv = null;
    target.plusIv = null;
    target.numTv = null;
    target.nowCountTv = null;
    target.yestdayCountTv = null;
    target.differenceTv = null;
  }
}
