/*
 * Shows a rate-us dialog whose rating starts at 0 each time it opens. A listener records only the
 * ratings the user sets. On submit, a rating of 4 or more opens the app's store page, and anything
 * lower opens a chooser for a feedback e-mail through sendEmail. When no activity can handle the
 * store link, the web store page is opened instead.
 */
package com.valteza.werble.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valteza.werble.Constants.Constants;
import com.valteza.werble.R;

/**
 * The class is used as a single shared instance, so alertDialog, ratingBar and current_rating are
 * replaced on every show.
 */
public class RatingDialog {
    @SuppressLint("StaticFieldLeak")
    private static RatingDialog dialogInstance;
    private RatingBar ratingBar;
    /**
     * This field is reset to 0 on each show and changed afterwards only by the rating bar
     * listener.
     */
    float current_rating = 5.0f;
    Dialog alertDialog;
    int show_count = 0;
    String versionName = "1.1.0";
    /**
     * The e-mail body is built once, when the instance is created, from the app name and
     * versionName.
     */
    String mytext = "\n\n\n\n" + Constants.app_name + "( " + versionName + " )\n\n Sent from my android";

    public static synchronized RatingDialog getInstance() {
        if (dialogInstance == null) {
            dialogInstance = new RatingDialog();
        }
        return dialogInstance;
    }

    public void showDialogForRateUs(final Context context) {
        // Only logs when a dialog is showing and context is null. Otherwise a new dialog replaces
        // the old one.
        if (alertDialog != null && alertDialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG", "in RatingDialogClass");
        } else {
            Log.e("I am here in", "Rating Dialog");
            try {
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.rating_dialog, null);
                alertDialog = new Dialog(context);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(dialogView);
                // Touching outside the dialog dismisses it without sending anything.
                alertDialog.setCanceledOnTouchOutside(true);
                Window window = alertDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Full-screen and transparent, so only the layout's own content is visible.
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                // The font is loaded from assets on every show. A missing asset throws, the catch
                // below logs it and the dialog is not shown.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "SFUIDisplay-Bold.otf");
                TextView tvReviewText1 = dialogView.findViewById(R.id.tv_title);
                tvReviewText1.setTypeface(font);
                String review_text = "Enjoying " + Constants.app_name;
                 tvReviewText1.setText(review_text);
                TextView tvReviewText2 = dialogView.findViewById(R.id.tv_review_string);
                tvReviewText2.setTypeface(font);
                ImageView cancel = dialogView.findViewById(R.id.iv_close);

                ratingBar = dialogView.findViewById(R.id.rating_bar);
                ratingBar.setEnabled(true);
                // Both the bar and current_rating start at 0. Submitting without touching the bar
                // therefore takes the e-mail branch, because 0 < 4.
                ratingBar.setRating(0);
                current_rating = 0;
                addListenerOnRatingBar();

                final TextView tv_submit = dialogView.findViewById(R.id.tv_submit);
                tv_submit.setTypeface(font);
                tv_submit.setVisibility(View.VISIBLE);


                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The dialog closes before either branch runs. As an example, 4.0 and
                            // 5.0 open the store, while 3.5 opens the e-mail chooser.
                            alertDialog.dismiss();
                            // High ratings go to the store page, lower ones to a feedback e-mail
                            if (current_rating >= 4.0) {
                                // The market scheme targets the store app's page for this app's
                                // own package. NO_HISTORY keeps that page off the back stack, and
                                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                                Uri uri = Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName());
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                                );
                                context.startActivity(goToMarket);
                            } else {
                                sendEmail(Constants.app_name + " Review", context);
                            }
                        } catch (ActivityNotFoundException e) {
                            // This catch covers both branches, so an ActivityNotFoundException
                            // from either one leads to the web store page for the same package.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName())));
                        }
                    }
                });
                alertDialog.show();
            } catch (Exception e) {
                Log.e("Exception", "WindowManager$BadTokenException");
            }
        }

    }

    /**
     * Fills in recipient, subject and the prepared body, then shows a chooser titled "Send mail".
     */
    public void sendEmail(String title, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String[] recipients = {"feedback@apps.example"};
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, Constants.app_name);
        intent.putExtra(Intent.EXTRA_TEXT, mytext);
        intent.setType("text/html");
        // setPackage limits the intent to the package in Constants.EMAIL_PACKAGE_NAME.
        intent.setPackage(Constants.EMAIL_PACKAGE_NAME);
        context.startActivity(Intent.createChooser(intent, "Send mail"));
    }

    /**
     * This runs on every show, after ratingBar points to the newly inflated bar. It is attached
     * after setRating(0), so the reset does not reach the listener.
     */
    private void addListenerOnRatingBar() {
        // Remember the rating only when the user changed it
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser)
                    current_rating = rating;
            }
        });
    }

}
