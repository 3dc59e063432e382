/*
 * Home screen whose five buttons each start one top-level screen through a shared onClick, and
 * whose device line follows the static device_id. initViews and every SelectHomeTab event run
 * showDevice. It first shows the raw id, then asks ApiUtils for the user's devices and swaps in
 * the matching name. The screen stays registered on the default EventBus from onCreate to
 * onDestroy, so a pick made in AddDeviceActivity reaches it while it sits underneath.
 */
package com.velvario.wherecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.base.App;
import com.velvario.wherecollect.base.BaseActivity;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.response.DeviceBean;
import com.velvario.wherecollect.net.entity.response.ListDeviceBean;
import com.velvario.wherecollect.util.ApiUtils;
import com.velvario.wherecollect.util.EventBusMsg;
import com.velvario.wherecollect.util.Lg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: the way into every top screen, and the device picked in AddDeviceActivity.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Id of the picked device; AddDeviceActivity sets it and posts SelectHomeTab. Null until then.
     */
    public static String device_id;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.device_tv)
    TextView deviceTv;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout, binds views and runs initViews before registration, so
        // deviceTv exists by the time any event arrives.
        super.onCreate(savedInstanceState);
        // Registered for the whole lifetime: the pick is posted while AddDeviceActivity is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy unbinds the views and sets deviceTv to null; a device reply still in
        // flight sees that null and stops.
        super.onDestroy();
        // After this, no further SelectHomeTab events reach a screen whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the main thread, so showDevice may touch views whatever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMsg.SelectHomeTab event) {
        showDevice();
    }

    @OnClick({R.id.inventory_list_btn, R.id.good_inventory_btn, R.id.add_device_btn, R.id.recycle_object_btn, R.id.nezha_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inventory_list_btn:
                InventoryListActivity.start(mContext);
                break;
            case R.id.good_inventory_btn:
                GoodInventoryActivity.start(mContext);
                break;
            case R.id.add_device_btn:
                AddDeviceActivity.start(mContext);
                break;
            case R.id.recycle_object_btn:
                RecycleObjectActivity.start(mContext);
                break;
            case R.id.nezha_btn:
                NeZhaActivity.start(mContext);
                break;
            // Reached only if an id is added to @OnClick without a matching case here; it just
            // logs.
            default:
                Lg.getInstance().e(TAG, "onClick default");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        titleTv.setText("首页");
        showDevice();
    }

    /**
     * Empty: the device name is the only request, made straight through ApiUtils.
     */
    @Override
    protected void initPresenter() {
    }

    /**
     * Shows the picked device's id at once, then its name once the user's device list has it.
     */
    private void showDevice() {
        // Copied into a final local so the callback can compare it with device_id at reply time
        // and spot a newer pick.
        final String id = device_id;
        // Null and empty both count as no device, and then no request is made.
        if (TextUtils.isEmpty(id)) {
            deviceTv.setText("未选择设备");
            return;
        }
        // The id stays shown if the reply fails or holds no named match.
        deviceTv.setText("当前设备：" + id);
        // Asks for the signed-in user's whole device list. ApiCallBack answers on the main thread,
        // so the callback sets views directly.
        ApiUtils.getDevice(App.getUser(mContext).getId(), new ApiCallBack<ListDeviceBean>() {
            @Override
            public void onSuccess(ListDeviceBean bean) {
                // Unbound (closed) or another device picked meanwhile: this answer is stale.
                if (deviceTv == null || !id.equals(device_id) || bean == null || bean.getDevices() == null) return;
                for (DeviceBean device : bean.getDevices()) {
                    // A match with an empty name leaves the id text in place. Example: picking
                    // "d1" first shows the id; a reply listing _id "d1" with name "Shelf" then
                    // shows "Shelf".
                    if (id.equals(device.get_id()) && !TextUtils.isEmpty(device.getName())) {
                        deviceTv.setText("当前设备：" + device.getName());
                    }
                }
            }

            @Override
            public void onFailed(String reason) {
                // A failure only logs, so the id text stays.
                Lg.getInstance().e(TAG, "getDevice: " + reason);
            }
        });
    }
}
