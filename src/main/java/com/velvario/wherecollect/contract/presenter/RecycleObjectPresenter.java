/*
 * Fetches recycled objects page by page and applies a change to recycled objects, routing each
 * request through a model and each reply to the recycle view. Both methods show a progress dialog
 * when a view is present and hand their arguments and an anonymous RequestCallback to the model.
 * When the callback fires, they hide the dialog and pass the view either the result or the failure
 * message. A single instance from getInstance() is shared by all callers.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IRecycleObjectContract;
import com.velvario.wherecollect.contract.model.RecycleObjectModel;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.OptRecycleReq;
import com.velvario.wherecollect.net.entity.response.RecycleObjectListBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

public class RecycleObjectPresenter extends BasePresenter<IRecycleObjectContract.IRecycleObjectView> implements
        IRecycleObjectContract.IRecycleObjectPresenter {

    /**
     * One model serves the whole lifetime of the shared instance.
     */
    private IRecycleObjectContract.IRecycleObjectModel mModel = new RecycleObjectModel();

    private RecycleObjectPresenter() {}

    /**
     * The page and page size come from the caller as strings and go to the model unchanged.
     */
    @Override
    public void getRecycleObjectList(String token, String page, String perPage) {
        // If no view is present at this point, the fetch still runs but no dialog appears.
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.getRecycleObjectList(token, page, perPage, new RequestCallback<RecycleObjectListBean>() {
            @Override
            public void onSuccess(RecycleObjectListBean recycleObjectListBean) {
                // The whole page bean goes to the view as received. Combining it with earlier
                // pages, if needed, happens outside this presenter.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getRecycleObjectListSuccess(recycleObjectListBean);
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

    @Override
    public void changeRecycleObject(String token, OptRecycleReq optRecycleReq) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.changeRecycleObject(token, optRecycleReq, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                // The view receives a RequestSuccessBean, not an updated page, so the shown list
                // is not reloaded from here.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().changeRecycleObjectSuccess(requestSuccessBean);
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
     * Returns the same instance every time; it is created on the first call, when Inner is first
     * loaded.
     */
    public static RecycleObjectPresenter getInstance() {
        return Inner.instance;
    }

    // Holder class for lazy singleton initialization
    private static class Inner {
        private static final RecycleObjectPresenter instance = new RecycleObjectPresenter();
    }
}
