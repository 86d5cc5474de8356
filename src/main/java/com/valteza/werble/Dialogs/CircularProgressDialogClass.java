/*
 * Keeps one full-screen, non-cancelable progress dialog that the whole app shares through a lazily
 * created singleton. show builds the dialog from a layout and sets its label. It also stores the
 * progress bar and the percentage text, so that later downloadingPercent calls can update them.
 * dismiss hides whatever dialog is current. downloadingPercent depends on show having run first,
 * because only show sets those view fields.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valteza.werble.R;

public class CircularProgressDialogClass {

    public Dialog dialog;
    private CircleProgressbar progressBar;
    private TextView textView;
    /**
     * Created on first use by getInstance; the method is synchronized so that concurrent first
     * calls still produce a single instance.
     */
    private static CircularProgressDialogClass mInstance;

    public static synchronized CircularProgressDialogClass getInstance() {
        if (null == mInstance) {
            mInstance = new CircularProgressDialogClass();
        }
        return mInstance;
    }

    public void show(Context context, String progressText) {
        // With a non-null context this branch always runs: it dismisses a dialog still showing
        // and builds a new Dialog, replacing the dialog field and the view fields.
        if (dialog == null || !dialog.isShowing() || context != null) {
            try {
                dismiss();
                // The fullscreen theme, together with the MATCH_PARENT layout and window
                // attributes below, makes the dialog cover the whole screen.
                dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.setContentView(R.layout.circular_dialog_progress_class);
                TextView progress_text = dialog.findViewById(R.id.progress_text);
                progress_text.setText(progressText);
                progressBar = dialog.findViewById(R.id.progress_bar);
                textView = dialog.findViewById(R.id.progress_percentage);
                progressBar.setMaxProgress(100.0F);
                dialog.setCancelable(false);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Starts from the window's current attributes so that only size and gravity change
                // and every other attribute keeps its value.
                params.copyFrom(dialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(params);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                // Every exception thrown while building or showing is caught here and logged with
                // a fixed message, so show never throws to its caller.
                Log.e("Prog_Dia_Exception","WindowManager$BadTokenException");
            }
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Log.e("Prog_Dia_DismissExcp",""+e);
            }
        }
    }

    /**
     * The argument must be a whole number, because it is parsed with Integer.parseInt: "42" shows
     * "42%" and sets the bar to 42 of its maximum of 100. A non-numeric string throws
     * NumberFormatException after the text has already been set.
     */
    public void downloadingPercent(String downloadingpercent) {
        textView.setText(downloadingpercent + "%");
        progressBar.setProgress(Integer.parseInt(downloadingpercent));
    }
}
