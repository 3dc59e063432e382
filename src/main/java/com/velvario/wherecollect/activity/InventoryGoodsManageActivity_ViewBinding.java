/*
 * Connects the activity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id under a root view, casts it and stores it in the activity. Six
 * clickable views are also kept here and given listeners that forward to the activity's onClick.
 * unbind undoes both steps and may run only once per binding.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Implements Unbinder so the binding can be released through that interface.
 */
public class InventoryGoodsManageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private InventoryGoodsManageActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set on these views.
     */
    private View view7f090091;
    private View view7f0900ce;
    private View view7f090134;
    private View view7f090109;
    private View view7f09046d;
    private View view7f090059;

    @UiThread
    public InventoryGoodsManageActivity_ViewBinding(InventoryGoodsManageActivity target) {
        // Uses the window's decor view as the root that every id lookup searches under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryGoodsManageActivity_ViewBinding(final InventoryGoodsManageActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is missing or the
        // view has the wrong type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.historyTv = Utils.findRequiredViewAsType(source, R.id.history_tv, "field 'historyTv'", TextView.class);
        // Found first as a plain View, because the same view must be kept for its listener as well
        // as cast into the field.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
        target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
        view7f090091 = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onClick'");
        target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onClick'");
        target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        view7f090109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchLL = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.search_sort_goods_tv, "field 'sortTv' and method 'onClick'");
        target.sortTv = Utils.castView(view, R.id.search_sort_goods_tv, "field 'sortTv'", TextView.class);
        view7f09046d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a click listener; its Done-key handling is set in initViews instead.
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_goods_et, "field 'searchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add_good_tv, "field 'addGoodTv' and method 'onClick'");
        target.addGoodTv = Utils.castView(view, R.id.add_good_tv, "field 'addGoodTv'", TextView.class);
        view7f090059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryGoodsManageActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field so the activity no longer holds the views.
        target.titleTv = null;
        target.historyTv = null;
        target.backView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.bottomBar = null;
        target.cancelTv = null;
        target.deleteTv = null;
        target.confirmTv = null;
        target.searchLL = null;
        target.sortTv = null;
        target.searchEt = null;
        target.addGoodTv = null;

        // Listeners are removed before the references are dropped, so the views stop pointing back
        // to the activity.
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f090109.setOnClickListener(null);
        view7f090109 = null;
        view7f09046d.setOnClickListener(null);
        view7f09046d = null;
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
    }
}
