/*
 * Wraps a plain Dialog that sits at the bottom of the screen at full display width, with its inner
 * layout sliding in. Four fixed action labels forward straight to the listener.
 * setInventroryListBeans rebuilds a list of rows. Tapping a row opens InventoryGoodsActivity for
 * that entry, dismisses the dialog and calls listener.finishActivity(). The listener must be set
 * before any tap, because every handler calls it without a null check.
 */
package com.velvario.wherecollect.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.activity.InventoryGoodsActivity;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;

import java.util.ArrayList;
import java.util.List;

public class InventroyManageDialog {

    Activity mContext;
    LinearLayout in_list_ll;
    /**
     * A private copy that setInventroryListBeans clears and refills on each call. The row click
     * handlers read from it and pass it on.
     */
    private List<InventroryListBean> inventroryListBeans = new ArrayList<>();
    final Dialog dialog;
    InventroyManageDialogListener listener;

    public void setOnInventroyManageDialogListener(InventroyManageDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Clears both the data and the row views first, so repeated calls replace the rows instead of
     * appending. For example, a call with 3 items followed by a call with 2 items leaves 2 rows.
     */
    public void setInventroryListBeans(List<InventroryListBean> inventroryListBeans) {
        this.inventroryListBeans.clear();
        in_list_ll.removeAllViews();
        this.inventroryListBeans.addAll(inventroryListBeans);
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < this.inventroryListBeans.size(); i++) {
            // The parent is passed so the row gets in_list_ll's layout params. attachToRoot is
            // false because addView below attaches it.
            View view = inflater.inflate(R.layout.dialog_in_item_layout, in_list_ll, false);

            // Each click handler captures its own row index. The entry is looked up in the
            // internal list at tap time, which stays in step with the rows because both are
            // rebuilt together.
            final int index = i;

            TextView name_tv = view.findViewById(R.id.name_tv);
            name_tv.setText(this.inventroryListBeans.get(i).getName());
            LinearLayout main_ll = view.findViewById(R.id.main_ll);
            main_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped entry's name and id plus the whole internal list. The
                    // unqualified name resolves to the field. The dialog is then dismissed and the
                    // listener asked to finish the activity, in that order.
                    InventoryGoodsActivity.start(mContext, InventroyManageDialog.this.inventroryListBeans.get(index).getName(), InventroyManageDialog.this.inventroryListBeans.get(index).get_id(), inventroryListBeans);
                    dialog.dismiss();
                    listener.finishActivity();
                }
            });
            in_list_ll.addView(view);
        }
        // Logs the full list at error level under the tag "test" on every rebuild.
        Log.e("test", this.inventroryListBeans.toString() + "-");
    }

    public InventroyManageDialog(Activity context) {
        this.mContext = context;
        // The dialog is created once here and reused by every show() and dismiss().
        dialog = new Dialog(mContext, R.style.Transparent2);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(mContext, R.layout.dialog_manageinventory_layout, null);
        dialog.setContentView(view);

        // This is the only place the slide-in animation is started.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
        view.findViewById(R.id.linearLayout).startAnimation(animation);
        view.findViewById(R.id.goods_manage_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.manageGoods();
            }
        });
        view.findViewById(R.id.change_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.changeName();
            }
        });
        view.findViewById(R.id.inventroy_manage_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toInventroyManage();
            }
        });
        view.findViewById(R.id.delete_inventroy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteAllGoods();
            }
        });

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Anchors the window at the bottom of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Sets the width to the display width in pixels so the dialog spans the screen.
        p.width = d.getWidth();    //宽度设置为全屏
        dialog.getWindow().setAttributes(p);
        // The row container is looked up last. Rows can only be added after construction has
        // finished.
        in_list_ll = view.findViewById(R.id.in_list_ll);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Callbacks for the four action labels, plus finishActivity, which runs after a row has opened
     * InventoryGoodsActivity.
     */
    public interface InventroyManageDialogListener {
        void finishActivity();

        void manageGoods();

        void changeName();

        void toInventroyManage();

        void deleteAllGoods();
    }
}
