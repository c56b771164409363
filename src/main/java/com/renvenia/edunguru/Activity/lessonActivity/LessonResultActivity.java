/*
 * Shows the stored score for one lesson at one level and marks it pass or fail. The lesson number
 * and level come from the starting intent, and the score is read from the local database. The
 * screen speaks a short greeting through the text-to-speech instance, lets the user share the
 * result as plain text, and checks the course expiry date every time it resumes. When opened from
 * the journey flow, it waits two seconds and fetches the lesson tags from the server. It then
 * opens the video player on the next lesson after a pass, or the same lesson after a fail, and
 * closes itself.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.authentication.PurchaseCourseActivity;
import com.renvenia.edunguru.Activity.base.BaseActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.BookSlotHelper;
import com.renvenia.edunguru.interfaces.TextToSpeechInterface;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LessonTagModel;
import com.renvenia.edunguru.models.ResultModel;
import com.renvenia.edunguru.service.TextToSpeechImpl;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LessonResultActivity extends BaseActivity {
    public Context mContext;
    public TextView name, scoreText, correctAnsText, wrongAnsText, resultText, lessonText, unAns_text, greetText;
    public ImageView share;
    public ResultModel result;
    public CardView resultCard;
    /**
     * Lesson number as a string from the intent. The journey pass path overwrites it with the next
     * number before the video lookup, so startVideo matches tags against the new lesson.
     */
    public String lessonNo;
    public String studentName;
    public String expiryDate;
    /**
     * Caller tag from the intent. Only the value journey, compared case-insensitively, triggers
     * the automatic move to the video player.
     */
    public String from;
    /**
     * Level code from the intent extra level. It selects the database row and, in startVideo, the
     * tag level.
     */
    public String learningType;

    /**
     * Static accessors used by the anonymous runnables below to reach this activity's state
     * through LessonResultActivity.this.
     */
    public static Context getActivityContext(LessonResultActivity lessonResultActivity) {
        return lessonResultActivity.mContext;
    }

    /**
     * Stores the new lesson number and returns it, so the journey runnable can advance the lesson
     * before building the player intent.
     */
    public static String setLessonNo(LessonResultActivity lessonResultActivity, String s) {
        lessonResultActivity.lessonNo = s;
        return s;
    }

    public static String getLessonNo(LessonResultActivity lessonResultActivity) {
        return lessonResultActivity.lessonNo;
    }

    public static String getFrom(LessonResultActivity lessonResultActivity) {
        return lessonResultActivity.from;
    }

    public static String getLearningType(LessonResultActivity lessonResultActivity) {
        return lessonResultActivity.learningType;
    }

    public static void triggerShare(LessonResultActivity lessonResultActivity) {
        lessonResultActivity.shareResult();
    }

    /**
     * Binds the view fields. It must run after setContentView, because findViewById looks up ids
     * in the inflated layout.
     */
    private void initView() {
        greetText = findViewById(R.id.textviewPlus6);
        scoreText = findViewById(R.id.outof_text);
        name = findViewById(R.id.name);
        correctAnsText = findViewById(R.id.currect_text);
        unAns_text = findViewById(R.id.unAns_text);
        wrongAnsText = findViewById(R.id.wrong_text);
        resultText = findViewById(R.id.result_text);
        lessonText = findViewById(R.id.textviewPlus3);
        share = findViewById(R.id.share_button);
        resultCard = findViewById(R.id.result_card);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_result);
        setToolbar("Result");
        mContext = this;
        initView();
        // Both the pass and fail branches speak through this instance, using the voice stored in
        // preferences.
        TextToSpeechInterface instance = TextToSpeechImpl.getInstance(this.getApplicationContext(), "Result");
        SharedPreference sharedPreference = new SharedPreference(mContext);
        expiryDate = sharedPreference.getExpiryDate();
        String selectedVoice = sharedPreference.getSelectedVoice();
        studentName = sharedPreference.getUserInfo().get(SharedPreference.USER_NAME);
        Intent intent = getIntent();
        lessonNo = intent.getStringExtra("Lesson_No");
        from = intent.getStringExtra("from");
        this.learningType = intent.getStringExtra("level");
        // The result row is looked up by both lesson number and level, so the same lesson number
        // at two levels has separate results.
        result = DatabaseHelper.getInstance(mContext).getResult(this.lessonNo, this.learningType);
        // An outOf of zero means no questions were recorded, and this branch keeps the percentage
        // below from dividing by zero. The dialog cannot be cancelled, so the only way out is OK,
        // which closes the screen.
        if (result.getOutOf() == 0) {
            resultCard.setVisibility(View.GONE);
            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            AlertDialog alertDialog;
            builder.setMessage("No Results Available")
                    .setCancelable(false).setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    LessonResultActivity.this.finish();
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } else {
            name.setText("Name / नाम :  " + studentName);
            lessonText.setText("Result for Lesson / परिणाम : " + lessonNo);
            scoreText.setText("Score / स्कोर  : " + result.getCorrectAns() + "/" + result.getOutOf());
            correctAnsText.setText("Correct / सही  : " + result.getCorrectAns());
            wrongAnsText.setText("Wrong / गलत  : " + result.getWrongAns());
            unAns_text.setText("UnAnswered / अनुत्तरित : " + result.getUnAns());
            // The count is converted to double before dividing, because with int operands 7/20
            // would truncate to 0. For example, 7 correct of 20 gives 35.0, a pass, and 6 of 20
            // gives 30.0, a fail.
            double correctAns = result.getCorrectAns();
            double correctPercent = (correctAns / result.getOutOf()) * 100;
            // the lesson is passed when more than 32% of the answers are correct
            if (correctPercent > 32) {
                // Speaks Well done only for a full score, such as 20 of 20. Any lower passing
                // score gets You can do better.
                instance.speak(getApplicationContext(),
                        result.getCorrectAns() == result.getOutOf() ? "Well done" : "You can do better", selectedVoice);
                greetText.setText("Congratulations!!\n बधाई");
                this.resultText.setText("PASS / उत्तीर्ण");
                // getColor with a theme argument exists from API 23 (M), so older devices use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    greetText.setTextColor(getResources().getColor(R.color.green_3, null));
                    resultText.setTextColor(getResources().getColor(R.color.green_3, null));
                } else {
                    greetText.setTextColor(getResources().getColor(R.color.green_3));
                    resultText.setTextColor(getResources().getColor(R.color.green_3));
                }
                // For a demo login, passing lesson 5 shows the purchase prompt. The journey
                // hand-off below is still scheduled as well.
                if (sharedPreference.getDemoLogin() && Integer.parseInt(lessonNo) == 5 && mContext != null) {
                    showDialog(mContext, "Please purchase the product from learnwell.example to continue\n\n\nजारी रखने के लिए कृपया learnwell.example से उत्पाद खरीद लें");
                }
                if (from.equalsIgnoreCase("journey")) {
                    // The handler is created on the main thread, so the runnable runs there 2000
                    // ms later.
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            // Advances to the next lesson, for example 3 becomes 4. The new number
                            // is written back into lessonNo before the intent is built, because
                            // startVideo matches tags against lessonNo.
                            int n = Integer.parseInt(getLessonNo(LessonResultActivity.this));
                            n++;
                            Intent i = new Intent(getActivityContext(LessonResultActivity.this), JWPlayerActivity.class);
                            LessonResultActivity.setLessonNo(LessonResultActivity.this, String.valueOf(n));
                            i.putExtra("Lesson_No", getLessonNo(LessonResultActivity.this));
                            i.putExtra("from", getFrom(LessonResultActivity.this));
                            i.putExtra("level", getLearningType(LessonResultActivity.this));
                            startVideo(i);
                        }
                    };
                    handler.postDelayed(r, 2000);
                }
            } else {
                greetText.setText("Try one more time..!!\n एक बार और कोशिश करें");
                this.resultText.setText("Fail / असफल");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    greetText.setTextColor(getResources().getColor(R.color.red_1, null));
                    resultText.setTextColor(getResources().getColor(R.color.red_1, null));
                } else {
                    greetText.setTextColor(getResources().getColor(R.color.red_1));
                    resultText.setTextColor(getResources().getColor(R.color.red_1));
                }
                instance.speak(getApplicationContext(), "Ohh,hard luck,Please try again", selectedVoice);
                // After a fail the same lesson number is sent again, so the journey replays that
                // lesson's video.
                if (from.equalsIgnoreCase("journey")) {
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            Intent i = new Intent(getActivityContext(LessonResultActivity.this), JWPlayerActivity.class);
                            i.putExtra("Lesson_No", getLessonNo(LessonResultActivity.this));
                            i.putExtra("from", getFrom(LessonResultActivity.this));
                            i.putExtra("level", getLearningType(LessonResultActivity.this));
                            startVideo(i);
                        }
                    };
                    handler.postDelayed(r, 2000);
                }
            }
            // The share listener is only attached when a result exists.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareResult();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The expiry date is read once in onCreate, and a missing date skips the check.
        if (expiryDate != null) {
            checkForCourseExpiry();
        }
    }

    /**
     * Parses the stored date as day/month/year, which gives midnight at the start of that day in
     * the default time zone. The dialog therefore shows from the first moment of the expiry day
     * onward. An unparseable date is only logged.
     */
    private void checkForCourseExpiry() {
        Date d1 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        try {
            d1 = sdf.parse(expiryDate);

            if (System.currentTimeMillis() > d1.getTime()) {
                showTrialExpiryDialog(LessonResultActivity.this);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the player on the lesson's video. Its URL comes from the server's lesson tags of this
     * level, as on the lesson dashboard.
     */
    private void startVideo(final Intent intent) {
        // The callback runs after the network request. On success it scans every tag, and when
        // several match, the last match's URL wins. If none match, the player starts without a
        // videoUrl extra.
        BookSlotHelper.getAllQue(new VolleyCallback.GetAllLessonTag() {
            @Override
            public void onSuccess(List<LessonTagModel> list) {
                // BG maps to tag level 2, and any other level, including null, maps to 1.
                String level = "BG".equalsIgnoreCase(learningType) ? "2" : "1";
                for (LessonTagModel model : list) {
                    if (model.getLevel().equalsIgnoreCase(level) && model.getQuestion().equals(lessonNo)) {
                        intent.putExtra("videoUrl", model.getVimeo_video_hls_url());
                    }
                }
                // finish closes the result screen, so pressing back from the player does not
                // return here.
                startActivity(intent);
                finish();
            }

            @Override
            public void onError() {
                // On error only a toast is shown: the screen stays open and no player starts.
                ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
            }
        });
    }

    private void shareResult() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        // The message uses the current lessonNo and the displayed pass/fail text. On the journey
        // pass path, lessonNo may already hold the next number once the delayed runnable has run.
        String shareBody = "\nDear " + studentName + ",\nThis is the result of your test in Learnwell Spoken English App.\n\n" +
                "Your result for Level " + this.lessonNo + " is " + resultText.getText().toString() + " \n\n" + "Your Score is : " + result.getCorrectAns() + " / " + result.getOutOf() +
                "\n\n\n" + "To download Learnwell Spoken English App please download app from : https://go.learnwell.example/app\nor visit our website www.learnwell.example";

        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "#LEARNWELL AI");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(sharingIntent, "Share link!"));
    }

    @Override
    public void onPermissionDenied() {

    }

    /**
     * Static, so it can take any context, and a null context does nothing. OK opens the purchase
     * screen with the extra activity=signup, in a new task that replaces the existing one.
     */
    public static void showDialog(final Context context, String message) {
        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("OK/ठीक है", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(context, PurchaseCourseActivity.class);
                        intent.putExtra("activity", "signup");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Message/संदेश");
        alert.show();
    }
}
