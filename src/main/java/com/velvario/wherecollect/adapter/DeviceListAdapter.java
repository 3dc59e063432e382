/*
 * Shows a list of devices in a RecyclerView, one row per DeviceBean with the name, the power as a
 * percent, the device number and a slash-joined location path. Taps on the three action views are
 * forwarded by list position to ChangeDeviceState. The hosting Context must implement that
 * interface because the constructor casts it. The adapter keeps a reference to the list it is
 * given and reads it on every bind and count.
 */
package com.velvario.wherecollect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.net.entity.response.DeviceBean;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receiver of the row actions; it is the same object as context, cast at construction, so a
     * Context that does not implement ChangeDeviceState fails there with a ClassCastException.
     */
    private ChangeDeviceState changeDeviceState;

    private Context context;
    private List<DeviceBean> mlist;

    public DeviceListAdapter(Context context, List<DeviceBean> list) {
        this.context = context;
        this.changeDeviceState = (ChangeDeviceState) context;
        this.mlist = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list_layout, parent, false);
        return new DeviceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DeviceListViewHolder deviceListViewHolder = (DeviceListViewHolder) holder;
        DeviceBean deviceBean = mlist.get(position);
        deviceListViewHolder.nameTv.setText(deviceBean.getName());
        // Appends a percent sign to the raw value, so a power of 80 shows as 80%.
        deviceListViewHolder.powerTv.setText(deviceBean.getPower() + "%");
        deviceListViewHolder.tv_device_num.setText(deviceBean.getDevice_no());
        DeviceBean.LocationsBean[] locations = deviceBean.getLocations();
        String locationStr = "";
        // Joins location names with slashes in array order: names A, B, C give A/B/C, and an empty
        // array leaves the string empty.
        for (int i = 0; i < locations.length; i++) {
            if (i == 0) {
                locationStr = locations[i].getName();
            } else {
                locationStr = locationStr + "/" + locations[i].getName();
            }
        }
        // An empty path, from no locations or from a single location with an empty name, shows a
        // fixed placeholder text instead.
        if (TextUtils.isEmpty(locationStr)) {
            deviceListViewHolder.tv_device_location.setText("尚未标记位置");
        } else {
            deviceListViewHolder.tv_device_location.setText(locationStr);
        }
        // Each bind replaces all three listeners, so a recycled row reports the position it was
        // last bound to rather than an earlier one.
        deviceListViewHolder.edit_device_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceState.bindDevice(position);
            }
        });
        deviceListViewHolder.ed_device_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDeviceState.editDeviceName(position);

            }
        });
        deviceListViewHolder.unbind_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               changeDeviceState.unBindDevice(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of throwing.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Callbacks for the three row actions, each given the adapter position of the row that was
     * tapped.
     */
    public interface ChangeDeviceState {
        void bindDevice(int position);

        void editDeviceName(int position);

        void unBindDevice(int position);
    }


    public class DeviceListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_device_name)
        TextView nameTv;
        @BindView(R.id.tv_device_power)
        TextView powerTv;
        @BindView(R.id.tv_device_num)
        TextView tv_device_num;
        @BindView(R.id.tv_device_location)
        TextView tv_device_location;
        @BindView(R.id.edit_device_location)
        TextView edit_device_location;
        @BindView(R.id.ed_device_name)
        TextView ed_device_name;
        @BindView(R.id.unbind_device)
        TextView unbind_device;

        public DeviceListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stores the holder on its root view so that code holding only the view can get back
            // to it.
            itemView.setTag(this);
        }

    }
}
