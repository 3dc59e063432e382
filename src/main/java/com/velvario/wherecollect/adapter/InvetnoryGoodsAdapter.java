/*
 * Shows inventory goods rows, each with an image or a colored placeholder, the name, a location
 * path, the current and yestday counts, a diff badge and an adjustable notify number. Tapping the
 * image asks for goods detail, and the minus and plus buttons change the bean's notify value in
 * place. Both kinds of tap go through NotifyNumClass, which must be set with setnotifyNumClass
 * before any tap because the listeners call it without a null check. The changes are written to
 * the beans in the list that was passed in, so the caller can read the new notify values there.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsBean;
import com.velvario.wherecollect.view.GoodsImageView;

import java.util.List;

public class InvetnoryGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int count=0;
    private Context context;
    private List<InventroryGoodsBean> mlist;

    public InvetnoryGoodsAdapter(Context context, List<InventroryGoodsBean> list) {
        this.context = context;
        this.mlist = list;
    }
    /**
     * Receiver of the image, minus and plus taps; it stays null until setnotifyNumClass is called.
     */
    private NotifyNumClass notifyNumClass;

    public void setnotifyNumClass(NotifyNumClass notifyNumClass){
        this.notifyNumClass=notifyNumClass;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_goods_layout,parent,false);
        return new InvetnoryGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
        final InvetnoryGoodsViewHolder invetnoryGoodsViewHolder=(InvetnoryGoodsViewHolder)holder;
        final InventroryGoodsBean bean=mlist.get(position);
        // Picks the image source from object_url. An empty value gives the default color, a value
        // containing http is loaded as an image, a value starting with # is parsed as the color,
        // and anything else falls back to the default color.
        if (TextUtils.isEmpty(bean.getObject_url())){
            int color= Color.parseColor("#32BE74");
            invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(),color,3);
        }else {
            if (bean.getObject_url().contains("http")){
                invetnoryGoodsViewHolder.mImgView.setImg(bean.getObject_url(),3);
            }else {
                if (bean.getObject_url().startsWith("#")){
                    // Color.parseColor throws IllegalArgumentException if the text is not a color
                    // it accepts, for example #12345.
                    int color= Color.parseColor(bean.getObject_url());
                    invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(),color,3);
                }else {
                    int color= Color.parseColor("#32BE74");
                    invetnoryGoodsViewHolder.mImgView.setResourceColor(bean.getName(),color,3);
                }
            }
        }
        // The position is kept on the image view and read back in the click, so the detail
        // callback gets the position from the last bind of that view.
        invetnoryGoodsViewHolder.mImgView.setTag(position);
        invetnoryGoodsViewHolder.mImgView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                int position= (int) view.getTag();
                notifyNumClass.toGoodDetail(position);
            }
        });
        invetnoryGoodsViewHolder.nameTv.setText(bean.getName());
        invetnoryGoodsViewHolder.differenceTv.setText("0");
        String locationStr="";
        // Joins location names with a slash after every name but the last: A, B gives A/B, and no
        // locations give an empty text.
        for (int i=0;i<bean.getLocations().size();i++){
            locationStr=locationStr+bean.getLocations().get(i).getName();
            if (i!=bean.getLocations().size()-1){
                locationStr=locationStr+"/";
            }
        }
        invetnoryGoodsViewHolder.locationTv.setText(locationStr);
        invetnoryGoodsViewHolder.yestdayCountTv.setText("昨日 "+bean.getYestday_count());
        invetnoryGoodsViewHolder.nowCountTv.setText(String.valueOf(bean.getCount()));
        Log.e("test",bean.getDiff()+"---");
        // Both branches set the visibility, so a recycled row never keeps the state of an earlier
        // item. A diff of 0 hides the view, 3 shows +3 in the red text color, and -2 shows -2 in
        // the green one. The plus sign is added by hand because valueOf prints only the minus
        // sign.
        if (bean.getDiff()==0){
            invetnoryGoodsViewHolder.differenceTv.setVisibility(View.GONE);
        }else {
            invetnoryGoodsViewHolder.differenceTv.setVisibility(View.VISIBLE);
            if (bean.getDiff()>0){
                invetnoryGoodsViewHolder.differenceTv.setText("+"+String.valueOf(bean.getDiff()));
                invetnoryGoodsViewHolder.differenceTv.setTextColor(ContextCompat.getColor(context, R.color.red_text_color));
            }else {
                invetnoryGoodsViewHolder.differenceTv.setText(String.valueOf(bean.getDiff()));
                invetnoryGoodsViewHolder.differenceTv.setTextColor(ContextCompat.getColor(context, R.color.green_text_color));
            }
        }
        invetnoryGoodsViewHolder.numTv.setText(String.valueOf(bean.getNotify()));
        // notifyNum runs before the bean is changed, so the callback sees the old notify value if
        // it reads the bean. The new value then goes to both the bean and numTv; for example, 4
        // becomes 3.
        invetnoryGoodsViewHolder.minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyNumClass.notifyNum();
                bean.setNotify(bean.getNotify()-1);
                invetnoryGoodsViewHolder.numTv.setText(String.valueOf(bean.getNotify()));
            }
        });
        // Same as minus but adds one: a notify value of 4 becomes 5 in both the bean and numTv.
        invetnoryGoodsViewHolder.plusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyNumClass.notifyNum();
                bean.setNotify(bean.getNotify()+1);
                invetnoryGoodsViewHolder.numTv.setText(String.valueOf(bean.getNotify()));
                //数量+1
            }
        });
    }




    @Override
    public int getItemCount() {
        return mlist==null?0:mlist.size();
    }

    public class InvetnoryGoodsViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.goods_img_view)
        GoodsImageView mImgView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.location_tv)
        TextView locationTv;
        @BindView(R.id.minus_iv)
        ImageView minusIv;
        @BindView(R.id.plus_iv)
        ImageView plusIv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.now_tv)
        TextView nowCountTv;
        @BindView(R.id.yestday_count_tv)
        TextView yestdayCountTv;
        @BindView(R.id.difference_tv)
        TextView differenceTv;
        public InvetnoryGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setTag(this);
        }
    }

    /**
     * Host callbacks: notifyNum is told before a row's notify value changes, and toGoodDetail gets
     * the position of the tapped image's row.
     */
    public interface NotifyNumClass{
        void notifyNum();
        /*
       跳转到该物资详情页面
        */
        void toGoodDetail(int position);
    }
}
