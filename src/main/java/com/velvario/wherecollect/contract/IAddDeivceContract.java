/*
 * Device contract in the view, presenter and model split: the presenter takes a token, plus an
 * AddDeviceReq for adding or unbinding, and the model takes the same arguments with a
 * RequestCallback added. Each request has a matching success method on the view, which receives
 * the parsed response. Adding and unbinding use the same request type and both report back a
 * RequestSuccessBean.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.AddDeviceReq;
import com.velvario.wherecollect.net.entity.response.DeviceImgBean;
import com.velvario.wherecollect.net.entity.response.ListDeviceBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

public interface IAddDeivceContract {

    interface IAddDeivceView extends BaseView {
        void getDeviceSuccess(ListDeviceBean response);

        void addDeviceSuccess(RequestSuccessBean response);

        void unBindDeviceSuccess(RequestSuccessBean response);

        void getDeviceImgSuccess(DeviceImgBean response);

    }


    interface IAddDeivcePresenter {
        void getDevice(String token);

        void addDevice(String token, AddDeviceReq req);

        void unBindDevice(String token, AddDeviceReq req);

        void getDeviceImg(String token);


    }

    interface IAddDeivceModel {
        void getDevice(String token, RequestCallback callback);

        void addDevice(String token, AddDeviceReq req, RequestCallback callback);

        void unBindDevice(String token, AddDeviceReq req, RequestCallback callback);

        void getDeviceImg(String token, RequestCallback callback);
    }
}
