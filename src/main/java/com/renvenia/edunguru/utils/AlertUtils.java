/*
 * Shows non-cancelable AlertDialogs with one or two buttons, plus short toasts. A null button
 * title falls back to the platform OK or Cancel string. Each button reports to an optional
 * AlertClickHandler: true for the positive button, false for the negative one. A null title or
 * message simply leaves that part of the dialog out.
 */
package com.renvenia.edunguru.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class AlertUtils {

    public static AlertDialog connectionBuilder;

    /**
     * One-button form: OK is the only way to close the dialog. With a null handler the press just
     * closes it.
     */
    public static void showAlert(@Nullable String title, @Nullable String message, @Nullable String positiveButtonTitle, @NonNull Context context, final @Nullable AlertClickHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title!=null)
            builder.setTitle(title);

        if (message!=null)
            builder.setMessage(message);

        String okTitle = context.getResources().getString(android.R.string.ok);
        builder.setPositiveButton(positiveButtonTitle!=null?positiveButtonTitle:okTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (handler!=null) {
                    handler.alertButtonAction(true);
                }
            }
        });

        // The back key and taps outside the dialog do not close it, so a button press is required.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Two-button form; both titles default to the platform strings when passed as null.
     */
    public static void showAlert(@Nullable String title, @Nullable String message, @Nullable String positiveButtonTitle, @Nullable String negativeButtonTitle, @NonNull Context context, final @Nullable AlertClickHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title!=null)
            builder.setTitle(title);

        if (message!=null)
            builder.setMessage(message);

        String okTitle = context.getResources().getString(android.R.string.ok);
        String positiveTitle = positiveButtonTitle!=null?positiveButtonTitle:okTitle;
        String cancelTitle = context.getResources().getString(android.R.string.cancel);
        String negativeTitle = negativeButtonTitle!=null?negativeButtonTitle:cancelTitle;
        builder.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (handler!=null) {
                    handler.alertButtonAction(true);
                }
            }
        });

        builder.setNegativeButton(negativeTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                if (handler!=null) {
                    // false tells the handler the negative button was chosen.
                    handler.alertButtonAction(false);
                }
            }
        });

        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Receives true for the positive button and false for the negative one.
     */
    public interface AlertClickHandler{
        public void alertButtonAction(boolean isOkClicked);
    }

    /**
     * length is passed straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(@NonNull String message, int length, @NonNull Context context){
        Toast.makeText(context,message,length).show();
    }
}
