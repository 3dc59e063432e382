/*
 * Loads a page of recycle objects as a RecycleObjectListBean, and sends an OptRecycleReq through
 * ApiUtils to change them. Each response or failure reason is passed back through RequestCallback.
 * Both methods return without a request when the callback is null, and the class keeps no state
 * between calls.
 */
package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IRecycleObjectContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.OptRecycleReq;
import com.velvario.wherecollect.net.entity.response.RecycleObjectListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.ApiUtils;

public class RecycleObjectModel implements IRecycleObjectContract.IRecycleObjectModel{
    @Override
    public void getRecycleObjectList(String token, String page, String perPage, final RequestCallback callback) {
        if(callback==null)
            return ;
        // page and perPage are passed on as they are, and no null or empty check happens here.
        ApiUtils.getRecycleObjectList(token, page,perPage ,new ApiCallBack<RecycleObjectListBean>() {
            @Override
            public void onSuccess(RecycleObjectListBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void changeRecycleObject(String token, OptRecycleReq req, final RequestCallback callback) {
        if (callback == null) {
            return;
        }
        // req is handed to ApiUtils unchanged, and the resulting RequestSuccessBean is passed
        // straight to onSuccess.
        ApiUtils.changeRecycleObject(token, req, new ApiCallBack<RequestSuccessBean>() {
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
