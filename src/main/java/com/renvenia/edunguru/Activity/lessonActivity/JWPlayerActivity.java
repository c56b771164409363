/*
 * Plays a lesson's HLS video full screen in landscape with ExoPlayer and reports back to the
 * launching screen through result codes. onCreate reads the launch extras, builds the list of
 * lessons whose flag is "true", creates the player in initViews, and wires an end-of-playback
 * listener and a call-state listener. The first load happens in onResume: while fileName is still
 * empty it calls getVideoFile, which calls initPlayer. The launch extra "from" picks the mode.
 * "Intro" seeks to a saved position and returns result 10009 with "videoLastDuration", while other
 * modes play only unlocked lessons and return 10010 with "Lesson_No". The quality dialog, phone
 * calls and the expiry check all act on the one shared exoPlayer.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.authentication.LoginActivity;
import com.renvenia.edunguru.Activity.authentication.PurchaseCourseActivity;
import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.NetworkInfoCheck;
import com.renvenia.edunguru.models.LessonModel;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JWPlayerActivity extends AppCompatActivity {
    public SimpleExoPlayerView playerView;
    public ImageView qualitySelector;
    public Context mContext;
    public SimpleExoPlayer exoPlayer;
    public LinearLayout layout;
    /**
     * Video URL taken from the "videoUrl" extra. It stays empty until the first load, and onResume
     * uses that emptiness to decide whether to load the video or only resume it.
     */
    public String fileName;
    public String lesson, learningType;
    public ImageView imgExitFullScreen;
    public SharedPreference preferenceManager;
    public String expiryDate;
    public Handler handler;
    public NetworkInfoCheck networkInfoCheck;
    /**
     * Launch mode from the "from" extra. It is compared ignoring case against "Intro" and
     * "journey" in several places, so it has to be present for those comparisons to run.
     */
    public String from;
    public PhoneStateListener phoneStateListener;
    /**
     * Positions in milliseconds. lastPosition comes from the Intro launch intent, or from the
     * player on a quality change, and stopPosition is taken when a call rings or is answered.
     */
    public long lastPosition, stopPosition;
    /**
     * Lesson numbers, as their getLessonNoText values, whose lesson flag equals "true" ignoring
     * case. initPlayer plays a non-Intro lesson only when the "Lesson_No" extra is in this list.
     */
    public List<String> LessonNameList = new ArrayList<>();
    public String slectedQuaity = "none";
    /**
     * Height labels that the quality dialog stores. The dialog matches the stored value against
     * them ignoring case to decide which button starts checked.
     */
    public String lowquality = "240", medquality = "480", highquality = "720";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and the full-screen flag are set before setContentView, because a
        // window feature has to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_jwplayer);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;

        Intent intent = getIntent();
        from = intent.getStringExtra("from"); //"Intro"
        lesson = intent.getStringExtra("Lesson_No");
        learningType = intent.getStringExtra("level");
        // Lessons of the level given by the "level" extra, filtered below into LessonNameList.
        List<LessonModel> lessonList = DatabaseHelper.getInstance(this).getAllLessons(learningType);//get list from DB
        preferenceManager = new SharedPreference(mContext);
        expiryDate = preferenceManager.getExpiryDate();
        // Each launch resets the stored quality to "240", so the dialog first opens with the low
        // button checked.
        preferenceManager.putSelectedQuality("240");
        networkInfoCheck = new NetworkInfoCheck(mContext);
        for (LessonModel lessonModel : lessonList) {
            if (lessonModel.getLessonBoolean().equalsIgnoreCase("true")) {
                LessonNameList.add(lessonModel.getLessonNoText());
            }
        }
        // initViews must run before addListener below, since it is what creates exoPlayer.
        initViews();
        qualitySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectQuality();
            }
        });
        // Only the end of playback is handled. In journey mode it opens the speech practice screen
        // with the same lesson, level and mode. In Intro mode it returns result 10009 with the
        // final position. Any other mode just closes.
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    if (from.equalsIgnoreCase("journey")) {
                        Intent intent = new Intent(JWPlayerActivity.this, PracticeSpeechToTextActivity.class);
                        intent.putExtra("Lesson_No", lesson);
                        intent.putExtra("from", from);
                        intent.putExtra("level", learningType);
                        JWPlayerActivity.this.startActivity(intent);
                    } else if (from.equalsIgnoreCase("Intro")) {
                        long videoCurrentPosition = 0;
                        if (exoPlayer != null)
                            videoCurrentPosition = exoPlayer.getCurrentPosition();
                        Intent intent = new Intent();
                        intent.putExtra("videoLastDuration", videoCurrentPosition);
                        setResult(10009, intent);
                    }
                    finish();
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        // Call handling is set up once here, and onDestroy removes it.
        checkForPhoneState();
    }

    /**
     * The expiry string is parsed as dd/MM/yyyy in the default time zone, which gives midnight at
     * the start of that day, so the dialog shows from that midnight on. A string in any other form
     * is logged and ignored, and playback keeps running.
     */
    private void checkForCourseExpiry() {
        try {
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(expiryDate);
            long milliseconds = date.getTime();
            if (System.currentTimeMillis() > milliseconds) {
                showTrialExpiryDialog();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the video and shows a dialog that the back key or an outside touch cannot dismiss.
     * Its only button signs the user out and then opens the purchase screen with "activity" set to
     * "signup".
     */
    public void showTrialExpiryDialog() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String msg = getResources().getString(R.string.purchase_trial_product);
        builder.setMessage(msg).setCancelable(false).setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                // Sign-out, which also finishes this screen, runs before the purchase screen is
                // started.
                logoutUser();
                Intent intent = new Intent(mContext, PurchaseCourseActivity.class);
                intent.putExtra("activity", "signup");
                startActivity(intent);
            }
        });
        final AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();
    }

    /**
     * Signs out of Firebase, clears the stored login and sets the shared not-logged-in flag. It
     * then starts the login screen as a new, cleared task and closes this screen.
     */
    private void logoutUser() {
        FirebaseAuth.getInstance().signOut();
        preferenceManager.logoutUser();
        BaseActivity.isNotLoggedIn = true;
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        finish();
    }

    /**
     * Binds the views and shows the progress layout, which stays up until initPlayer hides it. It
     * builds the player with an adaptive track selector that picks HLS variants from measured
     * bandwidth. The exit icon acts like the back button, so it sets the result too.
     */
    private void initViews() {

        playerView = findViewById(R.id.playerView);

        imgExitFullScreen = findViewById(R.id.imgExitFullScreen);
        qualitySelector = findViewById(R.id.quality_selector);
        layout = findViewById(R.id.progress_lay);
        TextView lesson_name = findViewById(R.id.lesson_name);
        layout.setVisibility(View.VISIBLE);
        lesson_name.setText("Lesson " + lesson);
        handler = new Handler();
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
        imgExitFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows the quality dialog with the button for the stored quality checked, and falls back to
     * low for any unknown value. On OK the chosen label is stored and the video is reloaded
     * through getVideoFile, which takes the URL from the same "videoUrl" extra.
     */
    public void SelectQuality() {
        final Dialog dialog = new Dialog(JWPlayerActivity.this);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quality_selector);
        Button okBtn = dialog.findViewById(R.id.ok_btn);
        final RadioButton lowButton = dialog.findViewById(R.id.low);
        final RadioButton mediumButton = dialog.findViewById(R.id.medium);
        final RadioButton highButton = dialog.findViewById(R.id.high);
        String videoQuality = preferenceManager.getSelectedQuality();
        if (lowquality.equalsIgnoreCase(videoQuality)) {
            lowButton.setChecked(true);
        } else if (medquality.equalsIgnoreCase(videoQuality)) {
            mediumButton.setChecked(true);
        } else if (highquality.equalsIgnoreCase(videoQuality)) {
            highButton.setChecked(true);
        } else {
            lowButton.setChecked(true);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Buttons are tested in the order low, high, medium, and the first checked one
                // wins. With none checked, "240" is stored.
                if (lowButton.isChecked()) {
                    slectedQuaity = lowquality;
                    preferenceManager.putSelectedQuality(slectedQuaity);
                    getVideoFile();
                    dialog.dismiss();
                } else if (highButton.isChecked()) {
                    slectedQuaity = highquality;
                    preferenceManager.putSelectedQuality(slectedQuaity);
                    getVideoFile();
                    dialog.dismiss();
                } else if (mediumButton.isChecked()) {
                    slectedQuaity = medquality;
                    preferenceManager.putSelectedQuality(slectedQuaity);
                    getVideoFile();
                    dialog.dismiss();
                } else {
                    slectedQuaity = lowquality;
                    preferenceManager.putSelectedQuality(slectedQuaity);
                    getVideoFile();
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }

    /**
     * Chooses the URL and the start position and hands both to initPlayer. It runs both for the
     * first load from onResume and for each reload from the quality dialog.
     */
    private void getVideoFile() {
        long videoCurrentPosition;
        // Intro takes its first start point from the launch extra "videoLastDuration", which
        // defaults to 0 ms. Reloading after a quality change goes on from the current position.
        if (from.equalsIgnoreCase("Intro")) {
            lastPosition = TextUtils.isEmpty(fileName) ? getIntent().getLongExtra("videoLastDuration", 0)
                    : exoPlayer.getCurrentPosition();
            fileName = getIntent().getStringExtra("videoUrl");
            videoCurrentPosition = lastPosition;
        } else {
            fileName = getIntent().getStringExtra("videoUrl");
            videoCurrentPosition = exoPlayer.getCurrentPosition();
        }
        initPlayer(videoCurrentPosition);
    }

    /**
     * Pauses on a ringing or answered call and remembers the spot, and when the call state returns
     * to idle it seeks back there. The idle case changes only the position, so playback stays
     * paused until something like onResume starts it again.
     */
    public void checkForPhoneState() {

        phoneStateListener = new PhoneStateListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        Log.d("CALL_STATE_IDLE", "CALL_STATE_IDLE");
                        exoPlayer.seekTo(stopPosition);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        Log.d("CALL_STATE_OFFHOOK", "CALL_STATE_OFFHOOK");
                        // The position is read before pausing so that the idle case can seek back
                        // to it.
                        stopPosition = exoPlayer.getCurrentPosition();
                        exoPlayer.setPlayWhenReady(false);
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        Log.d("call ringing", "call ringing");
                        stopPosition = exoPlayer.getCurrentPosition();
                        exoPlayer.setPlayWhenReady(false);

                        break;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // Without a telephony service no listener is registered, and calls then do not affect
        // playback.
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Without a network it only shows a toast. In Intro mode it prepares the stream, starts
     * playing and seeks to lastPosition one second later, so its videoCurrentPosition argument
     * goes unused there. Other modes play only an unlocked lesson, seeking to videoCurrentPosition
     * before play starts. A locked lesson returns result 10010 and closes the screen.
     */
    public void initPlayer(long videoCurrentPosition) {

        if (networkInfoCheck.isNetworkAvailable()) {

            if (from.equalsIgnoreCase("Intro")) {
                String video_URL = fileName;
                Log.d("URL", "video_URL : " + video_URL);
                playerView.setPlayer(exoPlayer);
                // A new bandwidth meter and data source factory are built on each load, with a
                // user agent built from the package name.
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                        mContext,
                        Util.getUserAgent(this, mContext.getPackageName()), bandwidthMeter);
                // Every callback of the HLS event listener is empty. The handler created in
                // initViews is the one those events would be delivered on.
                MediaSource mediaSource = new HlsMediaSource(Uri.parse(video_URL),
                        dataSourceFactory, handler, new AdaptiveMediaSourceEventListener() {
                    @Override
                    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {

                    }

                    @Override
                    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

                    }

                    @Override
                    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

                    }

                    @Override
                    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {

                    }

                    @Override
                    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {

                    }

                    @Override
                    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {

                    }
                });
                exoPlayer.prepare(mediaSource);
                playerView.requestFocus();
                exoPlayer.setPlayWhenReady(true);
                // The seek is delayed on a new main-thread Handler. For example, with lastPosition
                // at 42000, playback starts and then jumps to 42 s about one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exoPlayer.seekTo(lastPosition);
                    }
                }, 1000);

            } else {
                // Lesson_No has to match an entry exactly, case included, because List.contains
                // uses equals.
                if (LessonNameList.contains(lesson)) {
                    String video_URL = fileName;
                    Log.d("URL", "video_URL : " + video_URL);
                    playerView.setPlayer(exoPlayer);
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                            mContext,
                            Util.getUserAgent(this, mContext.getPackageName()), bandwidthMeter);
                    MediaSource mediaSource = new HlsMediaSource(Uri.parse(video_URL),
                            dataSourceFactory, handler, new AdaptiveMediaSourceEventListener() {
                        @Override
                        public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {

                        }

                        @Override
                        public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

                        }

                        @Override
                        public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

                        }

                        @Override
                        public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {

                        }

                        @Override
                        public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {

                        }

                        @Override
                        public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {

                        }
                    });
                    exoPlayer.prepare(mediaSource);
                    exoPlayer.seekTo(videoCurrentPosition);
                    playerView.requestFocus();
                    exoPlayer.setPlayWhenReady(true);
                } else {
                    // The caller receives 10010 with the lesson number, the same result the back
                    // key gives in non-Intro modes.
                    Intent intent = new Intent();
                    intent.putExtra("Lesson_No", lesson);
                    setResult(10010, intent);
                    finish();
                    return;
                }

            }
            // The progress layout is hidden only once a load has started. The locked-lesson path
            // returns before this line.
            layout.setVisibility(View.GONE);

        } else {
            ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
            // Nothing was loaded, so the next onResume tries again.
            fileName = null;
        }
    }

    /**
     * Sets the result before closing. Intro returns 10009 with the current position and the
     * lesson, and other modes return 10010 with the lesson. The position falls back to 0 ms when
     * there is no player.
     */
    @Override
    public void onBackPressed() {
        if (from.equalsIgnoreCase("Intro")) {
            long videoCurrentPosition = 0;
            if (exoPlayer != null)
                videoCurrentPosition = exoPlayer.getCurrentPosition();
            Intent intent = new Intent();
            intent.putExtra("videoLastDuration", videoCurrentPosition);
            intent.putExtra("Lesson_No", lesson);
            setResult(10009, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("Lesson_No", lesson);
            setResult(10010, intent);
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Call-state updates are stopped first so the listener can no longer reach the player, and
     * then the player is stopped and released.
     */
    @Override
    public void onDestroy() {
        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Pauses playback. On API 27 and later the requested orientation switches to portrait while
     * paused, and onResume switches it back to landscape.
     */
    @Override
    public void onPause() {
        exoPlayer.setPlayWhenReady(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        super.onPause();
    }

    /**
     * Resumes playback if a video is already loaded and loads it otherwise. This is how both the
     * first load after onCreate and a retry after a failed network check happen. The expiry check
     * runs on every resume while an expiry date is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        if (!TextUtils.isEmpty(fileName)) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
        } else {
            getVideoFile();
        }
        if (expiryDate != null)
            checkForCourseExpiry();
    }

    /**
     * In Intro mode, leaving the screen ends it and returns result 10009 with the position
     * reached, so the caller can continue from that point. Other modes keep the activity and only
     * pause in onPause.
     */
    @Override
    public void onStop() {
        if (from.equalsIgnoreCase("Intro")) {
            long videoCurrentPosition = 0;
            if (exoPlayer != null)
                videoCurrentPosition = exoPlayer.getCurrentPosition();
            Intent intent = new Intent();
            intent.putExtra("videoLastDuration", videoCurrentPosition);
            setResult(10009, intent);
            finish();
        }
        super.onStop();
    }
}
