/*
 * Contract for the screen that shows the goods inside a family's inventory lists. The presenter
 * methods take the token and ids as strings and hand them to the model with a RequestCallback
 * added. The result then reaches the matching success method on the view. Lists are keyed by
 * family code and a single list by its inventoryListId. Goods are looked up by object_id.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.request.DeleteInventoryReq;
import com.velvario.wherecollect.net.entity.request.NotifyCountInveReq;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.util.List;

public interface IInventoryGoodsContract {

    interface IInventoryGoodsView extends BaseView {
        /**
         * Receives the family's inventory lists already parsed into a List rather than a wrapper
         * bean.
         */
        void getInventoryListSuccess(List<InventroryListBean> response);

        /**
         * Removing goods from a list and deleting a whole list are separate calls, each with its
         * own request type and its own success callback.
         */
        void deleteInventoryObSuccess(RequestSuccessBean success);
        void deleteInventorySuccess(RequestSuccessBean success);

        /**
         * Receives the details of one item, requested by its object_id.
         */
        void getGoodDetailSuccess(ObjectBean success);

        void getInventoryGoodsSuccess(InventroryGoodsMainBean success);

        void notifyInventoryGoodsCountSuccess(RequestSuccessBean success);
        void notifyInventoryListSuccess(RequestSuccessBean success);


    }


    interface IInventoryGoodsPresenter {
        void getInventoryList(String token,String familyCode);
        /**
         * Takes an AddInventoryObBean, the same request type used to add goods elsewhere.
         */
        void deleteInventoryOb(String token,AddInventoryObBean req);
        void deleteInventory(String token,DeleteInventoryReq req);

        void getGoodDetail(String token, String object_id);

        void getInventoryGoods(String token, String familyCode, String inventoryListId);

        /**
         * Changed counts travel as a list of NotifyCountInveTempReq entries, so several items can
         * be updated in one call for a single inventory list.
         */
        void notifyInventoryGoodsCount(String token, String inventoryListId, String familyCode,List<NotifyCountInveReq.NotifyCountInveTempReq> notifyCountInveTempReqList);
        /**
         * Sends a name together with the id of an existing inventory list.
         */
        void notifyInventoryList(String token, String name, String inventoryListId);

    }

    /**
     * Mirrors the presenter method for method, with a RequestCallback appended to each through
     * which the result returns.
     */
    interface IInventoryGoodsModel {
        void getInventoryList(String token, String familyCode,RequestCallback callback);
        void deleteInventoryOb(String token, AddInventoryObBean req,RequestCallback callback);
        void deleteInventory(String token, DeleteInventoryReq req,RequestCallback callback);

        void getGoodDetail(String token, String object_id,RequestCallback callback);

        void getInventoryGoods(String token, String familyCode, String inventoryListId,RequestCallback callback);

        void notifyInventoryGoodsCount(String token, String inventoryListId, String familyCode, List<NotifyCountInveReq.NotifyCountInveTempReq> notifyCountInveTempReqList,RequestCallback callback);
        void notifyInventoryList(String token, String name, String inventoryListId,RequestCallback callback);

    }
}
