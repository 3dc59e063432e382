/*
 * Forwards inventory requests from a screen to a model object and routes each reply back to that
 * screen's view. The requests cover fetching a family's lists, one list's goods and one good's
 * detail, sending a list's name, updating goods counts, and deleting a list or an object from one.
 * Each public method follows the same steps. It shows a progress dialog if a view is present and
 * hands its arguments to the matching model method with an anonymous RequestCallback. On success
 * it hides the dialog and calls the view's matching Success method; on failure it hides the dialog
 * and calls onError with the message. One shared instance from getInstance() owns the single model
 * field used by every caller.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IInventoryGoodsContract;
import com.velvario.wherecollect.contract.model.InvetnoryGoodsMode;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.request.DeleteInventoryReq;
import com.velvario.wherecollect.net.entity.request.NotifyCountInveReq;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.InventroryListBean;
import com.velvario.wherecollect.net.entity.response.ObjectBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.util.List;

public class InvetnoryGoodsPresenter extends BasePresenter<IInventoryGoodsContract.IInventoryGoodsView> implements
        IInventoryGoodsContract.IInventoryGoodsPresenter {

    /**
     * Created once with the presenter and never reassigned here, so every request made through
     * this instance goes through this one model.
     */
    private IInventoryGoodsContract.IInventoryGoodsModel mModel = new InvetnoryGoodsMode();

    /**
     * Private so that the only instance is the one built by Inner; callers must go through
     * getInstance().
     */
    private InvetnoryGoodsPresenter() {}

    @Override
    public void getInventoryList(String token, String familyCode) {
        // The request is sent even when no view is present. In that case no dialog is shown, but a
        // later callback still calls hideProgressDialog if a view is present by then.
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        // The callback calls getUIView() again when it fires instead of holding the view from
        // request time. If that call returns null by then, neither the result nor the dialog
        // change is delivered.
        mModel.getInventoryList(token, familyCode, new RequestCallback<List<InventroryListBean>>() {
            @Override
            public void onSuccess(List<InventroryListBean> inventroryListBeans) {
                // Hiding the dialog before delivering the list means the view's success handler
                // runs with the dialog already gone. The list is passed on as received, with no
                // null or empty check here.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getInventoryListSuccess(inventroryListBeans);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Every failure path in this class ends the same way: the dialog is hidden and the
                // model's message goes to onError. Because onError is shared by all requests, the
                // call alone does not tell the view which request failed.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().onError(errorMsg);
                }
            }
        });
    }

    @Override
    public void deleteInventoryOb(String token, AddInventoryObBean inventoryObBean) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.deleteInventoryOb(token, inventoryObBean, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean successBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().deleteInventoryObSuccess(successBean);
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
    public void deleteInventory(String token, DeleteInventoryReq req) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.deleteInventory(token, req, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean successBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().deleteInventorySuccess(successBean);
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
    public void getInventoryGoods(String token, String familyCode, String inventoryListId) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.getInventoryGoods(token, familyCode, inventoryListId, new RequestCallback<InventroryGoodsMainBean>() {
            @Override
            public void onSuccess(InventroryGoodsMainBean inventroryGoodsMainBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getInventoryGoodsSuccess(inventroryGoodsMainBean);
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
    public void notifyInventoryList(String token, String name, String inventoryListId) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.notifyInventoryList(token, name, inventoryListId, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().notifyInventoryListSuccess(requestSuccessBean);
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
    public void notifyInventoryGoodsCount(String token, String inventoryListId, String familyCode, List<NotifyCountInveReq.NotifyCountInveTempReq> notifyCountInveTempReqList) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.notifyInventoryGoodsCount(token, inventoryListId, familyCode, notifyCountInveTempReqList, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().notifyInventoryGoodsCountSuccess(requestSuccessBean);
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
    public void getGoodDetail(String token, String objectId) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        mModel.getGoodDetail(token, objectId, new RequestCallback<ObjectBean>() {
            @Override
            public void onSuccess(ObjectBean objectBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getGoodDetailSuccess(objectBean);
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
     * Returns the same instance on every call. It is built when Inner is first loaded, and Inner
     * is referenced only here, so that happens on the first call.
     */
    public static InvetnoryGoodsPresenter getInstance() {
        return Inner.instance;
    }

    // Holder class for lazy singleton initialization
    private static class Inner {
        private static final InvetnoryGoodsPresenter instance = new InvetnoryGoodsPresenter();
    }
}
