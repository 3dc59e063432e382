/*
 * Lists the current user's devices and lets them bind a new one by serial number, rename or unbind
 * an entry, or pick one as the active device. The activity is the view half of an MVP pair. Each
 * action builds an AddDeviceReq and hands it to AddDevicePresenter with the logged-in user's id,
 * and results come back through the getDeviceSuccess, addDeviceSuccess, unBindDeviceSuccess and
 * getDeviceImgSuccess callbacks. deviceBeanList is shared with DeviceListAdapter, which calls back
 * through the ChangeDeviceState methods with a position in that list. A successful add, rename or
 * unbind clears the list and reloads it.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.adapter.DeviceListAdapter;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseMvpActivity;
import com.velvario.wherecollect.contract.IAddDeivceContract;
import com.velvario.wherecollect.contract.presenter.AddDevicePresenter;
import com.velvario.wherecollect.net.entity.request.AddDeviceReq;
import com.velvario.wherecollect.net.entity.response.DeviceBean;
import com.velvario.wherecollect.net.entity.response.DeviceImgBean;
import com.velvario.wherecollect.net.entity.response.ListDeviceBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.EventBusMsg;
import com.velvario.wherecollect.util.ImageLoader;
import com.velvario.wherecollect.util.ToastUtil;
import com.velvario.wherecollect.view.AddSortDialog;
import com.velvario.wherecollect.view.Loading;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDeviceActivity extends BaseMvpActivity<AddDeviceActivity, AddDevicePresenter>
        implements IAddDeivceContract.IAddDeivceView, DeviceListAdapter.ChangeDeviceState {

    private static final String TAG = "AddDeviceActivity";
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_device)
    TextView consultancyTv;
    @BindView(R.id.back_btn)
    ImageView backView;
    @BindView(R.id.iv_device)
    ImageView iv_device;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.ed_device)
    EditText ed_device;
    @BindView(R.id.btn_device)
    Button btn_device;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.device_list)
    RecyclerView mRecyclerView;
    private DeviceListAdapter mAdapter;
    private Loading loading;
    /**
     * The same instance is handed to the adapter in initViews, so it is only cleared and refilled
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    List<DeviceBean> deviceBeanList;

    @OnClick({R.id.back_btn, R.id.btn_device, R.id.title_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_device:
                String code = ed_device.getText().toString();
                // An empty field shows a toast and sends nothing. Whitespace-only text is not
                // empty to TextUtils.isEmpty, so it is sent as the device number.
                if(TextUtils.isEmpty(code)){
                    ToastUtil.show(this,"请输入设备序列号");
                } else {
                    AddDeviceReq req = new AddDeviceReq();
                    req.setDevice_no(code);
                    // The user id is read from App.getUser on every request rather than cached in
                    // a field.
                    getPresenter().addDevice(App.getUser(mContext).getId(), req);
                }
                break;
            case R.id.title_device:
                WebActivity.start(mContext, "设备咨询服务", "https://app.example/h/#/cooperativeRecruitment?user_id=" + App.getUser(mContext).getId(), 50);
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AddDeviceActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showProgressDialog() {
        // The current instance is passed back into Loading.show and whatever it returns is stored
        // for hideProgressDialog.
        loading = Loading.show(loading, mContext, "");
    }

    @Override
    public void hideProgressDialog() {
        // loading stays null until showProgressDialog first runs, so hiding before any show does
        // nothing.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_layout;
    }

    @Override
    protected void initViews() {
        titleTv.setText("关联设备");
        consultancyTv.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // The list must exist before the adapter is built, because the adapter is given this exact
        // instance.
        deviceBeanList = new ArrayList<>();
        //设备列表
        mAdapter = new DeviceListAdapter(AddDeviceActivity.this, deviceBeanList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AddDeviceActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求数据
                getPresenter().getDevice(App.getUser(mContext).getId());
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().getDevice(App.getUser(mContext).getId());
            }
        });
        //请求数据
        getPresenter().getDevice(App.getUser(mContext).getId());
        getPresenter().getDeviceImg(App.getUser(mContext).getId());
    }

    @Override
    protected AddDevicePresenter createPresenter() {
        return AddDevicePresenter.getInstance();
    }

    @Override
    public void getDeviceSuccess(ListDeviceBean deviceBeans) {
        // Both indicators are stopped before the data is checked, so the spinner ends on every
        // result, including a null one.
        refreshLayoutFinished();
        // Clearing comes before the null check. A null response leaves the list empty with no
        // toast, while a response whose device list is null or empty also shows the no-more-data
        // toast.
        deviceBeanList.clear();
        if (deviceBeans != null) {
            if(deviceBeans.getDevices() != null && deviceBeans.getDevices().size() > 0) {
                deviceBeanList.addAll(deviceBeans.getDevices());
            } else {
                ToastUtil.show(mContext, getString(R.string.no_more_data));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDeviceImgSuccess(DeviceImgBean img) {
        if(img != null && img.getImg() != null){
            // R.drawable.device is passed to loadCircle along with the URL. Nothing is loaded when
            // the response or its image is null, so the view keeps whatever it already shows.
            ImageLoader.loadCircle(AddDeviceActivity.this, iv_device, img.getImg(), R.drawable.device);
        }
    }

    private void refreshLayoutFinished() {
        if (mRefreshLayout != null) {
            // Both finish calls are made because either a refresh or a load-more may be the one in
            // progress.
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    public void addDeviceSuccess(RequestSuccessBean s) {
        // Only ok == 1 counts as success. Any other value shows the failure toast and leaves the
        // list untouched.
        if(s.getOk() == 1){
            ToastUtil.show(AddDeviceActivity.this, "操作成功");
            // The list is emptied and redrawn before the refetch, so it stays blank until
            // getDeviceSuccess delivers the new data.
            deviceBeanList.clear();
            mAdapter.notifyDataSetChanged();
            getPresenter().getDevice(App.getUser(mContext).getId());
        }else{
            ToastUtil.show(AddDeviceActivity.this, "操作失败，请重新尝试");
        }
    }

    @Override
    public void unBindDeviceSuccess(RequestSuccessBean s) {
        if(s.getOk() == 1){
            ToastUtil.show(AddDeviceActivity.this, "操作成功");
            deviceBeanList.clear();
            mAdapter.notifyDataSetChanged();
            getPresenter().getDevice(App.getUser(mContext).getId());
        }else{
            ToastUtil.show(AddDeviceActivity.this, "操作失败，请重新尝试");
        }
    }

    @Override
    public void editDeviceName(final int position) {
        final AddSortDialog dialog = new AddSortDialog(this) {
            @Override
            public void submitSortName(String str) {
                if(!TextUtils.isEmpty(str)){
                    AddDeviceReq req = new AddDeviceReq();
                    req.setName(str);
                    req.setDevice_no(deviceBeanList.get(position).getDevice_no());
                    req.setDevice_id(deviceBeanList.get(position).get_id());
                    getPresenter().addDevice(App.getUser(AddDeviceActivity.this).getId(), req);
                }
            }
        };
        dialog.show();
        dialog.setTitleNameTv("修改名称");
        // Prefills the dialog with the device's current name so the user edits it rather than
        // retyping it.
        dialog.setSortNameTv(deviceBeanList.get(position).getName());
    }

    @Override
    public void bindDevice(int position) {
        // The chosen id goes into the static MainActivity.device_id before the SelectHomeTab event
        // is posted on the default EventBus. The activity then closes.
        MainActivity.device_id = deviceBeanList.get(position).get_id();
        EventBusMsg.SelectHomeTab tab = new EventBusMsg.SelectHomeTab();
        EventBus.getDefault().post(tab);
        finish();
    }

    @Override
    public void unBindDevice(int position) {
        // Unbind sends both the id and the device number straight away, with no confirmation step.
        AddDeviceReq req = new AddDeviceReq();
        req.setDevice_id(deviceBeanList.get(position).get_id());
        req.setDevice_no(deviceBeanList.get(position).getDevice_no());
        getPresenter().unBindDevice(App.getUser(this).getId(), req);
    }
}
