/*
 * Forwards device requests from a device screen to AddDeviceModel and routes each asynchronous
 * reply back to whatever view getUIView() returns at that moment. The four public methods follow
 * one pattern. Each shows the progress dialog if a view is attached and calls the model with a
 * RequestCallback. On success or failure it hides the dialog and passes the bean or the error
 * string to the view. A single instance, built lazily by the Inner holder class, is shared by
 * every caller, so the attached view is state shared across all uses.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IAddDeivceContract;
import com.velvario.wherecollect.contract.model.AddDeviceModel;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.AddDeviceReq;
import com.velvario.wherecollect.net.entity.response.DeviceImgBean;
import com.velvario.wherecollect.net.entity.response.ListDeviceBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

public class AddDevicePresenter extends BasePresenter<IAddDeivceContract.IAddDeivceView>
                                                    implements IAddDeivceContract.IAddDeivcePresenter{

    /**
     * Created once in the private constructor and never replaced, so every request of the shared
     * instance goes through the same model object.
     */
    private IAddDeivceContract.IAddDeivceModel mModel;

    private AddDevicePresenter(){
        mModel=new AddDeviceModel();
    }

    /**
     * The JVM initializes Inner only on the first call here, and class initialization runs once,
     * so every caller gets the same presenter.
     */
    public static AddDevicePresenter getInstance() {
        return AddDevicePresenter.Inner.instance;
    }

    @Override
    public void getDevice(String uid) {
        // The dialog is shown only when a view is attached; the request is sent to the model
        // either way.
        if(getUIView()!=null){
            getUIView().showProgressDialog();
        }
        mModel.getDevice(uid, new RequestCallback<ListDeviceBean>() {

            @Override
            public void onSuccess(ListDeviceBean bean) {
                // The view is looked up again when the reply arrives, not captured at call time;
                // if none is attached then, the bean is dropped and no dialog is hidden.
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().getDeviceSuccess(bean);
                }
            }

            @Override
            public void onFailure(String error) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    // Failures from the model arrive only as a message string, which is passed on
                    // unchanged to onError.
                    getUIView().onError(error);
                }
            }
        });
    }

    @Override
    public void getDeviceImg(String uid) {
        if(getUIView()!=null){
            getUIView().showProgressDialog();
        }
        mModel.getDeviceImg(uid, new RequestCallback<DeviceImgBean>() {

            @Override
            public void onSuccess(DeviceImgBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().getDeviceImgSuccess(bean);
                }
            }

            @Override
            public void onFailure(String error) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().onError(error);
                }
            }
        });
    }

    @Override
    public void addDevice(String uid, AddDeviceReq req) {
        if(getUIView()!=null){
            getUIView().showProgressDialog();
        }
        mModel.addDevice(uid, req, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().addDeviceSuccess(requestSuccessBean);
                }
            }

            @Override
            public void onFailure(String error) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().onError(error);
                }
            }
        });
    }

    @Override
    public void unBindDevice(String uid, AddDeviceReq req) {
        if(getUIView()!=null){
            getUIView().showProgressDialog();
        }
        // Unbinding takes the same AddDeviceReq type as addDevice; only the model method and the
        // view callback differ.
        mModel.unBindDevice(uid, req, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().unBindDeviceSuccess(bean);
                }
            }

            @Override
            public void onFailure(String error) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().onError(error);
                }
            }
        });
    }

    private static class Inner{
        private static final AddDevicePresenter instance=new AddDevicePresenter();
    }
}
