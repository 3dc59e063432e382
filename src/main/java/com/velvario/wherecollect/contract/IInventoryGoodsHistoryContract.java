/*
 * Contract for an inventory item's history screen: the presenter fetches the item's details by
 * object_id and its history through an InGoodsHistoryReq. The model performs the same two requests
 * and reports through a RequestCallback. The interfaces are nested in a class rather than an
 * interface, so they are declared public explicitly.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.InGoodsHistoryReq;
import com.velvario.wherecollect.net.entity.response.InventoryGoodsHistoryBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;

public class IInventoryGoodsHistoryContract {
    public interface IInventoryGoodsHistoryView extends BaseView {
        void getGoodDetailSuccess(ObjectBean success);

        void getGoodsHistorySuccess(InventoryGoodsHistoryBean success);

    }


    public interface IInventoryGoodsHistoryPresenter {
        void getGoodDetail(String token, String object_id);

        /**
         * History filters travel in an InGoodsHistoryReq rather than as separate arguments.
         */
        void getGoodsHistory(String token,InGoodsHistoryReq req);

    }

    public interface IInventoryGoodsHistoryModel {
        void getGoodDetail(String token, String object_id,RequestCallback callback);

        void getGoodsHistory(String token,InGoodsHistoryReq req,RequestCallback callback);

    }
}
