/*
 * Lists recycled objects in a RecyclerView, one row per RecycleObjectBean, with a name, a deletion
 * time, a selection check box and an image. The hosting Context must also implement
 * CheckBoxChange, because every check box toggle is reported to it with the row position. The
 * adapter keeps the caller's list and reads it on each bind and count, so the host's later edits
 * to that list show after a notify call.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.RecycleObjectListBean;
import com.velvario.wherecollect.view.GoodsImageView;

import java.util.List;

public class RecycleObjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RecycleObjectListBean.RecycleObjectBean> mlist;
    CheckBoxChange checkBoxChange;
    private Context context;

    public RecycleObjectAdapter(Context context, List<RecycleObjectListBean.RecycleObjectBean> list) {
        this.context = context;
        // The cast throws ClassCastException at construction if the context does not implement
        // CheckBoxChange.
        this.checkBoxChange = (CheckBoxChange) context;
        this.mlist = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyle_list_item_layout, parent, false);
        return new RecyclerObjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerObjectViewHolder holder = (RecyclerObjectViewHolder) viewHolder;
        RecycleObjectListBean.RecycleObjectBean objectBean = mlist.get(position);
        holder.nameTv.setText(objectBean.getName());
        holder.date_tv.setText(objectBean.getDeleted_at());
        // The listener is attached before setChecked, so restoring the bean's stored selection on
        // a reused row also reports that state and the current position to the host.
        holder.edit_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                checkBoxChange.changeSelect(position, isChecked);
            }
        });
        holder.edit_check_box.setChecked(objectBean.isSelect());
        // Rows are reused, so the previous item's name, background and image are cleared before
        // the new image source is applied.
        holder.mImgView.name.setText(null);
        holder.mImgView.head.setBackground(null);
        holder.mImgView.head.setImageDrawable(null);
        // Image choice: an empty url draws the name on the default green; a url containing "http"
        // is loaded as an image; one starting with "#", such as "#FF0000", is parsed as that
        // colour; anything else falls back to the green.
        if (TextUtils.isEmpty(objectBean.getObject_url())) {
            int color = Color.parseColor("#32BE74");
            holder.mImgView.setResourceColor(objectBean.getName(), color, 3);
        } else {
            if (objectBean.getObject_url().contains("http")) {
                holder.mImgView.setImg(objectBean.getObject_url(), 3);
            } else if (objectBean.getObject_url().startsWith("#")) {
                int color = Color.parseColor(objectBean.getObject_url());
                holder.mImgView.setResourceColor(objectBean.getName(), color, 3);
            } else {
                int color = Color.parseColor("#32BE74");
                holder.mImgView.setResourceColor(objectBean.getName(), color, 3);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, not a NullPointerException.
        return mlist == null ? 0 : mlist.size();
    }

    public class RecyclerObjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_goods_img_view)
        GoodsImageView mImgView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.date_tv)
        TextView date_tv;
        @BindView(R.id.edit_check_box)
        CheckBox edit_check_box;

        public RecyclerObjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Storing the holder as the row's tag lets code that only has the row view get back to
            // its bound fields.
            itemView.setTag(this);
        }


    }

    /**
     * Implemented by the hosting Context, which receives each check box toggle with the row
     * position and the new checked state.
     */
    public interface CheckBoxChange {
        void changeSelect(int position, boolean isChecked);
    }

}
