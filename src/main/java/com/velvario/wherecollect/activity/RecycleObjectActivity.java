/*
 * Shows a paged list of recycle-bin objects for the current user and lets them select entries and
 * send a batch operation on them. initViews hooks pull-to-refresh and load-more to the presenter's
 * getRecycleObjectList, whose results come back through getRecycleObjectListSuccess or onError.
 * page and objectBeans are the state those callbacks read and change. Selection is stored on each
 * bean, set either by the title's select-all toggle or by the adapter through changeSelect. The
 * two bottom buttons gather the selected ids into an OptRecycleReq sent via changeRecycleObject,
 * and a successful batch clears the list, triggers a refresh and posts an EventBus message.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.RecycleObjectAdapter;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IRecycleObjectContract;
import com.velvario.wherecollect.contract.presenter.RecycleObjectPresenter;
import com.velvario.wherecollect.net.entity.request.OptRecycleReq;
import com.velvario.wherecollect.net.entity.response.RecycleObjectListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.EventBusMsg;
import com.velvario.wherecollect.util.Lg;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.Loading;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the view the presenter reports results and errors to and as the adapter's listener
 * for row checkbox changes.
 */
public class RecycleObjectActivity extends BaseMvpActivity<RecycleObjectActivity, RecycleObjectPresenter> implements IRecycleObjectContract.IRecycleObjectView, RecycleObjectAdapter.CheckBoxChange {
    private static final String TAG = "RecycleObjectActivity";
    /**
     * These fields are filled by RecycleObjectActivity_ViewBinding when the layout is bound and
     * set back to null by its unbind, so they are null outside that window.
     */
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.object_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.huifu_tv)
    TextView huifu_tv;
    @BindView(R.id.shanchu_tv)
    TextView shanchu_tv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.line_view)
    View line_view;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.title_select)
    TextView title_select;

    private Loading loading;
    private int selectPosition = 0;
    /**
     * Handed to the adapter at construction and afterwards only changed in place, never replaced,
     * with notifyDataSetChanged called after each change so the rows redraw.
     */
    private List<RecycleObjectListBean.RecycleObjectBean> objectBeans;
    private RecycleObjectAdapter mAdapter;

    /**
     * One-based page number sent with every list request: refresh sets it to 1 and load-more adds
     * one, so page 1 followed by a load-more asks for "2" with page size "10".
     */
    private int page = 1;
    /**
     * Mirrors the title toggle: false shows the select-all action, true shows the cancel action
     * with every bean selected.
     */
    boolean isAllselect = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, RecycleObjectActivity.class);
        context.startActivity(starter);
    }


    /**
     * Starts with the bottom action bar and its divider hidden, then requests page 1 for the user
     * returned by App.getUser(mContext).
     */
    @Override
    protected void initViews() {
        titleTv.setText("回收站");
        title_select.setVisibility(View.VISIBLE);
        line_view.setVisibility(View.GONE);
        bottom_ll.setVisibility(View.GONE);
        objectBeans = new ArrayList<>();
        mAdapter = new RecycleObjectAdapter(this, objectBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getPresenter().getRecycleObjectList(App.getUser(mContext).getId(), String.valueOf(page), "10");

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page = page + 1;
                getPresenter().getRecycleObjectList(App.getUser(mContext).getId(), String.valueOf(page), "10");

            }
        });
        // The first load goes out with the initial page value of 1 before any pull gesture.
        getPresenter().getRecycleObjectList(App.getUser(mContext).getId(), String.valueOf(page), "10");
    }

    /**
     * Single handler for the four views that RecycleObjectActivity_ViewBinding wires to it.
     */
    @OnClick({R.id.back_btn, R.id.title_select, R.id.huifu_tv, R.id.shanchu_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.title_select:
                // Toggles every bean's selection at once and shows or hides the bottom bar to
                // match; the flag flips after either branch.
                if (isAllselect) {
                    title_select.setText("全选");
                    for (int i = 0; i < objectBeans.size(); i++) {
                        objectBeans.get(i).setSelect(false);
                    }
                    line_view.setVisibility(View.GONE);
                    bottom_ll.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < objectBeans.size(); i++) {
                        objectBeans.get(i).setSelect(true);
                    }
                    line_view.setVisibility(View.VISIBLE);
                    bottom_ll.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    title_select.setText("取消");
                }
                isAllselect = !isAllselect;

                break;
            case R.id.huifu_tv: {
                // Collects ids of beans whose select flag is set, in list order; with nothing
                // selected the array is empty and the request is still sent.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < objectBeans.size(); i++) {
                    if (objectBeans.get(i).isSelect()) {
                        ids.add(objectBeans.get(i).get_id());
                    }
                }
                String[] strs = new String[ids.size()];
                for (int i = 0; i < strs.length; i++) {
                    strs[i] = ids.get(i);
                }
                OptRecycleReq optRecycleReq = new OptRecycleReq();
                optRecycleReq.setIds(strs);
                // This branch and the next build the same request and differ only in the opt
                // value, 2 here and 1 below.
                optRecycleReq.setOpt(2);
                getPresenter().changeRecycleObject(App.getUser(mContext).getId(), optRecycleReq);
                break;
            }
            case R.id.shanchu_tv: {
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < objectBeans.size(); i++) {
                    if (objectBeans.get(i).isSelect()) {
                        ids.add(objectBeans.get(i).get_id());
                    }
                }
                String[] strs = new String[ids.size()];
                for (int i = 0; i < strs.length; i++) {
                    strs[i] = ids.get(i);
                }
                OptRecycleReq optRecycleReq = new OptRecycleReq();
                optRecycleReq.setIds(strs);
                optRecycleReq.setOpt(1);
                getPresenter().changeRecycleObject(App.getUser(mContext).getId(), optRecycleReq);
                break;
            }
            default:
                // Only the four bound ids reach this method, so this branch just logs.
                Lg.getInstance().e(TAG, "onClick default");
                break;
        }
    }

    @Override
    protected RecycleObjectPresenter createPresenter() {
        return RecycleObjectPresenter.getInstance();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.recycle_object_list_layout;
    }

    @Override
    public void showProgressDialog() {
        // The current instance is passed back in and whatever is returned is kept, so
        // hideProgressDialog dismisses the latest one.
        loading = Loading.show(loading, mContext, "");
    }

    @Override
    public void hideProgressDialog() {
        if (loading != null) loading.dismiss();
    }

    @Override
    public void onError(String error) {
        // A failed load-more gives its page back, so the next load-more asks for that page again.
        if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
            page = page - 1;
        }
        refreshLayoutFinished();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getRecycleObjectListSuccess(RecycleObjectListBean recycleObjectListBean) {
        // Both refresh and load-more indicators are stopped first, whichever one started this
        // request.
        refreshLayoutFinished();
        // Page 1 means a fresh load, so old rows are dropped before the new ones are appended;
        // later pages only append.
        if (page == 1) {
            objectBeans.clear();
        }
        if (recycleObjectListBean != null) {
            if (recycleObjectListBean.getItems() != null && recycleObjectListBean.getItems().size() > 0) {
                objectBeans.addAll(recycleObjectListBean.getItems());
            } else {
                ToastUtil.show(mContext, getString(R.string.no_more_data));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void changeRecycleObjectSuccess(RequestSuccessBean requestSuccessBean) {
        // Only an ok value of 1 counts as success; any other value keeps the list as it is.
        if (requestSuccessBean.getOk() == 1) {
            ToastUtil.show(this, "操作成功");
            // After the batch the list is emptied and page reset to 1, so the refreshed results
            // replace rather than extend the old rows.
            mRefreshLayout.autoRefresh();
            objectBeans.clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            // Posts a RefreshLookFragment message on the default EventBus for any subscriber that
            // shows the same objects.
            EventBus.getDefault().post(new EventBusMsg.RefreshLookFragment());
        } else {
            ToastUtil.show(this, "操作失败，请重新尝试");
        }
    }

    /**
     * Finishes both refresh and load-more, since which gesture is running is not tracked; the null
     * check covers calls after unbind.
     */
    private void refreshLayoutFinished() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Called by the adapter when a row's checkbox changes; it stores the flag on the bean at that
     * position and shows the bottom bar on a select, while a deselect never hides it here.
     */
    @Override
    public void changeSelect(int position, boolean isSelect) {
        objectBeans.get(position).setSelect(isSelect);
        if (isSelect) {
            line_view.setVisibility(View.VISIBLE);
            bottom_ll.setVisibility(View.VISIBLE);
        }
    }

}
