/*
 * Shows the selected family's inventory lists in a pull-to-refresh RecyclerView and lets VIP users
 * add a new list through a dialog. The presenter fetches lists for the current user id and family
 * code. Its callbacks refill the one list object the adapter shares, then notify the adapter. A
 * refresh event from EventBus only sets a flag, and the reload waits for onResume to trigger the
 * refresh listener. Adding a list counts as a success only when the reply's ok value is 1, and
 * then the whole list is fetched again.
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
import com.velvario.wherecollect.adapter.InvetnoryListAdapter;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IInventoryListContract;
import com.velvario.wherecollect.contract.presenter.InvetnoryListPresenter;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.EventBusMsg;
import com.velvario.wherecollect.util.Lg;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.AddInventoryListDialog;
import com.velvario.wherecollect.view.Loading;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InventoryListActivity extends BaseMvpActivity<InventoryListActivity, InvetnoryListPresenter> implements IInventoryListContract.IInventoryListView{
    private static final String TAG = "InventoryListActivity";
    @BindView(R.id.back_btn)ImageView backView;
    @BindView(R.id.title_tv)TextView titleTv;
    @BindView(R.id.inventory_list)RecyclerView mRecyclerView;
    @BindView(R.id.add_inventorylist_tv)TextView addInTv;
    InvetnoryListAdapter mAdapter;
    /**
     * Created once in initViews and handed to the adapter. It is only cleared and refilled in
     * place, never reassigned, so the adapter keeps seeing the same rows.
     */
    private List<InventroryListBean> inventroryListBeans;
    @BindView(R.id.refresh_layout)RefreshLayout mRefreshLayout;
    private AddInventoryListDialog mDialog;
    /**
     * Set by an inventory-list refresh event and cleared when the refresh listener runs.
     */
    private boolean refreshOnResume = false;
    private Loading loading;


    @Override
    public void showProgressDialog() {
        loading = Loading.show(loading,mContext,"");
    }

    @Override
    public void hideProgressDialog() {
        // A hide can come before any show, while loading is still null.
        if(loading!=null){
            loading.dismiss();
        }
    }

    @OnClick({R.id.back_btn,R.id.add_inventorylist_tv})
    public void onClick(View view){
        switch (view.getId()){
          case R.id.back_btn:
              finish();
            break;
            case R.id.add_inventorylist_tv:
                // Non-VIP users get a notice and are sent to the purchase screen; the add dialog
                // opens only for VIP users.
                if(!App.getUser(mContext).isIs_vip()){
                    ToastUtil.show(mContext,"该功能为vip功能");
                    BuyVIPActivity.start(mContext);
                }else{
                    mDialog.show();
                }
            break;
            default:
                Lg.getInstance().e(TAG,"onClick default");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the refresh listener, which resets refreshOnResume, so one event causes
        // one reload.
        if(refreshOnResume){
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsg.InvenListRefresh event){
        // Runs on the main thread and may arrive while this screen is in the background, so it
        // only marks the list stale for the next onResume.
        refreshOnResume = true;
    }

    @Override
    public void onError(String error) {
        // Stops the spinners first, so a failed request does not leave a refresh or load-more
        // indicator running.
        refreshLayoutFinished();
        Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
    }
    private void refreshLayoutFinished(){
        // Both indicators are finished because refresh and load-more share these callbacks, and
        // either may be the one waiting.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void getInventoryListSuccess(List<InventroryListBean> list) {
        refreshLayoutFinished();
        // Replaces rather than appends, so a null or empty reply leaves the list empty and the
        // adapter shows no rows.
        inventroryListBeans.clear();
        if(list!=null){
            if (list.size()>0){
                inventroryListBeans.addAll(list);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addInventoryListSuccess(RequestSuccessBean requestSuccessBean) {
        // A null reply does nothing and leaves the dialog open with no message.
        if (requestSuccessBean!=null){
            if(requestSuccessBean.getOk()==1){
                ToastUtil.show(mContext,"添加成功");
                mDialog.dismiss();
                refreshLayoutFinished();
                // Old rows are dropped and shown as gone before the new fetch, whose success
                // handler refills the list.
                inventroryListBeans.clear();
                mAdapter.notifyDataSetChanged();
                getPresenter().getInventoryList(App.getUser(mContext).getId(),App.getSelectFamilyBean().getCode());
            }else{
                ToastUtil.show(mContext,"添加失败请重新尝试");
            }
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context,InventoryListActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initViews() {
        titleTv.setText("库存清单");
        inventroryListBeans = new ArrayList<>();
        mAdapter = new InvetnoryListAdapter(this,inventroryListBeans);
        mAdapter.setOnItemClickListener(new InvetnoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                // Passes the name and id of the tapped row, plus the whole list, to the goods
                // screen.
                InventoryGoodsActivity.start(mContext,inventroryListBeans.get(pos).getName(),inventroryListBeans.get(pos).get_id(),inventroryListBeans);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The flag is cleared here rather than in onResume, so any refresh, manual or
                // automatic, satisfies a pending event.
                refreshOnResume = false;
                getPresenter().getInventoryList(App.getUser(mContext).getId(),App.getSelectFamilyBean().getCode());
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends the same full request as refresh. Because the success handler clears
                // before adding, load-more reloads the whole list rather than fetching a next
                // page.
                getPresenter().getInventoryList(App.getUser(mContext).getId(),App.getSelectFamilyBean().getCode());
            }
        });
        mDialog = new AddInventoryListDialog(this);
        mDialog.setOnAddInventoryListDialogListener(new AddInventoryListDialog.OnAddInventoryListDialogListener() {
            @Override
            public void addInventoryList(String name) {
                getPresenter().addInventoryList(App.getUser(mContext).getId(),name,App.getSelectFamilyBean().getCode());
            }
        });
        // Initial load; without it the list stays empty until the user pulls to refresh.
        getPresenter().getInventoryList(App.getUser(mContext).getId(),App.getSelectFamilyBean().getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected InvetnoryListPresenter createPresenter() {
        return InvetnoryListPresenter.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory_list_layout;
    }
}
