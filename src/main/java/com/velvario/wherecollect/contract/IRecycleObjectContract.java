/*
 * Contract for the recycle bin: fetching a page of recycled objects and acting on some of them
 * through an OptRecycleReq. The RecycleObjectBean entries of the returned list are the rows that
 * RecycleObjectAdapter displays. Page number and page size are passed as strings.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.OptRecycleReq;
import com.velvario.wherecollect.net.entity.response.RecycleObjectListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

public interface IRecycleObjectContract {
    interface IRecycleObjectView extends BaseView {
        void getRecycleObjectListSuccess(RecycleObjectListBean response);

        void changeRecycleObjectSuccess(RequestSuccessBean response);

    }


    interface IRecycleObjectPresenter {
        void getRecycleObjectList(String token, String page, String per_page);

        /**
         * The objects to act on, and what to do with them, travel in an OptRecycleReq.
         */
        void changeRecycleObject(String token, OptRecycleReq req);

    }

    interface IRecycleObjectModel {
        void getRecycleObjectList(String token, String page, String per_page, RequestCallback callback);

        void changeRecycleObject(String token, OptRecycleReq req, RequestCallback callback);

    }
}
