/*
 * Shows a list of inventories in RecyclerView rows, each with the inventory name and the size of
 * its inventory_list. Binding reads one bean per position. A tap on the row layout is forwarded,
 * with that position and the tapped view, to the OnItemClickListener. That listener has to be
 * registered through setOnItemClickListener before any row is tapped.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;

import java.util.List;

public class InvetnoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference; a null list gives zero items.
     */
    private List<InventroryListBean> mlist;

    public InvetnoryListAdapter(Context context, List<InventroryListBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_list_item_layout, parent, false);
        return new InvetnoryListiewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InvetnoryListiewHolder newHolder = (InvetnoryListiewHolder) holder;
        InventroryListBean bean = mlist.get(position);
        // Writes the name to the log at error level on every bind.
        Log.e("test2", bean.getName());
        newHolder.nameTv.setText(bean.getName());
        // Shows the number of entries in the bean's inventory_list, for example 4 for a list of
        // four.
        newHolder.obSumTv.setText(String.valueOf(bean.getInventory_list().size()));

        // A new listener is set on each bind. position is the final parameter captured at bind
        // time, so a tap reports the position the row had when it was last bound.
        newHolder.main_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, v);

            }
        });

    }

    @Override
    public int getItemCount() {
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    public class InvetnoryListiewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_ll)
        RelativeLayout main_ll;
        @BindView(R.id.inventory_name_tv)
        TextView nameTv;
        @BindView(R.id.ob_sum_tv)
        TextView obSumTv;

        public InvetnoryListiewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Public, and null until set; the row click handler calls it without a check.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
