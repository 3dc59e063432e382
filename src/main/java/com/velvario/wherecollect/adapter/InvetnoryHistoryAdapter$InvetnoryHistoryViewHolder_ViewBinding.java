/*
 * Looks up the row's image view, name text and seven groups of layout, count and number views by
 * resource id, and stores them in the fields of an InvetnoryHistoryViewHolder. The constructor
 * does every lookup at once, and unbind clears those fields again. Unbind works only once: a
 * second call throws because the target reference has already been dropped.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.view.GoodsImageView;

public class InvetnoryHistoryAdapter$InvetnoryHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private InvetnoryHistoryAdapter.InvetnoryHistoryViewHolder target;

  /**
   * Each lookup throws an exception naming the field if source lacks the id or the view found is
   * not of the requested class. The layout inflated for the holder must therefore contain every
   * one of these ids with the matching view types.
   */
  public InvetnoryHistoryAdapter$InvetnoryHistoryViewHolder_ViewBinding(InvetnoryHistoryAdapter.InvetnoryHistoryViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when the lookup fails.
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.goods_img_view, "field 'mImgView'", GoodsImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.item_ll_1 = Utils.findRequiredViewAsType(source, R.id.item_ll_1, "field 'item_ll_1'", LinearLayout.class);
    target.count_tv_1 = Utils.findRequiredViewAsType(source, R.id.count_tv_1, "field 'count_tv_1'", TextView.class);
    target.num_tv_1 = Utils.findRequiredViewAsType(source, R.id.num_tv_1, "field 'num_tv_1'", TextView.class);
    target.item_ll_2 = Utils.findRequiredViewAsType(source, R.id.item_ll_2, "field 'item_ll_2'", LinearLayout.class);
    target.count_tv_2 = Utils.findRequiredViewAsType(source, R.id.count_tv_2, "field 'count_tv_2'", TextView.class);
    target.num_tv_2 = Utils.findRequiredViewAsType(source, R.id.num_tv_2, "field 'num_tv_2'", TextView.class);
    target.item_ll_3 = Utils.findRequiredViewAsType(source, R.id.item_ll_3, "field 'item_ll_3'", LinearLayout.class);
    target.count_tv_3 = Utils.findRequiredViewAsType(source, R.id.count_tv_3, "field 'count_tv_3'", TextView.class);
    target.num_tv_3 = Utils.findRequiredViewAsType(source, R.id.num_tv_3, "field 'num_tv_3'", TextView.class);
    target.item_ll_4 = Utils.findRequiredViewAsType(source, R.id.item_ll_4, "field 'item_ll_4'", LinearLayout.class);
    target.count_tv_4 = Utils.findRequiredViewAsType(source, R.id.count_tv_4, "field 'count_tv_4'", TextView.class);
    target.num_tv_4 = Utils.findRequiredViewAsType(source, R.id.num_tv_4, "field 'num_tv_4'", TextView.class);
    target.item_ll_5 = Utils.findRequiredViewAsType(source, R.id.item_ll_5, "field 'item_ll_5'", LinearLayout.class);
    target.count_tv_5 = Utils.findRequiredViewAsType(source, R.id.count_tv_5, "field 'count_tv_5'", TextView.class);
    target.num_tv_5 = Utils.findRequiredViewAsType(source, R.id.num_tv_5, "field 'num_tv_5'", TextView.class);
    target.item_ll_6 = Utils.findRequiredViewAsType(source, R.id.item_ll_6, "field 'item_ll_6'", LinearLayout.class);
    target.count_tv_6 = Utils.findRequiredViewAsType(source, R.id.count_tv_6, "field 'count_tv_6'", TextView.class);
    target.num_tv_6 = Utils.findRequiredViewAsType(source, R.id.num_tv_6, "field 'num_tv_6'", TextView.class);
    target.item_ll_7 = Utils.findRequiredViewAsType(source, R.id.item_ll_7, "field 'item_ll_7'", LinearLayout.class);
    target.count_tv_7 = Utils.findRequiredViewAsType(source, R.id.count_tv_7, "field 'count_tv_7'", TextView.class);
    target.num_tv_7 = Utils.findRequiredViewAsType(source, R.id.num_tv_7, "field 'num_tv_7'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so the field can be nulled before the holder's own
    // fields are cleared.
    InvetnoryHistoryAdapter.InvetnoryHistoryViewHolder target = this.target;
    // Second call: the bindings were already cleared by an earlier unbind, so this fails instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released even while the holder object
    // itself stays reachable.
    target.mImgView = null;
    target.nameTv = null;
    target.item_ll_1 = null;
    target.count_tv_1 = null;
    target.num_tv_1 = null;
    target.item_ll_2 = null;
    target.count_tv_2 = null;
    target.num_tv_2 = null;
    target.item_ll_3 = null;
    target.count_tv_3 = null;
    target.num_tv_3 = null;
    target.item_ll_4 = null;
    target.count_tv_4 = null;
    target.num_tv_4 = null;
    target.item_ll_5 = null;
    target.count_tv_5 = null;
    target.num_tv_5 = null;
    target.item_ll_6 = null;
    target.count_tv_6 = null;
    target.num_tv_6 = null;
    target.item_ll_7 = null;
    target.count_tv_7 = null;
    target.num_tv_7 = null;
  }
}
