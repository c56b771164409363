/*
 * Runs a read-aloud challenge: it fetches a passage through LearnNwinHelper and shows it, can
 * speak it sentence by sentence with TextToSpeech while bolding the current sentence, and records
 * the learner with SpeechRecognizer. Recognised text builds up in matchall across restarted
 * listening sessions until its word count is close to the passage's. analyseResult then compares
 * it word by word, turns the match percentage and the recognizer confidence into random bonus
 * points, and stores the total in a static DailyLessonActivity field chosen by "from". The listen
 * and record buttons share the isPlaying flag. The passage fields stay null until onSuccess fills
 * them.
 */
package com.renvenia.edunguru.Activity.LearnNwin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import at.blogc.android.views.ExpandableTextView;

import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.Activity.lessonActivity.DailyLessonActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.LearnNwinHelper;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LearnNwinModel;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeActivity extends BaseActivity implements View.OnClickListener, RecognitionListener, VolleyCallback.DailyChallengeCallback, VolleyCallback.getVideoCallback {
    public static final String TAG = ChallengeActivity.class.getSimpleName();
    /**
     * Static, so the value from the most recently created screen decides where analyseResult
     * stores the score.
     */
    public static String from;
    public TextToSpeech mTTs;
    /**
     * Both the listen and the record button toggle this flag, so the state one button leaves
     * behind decides what the other does on its next press.
     */
    public boolean isPlaying = false;
    public ImageView readButton, playButton, recordButton;
    public SpeechRecognizer speech = null;
    public Intent recognizerIntent;
    public Handler mainHandler;
    public Context mContext;
    public ExpandableTextView expandableTextView;
    public ProgressDialog pd;
    public String selectedVoice;
    /**
     * Words matched in the last analyseResult; calculateStringPercentage reads it together with
     * total.
     */
    public int counter = 0;
    /**
     * Index of the next sentence in words to highlight and speak. StartSpeak speaks sentence 0
     * directly, so this starts at 1. Being static, it is shared by all instances and is reset to 1
     * whenever speaking stops.
     */
    public static int speakIndex = 1;
    /**
     * Space-split tokens of the passage, replaced in onSuccess; englishCounter counts the
     * non-empty ones.
     */
    public String[] sentenceWords = new String[100];
    public int englishCounter = 0;
    /**
     * Sentences of the passage, split on '.'. Null until onSuccess receives a non-empty question.
     */
    public String[] words;
    /**
     * Score of the current recording attempt, built from the two random bonuses.
     */
    public int totalPercentage;
    public int total = 0;
    /**
     * Passage text. onResults overwrites it with a lowercase form stripped of punctuation before
     * comparing.
     */
    public String engSentence;

/**
 * Recognised speech collected across the restarted listening sessions of one attempt; the record
 * button clears it.
 */
public String matchall="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);

        mContext = this;
        selectedVoice = new SharedPreference(mContext).getSelectedVoice();

        // Expects a "data" bundle extra holding "from", "type" and "date"; without a type the newest
        // challenge of any type is fetched. "from" picks which DailyLessonActivity result field
        // receives the score.
        Bundle data = getIntent().getBundleExtra("data");
        from = data.getString("from");
        String type = data.getString("type");
        String date = data.getString("date");


        setToolbar("Daily Challenge");

        // Dismissed in onSuccess or in either onError once the challenge request answers.
        pd = DialogUtils.showProgressDialog(mContext, getResources().getString(R.string.please_wait));

        // The reply arrives in onSuccess or onError, which fill the passage fields that StartSpeak
        // and onResults depend on.
        LearnNwinHelper.getChallenge(type, this);
        initView();
        initListener();
        setSpeechListener();
    }

    private void initView() {
        expandableTextView = findViewById(R.id.story_txt);
        readButton = findViewById(R.id.read_button);
        playButton = findViewById(R.id.listen_btn);
        recordButton =findViewById(R.id.record_btn);
    }

    private void initListener(){
        readButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
    }

    private void setSpeechListener() {
        // One recognizer is reused for every attempt, and this activity receives all of its
        // callbacks.
        speech = SpeechRecognizer.createSpeechRecognizer(this);
        speech.setRecognitionListener(this);

        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,"en");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
        recognizerIntent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        // Up to three hypotheses may come back, but only the first transcript and the first
        // confidence are used.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,3);
    }

    // Adds a random value from [start, end) to the total score
    @SuppressLint("UseValueOf")
    public void addRandomScore(int start, int end) {
        // Picks one value uniformly by shuffling every candidate and taking the first. end must be
        // greater than start, or get(0) fails on the empty list. For example, (35, 41) adds one of
        // 35..40.
        ArrayList<Integer> list = new ArrayList<>();

        for (int i = start; i < end; i++) {
            list.add(new Integer(i));
        }
        Collections.shuffle(list);
        totalPercentage = totalPercentage + list.get(0);
        Log.d("total percentage", String.valueOf(totalPercentage));

    }

    /**
     * Maps recognizer confidence to bonus points. For example, 0.90 falls in the 0.88–0.93 band
     * and adds 20..24. Anything outside the listed bands adds 0..4.
     */
    private void calculateConfidencePercentage(Float confidenceScore) {
        boolean inBand = false;

        int start = 0;
        int end = 0;

        inBand = StringUtils.isFloatBetween(confidenceScore, 0.80f, 0.88f);
        if (inBand) {
            start = 10;
            end = 15;
        } else {
            inBand = StringUtils.isFloatBetween(confidenceScore, 0.88f, 0.93f);
            if (inBand) {start = 20; end = 25;} else {
                inBand = StringUtils.isFloatBetween(confidenceScore, 0.93f, 0.95f);
                if (inBand) {start = 28; end = 32; Log.d("Confidence Score","20-22 marks");} else {
                    inBand = StringUtils.isFloatBetween(confidenceScore, 0.95f, 1f);
                    if (inBand) {Log.d("Confidence Score","32-35 marks"); start = 32; end = 36;} else {
                        start = 0;
                        end = 5;
                    }
                }
            }
        }
        // calculateStringPercentage adds at most 46 and this method at most 35, so one attempt
        // scores at most 81.
        addRandomScore(start, end);
    }

    private void calculateConfidenceScore(float[] confidenceScore) {
        // Only the confidence of the top hypothesis is scored; a recognizer may send none.
        if (confidenceScore != null)
            calculateConfidencePercentage(confidenceScore[0]);


    }

    /**
     * Turns the word-match percentage into a random bonus. Within the lowest band it also weighs
     * counter against total.
     */
    private void calculateStringPercentage(int percentage) {
        boolean b;
        int start = 0;
        int end = 0;
        // Example: 5 of 25 words matched gives 20%. counter 5 is not above 12 and not above 6, so
        // 0..19 is added.
        b = StringUtils.isIntBetween(percentage, 0, 25);
        if (b) {
            b = counter <= total / 2;
            if (!b) {start = 35; end = 40;}
            else {
                b = counter <= total / 4;
                if (b) {start = 0; end = 20;}
                else {start = 25; end = 35;}
            }
        } else {
            // The higher bands add 25..34, 35..40 and 42..46. A percentage outside all four bands
            // returns without adding anything.
            b = StringUtils.isIntBetween(percentage, 26, 50);
            if (b) {start = 25; end = 35;} else {
                b = StringUtils.isIntBetween(percentage, 51, 75);
                if (b) {start = 35; end = 41;}
                else {
                    b = StringUtils.isIntBetween(percentage, 76, 100);
                    if (b) {start = 42; end = 47;}
                    else return;
                }
            }
        }
        addRandomScore(start, end);
    }

    // Compares the recognised words with the expected sentence and scores the result
    private void analyseResult(String matchall, float[] confidence_scores) {
        List<String> result = new ArrayList<>();
        List<String> expectedMisses = new ArrayList<>();
        List<String> spokenMisses = new ArrayList<>();
        List<String> unmatchedSpoken = new ArrayList<>();

        // Uses the same normalising onResults applies to the passage, so words compare without
        // case or punctuation.
        String newStr = matchall.replaceAll("[^a-zA-Z0-9\\s]", "").toLowerCase();
        engSentence = StringUtils.removeSpaces(engSentence);
        newStr= StringUtils.removeSpaces(newStr);

        String[] spokenWords = newStr.split(" ");
        String[] expectedWords = engSentence.split(" ");

        // Kept in a field because calculateStringPercentage reads it together with counter.
        total = expectedWords.length;

        int shorterLength = Math.min(spokenWords.length, expectedWords.length);

        counter = 0;
        // The first pass compares words only at equal positions. Each mismatch is stored as a
        // pair, at the same index, in expectedMisses and spokenMisses.
        for (int i = 0; i < shorterLength; i++) {
            if (expectedWords[i].equalsIgnoreCase(spokenWords[i])) {
                counter += 1;
                result.add(expectedWords[i]);
            } else {
                expectedMisses.add(expectedWords[i]);
                spokenMisses.add(spokenWords[i]);

            }
        }

        int min = Math.min(expectedMisses.size(), spokenMisses.size());

        // The second pass gives credit when a mismatch's expected word equals the next spoken
        // mismatch, which tolerates one word shifted by a position. Example: expected misses [cat,
        // sat] and spoken misses [the, cat] count cat once.
        for (int j = 0; j < min; j++) {
            String first = expectedMisses.get(j);
            String second = spokenMisses.get(j);

            boolean b = first.equalsIgnoreCase(second);

            if (b) {
                result.add(expectedWords[j]);
                counter += 1;
            } else {
                b = j < min - 1 && first.equalsIgnoreCase(spokenMisses.get(j + 1));
                if (b) {
                    result.add(expectedWords[j]);
                    counter += 1;
                } else {
                    unmatchedSpoken.add(spokenMisses.get(j));
                }
            }
        }

        int matchPercentage = 0;

        // counter never exceeds the number of compared positions, so the percentage stays within
        // 0..100. Example: 18 of 25 words gives 72, which adds 35..40 before the confidence bonus.
        if (counter >= 1) {
            matchPercentage = counter * 100 / expectedWords.length;
            // Both scores are added to totalPercentage, which each recording attempt starts at 0.
            calculateStringPercentage(matchPercentage);
            calculateConfidenceScore(confidence_scores);

        } else {
            // With no word matched, the attempt scores 0 and no confidence bonus is added.
            totalPercentage = 0;
        }
        // Any from other than dailystory or dailypoem stores the score in litResult.
        if (from.equalsIgnoreCase("dailystory")) {
            DailyLessonActivity.storyResult = totalPercentage;
        } else if (from.equalsIgnoreCase("dailypoem")) {
            DailyLessonActivity.poemResult = totalPercentage;
        } else {
            DailyLessonActivity.litResult = totalPercentage;
        }


    }

    private void StartSpeak() {
        // A new engine is created on every listen press. Speaking starts only in onInit, once the
        // engine is ready.
        mTTs = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The main-thread handler is created here because the progress listener posts its
                // text updates through it.
                getTextToSpeech().setSpeechRate(0.7f);
                setMainHandler(new Handler(Looper.getMainLooper()));
                // Without a passage (its request failed) there is nothing to speak.
                if (status == TextToSpeech.SUCCESS && getWords() != null) {
                    int result = getTextToSpeech().setLanguage(Locale.ENGLISH);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        Log.e("TTS", "This Language is not supported");
                        DialogUtils.dismissDialog(getProgressDialog(), ChallengeActivity.this);

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Set<Voice> voices = getTextToSpeech().getVoices();
                            // Uses the voice saved in preferences only if an installed voice has
                            // exactly that name; otherwise the default voice stays.
                            for (Voice v : voices) {
                                if (v.getName().equals(getSelectedVoice())) {
                                    getTextToSpeech().setVoice(v);
                                    break;
                                }
                            }

                            // Only the first sentence is spoken here, under the id finish_0; the
                            // progress listener chains the rest.
                            getTextToSpeech().speak(getWords()[0], TextToSpeech.QUEUE_FLUSH, null, "finish_" + 0);
                            DialogUtils.dismissDialog(getProgressDialog(), ChallengeActivity.this);
                            Log.d("TTS", "Speech to text");
                        } else {
                            // Below Lollipop the whole text is spoken in one call, without the
                            // sentence-by-sentence chain.
                            String toSpeak = getExpandableTextView().getText().toString();
                            getTextToSpeech().speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                            DialogUtils.dismissDialog(getProgressDialog(), ChallengeActivity.this);
                        }

                    }

                } else {
                    DialogUtils.dismissDialog(getProgressDialog(), ChallengeActivity.this);
                }

            }

        });

        mTTs.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            // Holds the latest update posted to the main thread. Progress callbacks may arrive off
            // the UI thread, so the text view is only touched from the posted runnable.
            Runnable r = null;

            @Override
            public void onStart(String utteranceId) {
                // Highlight the sentence that is being spoken
                if (utteranceId.equals("finish_0"))
                    r = new Runnable() {

                        @Override
                        public void run() {
                            String toAppend = "<b>" + getWords()[0] + "</b> ";
                            getExpandableTextView().setText(Html.fromHtml(toAppend));

                        }

                    };
                else {
                    r = new Runnable() {

                        @Override
                        public void run() {
                            // Reading the text back as plain text drops the earlier bold, so only
                            // the sentence being spoken stays bold. The increment below moves
                            // speakIndex to the sentence that onDone queues next.
                            String origin = getExpandableTextView().getText().toString();
                            getExpandableTextView().setText(" ");
                            String toAppend = "<b>" + getWords()[getSpeakIndex()] + "</b> ";
                            getExpandableTextView().setText(Html.fromHtml(origin + " " + toAppend));
                            nextSpeakIndex();
                        }

                    };
                }

                getMainHandler().post(r);
            }

            @Override
            public void onDone(String utteranceId) {
                // Speak the next sentence once the previous one is finished
                if (utteranceId.equals("finish_" + (getSpeakIndex() - 1)) || utteranceId.equals("finish_" + 0)) {
                    if (getSpeakIndex() < getWords().length) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            getTextToSpeech().speak(getWords()[getSpeakIndex()], TextToSpeech.QUEUE_FLUSH, null, "finish_" + getSpeakIndex());
                        } else {
                            HashMap<String, String> utterance = new HashMap<String, String>();
                            utterance.put("bundle", "finish_" + getSpeakIndex());
                            getTextToSpeech().speak(getWords()[getSpeakIndex()], TextToSpeech.QUEUE_FLUSH, utterance);

                        }
                    }
                }
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        boolean isChecked;
        switch (view.getId()) {
            case R.id.listen_btn:

                // isChecked is the new state: true starts speech, false stops it and restores the
                // passage.
                isChecked = !isPlaying;
                isPlaying = !isPlaying;

                if (isChecked) {
                    playButton.setBackground(getResources().getDrawable(R.drawable.paus));
                    pd = DialogUtils.showProgressDialog(mContext, getString(R.string.please_wait));
                    StartSpeak();

                } else {
                    playButton.setBackground(getResources().getDrawable(R.drawable.playbtn));
                    if (mTTs != null) {
                        // Resetting speakIndex makes the next play start again from the first
                        // sentence. The restored engSentence may by then be the lowercase,
                        // punctuation-free form left by onResults.
                        mTTs.stop();
                        speakIndex = 1;
                        expandableTextView.setText(engSentence);

                    }
                }
                break;


            case R.id.read_button:
                if (expandableTextView.isExpanded()) {
                    expandableTextView.collapse();
                    readButton.setBackground( ContextCompat.getDrawable(this, R.drawable.ic_read_more));
                } else {
                    expandableTextView.expand();
                    readButton.setBackground( ContextCompat.getDrawable(this, R.drawable.ic_less));

                }
                break;

            case R.id.record_btn:

                // checkPermission and requestPermission come from BaseActivity; without
                // permission, nothing is recorded on this press.
                if (checkPermission()) {
                    if (!isPlaying) {
                        isPlaying = true;
                        // Each attempt is heard and scored on its own.
                        matchall = "";
                        totalPercentage = 0;
                        recordButton.setBackground(getResources().getDrawable(R.drawable.paus));
                        // Results arrive in onResults, which may restart listening several times
                        // before the attempt is scored.
                        speech.startListening(recognizerIntent);
                    } else {
                        isPlaying = false;
                        recordButton.setBackground(getResources().getDrawable(R.drawable.test_mike));
                        // Speech already captured is still recognised, so onResults can still fire
                        // after this.
                        speech.stopListening();
                    }
                } else {
                    requestPermission();
                }
                break;
        }
    }

    private TextToSpeech getTextToSpeech() {
        return mTTs;
    }

    private int nextSpeakIndex() {
        return speakIndex++;
    }

    private int getSpeakIndex() {
        return speakIndex;
    }

    private ProgressDialog getProgressDialog() {
        return pd;
    }

    private ExpandableTextView getExpandableTextView() {
        return expandableTextView;
    }

    private Handler setMainHandler(Handler handler) {
        mainHandler = handler;
        return mainHandler;
    }

    private Handler getMainHandler() {
        return mainHandler;
    }

    private String[] getWords() {
        return words;
    }

    private String getSelectedVoice() {
        return selectedVoice;
    }

    @Override
    public void onPermissionDenied() {requestPermission();}

    @Override
    public void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.d("SPEECH", "Beginning of speech");
    }

    @Override
    public void onRmsChanged(float v) {

    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int i) {
    }

    @Override
    public void onResults(Bundle bundle) {
        // Either value may be null. A missing transcript leaves matchall unchanged, and a missing
        // confidence array skips the confidence bonus.
        float[] confidenceScores = bundle.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        ArrayList<String> strlist = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Without a passage (its request failed) there is nothing to compare with.
        if (engSentence == null) return;

        engSentence = engSentence.replaceAll("[^a-zA-Z0-9\\s]", "").toLowerCase();
        engSentence = StringUtils.removeSpaces(engSentence);

        if (strlist != null) {
            // Only the top transcript is appended; trim removes the leading space on the first
            // result.
            matchall = (matchall + " " + strlist.get(0)).trim();
        }

        String[] expectedWords = engSentence.split(" ");
        String[] spokenWords = matchall.split(" ");

        // Keep listening while more than 10 words of the sentence are still missing
        if (expectedWords.length >= spokenWords.length) {
            // Example: a 30-word passage with 12 words heard differs by 18, so listening restarts;
            // with 22 heard it differs by 8, and the attempt is scored. If more words are heard
            // than the passage holds, the attempt is scored at once.
            int length = expectedWords.length - spokenWords.length;
            if (length > 10) {
                speech.stopListening();
                speech.startListening(recognizerIntent);
            } else {
                analyseResult(matchall, confidenceScores);
            }
        } else {
            analyseResult(matchall, confidenceScores);
        }

    }

    @Override
    public void onPartialResults(Bundle bundle) {
    }

    @Override
    public void onEvent(int i, Bundle bundle) {

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop metod");
        // The engine is shut down, but mTTs keeps the reference; the next listen press builds a
        // fresh engine in StartSpeak.
        if (mTTs != null) {
            mTTs.stop();
            mTTs.shutdown();
            speakIndex = 1;
        }
    }

    @Override
    public void onError() {
        // Both failure callbacks only close the progress dialog, leaving words and engSentence
        // null; StartSpeak and onResults check for that.
        DialogUtils.dismissDialog(pd,this);
    }

    @Override
    public void onError(String s) {
        DialogUtils.dismissDialog(pd,this);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // getString throws JSONException when the key is absent, which ends this method in the
            // catch below.
            String question = jsonObject.getString("question");
            DialogUtils.dismissDialog(pd,this);
            if (!TextUtils.isEmpty(question)) {
                expandableTextView.setText(question);
                // Read back from the view, so engSentence holds exactly the text that is shown.
                engSentence = expandableTextView.getText().toString();
                if (engSentence != null)
                    sentenceWords = engSentence.split(" ");
                // Consecutive spaces leave empty tokens, which are not counted: "read  now" gives
                // 2. englishCounter is never reset, so repeated successes add up.
                for (int i = 0; i < sentenceWords.length; i++)
                    if (sentenceWords[i].length() >= 1)
                        englishCounter += 1;

                if (!checkPermission()) {
                    requestPermission();
                }
                // The '.' is escaped because split takes a regex. "A. B." yields ["A", " B"],
                // since the trailing empty piece is dropped.
                words = expandableTextView.getText().toString().split("\\.");
                Log.d("Words", "words : " + words);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetChallenges(List<LearnNwinModel> challenges) {

    }
}
