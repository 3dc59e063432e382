/*
 * Binds the seven text views of a device list row to the holder's fields by view id, and clears
 * them again on unbind. The constructor must run before any field is read. unbind may run only
 * once, because a second call finds the target already cleared and throws.
 */
package com.velvario.wherecollect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvario.wherecollect.R;

/**
 * Keeps the holder it filled so that unbind can null the same fields; a null target marks the
 * bindings as already cleared.
 */
public class DeviceListAdapter$DeviceListViewHolder_ViewBinding implements Unbinder {
  private DeviceListAdapter.DeviceListViewHolder target;

  public DeviceListAdapter$DeviceListViewHolder_ViewBinding(
      DeviceListAdapter.DeviceListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing from the row view
    // or the view found is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'nameTv'", TextView.class);
    target.powerTv = Utils.findRequiredViewAsType(source, R.id.tv_device_power, "field 'powerTv'", TextView.class);
    target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
    target.tv_device_location = Utils.findRequiredViewAsType(source, R.id.tv_device_location, "field 'tv_device_location'", TextView.class);
    target.edit_device_location = Utils.findRequiredViewAsType(source, R.id.edit_device_location, "field 'edit_device_location'", TextView.class);
    target.ed_device_name = Utils.findRequiredViewAsType(source, R.id.ed_device_name, "field 'ed_device_name'", TextView.class);
    target.unbind_device = Utils.findRequiredViewAsType(source, R.id.unbind_device, "field 'unbind_device'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceListAdapter.DeviceListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.powerTv = null;
    target.tv_device_num = null;
    target.tv_device_location = null;
    target.edit_device_location = null;
    target.ed_device_name = null;
    target.unbind_device = null;
  }
}
