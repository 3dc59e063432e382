/*
 * Shows selectable goods rows in one of two modes, chosen by the constructor that is used. The
 * two-argument constructor shows InventroryGoodsBean items; the three-argument one shows
 * ObjectBean items when isadd is true. Both modes fill the same row layout in the same way and
 * report check box changes by position to CheckBoxChange. The Context must implement
 * CheckBoxChange because both constructors cast it. getItemCount and onBindViewHolder read isadd
 * to decide which list to use.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.view.GoodsImageView;

import java.util.List;

public class InvetnoryGoodsManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int count=0;
    /**
     * Chooses the data source: false reads mlist and true reads mObjectList. The three-argument
     * constructor called with false leaves mlist null, so the adapter shows no rows.
     */
    boolean isadd=false;
    private Context context;
    private List<InventroryGoodsBean> mlist;
    private List<ObjectBean> mObjectList;

    public InvetnoryGoodsManageAdapter(Context context, List<InventroryGoodsBean> list) {
        this.context = context;
        this.mlist = list;
        this.checkBoxChange=(CheckBoxChange)context;
    }


     public InvetnoryGoodsManageAdapter(Context context,List<ObjectBean> list,boolean isadd) {
        this.isadd=isadd;
        this.context = context;
        this.mObjectList = list;
         this.checkBoxChange=(CheckBoxChange)context;
    }
    /**
     * Receives the position and checked state for every check box change, including changes that
     * setChecked causes during binding.
     */
    CheckBoxChange checkBoxChange;
     public interface CheckBoxChange{
         void changeSelect(int position,boolean isChecked);
     }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventorygoods_manage_layout,parent,false);
        return new InvetnoryGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        final InvetnoryGoodsViewHolder invetnoryGoodsViewHolder=(InvetnoryGoodsViewHolder)holder;
        if (!isadd) {
            final InventroryGoodsBean bean = mlist.get(position);
            // Image choice: an empty object_url gives the default color, text containing http is
            // loaded as an image, text starting with # is parsed as the color, and anything else
            // uses the default color.
            if (TextUtils.isEmpty(bean.getObject_url())) {
                int color = Color.parseColor("#32BE74");
                invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(), color, 3);
            } else {
                if (bean.getObject_url().contains("http")) {
                    invetnoryGoodsViewHolder.mImgView.setImg(bean.getObject_url(), 3);
                } else {
                    if (bean.getObject_url().startsWith("#")) {
                        // Color.parseColor throws IllegalArgumentException when the text starting
                        // with # is not a valid color.
                        int color = Color.parseColor(bean.getObject_url());
                        invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(), color, 3);
                    } else {
                        int color = Color.parseColor("#32BE74");
                        invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(), color, 3);
                    }
                }
            }

            invetnoryGoodsViewHolder.nameTv.setText(bean.getName());
            String locationStr = "";
            // Builds the path with a slash after every name but the last, so A, B gives A/B and no
            // locations give an empty text.
            for (int i = 0; i < bean.getLocations().size(); i++) {
                locationStr = locationStr + bean.getLocations().get(i).getName();
                if (i != bean.getLocations().size() - 1) {
                    locationStr = locationStr + "/";
                }
            }
            invetnoryGoodsViewHolder.locationTv.setText(locationStr);
            // The listener is replaced before setChecked, so a check change made while binding
            // reaches the callback with this row's position and not one from an earlier bind of a
            // recycled holder. setChecked fires the listener only when the state actually changes.
            invetnoryGoodsViewHolder.editCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkBoxChange.changeSelect(position, isChecked);
                }
            });
            // Restores the box from the bean's select flag, so a recycled holder shows this item's
            // state rather than the previous item's.
            invetnoryGoodsViewHolder.editCb.setChecked(bean.isSelect());
        }
        else {
          // ObjectBean mode reads from mObjectList, which only the three-argument constructor sets.
          final ObjectBean bean=mObjectList.get(position);
            // Applies the same image rules as the other mode to the ObjectBean fields.
            if (TextUtils.isEmpty(bean.getObject_url())) {
                int color = Color.parseColor("#32BE74");
                invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(), color, 3);
            } else {
                if (bean.getObject_url().contains("http")) {
                    invetnoryGoodsViewHolder.mImgView.setImg(bean.getObject_url(), 3);
                } else {
                    if (bean.getObject_url().startsWith("#")) {
                        int color = Color.parseColor(bean.getObject_url());
                        invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(), color, 3);
                    } else {
                        int color = Color.parseColor("#32BE74");
                        invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(), color, 3);
                    }
                }
            }

            invetnoryGoodsViewHolder.nameTv.setText(bean.getName());
            String locationStr="";
            for (int i=0;i<bean.getLocations().size();i++){
                locationStr=locationStr+bean.getLocations().get(i).getName();
                if (i!=bean.getLocations().size()-1){
                    locationStr=locationStr+"/";
                }
            }
            invetnoryGoodsViewHolder.locationTv.setText(locationStr);
            // Uses the same listener-then-setChecked order as the other mode, for the same reason.
            invetnoryGoodsViewHolder.editCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    checkBoxChange.changeSelect(position, isChecked);
                }
            });
            invetnoryGoodsViewHolder.editCb.setChecked(bean.isSelect());
        }
    }

    @Override
    public int getItemCount() {
        // The null check on each list makes a missing list show no rows rather than throw.
        if (!isadd) {
            return mlist == null ? 0 : mlist.size();
        }
        else
        {
            return mObjectList == null ? 0 : mObjectList.size();
        }
    }


    public class InvetnoryGoodsViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.goods_img_view)
        GoodsImageView mImgView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.location_tv)
        TextView locationTv;
        @BindView(R.id.edit_check_box)
        CheckBox editCb;
        public InvetnoryGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Stores the holder on its root view for code that has only the view.
            itemView.setTag(this);
        }
    }
}
