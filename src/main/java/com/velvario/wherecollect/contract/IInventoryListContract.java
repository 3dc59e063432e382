/*
 * Covers reading a family's inventory lists and creating a new one: the view receives the lists as
 * a List, or a RequestSuccessBean after a create, from the presenter.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.util.List;

/**
 * Inventory list contract. Lists are fetched per family code, and adding an entry also needs a
 * name.
 */
public interface IInventoryListContract {

    interface IInventoryListView extends BaseView {
        void getInventoryListSuccess(List<InventroryListBean> list);

        void addInventoryListSuccess(RequestSuccessBean response);

    }


    interface IInventoryListPresenter {
        void getInventoryList(String token,String familyCode);
        void addInventoryList(String token,String name,String familyCode);

    }

    /**
     * Same arguments as the presenter, with a RequestCallback added to carry the response back.
     */
    interface IInventoryListModel {
        void getInventoryList(String token, String familyCode,RequestCallback callback);

        void addInventoryList(String token, String name,String familyCode, RequestCallback callback);

    }
}
