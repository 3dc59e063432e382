/*
 * Generic over the reply type T, so one interface serves every model's request.
 */
package com.velvario.wherecollect.interfacedef;

/**
 * What a model hands back to its presenter: the reply, or the reason the request failed.
 */
public interface RequestCallback<T> {
    void onSuccess(T t);

    void onFailure(String error);
}
