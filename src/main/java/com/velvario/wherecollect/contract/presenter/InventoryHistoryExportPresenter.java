/*
 * Sends a request to export inventory goods history to a mail address through
 * InventoryHistoryExportModel and reports the outcome to the attached export view. The single
 * method builds an ExportInGoodHistoryReq from its arguments and calls the model. On either
 * callback it hides the progress dialog, then passes on the RequestSuccessBean or the error text.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IInventoryHistoryExportContract;
import com.velvario.wherecollect.contract.model.InventoryHistoryExportModel;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.ExportInGoodHistoryReq;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

public class InventoryHistoryExportPresenter
        extends BasePresenter<IInventoryHistoryExportContract.IInventoryHistoryExportView>
        implements IInventoryHistoryExportContract.IInventoryHistoryExportPresenter {
    /**
     * Set once in the private constructor and shared by every caller of the single instance.
     */
    private IInventoryHistoryExportContract.IInventoryHistoryExportModel mModel;

    private InventoryHistoryExportPresenter() {
        mModel = new InventoryHistoryExportModel();
    }

    /**
     * Returns the one instance created when Inner is first loaded.
     */
    public static InventoryHistoryExportPresenter getInstance() {
        return Inner.instance;
    }

    /**
     * The user id goes to the model as its own argument. The request body carries only mail,
     * inventory list id and family code. No progress dialog is shown here, but both callbacks hide
     * one.
     */
    @Override
    public void exportGoodsHistory(String uid, String inventoryListId, String familyCode, String mail) {
        ExportInGoodHistoryReq exportInGoodHistoryReq = new ExportInGoodHistoryReq();
        exportInGoodHistoryReq.setMail(mail);
        exportInGoodHistoryReq.setInventory_list_id(inventoryListId);
        exportInGoodHistoryReq.setFamily_code(familyCode);
        // Arguments are not checked here; null or empty strings go into the request as given.
        mModel.exportGoodsHistory(uid, exportInGoodHistoryReq, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                // The view is read at reply time; if none is attached, the outcome is dropped.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    // Success is reported through the view method that shares this presenter
                    // method's name.
                    getUIView().exportGoodsHistory(requestSuccessBean);
                }
            }

            @Override
            public void onFailure(String error) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().onError(error);
                }
            }
        });
    }

    private static class Inner {
        private static final InventoryHistoryExportPresenter instance = new InventoryHistoryExportPresenter();
    }
}
