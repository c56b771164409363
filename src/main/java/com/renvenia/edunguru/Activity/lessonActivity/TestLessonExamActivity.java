/*
 * Runs a spoken-answer test for one lesson: questions for the lesson and level passed in the
 * Intent are loaded from DatabaseHelper, each expected answer is shown, and the user records
 * speech with SpeechRecognizer. onResults compares the recognised text with the expected sentence
 * character by character, turns the match into a band, and builds totalPercentage from random
 * marks in that band plus a time-based mark; announceResult then shows a verdict and sets the
 * correct or wrong flag. The next button tallies those flags in checkNextque and shows the next
 * question, and after the last one it saves counts, may unlock the next lesson and opens
 * LessonResultActivity, directly or after a feedback dialog. Counters and flags are shared fields,
 * so the order recording, result, then next press matters.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.models.QuestionModel;
import com.renvenia.edunguru.models.ResultModel;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.StringUtils;
import com.renvenia.edunguru.utils.Utils;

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
 * Acts as its own RecognitionListener and click listener, so recognizer callbacks and taps all
 * change the same score fields on the main thread.
 */
public class TestLessonExamActivity extends BaseActivity implements RecognitionListener, View.OnClickListener {

    public Context mContext;
    public SpeechRecognizer speech = null;
    public ImageView recorderImage, help, face;
    public TextToSpeech mTTs;
    public TextView engQueText, hindiQueText, ansText, toggleText, nextButton;
    public ProgressDialog pd;
    /**
     * totalPercentage is the score of the latest attempt, rebuilt from zero in onResults and
     * raised by addRandomMarks; total is the character length of the expected sentence, used by
     * the quarter check in calculateConfidencePercentage.
     */
    public int totalPercentage, total;
    /**
     * correctAnswer, wrongAnswer and unAnswered are changed only in checkNextque, once per next
     * press, from the flags below.
     */
    public int correctAnswer = 0;
    public int wrongAnswer = 0;
    public int unAnswered = 0;
    /**
     * count is the number of next presses so far; checkNextque compares it with the question count
     * to decide between showing another question and finishing.
     */
    public int count = 0;
    /**
     * One-based number of the question on screen, so the answer shown is at index
     * currentQuestionNumber - 1.
     */
    public int currentQuestionNumber = 1;
    public Intent recognizerIntent;
    public boolean isPlaying = false;
    public long audioTime;
    public String chapterNo, from, selectedVoice, learningType, expiryDate;
    /**
     * englishqueList, hindiqueList and ansList are filled together in onCreate, so index i of each
     * belongs to the same question; englishqueList.size() is used as the question count.
     */
    public List<String> englishqueList = new ArrayList<>(), hindiqueList = new ArrayList<>();
    public ArrayList<String> LessonNo = new ArrayList<>();
    /**
     * IntList and IntStringList are parallel: the numeral at index i is spelled by the string at
     * the same index, looked up through IntList.indexOf.
     */
    public List<String> ansList = new ArrayList<>(), IntList = new ArrayList<>();
    public List<String> IntStringList = new ArrayList<>();
    public DatabaseHelper db;
    /**
     * Static, so the value set when feedback is submitted stays readable after this activity
     * finishes.
     */
    public static boolean testResult;
    public Dialog helpDialog;
    /**
     * Set by announceResult and cleared by checkNextque after they are counted; isAnswered is set
     * by onResults, so a question with no result is counted as unanswered.
     */
    public  boolean isCorrectAnswer=false;
    public  boolean isWrongAnswer=false;
    public  boolean isAnswered=false;
    /**
     * counter holds the matched character count from the latest onResults; englishCounter holds
     * the non-empty word count of the expected answer from setWord.
     */
    public  int counter=0;
    public  int englishCounter=0;
    public  String []sentenceWords=new String[30];
    public  String engSentence;
    /**
     * Read only by calculateTime, which subtracts audioTime from their difference.
     */
    public long speechEndTime, speechStartTime;
    public SharedPreference sharedPreference;


    /**
     * Setup order matters: views must be found before listeners are attached and before the first
     * answer is written into hindiQueText, and the recognizer is built before any tap can start
     * listening.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_lesson_exam);
        setToolbar("Test");
        mContext = this;
        initView();
        setSpeechRecognizer();
        setListeners();
        sharedPreference=new SharedPreference(mContext);
        selectedVoice = sharedPreference.getSelectedVoice();
        expiryDate=sharedPreference.getExpiryDate();
        Intent intent = getIntent();
        // These three extras select the questions and are passed on unchanged to
        // LessonResultActivity.
        chapterNo = intent.getStringExtra("Lesson_No");
        from = intent.getStringExtra("from");
        learningType = intent.getStringExtra("level");
        db = DatabaseHelper.getInstance(mContext);
        List<QuestionModel> questionList = db.getAllQuestions(chapterNo, learningType);
        // Asks for permission here without waiting; the record button checks again and asks again
        // if it is still missing.
        if (!checkPermission()) {
            requestPermission();
        }
        for (int i = 0; i < questionList.size(); i++) {
            englishqueList.add(questionList.get(i).getQtnEnglishText());
            hindiqueList.add(questionList.get(i).getQtnHindiText());
            ansList.add(questionList.get(i).getQtnAnswer());
        }

        engQueText.setText("Say : बोले");
        // If the first answer equals a numeral in IntList, its spelled form is shown; otherwise
        // the answer is shown as stored. Either way it is scored as stored. Requires at least one
        // question, since index 0 is read directly.
        for (String str : IntList) {

            if (ansList.get(currentQuestionNumber - 1).equalsIgnoreCase(str)) {
                hindiQueText.setText(IntStringList.get(IntList.indexOf(str)));
                setWord(ansList.get(currentQuestionNumber - 1));
                break;
            } else {
                hindiQueText.setText(ansList.get(currentQuestionNumber - 1));
                setWord(ansList.get(currentQuestionNumber - 1));
            }
        }


    }

    /**
     * Counts non-empty space-separated words, e.g. "I  am" splits to "I", "", "am" and gives 2. A
     * null sentence leaves sentenceWords as it was.
     */
    private void setWord(String engSentence) {
        // Stores the expected answer, which onResults compares against the recognised speech.
        this.engSentence=engSentence;
        englishCounter = 0;
        if(this.engSentence != null)
            sentenceWords = engSentence.split(" ");

        for (String word : sentenceWords) {
            if (word.length() >= 1)
                englishCounter += 1;
        }
    }
    private void StartSpeak() {

        // Each call builds a new engine and replaces mTTs; onInit runs later, once the engine is
        // ready, so speaking starts from there and not from this method.
        mTTs = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Applied before the status check, so the 0.8 rate is set even when setup failed.
                mTTs.setSpeechRate(0.8f);
                if (status == TextToSpeech.SUCCESS) {
                    Locale loc = new Locale("en", "US");
                    int result = mTTs.setLanguage(loc);

                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "This Language is not supported");
                    } else {
                        // The voice is chosen only on API 21 and up; it matches the name stored in
                        // SharedPreference, and when no voice has that name the default voice is
                        // kept.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            for (Voice tmpVoice : mTTs.getVoices()) {
                                if (tmpVoice.getName().equals(selectedVoice)) {
                                    mTTs.setVoice(tmpVoice);
                                    break;
                                }
                            }
                            mTTs.speak(getResources().getString(R.string.test_help), TextToSpeech.QUEUE_FLUSH, null, "finish");
                            Log.d("TTS", "Speech to text");
                        } else {
                            mTTs.speak(getResources().getString(R.string.test_help), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }


            }
        });
    }

    /**
     * Maps the score to one of four verdicts: above 75 Great, 50 to 75 Good, 30 to 50 try again,
     * else practice; the first two set isCorrectAnswer and the last two isWrongAnswer. Example: 40
     * shows the sad face and red text and counts as wrong.
     */
    private void announceResult(int totalPercentage) {
        // Green is kept for the two passing bands; the failing branches switch it to red before
        // the shared setTextColor at the end.
        int colorId = R.color.green_3;
        if (totalPercentage>75) {
            // Closes the "Checking for result" dialog shown by onEndOfSpeech.
            pd.dismiss();
            isCorrectAnswer = true;
            isWrongAnswer=false;
            face.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                face.setBackground(getResources().getDrawable(R.drawable.smile, null));
            } else {
                face.setBackground(getResources().getDrawable(R.drawable.smile));
            }
            recorderImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
            ansText.setText("Great!");
        } else if (StringUtils.isIntBetween(totalPercentage, 50, 75)) {
            pd.dismiss();
            isCorrectAnswer = true;
            isWrongAnswer=false;
            face.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                face.setBackground(getResources().getDrawable(R.drawable.smile, null));
            } else {
                face.setBackground(getResources().getDrawable(R.drawable.smile));
            }
            recorderImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
            ansText.setText("Good!");
        } else if (StringUtils.isIntBetween(totalPercentage, 30, 50)) {
            pd.dismiss();
            isCorrectAnswer = false;
            isWrongAnswer=true;
            face.setVisibility(View.VISIBLE);
            colorId = R.color.red_1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                face.setBackground(getResources().getDrawable(R.drawable.sad, null));
            } else {
                face.setBackground(getResources().getDrawable(R.drawable.sad));
            }
            recorderImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
            ansText.setText("Please try again, accent needs improvement!");
        } else {
            pd.dismiss();
            isCorrectAnswer = false;
            isWrongAnswer=true;
            face.setVisibility(View.VISIBLE);
            colorId = R.color.red_1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                face.setBackground(getResources().getDrawable(R.drawable.sad, null));
            } else {
                face.setBackground(getResources().getDrawable(R.drawable.sad));
            }
            recorderImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
            ansText.setText("Please practice & repeat test!");
        }
        ansText.setTextColor(getResources().getColor(colorId));
    }

    private void initView() {
        engQueText = findViewById(R.id.eng_que_text);
        hindiQueText = findViewById(R.id.hindi_que_text);
        ansText = findViewById(R.id.anstext);
        toggleText = findViewById(R.id.toggletext);
        recorderImage = findViewById(R.id.recorderimage);
        face = findViewById(R.id.testexpress);
        help = findViewById(R.id.help);
        nextButton = findViewById(R.id.next_button);
        // Order matters: "22" is tried before "2" in the contains check of displayQuestion, so an
        // answer holding 22 is spelled as "Twenty two" rather than having its digits replaced one
        // by one.
        IntList.add("22");
        IntList.add("2");
        IntList.add("5");
        IntList.add("18");
        IntList.add("1");
        IntList.add("9");
        IntList.add("55");
        IntList.add("100");
        IntList.add("1000");
        IntList.add("12");
        IntList.add("4");
        IntStringList.add("Twenty two");
        IntStringList.add("Two");
        IntStringList.add("Five");
        IntStringList.add("Eighteen");
        IntStringList.add("One");
        IntStringList.add("Nine");
        IntStringList.add("Fifty five");
        IntStringList.add("Hundread");
        IntStringList.add("Thousand");
        IntStringList.add("Twelve");
        IntStringList.add("four");

    }

    private void setListeners() {
        recorderImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        help.setOnClickListener(this);

    }

    /**
     * Called from onCreate and again from onResume; onStop destroys the recognizer, so onResume
     * rebuilds it before the next recording.
     */
    private void setSpeechRecognizer() {
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
                "en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // Up to three hypotheses are asked for because onResults may fall back to the second one.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,3);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null expiry date skips the check, so the dialog cannot appear.
        if(expiryDate!=null)
        checkForCourseExpiry();
        setSpeechRecognizer();
    }

    /**
     * The date must be in day/month/year form; it parses to the start of that day in the device's
     * time zone, so the dialog shows from the expiry day onward. A string that does not parse only
     * prints a stack trace and shows nothing.
     */
    @SuppressLint("SimpleDateFormat")
    private void checkForCourseExpiry() {
        Date formatterDate;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            formatterDate = formatter.parse(expiryDate);
            if (System.currentTimeMillis() > formatterDate.getTime()) {
                showTrialExpiryDialog(this);
            }
        } catch (ParseException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {

    }

    /**
     * These callbacks close the progress dialog if one is open; onRmsChanged fires many times
     * while listening, so dismiss may be called repeatedly.
     */
    @Override
    public void onBeginningOfSpeech() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * Each end of speech builds a new cancelable dialog and keeps it in pd, which announceResult
     * and the callbacks above dismiss.
     */
    @Override
    public void onEndOfSpeech() {
        pd = new ProgressDialog(mContext);
        pd.setMessage("Checking for result");
        pd.setCancelable(true);
        pd.show();



    }

    /**
     * Resets the button to its START state and shows the practice message, but leaves isAnswered
     * and both answer flags untouched, so an attempt that ends only in an error is counted as
     * unanswered.
     */
    @Override
    public void onError(int error) {
        if (pd != null) {
            pd.dismiss();
        }
        recorderImage.setBackground(mContext.getResources().getDrawable(R.drawable.test_mike));
        isPlaying = false;
        toggleText.setText("START");
        ansText.setText("Please practice & repeat test!");
        ansText.setTextColor(getResources().getColor(R.color.red_1));
        face.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            face.setBackground(getResources().getDrawable(R.drawable.sad, null));
        } else {
            face.setBackground(getResources().getDrawable(R.drawable.sad));
        }

    }



    @SuppressLint("SetTextI18n")
    @Override
    public void onResults(Bundle results) {
        // Set before any checks, so a result that scores nothing, or one that ends in the caught
        // NullPointerException or IndexOutOfBoundsException, still counts as answered rather than
        // unanswered.
        isAnswered=true;
           try {
               isPlaying=false;

            // totalPercentage is cleared only when the bundle has content; an empty bundle leaves
            // the earlier score, and no verdict is shown.
            if (!results.isEmpty()) {
                totalPercentage = 0;
                results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
                ArrayList<String> recognitionList = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (recognitionList != null && !TextUtils.isEmpty(recognitionList.get(0))) {
                    // Words are taken from the raw top hypothesis, before cleaning, for the
                    // word-count check below.
                    String[] words = recognitionList.get(0).split(" ");
                    // The field is overwritten with its cleaned form, so later attempts on the
                    // same question compare against the cleaned text.
                    engSentence=StringUtils.removeSpecialChars(engSentence);
                    String speechSentence=StringUtils.removeSpecialChars(recognitionList.get(0));
                    // When the cleaned top hypothesis differs in length from the expected
                    // sentence, the second hypothesis (EXTRA_MAX_RESULTS allows up to three) is
                    // compared instead; with only one hypothesis, get(1) throws.
                    if(engSentence.length()!=speechSentence.length())
                        speechSentence=StringUtils.removeSpecialChars(recognitionList.get(1)) ;
                    char[] speechCharArray = speechSentence.toLowerCase().toCharArray();
                    char[] engCharArray = engSentence.toLowerCase().toCharArray();
                    total = engCharArray.length;
                    // Only the common prefix is compared, but perc divides by the expected length,
                    // so missing trailing characters lower the score.
                    int length = Math.min(speechCharArray.length,engCharArray.length);
                     counter=0;
                    // Example: expected "cat", heard "cut": c matches (counter 1), u against a is
                    // a mismatch after a match, then t matches and ends the loop, leaving counter
                    // 1.
                    boolean matchSeen=false;
                    boolean mismatchAfterMatch=false;
                    // The hypothesis may not have more space-separated pieces than the expected
                    // answer has words; expected "good morning" (2) against heard "good morning
                    // sir" (3) scores 0.
                    if(words.length<=englishCounter) {
                        // count matching characters, stopping once they match again after a mismatch
                        for (int i = 0; i < length; i++) {
                            if (speechCharArray[i] == engCharArray[i]){
                                if (mismatchAfterMatch)
                                    break;
                                counter++;
                                matchSeen=true;
                            }
                            else if (matchSeen) {
                                mismatchAfterMatch=true;
                            }
                        }
                        if (counter >= 1) {

                            // Percentage of the expected characters matched, rounded down: 1 of 3
                            // gives 33, which falls in the 26 to 50 band and adds 10 to 24; the
                            // time mark is then added, or the score is zeroed if the gap is out of
                            // range.
                            int perc = (counter * 100) / engCharArray.length;
                            calculateStringPercentage(perc);
                            calculateTime();
                        }
                        else
                            totalPercentage = 0;
                    }
                    else
                        totalPercentage = 0;


                    // Runs whenever a first hypothesis exists, including a zero score, which gives
                    // the practice verdict and counts as wrong.
                    announceResult(totalPercentage);
                }
            }
        } catch (NullPointerException | IndexOutOfBoundsException ne) {
        }

    }

    /**
     * Adds one whole number chosen at random from min up to max - 1, so (23, 25) adds 23 or 24;
     * min must be less than max, or get(0) on the empty list throws IndexOutOfBoundsException.
     */
    @SuppressLint("UseValueOf")
    public void addRandomMarks(int min, int max) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = min; i < max; i++) {
            arrayList.add(new Integer(i));
        }
        Collections.shuffle(arrayList);
        totalPercentage = totalPercentage + arrayList.get(0);
        Log.d("total percentage", String.valueOf(totalPercentage));

    }


    /**
     * Takes only the first score and rounds it to two decimals before banding, so 0.9375 becomes
     * 0.94, which falls in the 0.93 to 0.95 band and adds 20 or 21.
     */
    private void calculateConfidenceScore(float[] confidenceScore) {
        Float confidence = confidenceScore[0];
        DecimalFormat df = new DecimalFormat("##.##");
        calculateConfidencePercentage(Float.parseFloat(df.format(confidence)));
        Log.d("Confidence value", String.valueOf(confidence));

    }

    private void calculateConfidencePercentage(Float confidenceScore) {
        if (StringUtils.isFloatBetween(confidenceScore, 0.95f, 1.00f)) {
            Log.d("Confidence Score", "23-24 marks");
            addRandomMarks(23, 24);
            // Takes 5 off when fewer than a quarter of the expected characters matched, in integer
            // division: with 20 characters, 4 matched is below 5 and triggers it.
            if(counter<(total/4))
            totalPercentage = totalPercentage - 5;

        }
        else if (StringUtils.isFloatBetween(confidenceScore, 0.93f, 0.95f)) {
                Log.d("Confidence Score", "20-22 marks");
                addRandomMarks(20, 22);
            if(counter<(total/4))
                totalPercentage = totalPercentage - 5;

        }
        else if (StringUtils.isFloatBetween(confidenceScore, 0.88f, 0.93f)) {
            Log.d("Confidence Score", "18-20 marks");
            addRandomMarks(10, 15);
            if(counter<(total/4))
                totalPercentage = totalPercentage - 5;

        } else {
                if (StringUtils.isFloatBetween(confidenceScore, 0.75f, 0.88f)) {
                    Log.d("Confidence Score", "15-17 marks");
                    addRandomMarks(5, 12);

                } else {
                    addRandomMarks(0, 5);

                    // In the lowest band a score above 50 is cut by 30, so 60 plus 3 becomes 33.
                    if (totalPercentage > 50)
                        totalPercentage = totalPercentage - 30;

                }

            }
    }


    /**
     * Adds random marks by string-match band: 0 to 25 adds 0 to 9, 26 to 50 adds 10 to 24, 51 to
     * 75 adds 40 to 49, 76 to 100 adds 50 to 64; a value in no band adds nothing.
     */
    private void calculateStringPercentage(int stringPercent) {
        Log.d("String percent value", String.valueOf(stringPercent));
        if (StringUtils.isIntBetween(stringPercent, 0, 25)) {
            addRandomMarks(0, 10);
        } else {
            if (StringUtils.isIntBetween(stringPercent, 26, 50)) {
                addRandomMarks(10, 25);
            } else {
                if (StringUtils.isIntBetween(stringPercent, 51, 75)) {
                    addRandomMarks(40, 50);
                } else {
                    if (StringUtils.isIntBetween(stringPercent, 76, 100)) {
                        addRandomMarks(50, 65);
                    }
                }
            }
        }
    }

    private void calculateTime() {
        // Gap between speechEndTime and speechStartTime after removing audioTime, in the same units as those fields.
        long differenceTime = (speechEndTime - speechStartTime) - audioTime;
        scoreTimeDifference(differenceTime);
    }

    /**
     * Scores the timing gap: within 500 either way adds 23 or 24, and later ranges add less; a gap
     * outside every range sets totalPercentage to 0, which also wipes the string marks already
     * added.
     */
    public void scoreTimeDifference(long timeDiff) {
        if (StringUtils.isLongBetween(timeDiff, -500, 500)) {
            Log.d("Time difference", "25 marks");
            addRandomMarks(23, 25);
        } else {
            if (StringUtils.isLongBetween(timeDiff, 500, 800)) {
                Log.d("Time difference", "20-24 marks");
                addRandomMarks(20, 22);
            } else {
                if (StringUtils.isLongBetween(timeDiff, 800, 1000)) {
                    Log.d("Time difference", "15-19 marks");
                    addRandomMarks(15, 19);
                } else {
                    if (StringUtils.isLongBetween(timeDiff, 1000, 1300)) {
                        Log.d("Time difference", "10-14 marks");
                        addRandomMarks(10, 14);
                    } else {
                        if (StringUtils.isLongBetween(timeDiff, -800, -500)) {
                            Log.d("Time difference", "10-14 marks");
                            addRandomMarks(10, 14);
                        } else {
                            totalPercentage = 0;
                            Log.d("Time difference", "0 marks");
                        }
                    }
                }
            }
        }
    }



    /**
     * The dialog cannot be cancelled, so the only way out is a submit with both text and a
     * non-zero rating, which opens LessonResultActivity with the same extras and finishes this
     * activity.
     */
    private void showFeedbackDialog() {
        final Dialog feedbackDialog = new Dialog(mContext);
        Window window = feedbackDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);/*Removes the title bar*/
        feedbackDialog.setContentView(R.layout.dialog_feedback);
        feedbackDialog.setCancelable(false);

        Button submitButton = feedbackDialog.findViewById(R.id.sendFeedbackButton);
        final EditText feedbackEditText = feedbackDialog.findViewById(R.id.feedback_editText);
        final RatingBar ratingBar = feedbackDialog.findViewById(R.id.ratingBar);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedback;
                feedback = feedbackEditText.getText().toString();
                float ratingValue = ratingBar.getRating();
                if (TextUtils.isEmpty(feedback))
                    Toast.makeText(mContext, "Please Enter Feedback", Toast.LENGTH_SHORT).show();
                else if (ratingValue == 0.0)
                    Toast.makeText(mContext, "Please Enter Rating", Toast.LENGTH_SHORT).show();
                else {
                    Toast.makeText(mContext, "Feedback Sent SuccessFully!", Toast.LENGTH_SHORT).show();
                    feedbackDialog.dismiss();
                    testResult = true;
                    Intent intent = new Intent(mContext, LessonResultActivity.class);
                    intent.putExtra("Lesson_No", chapterNo);
                    intent.putExtra("from", from);
                    intent.putExtra("level", learningType);
                    startActivity(intent);
                    ((Activity) mContext).finish();
                }

            }
        });
        feedbackDialog.show();

    }

    private void checkNextque() {
        // Cancels any recognition in progress so a late result from this question cannot set flags
        // after the question changes.
        speech.cancel();
        // onClick raised count before this call. With three questions, presses one and two show
        // indexes 1 and 2; press three fails the check and goes to the final branch, which tallies
        // the last question and saves.
        if (count < englishqueList.size()) {
            // An answered question is counted correct, wrong or, when onResults gave no verdict,
            // neither; the flags are then cleared for the next question.
            if(!isAnswered)
            {
                unAnswered++;
            }
            else
            isAnswered=false;

            if(isCorrectAnswer) {
                    correctAnswer++;
                    isCorrectAnswer = false;
                    isAnswered = false;
                }

            if(isWrongAnswer)
            {
                wrongAnswer++;
                isWrongAnswer=false;
                isAnswered=false;
            }
            currentQuestionNumber++;
            displayQuestion(currentQuestionNumber - 1);
        } else {
            if(!isAnswered)
            {
                unAnswered++;
            }
            else
                isAnswered=false;
            if(isCorrectAnswer) {
                correctAnswer++;
                isCorrectAnswer = false;
                isAnswered = false;
            }
            if(isWrongAnswer)
            {
                wrongAnswer++;
                isWrongAnswer=false;
                isAnswered=false;
            }
            // The stored count must parse as an integer, or Integer.parseInt throws
            // NumberFormatException; this test's correct answers are added to it.
            String previousCumulativeCount=sharedPreference.getTotalAnsCnt();
            int cumulativeCount=correctAnswer+Integer.parseInt(previousCumulativeCount);
            sharedPreference.putTotalAnsCnt(""+cumulativeCount);
            nextButton.setVisibility(View.GONE);
            // Passing needs more than 32 percent correct: 4 of 10 gives 40 and unlocks the next
            // lesson, 3 of 10 gives 30 and does not.
            double d = ( (double) correctAnswer / englishqueList.size()) * 100;
            if( d >32){
                int chapednewNo = Integer.parseInt(chapterNo) + 1;
                // Free-trial users, marked by "1", who have not bought the level (AB or BG) can
                // unlock only lessons below 16; in every other case the next lesson is unlocked.
                // chapterNo must be numeric.
                if(sharedPreference.getIsFreeTrialUser().equalsIgnoreCase("1") && !sharedPreference.getABPurchaseValue() && learningType.equalsIgnoreCase("AB")  ?  chapednewNo < 16 :
                        sharedPreference.getIsFreeTrialUser().equalsIgnoreCase("1") && !sharedPreference.getBGPurchaseValue() && learningType.equalsIgnoreCase("BG")  ?  chapednewNo < 16 : true){
                    db.unlockLesson(String.valueOf(chapednewNo),learningType,Utils.getUTCDate());
                }


            }
            ArrayList<ResultModel> results = db.getResults(learningType);
            LessonNo.clear();
            if (results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {
                    LessonNo.add(results.get(i).getLesson());
                }
                // A lesson already in the stored results is updated and goes straight to the
                // result screen; a first attempt is inserted and asks for feedback first.
                if (LessonNo.contains(chapterNo)) {
                    Log.e("TEST RESULT : ","chap no " + chapterNo + " correct " + correctAnswer + " wrong " + wrongAnswer + " unanswered " + unAnswered +" update_date "+ Utils.getUTCDate() );
                    db.updateResult(correctAnswer, wrongAnswer, englishqueList.size(), chapterNo, "true", "", String.valueOf(unAnswered),learningType,Utils.getUTCDate());
                    Intent intent = new Intent(mContext, LessonResultActivity.class);
                    intent.putExtra("Lesson_No", chapterNo);
                    intent.putExtra("from", from);
                    intent.putExtra("level", learningType);
                    startActivity(intent);
                    ((Activity) mContext).finish();
                } else {
                    Log.e("TEST RESULT : ","chap no " + chapterNo + " correct " + correctAnswer + " wrong " + wrongAnswer + " unanswered " + unAnswered +" update_date "+ Utils.getUTCDate() );
                    db.insertResult(correctAnswer, wrongAnswer, englishqueList.size(), chapterNo, "", String.valueOf(unAnswered),learningType,Utils.getUTCDate());
                    showFeedbackDialog();
                }

            } else {
                    Log.e("TEST RESULT : ","chap no " + chapterNo + " correct " + correctAnswer + " wrong " + wrongAnswer + " unanswered " + unAnswered +" update_date "+ Utils.getUTCDate() );
                    db.insertResult(correctAnswer, wrongAnswer, englishqueList.size(), chapterNo, "", String.valueOf(unAnswered),learningType,Utils.getUTCDate());
                    showFeedbackDialog();
            }

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts or stops listening on each tap; permission is checked on every tap, and a
            // missing one is requested instead of recording.
            case R.id.recorderimage:
                if (!checkPermission()) {
                    requestPermission();
                } else {
                    if (!isPlaying) {
                        isPlaying = true;
                        recorderImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.paus));
                        toggleText.setText("STOP");
                        speech.startListening(recognizerIntent);
                        ansText.setText("");
                        face.setVisibility(View.GONE);
                    } else {
                        isPlaying = false;
                        recorderImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
                        toggleText.setText("START");
                        speech.stopListening();
                    }
                    // The button is disabled for 1000 ms after each toggle, so a second tap within
                    // that second is ignored.
                    recorderImage.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           recorderImage.setEnabled(true);
                        }
                    }, 1000);
                }
                break;
            case R.id.next_button:
                // Stops the recording state and clears the verdict before checkNextque tallies and
                // moves on.
                count++;
                isPlaying = false;
                recorderImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.test_mike));
                toggleText.setText("START");
                ansText.setText("");
                face.setVisibility(View.GONE);
                checkNextque();
                break;
            case R.id.help:
                // Starts reading the help text aloud while the dialog opens; either the OK button
                // or dismissal stops and shuts the engine down, but only while it is still
                // speaking.
                StartSpeak();
                helpDialog = new Dialog(mContext);
                helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(helpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                helpDialog.getWindow().setGravity(Gravity.CENTER);
                helpDialog.setCanceledOnTouchOutside(false);
                helpDialog.setContentView(R.layout.test_help_dialog);

                Button okButton = helpDialog.findViewById(R.id.okbtn);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTTs != null && mTTs.isSpeaking()) {
                            mTTs.stop();
                            mTTs.shutdown();
                        }
                        helpDialog.dismiss();
                    }
                });
                helpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mTTs != null && mTTs.isSpeaking()) {
                            mTTs.stop();
                            mTTs.shutdown();
                        }
                    }
                });
                helpDialog.show();
                break;
        }
    }

    /**
     * Called with a zero-based index, one less than the question number.
     */
    private void displayQuestion(int currentQuestionNumber) {
        engQueText.setText("Say : \n बोले");
        // The parameter is zero-based and shadows the field. The displayed text gets the first
        // contained numeral spelled out; setWord receives the answer as stored, digits included.
        String ansString = ansList.get(currentQuestionNumber);
        String IntStringRep = null;
        for (String str : IntList) {
            // Uses contains, so a numeral anywhere in the answer is replaced: "22 apples" is shown
            // as "Twenty two apples".
            if (ansString.contains(str)) {
                IntStringRep = ansString.replace(str, IntStringList.get(IntList.indexOf(str)));
                hindiQueText.setText(IntStringRep);
                setWord(ansString);
                break;
            } else {

                hindiQueText.setText(ansList.get(currentQuestionNumber));
                setWord(ansList.get(currentQuestionNumber));
            }
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        pd.dismiss();
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        pd.dismiss();
    }

    @Override
    public void onStop() {
        // Releases the speech engine and the recognizer when the screen is hidden; onResume builds
        // a new recognizer, while the speech engine is made again only on the next help tap.
        super.onStop();
        if (mTTs != null) {
            mTTs.stop();
            mTTs.shutdown();
        }
        if (speech != null) {
            speech.stopListening();
            speech.destroy();
        }
    }

    /**
     * A refusal simply asks again, so the prompt returns until permission is granted.
     */
    @Override
    public void onPermissionDenied() {
        requestPermission();
    }

    /**
     * Changes the given array in place and returns it; each entry keeps only ASCII letters and
     * digits, so "don't," becomes "dont".
     */
    public String[] removeSpecialChars(String[] currArr){
        for(int i=0;i<currArr.length;i++) {
            currArr[i] = currArr[i].replaceAll("[^a-zA-Z0-9]", "");
            currArr[i]=currArr[i].replace(".", "");
        }
        return  currArr;
    }

    /**
     * Home returns to an existing HomePageActivity, clearing screens above it; help shows the same
     * dialog as the help button, without starting speech.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            Intent i = new Intent(mContext, HomePageActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            return true;
        } else if (id == R.id.action_help) {
            helpDialog = new Dialog(mContext);
            helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(helpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            helpDialog.getWindow().setGravity(Gravity.CENTER);
            helpDialog.setCanceledOnTouchOutside(false);
            helpDialog.setContentView(R.layout.test_help_dialog);

            Button okButton = helpDialog.findViewById(R.id.okbtn);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpDialog.dismiss();
                }
            });
            helpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mTTs != null && mTTs.isSpeaking()) {
                        mTTs.stop();
                        mTTs.shutdown();
                    }
                }
            });
            helpDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
