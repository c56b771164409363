/*
 * Static helpers for dialogs: bilingual message dialogs with OK or Yes/No buttons, a video quality
 * picker, and progress dialogs. showProgressDialog keeps the dialog it creates in a static field,
 * so closeDialog can close it later from anywhere. dismissDialog closes a given progress dialog
 * unless its activity is gone. Every alert is non-cancelable, so a button press is the only way
 * out.
 */
package com.renvenia.edunguru.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.fragment.tab.HomeFragment;
import com.renvenia.edunguru.interfaces.listeners.DialogClickListener;
import com.renvenia.edunguru.interfaces.listeners.DownloadDialogClickListener;
import com.renvenia.edunguru.interfaces.listeners.OnDialogOkListenere;

public class DialogUtils {

    /**
     * Holds only the latest dialog from showProgressDialog; an earlier one is no longer reachable
     * through it once replaced.
     */
    public static ProgressDialog progressDialog;


    /**
     * Displays a non-cancelable progress dialog
     *
     * @param mContext     Context to show the dialog in
     * @param message      Message to be displayed during progress
     * @return progressDialog
     */
    public static ProgressDialog showProgressDialog(Context mContext, String message) {
        // A new dialog is created on every call, replacing the stored one.
        progressDialog =  new ProgressDialog(mContext);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }


    public static void showDialog(Context mContext, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // cancel() closes the dialog and fires any cancel listener; none is set
                        // here.
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();
    }

    public static void showDialog(Context mContext, String message, final DialogClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The listener runs before the dialog closes; a null listener throws when
                        // OK is pressed.
                        listener.onOkClicked();
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();
    }

    public static void showDownloadDialog(Context mContext,String message, final DownloadDialogClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Accepted and canceled each call their own listener method before the
                        // dialog is dismissed.
                        listener.onAudioDownloadAccepted();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        listener.onAudioDownloadCanceled();
                        dialog.dismiss();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();
    }

    public static void showFragmentDialog(final Context mContext, String message, final Fragment fragment){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Only a HomeFragment is called back; other fragments just see the dialog
                        // close.
                        if(fragment instanceof HomeFragment)
                            ((HomeFragment) fragment).onOkClicked();
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();
    }

    public static void showTrialExpiryDialog(final Context mContext, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // mContext must be an Activity, because OK closes the dialog and then
                        // finishes that activity.
                        dialog.cancel();
                        ((Activity)mContext).finish();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();
    }

    public static void closeDialog(){
        // Closes only the last dialog stored by showProgressDialog, and only while it is still
        // showing.
        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public static void dismissDialog(ProgressDialog pDialog,Activity activity){
        // isDestroyed exists from API 17; older devices use isFinishing, so a dialog is never
        // dismissed for a gone activity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if(activity.isDestroyed())
                return;
        }else{
            if(activity.isFinishing())
                return;
        }
        if(pDialog!=null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * The selection is reported as the strings "240", "480" or "720".
     */
    public static void showQualityDialog(Context context, String selectedQuality, final OnDialogOkListenere qualityListener){
        final Dialog dialog=new Dialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quality_selector);

        Button okButton=dialog.findViewById(R.id.ok_btn);
        final RadioButton lowButton=dialog.findViewById(R.id.low);
        final RadioButton mediumButton=dialog.findViewById(R.id.medium);
        final RadioButton highButton=dialog.findViewById(R.id.high);

        // A null or unknown value falls back to low, since "240".equalsIgnoreCase(null) is false;
        // for example "1080" checks the low button.
        if("240".equalsIgnoreCase(selectedQuality)){
            lowButton.setChecked(true);
        }else if("480".equalsIgnoreCase(selectedQuality)){
            mediumButton.setChecked(true);
        }else if("720".equalsIgnoreCase(selectedQuality)){
            highButton.setChecked(true);
        }else{
            lowButton.setChecked(true);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in the order low, high, medium; if none is checked, "240" is reported.
                if(lowButton.isChecked()){
                    qualityListener.onQualitySelect("240");
                }else if(highButton.isChecked()){
                    qualityListener.onQualitySelect("720");
                }else if(mediumButton.isChecked()){
                    qualityListener.onQualitySelect("480");
                }else{
                    qualityListener.onQualitySelect("240");
                }
                dialog.dismiss();
            }
        });
        dialog.show();


    }
}
