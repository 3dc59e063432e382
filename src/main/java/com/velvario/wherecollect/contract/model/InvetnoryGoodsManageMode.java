/*
 * Routes the calls for managing goods in an inventory list to ApiUtils. These cover loading a
 * list's goods, a paged query filtered by keywords and category, adding and deleting entries with
 * an AddInventoryObBean, and loading a family's categories. Each method returns early on a null
 * callback. Otherwise it wraps the RequestCallback in an ApiCallBack that forwards the bean or
 * failure reason unchanged. getInventoryGoods and deleteInventoryOb make the same ApiUtils calls
 * as the methods of the same name in InvetnoryGoodsMode.
 */
package com.velvario.wherecollect.contract.model;

import com.velvario.wherecollect.contract.IInventoryGoodsManageContract;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.ApiCallBack;
import com.velvario.wherecollect.net.entity.request.AddInventoryObBean;
import com.velvario.wherecollect.net.entity.response.InventroryGoodsMainBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsCategoryBean;
import com.velvario.wherecollect.net.entity.response.MainGoodsDetailsBean;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;
import com.velvario.wherecollect.util.ApiUtils;

import java.util.List;

public class InvetnoryGoodsManageMode implements IInventoryGoodsManageContract.IInventoryGoodsManageModel{

    @Override
    public void getInventoryGoods(String token, String familyCode,String inventoryListId,final RequestCallback callback) {
         if(callback==null)
             return ;
        // familyCode and inventoryListId are both passed, in that order. The response arrives as a
        // single InventroryGoodsMainBean, not as a list.
        ApiUtils.getInventoryGoods(token, familyCode,inventoryListId, new ApiCallBack<InventroryGoodsMainBean>() {
            @Override
            public void onSuccess(InventroryGoodsMainBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void getInventoryNoGoods(String token, String familyCode,String inventoryListId,String keywords, String categoryCode, final int pageIndex, final int pageSize, final RequestCallback callback) {
        if(callback==null)
            return ;
      // keywords, categoryCode, pageIndex and pageSize are passed on unchanged, and no range or null
      // check is done on them here.
      ApiUtils.getInventoryNoGoods(token, familyCode,inventoryListId,keywords,categoryCode,pageIndex,pageSize, new ApiCallBack<MainGoodsDetailsBean>() {
          @Override
          public void onSuccess(MainGoodsDetailsBean response) {
              callback.onSuccess(response);
          }

          @Override
          public void onFailed(String reason) {
              callback.onFailure(reason);
          }
      });
    }

    @Override
    public void addInventoryGoods(String token, AddInventoryObBean bean, final RequestCallback callback) {
        if(callback==null)
            return ;
        // The contract method is named addInventoryGoods, but it calls ApiUtils.addInventoryOb.
        // The add and the delete below send the same AddInventoryObBean type.
        ApiUtils.addInventoryOb(token, bean, new ApiCallBack<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                callback.onSuccess(requestSuccessBean);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void deleteInventoryOb(String token, AddInventoryObBean bean, final RequestCallback callback) {
        if(callback==null)
            return ;
        ApiUtils.deleteInventoryOb(token, bean, new ApiCallBack<RequestSuccessBean>() {
            @Override
            public void onSuccess(RequestSuccessBean requestSuccessBean) {
                callback.onSuccess(requestSuccessBean);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });
    }

    @Override
    public void getRelationCategories(String token, String familyCode, final RequestCallback callback) {
        if(callback==null)
            return ;

        // This method always passes false as the boolean argument of getGoodsCategoryList. The
        // response is a List of MainGoodsCategoryBean passed on as is, so if ApiUtils reports an
        // empty list, that list reaches onSuccess too.
        ApiUtils.getGoodsCategoryList(token, familyCode,false, new ApiCallBack<List<MainGoodsCategoryBean>>() {
            @Override
            public void onSuccess(List<MainGoodsCategoryBean> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String reason) {
                callback.onFailure(reason);
            }
        });


    }
}
