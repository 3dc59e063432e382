/*
 * Shows the week-by-week stock history of one inventory list and lets the user move between weeks,
 * pick a date range or export the data. The start method passes the list id. initViews then fills
 * the shared request object req with the current Monday-to-Sunday range, the list id and the
 * selected family code, and asks the presenter for the history. Arrow clicks, pull-to-refresh,
 * load-more and a calendar result all change or reuse req and call getGoodsHistory again. The
 * reply lands in getGoodsHistorySuccess, which refills the list the adapter reads. Each range
 * change also calls showWeekLabels to redraw the weekday header.
 */
package com.velvario.wherecollect.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.InvetnoryHistoryAdapter;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IInventoryGoodsHistoryContract;
import com.velvario.wherecollect.contract.presenter.InventoryGoodsHistoryPresenter;
import com.velvario.wherecollect.net.entity.request.InGoodsHistoryReq;
import com.velvario.wherecollect.net.entity.response.InventoryGoodsHistoryBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.object.GoodsDetailsActivity;
import com.velvario.wherecollect.util.DateUtils;
import com.velvario.wherecollect.util.Lg;
import com.velvario.wherecollect.util.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des:清单盘存历史信息界面
 */
public class InventoryHistoryActivity extends BaseMvpActivity<InventoryHistoryActivity, InventoryGoodsHistoryPresenter> implements IInventoryGoodsHistoryContract.IInventoryGoodsHistoryView, InvetnoryHistoryAdapter.ClickImg {

    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.inventory_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.calendar_title_tv)
    TextView calendar_title_tv;
    @BindView(R.id.history_tv)
    TextView history_tv;
    @BindView(R.id.week_tv_1)
    TextView week_tv_1;
    @BindView(R.id.week_tv_2)
    TextView week_tv_2;
    @BindView(R.id.week_tv_3)
    TextView week_tv_3;
    @BindView(R.id.week_tv_4)
    TextView week_tv_4;
    @BindView(R.id.week_tv_5)
    TextView week_tv_5;
    @BindView(R.id.week_tv_6)
    TextView week_tv_6;
    @BindView(R.id.week_tv_7)
    TextView week_tv_7;

    @BindView(R.id.left_ca_ig)
    ImageView left_ca_ig;
    @BindView(R.id.right_ca_ig)
    ImageView right_ca_ig;

    private static final String TAG = "InventoryHistoryActivity";
    /**
     * This is the same list instance handed to the adapter in initViews, so it is cleared and
     * refilled in place and then the adapter is notified. Assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<InventoryGoodsHistoryBean.MainBean> goodsHistoryBeans;
    InvetnoryHistoryAdapter mAdapter;
    /**
     * A single request object is shared by every fetch path. Refresh and load-more send whatever
     * range it last held, so each range change must update it before fetching.
     */
    InGoodsHistoryReq req = new InGoodsHistoryReq();
    /**
     * Tracks which of the only two weeks the arrows can reach is shown: true for this week, false
     * for last week. The arrows check it to refuse moving further and flip it after a move.
     */
    boolean isCurrentWeek = true;

    String id;

    /**
     * Matched against the request code in onActivityResult to accept a date range from the
     * calendar screen.
     */
    public static int REQ_CODE = 1;

    /**
     * Opens this screen for one inventory list, passing its id under the "id" extra that initViews
     * reads back.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InventoryHistoryActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        titleTv.setText("库存数据");
        history_tv.setVisibility(View.VISIBLE);
        history_tv.setText("导出数据");
        id = getIntent().getStringExtra("id");
        goodsHistoryBeans = new ArrayList<>();
        // The adapter reports image taps back through the ClickImg callback, toGoodDetail.
        mAdapter = new InvetnoryHistoryAdapter(this, goodsHistoryBeans);
        mAdapter.setClickImg(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // On pull-to-refresh the visible rows are cleared first, and only when there are any, then
        // the current range in req is fetched again.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (goodsHistoryBeans != null && goodsHistoryBeans.size() != 0) {
                    mAdapter.clearView();
                }
                getPresenter().getGoodsHistory(App.getUser(mContext).getId(), req);
            }
        });
        // Load-more sends the same request as refresh, not a next page. getGoodsHistorySuccess
        // clears before adding, so the list is replaced rather than extended.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().getGoodsHistory(App.getUser(mContext).getId(), req);
            }
        });

        // The screen opens on the current week, matching isCurrentWeek starting as true.
        String sunday = DateUtils.getCurrentWeekSunday();
        String monday = DateUtils.getCurrentWeekMonday();

        calendar_title_tv.setText(monday + "~" + sunday);

        showWeekLabels(monday, sunday);

        // The request needs the range, the list id and the family code set before the first fetch.
        // The user id goes as a separate argument.
        req.setStartDate(monday);
        req.setEndDate(sunday);
        req.setInventory_list_id(id);
        req.setFamily_code(App.getSelectFamilyBean().getCode());
        getPresenter().getGoodsHistory(App.getUser(mContext).getId(), req);

    }

    @Override
    protected InventoryGoodsHistoryPresenter createPresenter() {
        return InventoryGoodsHistoryPresenter.getInstance();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Routes the five clickable views bound in the binding class. The two arrows only switch
     * between this week and last week.
     */
    @OnClick({R.id.back_btn, R.id.history_tv, R.id.right_ca_ig, R.id.left_ca_ig, R.id.calendar_title_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.calendar_title_tv:
                CalendarViewActivity.start(mContext);
                break;
            case R.id.history_tv:

                InventoryHistoryExportActivity.start(mContext, id);
                break;
            case R.id.left_ca_ig:
                // The left arrow moves back only from the current week. From last week it shows a
                // toast saying only the current and the previous week can be queried.
                if (isCurrentWeek) {


                    String sunday = DateUtils.getLastWeekSunday();
                    String monday = DateUtils.getLastWeekMonday();

                    calendar_title_tv.setText(monday + "~" + sunday);

                    req.setStartDate(monday);
                    req.setEndDate(sunday);
                    req.setInventory_list_id(id);
                    req.setFamily_code(App.getSelectFamilyBean().getCode());
                    getPresenter().getGoodsHistory(App.getUser(mContext).getId(), req);
                    // A picked range may have left fewer labels, so the week's seven show again.
                    showWeekLabels(monday, sunday);
                    isCurrentWeek = false;

                } else {
                    ToastUtil.show(mContext, "只能查询当前周及上周数据");
                }


                break;
            case R.id.right_ca_ig:
                // The right arrow mirrors the left one: it returns to the current week only when
                // last week is shown, and otherwise shows the same toast.
                if (isCurrentWeek) {

                    ToastUtil.show(mContext, "只能查询当前周及上周数据");
                } else {
                    String sunday = DateUtils.getCurrentWeekSunday();
                    String monday = DateUtils.getCurrentWeekMonday();

                    calendar_title_tv.setText(monday + "~" + sunday);

                    req.setStartDate(monday);
                    req.setEndDate(sunday);
                    req.setInventory_list_id(id);
                    req.setFamily_code(App.getSelectFamilyBean().getCode());
                    getPresenter().getGoodsHistory(App.getUser(mContext).getId(), req);
                    showWeekLabels(monday, sunday);
                    isCurrentWeek = true;

                }

                break;
            default:
                Lg.getInstance().e(TAG, "onClick default");
                break;

        }
    }

    /**
     * Stops both spinners before showing the error, so a failed refresh or load-more does not keep
     * spinning.
     */
    @Override
    public void onError(String error) {
        refreshLayoutFinished();
        ToastUtil.show(mContext, error);
    }

    /**
     * Ends both the refresh and the load-more indicators, because either gesture may have started
     * the fetch. The null check covers a reply that arrives after the views are unbound.
     */
    private void refreshLayoutFinished() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * For each list index from 1 to 7 below the list size, makes week_tv_n visible. Index 0 and
     * indexes above 7 fall to the default case. For example, three items give i = 0 (nothing),
     * then week_tv_1 and week_tv_2 shown. It never hides labels or sets their text.
     */
    public void changeCandlerTitle() {

        for (int i = 0; i < goodsHistoryBeans.size(); i++) {
            switch (i) {
                case 1:
                    week_tv_1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    week_tv_2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    week_tv_3.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    week_tv_4.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    week_tv_5.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    week_tv_6.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    week_tv_7.setVisibility(View.VISIBLE);
                    break;
                default:

                    break;

            }

        }

    }

    /**
     * Clears before adding, so each reply replaces the rows instead of appending. An empty history
     * list keeps the rows cleared and shows the no-more-data toast.
     */
    @Override
    public void getGoodsHistorySuccess(InventoryGoodsHistoryBean inventoryGoodsHistoryBean) {
        refreshLayoutFinished();
        goodsHistoryBeans.clear();
        if (inventoryGoodsHistoryBean != null) {
            if (inventoryGoodsHistoryBean.getHistories().size() > 0) {
                goodsHistoryBeans.addAll(inventoryGoodsHistoryBean.getHistories());

                // When the range ends today, append an empty placeholder entry to every item
                if (req.getEndDate().equals(DateUtils.getCurrentDate())) {

                    for (int i = 0; i < goodsHistoryBeans.size(); i++) {
                        InventoryGoodsHistoryBean.HistoriesBean emptyHistory = new InventoryGoodsHistoryBean.HistoriesBean();
                        // Count -1 and null diffs are the only fields set on the added entry.
                        emptyHistory.setCount(-1);
                        emptyHistory.setDiffs(null);
                        goodsHistoryBeans.get(i).getHistories().add(emptyHistory);

                    }
                }

            } else {
                ToastUtil.show(mContext, getString(R.string.no_more_data));

            }
        }
        // Notified after the clear as well, so a reply without data leaves no stale rows.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_in_goods_list_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Accepts only a successful result for REQ_CODE (1). The chosen range arrives in the
        // "startCalendar" and "endCalendar" extras.
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {


            req.setStartDate(data.getStringExtra("startCalendar"));
            req.setEndDate(data.getStringExtra("endCalendar"));
            req.setInventory_list_id(id);
            req.setFamily_code(App.getSelectFamilyBean().getCode());

            // Called after req is updated, so the refresh listener it triggers clears the rows and
            // fetches the newly chosen range.
            mRefreshLayout.autoRefresh();


            calendar_title_tv.setText(req.getStartDate() + "~" + req.getEndDate());

            showWeekLabels(req.getStartDate(), req.getEndDate());
        }
    }

    /**
     * Shows one weekday label per day from startDate to endDate, over the rows' day columns. All
     * seven are hidden first so a shorter range leaves no stale labels. A range longer than seven
     * days only labels its first seven days.
     */
    private void showWeekLabels(String startDate, String endDate) {
        week_tv_1.setVisibility(View.GONE);
        week_tv_2.setVisibility(View.GONE);
        week_tv_3.setVisibility(View.GONE);
        week_tv_4.setVisibility(View.GONE);
        week_tv_5.setVisibility(View.GONE);
        week_tv_6.setVisibility(View.GONE);
        week_tv_7.setVisibility(View.GONE);
        List<String> datesBetweenStartAndEnd = DateUtils.getDatesBetweenStartAndEnd(startDate, endDate);

        // List index j drives week_tv_(j+1). For example, a three-date range shows week_tv_1 to
        // week_tv_3, each labelled with its date's weekday.
        for (int j = 0; j < datesBetweenStartAndEnd.size(); j++) {
            switch (j) {
                case 0:
                    week_tv_1.setVisibility(View.VISIBLE);
                    week_tv_1.setText(DateUtils.getWeekdayFromDate(datesBetweenStartAndEnd.get(j)));
                    break;
                case 1:
                    week_tv_2.setVisibility(View.VISIBLE);
                    week_tv_2.setText(DateUtils.getWeekdayFromDate(datesBetweenStartAndEnd.get(j)));
                    break;
                case 2:
                    week_tv_3.setVisibility(View.VISIBLE);
                    week_tv_3.setText(DateUtils.getWeekdayFromDate(datesBetweenStartAndEnd.get(j)));
                    break;
                case 3:
                    week_tv_4.setVisibility(View.VISIBLE);
                    week_tv_4.setText(DateUtils.getWeekdayFromDate(datesBetweenStartAndEnd.get(j)));
                    break;
                case 4:
                    week_tv_5.setVisibility(View.VISIBLE);
                    week_tv_5.setText(DateUtils.getWeekdayFromDate(datesBetweenStartAndEnd.get(j)));
                    break;
                case 5:
                    week_tv_6.setVisibility(View.VISIBLE);
                    week_tv_6.setText(DateUtils.getWeekdayFromDate(datesBetweenStartAndEnd.get(j)));
                    break;
                case 6:
                    week_tv_7.setVisibility(View.VISIBLE);
                    week_tv_7.setText(DateUtils.getWeekdayFromDate(datesBetweenStartAndEnd.get(j)));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The second step of a detail request started in toGoodDetail. A null object opens nothing.
     */
    @Override
    public void getGoodDetailSuccess(ObjectBean objectBean) {

        if (objectBean != null) {
            GoodsDetailsActivity.start(mContext, objectBean);
        }
    }

    /**
     * pos indexes goodsHistoryBeans, so it must match the adapter's position in that same list.
     * The item's object _id is sent to the presenter, and the result comes back in
     * getGoodDetailSuccess.
     */
    @Override
    public void toGoodDetail(int pos) {
        getPresenter().getGoodDetail(App.getUser(mContext).getId(), goodsHistoryBeans.get(pos).getObj().get_id());

    }
}
