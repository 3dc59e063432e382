/*
 * Contract for exporting an inventory list's goods history to an email address. The presenter
 * takes the token, list id, family code and address as separate strings. The model takes an
 * ExportInGoodHistoryReq, so whatever implements the presenter must put those values into that
 * request.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.ExportInGoodHistoryReq;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

public interface IInventoryHistoryExportContract {
    interface IInventoryHistoryExportView extends BaseView {

        /**
         * Called with the server's result once the export request succeeds.
         */
        void exportGoodsHistory(RequestSuccessBean response);

    }


    interface IInventoryHistoryExportPresenter {
        void exportGoodsHistory(String token, String inventoryListId, String familyCode, String mail);


    }

    interface IInventoryHistoryExportModel {
        void exportGoodsHistory(String token, ExportInGoodHistoryReq req, RequestCallback callback);

    }

}
