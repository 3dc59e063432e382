/*
 * Contract for the goods inventory tools: fetching a template url, importing objects from an Excel
 * file, spending and counting energy, and mailing the template or an Excel export. The presenter
 * takes plain arguments such as a File, a count string or an email, while the model's import,
 * consume and template-mail methods take a single BindEmailReq. Whatever implements the presenter
 * must therefore pack those values into that request before calling the model. Every view callback
 * receives a RequestSuccessBean.
 */
package com.velvario.wherecollect.contract;

import com.velvario.wherecollect.base.BaseView;
import com.velvario.wherecollect.interfacedef.RequestCallback;
import com.velvario.wherecollect.net.entity.request.BindEmailReq;
import com.velvario.wherecollect.net.entity.response.RequestSuccessBean;

import java.io.File;

public interface IGoodInventoryContract {
    interface IGoodInventoryView extends BaseView {
        void getTempUrlSuccess(RequestSuccessBean response);

        void importObjectsByExcelSuccess(RequestSuccessBean response);

        void consumeEnergySuccess(RequestSuccessBean response);

        void getEnergyCountSuccess(RequestSuccessBean response);

        void sendTemplateToMailSuccess(RequestSuccessBean response);

        void sendExcelToMailSuccess(RequestSuccessBean response);
    }


    interface IGoodInventoryPresenter {
        void getTempUrl(String token);

        void importObjectsByExcel(String token, File file);

        /**
         * The energy count is passed as a String, not a number.
         */
        void consumeEnergy(String token, String count);

        void getEnergyCount(String token);

        void sendTemplateToMail(String token,String email);

        void sendExcelToMail(String token, String email);
    }

    interface IGoodInventoryModel {
        void getTempUrl(String token, RequestCallback callback);

        void importObjectsByExcel(BindEmailReq req, RequestCallback callback);

        void consumeEnergy(BindEmailReq req, RequestCallback callback);

        void getEnergyCount(String token, RequestCallback callback);

        void sendTemplateToMail(BindEmailReq req, RequestCallback callback);

        /**
         * Unlike the other mail method, the model takes the token and address directly here rather
         * than a BindEmailReq.
         */
        void sendExcelToMail(String token,String mail, RequestCallback callback);
    }
}
