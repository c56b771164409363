/*
 * Shows the signed-in user's details and profile picture, and lets the user pick a female or male
 * voice and replace the profile picture. onCreate reads saved values from SharedPreference, binds
 * views, highlights the stored voice, fills the text fields and asks ProfileModuleService for the
 * current picture URL. Tapping the photo checks camera and storage permissions, asking for them
 * first if needed. Images from the camera or gallery arrive in onActivityResult, are stored in
 * MediaStore with their URI saved in preferences, shown in place, and uploaded while a
 * non-cancelable progress dialog blocks the screen.
 */
package com.renvenia.edunguru.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.TutorialActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.settingmodule.SettingResponse;
import com.renvenia.edunguru.service.ProfileModuleService;
import com.renvenia.edunguru.service.SettingsModuleService;
import com.renvenia.edunguru.utils.FileUtils;
import com.renvenia.edunguru.utils.GetProfileImage;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public class SettingsActivity extends BaseActivity {
    /**
     * Request code that ties requestPermission to the PERMISSION_ALL branch of
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_ALL = 1234;
    public LinearLayout femaleVoiceLay, maleVoiceLay;
    public TextView usernameText, emailText, mobileText, txtApplicationTour, cityText;
    public ImageView userProfile, editProfile;
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public File imageFile;
    /**
     * Request codes that onActivityResult uses to tell a camera capture (0) from a gallery pick
     * (1).
     */
    public int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Voice identifier last read from preferences by getSelectedVoice; setAvatar passes it to
     * setAvatarIcon.
     */
    public String selectedVoice;
    public LinearLayout profileLay;
    public SharedPreference sharedPreference;
    public boolean demoLogin;
    public String expiryDate;
    /**
     * Created anew for each upload and dismissed only by that upload's success or failure
     * callback.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setToolbar("Settings");
        // Preferences must exist before expiryDate and demoLogin are read and before the view
        // helpers below run, since all of them read from it.
        sharedPreference = new SharedPreference(this);

        expiryDate = sharedPreference.getExpiryDate();
        demoLogin = sharedPreference.getDemoLogin();

        //Init Views
        initViews();
        //Highlight the selected voice
        getSelectedVoice();
        //Set username, email address and mobile number
        setUserDetails();
        //Get profile images
        setUpProfileImage();


        // Both the edit icon and the picture itself start the same permission-checked picture
        // flow.
        editProfile.setOnClickListener(v -> openCamera());
        userProfile.setOnClickListener(v -> openCamera());


        femaleVoiceLay.setOnClickListener(view -> {
            // The stored identifier is the string getSelectedVoice compares against, so on the
            // next launch the female layout is highlighted again.
            sharedPreference.putSelectedVoice("en-us-x-sfg#female_3-local");
            ViewUtils.setBackground(femaleVoiceLay, this, R.drawable.border_button_holo);
            // getSelectedVoice only highlights one layout, so the other one is cleared here to
            // avoid both looking selected.
            maleVoiceLay.setBackground(null);
            setAvatar();
            // Also sends the choice to the server; the reply is only logged.
            updateIndi("Female");
        });
        maleVoiceLay.setOnClickListener(view -> {
            // Any value other than the female identifier makes getSelectedVoice highlight the male
            // layout.
            sharedPreference.putSelectedVoice("en-us-x-sfg#male_3-local");
            ViewUtils.setBackground(maleVoiceLay, this, R.drawable.border_button_holo);
            femaleVoiceLay.setBackground(null);
            setAvatar();
            updateIndi("Male");
        });


        txtApplicationTour.setOnClickListener(view -> {
            Intent intent = new Intent(SettingsActivity.this, TutorialActivity.class);
            // Tells TutorialActivity it was opened from within the app.
            intent.putExtra("from_activity", "Main");
            startActivity(intent);
        });

    }

    /**
     * Posts the chosen voice name ("Female" or "Male") through SettingsModuleService; success and
     * failure only write to the log, so the user sees no result.
     */
    private void updateIndi(String indiName) {
        new SettingsModuleService().callGetIndiSelection(this, indiName, new SettingsModuleService.OnIndiResponseListener() {
            @Override
            public void onSuccess(SettingResponse settingResponse) {
                Log.e("SetingActivity", settingResponse.getMsg());
            }

            @Override
            public void onFail(String errorMsg) {
                Log.e("SetingActivity", errorMsg);
            }
        });
    }

    /**
     * Must run before getSelectedVoice, setUserDetails and setUpProfileImage, which all write to
     * these views.
     */
    private void initViews() {
        //Initialise layout items
        usernameText = findViewById(R.id.user_name_text);
        emailText = findViewById(R.id.user_email_txt);
        mobileText = findViewById(R.id.user_mobile_txt);
        userProfile = findViewById(R.id.profile_image);
        editProfile = findViewById(R.id.edit_photo);
        profileLay = findViewById(R.id.profile_layout);
        femaleVoiceLay = findViewById(R.id.female_voice_layout);
        maleVoiceLay = findViewById(R.id.male_voice_layout);
        txtApplicationTour = findViewById(R.id.txtApplicationTour);
        ScrollView scrollView = findViewById(R.id.profile_scroll);
        TextUtils.isEmpty(expiryDate);

    }

    /**
     * Reads the stored voice and gives the matching layout the selected border; an unset or
     * unknown value falls through to the male layout.
     */
    private void getSelectedVoice() {
        //Read the selected voice and highlight its layout
        selectedVoice = sharedPreference.getSelectedVoice();
        LinearLayout linearLayout;
        if (("en-us-x-sfg#female_3-local").equals(selectedVoice))
            linearLayout = femaleVoiceLay;
        else
            linearLayout = maleVoiceLay;
        ViewUtils.setBackground(linearLayout, SettingsActivity.this, R.drawable.border_button_holo);
    }


    /**
     * Starts the picture flow only when both permissions are already granted; otherwise the
     * request's answer continues in onRequestPermissionsResult.
     */
    private void openCamera() {
        if (checkPermission()) {
            GetProfileImage getProfileImage = new GetProfileImage();
            getProfileImage.takeProfilePicturefromFragment(this);
        } else {
            requestPermission();
        }
    }

    /**
     * The captured image comes back in onActivityResult under REQUEST_CAMERA and is handled by
     * onCaptureImageResult.
     */
    public void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Wraps ACTION_GET_CONTENT for any image type in a chooser; the pick returns under SELECT_FILE
     * to onSelectFromGalleryResult.
     */
    public void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public boolean checkPermission() {
        int CameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int StoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // True only when camera and external-storage write access are both granted.
        return ((CameraPermission == PackageManager.PERMISSION_GRANTED) && (StoragePermission == PackageManager.PERMISSION_GRANTED));
    }

    @Override
    public void requestPermission() {
        // The array order (camera, then storage) fixes the index of each entry in grantResults and
        // permissions.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_ALL);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case PERMISSION_ALL:

                // Grant results are 0 when granted and -1 when denied, so the sum is 0 only when
                // both entries are granted (0 + 0); one denial gives -1 and goes to the else
                // branch.
                if (grantResults.length > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    GetProfileImage getProfileImage = new GetProfileImage();
                    getProfileImage.takeProfilePicturefromFragment(this);

                } else {

                    boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                    boolean showRationale1 = shouldShowRequestPermissionRationale(permissions[1]);
                    // When neither permission should show a rationale, Android will not prompt
                    // again, so the user is sent to the app's system settings page instead of
                    // being asked again.
                    if (!showRationale && !showRationale1) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("Please allow camera or storage permission to open camera.");
                        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package URI selects this app's own details screen.
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        // The user has to choose Settings or Cancel explicitly.
                        builder.setCancelable(false);
                        builder.show();
                    } else {
                        // At least one permission can still be requested, so a toast asks the user
                        // to try again.
                        Toast.makeText(this, "Please Grant necessary permissions", Toast.LENGTH_LONG).show();
                    }
                }
        }
    }

    @Override
    public void onPermissionDenied() {
    }

    /**
     * Inserts the bitmap into the shared MediaStore image collection under the title "Title" and
     * returns the content URI that the insert reports.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks do nothing; successful results are routed by request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    /**
     * The camera result holds only the small thumbnail bitmap in the "data" extra.
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // File is named by the current time in milliseconds, so each capture gets a new file in
        // the external storage root.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A write failure ends the method before the preview, preference or upload are
            // touched.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // The MediaStore copy gives a content URI for the preview and preferences, while the file
        // written above is what gets uploaded.
        Uri tempUri = getImageUri(SettingsActivity.this, thumbnail);
        saveImage(tempUri);
        imageFile = destination;
        final String path = imageFile.getAbsolutePath();

        // Shows the new picture immediately, scaled and cropped to 500x500, without waiting for
        // the upload.
        Picasso.with(SettingsActivity.this)
                .load(tempUri.toString())
                .resize(500, 500)
                .centerCrop().into(userProfile);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        // Not cancelable, so the screen stays blocked until one of the upload callbacks below
        // dismisses it.
        progressDialog.show();

        ProfileModuleService profileModuleService = new ProfileModuleService();
        profileModuleService.callUploadProfilePic(SettingsActivity.this, imageFile, new ProfileModuleService.OnUploadProfilePicResponseListener() {
            @Override
            public void onSuccess(String msg) {
                progressDialog.dismiss();
                Toast.makeText(SettingsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                progressDialog.dismiss();
                Toast.makeText(SettingsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the picked image as a bitmap; missing data or a read error ends the method before
     * anything is shown or uploaded.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bm == null) {
            return;
        }

        Uri tempUri = getImageUri(SettingsActivity.this, bm);
        saveImage(tempUri);

        Picasso.with(SettingsActivity.this)
                .load(tempUri.toString())
                .resize(500, 500)
                .centerCrop().into(userProfile);

        // The upload uses the file path resolved from the original picked URI, not the MediaStore
        // copy made above.
        imageFile = new File(FileUtils.getPath(this, data.getData()));
        final String path = imageFile.getAbsolutePath();


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ProfileModuleService profileModuleService = new ProfileModuleService();
        profileModuleService.callUploadProfilePic(SettingsActivity.this, imageFile, new ProfileModuleService.OnUploadProfilePicResponseListener() {
            @Override
            public void onSuccess(String msg) {
                progressDialog.dismiss();

                Toast.makeText(SettingsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String msg) {
                progressDialog.dismiss();
                Toast.makeText(SettingsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the URI string in preferences as the user's image.
     */
    private void saveImage(Uri imageUri) {
        sharedPreference.putUserImageUri(imageUri.toString());
    }


    /**
     * Asks the server for the current picture URL; an empty URL or a failed request leaves the
     * layout's default image in place.
     */
    private void setUpProfileImage() {
        ProfileModuleService profileModuleService = new ProfileModuleService();
        profileModuleService.callGetProfilePic(this, new ProfileModuleService.OnGetProfilePicResponseListener() {
            @Override
            public void onSuccess(String imageUrl) {
                if (!imageUrl.isEmpty()) {
                    Picasso.with(SettingsActivity.this)
                            .load(imageUrl)
                            .error(R.drawable.user)
                            .resize(300, 300)
                            .centerCrop().into(userProfile);
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    /**
     * Fills name, email and phone from the user info stored in preferences; the city value is read
     * but never displayed.
     */
    private void setUserDetails() {
        //Get information
        Map<String, String> userInfo = sharedPreference.getUserInfo();
        String name = userInfo.get(SharedPreference.USER_NAME);
        String mail = userInfo.get(SharedPreference.USER_MAIL);
        String place = userInfo.get(SharedPreference.USER_CITY);
        String phone = userInfo.get(SharedPreference.USER_CONTACT);

        //Settings values
        if (sharedPreference.getDemoLogin()) {
            // Demo logins show a fixed name and blank contact fields instead of any stored
            // details.
            usernameText.setText("Demo User");
            emailText.setText("");
            mobileText.setText("");

        } else {
            usernameText.setText(name);
            emailText.setText(mail);
            mobileText.setText(phone);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        final MenuItem home = menu.findItem(R.id.action_home);
        final MenuItem help = menu.findItem(R.id.action_help);
        final MenuItem sync = menu.findItem(R.id.action_sync);
        final MenuItem settings = menu.findItem(R.id.action_setting);
        // All four of these shared main-menu actions are hidden on this screen.
        home.setVisible(false);
        help.setVisible(false);
        sync.setVisible(false);
        settings.setVisible(false);
        // Returning true lets the menu be shown with the remaining items.
        return true;
    }

    /**
     * Set Avatar icon according to the voice selected.
     */
    private void setAvatar() {
        // Re-reads preferences so the avatar matches the voice just stored by a click handler.
        getSelectedVoice();
        setAvatarIcon(selectedVoice);
    }

    @Override
    public void setToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.title_txt);
        textView.setText(title);
        setSupportActionBar(toolbar);
        ImageView logo = findViewById(R.id.logo);
        // The app logo returns to the home page; CLEAR_TOP with SINGLE_TOP reuses an existing home
        // instance and removes the activities above it.
        logo.setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, HomePageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });
        // The action bar was just set from the toolbar, so requireNonNull is not expected to throw
        // here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }


}
