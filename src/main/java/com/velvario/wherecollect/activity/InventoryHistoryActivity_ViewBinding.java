/*
 * Connects InventoryHistoryActivity's annotated fields and its onClick method to the views of its
 * layout. The constructor looks up each view by id and assigns it to the activity's field. For the
 * five clickable views it also keeps the view in a field of its own and installs a debouncing
 * listener that forwards to target.onClick. unbind reverses this: it nulls every activity field,
 * removes those listeners and drops the stored views. After that, the views are no longer
 * reachable from this object or from the activity's bound fields.
 */
package com.velvario.wherecollect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InventoryHistoryActivity_ViewBinding implements Unbinder {
    private InventoryHistoryActivity target;

    /**
     * These five hold the clickable views only so that unbind can remove their listeners later.
     */
    private View view7f090091;
    private View view7f09023e;
    private View view7f0900c5;
    private View view7f0902c1;
    private View view7f090434;

    /**
     * With no source view given, lookups run against the window's decor view, which covers the
     * whole activity layout.
     */
    public InventoryHistoryActivity_ViewBinding(InventoryHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing or the view has a different type. The
     * description string names the field in that error.
     */
    public InventoryHistoryActivity_ViewBinding(final InventoryHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backView' and method 'onClick'");
        target.backView = Utils.castView(view, R.id.back_btn, "field 'backView'", ImageView.class);
        view7f090091 = view;
        // The debouncing wrapper suppresses a rapid repeat click before forwarding to onClick, so
        // one tap does not trigger the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_tv, "field 'history_tv' and method 'onClick'");
        target.history_tv = Utils.castView(view, R.id.history_tv, "field 'history_tv'", TextView.class);
        view7f09023e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The seven weekday labels are bound but not clickable, so they need no stored view or
        // listener.
        target.week_tv_1 = Utils.findRequiredViewAsType(source, R.id.week_tv_1, "field 'week_tv_1'", TextView.class);
        target.week_tv_2 = Utils.findRequiredViewAsType(source, R.id.week_tv_2, "field 'week_tv_2'", TextView.class);
        target.week_tv_3 = Utils.findRequiredViewAsType(source, R.id.week_tv_3, "field 'week_tv_3'", TextView.class);
        target.week_tv_4 = Utils.findRequiredViewAsType(source, R.id.week_tv_4, "field 'week_tv_4'", TextView.class);
        target.week_tv_5 = Utils.findRequiredViewAsType(source, R.id.week_tv_5, "field 'week_tv_5'", TextView.class);
        target.week_tv_6 = Utils.findRequiredViewAsType(source, R.id.week_tv_6, "field 'week_tv_6'", TextView.class);
        target.week_tv_7 = Utils.findRequiredViewAsType(source, R.id.week_tv_7, "field 'week_tv_7'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_ca_ig, "field 'left_ca_ig' and method 'onClick'");
        target.left_ca_ig = Utils.castView(view, R.id.left_ca_ig, "field 'left_ca_ig'", ImageView.class);
        view7f0902c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_ca_ig, "field 'right_ca_ig' and method 'onClick'");
        target.right_ca_ig = Utils.castView(view, R.id.right_ca_ig, "field 'right_ca_ig'", ImageView.class);
        view7f090434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_title_tv, "field 'calendar_title_tv' and method 'onClick'");
        target.calendar_title_tv = Utils.castView(view, R.id.calendar_title_tv, "field 'calendar_title_tv'", TextView.class);
        view7f0900c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inventory_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        InventoryHistoryActivity target = this.target;
        // A second unbind call fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.backView = null;
        target.history_tv = null;
        target.week_tv_1 = null;
        target.week_tv_2 = null;
        target.week_tv_3 = null;
        target.week_tv_4 = null;
        target.week_tv_5 = null;
        target.week_tv_6 = null;
        target.week_tv_7 = null;
        target.left_ca_ig = null;
        target.right_ca_ig = null;
        target.calendar_title_tv = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Listeners are removed after the activity's fields are nulled. The stored view fields
        // still hold the views at this point.
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f09023e.setOnClickListener(null);
        view7f09023e = null;
        view7f0902c1.setOnClickListener(null);
        view7f0902c1 = null;
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
    }
}
