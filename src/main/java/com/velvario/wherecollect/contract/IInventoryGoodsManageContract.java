/*
 * Contract for managing which goods belong to an inventory list: fetching the goods already in a
 * list, searching goods not in it, adding and removing goods, and loading the family's categories.
 * The presenter methods carry the same arguments as the model, which adds a RequestCallback, and
 * each result goes to the matching view method.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsCategoryBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsDetailsBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.util.List;

public interface IInventoryGoodsManageContract {
    interface IInventoryGoodsManageView extends BaseView {

        void getInventoryGoodsSuccess(InventroryGoodsMainBean response);
        /**
         * Goods outside the list arrive as a MainGoodsDetailsBean, not the InventroryGoodsMainBean
         * used for goods already in the list.
         */
        void getInventoryNoGoodsSuccess(MainGoodsDetailsBean response);


        void addInventoryGoodsSuccess(RequestSuccessBean response);

        /**
         * Receives the family's categories, whose codes can be passed back as categoryCode in the
         * search for goods outside the list.
         */
        void getRelationCategoriesSuccess(List<MainGoodsCategoryBean> response);
        void deleteInventoryObSuccess(RequestSuccessBean response);

    }

    interface IInventoryGoodsManagePresenter {

        void getInventoryGoods(String token, String familyCode, String inventoryListId);

        /**
         * Paged search for goods not yet in the inventory. page and pageSize are ints. The search
         * key and category code are passed through unchanged to the model.
         */
        void getInventoryNoGoods(String token, String familyCode, String inventoryListId, String searchKey, String categoryCode, int page, int pageSize);

        /**
         * Adding and removing goods both use an AddInventoryObBean, so one request object can
         * serve either call.
         */
        void addInventoryGoods(String token, AddInventoryObBean req);

        void getRelationCategories(String token, String familyCode);
        void deleteInventoryOb(String token, AddInventoryObBean req);

    }

    interface IInventoryGoodsManageModel {

        void getInventoryGoods(String token, String familyCode, String inventoryListId, RequestCallback callback);

        void getInventoryNoGoods(String token, String familyCode, String inventoryListId, String searchKey, String categoryCode, int page, int pageSize, RequestCallback callback);

        void addInventoryGoods(String token, AddInventoryObBean req, RequestCallback callback);

        void getRelationCategories(String token, String familyCode, RequestCallback callback);
        void deleteInventoryOb(String token, AddInventoryObBean req,RequestCallback callback);

    }
}
