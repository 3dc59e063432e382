/*
 * Sends one export request for inventory goods history, built from an ExportInGoodHistoryReq and
 * the token, through ApiUtils. The RequestSuccessBean or the failure reason is relayed to the
 * caller's RequestCallback. With a null callback it returns before any request is made.
 */
package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IInventoryHistoryExportContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.ExportInGoodHistoryReq;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.ApiUtils;

public class InventoryHistoryExportModel implements IInventoryHistoryExportContract.IInventoryHistoryExportModel{

    @Override
    public void exportGoodsHistory(String token, ExportInGoodHistoryReq req, final RequestCallback callback) {
        if(callback==null)
            return ;
        // req is forwarded without a null check.
        ApiUtils.exportGoodsHistory(token, req, new ApiCallBack<RequestSuccessBean>() {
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
