/*
 * Detail screen for one object. start() puts the ObjectBean into the intent as a Serializable, and
 * initViews reads it back and fills the name, count, location and category lines. The location
 * line joins every location name with slashes. An empty location list or a missing category falls
 * back to placeholder text. Only the back button acts, and it closes the screen.
 */
package com.velvario.wherecollect.object;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.BaseActivity;
import com.velvario.wherecollect.net.entity.response.ObjectBean;

/**
 * Shows one object as the server described it: name, count, where it is kept and its category.
 */
public class GoodsDetailsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.goods_name_tv)
    TextView nameTv;
    @BindView(R.id.goods_count_tv)
    TextView countTv;
    @BindView(R.id.goods_location_tv)
    TextView locationTv;
    @BindView(R.id.goods_category_tv)
    TextView categoryTv;

    public static void start(Context context, ObjectBean objectBean) {
        Intent starter = new Intent(context, GoodsDetailsActivity.class);
        // The extra is Serializable, so ObjectBean and the LocationBean entries in its list must
        // all stay Serializable.
        starter.putExtra("objectBean", objectBean);
        context.startActivity(starter);
    }

    @OnClick(R.id.back_btn)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initViews() {
        titleTv.setText("物品详情");
        // The key must match the one start() writes.
        ObjectBean bean = (ObjectBean) getIntent().getSerializableExtra("objectBean");
        nameTv.setText(bean.getName());
        // count is an int, so a record without one shows 0.
        countTv.setText("数量：" + bean.getCount());
        StringBuilder locations = new StringBuilder();
        if (bean.getLocations() != null) {
            for (int i = 0; i < bean.getLocations().size(); i++) {
                // A slash goes before every name except the first: names A, B and C give A/B/C.
                if (i > 0) locations.append("/");
                locations.append(bean.getLocations().get(i).getName());
            }
        }
        // A null or empty location list leaves the builder empty, and the placeholder text is
        // shown instead.
        locationTv.setText("位置：" + (locations.length() > 0 ? locations : "未设置"));
        // Only null falls back to the placeholder; an empty category name shows as blank.
        categoryTv.setText("分类：" + (bean.getCategory_name() != null ? bean.getCategory_name() : "未分类"));
    }

    /**
     * Empty because this screen makes no requests: the object arrives in the intent.
     */
    @Override
    protected void initPresenter() {
    }
}
