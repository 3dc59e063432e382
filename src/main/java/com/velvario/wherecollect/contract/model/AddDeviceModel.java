/*
 * Forwards device requests (listing devices, fetching device images, adding a device and unbinding
 * one) to ApiUtils with the caller's token, and relays each outcome to the caller's
 * RequestCallback. Every method returns first when the callback is null, so no request goes out
 * without a receiver. Success bodies pass through unchanged as ListDeviceBean, DeviceImgBean or
 * RequestSuccessBean. Failure reasons go to onFailure, the RequestCallback name for ApiCallBack's
 * onFailed. The class keeps no fields, so the methods can be called in any order.
 */
package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IAddDeivceContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.AddDeviceReq;
import com.velvario.wherecollect.net.entity.response.DeviceImgBean;
import com.velvario.wherecollect.net.entity.response.ListDeviceBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.ApiUtils;

public class AddDeviceModel implements IAddDeivceContract.IAddDeivceModel{

    @Override
    public void getDevice(String token, final RequestCallback callback) {
        if (callback == null)
            return;
        // The anonymous ApiCallBack captures the callback parameter, which the final modifier on
        // that parameter allows. A success hands the receiver a ListDeviceBean, so it must know
        // from which method it called what type to expect.
        ApiUtils.getDevice(token, new ApiCallBack<ListDeviceBean>() {
            @Override
            public void onSuccess(ListDeviceBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void getDeviceImg(String token, final RequestCallback callback) {
        if (callback == null)
            return;

        ApiUtils.getDeviceImg(token, new ApiCallBack<DeviceImgBean>() {
            @Override
            public void onSuccess(DeviceImgBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void addDevice(String token, AddDeviceReq bean, final RequestCallback callback) {
        if (callback == null)
            return;
        // addDevice and unBindDevice both take an AddDeviceReq, so the same bean type serves
        // binding and unbinding. bean is passed to ApiUtils without a null check.
        ApiUtils.addDevice(token, bean, new ApiCallBack<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void unBindDevice(String token, AddDeviceReq bean, final RequestCallback callback) {
        if (callback == null)
            return;
        ApiUtils.unBindDevice(token, bean, new ApiCallBack<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }
}
