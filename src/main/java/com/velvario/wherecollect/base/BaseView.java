/*
 * Screens implement these three calls so a presenter can drive the dialog and report an error text
 * without knowing the screen's class.
 */
package com.velvario.wherecollect.base;

/**
 * What every presenter may ask of the screen it reports to: a progress dialog around each
 * request and a message when one fails.
 */
public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void onError(String message);
}
