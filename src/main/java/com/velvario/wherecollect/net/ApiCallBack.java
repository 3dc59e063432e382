/*
 * Generic over the reply's data type; MainActivity's device lookup uses it with ListDeviceBean.
 */
package com.velvario.wherecollect.net;

/**
 * What ApiUtils hands back to a model, always on the main thread: the reply's data, or the
 * reason the request failed (network error or a reply with a non-zero code).
 */
public interface ApiCallBack<T> {
    void onSuccess(T t);

    void onFailed(String reason);
}
