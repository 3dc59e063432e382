/*
 * Wraps the goods-inventory network calls of GoodInventoryModel for one view: mailing a template
 * or an Excel export, reading and consuming an energy count, importing objects from a file and
 * fetching a temporary URL. No method here shows the progress dialog. Every callback still hides
 * it before handing the RequestSuccessBean or error text to the view that getUIView() returns at
 * reply time. Three methods pack their arguments into a BindEmailReq, while the others pass uid
 * and strings straight to the model. One shared instance comes from the Inner holder class.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IGoodInventoryContract;
import com.velvario.wherecollect.contract.model.GoodInventoryModel;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.BindEmailReq;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.io.File;

public class GoodInventoryPresenter extends BasePresenter<IGoodInventoryContract.IGoodInventoryView>
                                                        implements IGoodInventoryContract.IGoodInventoryPresenter{

    /**
     * mModel has no initializer, so this assignment is its only value even though the field is
     * declared further down.
     */
    private GoodInventoryPresenter(){
        mModel = new GoodInventoryModel();
    }


    private IGoodInventoryContract.IGoodInventoryModel mModel;

    public static GoodInventoryPresenter getInstance() {
        return GoodInventoryPresenter.Inner.instance;
    }

    @Override
    public void sendTemplateToMail(String uid, String mail) {
        // BindEmailReq carries the request body for several calls in this class, with the user
        // id in its uid field. Here only uid and mail are set.
        BindEmailReq bean=new BindEmailReq();
        bean.setUid(uid);
        bean.setMail(mail);
        // The reply is delivered to the view current when it arrives; with no view attached, both
        // success and error are dropped.
        mModel.sendTemplateToMail(bean, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().sendTemplateToMailSuccess(bean);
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
    public void sendExcelToMail(String uid, String mail) {
        // Unlike sendTemplateToMail, user id and address go to the model as separate arguments,
        // not wrapped in a BindEmailReq.
        mModel.sendExcelToMail(uid, mail, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().sendExcelToMailSuccess(bean);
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
    public void getEnergyCount(String uid) {
        // Every result type in this class is RequestSuccessBean, including the energy count, which
        // reaches the view only inside that bean through getEnergyCountSuccess.
        mModel.getEnergyCount(uid, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().getEnergyCountSuccess(bean);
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
    public void consumeEnergy(String uid, String count) {
        // Same request type as sendTemplateToMail, but count is set here instead of mail; no other
        // field is set.
        BindEmailReq bean=new BindEmailReq();
        bean.setUid(uid);
        // count is passed as the String given; no parsing or range check happens before the model
        // call.
        bean.setCount(count);
        mModel.consumeEnergy(bean, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().consumeEnergySuccess(bean);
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
    public void importObjectsByExcel(String uid, File file) {
        BindEmailReq bean=new BindEmailReq();
        bean.setUid(uid);
        // The File object itself goes into the request as objects; this method does not check that
        // it exists or can be read before calling the model.
        bean.setObjects(file);
        mModel.importObjectsByExcel(bean, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().importObjectsByExcelSuccess(bean);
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
    public void getTempUrl(String uid) {
        // Only uid is sent; the URL comes back inside the RequestSuccessBean handed to
        // getTempUrlSuccess.
        mModel.getTempUrl(uid, new RequestCallback<RequestSuccessBean>() {

            @Override
            public void onSuccess(RequestSuccessBean bean) {
                if(getUIView()!=null){
                    getUIView().hideProgressDialog();
                    getUIView().getTempUrlSuccess(bean);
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

    /**
     * Holder class whose static field is built the first time getInstance reads it.
     */
    private static class Inner{
        private static final GoodInventoryPresenter instance=new GoodInventoryPresenter();
    }
}
