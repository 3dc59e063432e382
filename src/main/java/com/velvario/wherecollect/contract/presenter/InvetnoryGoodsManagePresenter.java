/*
 * Drives an inventory goods management screen through InvetnoryGoodsManageMode. It loads related
 * categories, loads the goods of an inventory list, runs a paged, searchable query through
 * getInventoryNoGoods, and passes an AddInventoryObBean to the add and delete calls. Each call
 * hands a RequestCallback to the model; on reply it hides the progress dialog and passes the bean
 * or error text to the view. getInventoryGoods captures the view once at call time, while the
 * other methods look it up again inside their callbacks. getInstance returns one shared instance
 * built by the Inner holder.
 */
package com.velvario.wherecollect.contract.presenter;

import com.velvario.wherecollect.base.BasePresenter;
import com.velvario.wherecollect.contract.IInventoryGoodsManageContract;
import com.velvario.wherecollect.contract.model.InvetnoryGoodsManageMode;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsCategoryBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsDetailsBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.util.List;

public class InvetnoryGoodsManagePresenter
        extends BasePresenter<IInventoryGoodsManageContract.IInventoryGoodsManageView>
        implements IInventoryGoodsManageContract.IInventoryGoodsManagePresenter {

    /**
     * Typed as the concrete model class rather than a contract interface, and created in the
     * constructor, so each presenter built holds its own model.
     */
    private InvetnoryGoodsManageMode mModel;

    /**
     * Returns the instance built when Inner is first loaded; calling the constructor directly
     * yields a separate presenter with its own model.
     */
    public static InvetnoryGoodsManagePresenter getInstance() {
        return Inner.instance;
    }

    public InvetnoryGoodsManagePresenter() {
        mModel = new InvetnoryGoodsManageMode();
    }

    @Override
    public void getRelationCategories(String uid, String familyCode) {
        // No dialog is shown here, but both callbacks still hide it. familyCode is passed on as
        // given.
        mModel.getRelationCategories(uid, familyCode, new RequestCallback<List<MainGoodsCategoryBean>>() {
            @Override
            public void onSuccess(List<MainGoodsCategoryBean> mainGoodsCategoryBeans) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getRelationCategoriesSuccess(mainGoodsCategoryBeans);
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
    public void getInventoryGoods(String uid, String familyCode, String inventoryListId) {
        // The view is captured once here, so the reply goes to the view attached when the request
        // started, even if getUIView() later returns null or another view. If none was attached at
        // the start, the reply is dropped even when a view attaches before it arrives.
        final IInventoryGoodsManageContract.IInventoryGoodsManageView view = getUIView();
        if (view != null) {
            view.showProgressDialog();
        }

        mModel.getInventoryGoods(uid, familyCode, inventoryListId, new RequestCallback<InventroryGoodsMainBean>() {
            @Override
            public void onSuccess(InventroryGoodsMainBean inventroryGoodsMainBean) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.getInventoryGoodsSuccess(inventroryGoodsMainBean);
                }
            }

            @Override
            public void onFailure(String error) {
                if (view != null) {
                    view.hideProgressDialog();
                    view.onError(error);
                }
            }
        });

    }

    @Override
    public void getInventoryNoGoods(String uid, String familyCode, String inventoryListId, String search,
                                    String categoryCode, int pageNo, int pageSize) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }
        // pageNo and pageSize go to the model unchecked, so a page of 0 or a negative size is not
        // rejected here; search and categoryCode likewise pass as given, nulls included.
        mModel.getInventoryNoGoods(uid, familyCode, inventoryListId, search, categoryCode, pageNo, pageSize, new RequestCallback<MainGoodsDetailsBean>() {
            @Override
            public void onSuccess(MainGoodsDetailsBean mainGoodsDetailsBean) {
                // Looked up at reply time, unlike in getInventoryGoods.
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().getInventoryNoGoodsSuccess(mainGoodsDetailsBean);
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
    public void addInventoryGoods(String uid, AddInventoryObBean addInventoryObBean) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        // addInventoryObBean is passed unchanged; the same bean type describes the objects for
        // deleteInventoryOb.
        mModel.addInventoryGoods(uid, addInventoryObBean, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().addInventoryGoodsSuccess(requestSuccessBean);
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
    public void deleteInventoryOb(String uid, AddInventoryObBean addInventoryObBean) {
        if (getUIView() != null) {
            getUIView().showProgressDialog();
        }

        // Delete mirrors add, with the same arguments, dialog handling and error path; only the
        // model call and the success callback differ.
        mModel.deleteInventoryOb(uid, addInventoryObBean, new RequestCallback<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                if (getUIView() != null) {
                    getUIView().hideProgressDialog();
                    getUIView().deleteInventoryObSuccess(requestSuccessBean);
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
     * Loaded by the JVM on the first getInstance call, which builds the shared presenter once.
     */
    private static class Inner {
        private static final InvetnoryGoodsManagePresenter instance = new InvetnoryGoodsManagePresenter();
    }
}
