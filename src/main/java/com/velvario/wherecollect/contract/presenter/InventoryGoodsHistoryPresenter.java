/*
 * Loads inventory goods history and the details of a single good through InventoryGoodsHistoryMode
 * and hands the results to the attached history view. Both methods show a progress dialog when a
 * view is present. Once the model calls back, they hide it and deliver the bean or the error
 * string. One lazily created instance is shared by all callers.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IInventoryGoodsHistoryContract;
import com.velvario.wherecollect.contract.model.InventoryGoodsHistoryMode;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.InGoodsHistoryReq;
import com.velvario.wherecollect.net.entity.response.InventoryGoodsHistoryBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;

public class InventoryGoodsHistoryPresenter
        extends BasePresenter<IInventoryGoodsHistoryContract.IInventoryGoodsHistoryView>
        implements IInventoryGoodsHistoryContract.IInventoryGoodsHistoryPresenter {
    /**
     * Assigned once in the private constructor.
     */
    private IInventoryGoodsHistoryContract.IInventoryGoodsHistoryModel mModel;

    private InventoryGoodsHistoryPresenter() {
        mModel = new InventoryGoodsHistoryMode();
    }

    @Override
    public void getGoodsHistory(String uid, InGoodsHistoryReq inGoodsHistoryReq) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }
        // The InGoodsHistoryReq is passed through unchanged; this method adds nothing to it.
        mModel.getGoodsHistory(uid, inGoodsHistoryReq, new RequestCallback<InventoryGoodsHistoryBean>() {
            @Override
            public void onSuccess(InventoryGoodsHistoryBean inventoryGoodsHistoryBean) {
                // getUIView() is read again at reply time, so a view detached meanwhile gets
                // neither the result nor the dialog hide.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getGoodsHistorySuccess(inventoryGoodsHistoryBean);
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

    @Override
    public void getGoodDetail(String uid, String objectId) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }
        // objectId selects the single object whose ObjectBean is returned to getGoodDetailSuccess.
        mModel.getGoodDetail(uid, objectId, new RequestCallback<ObjectBean>() {
            @Override
            public void onSuccess(ObjectBean objectBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getGoodDetailSuccess(objectBean);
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

    /**
     * The Inner holder is loaded on the first call, so the presenter and its model are created
     * only when first needed.
     */
    public static InventoryGoodsHistoryPresenter getInstance() {
        return Inner.instance;
    }

    private static class Inner {
        private static final InventoryGoodsHistoryPresenter instance = new InventoryGoodsHistoryPresenter();
    }
}
