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
 * List model: it fetches the inventory lists for a family and adds a new one, passing results on
 * unchanged.
 */
public class InvetnoryListMode implements IInventoryListContract.IInventoryListModel{
    @Override
    public void getInventoryList(String token, String familyCode, final RequestCallback callback) {
         // A null callback stops the call before any request is sent.
         if(callback==null)
             return ;
        ApiUtils.getInventoryList(token, familyCode,new ApiCallBack<List<InventroryListBean>>() {
            @Override
            public void onSuccess(List<InventroryListBean> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void addInventoryList(String token, String name, String familyCode, final RequestCallback callback) {
        // name goes first, familyCode second and the third slot is left empty. The bean is
        // created even if the callback check below then returns.
        AddInvetnoryListBean bean=new AddInvetnoryListBean(name,familyCode,"");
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
