/*
 * Shows the goods of one inventory list in one of two modes, chosen by the "isAdd" extra. Manage
 * mode lists the goods already in the list and deletes the selected ones. Import mode lists goods
 * not yet in the list, 20 per page, filtered by search text and category, and adds the selected
 * ones. initViews wires refresh and load-more to presenter requests, and the presenter answers
 * through the *Success callbacks, which fill the mode's list and stop the spinners. Checkbox
 * changes arrive through changeSelect and mark beans; onClick then sends the ids of the marked
 * beans.
 */
package com.velvario.wherecollect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.InvetnoryGoodsManageAdapter;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IInventoryGoodsManageContract;
import com.velvario.wherecollect.contract.presenter.InvetnoryGoodsManagePresenter;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsBean;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsCategoryBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsDetailsBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.EventBusMsg;
import com.velvario.wherecollect.util.Lg;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.PopupSortList;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's CheckBoxChange, so each checkbox toggle in a row reaches changeSelect
 * with that row's position.
 */
public class InventoryGoodsManageActivity extends BaseMvpActivity<InventoryGoodsManageActivity, InvetnoryGoodsManagePresenter> implements IInventoryGoodsManageContract.IInventoryGoodsManageView, InvetnoryGoodsManageAdapter.CheckBoxChange {

    private static final String TAG = "InventoryGoodsManageActivity";

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.history_tv)
    TextView historyTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.goods_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomBar;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLL;
    @BindView(R.id.search_sort_goods_tv)
    TextView sortTv;
    @BindView(R.id.search_goods_et)
    EditText searchEt;
    @BindView(R.id.add_good_tv)
    TextView addGoodTv;


    /**
     * Created only in manage mode; it stays null while the screen is in import mode.
     */
    private List<InventroryGoodsBean> inventroryGoodsBeans;
    /**
     * Created only in import mode; it stays null while the screen is in manage mode.
     */
    private List<ObjectBean> inventroryGoodsNoBeans;
    String id;
    String name;
    boolean isAdd = false;
    /**
     * Null until a category is picked from the popup; the value "all" is turned into "" before any
     * request is sent.
     */
    String category_code;
    /**
     * Current page for import mode: reset to 1 on refresh or search, raised by one on load-more,
     * and lowered again by onError when a load-more fails.
     */
    int page=1;

    /**
     * Request code used by start, and checked in onActivityResult to decide whether the list must
     * be reloaded.
     */
    private static int REQUEST_CODE_REFRESH = 0x1001;

    InvetnoryGoodsManageAdapter mAdapter;

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException; opening for
     * result lets the caller learn of a successful import. The extra keys must match the ones read
     * in initViews.
     */
    public static void start(Context context, String title,String id,boolean isAdd) {
        Intent intent = new Intent(context, InventoryGoodsManageActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("isAdd",isAdd);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventorygoods_menage_layout;
    }

    @Override
    protected void initViews() {
        // The same extras written by start; isAdd falls back to false, which means manage mode.
        id  =  getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("title");
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        if (!isAdd) {
            // 物品管理

            titleTv.setText("清单物品管理");
            historyTv.setVisibility(View.GONE);
            historyTv.setText("导入物品");
            historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 添加物品
                    start(mContext,name,id,true);
                }
            });
            addGoodTv.setVisibility(View.VISIBLE);
            inventroryGoodsBeans = new ArrayList<>();
            // The two-argument adapter constructor is the one that shows goods already in the
            // list.
            mAdapter = new InvetnoryGoodsManageAdapter(this, inventroryGoodsBeans);
        } else {
            // 导入物品
            titleTv.setText("导入物品");

            inventroryGoodsNoBeans = new ArrayList<>();
            // The three-argument constructor with true binds the adapter to the import list
            // instead.
            mAdapter = new InvetnoryGoodsManageAdapter(this, inventroryGoodsNoBeans, true);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(InventoryGoodsManageActivity.this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // In manage mode a refresh reloads the whole list, which has no paging. In import mode it
        // goes back to page 1 and reuses the current search text and category.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isAdd){
                    getPresenter().getInventoryGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(),id);
                }else {
                    page  =1 ;
                    // A picked "all" category is sent as an empty code, for example "all" becomes
                    // "" before the request.
                    if (null!=category_code &&category_code.equals("all")){
                        category_code =  "";
                    }
                    getPresenter().getInventoryNoGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(),id,searchEt.getText().toString(),category_code,page,20);
                }
            }
        });
        // In manage mode load-more repeats the full request, and getInventoryGoodsSuccess replaces
        // the list rather than appending to it. In import mode page 1 becomes 2 and the same page
        // size of 20 is sent.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isAdd){
                    getPresenter().getInventoryGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(),id);
                }else {
                    page =page+1;
                    if (null!=category_code &&category_code.equals("all")){
                        category_code =  "";
                    }
                    getPresenter().getInventoryNoGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(),id,searchEt.getText().toString(),category_code,page,20);
                }
            }
        });


        // First load; category_code is still null here, so the "all" check below has no effect on
        // it.
        if (!isAdd){
            // 物品管理
            getPresenter().getInventoryGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(),id);
        } else {
            // 导入物品
            searchLL.setVisibility(View.VISIBLE);
            // Loads the categories for the sort popup; showPopupWindow does nothing until they
            // arrive.
            getPresenter().getRelationCategories(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode());
            if (null!=category_code &&category_code.equals("all")){
                category_code =  "";
            }
            getPresenter().getInventoryNoGoods(App.getUser(mContext).getId(), App.getSelectFamilyBean().getCode(),id,searchEt.getText().toString(),category_code,page,20);
        }
        // The Done key resets to page 1, and autoRefresh runs onRefresh, which reads the search
        // text. Returning false leaves the editor's default Done handling in place.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (null != mRefreshLayout) {
                        page =1;
                        mRefreshLayout.autoRefresh();
                    }
                }
                return false;
            }
        });
    }


    /**
     * Reached through the binding class's debounced listeners for the six ids listed.
     */
    @OnClick({R.id.back_btn, R.id.delete_tv, R.id.confirm_tv, R.id.cancel_tv, R.id.search_sort_goods_tv,R.id.add_good_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_sort_goods_tv:
                showPopupWindow();
                break;
            // Cancel hides the bottom bar and clears every select flag in the current mode's list,
            // so nothing stays marked.
            case R.id.cancel_tv:
                bottomBar.setVisibility(View.GONE);
                if (isAdd) {
                    for (int i = 0; i < inventroryGoodsNoBeans.size(); i++) {
                        inventroryGoodsNoBeans.get(i).setSelect(false);
                    }
                } else {
                    // 物品管理

                    addGoodTv.setVisibility(View.VISIBLE);
                    for (int i = 0; i < inventroryGoodsBeans.size(); i++) {
                        inventroryGoodsBeans.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.add_good_tv:
                start(mContext,name,id,true);
                break;
            // Collects the ids of the marked import rows; the request carries the list id, the
            // family code and these ids.
            case R.id.confirm_tv:
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < inventroryGoodsNoBeans.size(); i++) {
                    if (inventroryGoodsNoBeans.get(i).isSelect()) {
                        strings.add(inventroryGoodsNoBeans.get(i).get_id());
                    }
                }
                // The ids are copied into an array because setObject_ids takes String[].
                String[] array = new String[strings.size()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = strings.get(i);
                }
                AddInventoryObBean addInventoryObBean = new AddInventoryObBean();
                addInventoryObBean.setInventory_list_id(id);
                addInventoryObBean.setFamily_code(App.getSelectFamilyBean().getCode());
                addInventoryObBean.setObject_ids(array);
                getPresenter().addInventoryGoods(App.getUser(mContext).getId(), addInventoryObBean);
                break;
            // Same gathering as confirm, but over the manage list, and sent as a delete request.
            case R.id.delete_tv:

                List<String> strings1 = new ArrayList<>();
                for (int i = 0; i < inventroryGoodsBeans.size(); i++) {
                    if (inventroryGoodsBeans.get(i).isSelect()) {
                        strings1.add(inventroryGoodsBeans.get(i).get_id());
                    }
                }
                String[] array1 = new String[strings1.size()];
                for (int i = 0; i < array1.length; i++) {
                    array1[i] = strings1.get(i);
                }
                AddInventoryObBean addInventoryObBean1 = new AddInventoryObBean();
                addInventoryObBean1.setInventory_list_id(id);
                addInventoryObBean1.setFamily_code(App.getSelectFamilyBean().getCode());
                addInventoryObBean1.setObject_ids(array1);
                getPresenter().deleteInventoryOb(App.getUser(mContext).getId(), addInventoryObBean1);
                break;
            default:
                Lg.getInstance().e(TAG, "onClick default");
                break;
        }
    }

    @Override
    protected InvetnoryGoodsManagePresenter createPresenter() {
        return new InvetnoryGoodsManagePresenter();
    }


    @Override
    public void showProgressDialog() {


    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * The spinners are stopped, so a failed request never leaves refresh or load-more
     * running.
     */
    @Override
    public void onError(String msg) {
        // A failed load-more gives its page back, so the next load-more asks for that page again.
        if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
            page = page - 1;
        }
        refreshLayoutFinished();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Stops both the refresh and the load-more spinner whichever one was running; every success
     * callback and onError calls it first.
     */
    private void refreshLayoutFinished() {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * The manage list is always cleared and then replaced as a whole. A null bean leaves it empty,
     * and an empty result shows the no-more-data toast.
     */
    @Override
    public void getInventoryGoodsSuccess(InventroryGoodsMainBean inventroryGoodsMainBean) {
        refreshLayoutFinished();
        inventroryGoodsBeans.clear();
        if (null != inventroryGoodsMainBean) {
            if (inventroryGoodsMainBean.getObjects().size() > 0) {
                inventroryGoodsBeans.addAll(inventroryGoodsMainBean.getObjects());
            } else {
                ToastUtil.show(mContext, getString(R.string.no_more_data));
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Page 1 replaces the import list and later pages append to it. Null or empty items show the
     * no-more-data toast, and page keeps its raised value.
     */
    @Override
    public void getInventoryNoGoodsSuccess(MainGoodsDetailsBean mainGoodsDetailsBean) {
        refreshLayoutFinished();
        if(page==1){
            inventroryGoodsNoBeans.clear();
        }
        if (null != mainGoodsDetailsBean) {
            if (null != mainGoodsDetailsBean.getItems() && mainGoodsDetailsBean.getItems().size() > 0) {
                inventroryGoodsNoBeans.addAll(mainGoodsDetailsBean.getItems());
            } else {
                ToastUtil.show(mContext, getString(R.string.no_more_data));
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * On ok == 1 it posts the two refresh events, returns RESULT_OK to the screen that opened it,
     * and closes. Otherwise it stays open so the user can try again; a null bean is ignored.
     */
    @Override
    public void addInventoryGoodsSuccess(RequestSuccessBean requestSuccessBean) {
        if (null != requestSuccessBean) {
            if (requestSuccessBean.getOk() == 1) {
                ToastUtil.show(mContext, "添加成功");
                EventBus.getDefault().post(new EventBusMsg.InvenGoodsRefresh());
                EventBus.getDefault().post(new EventBusMsg.InvenListRefresh());
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                ToastUtil.show(mContext, "添加失败请重新尝试");
            }
        }
    }

    /**
     * On ok == 1 the bar is hidden, autoRefresh reloads the list through onRefresh, and other
     * screens are told through the same two events.
     */
    @Override
    public void deleteInventoryObSuccess(RequestSuccessBean requestSuccessBean) {
        if (null != requestSuccessBean) {
            if (requestSuccessBean.getOk() == 1) {
                ToastUtil.show(mContext, "删除成功");
                bottomBar.setVisibility(View.GONE);
                if (!isAdd){
                    addGoodTv.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.autoRefresh();
                EventBus.getDefault().post(new EventBusMsg.InvenGoodsRefresh());
                EventBus.getDefault().post(new EventBusMsg.InvenListRefresh());
            } else {
                ToastUtil.show(mContext, "删除失败请重新尝试");
            }
        }
    }

    /**
     * position indexes the current mode's list. Only a true select changes the bars, so unticking
     * the last row leaves the bottom bar showing until cancel or a successful delete.
     */
    @Override
    public void changeSelect(int position, boolean select) {
        if (isAdd) {
            // 导入物品
            inventroryGoodsNoBeans.get(position).setSelect(select);
            if (select) {
                addGoodTv.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.VISIBLE);
            }
        } else {
            // 物品管理
            inventroryGoodsBeans.get(position).setSelect(select);
            if (select) {
                addGoodTv.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                deleteTv.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Reloads once an import screen opened from here finishes with RESULT_OK, so the new goods
     * appear.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
    /**
     * Categories shared between getRelationCategoriesSuccess, which fills them, and the popup,
     * which reads them.
     */
    private List<MainGoodsCategoryBean> mSortList = new ArrayList<>();

    @Override
    public void getRelationCategoriesSuccess(List<MainGoodsCategoryBean> relationCategoriesList) {
        // A null reply keeps the categories loaded before.
        if (null != relationCategoriesList) {
            mSortList.clear();
            mSortList.addAll(relationCategoriesList);
        }
    }
    /**
     * Returns without showing anything while no categories have loaded.
     */
    private void showPopupWindow() {
        if (mSortList.size() <= 0) {
            return;
        }
        PopupSortList menuPopupWindow = new PopupSortList(mContext);
        menuPopupWindow.setBackground(0);
        menuPopupWindow.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        menuPopupWindow.setOnItemClickListener(new PopupSortList.OnItemClickListener() {//事件监听
            @Override
            public void onItemsClick(int position, View view) {
                // Guards the index. The picked code is stored, its name is shown, and autoRefresh
                // fetches page 1 with the new category.
                if (mSortList.size() > position) {
                    category_code=mSortList.get(position).getCode();
                    sortTv.setText(mSortList.get(position).getName());
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        menuPopupWindow.initData(mSortList);
        menuPopupWindow.showPopupWindow(sortTv);
    }
}
