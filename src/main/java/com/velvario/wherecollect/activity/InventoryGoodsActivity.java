/*
 * Shows the goods stored in one inventory list, whose id and title come in through the intent
 * built by start, and lets the user edit their counts, rename the list, clear it, or open a good's
 * details. initViews saves the id and name to SaveDate, wires the adapter to inventroryGoodsBeans
 * and asks the presenter for both the inventory lists and this list's goods. Results come back
 * through the presenter's view callbacks, which refill the lists in place and end the refresh or
 * load-more spinner. When the adapter reports an edited count, the header swaps back/history for
 * confirm/cancel, and confirm uploads every row's notify value. An InvenGoodsRefresh event from
 * elsewhere only sets a flag, and the reload happens on the next onResume.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.InvetnoryGoodsAdapter;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IInventoryGoodsContract;
import com.velvario.wherecollect.contract.presenter.InvetnoryGoodsPresenter;
import com.velvario.wherecollect.net.entity.request.DeleteInventoryReq;
import com.velvario.wherecollect.net.entity.request.NotifyCountInveReq;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsBean;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.object.GoodsDetailsActivity;
import com.velvario.wherecollect.util.EventBusMsg;
import com.velvario.wherecollect.util.JsonUtils;
import com.velvario.wherecollect.util.Lg;
import com.velvario.wherecollect.util.SaveDate;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.AddInventoryListDialog;
import com.velvario.wherecollect.view.DialogMessageTwoBtn;
import com.velvario.wherecollect.view.InventroyManageDialog;
import com.velvario.wherecollect.view.Loading;
import com.velvario.wherecollect.view.MessageDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the MVP view, the activity serves as the adapter's NotifyNumClass, so the adapter
 * calls back into notifyNum when a count is edited and into toGoodDetail when a row is opened.
 */
public class InventoryGoodsActivity extends BaseMvpActivity<InventoryGoodsActivity, InvetnoryGoodsPresenter> implements IInventoryGoodsContract.IInventoryGoodsView, InvetnoryGoodsAdapter.NotifyNumClass {

    private static final String TAG = "InventoryGoodsActivity";
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_commit_bg_main_color_tv)
    TextView confirmTv;
    @BindView(R.id.title_black_cancel_tv)
    TextView cancelTv;

    @BindView(R.id.arrow_icon)
    ImageView arrowIconIv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    InvetnoryGoodsAdapter mAdapter;
    @BindView(R.id.goods_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    private Loading loading;
    private InventroyManageDialog mDialog;
    private AddInventoryListDialog mChangeNameDialog;

    /**
     * The adapter holds this same list object, so every load clears and refills it in place;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    private List<InventroryGoodsBean> inventroryGoodsBeans;
    /**
     * Filled by getInventoryListSuccess and handed to the management dialog, which reads the
     * available lists from it.
     */
    private List<InventroryListBean> inventroryListBeans;
    /**
     * name can run ahead of titleTv while a rename request is pending; notifyInventoryListSuccess
     * either confirms it into the title or restores it from the title.
     */
    String name, id;
    public static void start(Context from, String toolbarTitle, String id, List<InventroryListBean> inventroryListBeans) {
        Intent intent = new Intent(from, InventoryGoodsActivity.class);
        // Copies the caller's list into a new ArrayList so the extra holds its own list object
        // rather than the caller's.
        ArrayList<InventroryListBean> listBeans = new ArrayList<>(inventroryListBeans);
        intent.putExtra("title", toolbarTitle);
        intent.putExtra("id", id);
        intent.putExtra("list", listBeans);
        from.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription runs from onCreate to onDestroy, so events can arrive while the
        // activity is paused; that is why the handler only sets a flag.
        EventBus.getDefault().register(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    // Set when another screen changed the goods; the list is reloaded on the next resume
    private boolean refreshOnResume = false;

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the OnRefreshListener set in initViews, which clears the flag and
        // sends the request.
        if (refreshOnResume) {
            mRefreshLayout.autoRefresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsg.InvenGoodsRefresh msgEvent) {
        // Delivered on the main thread. It only marks the list stale, so several events before one
        // resume lead to a single reload.
        refreshOnResume = true;

    }



    protected int getLayoutId() {
        return R.layout.activity_inventorygoods_list_layout;
    }
    protected void initViews() {

        titleTv.setText(getIntent().getStringExtra("title"));
        arrowIconIv.setVisibility(View.VISIBLE);
        historyTv.setVisibility(View.VISIBLE);
        name = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        // The current list id and name are saved here; a successful delete later sets them to
        // null.
        SaveDate.getInstence(this).setid(id);
        SaveDate.getInstence(this).setName(name);
        inventroryListBeans = new ArrayList<>();
        inventroryGoodsBeans = new ArrayList<>();
        mAdapter = new InvetnoryGoodsAdapter(this, inventroryGoodsBeans);
        mAdapter.setnotifyNumClass(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Cleared before the request so that a pending flag does not cause a second reload
                // on the next resume.
                refreshOnResume = false;
                getPresenter().getInventoryGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(), id);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // Sends the same request as a refresh; getInventoryGoodsSuccess then replaces the
                // whole list rather than appending to it.
                getPresenter().getInventoryGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(), id);
            }
        });
        mDialog = new InventroyManageDialog(this);
        mDialog.setOnInventroyManageDialogListener(new InventroyManageDialog.InventroyManageDialogListener() {
            @Override
            public void manageGoods() {
                // Passes false here, while the empty-list prompt in getInventoryGoodsSuccess
                // passes true for the same screen.
                InventoryGoodsManageActivity.start(mContext, name, id, false);
                mDialog.dismiss();
            }

            @Override
            public void changeName() {

                mDialog.dismiss();
                mChangeNameDialog.show();
            }

            @Override
            public void toInventroyManage() {
                mDialog.dismiss();
                InventoryListActivity.start(mContext);
            }

            @Override
            public void finishActivity() {
                finish();
            }

            @Override
            public void deleteAllGoods() {
                mDialog.dismiss();

                new DialogMessageTwoBtn(InventoryGoodsActivity.this, "是否确认要清空当前仓库", "", null) {
                    @Override
                    public void submit(String context) {
                        DeleteInventoryReq deleteInventoryReq = new DeleteInventoryReq();
                        // Uses the outer activity's id explicitly; the result arrives in
                        // deleteInventorySuccess, which closes this screen on ok == 1.
                        deleteInventoryReq.setInventory_list_id(InventoryGoodsActivity.this.id);
                        getPresenter().deleteInventory(App.getUser(InventoryGoodsActivity.this.mContext).getId(), deleteInventoryReq);
                    }
                };
            }
        });


        mChangeNameDialog = new AddInventoryListDialog(this);
        mChangeNameDialog.notifyName();
        mChangeNameDialog.setOnAddInventoryListDialogListener(new AddInventoryListDialog.OnAddInventoryListDialogListener() {
            @Override
            public void addInventoryList(String name) {
                mChangeNameDialog.dismiss();
                // The field takes the new name right away. The title and SaveDate change only when
                // notifyInventoryListSuccess reports ok == 1; a refusal puts the title's name back.
                InventoryGoodsActivity.this.name = name;
                getPresenter().notifyInventoryList(App.getUser(mContext).getId(), name, id);
            }
        });



        // The two requests go out back to back and their results arrive separately, through
        // getInventoryListSuccess and getInventoryGoodsSuccess.
        getPresenter().getInventoryList(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode());
        getPresenter().getInventoryGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(), id);


    }

    @OnClick({R.id.back_btn, R.id.title_black_cancel_tv, R.id.title_commit_bg_main_color_tv, R.id.history_tv, R.id.title_tv, R.id.arrow_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_tv:
            // The title and the arrow beside it both open the management dialog.
            case R.id.arrow_icon:
                mDialog.show();
                break;
            case R.id.history_tv:
                InventoryHistoryActivity.start(mContext, id);
                break;
            case R.id.title_commit_bg_main_color_tv:
                // Confirm puts back the normal header that notifyNum replaced, then uploads the
                // counts.
                backView.setVisibility(View.VISIBLE);
                historyTv.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                List<NotifyCountInveReq.NotifyCountInveTempReq> notifyCountInveTempReqs = new ArrayList<>();
                // Builds one entry per row with its notify value as a string and its object id;
                // for example, a row whose notify is 3 is sent with count "3".
                for (int i = 0; i < inventroryGoodsBeans.size(); i++) {
                    NotifyCountInveReq.NotifyCountInveTempReq notifyCountInveTempReq = new NotifyCountInveReq.NotifyCountInveTempReq();
                    notifyCountInveTempReq.setCount(inventroryGoodsBeans.get(i).getNotify() + "");
                    notifyCountInveTempReq.setObject_id(inventroryGoodsBeans.get(i).get_id());
                    notifyCountInveTempReqs.add(notifyCountInveTempReq);
                }
                // A reply with ok == 1 makes notifyInventoryGoodsCountSuccess reload the list from
                // the server.
                getPresenter().notifyInventoryGoodsCount(App.getUser(mContext).getId(), id, App.getSelectFamilyBean().getCode(), notifyCountInveTempReqs);
                break;
            case R.id.title_black_cancel_tv:
                // Cancel only restores the header; any edited notify values stay in the beans
                // until the next successful load replaces them.
                backView.setVisibility(View.VISIBLE);
                historyTv.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
                cancelTv.setVisibility(View.GONE);
                break;
            default:
                Lg.getInstance().e(TAG, "onClick default");

                break;
        }

    }

    @Override
    protected InvetnoryGoodsPresenter createPresenter() {
        return InvetnoryGoodsPresenter.getInstance();
    }

    @Override
    public void showProgressDialog() {
        loading = Loading.show(loading, mContext, "");
    }

    @Override
    public void hideProgressDialog() {
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        // Ends both spinners so a failed refresh or load-more does not leave the layout stuck
        // showing progress.
        refreshLayoutFinished();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    private void refreshLayoutFinished() {
        // Guarded because the view-binding unbind sets mRefreshLayout to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void getInventoryGoodsSuccess(InventroryGoodsMainBean inventroryGoodsMainBean) {
        refreshLayoutFinished();
        // Cleared first so that a null response leaves an empty list on screen rather than the
        // previous contents.
        inventroryGoodsBeans.clear();
        if (inventroryGoodsMainBean != null) {
            // When the response is present but holds no objects, a dialog offers to open
            // InventoryGoodsManageActivity with true to add goods.
            if (inventroryGoodsMainBean.getObjects().size() > 0) {
                inventroryGoodsBeans.addAll(inventroryGoodsMainBean.getObjects());
            } else {
                MessageDialog messageDialog = new MessageDialog(mContext) {
                    @Override
                    public void submit() {
                        InventoryGoodsManageActivity.start(InventoryGoodsActivity.this.mContext, InventoryGoodsActivity.this.name, InventoryGoodsActivity.this.id, true);
                    }
                };
                messageDialog.show();
                messageDialog.setMessage(R.string.tip_inventory);
            }
        }
        // Runs on every path, including the empty and null cases, so the adapter always matches
        // the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyInventoryListSuccess(RequestSuccessBean requestSuccessBean) {
        if (requestSuccessBean != null) {
            // Only ok == 1 counts as success; any other value, like a null bean, leaves the title
            // and SaveDate unchanged.
            if (requestSuccessBean.getOk() == 1) {
                ToastUtil.show(mContext, "修改成功");
                getPresenter().getInventoryList(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode());
                // The title changes only here, after the server accepts the name already stored in
                // the name field.
                titleTv.setText(name);
                SaveDate.getInstence(this).setName(name);
                EventBus.getDefault().post(new EventBusMsg.InvenListRefresh());
            } else {
                // Rolls name back to the title, which still shows the last accepted name.
                name = titleTv.getText().toString();
                ToastUtil.show(mContext, "修改失败请重新尝试");
            }

        }
    }

    @Override
    public void notifyInventoryGoodsCountSuccess(RequestSuccessBean requestSuccessBean) {
        if (requestSuccessBean != null) {
            if (requestSuccessBean.getOk() == 1) {
                ToastUtil.show(mContext, "修改成功");
                titleTv.setText(name);
                // Reloads through the refresh listener so the rows show the counts the server now
                // holds.
                mRefreshLayout.autoRefresh();
            } else {
                ToastUtil.show(mContext, "修改失败请重新尝试");
            }

        }
    }

    @Override
    public void getGoodDetailSuccess(ObjectBean objectBean) {
        if (objectBean != null) {
            GoodsDetailsActivity.start(mContext, objectBean);
        }
    }

    @Override
    public void notifyNum() {
        // Called by the adapter when a count changes; it hides back and history so the user must
        // confirm or cancel the edit first.
        backView.setVisibility(View.GONE);
        historyTv.setVisibility(View.GONE);
        confirmTv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.VISIBLE);

    }

    @Override
    public void toGoodDetail(int position) {
        // position indexes inventroryGoodsBeans directly, so it must lie within the list as
        // currently shown.
        getPresenter().getGoodDetail(App.getUser(mContext).getId(), inventroryGoodsBeans.get(position).get_id());
    }

    @Override
    public void deleteInventoryObSuccess(RequestSuccessBean requestSuccessBean) {
        if (requestSuccessBean != null) {
            if (requestSuccessBean.getOk() == 1) {
                ToastUtil.show(mContext, "删除成功");
                // Clears the saved id, name and list, then posts InvenListRefresh so screens
                // showing inventory lists reload, and closes this one.
                SaveDate.getInstence(this).setid(null);
                SaveDate.getInstence(this).setName(null);
                SaveDate.getInstence(this).setList(null);
                EventBus.getDefault().post(new EventBusMsg.InvenListRefresh());
                finish();
            } else {
                ToastUtil.show(mContext, "删除失败请重新尝试");
            }

        }
    }

    @Override
    public void deleteInventorySuccess(RequestSuccessBean requestSuccessBean) {
        if (requestSuccessBean != null) {
            if (requestSuccessBean.getOk() == 1) {
                // Same handling as deleteInventoryObSuccess: clear the saved selection, notify the
                // list screens, and finish.
                ToastUtil.show(mContext, "删除成功");
                SaveDate.getInstence(this).setid(null);
                SaveDate.getInstence(this).setName(null);
                SaveDate.getInstence(this).setList(null);
                EventBus.getDefault().post(new EventBusMsg.InvenListRefresh());
                finish();
            } else {
                ToastUtil.show(mContext, "删除失败请重新尝试");
            }

        }
    }

    @Override
    public void getInventoryListSuccess(List<InventroryListBean> inventroryListBeans) {
        // Cleared even when the response is null. Only a non-empty result is saved to SaveDate as
        // JSON and given to the dialog, so an empty result leaves the dialog with the list it had
        // before.
        this.inventroryListBeans.clear();
        if (inventroryListBeans != null) {
            if (inventroryListBeans.size() > 0) {
                this.inventroryListBeans.addAll(inventroryListBeans);
                SaveDate.getInstence(this).setList(JsonUtils.jsonFromObject(this.inventroryListBeans));
                mDialog.setInventroryListBeans(this.inventroryListBeans);
            }
        }
    }
}
