/*
 * Loads a family's inventory lists and creates new lists, passing each request to a model and each
 * reply back to the list view. Both methods show a progress dialog if a view is present and call
 * the model with an anonymous RequestCallback. When the callback fires, they hide the dialog and
 * hand the view either the result or the failure message. One shared instance from getInstance()
 * owns the single model.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IInventoryListContract;
import com.velvario.wherecollect.contract.model.InvetnoryListMode;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.util.List;

public class InvetnoryListPresenter extends BasePresenter<IInventoryListContract.IInventoryListView> implements IInventoryListContract.IInventoryListPresenter {

    /**
     * Shared by every caller of the singleton and not replaced after construction.
     */
    private IInventoryListContract.IInventoryListModel mModel = new InvetnoryListMode();

    private InvetnoryListPresenter() {}

    @Override
    public void getInventoryList(String token, String familyCode) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        // The fetch goes through this contract's own model, and the list lands on this view's
        // getInventoryListSuccess, or goes to onError on failure.
        mModel.getInventoryList(token, familyCode, new RequestCallback<List<InventroryListBean>>() {
            @Override
            public void onSuccess(List<InventroryListBean> inventroryListBeans) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getInventoryListSuccess(inventroryListBeans);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().onError(errorMsg);
                }
            }
        });
    }

    /**
     * name is passed to the model unchanged; nothing here checks it for null or empty.
     */
    @Override
    public void addInventoryList(String token, String name, String familyCode) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        // The reply passed to the view is a RequestSuccessBean rather than a list, so nothing here
        // refreshes the lists already shown.
        mModel.addInventoryList(token, name, familyCode, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().addInventoryListSuccess(requestSuccessBean);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure of either request reaches the same onError after the dialog is hidden,
                // so the view cannot tell from the call which one failed.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().onError(errorMsg);
                }
            }
        });
    }

    /**
     * The instance is built on the first call, when Inner is first loaded, and the same one is
     * returned after that.
     */
    public static InvetnoryListPresenter getInstance() {
        return Inner.instance;
    }

    // Holder class for lazy singleton initialization
    private static class Inner {
        private static final InvetnoryListPresenter instance = new InvetnoryListPresenter();
    }
}
