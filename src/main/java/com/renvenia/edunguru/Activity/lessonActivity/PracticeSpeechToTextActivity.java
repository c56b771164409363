/*
 * Runs a pronunciation drill over one lesson's words: it loads each word's text and audio
 * reference from the database, plays the reference clip, listens with SpeechRecognizer and scores
 * the first hypothesis on a progress ring with a spoken verdict. The score adds randomly drawn
 * points for matching characters and for how the speaking time compares with the clip length. An
 * audio entry of "0" brings up a download prompt; accepting binds AudioDownloadService, whose
 * broadcasts drive a progress dialog and, on completion, reload the words. The click handler,
 * recognizer callbacks and receiver share currentQuestionNumber, count, the player and the
 * expected sentence.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.interfaces.TextToSpeechInterface;
import com.renvenia.edunguru.interfaces.listeners.DialogClickListener;
import com.renvenia.edunguru.interfaces.listeners.DownloadDialogClickListener;
import com.renvenia.edunguru.models.WordsModel;
import com.renvenia.edunguru.service.AudioDownloadService;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.AudioUrlUtils;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.STTErrorUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.StringUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as its own click, recognition, dialog, download-dialog and voice-engine listener, so
 * every callback below reads and writes the same fields without any other object in between.
 */
public class PracticeSpeechToTextActivity extends BaseActivity implements View.OnClickListener, RecognitionListener,
        DialogClickListener, DownloadDialogClickListener, TextToSpeech.OnInitListener {


    private ImageView playButton, recordButton, helpImage, helpRecordImage, helpAudioImage;
    private Button nextButton, skipButton;
    private SpeechRecognizer speech = null;
    private TextView practicetxt;
    private Intent recognizerIntent;
    String engSentence;
    List<WordsModel> wordlist;
    List<String> engWords, voList;
    private MediaPlayer mp;
    private Context mContext;
    /**
     * True while the recognizer is listening after a record tap; Next, a recognizer error and a
     * result all set it back to false so the next tap starts listening again.
     */
    Boolean isPlaying = false;
    private DonutProgress progress;
    /**
     * Holds the space-split pieces of the current expected text; setWord replaces it whenever it
     * is given a non-null sentence.
     */
    String[] sentenceWords = new String[30];
    /**
     * counter is the number of matching characters in the latest result, englishCounter the number
     * of non-empty words in the expected text, and total the length of the cleaned expected text.
     */
    int counter = 0, englishCounter = 0, total;
    /**
     * count is the number of Next presses so far, currentQuestionNumber the 1-based position of
     * the shown word, and totalPercentage the score built up for the latest attempt.
     */
    private int count = 0, currentQuestionNumber, totalPercentage;
    private DatabaseHelper db;
    private Dialog helpDialog;
    /**
     * Wall-clock times, in milliseconds, taken when the recognizer reports the start and end of
     * speech; calculateTime subtracts one from the other.
     */
    private long speechStartTime, speechEndTime;
    private ProgressDialog pd;
    private TextToSpeechInterface toSpeechInterface;
    /**
     * Length in milliseconds of the current reference clip, subtracted from the speaking time so
     * that only the difference is scored.
     */
    private long audioTime;
    String chapterNo, from, selectedVoice, expiryDate, wordToSpeak;
    TextToSpeech mTTs;
    private String learningType;
    public int totalWords;
    private Intent audioServiceIntent;
    private IntentFilter mIntentFilter;
    /**
     * Actions mReceiver handles: a show action creates the progress dialog, an update action moves
     * it, complete stores the new paths, and fail moves on to the next word.
     */
    public static final String mBroadCastDownloadComplete = "com.renvenia.edunguru.downloadComplete";
    public static final String mBroadCastDialogShow = "com.renvenia.edunguru.dialogShow";
    public static final String mBroadCastDialogUpdate = "com.renvenia.edunguru.dialogUpdate";
    public static final String mBroadCastDownloadFail = "com.renvenia.edunguru.downloadFail";
    /**
     * Set once the download service is bound and read when the complete broadcast arrives for the
     * list of downloaded paths.
     */
    private AudioDownloadService serviceBinder;
    /**
     * Stays null until a show broadcast arrives, so the update handling relies on that broadcast
     * coming first.
     */
    private ProgressDialog dialog;
    /**
     * Engine created in onCreate for the Google TTS package and configured in onInit, where its
     * completion listener also resets the play icon.
     */
    private TextToSpeech textToSpeech;
    private boolean isRunning = false;

    /**
     * on create
     * @param savedInstanceState bundle object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs in order: layout, saved voice and expiry, progress dialog, intent extras, word
        // list, views and listeners, recognizer, then the first word's player when permission is
        // already held.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_speech_to_text);
        setToolbar("Practice");
        mContext = this;
        currentQuestionNumber = 1;
        wordlist = new ArrayList<>();
        engWords = new ArrayList<>();
        voList = new ArrayList<>();
        // One shared helper, named for this screen, speaks the verdicts and the help text; onPause
        // and the help dialogs shut it down.
        toSpeechInterface = TextToSpeechImpl.getInstance(getApplicationContext(), "practice");
        textToSpeech = new TextToSpeech(mContext, this, "com.google.android.tts");
        SharedPreference sharedPreference = new SharedPreference(mContext);
        selectedVoice = sharedPreference.getSelectedVoice();
        expiryDate = sharedPreference.getExpiryDate();
        // Dismissed in onInit once the TextToSpeech engine reports success or failure.
        pd = DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
        pd.show();

        Intent intent = getIntent();
        chapterNo = intent.getStringExtra("Lesson_No");
        from = intent.getStringExtra("from");
        learningType = intent.getStringExtra("level");
        // The extras must be read before createWordList, which queries by chapter and level, and
        // before initView, which checks from.
        db = DatabaseHelper.getInstance(mContext);
        // The words must exist before setPlayer indexes engWords with currentQuestionNumber - 1.
        createWordList();

        initView();
        initListner();
        setSpeechListener();
        // Without the permission the first player is not prepared here, and Play does nothing
        // until a player exists.
        if (!checkPermission()) {
            requestPermission();
        } else {
            try {
                setPlayer();
            } catch (IOException e) {
                Toast.makeText(mContext, "Technical error occurred!!", Toast.LENGTH_SHORT).show();
            }
        }

        // Only built here; onResume registers mReceiver with it, and onResume always runs after
        // onCreate.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(mBroadCastDialogUpdate);
        mIntentFilter.addAction(mBroadCastDialogShow);
        mIntentFilter.addAction(mBroadCastDownloadComplete);
        mIntentFilter.addAction(mBroadCastDownloadFail);

    }

    /**
     * Makes a second engine, separate from textToSpeech, that reads the practice help text at rate
     * 0.7 once ready; onStop stops and shuts it down when it exists.
     */
    private void StartSpeak(){
        mTTs = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The rate is set before the status check, so it is applied even when the engine
                // failed to start.
                mTTs.setSpeechRate(0.7f);
                if (status == TextToSpeech.SUCCESS) {

                    int result = mTTs.setLanguage(Locale.ENGLISH);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                    } else {
                        // API 21 and later take the four-argument speak with the utterance id
                        // "finish"; older releases use the three-argument form.
                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
                            mTTs.speak(getResources().getString(R.string.practice_help),TextToSpeech.QUEUE_FLUSH,null,"finish");
                            Log.d("TTS" , "Speech to text");
                        }else
                            mTTs.speak(getResources().getString(R.string.practice_help),TextToSpeech.QUEUE_FLUSH, null);

                    }

                }
            }
        });
    }

    /**
     * check for next question
     * @throws IOException
     */
    private void checkNextque() throws IOException {

        // Next increments count before calling here, so count is the number of words already done.
        // With three words: count 1 shows question 2 (index 1), count 2 shows question 3 (index
        // 2), and count 3 ends the session.
        if(count < engWords.size()){
            currentQuestionNumber++;
            displayQuestion(currentQuestionNumber - 1);

        } else{
            Toast.makeText(mContext, "You finished the practice session", Toast.LENGTH_SHORT).show();
            // Only the journey flow continues to the exam with the same chapter, source and level;
            // other flows just close this screen.
            if(from.equalsIgnoreCase("journey")){
                Intent intent = new Intent(mContext, TestLessonExamActivity.class);
                intent.putExtra("Lesson_No", chapterNo);
                intent.putExtra("from", from);
                intent.putExtra("level", learningType);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * initialize view
     */
    private void initView() {
        playButton = findViewById(R.id.play_practice_button);
        recordButton = findViewById(R.id.record_practice_button);
        progress = findViewById(R.id.donut_progress);
        helpImage = findViewById(R.id.help_icon1);
        helpRecordImage = findViewById(R.id.help_icon);
        helpAudioImage = findViewById(R.id.help_icon2);
        nextButton = findViewById(R.id.nextbtn);
        skipButton = findViewById(R.id.skip_btn);
        practicetxt = findViewById(R.id.text_practice);
        // Skip is made visible only for the journey flow; otherwise the layout's own setting is
        // left as it is.
        if (from.equalsIgnoreCase("journey")){
            skipButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * initialise listener
     */
    private void initListner() {
        playButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        helpAudioImage.setOnClickListener(this);
        helpImage.setOnClickListener(this);
        helpRecordImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    /**
     * create word list
     */
    private void createWordList() {
        // Reads the lesson's words for this chapter and level; engWords and voList are then filled
        // in parallel so index i in both belongs to the same word.
        wordlist = db.getAllLessonWords(chapterNo, learningType);
        totalWords = wordlist.size();
        if (!wordlist.isEmpty()) {
            for (int i = 0; i < wordlist.size(); i++) {
                engWords.add(wordlist.get(i).getEnglishWordText());
                voList.add(wordlist.get(i).getVoString());
            }
        }
        // Reads the first word straight away, so a lesson with no words makes engWords.get throw
        // here.
        wordToSpeak = engWords.get(currentQuestionNumber - 1);
    }

    /**
     * set the media player
     * @throws IOException
     */
    @SuppressLint("SetTextI18n")
    private void setPlayer() throws IOException {

        // Shows and stores the current word; setWord also counts its words for the length check in
        // onResults.
        practicetxt.setText("Say : " + engWords.get(currentQuestionNumber - 1));
        setWord(engWords.get(currentQuestionNumber - 1));

        try{
            if (voList.size() > 0){
                // A stored audio entry of "0" shows the download prompt instead of making a
                // player; clearing wordlist and voList makes later questions skip making players
                // until the complete broadcast reloads them.
                if (voList.get(currentQuestionNumber - 1).equals("0")){
                    wordlist.clear();
                    voList.clear();
                    DialogUtils.showDownloadDialog(mContext, getResources().getString(R.string.download_audio_msg), this);
                }
                else{
                    // Frees the previous player before a new one is made so two clips never stay
                    // held at once.
                    releasePlayer();
                    // An entry containing either hidden audio folder under external storage is a
                    // file path and is played with setDataSource and prepare; any other entry is
                    // parsed as a raw resource id.
                    if (voList.get(currentQuestionNumber-1).contains(Environment.getExternalStorageDirectory() + File.separator + ".EdunguruAudio" + File.separator)
                            || voList.get(currentQuestionNumber - 1).contains(Environment.getExternalStorageDirectory() + File.separator + ".EdunguruBGAudio" + File.separator)) {
                        mp = new MediaPlayer();
                        mp.setDataSource(voList.get(currentQuestionNumber - 1));
                        mp.prepare();
                        // Stored in milliseconds for calculateTime. For example a 1200 ms clip is
                        // taken off the speaking time.
                        audioTime = mp.getDuration();
                        setWord(engWords.get(currentQuestionNumber - 1));
                        // Playback end turns the pause icon back into the play icon that onClick
                        // replaced.
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                playButton.setBackground(mContext.getResources().getDrawable(R.drawable.playbtn));
                            }
                        });
                    } else{
                        // A non-numeric entry throws NumberFormatException, which the catch below
                        // only logs, leaving mp null so Play does nothing for this word.
                        mp = MediaPlayer.create(mContext, Integer.parseInt(voList.get(currentQuestionNumber - 1)));
                        audioTime = mp.getDuration();
                        setWord(engWords.get(currentQuestionNumber - 1));
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                playButton.setBackground(mContext.getResources().getDrawable(R.drawable.playbtn));
                            }
                        });
                    }
                }
            }
        }catch(NumberFormatException e){
            Log.d("Practice" , "Number Exception: "+e.getMessage());
        }
    }

    /**
     * set speech listener
     */
    private void setSpeechListener() {

        // The recognizer reports back to this activity's RecognitionListener methods; the same
        // intent is reused for every record tap.
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // Up to three hypotheses are asked for, but onResults reads only the first.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);

    }


    @SuppressLint("SetTextI18n")
    private void displayQuestion(int num) throws IOException {

        practicetxt.setText("Say : " + engWords.get(num));
        wordToSpeak = engWords.get(num);
        setWord(engWords.get(num));

        // An empty voList, as after the "0" case in setPlayer, skips making a player.
        if(!voList.isEmpty()){
            // The previous word's player goes even when this word has no audio yet, so Play never
            // plays the previous word.
            releasePlayer();
            if (voList.get(num).equals("0")){
                DialogUtils.showDownloadDialog(mContext, getResources().getString(R.string.download_audio_msg), this);
            }
            else{
                // Without either audio folder in it, the entry must be a numeric resource id for
                // MediaPlayer.create.
                if (!voList.get(num).contains(Environment.getExternalStorageDirectory() + File.separator + ".EdunguruAudio" + File.separator)
                        && !voList.get(num).contains(Environment.getExternalStorageDirectory() + File.separator + ".EdunguruBGAudio" + File.separator)) {
                    mp = MediaPlayer.create(mContext, Integer.parseInt(voList.get(num)));
                    audioTime = mp.getDuration();
                    setWord(engWords.get(num));
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playButton.setBackground(mContext.getResources().getDrawable(R.drawable.playbtn));
                        }
                    });
                }
                else{
                    mp = new MediaPlayer();
                    mp.setDataSource(voList.get(num));
                    mp.prepare();
                    audioTime = mp.getDuration();
                    setWord(engWords.get(num));
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playButton.setBackground(mContext.getResources().getDrawable(R.drawable.playbtn));
                        }
                    });

                }
            }
        }

    }

    /**
     * on click listener
     * @param view view on click
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onClick(View view) {
        // Help icons share one handler; Next, Play, Record and Skip each have their own case.
        switch (view.getId()) {

            case R.id.nextbtn:
                // count goes up before checkNextque so it compares the number of finished words
                // with the list size.
                count++;
                // Hides the last score ring and resets the mic icon so the next word starts clean.
                progress.setVisibility(View.GONE);
                isPlaying = false;
                recordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
                try {
                    checkNextque();
                } catch (IOException e) {
                    Toast.makeText(mContext, "Technical Error Occurred!!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.play_practice_button:
                // Only a prepared player is started; the completion listener set when it was made
                // restores the play icon.
                if (mp != null) {

                    mp.setLooping(false);
                    mp.start();
                    playButton.setBackground(mContext.getResources().getDrawable(R.drawable.paus));
                }
                break;

            case R.id.record_practice_button:
                if (!checkPermission())
                    requestPermission();
                else {
                    // The same button toggles: idle starts listening with recognizerIntent,
                    // listening calls stopListening, which lets the recognizer finish and deliver
                    // results.
                    if (!isPlaying) {
                        isPlaying = true;
                        // API 22 and later look up the drawable through ContextCompat; older
                        // releases use Resources.getDrawable.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                            recordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.paus));
                        else
                            recordButton.setBackground(mContext.getResources().getDrawable(R.drawable.paus));

                        speech.startListening(recognizerIntent);
                    }
                    else {
                        isPlaying = false;
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                            recordButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
                        else
                            recordButton.setBackground(mContext.getResources().getDrawable(R.drawable.test_mike));
                        speech.stopListening();
                    }
                    // The button stays disabled for 1000 ms after each tap, then the Handler on
                    // the main looper enables it again.
                    recordButton.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recordButton.setEnabled(true);
                        }
                    }, 1000);
                }
                break;

            case R.id.skip_btn:
                // Leaves the drill for the exam with the same chapter, source and level extras,
                // without scoring the rest.
                Intent intent = new Intent(mContext, TestLessonExamActivity.class);
                intent.putExtra("Lesson_No", chapterNo);
                intent.putExtra("from", from);
                intent.putExtra("level", learningType);
                startActivity(intent);
                finish();
                break;

            // All three help icons fall through to one help dialog.
            case R.id.help_icon1:

            case R.id.help_icon:

            case R.id.help_icon2:

                showHelpDialog();
                break;

        }
    }


    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
        // The start time is paired with the end time from onEndOfSpeech to measure how long the
        // learner spoke.
        speechStartTime = System.currentTimeMillis();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        speechEndTime = System.currentTimeMillis();
    }

    @Override
    public void onError(int errorCode) {
        // Turns the numeric error into readable text for the log, then resets state so the next
        // record tap starts listening again.
        String errorMessage = STTErrorUtils.getErrorText(errorCode);
        Log.i("Speech error", "Error : " + errorMessage);
        isPlaying = false;
        recordButton.setBackground(mContext.getResources().getDrawable(R.drawable.test_mike));
    }

    /**
     * announce result
     * @param totalPercentage total percentage of passing, result of speech to text
     */
    private void announceResult(int totalPercentage) {

        // A score above 75 earns "Great!" and each lower band a weaker message; anything below the
        // 30 to 50 band, including 0, gets the practice message.
        if (totalPercentage > 75) {
            toSpeechInterface.speak(getApplicationContext(), "Great!", selectedVoice);
        } else if (StringUtils.isIntBetween(totalPercentage, 50, 75)) {
            toSpeechInterface.speak(getApplicationContext(), "Good!", selectedVoice);
        } else if (StringUtils.isIntBetween(totalPercentage, 30, 50)) {
            toSpeechInterface.speak(getApplicationContext(), "Please try again, accent needs improvement!", selectedVoice);

        } else {
            toSpeechInterface.speak(getApplicationContext(), "Please practice & repeat test!", selectedVoice);
        }
    }

    @Override
    public void onResults(Bundle results) {

        // Any NullPointerException in scoring, such as a missing expected sentence, is swallowed
        // and leaves the ring unchanged.
        try {
            isPlaying = false;
            if (!results.isEmpty()) {
                // Each result starts from zero, so scores never carry over between attempts.
                totalPercentage = 0;

                results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);

                ArrayList<String> result = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (result != null && !TextUtils.isEmpty(result.get(0))) {

                    // The top hypothesis is split on spaces only to compare its word count with
                    // the expected text's.
                    String[] spokenWords = result.get(0).split(" ");
                    engSentence = StringUtils.removeSpecialChars(engSentence);
                    // Both strings are cleaned by removeSpecialChars and lowercased before the
                    // character-by-character comparison.
                    char[] derived = StringUtils.removeSpecialChars(result.get(0)).toLowerCase().toCharArray();
                    char[] given = engSentence.toLowerCase().toCharArray();
                    total = given.length;
                    int length = Math.min(derived.length, given.length);
                    counter = 0;

                    // A hypothesis with more words than the expected text scores 0. For example
                    // "good morning" heard as "good morning sir" gives 3 words against 2.
                    if (spokenWords.length <= englishCounter) {

                        // The loop counts the positions, up to the shorter of the two char arrays,
                        // where derived and given hold the same char, so the value never exceeds
                        // 100. For example, an expected text of 10 chars heard as 8 that all match
                        // gives counter 8 and stringPercent 80.
                        for (int i = 0; i < length; i++) {
                            if (derived[i] == given[i])
                                counter++;
                        }

                        // One matching character or none scores 0. Otherwise, say 6 of 10
                        // characters match: stringPercent is 60, adding 40 to 49, and speech 300
                        // ms longer than the clip adds 23 or 24, for 63 to 73 in all.
                        if (counter > 1) {
                            int stringPercent = (int) (((float) counter / (float) given.length) * 100);
                            calculateStringPercentage(stringPercent);
                            calculateTime();
                        }
                        else
                            totalPercentage = 0;

                    } else {
                        totalPercentage = 0;
                    }

                    // The ring shows the final value and the spoken verdict uses the same number.
                    progress.setVisibility(View.VISIBLE);
                    progress.setProgress(totalPercentage);
                    recordButton.setBackground(mContext.getResources().getDrawable(R.drawable.test_mike));
                    announceResult(totalPercentage);
                }
            }
        }catch (NullPointerException ignored){}
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    /**
     * calculate confidence percentage
     * @param confidenceScore confidence score
     */
    private void calculateConfidencePercentage(Float confidenceScore) {

        // Adds points by band of the rounded confidence; in the upper three bands fewer matching
        // characters than a quarter of the expected length takes off 5, and the lowest band takes
        // 25 off any total above 50.
        if (StringUtils.isFloatBetween(confidenceScore, 0.95f, 1.0f)) {
            Log.d("Confidence Score", "23-24 marks");
            addRandomScore(23, 24);
            if (counter < (total / 4))
                totalPercentage -= 5;

        } else if (StringUtils.isFloatBetween(confidenceScore, 0.93f, 0.95f)) {
            Log.d("Confidence Score", "20-22 marks");
            addRandomScore(20, 22);
            if (counter < (total / 4))
                totalPercentage -= 5;

        } else if (StringUtils.isFloatBetween(confidenceScore, 0.88f, 0.93f)) {
            Log.d("Confidence Score", "18-20 marks");
            addRandomScore(10, 15);
            if (counter < (total / 4))
                totalPercentage -= 5;

        } else if (StringUtils.isFloatBetween(confidenceScore, 0.75f, 0.88f)) {
            Log.d("Confidence Score", "15-17 marks");
            addRandomScore(8, 12);

        } else {
            addRandomScore(0, 5);
            if (totalPercentage > 50)
                totalPercentage -= 25;
        }
    }

    /**
     * calculate confidence score
     * @param confidence confidence array
     */
    private void calculateConfidenceScore(float[] confidence) {

        // Only the first hypothesis's confidence is used; DecimalFormat rounds it to two places,
        // so 0.8912 becomes 0.89 and falls in the 0.88 to 0.93 band, adding 10 to 14.
        Float confidenceScore = confidence[0];
        DecimalFormat format = new DecimalFormat("##.##");
        confidenceScore = Float.parseFloat(format.format(confidenceScore));
        calculateConfidencePercentage(confidenceScore);
        Log.d("Confidence value", String.valueOf(confidenceScore));
    }

    /**
     * calculate string percentage
     * @param stringpercent result of speech to text
     */
    private void calculateStringPercentage(int stringpercent) {

        Log.d("String percent value", String.valueOf(stringpercent));

        // Bands add 0 to 9, 10 to 24, 40 to 49 or 50 to 69 points; a value outside 0 to 100 adds
        // nothing, and onResults never passes one.
        if (StringUtils.isIntBetween(stringpercent, 0, 25))
            addRandomScore(0, 10);
        else if (StringUtils.isIntBetween(stringpercent, 26, 50))
            addRandomScore(10, 25);
        else if (StringUtils.isIntBetween(stringpercent, 51, 75))
            addRandomScore(40, 50);
        else if (StringUtils.isIntBetween(stringpercent, 76, 100))
            addRandomScore(50, 70);
    }

    /**
     * add random score
     * @param min minimum 
     * @param max max
     */
    @SuppressLint("UseValueOf")
    public void addRandomScore(int min, int max) {

        // Picks a uniform whole number from min up to max - 1 by shuffling that range and taking
        // the first. For example (23, 25) adds 23 or 24. Every call here passes a min below its
        // max, so the list is never empty.
        ArrayList<Integer> numbers = new ArrayList<Integer>();

        for (int i = min; i < max; i++) {
            numbers.add(new Integer(i));
        }

        Collections.shuffle(numbers);
        totalPercentage += numbers.get(0);
        Log.d("total percentage", String.valueOf(totalPercentage));
    }

    /**
     * set word
     * @param engSentence english sentence
     */
    private void setWord(String engSentence) {
        // Stores the expected text that onResults compares against and restarts the word count
        // before recounting.
        this.engSentence = engSentence;
        englishCounter = 0;
        if (engSentence != null) {
            // A null sentence keeps the old sentenceWords. Splitting on single spaces can yield
            // empty pieces, which are not counted. For example, "good  morning" splits into three
            // pieces and adds 2.
            sentenceWords = engSentence.split(" ");
        }
        // Counts only non-empty pieces, giving the word limit that onResults checks a hypothesis
        // against.
        for (String word : sentenceWords) {
            if (word.length() >= 1)
                englishCounter++;
        }
    }

    private void speakWord(String word) {
        // QUEUE_FLUSH drops anything already queued on textToSpeech before speaking the word.
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, "");
    }

    /**
     * calculate time
     */
    private void calculateTime() {

        // Speaking time minus clip length. For example 1900 ms of speech against a 1200 ms clip
        // gives 700, in the 500 to 800 band, adding 20 or 21.
        long timeDifference = speechEndTime - speechStartTime - audioTime;
        scoreTimeDifference(timeDifference);
    }

    /**
     * score time difference
     * @param timeDifference time difference
     */
    public void scoreTimeDifference(long timeDifference) {

        // Being close to the clip's length earns the most; bands further away earn less, and
        // slower speech is allowed a wider range than faster speech.
        if (StringUtils.isLongBetween(timeDifference, -500, 500)) {
            Log.d("Time difference", "25 marks");
            addRandomScore(23, 25);

        } else if (StringUtils.isLongBetween(timeDifference, 500, 800)) {
            Log.d("Time difference", "20-24 marks");
            addRandomScore(20, 22);

        } else if (StringUtils.isLongBetween(timeDifference, 800, 1000)) {
            Log.d("Time difference", "15-19 marks");
            addRandomScore(15, 19);

        } else if (StringUtils.isLongBetween(timeDifference, 1000, 1300) || StringUtils.isLongBetween(timeDifference, -800, -500)) {
            Log.d("Time difference", "10-14 marks");
            addRandomScore(10, 14);
        } else {
            // Falls outside every band, such as speech 2000 ms longer than the clip, and sets the
            // whole score to 0, wiping the points already added for matching characters.
            totalPercentage = 0;
            Log.d("Time difference", "0 marks");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The expiry check runs on every return to the screen when a date was saved, and the
        // receiver is registered here to pair with unregisterReceiver in onPause.
        if (expiryDate != null)
            checkForCourseExpiry();
        registerReceiver(mReceiver, mIntentFilter);
    }

    /**
     * check course expiry
     */
    private void checkForCourseExpiry() {

        // "dd/MM/yyyy" parses to midnight at the start of that day in the device's time zone, so
        // the expiry dialog shows from the first moment of the stored day; a date that fails to
        // parse only prints a stack trace.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(expiryDate);
            long inputTimeInMillis = date.getTime();
            long currentTimeInMillis = System.currentTimeMillis();
            if (currentTimeInMillis > inputTimeInMillis) {
                showTrialExpiryDialog(PracticeSpeechToTextActivity.this);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * on create options menu
     * @param menu menu
     * @return return boolean value
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shows the help item and hides sync from the shared menu.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        menu.findItem(R.id.action_help).setVisible(true);
        menu.findItem(R.id.action_sync).setVisible(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Stops the clip and shuts down the shared speech helper, clearing its field so
            // onPause skips it, then closes the screen with finish instead of super.
            if(mp!=null)
                mp.stop();
            if(toSpeechInterface !=null) {
                toSpeechInterface.shutdown();
                toSpeechInterface = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * on option item selected
     * @param item item
     * @return boolean value
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.action_home) {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing home screen forward and drops this
            // screen and any others above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            // Starts reading the help text and shows the help dialog; OK and any other way of
            // closing it both shut the helper down so the reading stops with the dialog.
            toSpeechInterface.speak(getApplicationContext(), getResources().getString(R.string.practice_help), selectedVoice);
            final Dialog practiceHelpDialog = new Dialog(mContext);
            practiceHelpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(practiceHelpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            practiceHelpDialog.getWindow().setGravity(Gravity.CENTER);
            practiceHelpDialog.setCancelable(true);
            practiceHelpDialog.setContentView(R.layout.practice_help_dialog);
            practiceHelpDialog.findViewById(R.id.okbtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    practiceHelpDialog.dismiss();
                    toSpeechInterface.shutdown();
                }
            });
            practiceHelpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    toSpeechInterface.shutdown();
                }
            });
            practiceHelpDialog.show();

        }
        // Help and unknown items still reach the base class after being handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * show help dialog
     */
    public void showHelpDialog() {

        // Same help dialog as the menu item, but a touch outside it does not close it.
        toSpeechInterface.speak(getApplicationContext(), getResources().getString(R.string.practice_help), selectedVoice);
        helpDialog = new Dialog(mContext);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        helpDialog.getWindow().setGravity(Gravity.CENTER);
        helpDialog.setCanceledOnTouchOutside(false);
        helpDialog.setContentView(R.layout.practice_help_dialog);
        Button button = helpDialog.findViewById(R.id.okbtn);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                toSpeechInterface.shutdown();
                helpDialog.dismiss();

            }
        });
        helpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toSpeechInterface.shutdown();
            }
        });

        helpDialog.show();
    }

    @Override
    public void onStop(){
        super.onStop();
        // mTTs exists only after StartSpeak, hence the null check.
        if(mTTs!=null){
            mTTs.stop();
            mTTs.shutdown();
        }


    }

    /**
     * Releases what onCreate made for the whole screen (the voice engine and the recognizer) and
     * the current word's player.
     */
    @Override
    public void onDestroy() {
        textToSpeech.shutdown();
        speech.destroy();
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Releases the current word's player, if any, before another is made or the screen goes.
     */
    private void releasePlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public void onOkClicked() {
        // When the OK callback arrives, the download prompt is shown again.
        DialogUtils.showDownloadDialog(mContext, getResources().getString(R.string.download_audio_msg), this);
    }

    @Override
    public void onCanceledClicked() {
    }

    @Override
    public void onAudioDownloadAccepted() {

        // Without permission it asks for it and binds nothing; otherwise it binds with
        // auto-create, and onServiceConnected fills the service's list and starts it.
        if (!checkPermission()) {
            requestPermission();
        }else {
            audioServiceIntent = new Intent(this, AudioDownloadService.class);
            audioServiceIntent.putExtra("level",learningType);
            bindService(audioServiceIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onAudioDownloadCanceled() {
        DialogUtils.showDialog(mContext, getResources().getString(R.string.download_cancel_message),this);
    }

    @Override
    public void onPermissionDenied() {
        // A denial simply asks for the permission again.
        requestPermission();
    }

    /**
     * on init
     * @param status status
     */
    @Override
    public void onInit(int status){

        // Closes the wait dialog opened in onCreate whether or not the engine started.
        pd.dismiss();
        if(status == TextToSpeech.SUCCESS){
            textToSpeech.setSpeechRate(0.8f);
            Locale locale = new Locale("en", "US");
            int result = textToSpeech.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
            else{


                // Picks the installed voice whose name matches the saved choice; with no match the
                // engine keeps its default voice.
                if(textToSpeech.getVoices().size() > 0){
                    for(Voice voice : textToSpeech.getVoices()){
                        if(voice.getName().equals(selectedVoice)){
                            textToSpeech.setVoice(voice);
                            break;
                        }
                    }
                }
            }
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {

                }

                @Override
                public void onDone(String utteranceId) {

                    // The view change goes through runOnUiThread, since utterance callbacks are
                    // not guaranteed to arrive on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isRunning = false;
                            playButton.setBackground(mContext.getResources().getDrawable(R.drawable.playbtn));
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {

                }
            });
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each update sets up the dialog again, applies the "Progress" extra out of 100 and
            // closes it once that reaches 100.
            if (intent.getAction().equals(mBroadCastDialogUpdate)) {
                dialog.setTitle(getResources().getString(R.string.progress_dialog_title));
                dialog.setMessage(getResources().getString(R.string.please_wait));
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setProgress(0);
                dialog.setMax(100);
                dialog.show();
                dialog.setProgress(intent.getIntExtra("Progress", 0));
                if (dialog.getProgress() >= dialog.getMax()){
                    dialog.dismiss();
                }
            }
            else if(intent.getAction().equals(mBroadCastDialogShow)){
                dialog = new ProgressDialog(mContext);
            }
            else if (intent.getAction().equals(mBroadCastDownloadComplete)){
                // The service is unbound before its path list is read; serviceBinder is still held
                // as a field, so the list remains reachable.
                if(connection != null)
                    unbindService(connection);

                ArrayList<String> audioList = new ArrayList<>();
                // Each downloaded path becomes two entries: the file name with the folder and
                // ".wav" removed, then the path itself. For example, a1.wav in .EdunguruAudio
                // gives "a1" and ".../.EdunguruAudio/a1.wav". "AB" lessons use .EdunguruAudio and
                // all other levels use .EdunguruBGAudio.
                for (String s : serviceBinder.getAudioPathList()){
                    String audio;
                    if (learningType.equalsIgnoreCase("AB")) {
                        audio = s.replace(Environment.getExternalStorageDirectory() + File.separator + ".EdunguruAudio" + File.separator,"")
                                .replace(".wav","");
                        audioList.add(audio);
                        audioList.add(s);
                    }
                    else {
                        audio = s.replace(Environment.getExternalStorageDirectory() + File.separator + ".EdunguruBGAudio" + File.separator,"")
                                .replace(".wav","");
                        audioList.add(audio);
                        audioList.add(s);
                    }
                    // insertVOPath runs once per downloaded path, each time with the list built so
                    // far.
                    db.insertVOPath(audioList,learningType);
                }
                // All three lists are cleared and rebuilt from the database so the new paths
                // replace the "0" entries; currentQuestionNumber is unchanged, so setPlayer
                // prepares the same word again.
                wordlist.clear();
                engWords.clear();
                voList.clear();
                createWordList();
                try {
                    setPlayer();
                } catch (IOException e) {
                    Toast.makeText(context, "Technical error occurred!!", Toast.LENGTH_SHORT).show();
                }
                Log.d("sdf","dsf");

            }
            else
                nextButton.performClick();
        }
    };

    @Override
    public void onPause(){
        // Pairs with registerReceiver in onResume, so broadcasts are handled only while the screen
        // is in the foreground.
        unregisterReceiver(mReceiver);
        if(toSpeechInterface!=null){
            toSpeechInterface.shutdown();
        }
        super.onPause();
    }

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {
            // The binder is the service's own class, so its fields can be set directly.
            serviceBinder = ((AudioDownloadService.MyBinder) binder).getService();
            AudioUrlUtils audioUrlUtils = new AudioUrlUtils();
            // Builds the download list from the current question onward for this chapter, then
            // starts the service so it keeps running as a started service.
            serviceBinder.lessonList = audioUrlUtils.getAudioUrls(currentQuestionNumber,chapterNo,totalWords,db);
            startService(audioServiceIntent);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Clears the reference so a lost service is not used again.
            serviceBinder = null;
        }

    };
}
