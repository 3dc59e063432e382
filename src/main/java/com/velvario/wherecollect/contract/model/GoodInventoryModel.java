/*
 * Relays mail, energy and Excel-import requests to ApiUtils and hands each result back through
 * RequestCallback. Every method returns early when the callback is null, so nothing is sent in
 * that case. All six calls type their response as RequestSuccessBean, so the receiver cannot tell
 * from the body type which operation answered and must track that itself. Three methods send a
 * BindEmailReq with no separate token argument, and the other three take a token string. The class
 * holds no fields, so the calls are independent of each other.
 */
package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IGoodInventoryContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.BindEmailReq;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.ApiUtils;

public class GoodInventoryModel implements IGoodInventoryContract.IGoodInventoryModel{

    @Override
    public void sendTemplateToMail(BindEmailReq req, final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        // The reason string from onFailed is passed to onFailure unchanged. No wrapping happens,
        // and no default is put in when the reason is null or empty.
        ApiUtils.sendTemplateToMail(req, new ApiCallBack<RequestSuccessBean>() {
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
    public void sendExcelToMail(String token, String mail, final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        // mail is forwarded as a plain string next to the token. No format or empty check happens
        // here, so a blank address still produces a request.
        ApiUtils.sendExcelToMail(token, mail, new ApiCallBack<RequestSuccessBean>() {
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
    public void getEnergyCount(String token, final RequestCallback callback) {
        if(callback==null)
            return ;
        // getEnergyCount's response is typed as RequestSuccessBean and is passed on without being
        // read or checked here.
        ApiUtils.getEnergyCount(token, new ApiCallBack<RequestSuccessBean>() {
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
    public void consumeEnergy(BindEmailReq req, final RequestCallback callback) {
        if(callback==null)
            return ;
        // consumeEnergy reuses BindEmailReq as its request body, the same type that
        // sendTemplateToMail and importObjectsByExcel send.
        ApiUtils.consumeEnergy(req, new ApiCallBack<RequestSuccessBean>() {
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
    public void importObjectsByExcel(BindEmailReq req, final RequestCallback callback) {
        if(callback==null)
            return ;
        ApiUtils.importObjectsByExcel(req, new ApiCallBack<RequestSuccessBean>() {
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
    public void getTempUrl(String token, final RequestCallback callback) {
        if(callback==null)
            return ;
        ApiUtils.getTempUrl(token, new ApiCallBack<RequestSuccessBean>() {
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
