/*
 * Shows a purchase dialog that lists in-app products with prices taken from the billing processor,
 * hides rows already reported as purchased, and runs a countdown into tv_time. Clicking a product
 * row cancels the countdown, dismisses the dialog and asks InAppController to purchase that
 * product id. The one shared instance keeps the dialog, the timer and timeInMillis between shows.
 * Each tick writes the remaining time back to timeInMillis, so a later show counts down from where
 * the previous timer stopped instead of starting again at four hours.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.valteza.werble.Purchase.InAppController;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.R;

import java.util.concurrent.TimeUnit;

/**
 * The class is used as a single shared instance from getInstance, so its fields carry over from
 * one show to the next.
 */
public class PurchaseSettingDialog {

    private Dialog alertDialog;
    CountDownTimer countDownTimer;
    private static PurchaseSettingDialog getPurchaseInstance;
    /**
     * Formats hours, minutes and seconds, each zero-padded to two digits: 1 h 2 min 5 s is shown
     * as 01:02:05.
     */
    private static final String FORMAT = "%02d:%02d:%02d";
    int clickCounter = 0;

    BillingProcessor bp;

    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, which is four hours. This is only the starting value,
     * because every onTick lowers it to the time still left.
     */
    private long timeInMillis = 4*60*60*1000;

    /**
     * The instance is created lazily on the first call. Because the method is synchronized, two
     * threads calling it at the same time still get the same instance.
     */
    public static synchronized PurchaseSettingDialog getInstance() {
        if (getPurchaseInstance == null) {
            getPurchaseInstance = new PurchaseSettingDialog();
        }
        return getPurchaseInstance;
    }

    /**
     * This is an ordinary void method, not a constructor, because it declares a return type. Each
     * call inflates a new layout, fills in prices and purchase state, wires the click listeners,
     * starts a fresh countdown and shows the dialog.
     */
    public void PurchaseSettingDialog(final Context context) {
        // The call only logs when all three hold: a dialog exists, it is showing, and context is
        // null. In every other case a new Dialog is built and replaces the field, even if an
        // earlier dialog is still on screen.
        if (alertDialog != null && alertDialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG", "in PurchaseSettingDialog");
        } else
        {
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                final View dialogView = inflater.inflate(R.layout.dialog_layout_purchase_setting, null);
                // bp may be null. In that case the price block below is skipped and the default
                // texts set next stay on screen.
                bp= InAppController.GetInstance().GetBillingProcessor();
                alertDialog = new Dialog(context);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.setContentView(dialogView);
                // A touch outside the dialog does not dismiss it.
                alertDialog.setCanceledOnTouchOutside(false);
                final TextView removeWatermark=dialogView.findViewById(R.id.tv_remove_watermark);
                final TextView tvRemoveFeaturedVideo=dialogView.findViewById(R.id.tv_remove_featured_video);
                final TextView tvRemoveAds=dialogView.findViewById(R.id.tv_remove_ads);
                final View viewwater=dialogView.findViewById(R.id.viewwater);
                final View viewvideo=dialogView.findViewById(R.id.viewvideo);
                final View viewads=dialogView.findViewById(R.id.viewads);

                TextView unlockAll=dialogView.findViewById(R.id.tv_unlock_all);
                TextView tv_today=dialogView.findViewById(R.id.tv_today);
                TextView tv_rupees=dialogView.findViewById(R.id.tv_rupees);
                TextView tv_three=dialogView.findViewById(R.id.tv_three);
                TextView tv_time=dialogView.findViewById(R.id.tv_time);
                LinearLayout unlock_layout=dialogView.findViewById(R.id.unlock_layout);
                TextView cancel=dialogView.findViewById(R.id.tv_cancel);

                // These defaults are shown when no billing details are available. The unlock-all
                // block below overwrites them when that listing is found.
                unlockAll.setText("Unlock Everything - ");
                tv_rupees.setText("("+context.getResources().getString(R.string.dollar)+context.getResources().getString(R.string.price)+")");
                // OR-ing the flag in adds strike-through and keeps any paint flags the view
                // already has.
                tv_rupees.setPaintFlags(tv_rupees.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_three.setText("- "+context.getResources().getString(R.string.dollar)+"(null)");
                tv_today.setText("Today Only");


                if (bp != null)
                {
                    // Each lookup may return null when no listing is known for that id. Its row
                    // then keeps the text from the layout.
                    SkuDetails skuRemoveWater = bp.getPurchaseListingDetails("com.werble.watermarkremove");
                    SkuDetails skuRemoveFeaturedVideo = bp.getPurchaseListingDetails("com.werble.unlockfeaturevideos");
                    SkuDetails skuRemoveAds = bp.getPurchaseListingDetails("com.werble.adsremove");
                    SkuDetails skuUnlockAll = bp.getPurchaseListingDetails("com.werble.allpurchase");
                    SkuDetails skuDetailsallDummy = bp.getPurchaseListingDetails("com.werble.allpurchasedummy");

                    if(skuRemoveWater != null)
                        removeWatermark.setText("Remove WaterMark - "+skuRemoveWater.priceText);

                    if(skuRemoveFeaturedVideo != null)
                        tvRemoveFeaturedVideo.setText("Unlock Featured Video - "+skuRemoveFeaturedVideo.priceText);

                    if(skuRemoveAds != null)
                        tvRemoveAds.setText("Remove Ads - "+skuRemoveAds.priceText);


                    // The unlock-all texts change only when the all-purchase listing exists. The
                    // struck-through price then comes from the dummy listing, or from a fixed
                    // string when that listing is missing too.
                    if(skuUnlockAll != null)
                    {
                        unlockAll.setText("Unlock Everything - ");
                        // The dummy product's price is shown struck through as the "original" price
                        if(skuDetailsallDummy != null)
                            tv_rupees.setText(skuDetailsallDummy.priceText);
                        else
                            tv_rupees.setText("$11.99");

                        tv_rupees.setPaintFlags(tv_rupees.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        // As an example, a listing whose priceText is "$4.99" shows " - $4.99"
                        // next to the struck-through price.
                        tv_three.setText(" - " + skuUnlockAll.priceText);
                        tv_today.setText("Today Only");
                    }

                }

                // Every purchase listener cancels the timer before dismissing. This works because
                // countDownTimer is set by reverseTimer further down, before the dialog is shown
                // and so before any click can arrive.
                unlock_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countDownTimer.cancel();
                        alertDialog.dismiss();
                        InAppController.GetInstance().Purchase("com.werble.allpurchase");
                    }
                });

                removeWatermark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countDownTimer.cancel();
                        alertDialog.dismiss();
                        InAppController.GetInstance().Purchase("com.werble.watermarkremove");
                    }
                });

                // When Is__Purchased(2) returns true, both the row and its separator are hidden.
                // The click listener stays attached but cannot be reached while the row is gone.
                if(InappDataBase.GetInstance(context).Is__Purchased(2))
                {
                    removeWatermark.setVisibility(View.GONE);
                    viewwater.setVisibility(View.GONE);
                }

                tvRemoveFeaturedVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countDownTimer.cancel();
                        alertDialog.dismiss();
                        InAppController.GetInstance().Purchase("com.werble.unlockfeaturevideos");
                    }
                });

                // The featured-video row and its separator are hidden the same way, here when
                // Is__Purchased(1) returns true.
                if(InappDataBase.GetInstance(context).Is__Purchased(1))
                {
                    tvRemoveFeaturedVideo.setVisibility(View.GONE);
                    viewvideo.setVisibility(View.GONE);
                }

                tvRemoveAds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        countDownTimer.cancel();
                        alertDialog.dismiss();
                        InAppController.GetInstance().Purchase("com.werble.adsremove");
                    }
                });

                // The ads row and its separator are hidden when Is__Purchased(5) returns true.
                if(InappDataBase.GetInstance(context).Is__Purchased(5))
                {
                    tvRemoveAds.setVisibility(View.GONE);
                    viewads.setVisibility(View.GONE);
                }

                tv_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // Starts a new timer from whatever time is left and stores it in countDownTimer.
                // The cancel and purchase listeners stop it through that field.
                reverseTimer(timeInMillis, tv_time);

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        countDownTimer.cancel();
                        clickCounter++;
                        alertDialog.dismiss();
                        if(clickCounter==2)
                        {
                        }
                    }
                });

                // Shows the dialog only if it is not already visible.
                if (!alertDialog.isShowing())
                    alertDialog.show();

            } catch (Exception e) {
                // Any exception thrown while building the dialog ends up here and is logged under
                // this fixed message, whatever its real type. In that case the dialog is not
                // shown.
                Log.e("Exception", "WindowManager$BadTokenException");
            }
        }
    }

    /**
     * Despite its name, Seconds is passed straight to CountDownTimer as a duration in
     * milliseconds. That is also the unit of timeInMillis, which is what the caller passes in.
     */
    public void reverseTimer(long Seconds, final TextView tv) {

        // The timer ticks once every 1000 ms until Seconds milliseconds have passed.
        countDownTimer = new CountDownTimer(Seconds, 1000) {

            public void onTick(long millisUntilFinished) {
                // Worked example: for 3,725,000 ms left, the hours are 1, the minutes are 62 - 60
                // = 2 and the seconds are 3725 - 3720 = 5, giving 01:02:05. Hours are not wrapped
                // at 24.
                tv.setText("" + String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                // Storing the remaining time is what lets the next call to PurchaseSettingDialog
                // resume the countdown.
                timeInMillis=millisUntilFinished;
            }
            // When the countdown ends, the clock text is replaced by a fixed message.
            public void onFinish() {
                tv.setText("Time Completed");
            }
        }.start();
    }
}
