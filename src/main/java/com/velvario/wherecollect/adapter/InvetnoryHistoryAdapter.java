/*
 * Binds a list of inventory history entries into RecyclerView rows, each showing a goods image, a
 * name and up to seven slots holding a count and a number text. onCreateViewHolder inflates the
 * row and the holder binds its views. onBindViewHolder stores the holder in the shared newHolder
 * field, calls clearView to reset all seven slots to visible placeholders, then chooses how to
 * draw the image and fills one slot per history entry. Tapping the image reports the row position
 * through the ClickImg callback, which must be set with setClickImg before any tap.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.InventoryGoodsHistoryBean;
import com.velvario.wherecollect.util.NumberTextColorUtil;
import com.velvario.wherecollect.view.GoodsImageView;

import java.util.List;

/**
 * The signature uses the base ViewHolder type, so every holder is cast to
 * InvetnoryHistoryViewHolder on bind; there is only one view type.
 */
public class InvetnoryHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    int count = 0;
    /**
     * Holder of the row currently being bound. clearView works on this field, so it is valid only
     * after onBindViewHolder has assigned it.
     */
    InvetnoryHistoryViewHolder newHolder;
    private Context context;
    /**
     * Backing rows, held by reference and not copied; a null list yields zero items.
     */
    private List<InventoryGoodsHistoryBean.MainBean> mlist;
    /**
     * Receives image taps; it stays null until setClickImg is called.
     */
    private ClickImg clickImg;

    public InvetnoryHistoryAdapter(Context context, List<InventoryGoodsHistoryBean.MainBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    public void setClickImg(ClickImg clickImg) {
        this.clickImg = clickImg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_goods_list_layout, parent, false);
        return new InvetnoryHistoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Kept in a field rather than a local so that clearView reaches the same holder.
        newHolder = (InvetnoryHistoryViewHolder) holder;
        InventoryGoodsHistoryBean.MainBean bean = mlist.get(position);

        // The position is stored on the image as a tag and read back in the click handler, so a
        // tap reports the position from the most recent bind of this recycled view.
        newHolder.mImgView.setTag(position);
        newHolder.mImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                // Called without a null check, so a listener must be registered before the user
                // can tap an image.
                clickImg.toGoodDetail(position);
            }
        });

        // Resets all seven slots to visible with "-" text before filling them, so a recycled row
        // does not keep values from its previous item. Slots with no matching history entry keep
        // this placeholder.
        clearView();

        // Image choice by object_url: an empty value uses a fixed green colour with the name, and
        // any value containing "http" is loaded as an image. A value starting with "#" is parsed
        // as the colour, and anything else falls back to the same green. The http test comes
        // first, so a string containing both is treated as an image.
        if (TextUtils.isEmpty(bean.getObj().getObject_url())) {
            int color = Color.parseColor("#32BE74");
            newHolder.mImgView.setResourceColor(bean.getObj().getName(), color, 3);
        } else if (bean.getObj().getObject_url().contains("http")) {
            newHolder.mImgView.setImg(bean.getObj().getObject_url(), 3);


        } else if (bean.getObj().getObject_url().startsWith("#")) {
            // Color.parseColor throws IllegalArgumentException when the value is not a colour
            // string it accepts, for example "#12".
            int color = Color.parseColor(bean.getObj().getObject_url());
            newHolder.mImgView.setResourceColor(bean.getObj().getName(), color, 3);
        } else {
            int color = Color.parseColor("#32BE74");
            newHolder.mImgView.setResourceColor(bean.getObj().getName(), color, 3);
        }

        newHolder.nameTv.setText(bean.getObj().getName());

        // Entry i fills slot i+1, and only indices 0 to 6 match a branch. A list of nine histories
        // shows the first seven and ignores the rest. With three histories, slots 1 to 3 get
        // values and slots 4 to 7 stay at the placeholders set by clearView.
        for (int i = 0; i < mlist.get(position).getHistories().size(); i++) {
            if (i == 0) {
                newHolder.item_ll_1.setVisibility(View.VISIBLE);
                // A count of -1 is shown as "-" instead of the number.
                if (mlist.get(position).getHistories().get(i).getCount()==-1){
                    newHolder.count_tv_1.setText("-");
                }else {
                    newHolder.count_tv_1.setText(String.valueOf(mlist.get(position).getHistories().get(i).getCount()));
                }

                // Null or empty diffs give a grey "-". Otherwise NumberTextColorUtil builds the
                // text for the slot from the diff list.
                if (mlist.get(position).getHistories().get(i).getDiffs()==null||mlist.get(position).getHistories().get(i).getDiffs().size()==0){
                    newHolder.num_tv_1.setText("-");
                    newHolder.num_tv_1.setTextColor(context.getResources().getColor(R.color.gray));

                }else {
                    newHolder.num_tv_1.setText(NumberTextColorUtil.buildColoredNumberString(context,mlist.get(position).getHistories().get(i).getDiffs()));

                }


            }
            // Same handling as slot 1, applied to the second history entry and the second set of
            // views.
            if (i == 1) {
                newHolder.item_ll_2.setVisibility(View.VISIBLE);

                if (mlist.get(position).getHistories().get(i).getCount()==-1){
                    newHolder.count_tv_2.setText("-");
                }else {
                    newHolder.count_tv_2.setText(String.valueOf(mlist.get(position).getHistories().get(i).getCount()));
                }

                if (mlist.get(position).getHistories().get(i).getDiffs()==null||mlist.get(position).getHistories().get(i).getDiffs().size()==0){
                    newHolder.num_tv_2.setText("-");
                    newHolder.num_tv_2.setTextColor(context.getResources().getColor(R.color.gray));

                }else {
                    newHolder.num_tv_2.setText(NumberTextColorUtil.buildColoredNumberString(context,mlist.get(position).getHistories().get(i).getDiffs()));

                }

            }
            if (i == 2) {
                newHolder.item_ll_3.setVisibility(View.VISIBLE);

                if (mlist.get(position).getHistories().get(i).getCount()==-1){
                    newHolder.count_tv_3.setText("-");
                }else {
                    newHolder.count_tv_3.setText(String.valueOf(mlist.get(position).getHistories().get(i).getCount()));
                }

                if (mlist.get(position).getHistories().get(i).getDiffs()==null||mlist.get(position).getHistories().get(i).getDiffs().size()==0){
                    newHolder.num_tv_3.setText("-");
                    newHolder.num_tv_3.setTextColor(context.getResources().getColor(R.color.gray));

                }else {
                    newHolder.num_tv_3.setText(NumberTextColorUtil.buildColoredNumberString(context,mlist.get(position).getHistories().get(i).getDiffs()));

                }

            }
            if (i == 3) {
                newHolder.item_ll_4.setVisibility(View.VISIBLE);

                if (mlist.get(position).getHistories().get(i).getCount()==-1){
                    newHolder.count_tv_4.setText("-");
                }else {
                    newHolder.count_tv_4.setText(String.valueOf(mlist.get(position).getHistories().get(i).getCount()));
                }

                if (mlist.get(position).getHistories().get(i).getDiffs()==null||mlist.get(position).getHistories().get(i).getDiffs().size()==0){
                    newHolder.num_tv_4.setText("-");
                    newHolder.num_tv_4.setTextColor(context.getResources().getColor(R.color.gray));

                }else {
                    newHolder.num_tv_4.setText(NumberTextColorUtil.buildColoredNumberString(context,mlist.get(position).getHistories().get(i).getDiffs()));

                }

            }
            if (i == 4) {
                newHolder.item_ll_5.setVisibility(View.VISIBLE);

                if (mlist.get(position).getHistories().get(i).getCount()==-1){
                    newHolder.count_tv_5.setText("-");
                }else {
                    newHolder.count_tv_5.setText(String.valueOf(mlist.get(position).getHistories().get(i).getCount()));
                }

                if (mlist.get(position).getHistories().get(i).getDiffs()==null||mlist.get(position).getHistories().get(i).getDiffs().size()==0){
                    newHolder.num_tv_5.setText("-");
                    newHolder.num_tv_5.setTextColor(context.getResources().getColor(R.color.gray));

                }else {
                    newHolder.num_tv_5.setText(NumberTextColorUtil.buildColoredNumberString(context,mlist.get(position).getHistories().get(i).getDiffs()));

                }

            }
            if (i == 5) {
                newHolder.item_ll_6.setVisibility(View.VISIBLE);

                if (mlist.get(position).getHistories().get(i).getCount()==-1){
                    newHolder.count_tv_6.setText("-");
                }else {
                    newHolder.count_tv_6.setText(String.valueOf(mlist.get(position).getHistories().get(i).getCount()));
                }

                if (mlist.get(position).getHistories().get(i).getDiffs()==null||mlist.get(position).getHistories().get(i).getDiffs().size()==0){
                    newHolder.num_tv_6.setText("-");
                    newHolder.num_tv_6.setTextColor(context.getResources().getColor(R.color.gray));

                }else {
                    newHolder.num_tv_6.setText(NumberTextColorUtil.buildColoredNumberString(context,mlist.get(position).getHistories().get(i).getDiffs()));

                }

            }
            if (i == 6) {
                newHolder.item_ll_7.setVisibility(View.VISIBLE);

                if (mlist.get(position).getHistories().get(i).getCount()==-1){
                    newHolder.count_tv_7.setText("-");
                }else {
                    newHolder.count_tv_7.setText(String.valueOf(mlist.get(position).getHistories().get(i).getCount()));
                }

                if (mlist.get(position).getHistories().get(i).getDiffs()==null||mlist.get(position).getHistories().get(i).getDiffs().size()==0){
                    newHolder.num_tv_7.setText("-");
                    newHolder.num_tv_7.setTextColor(context.getResources().getColor(R.color.gray));

                }else {
                    newHolder.num_tv_7.setText(NumberTextColorUtil.buildColoredNumberString(context,mlist.get(position).getHistories().get(i).getDiffs()));

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty rather than failing.
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class InvetnoryHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_img_view)
        GoodsImageView mImgView;
        @BindView(R.id.name_tv)
        TextView nameTv;


        @BindView(R.id.item_ll_1)
        LinearLayout item_ll_1;
        @BindView(R.id.count_tv_1)
        TextView count_tv_1;
        @BindView(R.id.num_tv_1)
        TextView num_tv_1;
        @BindView(R.id.item_ll_2)
        LinearLayout item_ll_2;
        @BindView(R.id.count_tv_2)
        TextView count_tv_2;
        @BindView(R.id.num_tv_2)
        TextView num_tv_2;
        @BindView(R.id.item_ll_3)
        LinearLayout item_ll_3;
        @BindView(R.id.count_tv_3)
        TextView count_tv_3;
        @BindView(R.id.num_tv_3)
        TextView num_tv_3;
        @BindView(R.id.item_ll_4)
        LinearLayout item_ll_4;
        @BindView(R.id.count_tv_4)
        TextView count_tv_4;
        @BindView(R.id.num_tv_4)
        TextView num_tv_4;
        @BindView(R.id.item_ll_5)
        LinearLayout item_ll_5;
        @BindView(R.id.count_tv_5)
        TextView count_tv_5;
        @BindView(R.id.num_tv_5)
        TextView num_tv_5;
        @BindView(R.id.item_ll_6)
        LinearLayout item_ll_6;
        @BindView(R.id.count_tv_6)
        TextView count_tv_6;
        @BindView(R.id.num_tv_6)
        TextView num_tv_6;
        @BindView(R.id.item_ll_7)
        LinearLayout item_ll_7;
        @BindView(R.id.count_tv_7)
        TextView count_tv_7;
        @BindView(R.id.num_tv_7)
        TextView num_tv_7;


        public InvetnoryHistoryViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the returned binding is not kept, so it is
            // never unbound.
            ButterKnife.bind(this, itemView);
            // Stores the holder on its own row view as a tag.
            itemView.setTag(this);
        }
    }

    /**
     * Must run after newHolder is assigned in onBindViewHolder. It sets only visibility and text,
     * and leaves text colour and the image as they were.
     */
    public void clearView() {
        newHolder.item_ll_1.setVisibility(View.VISIBLE);
        newHolder.count_tv_1.setText("-");
        newHolder.num_tv_1.setText("-");
        newHolder.item_ll_2.setVisibility(View.VISIBLE);
        newHolder.count_tv_2.setText("-");
        newHolder.num_tv_2.setText("-");

        newHolder.item_ll_3.setVisibility(View.VISIBLE);
        newHolder.count_tv_3.setText("-");
        newHolder.num_tv_3.setText("-");
        newHolder.item_ll_4.setVisibility(View.VISIBLE);
        newHolder.count_tv_4.setText("-");
        newHolder.num_tv_4.setText("-");
        newHolder.item_ll_5.setVisibility(View.VISIBLE);
        newHolder.count_tv_5.setText("-");
        newHolder.num_tv_5.setText("-");
        newHolder.item_ll_6.setVisibility(View.VISIBLE);
        newHolder.count_tv_6.setText("-");
        newHolder.num_tv_6.setText("-");
        newHolder.item_ll_7.setVisibility(View.VISIBLE);
        newHolder.count_tv_7.setText("-");
        newHolder.num_tv_7.setText("-");
    }

    /**
     * Callback for image taps; position is the adapter position held in the image's tag at bind
     * time.
     */
    public interface ClickImg{
        void toGoodDetail(int position);
    }
}
