/*
 * Receives purchase and restore results from InAppController's billing handler.
 */
package com.valteza.werble.Purchase;

public interface PurchaseCallBack {

    void OnPurchased(int product_id);

    void OnPuchaseRestored(boolean status);

    void OnPurchaseError();
}
