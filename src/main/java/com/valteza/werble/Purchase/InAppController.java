/*
 * A single shared controller around BillingProcessor that turns store purchases into saved flags
 * and callbacks. Initialise must run first, with a context that implements PurchaseCallBack and is
 * also an Activity for Purchase. A purchase maps the store product string to its int id, saves it
 * through InappDataBase and reports it through OnPurchased. A restore walks the owned products,
 * saves each known one, counts them and stores whether any were found. Purchase does nothing until
 * the billing library reports that it is initialised.
 */
package com.valteza.werble.Purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class InAppController {

    /**
     * Created lazily by GetInstance; every caller gets this same object.
     */
    public static InAppController inAppController;

    public static InAppController GetInstance() {

        if (inAppController == null) {
            inAppController = new InAppController();
        }

        return inAppController;
    }

    public Context context;
    BillingProcessor bp;
    PurchaseCallBack purchaseCallBack;
    /**
     * Becomes true only in onBillingInitialized; until then Purchase does nothing.
     */
    Boolean readyToPurchase = false;
    /**
     * Counts known products found during one restore and goes back to 0 at the end, so the next
     * restore starts fresh.
     */
    int restore_count = 0;

    public void Initialise(final Context context) {
        this.context = context;
        // Throws ClassCastException if the context does not implement PurchaseCallBack.
        purchaseCallBack = (PurchaseCallBack) context;

        // The toast is only a warning; the processor is still created below.
        if (!BillingProcessor.isIabServiceAvailable(context)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        bp = new BillingProcessor(context, Keys.LICENSE_KEY, Keys.MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                Log.e("called :", "" + productId);

                // The id is trimmed before matching; an id that matches no product saves nothing
                // and calls no callback.
                if (productId.toString().trim().equals(Products.PRODUCT_REMOVE_ADS_ID)) {

                    InappDataBase.GetInstance(context).SetPurchased(Products.REMOVE_ADS_ID, true);
                    purchaseCallBack.OnPurchased(Products.REMOVE_ADS_ID);

                } else if (productId.toString().trim().equals(Products.PRODUCT_PURCHASE_ALL_ID)) {

                    // Saving PURCHASE_ALL_ID sets all four flags in InappDataBase together.
                    InappDataBase.GetInstance(context).SetPurchased(Products.PURCHASE_ALL_ID, true);
                    purchaseCallBack.OnPurchased(Products.PURCHASE_ALL_ID);

                } else if (productId.toString().trim().equals(Products.PRODUCT_FEATURED_VIDEOS_ID)) {

                    InappDataBase.GetInstance(context).SetPurchased(Products.FEATURED_VIDEOS_ID, true);
                    purchaseCallBack.OnPurchased(Products.FEATURED_VIDEOS_ID);

                } else if (productId.toString().trim().equals(Products.PRODUCT_WATERMARK_ID)) {

                    InappDataBase.GetInstance(context).SetPurchased(Products.WATERMARK_ID, true);
                    purchaseCallBack.OnPurchased(Products.WATERMARK_ID);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // Each owned SKU that matches a known product is saved as purchased; others are
                // skipped and not counted.
                for (String sku : bp.listOwnedProducts()) {

                    if (sku.trim().equals(Products.PRODUCT_REMOVE_ADS_ID)) {

                        InappDataBase.GetInstance(context).SetPurchased(Products.REMOVE_ADS_ID, true);
                        restore_count++;
                    } else if (sku.trim().equals(Products.PRODUCT_PURCHASE_ALL_ID)) {

                        InappDataBase.GetInstance(context).SetPurchased(Products.PURCHASE_ALL_ID, true);
                        restore_count++;

                    } else if (sku.trim().equals(Products.PRODUCT_FEATURED_VIDEOS_ID)) {

                        InappDataBase.GetInstance(context).SetPurchased(Products.FEATURED_VIDEOS_ID, true);
                        restore_count++;

                    } else if (sku.trim().equals(Products.PRODUCT_WATERMARK_ID)) {

                        InappDataBase.GetInstance(context).SetPurchased(Products.WATERMARK_ID, true);
                        restore_count++;
                    }

                }


                // For example, two matching owned SKUs give a count of 2, which triggers
                // OnPuchaseRestored(true) and saves the restored flag; with none, only a false
                // flag is saved and no callback runs.
                if (restore_count > 0) {
                    purchaseCallBack.OnPuchaseRestored(true);
                    InappDataBase.GetInstance(context).SetRestored(true);
                    Log.e("restore", "success");
                    restore_count = 0;
                } else {
                    InappDataBase.GetInstance(context).SetRestored(false);
                    restore_count = 0;
                }
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                readyToPurchase = true;
            }
        });
    }

    private void showToast(String message) {
        // Uses the context stored by Initialise.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void Purchase(String product_id) {

        if (bp != null) {
            if (readyToPurchase) {
                Log.e("called", "Purchase");
                // Starts the store purchase flow from the context, which must be an Activity.
                bp.purchase((Activity) context, product_id);
            }
        }

    }


    /**
     * Returns null before Initialise has created the processor.
     */
    public BillingProcessor GetBillingProcessor() {

        if (bp != null) {

            return bp;
        }

        return null;
    }
}
