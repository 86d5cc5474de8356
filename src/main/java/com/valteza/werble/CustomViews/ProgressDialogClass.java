package com.valteza.werble.CustomViews;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valteza.werble.R;

/**
 * A single shared progress dialog. Each show() call dismisses the dialog showing, if any, and
 * replaces the reference with a new Dialog.
 */
public class ProgressDialogClass {
    public Dialog dialog;
    private ProgressBar progressBar;
    private TextView textView;
    private static ProgressDialogClass mInstance;

    public static synchronized ProgressDialogClass getInstance() {
        if (mInstance == null) {
            mInstance = new ProgressDialogClass();
        }
        return mInstance;
    }

    public void show(Context context, String title) {
        // Returns early only when a dialog is showing and context is null. In every other case the
        // dialog showing is dismissed first, so no reference to it is lost, and a new one is built.
        if (dialog != null && dialog.isShowing() && context == null) {
            return;
        } else {
            try {
                dismiss();
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_progress_layout);
                TextView dialog_title = dialog.findViewById(R.id.progress_text);
                dialog_title.setText(title);
                progressBar = dialog.findViewById(R.id.progress_bar);
                textView = dialog.findViewById(R.id.progress_percentage);
                // Max is 100, so the number passed to downloadingPercent maps straight to a
                // percentage.
                progressBar.setMax(100);
                dialog.setCancelable(false);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception ex) {
                // Any failure while building or showing the dialog is logged under this fixed
                // message, and no dialog appears.
                Log.e("Prog_Dia_Exception", "WindowManager$BadTokenException");
            }
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("Prog_Dia_DismissExcp", "" + e);
            }
        }
    }

    /**
     * Expects a whole number as text, for example "42", which shows "42%" and fills 42 of 100.
     * Text that is not a number throws NumberFormatException. show() must have run first so the
     * views are set.
     */
    public void downloadingPercent(String percentageValue) {
        textView.setText(percentageValue + "%");
        progressBar.setProgress(Integer.parseInt(percentageValue));
    }
}
