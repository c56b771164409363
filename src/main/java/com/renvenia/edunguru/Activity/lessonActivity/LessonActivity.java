/*
 * Drives the course screen for one level. A number picker selects value 1 for the introduction
 * video or value n for lesson n-1, and the screen switches between an inline video player and four
 * lesson tiles. On each resume it reloads unlocked lessons and result totals from the local
 * DatabaseHelper; when online, it then fetches the question tags through BookSlotHelper, and
 * getQueTag maps the picker value to a tag and an HLS video URL. setNewValueInNumberPicker,
 * onActivityResult and the journey button keep the picker value, the npValue field and the static
 * lesson string in step, and the study, practice, test and result tiles open their screens only
 * when that lesson is unlocked. The ExoPlayer instance is created in initViews before any layout
 * is shown or hidden, is paused on pause and stop, and is released on destroy.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.TutorialActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.BookSlotHelper;
import com.renvenia.edunguru.helpclasses.NetworkInfoCheck;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.interfaces.listeners.OnDialogOkListenere;
import com.renvenia.edunguru.models.LessonModel;
import com.renvenia.edunguru.models.LessonTagModel;
import com.renvenia.edunguru.models.ResultModel;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick switch serves the tiles, arrows, journey
 * button and video controls registered in initListeners.
 */
public class LessonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Number of stored results for learningType, read in getLessonFromDB. It drives the progress
     * bar, the START or RESUME label and the journey purchase gate.
     */
    public int totalTest;
    public ProgressDialog dialog;
    public CardView studyCard, practiceCard, testCard, resultCard;
    public LinearLayout studyLayout, practiceLayout, testLayout, firstLayout, secondLayout, resultLayout;
    public Animation mAnimation;
    public TextView lessonTextiew, lessonCnt, userBandTxt, quetxt;
    public NetworkInfoCheck networkInfoCheck;
    public DatabaseHelper db;
    public Button journeyBtn;
    /**
     * Level extra. "BG" selects the picker maximum of 146 and the level "2" tags; any other value
     * selects 191 and the level "1" tags. The completed-test text and the purchase checks compare
     * against "AB".
     */
    public String learningType;
    /**
     * Rebuilt from the database on every resume. LessonNameList holds each unlocked row's English
     * text and is matched against strings of the form "Lesson N" to set padlocks and allow tile
     * access.
     */
    public List<LessonModel> unlockLessonList = new ArrayList<>();
    public List<String> LessonNameList = new ArrayList<>();
    public ArrayList<ResultModel> testRecords = new ArrayList<>();
    public SeekBar band;
    public ImageView leftArrow, rightArrow, fullScreen, playVideo;
    public NumberPicker np;
    public Context mContext;
    public SimpleExoPlayerView playerView;
    /**
     * HLS address that initPlayer reads; getToken fills it from fileName.
     */
    public String VideoUrl = "";
    /**
     * Lesson number as a string: picker value n maps to n-1, and the introduction maps to "1".
     * Because it is static, it outlives this instance, and every tile reads it.
     */
    public static String lesson;
    public static String videoToken;
    public SharedPreference preferenceManager;
    public Handler mainHandler;
    public SimpleExoPlayer player;
    /**
     * Filtered tag rows for this level. lessonqueNo holds their question keys at the same indices,
     * so an index found in lessonqueNo addresses the matching row here.
     */
    public List<LessonTagModel> lessonInfoList = new ArrayList<>();
    public List<String> lessonqueNo = new ArrayList<>();
    public ProgressBar pd;
    /**
     * HLS URL of the row that getQueTag last matched. It is passed to the player screens and
     * copied into VideoUrl.
     */
    public String fileName;
    public View lockView;
    /**
     * Picker value requested by the launching intent; it is 1 when the extra is absent.
     */
    public int lesson_no;
    /**
     * Picker value chosen by the user, the journey or a journey result; 0 means none has been
     * chosen yet.
     */
    public int npValue;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setToolbar("My Course");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = LessonActivity.this;
        Intent i = getIntent();
        // The default of 1 opens the introduction.
        lesson_no = i.getIntExtra("Lesson_No",1);
        learningType = i.getStringExtra("level");
        db = DatabaseHelper.getInstance(mContext);
        networkInfoCheck = new NetworkInfoCheck(mContext);
        preferenceManager = new SharedPreference(mContext);
        // Resets the stored quality to 240 every time the screen is created; selectQuality may
        // change it later.
        preferenceManager.putSelectedQuality("240");
        // initViews must run first, because initListeners and setAnimation use the views it finds.
        initViews();
        initListeners();
        setAnimation();
        // For example, a picker at 8 gives lesson "7"; values 1 and 2 both give "1".
        if (np.getValue() > 1){
            lesson = np.getValue() - 1 + "";
        }else
            lesson = "1";

        // Every scroll of the picker goes through the same updates that the arrow buttons apply.
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setNewValueInNumberPicker(newVal);
            }
        });
        // Consumes every touch, so the band seek bar only displays the score set in setBandValue
        // and cannot be dragged.
        band.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void initViews() {
        studyCard = findViewById(R.id.studycard);
        practiceCard = findViewById(R.id.practicecard);
        testCard = findViewById(R.id.testcard);
        resultCard = findViewById(R.id.resultcard);
        studyLayout = findViewById(R.id.studylayout);
        practiceLayout = findViewById(R.id.practicelayout);
        testLayout = findViewById(R.id.testlayout);
        firstLayout = findViewById(R.id.firstlay);
        secondLayout = findViewById(R.id.secondlay);
        resultLayout = findViewById(R.id.resultlayout);
        lessonTextiew = findViewById(R.id.lesson_name);
        lessonCnt = findViewById(R.id.lesson_cnt);
        journeyBtn = findViewById(R.id.journey);
        userBandTxt = findViewById(R.id.user_band_txt);
        quetxt = findViewById(R.id.que_tag);
        pd = findViewById(R.id.lesson_progress);
        band = findViewById(R.id.band_progress);
        lockView = findViewById(R.id.lock_view);
        leftArrow = findViewById(R.id.left_arrow);
        rightArrow = findViewById(R.id.right_arrow);
        fullScreen = findViewById(R.id.full_screen);
        playVideo = findViewById(R.id.play_video);
        playerView = findViewById(R.id.playerView);
        // One Animation object, shared by all four cards in setAnimation.
        mAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);

        np = findViewById(R.id.num_picker);
        // Picker maximum. showArrows hides the right arrow at these same values, so the two must
        // change together.
        int weekMaxValue = 191;
        if ("BG".equalsIgnoreCase(learningType)){
            weekMaxValue = 146;
        }
        np.setMaxValue(weekMaxValue);
        // Sets the value before onResume reads it back with np.getValue().
        np.setValue(lesson_no);
        // Handler for the thread that creates the activity; the HLS source uses it to post its
        // event callbacks.
        mainHandler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive track selection lets the player switch HLS variants according to the measured
        // bandwidth.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(videoTrackSelectionFactory));
        // After the player exists, since showLessonLayout pauses it.
        if (lesson_no >1){
            showLessonLayout();
        }

    }

    private void initListeners() {
        // The quality_selector case in onClick is not registered here.
        studyLayout.setOnClickListener(this);
        practiceLayout.setOnClickListener(this);
        testLayout.setOnClickListener(this);
        resultLayout.setOnClickListener(this);
        journeyBtn.setOnClickListener(this);
        fullScreen.setOnClickListener(this);
        playVideo.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Restores the picker, picks a layout, reloads local data and then, when online, refreshes
        // the tags.
        super.onResume();
        // npValue stays 0 until the picker, the journey or a journey result sets it, so a first
        // resume keeps the value set in initViews.
        if (npValue != 0){
            np.setValue(npValue);
        }
        // Shows a layout straight away from the picker value, before any network data arrives.
        if (np.getValue() > 1){
            showLessonLayout();
        }else
            showIntroLayout();
        // Runs synchronously before the request, so LessonNameList and totalTest are ready when
        // setLayout runs in the callback.
        getLessonFromDB();
        if (networkInfoCheck.isNetworkAvailable()) {
            // A single dialog is created lazily and reused on later resumes.
            if (dialog == null)
                dialog = DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
            dialog.show();
            BookSlotHelper.getAllQue(new VolleyCallback.GetAllLessonTag() {
                @Override
                public void onSuccess(List<LessonTagModel> list) {
                    dialog.dismiss();
                    // On an empty response the earlier lists and layout stay as they were.
                    if (!list.isEmpty()) {
                        lessonInfoList.clear();
                        lessonqueNo.clear();
                        // BG keeps rows of level "2"; any other level keeps rows of level "1".
                        if ("BG".equalsIgnoreCase(learningType)){
                            for (LessonTagModel model : list){
                                if (model.getLevel().equalsIgnoreCase("2")){
                                    lessonInfoList.add(model);
                                }
                            }
                        }else {
                            for (LessonTagModel model : list) {
                                if (model.getLevel().equalsIgnoreCase("1")) {
                                    lessonInfoList.add(model);
                                }
                            }
                        }
                        // Builds the key list in the same order as lessonInfoList, so the two
                        // lists stay index-aligned.
                        for (LessonTagModel model : lessonInfoList){
                            lessonqueNo.add(model.getQuestion());
                        }
                        // Only now are the tags available for getQueTag.
                        setLayout();
                    }
                }

                @Override
                public void onError() {
                    // Only closes the dialog; tags loaded on an earlier resume stay in use.
                    dialog.dismiss();
                }
            });

        } else
            ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
    }

    /**
     * Called once the tags arrive. For the introduction it prepares the video; for a lesson it
     * only sets the tag and pauses the player.
     */
    private void setLayout() {
        if (np.getValue() == 1) {
            getQueTag("Intro");
            SimpleExoPlayer player = this.player;
            // A position above 0 means the intro video had been playing, so the player is rebuilt
            // at that position (42000 ms resumes 42 s in). Otherwise getToken only prepares
            // VideoUrl, and playback waits for the play button.
            if (player != null && player.getCurrentPosition() > 0) {
                initPlayer(player.getCurrentPosition());
            } else {
                getToken(0, false);
            }
        }else {
            // Picker value n looks up key n-1; for example, 5 looks up "4".
            getQueTag((np.getValue() - 1) + "");
            this.player.setPlayWhenReady(false);
        }
    }

    @SuppressLint("SetTextI18n")
    private void getLessonFromDB() {
        // Both lists are cleared first so that repeated resumes don't duplicate entries.
        unlockLessonList.clear();
        LessonNameList.clear();
        List<LessonModel> list = db.getAllLessons(learningType);
        if (!list.isEmpty()) {
            for (LessonModel model : list) {
                // Only rows flagged "true" count as unlocked.
                if (model.getLessonBoolean().equalsIgnoreCase("true")) {
                    unlockLessonList.add(model);
                    LessonNameList.add(model.getEnglishText());
                }
            }
        }
        totalTest = db.getResultsCount(learningType);
        // The progress bar and count text are updated only when at least one lesson is unlocked.
        if (!unlockLessonList.isEmpty()) {
            unlockLessonList.size();
            pd.setProgress(totalTest);
            // AB shows a denominator of 191, every other level 146.
            if (learningType.equalsIgnoreCase("AB"))
                lessonCnt.setText("Test completed: " + totalTest + " / 191");
            else
                lessonCnt.setText("Test completed: " + totalTest + " / 146");
        }
        // setLessonName reads totalTest and LessonNameList, so it must follow the loop and the
        // count above.
        setLessonName();
        setBandValue();
    }

    @SuppressLint("SetTextI18n")
    private void getQueTag(String s) {
        // Maps a key ("Intro" or a lesson number string) to its tag row, shows the tag text and
        // stores the row's HLS URL in fileName. With no tags loaded, it does nothing.
        if (!lessonqueNo.isEmpty()){
            LessonTagModel tagModel;
            try {
                if (s.equalsIgnoreCase("Intro")){
                    quetxt.setText("Introduction");
                    // A key missing from lessonqueNo gives index -1. get then throws, and the
                    // catch below clears the tag text, leaving fileName from the previous lookup.
                    int index = lessonqueNo.indexOf(s);
                    if (lessonInfoList.size() < index){
                        return;
                    }
                    tagModel = lessonInfoList.get(index);
                }else {
                    int index = lessonqueNo.indexOf(s);
                    tagModel = lessonInfoList.get(index);
                    String tag = tagModel.getTags();
                    // An empty tag clears the label instead of leaving the previous lesson's tag.
                    if (!TextUtils.isEmpty(tag))
                        quetxt.setText(tag);
                    else
                        quetxt.setText("");
                }
                fileName = tagModel.getVimeo_video_hls_url();
            }catch (IndexOutOfBoundsException e){
                quetxt.setText("");
            }
        }
    }

    /**
     * Shows the quality dialog preset to the stored choice. On selection it saves the quality and
     * calls getToken with the position captured when the dialog opened.
     */
    private void selectQuality(final long duration){
        DialogUtils.showQualityDialog(mContext, preferenceManager.getSelectedQuality(), new OnDialogOkListenere() {
            @Override
            public void onQualitySelect(String quality) {
                preferenceManager.putSelectedQuality(quality);
                getToken(duration, true);
            }
        });
    }

    /**
     * Copies fileName into VideoUrl, so getQueTag must have matched a row first for initPlayer to
     * get the current lesson's address.
     */
    private void getToken(final long duration, final boolean isFullScreenBtn) {
        VideoUrl = fileName;
        Log.d("URL", "video_URL : " + VideoUrl);
    }

    private void initPlayer(long duration) {
        // Attaches the shared player to the view, builds an HLS source from VideoUrl and starts
        // playback at duration milliseconds.
        playerView.setPlayer(player);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The data source factory uses a user agent built from the package name, plus a bandwidth
        // meter for adaptive loading.
        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(mContext,
                Util.getUserAgent(this, mContext.getPackageName()), bandwidthMeter);
        HlsMediaSource mediaSource = new HlsMediaSource(Uri.parse(VideoUrl),
                mediaDataSourceFactory, mainHandler, new AdaptiveMediaSourceEventListener() {
            @Override
            public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType,
                                      Format trackFormat, int trackSelectionReason,
                                      Object trackSelectionData, long mediaStartTimeMs,
                                      long mediaEndTimeMs, long elapsedRealtimeMs) {
            }

            @Override
            public void onLoadCompleted(DataSpec dataSpec, int dataType,
                                        int trackType, Format trackFormat,
                                        int trackSelectionReason, Object trackSelectionData,
                                        long mediaStartTimeMs, long mediaEndTimeMs,
                                        long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
            }

            @Override
            public void onLoadCanceled(DataSpec dataSpec, int dataType,
                                       int trackType, Format trackFormat,
                                       int trackSelectionReason, Object trackSelectionData,
                                       long mediaStartTimeMs, long mediaEndTimeMs,
                                       long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

            }

            @Override
            public void onLoadError(DataSpec dataSpec, int dataType,
                                    int trackType, Format trackFormat,
                                    int trackSelectionReason, Object trackSelectionData,
                                    long mediaStartTimeMs, long mediaEndTimeMs,
                                    long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded,
                                    IOException error, boolean wasCanceled) {

            }

            @Override
            public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
            }

            @Override
            public void onDownstreamFormatChanged(int trackType, Format trackFormat,
                                                  int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {

            }
        });
        // prepare loads the new source into the existing player in place of the one it had; seekTo
        // then moves to the requested position, for example 0 from the play button.
        player.prepare(mediaSource);
        playerView.requestFocus();
        player.setPlayWhenReady(true);
        // Hides the play overlay once playback has been requested.
        playVideo.setVisibility(View.GONE);
        player.seekTo(duration);
    }

    private void setAnimation() {
        // All four cards run the same animation object together.
        studyCard.startAnimation(mAnimation);
        practiceCard.startAnimation(mAnimation);
        testCard.startAnimation(mAnimation);
        resultCard.startAnimation(mAnimation);
    }

    @SuppressLint("SetTextI18n")
    private void setBandValue() {
        // Sums correct answers and question totals over every stored result for the level. For
        // example, 30 of 40 gives 75.00% and a green label.
        List<ResultModel> records = db.getResults(learningType);
        if (records.isEmpty()) {
            band.setProgress(0);
            userBandTxt.setText(getResources().getString(R.string.orange_band_txt) + " " + "0" + "%");
        } else {
            int correctAns = 0, outOf = 0;
            for (ResultModel model : records) {
                correctAns += model.getCorrectAns();
                outOf += model.getOutOf();
            }
            if (correctAns > 0) {
                // Divides in double before multiplying, so integer division doesn't cut the ratio
                // down to 0 or 1.
                Double per = (double) correctAns / (double) outOf * 100;
                // The bar takes the truncated whole percent; for example, 66.67 sets 66.
                band.setProgress(per.intValue());
                // 50 or less is orange (exactly 50 stays orange), 75 or more is green, and
                // anything in between is yellow.
                if (per <= 50)
                    userBandTxt.setText(getResources().getString(R.string.orange_band_txt) + " " + String.format("%.2f", per.floatValue()) + "%");
                else if (per >= 75)
                    userBandTxt.setText(getResources().getString(R.string.green_band_txt) + " " + String.format("%.2f", per.floatValue()) + "%");
                else
                    userBandTxt.setText(getResources().getString(R.string.yellow_band_txt) + " " + String.format("%.2f", per.floatValue()) + "%");
            } else {
                // Records that hold no correct answers show 0 on the bar.
                band.setProgress(0);
                userBandTxt.setText(getResources().getString(R.string.orange_band_txt) + correctAns + "%");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setLessonName() {
        // Picks the journey label and the title, then shows the lesson or intro layout. With no
        // tests yet, the title comes from the launch extra, or from npValue when the extra was 1;
        // for example, npValue 6 shows Lesson 5.
        if (totalTest == 0) {
            journeyBtn.setText("START JOURNEY / यात्रा शुरू करो");
            if (lesson_no > 1 || npValue > 1){
                if (lesson_no == 1){
                    lessonTextiew.setText("Lesson " + (npValue - 1) + " /  पाठ " + (npValue - 1));
                    // The padlock opens only if that lesson's name is among the unlocked rows.
                    if (LessonNameList.contains("Lesson " + (npValue - 1))) {
                        lockView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.padlock_unlocked));
                    } else {
                        lockView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.padlock));
                    }
                }else {
                    lessonTextiew.setText("Lesson " + (lesson_no - 1) + " /  पाठ " + (lesson_no - 1));
                    if (LessonNameList.contains("Lesson " + (lesson_no - 1))) {
                        lockView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.padlock_unlocked));
                    } else {
                        lockView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.padlock));
                    }
                }
            }else {
                // Neither source is above 1, so the picker is forced back to the introduction, and
                // the early return skips showLessonLayout.
                lessonTextiew.setText("Introduction");
                np.setValue(1);
                showIntroLayout();
                return;
            }
        } else if (np.getValue() == 1){
            journeyBtn.setText("RESUME JOURNEY/ यात्रा फिर से शुरू करें");
            lessonTextiew.setText("Introduction");
            showIntroLayout();
            return;
        }else {
            journeyBtn.setText("RESUME JOURNEY/ यात्रा फिर से शुरू करें");
            lessonTextiew.setText("Lesson " + (np.getValue() - 1)+ " /  पाठ " + (np.getValue() - 1));
        }
        // Reached by both lesson branches.
        showLessonLayout();

    }

    @SuppressLint("SetTextI18n")
    private void setNewValueInNumberPicker(int newVal) {
        showArrows(newVal);
        npValue = newVal;
        if (newVal == 1){
            lesson = "1";
        }else {
            lesson = (newVal -1) + "" ;
        }
        if (newVal > 1){
            // Pauses the intro video before switching to the lesson tiles.
            player.setPlayWhenReady(false);
            getQueTag(lesson);
            lessonTextiew.setText("Lesson " + lesson+ " / पाठ " + lesson);
            showLessonLayout();
        }else{
            lessonTextiew.setText("Introduction");
            showIntroLayout();
            quetxt.setText("Introduction");
            lockView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.padlock_unlocked));
        }
        // Runs after both branches, so it sets the final padlock, including for value 1, which
        // checks "Lesson 1".
        if (!LessonNameList.contains("Lesson " + lesson)) {
            lockView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.padlock));
        } else {
            lockView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.padlock_unlocked));
        }

        // Values above 16 (value 17 is lesson 16) need the matching course's purchase flag. The
        // dialog cannot be cancelled; its button opens HomePageActivity, clearing the screens
        // above it, and closes this one.
        if (newVal > 16 && !preferenceManager.getABPurchaseValue() && learningType.equalsIgnoreCase("AB")){
            new AlertDialog.Builder(LessonActivity.this)
                    .setIcon(R.mipmap.ic_appicon)
                    .setTitle("Purchase course")
                    .setCancelable(false)
                    .setMessage("Please purchase the product from coursestore.example to continue\n\nजारी रखने के लिए कृपया coursestore.example से उत्पाद खरीद लें")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(mContext, HomePageActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            finish();
                        }
                    })
                    .show();
        }else if (newVal > 16 && !preferenceManager.getBGPurchaseValue() && learningType.equalsIgnoreCase("BG")){
            new AlertDialog.Builder(LessonActivity.this)
                    .setIcon(R.mipmap.ic_appicon)
                    .setTitle("Purchase course")
                    .setCancelable(false)
                    .setMessage("Please purchase the product from coursestore.example to continue\n\nजारी रखने के लिए कृपया coursestore.example से उत्पाद खरीद लें")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(mContext, HomePageActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            finish();
                        }
                    })
                    .show();
        }
    }

    private void showArrows(int newVal) {
        // Hides the left arrow at value 1 and the right arrow at the picker maximum, so in normal
        // use the arrow handlers in onClick stay inside the picker range.
        if ("BG".equalsIgnoreCase(learningType)){
            if (newVal == 1){
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }else if (newVal == 146){
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }else {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }else {
            if (newVal == 1){
                leftArrow.setVisibility(View.INVISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }else if (newVal == 191){
                rightArrow.setVisibility(View.INVISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }else {
                rightArrow.setVisibility(View.VISIBLE);
                leftArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    private void showIntroLayout() {
        // Shows the video controls and hides the lesson tiles, keeping the video paused until the
        // play button is pressed.
        playerView.setVisibility(View.VISIBLE);
        playVideo.setVisibility(View.VISIBLE);
        fullScreen.setVisibility(View.VISIBLE);
        player.setPlayWhenReady(false);
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
    }

    private void showLessonLayout() {
        // Pauses before hiding the view, so playback does not go on behind the lesson tiles.
        player.setPlayWhenReady(false);
        playerView.setVisibility(View.GONE);
        playVideo.setVisibility(View.GONE);
        fullScreen.setVisibility(View.GONE);
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Android delivers results before onResume, so onResume reapplies any npValue set here.
        super.onActivityResult(requestCode, resultCode, data);
        // Full-screen player result: the inline video resumes at the position it returned, in
        // milliseconds.
        if (requestCode == 10009){
            long progressTime = data.getLongExtra("videoLastDuration", 0);
            if (player != null){
                player.seekTo(progressTime);
            }
        }else if (requestCode == 10010){
            // Journey result. The returned Lesson_No is a lesson number, and the picker value is
            // one higher; for example, "7" sets npValue 8 and shows the lesson layout.
            if (data != null && data.hasExtra("Lesson_No")){
                if (data.getStringExtra("Lesson_No") != null && !data.getStringExtra("Lesson_No").isEmpty()){
                    lesson = data.getStringExtra("Lesson_No");
                    npValue = Integer.parseInt(data.getStringExtra("Lesson_No")) + 1;
                    if (npValue != 0){
                        np.setValue(npValue);
                    }
                    if (np.getValue() > 1){
                        showLessonLayout();
                    }else
                        showIntroLayout();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Only the help item is visible on this screen; sync is hidden.
        menu.findItem(R.id.action_help).setVisible(true);
        menu.findItem(R.id.action_sync).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the tutorial and tells it which screen it came from.
        if (item.getItemId() == R.id.action_help){
            Intent intent = new Intent(LessonActivity.this, TutorialActivity.class);
            intent.putExtra("from_activity", "Lesson");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Passes the current inline position and fileName to JWPlayerActivity. Request code
            // 10009 brings the position back in onActivityResult.
            case R.id.full_screen:
                long duration = 0;
                if (player != null){
                    duration = player.getCurrentPosition();
                }
                Intent i = new Intent(mContext, JWPlayerActivity.class);
                i.putExtra("Lesson_No", lesson);
                i.putExtra("from", "Intro");
                i.putExtra("level",learningType);
                i.putExtra("videoUrl", fileName);
                i.putExtra("videoLastDuration", duration);
                startActivityForResult(i,10009);
                break;
            case R.id.journey:
                // Starting test 16 or later (totalTest of 15 or more) needs the course purchase;
                // for example, an unpaid AB user with 15 results sees the dialog.
                if (totalTest + 1 > 15 && !preferenceManager.getABPurchaseValue() && learningType.equalsIgnoreCase("AB")){
                    new AlertDialog.Builder(LessonActivity.this)
                            .setIcon(R.mipmap.ic_appicon)
                            .setTitle("Purchase course")
                            .setCancelable(false)
                            .setMessage("Please purchase the product from coursestore.example to continue\n\nजारी रखने के लिए कृपया coursestore.example से उत्पाद खरीद लें")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(mContext, HomePageActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(i);
                                    finish();
                                }
                            })
                            .show();
                }else if (totalTest + 1 > 15 && !preferenceManager.getBGPurchaseValue() && learningType.equalsIgnoreCase("BG")){
                    new AlertDialog.Builder(LessonActivity.this)
                            .setIcon(R.mipmap.ic_appicon)
                            .setTitle("Purchase course")
                            .setCancelable(false)
                            .setMessage("Please purchase the product from coursestore.example to continue\n\nजारी रखने के लिए कृपया coursestore.example से उत्पाद खरीद लें")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(mContext, HomePageActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(i);
                                    finish();
                                }
                            })
                            .show();
                }else {
                    try {
                        testRecords.clear();
                        testRecords = db.getAllTestRecords(learningType);
                        // Sorting by numeric lesson, ascending, makes the last record the highest
                        // lesson tested. A non-numeric lesson throws, and the catch below then
                        // starts nothing.
                        Collections.sort(testRecords, new Comparator<ResultModel>() {
                            @Override
                            public int compare(ResultModel lhs, ResultModel rhs) {
                                return Integer.parseInt(lhs.getLesson()) - Integer.parseInt(rhs.getLesson());
                            }
                        });
                        int lesNo = Integer.parseInt("0");
                        String lessonStudy = String.valueOf(lesNo + 1);
                        // No records starts lesson 1. If the last record has no correct answers,
                        // that lesson repeats: lesson 7 with 0 correct gives lessonStudy "7" and
                        // picker 8; otherwise lesson 7 gives "8" and picker 9.
                        if (testRecords.size() != 0) {
                            if (testRecords.get(testRecords.size() - 1).getCorrectAns() == 0) {
                                lesNo = Integer.parseInt(testRecords.get(testRecords.size() - 1).getLesson());
                                lessonStudy = String.valueOf(lesNo);
                                np.setValue(lesNo + 1);
                            } else {
                                lesNo = Integer.parseInt(testRecords.get(testRecords.size() - 1).getLesson());
                                lessonStudy = String.valueOf(lesNo + 1);
                                np.setValue(lesNo + 2);
                            }
                            // Kept so that onResume shows the picker at the journey's lesson.
                            npValue = np.getValue();
                        }
                        // lesson follows lessonStudy, so after a passed lesson 7 the tiles open
                        // lesson 8, the one the picker shows and the player screen gets.
                        if (lesNo == 0) {
                            lesson = "1";
                        } else {
                            lesson = lessonStudy;
                        }

                        // Looks up lessonStudy's tag first, so fileName holds that lesson's video
                        // when the intent is built.
                        getQueTag(lessonStudy);
                        Intent j = new Intent(mContext, JWPlayerActivity.class);
                        j.putExtra("Lesson_No", lessonStudy);
                        j.putExtra("from", "journey");
                        j.putExtra("level", learningType);
                        j.putExtra("videoUrl", fileName);
                        // Request code 10010 returns the next lesson number to onActivityResult.
                        startActivityForResult(j, 10010);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.left_arrow:
                // Steps the picker down and applies the same updates that a scroll would.
                np.setValue(np.getValue() - 1);
                this.setNewValueInNumberPicker(this.np.getValue());
                break;
            case R.id.play_video:
                // With a token set, getToken refreshes VideoUrl; otherwise the inline player
                // starts from 0 with the current VideoUrl.
                if (!TextUtils.isEmpty(videoToken)) {
                    getToken(0, true);
                } else {
                    initPlayer(0);
                }
                break;
            case R.id.practicelayout:
                // The tiles act on lesson, and only when "Lesson " plus that number is among the
                // unlocked names; otherwise a Hindi toast is shown.
                if (LessonNameList.contains("Lesson " + lesson)) {

                    Intent intent = new Intent(mContext, PracticeSpeechToTextActivity.class);
                    intent.putExtra("Lesson_No", lesson);
                    intent.putExtra("level", learningType);
                    intent.putExtra("from", "main");
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "इस पाठ को अनलॉक करने के लिए पिछले पाठों की परीक्षा दें!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.quality_selector:
                if (player != null) {
                    // Captures the current position before the quality dialog opens.
                    selectQuality(player.getCurrentPosition());
                }
                break;
            case R.id.resultlayout:
                if (LessonNameList.contains("Lesson " + lesson)) {

                    Intent intent = new Intent(mContext, LessonResultActivity.class);
                    intent.putExtra("Lesson_No", lesson);
                    intent.putExtra("level", learningType);
                    intent.putExtra("from", "main");
                    startActivity(intent);
                } else {

                    Toast.makeText(mContext, "इस पाठ को अनलॉक करने के लिए पिछले पाठों की परीक्षा दें!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.right_arrow:
                // Steps the picker up and applies the same updates that a scroll would.
                np.setValue(np.getValue() + 1);
                this.setNewValueInNumberPicker(this.np.getValue());
                break;
            case R.id.studylayout:

                // Study checks the network first, then the lock, and passes fileName to the player
                // screen.
                if (new NetworkInfoCheck(this).isNetworkAvailable()) {
                    if (LessonNameList.contains("Lesson " + lesson)) {
                        Intent intent = new Intent(mContext, JWPlayerActivity.class);
                        intent.putExtra("Lesson_No", lesson);
                        intent.putExtra("videoUrl", fileName);
                        intent.putExtra("from", "main");
                        intent.putExtra("level", learningType);
                        startActivity(intent);
                    } else {

                        Toast.makeText(mContext, "इस पाठ को अनलॉक करने के लिए पिछले पाठों की परीक्षा दें!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
                }
                break;
            case R.id.testlayout:
                // The test screen opens for the same lesson as the other tiles, under the same
                // unlock rule.
                if (LessonNameList.contains("Lesson " + lesson)) {

                    Intent intent = new Intent(mContext, TestLessonExamActivity.class);
                    intent.putExtra("Lesson_No", lesson);
                    intent.putExtra("level", learningType);
                    intent.putExtra("from", "main");
                    startActivity(intent);
                } else {

                    Toast.makeText(mContext, "इस पाठ को अनलॉक करने के लिए पिछले पाठों की परीक्षा दें!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Only pauses, so the same player can continue when the screen resumes.
        if (player != null){
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Pauses again here, because onStop can follow without a new onPause-resume cycle.
        if (player != null){
            player.setPlayWhenReady(false);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player; after release, no further call on this player may follow.
        if (player != null){
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

}
