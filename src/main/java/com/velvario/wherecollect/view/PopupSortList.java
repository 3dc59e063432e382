/*
 * Builds a focusable PopupWindow whose content is a ListView of category names, with a fixed width
 * from a dimension and a wrapped height. initData turns the beans into plain name strings for an
 * ArrayAdapter, so a click position indexes the same list the caller passed. A tap hands that
 * position to the listener and then dismisses. setPopupGravity only changes the horizontal offset
 * that showPopupWindow uses.
 */
package com.velvario.wherecollect.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.MainGoodsCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of category names placed against an anchor view. A tap reports the position and
 * closes the popup.
 */
public class PopupSortList extends PopupWindow {

    private final Context mContext;
    private final ListView listView;
    private int popupGravity = Gravity.BOTTOM;
    private OnItemClickListener listener;

    public PopupSortList(Context context) {
        // The final true makes the window focusable, so it takes key events such as back while
        // shown.
        super(View.inflate(context, R.layout.popup_sort_list, null), context.getResources().getDimensionPixelSize(R.dimen.popup_sort_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mContext = context;
        setOutsideTouchable(true);
        listView = getContentView().findViewById(R.id.popup_sort_lv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; the popup closes on any tap even without one.
                if (listener != null) {
                    listener.onItemsClick(position, view);
                }
                dismiss();
            }
        });
    }

    /**
     * The window's backdrop colour; 0 is transparent.
     */
    public void setBackground(int color) {
        setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setPopupGravity(int gravity) {
        this.popupGravity = gravity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier adapter; an empty list shows no rows, and a null list throws in the
     * loop.
     */
    public void initData(List<MainGoodsCategoryBean> list) {
        List<String> names = new ArrayList<>();
        for (MainGoodsCategoryBean bean : list) {
            names.add(bean.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_popup_sort, R.id.popup_sort_name_tv, names));
    }

    public void showPopupWindow(View anchor) {
        // Drops below the anchor; centred on it when the gravity says so.
        int xoff = (popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
                ? (anchor.getWidth() - getWidth()) / 2 : 0;
        showAsDropDown(anchor, xoff, 0);
    }

    public interface OnItemClickListener {
        void onItemsClick(int position, View view);
    }
}
