package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.util.List;

/**
 * Inventory list contract. Lists are fetched per inventoryId, and adding an entry also needs a
 * name.
 */
public interface IInventoryListContract {

    interface IInventoryListView extends BaseView {
        void getInventoryListSuccess(List<InventroryListBean> list);

        void addInventoryListSuccess(RequestSuccessBean response);

    }


    interface IInventoryListPresenter {
        void getInventoryList(String token,String inventoryId);
        void addInventoryList(String token,String inventoryId,String name);

    }

    interface IInventoryListModel {
        void getInventoryList(String token, String inventoryId,RequestCallback callback);

        void addInventoryList(String token, String inventoryId,String name, RequestCallback callback);

    }
}
