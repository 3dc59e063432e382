/*
 * Handles the inventory network calls through ApiUtils. It lists a family's inventory lists, loads
 * a list's goods, deletes single entries or whole inventories, sends a list's name and id with
 * notifyInventoryList, sends count entries for a list, and fetches one good's details. Every
 * method returns without a request when the callback is null. notifyInventoryList is the one
 * method that builds its bean before that check. Results go back through RequestCallback
 * unchanged, with onFailed mapped to onFailure. The class keeps no fields, so nothing here ties
 * the calls to an order.
 */
package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IInventoryGoodsContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.request.AddInvetnoryListBean;
import com.velvario.wherecollect.net.entity.request.DeleteInventoryReq;
import com.velvario.wherecollect.net.entity.request.NotifyCountInveReq;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.ApiUtils;

import java.util.List;

public class InvetnoryGoodsMode implements IInventoryGoodsContract.IInventoryGoodsModel{
    @Override
    public void getInventoryList(String token, String familyCode, final RequestCallback callback) {
        if(callback==null)
            return ;
        // The response is a List of InventroryListBean forwarded as is, so an empty list delivered
        // by ApiUtils still arrives via onSuccess.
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
    public void getInventoryGoods(String token, String familyCode,String inventoryListId, final RequestCallback callback) {
        if(callback==null)
            return ;
        // Makes the same ApiUtils call as getInventoryGoods in InvetnoryGoodsManageMode, with
        // familyCode before inventoryListId.
        ApiUtils.getInventoryGoods(token, familyCode,inventoryListId, new ApiCallBack<InventroryGoodsMainBean>() {
            @Override
            public void onSuccess(InventroryGoodsMainBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });

    }

    @Override
    public void deleteInventoryOb(String token, AddInventoryObBean bean, final RequestCallback callback) {
        if(callback==null)
            return ;
        // Removing an entry sends the same AddInventoryObBean type that InvetnoryGoodsManageMode
        // uses for adding goods.
        ApiUtils.deleteInventoryOb(token, bean, new ApiCallBack<RequestSuccessBean>() {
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

    @Override
    public void deleteInventory(String token, DeleteInventoryReq req, final RequestCallback callback) {
        if(callback == null)
            return;
        // Unlike deleteInventoryOb, this sends a DeleteInventoryReq rather than an
        // AddInventoryObBean, and req goes through without a null check.
        ApiUtils.deleteInventory(token, req, new ApiCallBack<RequestSuccessBean>() {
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
    public void notifyInventoryList(String token, String name, String inventoryListId, final RequestCallback callback) {
        // The bean is built before the null check, so it is created even when the method then
        // returns without sending. name goes first, the middle argument is left empty and
        // inventoryListId goes third. addInventoryList in InvetnoryListMode instead fills the middle
        // slot and leaves the third empty.
        AddInvetnoryListBean bean=new AddInvetnoryListBean(name,"",inventoryListId);
        if(callback==null)
            return ;
        // Only the bean reaches ApiUtils here, not name and inventoryListId as separate arguments.
        ApiUtils.notifyInventoryList(token, bean, new ApiCallBack<RequestSuccessBean>() {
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

    /**
     * inventoryListId and familyCode are sent along with the list of count entries. The list is passed on
     * as given, with no empty or null check, so an empty list still produces a request.
     */
    @Override
    public void notifyInventoryGoodsCount(String token, String inventoryListId, String familyCode, List<NotifyCountInveReq.NotifyCountInveTempReq> listBean, final RequestCallback callback) {
        if(callback==null)
            return ;
        // Here inventoryListId comes before familyCode, matching this method's own parameters.
        // ApiUtils.getInventoryGoods above takes familyCode first, so keep each order when editing
        // either call.
        ApiUtils.notifyInventoryGoodsCount(token,inventoryListId,familyCode,listBean,new ApiCallBack<RequestSuccessBean>() {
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
    public void getGoodDetail(String token, String goodId, final RequestCallback callback) {
        if(callback==null)
            return;
        // This is the same request as InventoryGoodsHistoryMode.getGoodDetail: goodId is passed
        // unchanged and an ObjectBean comes back.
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
