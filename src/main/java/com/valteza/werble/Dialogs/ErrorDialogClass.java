/*
 * Shows one non-cancelable error dialog with a title, a message and an OK button, reached through
 * a lazily created singleton. Callers such as the download tasks pass a Context and the two texts.
 * showErrorDialog rebuilds the whole dialog from its layout on every call, and dismiss hides the
 * current one.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Activities.HomeActivity;
import com.valteza.werble.R;

/**
 * Singleton with a single errorDialog field, replaced on every show after the dialog still
 * showing is dismissed, so at most one error dialog is on screen.
 */
public class ErrorDialogClass {
    /**
     * These view references are replaced on every show and belong to the dialog built most
     * recently.
     */
    TextView title, ok, error_message;
    public Dialog errorDialog;
    private static ErrorDialogClass errorDialogInstance;

    public static synchronized ErrorDialogClass getInstance() {
        if (null == errorDialogInstance) {
            errorDialogInstance = new ErrorDialogClass();
        }
        return errorDialogInstance;
    }

    public void showErrorDialog(final Context context, String tittle, String message) {
        // A dialog is skipped only when one is already showing and the context is null. In every
        // other case the one showing is dismissed and a new one is built.
        if (errorDialog != null && errorDialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG","in ErrorDialogClass");
        } else {
            try {
                // Hides the previous dialog before the errorDialog field is replaced; once the
                // field is overwritten, the old dialog can no longer be dismissed through this
                // class.
                dismiss();
                errorDialog = new Dialog(context);
                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                errorDialog.setContentView(R.layout.dialog_error_layout);
                title = errorDialog.findViewById(R.id.tv_error_dialog_title);
                error_message = errorDialog.findViewById(R.id.tv_message);
                title.setText(tittle);
                error_message.setText(message);
                ok = errorDialog.findViewById(R.id.tv_ok);
                errorDialog.setCancelable(false);
                // Copies the window's attributes and then overrides them: full width, height
                // fitted to the content, centered.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(errorDialog.getWindow().getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                errorDialog.getWindow().setAttributes(params);
                if (!errorDialog.isShowing()) {
                    errorDialog.show();
                }
            } catch (Exception e) {
                // Any exception thrown while building or showing is logged with a fixed message
                // and not rethrown.
                Log.e("Exception", "WindowManager$BadTokenException");
            }

            // The listener reads the errorDialog field when clicked, so it dismisses whichever
            // dialog the field holds at that moment.
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                    if (context instanceof EditActivity) {
                        if (errorDialog != null && errorDialog.isShowing()) {
                            errorDialog.dismiss();
                        }
                    }
                    if (context instanceof HomeActivity) {
                        if (errorDialog != null && errorDialog.isShowing()) {
                            errorDialog.dismiss();
                        }
                    }
                }
            });
        }

    }

    /**
     * Does nothing when no dialog exists or the current one is not showing; a failure to dismiss
     * is only logged.
     */
    public void dismiss() {
        if (errorDialog != null && errorDialog.isShowing()) {
            try {
                errorDialog.dismiss();
            } catch (Exception e) {
                Log.e("Error_Dia_DismissExcp",""+e);
            }
        }
    }
}
