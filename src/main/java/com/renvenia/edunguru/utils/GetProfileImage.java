package com.renvenia.edunguru.utils;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.renvenia.edunguru.Activity.SettingsActivity;

/**
 * Asks where the new profile picture comes from (camera or gallery) and hands the choice back to
 * SettingsActivity, which starts the matching intent and handles its result.
 */
public class GetProfileImage {

    public GetProfileImage() {
    }

    public void takeProfilePicturefromFragment(final SettingsActivity activity) {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    activity.cameraIntent();
                } else if (item == 1) {
                    activity.galleryIntent();
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
}
