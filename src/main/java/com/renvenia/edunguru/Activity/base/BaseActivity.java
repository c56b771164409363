/*
 * Shared base for the app's screens: it loads stored preferences on create, builds the toolbar,
 * handles the settings, home and logout menu actions, asks for storage and microphone permissions,
 * and shows a draggable floating help avatar above other windows. onResume builds that overlay
 * through setUpMikeView and onPause removes it, so the two calls must stay paired. Logout and
 * trial expiry both run DeleteDataTask, which clears the local lesson, question, word and result
 * tables on a background thread and then calls logOutUser to sign out and return to the login
 * screen. Subclasses must implement onPermissionDenied.
 */
package com.renvenia.edunguru.Activity.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.SettingsActivity;
import com.renvenia.edunguru.Activity.authentication.LoginActivity;
import com.renvenia.edunguru.Activity.welcom.HelpActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.fragment.tab.HomeFragment;
import com.renvenia.edunguru.models.serversyncmodel.SyncLessonModel;
import com.renvenia.edunguru.models.serversyncmodel.SyncResultModel;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    /**
     * Static, so one value is shared by every screen; logOutUser sets it back to true.
     */
    public static Boolean isNotLoggedIn = true;
    public SharedPreference preference;
    public ImageView chatHead;
    /**
     * Request code for the overlay settings screen; onActivityResult matches it and does nothing
     * more with the result.
     */
    public static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
    /**
     * On API 23 and above, when the draw-over-other-apps grant is missing, opens the system
     * overlay settings page for this package; below 23 the code treats the grant as already
     * present and does nothing.
     */
    public void OverlaPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(myIntent, CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            }
        }
    }
    /**
     * Passed by requestPermission and matched in onRequestPermissionsResult; other request codes
     * are ignored there.
     */
    public static final int RequestPermissionCode = 1;
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public boolean demoLogin;
    public String expiryDate;
    /**
     * Only shut down and cleared in onPause; other code in this class never assigns it.
     */
    public ScheduledExecutorService scheduler;

    /**
     * Returns true only when both storage and microphone are granted; one refusal makes it false.
     */
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called from onRequestPermissionsResult when the user refuses either permission.
     */
    public abstract void onPermissionDenied();

    public void requestPermission() {

        // The array order matters: onRequestPermissionsResult reads grantResults[0] as storage and
        // grantResults[1] as audio.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, RequestPermissionCode);
    }

    public static SharedPreference getPreference(BaseActivity baseActivity){
        return baseActivity.preference;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // An empty grantResults array, as from an interrupted request, shows no toast and does not
        // call onPermissionDenied.
        if (requestCode == RequestPermissionCode) {
            if (grantResults.length > 0) {
                boolean StoragePermission = grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED;
                boolean RecordPermission = grantResults[1] ==
                        PackageManager.PERMISSION_GRANTED;
                // Both results must be granted; one refusal counts as a denial.
                if (StoragePermission && RecordPermission) {
                    Toast.makeText(BaseActivity.this, "Permission Granted",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(BaseActivity.this, "Permission Denied",
                            Toast.LENGTH_SHORT).show();
                    onPermissionDenied();

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points mContext at this activity, so the static helpers and the logout intent use the
        // activity itself.
        mContext = this;
        preference = new SharedPreference(getApplicationContext());
        // Expiry date and demo flag are read once per creation, so later preference changes are
        // not seen until the activity is created again.
        expiryDate = preference.getExpiryDate();
        demoLogin = preference.getDemoLogin();
    }
    /**
     * The layout must contain R.id.toolbar with title_txt and logo children, since each lookup is
     * used without a null check. In this variant a tap on the logo acts as the back button.
     */
    public void setToolbar(String title, boolean showHome){

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.title_txt);
        ImageView logo = toolbar.findViewById(R.id.logo);
        toolbarTitle.setText(title);

        setSupportActionBar(toolbar);
        // Throws if setSupportActionBar did not install an action bar, instead of failing later on
        // a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    /**
     * In this variant a tap on the logo returns to HomePageActivity instead of going back.
     */
    public void setToolbar(String title){

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.title_txt);
        toolbarTitle.setText(title);

        setSupportActionBar(toolbar);
        findViewById(R.id.logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BaseActivity.this.getActivityContext(BaseActivity.this), HomePageActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing home screen and drops the screens
                // above it, rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        MenuItem logoutView = menu.findItem(R.id.action_logout);
        MenuItem home = menu.findItem(R.id.action_home);
        MenuItem help = menu.findItem(R.id.action_help);
        MenuItem sync = menu.findItem(R.id.action_sync);
        // Help and sync stay hidden on every screen using this menu unless a subclass changes them
        // after calling super.
        help.setVisible(false);
        sync.setVisible(false);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //If the id of the menu item is settings, we intend to start the SettingsActivity
        //when the menu item is selected (and return true, because we have consumed the click)
        if (id == R.id.action_setting) {
            Intent startSettingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(startSettingsIntent);
            return true;
        }
        if (id == R.id.action_logout){

            // Before logging out, collects lesson and result rows not yet synced since the stored
            // last sync date; they are logged as JSON for inspection.
            ArrayList <SyncLessonModel> syncLessonModels = DatabaseHelper.getInstance(this).getUnSyncLessonData(preference.getLastSyncDate(), true);
            JsonArray lessonArr = new Gson().toJsonTree(syncLessonModels).getAsJsonArray();
            Log.e("LESSON DATA : ", lessonArr.toString());
            ArrayList <SyncResultModel> resultModels = DatabaseHelper.getInstance(this).getUnSyncResultData(preference.getLastSyncDate());
            JsonArray resultArr = new Gson().toJsonTree(resultModels).getAsJsonArray();
            Log.e("RESULT DATA : ", resultArr.toString());

            // Any unsynced row triggers a warning first; for example 0 lessons and 2 results still
            // shows the dialog, while 0 and 0 deletes right away.
            if (syncLessonModels.size() > 0 || resultModels.size() > 0 ){

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("You will lost your data which is not sync with server. so please sync data with server or you can continue by click on Logout.");
                // Not cancelable, so the user must choose Logout or Cancel; Cancel leaves all data
                // and the session untouched.
                builder.setCancelable(false);
                builder.setPositiveButton("Logout",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The same activity is passed as both context and activity for the
                                // task.
                                new DeleteDataTask(BaseActivity.this, BaseActivity.this).execute();
                                dialog.cancel();
                            }
                        });

                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
            }else {
                new DeleteDataTask(BaseActivity.this, BaseActivity.this).execute();

            }

            return true;
        }

        if (id == R.id.action_home){

            // When already on the home screen it only swaps back to the home fragment, so the
            // activity is not restarted.
            if (mContext instanceof HomePageActivity) {
                ((HomePageActivity)mContext).setHomeFragment();
                return true;
            }else {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Signs out of Firebase, clears the stored login, resets the static login flags, then opens
     * LoginActivity.
     */
    public void logOutUser(){


            FirebaseAuth.getInstance().signOut();
            preference.logoutUser();
            isNotLoggedIn = true;
            // Resets the static chat login flag on HomeFragment so the next session starts signed
            // out of chat.
            HomeFragment.chatLogin = false;
            Intent mainIntent = new Intent(mContext, LoginActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back from the login
            // screen cannot return to a signed-in screen.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mainIntent);
            finish();
    }

    /**
     * Reached when the trial has ended: the only button dismisses the dialog, wipes local data and
     * logs the user out.
     */
    public void showTrialExpiryDialog(final Context context) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.purchase_trial_product))
                .setCancelable(false)
                .setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        new DeleteDataTask(BaseActivity.this, BaseActivity.this).execute();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();//showing dialog
    }

    /**
     * Inner, non-static class, so it keeps a reference to the enclosing activity and can call its
     * getResources and logOutUser.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteDataTask extends AsyncTask<Void, Void, Void> {

        public Activity activity;
        public Context mContext;
        public DatabaseHelper db;
        public ProgressDialog pDialog;

        public DeleteDataTask(Context context, Activity activity){
            mContext = context;
            this.activity = activity;
            // Takes the shared DatabaseHelper instance for the given context.
            db = DatabaseHelper.getInstance(mContext);
        }

        @Override
        public void onPreExecute() {
            // Shows a progress dialog on the UI thread before the deletions start.
            pDialog = DialogUtils.showProgressDialog(mContext, getResources().getString(R.string.please_wait));
        }

        @Override
        public Void doInBackground(Void... params) {

            // Runs off the UI thread; lessons, questions, words and results are deleted in this
            // order.
            db.deleteLessons();
            db.deleteQuestions();
            db.deleteWords();
            db.deleteResults();

            return null;
        }

        @Override
        public void onPostExecute(Void resultModels) {

            // If the activity was destroyed during deletion, the dialog is not dismissed and
            // logOutUser is not run, so the stored login stays while the local tables are already
            // empty.
            if (pDialog != null && !activity.isDestroyed()) {
                DialogUtils.dismissDialog(pDialog, activity);
                logOutUser();
            }
        }
    }

    /**
     * The voice id is compared without regard to case; that one id gets the male icon and any
     * other voice gets the default avatar. chatHead must already be set, which setUpMikeView does
     * before calling this.
     */
    public void setAvatarIcon(String selectedVoice) {
        if (selectedVoice.equalsIgnoreCase("en-us-x-sfg#male_3-local")){
            chatHead.setBackgroundResource(R.drawable.male_icon);
        }else
            chatHead.setBackgroundResource(R.drawable.ask_indy_1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every onResume inflates and adds a new chat head, so it must be removed here or copies
        // pile up on each resume. Without the overlay grant none was added.
        if (overLayout != null && overLayout.getParent() != null){
            // The parent check skips removal when the view was inflated but never added because
            // the overlay grant was missing.
            windowManager.removeView(overLayout);
        }
        if (scheduler != null){
            // shutdownNow interrupts running tasks; clearing the field keeps a later onPause from
            // acting on the old executor.
            scheduler.shutdownNow();
            scheduler = null;
        }


    }

    /**
     * Called from every onResume, so a fresh overlay view and fresh layout params are created each
     * time; the previous view must already have been removed by onPause.
     */
    public void setUpMikeView() {
        String selectedVoice = preference.getSelectedVoice();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        mContext = this;

        overLayout = LayoutInflater.from(mContext).inflate(R.layout.help_chat_head, null);
        chatHead = overLayout.findViewById(R.id.gif);
        setAvatarIcon(selectedVoice);

        //Specify the view size

        int LAYOUT_FLAG;
        // API 26 and above require TYPE_APPLICATION_OVERLAY for overlays; older versions use
        // TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // FLAG_NOT_FOCUSABLE keeps key input going to the window underneath the avatar.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
        //Specify the chat head position
        params.height = 230;
        // A fixed 230 by 230 pixels replaces the WRAP_CONTENT size given above.
        params.width = 230;
        params.gravity = Gravity.CENTER;
        // With CENTER gravity, x and y are offsets from the screen center, so 550 and 460 place
        // the avatar right of and below the middle.
        params.x = 550;
        params.y = 460;
        overLayout.setClickable(true);
        overLayout.setEnabled(true);
        overLayout.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture state stored in the listener: the window position and the raw finger
            // position at ACTION_DOWN.
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;


            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //remember the initial position.
                        initialX = getParams(BaseActivity.this).x;
                        initialY = getParams(BaseActivity.this).y;
                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // Example: down at raw (100, 200) and up at (105, 195) gives Xdiff 5 and
                        // Ydiff -5, which counts as a tap; a leftward drift such as Xdiff -3 does
                        // not count.
                        int Xdiff = (int) (event.getRawX() - initialTouchX);
                        int Ydiff = (int) (event.getRawY() - initialTouchY);


                        //The check for Xdiff <10 && YDiff< 10 because sometime elements moves a little while clicking.
                        //So that is click event.
                        if (Xdiff >= 0 && Xdiff < 10) {
                            // Ydiff of -9 to 9 counts as a tap; an upward drag such as -40 does not.
                            if (Ydiff >= 0 && Ydiff < 10 || Ydiff <= -1 && Ydiff > -10) {
                                // Opens the help screen with a greeting whose Hindi line differs
                                // between the male voice and every other voice.
                                SharedPreference preference = BaseActivity.this.getPreference(BaseActivity.this);
                                String userName = preference.getUserInfo().get(SharedPreference.USER_NAME);
                                Intent intent = new Intent(BaseActivity.this, HelpActivity.class);
                                String hello = preference.getSelectedVoice().equalsIgnoreCase("en-us-x-sfg#male_3-local") ?  "How can I help you?" +
                                        "\nमें आपकी कैसे मदद कर सकता हूं?": "How can I help you?\n" +
                                        "में आपकी कैसे मदद कर सकती हूं?";
                                intent.putExtra("query" ,hello);
                                // CLEAR_TOP with SINGLE_TOP reuses an open help screen instead of
                                // stacking a new one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }

                        return true;
                    case MotionEvent.ACTION_MOVE:
                        //Calculate the X and Y coordinates of the view.
                        getParams(BaseActivity.this).x = initialX + (int) (event.getRawX() - initialTouchX);
                        getParams(BaseActivity.this).y = initialY + (int) (event.getRawY() - initialTouchY);

                        //Update the layout with new X & Y coordinate
                        getOverlayWindowManager(BaseActivity.this).updateViewLayout(overLayout, getParams(BaseActivity.this));
                        return true;
                }
                // Other actions, such as cancel, are also consumed without effect.
                return true;
            }
        });
        //Add the view to the window, which from API 23 needs the draw-over-other-apps grant
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            // The view is inflated even without the grant, which is why onPause checks getParent
            // before removing it.
            windowManager.addView(overLayout, params);
        }

    }

    /**
     * Static accessors used by the anonymous listeners to reach this activity's fields.
     */
    public static Context getActivityContext(BaseActivity baseActivity) {
        return baseActivity.mContext;
    }

    public static WindowManager getOverlayWindowManager(BaseActivity baseActivity) {
        return baseActivity.windowManager;
    }

    /**
     * Replaced on every setUpMikeView call; onPause removes only the current one.
     */
    public View overLayout;

    public static WindowManager.LayoutParams getParams(BaseActivity baseActivity) {
        return baseActivity.params;
    }



    @Override
    public void onResume() {
        super.onResume();
        setUpMikeView();

        TextUtils.isEmpty(expiryDate);

    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            // The overlay result needs no handling here, because the next onResume checks the
            // grant again and adds the avatar if it is now allowed.
            case CODE_DRAW_OVER_OTHER_APP_PERMISSION:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
