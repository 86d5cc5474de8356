package com.valteza.werble.api;

/**
 * Callback interface for communcation error messages
 *
 */
public interface ApiCallback<T> {

    /**
     * Method called on request finished successfully.
     */
    void onSuccess(T dataList);

    /**
     * @param cause Error cause
     */
    void onFailure(String cause);

    /**
     * Called instead of onFailure when no network is detected, before any request is sent.
     */
    void onInternetFailure(String cause);
}
