/*
 * Shows an in-app purchase offer through a lazily created singleton. showPurchaseDialog inflates a
 * layout, fills in the item and bundle prices from InAppController's billing processor, starts a
 * countdown in a text view, and wires three clickable views: the single item, the unlock-all
 * bundle and cancel. Each handler cancels the shared countDownTimer and dismisses the dialog
 * before it acts. timeInMillis is stored on every tick, so the next dialog's countdown continues
 * from the remaining time instead of restarting. cancel counts presses across dialogs and
 * initializes ads on every second press.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.valteza.werble.Ads.WerbleAds;
import com.valteza.werble.Purchase.InAppController;
import com.valteza.werble.R;

import java.util.concurrent.TimeUnit;

public class PurchaseDialog {
    /**
     * Fetched again from InAppController on every show; when it is null, the price texts keep
     * whatever the layout holds.
     */
    BillingProcessor bp;
    private Dialog alertDialog;
    /**
     * Lives in the singleton, so presses from different dialogs add up; it goes back to 0 after
     * reaching 2.
     */
    int clickCounter=0;
    /**
     * Created by reverseTimer on each show; all three click handlers cancel it.
     */
    CountDownTimer countDownTimer;
    private static PurchaseDialog getPurchaseInstance;

    public static synchronized PurchaseDialog getInstance() {
        if (null == getPurchaseInstance) {
            getPurchaseInstance = new PurchaseDialog();
        }
        return getPurchaseInstance;
    }
    public void showPurchaseDialog(final Context context, String itemname, final int id) {
        // A new dialog is skipped only when one is showing and the context is null.
        if (alertDialog != null && alertDialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG","in PurchaseDialog");
        } else {
            try {
                LayoutInflater factory = LayoutInflater.from(context);
                final View alertDialogView = factory.inflate(R.layout.dialog_layout_purchase, null);
                bp = InAppController.GetInstance().GetBillingProcessor();
                alertDialog = new Dialog(context);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                alertDialog.setContentView(alertDialogView);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(alertDialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                alertDialog.getWindow().setAttributes(params);
                alertDialog.setCanceledOnTouchOutside(false);
                TextView remove_watermark = alertDialogView.findViewById(R.id.tv_remove_watermark);
                TextView unlock_all = alertDialogView.findViewById(R.id.tv_unlock_all);
                TextView tv_today = alertDialogView.findViewById(R.id.tv_today);
                TextView tv_rupees = alertDialogView.findViewById(R.id.tv_rupees);
                TextView tv_three = alertDialogView.findViewById(R.id.tv_three);
                TextView tv_time = alertDialogView.findViewById(R.id.tv_time);
                LinearLayout unlock_layout = alertDialogView.findViewById(R.id.unlock_layout);
                TextView cancel = alertDialogView.findViewById(R.id.tv_cancel);
                if (bp != null) {
                    // GetProductName returns null for any id other than 5, 2, 1 and 6.
                    SkuDetails puchaseDetailsonline = bp.getPurchaseListingDetails(GetProductName(id));
                    SkuDetails skuDetailsall = bp.getPurchaseListingDetails("com.werble.allpurchase");
                    SkuDetails skuDetailsallDummy = bp.getPurchaseListingDetails("com.werble.allpurchasedummy");

                    if (puchaseDetailsonline != null) {
                        // For itemname "Watermark" this reads "Watermark - " followed by a space
                        // and the store price text; the fallback always says "Watermark", whatever
                        // itemname is.
                        remove_watermark.setText(itemname + " - " + " " + puchaseDetailsonline.priceText);
                    } else {
                        remove_watermark.setText("Watermark" + " - " + " " + "Price Not Found");
                    }
                    if (skuDetailsall != null) {
                        // Both branches set the same label; the bundle price is shown separately
                        // in tv_three.
                        unlock_all.setText("Unlock Everything"+" - ");
                    } else {
                        unlock_all.setText("Unlock Everything"+" - ");

                    }
                    // This product's price is shown struck through, next to the real bundle price
                    // in tv_three; a fixed text is used when its details are unavailable.
                    if ( skuDetailsallDummy != null) {
                        tv_rupees.setText(skuDetailsallDummy.priceText);
                    } else {
                        tv_rupees.setText("$11.99");
                    }
                    tv_rupees.setPaintFlags(tv_rupees.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (skuDetailsall != null) {
                        tv_three.setText(" - " + skuDetailsall.priceText);
                    } else {
                        tv_three.setText(" - " + "Price Not Found");
                    }
                    tv_today.setText("Today Only");

                }
                // This handler always buys the all-purchase product, whatever id was passed.
                unlock_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        alertDialog.dismiss();
                        InAppController.GetInstance().Purchase("com.werble.allpurchase");
                    }
                });

                remove_watermark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        alertDialog.dismiss();
                        Log.e("called_dialog",""+id);

                        // Uses the same id-to-product mapping as GetProductName; for any other id
                        // the dialog closes and nothing is bought.
                        switch (id){

                            case 5:
                                InAppController.GetInstance().Purchase("com.werble.adsremove");
                                break;
                            case 2:
                                InAppController.GetInstance().Purchase("com.werble.watermarkremove");
                                break;
                            case 1:
                                InAppController.GetInstance().Purchase("com.werble.unlockfeaturevideos");
                                break;
                            case 6:
                                InAppController.GetInstance().Purchase("com.werble.allpurchase");
                                break;
                        }




                    }
                });
                // Sets countDownTimer before the dialog is shown, so the click handlers, which can
                // only fire after show, find it already assigned.
                reverseTimer(timeInMillis, tv_time);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        clickCounter++;
                        alertDialog.dismiss();
                        // First press: counter 1, no ads. Second press: counter 2, ads are
                        // initialized and the counter resets to 0.
                        if (clickCounter == 2) {
                            WerbleAds.GetInstance().InitializeAds(context, context.getString(R.string.unit_ad_id));
                            clickCounter=0;

                        }
                    }
                });
                if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            } catch (Exception e) {
                Log.e("Exception","WindowManager$BadTokenException");
            }
        }
    }
    /**
     * Starts at 4*60*60*1000 = 14,400,000 ms and is overwritten by every tick, so it carries the
     * remaining time between dialogs.
     */
    private long timeInMillis = 4*60*60*1000;
    private static final String FORMAT = "%02d:%02d:%02d";
    /**
     * The first argument is a duration in milliseconds, as CountDownTimer expects; onTick fires
     * about every 1000 ms, and tv is updated on each tick.
     */
    public void  reverseTimer(long Seconds,final TextView tv){
        countDownTimer = new CountDownTimer(Seconds, 1000){
            public void onTick(long millisUntilFinished){
                // For 3,725,000 ms left: hours 1; minutes 62 - 60 = 2; seconds 3725 - 3720 = 5, so
                // the text is "01:02:05".
                String time = ""+String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tv.setText(time);
                timeInMillis = millisUntilFinished;
            }
            // timeInMillis keeps the value from the last tick, so a later dialog starts from that
            // small remainder.
            public void onFinish(){
                tv.setText("Time Completed");
            }
        }.start();
    }
    /**
     * Maps the ids used by the purchase dialog to product ids; any other id gives null.
     */
    public String GetProductName(int id)
    {
        String product = null;
        switch (id)
        {
            case 5:
                product = "com.werble.adsremove";
                break;
            case 2:
                product = "com.werble.watermarkremove";
                break;
            case 1:
                product = "com.werble.unlockfeaturevideos";
                break;
            case 6:
                product = "com.werble.allpurchase";
                break;
        }
        return product;
    }

}
