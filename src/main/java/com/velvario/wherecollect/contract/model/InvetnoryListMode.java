package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IInventoryListContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.AddInvetnoryListBean;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.ApiUtils;

import java.util.List;

/**
 * List model: it fetches the inventory lists for a room and adds a new one, passing results on
 * unchanged.
 */
public class InvetnoryListMode implements IInventoryListContract.IInventoryListModel{
    @Override
    public void getInventoryList(String token, String roomId, final RequestCallback callback) {
         // A null callback stops the call before any request is sent.
         if(callback==null)
             return ;
        ApiUtils.getInventoryList(token, roomId,new ApiCallBack<List<InventroryListBean>>() {
            @Override
            public void onSuccess(List<InventroryListBean> listGeneralBean) {
                callback.onSuccess(listGeneralBean);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void addInventoryList(String token, String objectName, String roomId, final RequestCallback callback) {
        // objectName goes first, roomId second and the third slot is left empty. The bean is
        // created even if the callback check below then returns.
        AddInvetnoryListBean bean=new AddInvetnoryListBean(objectName,roomId,"");
        if(callback==null)
            return ;
        ApiUtils.addInventoryList(token, bean,new ApiCallBack<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                callback.onSuccess(requestSuccessBean);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }
}
