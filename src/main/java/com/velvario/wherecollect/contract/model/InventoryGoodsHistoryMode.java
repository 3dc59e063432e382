/*
 * Fetches inventory goods history for an InGoodsHistoryReq, and a single good's details as an
 * ObjectBean, through ApiUtils. Each response or failure reason goes to the caller's
 * RequestCallback. Both methods return without sending anything when the callback is null, and the
 * class keeps no state between calls.
 */
package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IInventoryGoodsHistoryContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.InGoodsHistoryReq;
import com.velvario.wherecollect.net.entity.response.InventoryGoodsHistoryBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.util.ApiUtils;

public class InventoryGoodsHistoryMode implements IInventoryGoodsHistoryContract.IInventoryGoodsHistoryModel{

    @Override
    public void getGoodsHistory(String token, InGoodsHistoryReq req, final RequestCallback callback) {
        if(callback==null)
            return;
        // Both token and req are forwarded without checks, and the InventoryGoodsHistoryBean
        // reaches onSuccess exactly as ApiUtils delivers it.
        ApiUtils.getGoodsHistory(token, req, new ApiCallBack<InventoryGoodsHistoryBean>() {
            @Override
            public void onSuccess(InventoryGoodsHistoryBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void getGoodDetail(String token, String goodId, final RequestCallback callback) {
        if(callback==null)
            return;
        // goodId goes to ApiUtils.getGoodDetail unchanged. InvetnoryGoodsMode.getGoodDetail makes
        // the identical call.
        ApiUtils.getGoodDetail(token, goodId, new ApiCallBack<ObjectBean>() {
            @Override
            public void onSuccess(ObjectBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });

    }
}
