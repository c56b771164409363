/*
 * Drives PracticeSpeechToTextActivity with a real AudioDownloadService bound through the shadow
 * application. Clips it fetches land where audio() points, and each file's path is written back as
 * that word's voice-over. ShadowMediaPlayer plays a file only once a MediaInfo is registered for
 * its path. Recognition is fed through ShadowSpeechRecognizer callbacks, and spoken replies are
 * read from ShadowTextToSpeech. The tests cover a full download followed by scoring, a journey
 * lesson with one bundled clip that hands over to the test screen, a quick answer with cleanup on
 * destroy, a declined download, and words the server lacks.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.service.AudioDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Word practice: each word with its voice-over, the download of missing audio through AudioDownloadService from the
 * server, and the recognizer's result scored and spoken back.
 */
public class PracticeSpeechToTextActivityTest extends LessonTestBase {
    private PracticeSpeechToTextActivity screen;
    /**
     * The one service instance both the screen and the test use; its lessonList records the keys
     * it was asked to fetch.
     */
    private AudioDownloadService service;

    /** The system's part: the service the screen binds to and, once the screen starts it, its start command. */
    @Before
    public void bindableService() {
        // Only created, not started: the screen's start command is captured and delivered by
        // download(), because Robolectric records startService calls without running the service.
        service = Robolectric.buildService(AudioDownloadService.class).create().get();
        // Binding to this component now returns this instance's binder, so the screen talks to the
        // same service the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioDownloadService.class),
                service.onBind(null));
    }

    private PracticeSpeechToTextActivity open(String lesson, String from) {
        screen = Robolectric.buildActivity(PracticeSpeechToTextActivity.class, new Intent()
                .putExtra("Lesson_No", lesson).putExtra("from", from).putExtra("level", "AB")).setup().get();
        return screen;
    }

    private String prompt() {
        return ((TextView) screen.findViewById(R.id.text_practice)).getText().toString();
    }

    private static File audio(String key) {
        // A word's clip file is named lesson_word, for example 1_2 for lesson 1, word 2. The
        // stored voice-over must equal this path.
        return new File(Environment.getExternalStorageDirectory(), ".EdunguruAudio/" + key + ".wav");
    }

    /** A downloaded file plays as a half-second clip. */
    private static void playable(String... keys) {
        for (String key : keys) {
            // Registers a 500 ms clip with no preparation delay. Every file the service writes
            // must be registered before the screen plays it, or the shadow player refuses the
            // source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio(key).getPath()),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** Answers Yes to the download question and runs the service the screen starts. */
    private void download() {
        getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work runs on the main looper; idling it lets the screen call startService
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("AB", start.getStringExtra("level"));
        // The recorded start intent is handed to the service by hand, with start id 1.
        service.onStartCommand(start, 0, 1);
    }

    private static String message() {
        return shadowOf(getLatestAlertDialog()).getMessage().toString();
    }

    private String voiceOver(String lesson, int word) {
        // Word numbers are 1-based while the list is 0-based. A value of "0" means no audio path
        // is stored for the word yet.
        return db.getAllLessonWords(lesson, "AB").get(word - 1).getVoString();
    }

    @Test
    public void downloadsMissingAudioThenScoresAndSpeaksTheAttempt() {
        // Registered before the screen opens so each clip can play as soon as it is downloaded.
        playable("1_1", "1_2", "1_3");
        open("1", "main");
        assertEquals("Say : Hi", prompt());
        // Lesson 1 has no stored audio, so the screen asks to download before anything plays.
        assertEquals(screen.getString(R.string.download_audio_msg), message());

        download();
        // The download finishes off the main thread, so the test waits until the first word's
        // voice-over path is written.
        idleUntil(() -> !"0".equals(voiceOver("1", 1)));
        // All three missing keys are queued, in word order.
        assertEquals(Arrays.asList("1_1", "1_2", "1_3"), service.lessonList);
        for (int k = 1; k <= 3; k++) {
            assertEquals(audio("1_" + k).getPath(), voiceOver("1", k));
            assertTrue(audio("1_" + k).length() > 1000);
        }
        assertEquals("Say : Hi", prompt());
        screen.findViewById(R.id.play_practice_button).performClick();
        // After a tap on play, the button shows the pause drawable, which means the clip is
        // playing.
        assertEquals(R.drawable.paus,
                shadowOf(screen.findViewById(R.id.play_practice_button).getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.record_practice_button).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The shadow has no trigger for the start of speech, so the screen's callback is called
        // directly; the 500 ms idle then separates the start of speech from its end.
        screen.onBeginningOfSpeech();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(recognizer).triggerOnEndOfSpeech();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hi")));
        shadowOf(recognizer).triggerOnResults(results);
        DonutProgress score = screen.findViewById(R.id.donut_progress);
        assertEquals(View.VISIBLE, score.getVisibility());
        // An exact word still loses points for timing, so only a band is checked. The reply is
        // "Great!" above 75 and "Good!" otherwise.
        assertTrue(score.getProgress() >= 73 && score.getProgress() <= 93);
        TextToSpeech voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(score.getProgress() > 75 ? "Great!" : "Good!", shadowOf(voice).getLastSpokenText());

        // mp is private; reflection reads the current clip so the test can check that the next tap
        // releases it.
        MediaPlayer hiClip = ReflectionHelpers.getField(screen, "mp");
        screen.findViewById(R.id.nextbtn).performClick();
        assertEquals("Say : Thanks", prompt());
        // END is the shadow's state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(hiClip).getState());
        // a wrong word at least as long as the given one scores nothing
        screen.findViewById(R.id.record_practice_button).performClick();
        // The same bundle is reused with a new recognition result for the second word.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("elephant")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals(0, score.getProgress(), 0);
        assertEquals("Please practice & repeat test!",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // The engine that spoke the earlier reply is shut down by the time the next reply is
        // spoken.
        assertTrue(shadowOf(voice).isShutdown());
        // more words than the given text score nothing
        screen.findViewById(R.id.record_practice_button).performClick();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("thanks a lot")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals(0, score.getProgress(), 0);
        screen.findViewById(R.id.nextbtn).performClick();
        // Two more taps pass the last word. With origin main the screen then finishes and starts
        // nothing else.
        screen.findViewById(R.id.nextbtn).performClick();
        assertEquals("You finished the practice session", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void lastLessonFetchesOnlyItsRemainingWordsAndTheJourneyGoesOnToTheTest() {
        // Lesson 5's first word has its audio bundled with the app.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BUNDLED_AUDIO), new ShadowMediaPlayer.MediaInfo(500, 0));
        // insertVOPath stores the raw resource id as the path for lesson 5, word 1, and the screen
        // opens it as the app's raw resource under BUNDLED_AUDIO.
        db.insertVOPath(new ArrayList<>(Arrays.asList("5_1", String.valueOf(R.raw.wc_to_edn))), "AB");
        playable("5_2", "5_3");
        open("5", "journey");
        // The journey origin shows the skip button.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.skip_btn).getVisibility());

        MediaPlayer startClip = ReflectionHelpers.getField(screen, "mp");
        screen.findViewById(R.id.nextbtn).performClick();
        assertEquals("Say : Fast", prompt());
        // no audio yet for this word: the previous word's clip is not kept to be played
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(startClip).getState());
        // Only words 2 and 3 lack audio, so only they are queued for download.
        download();
        idleUntil(() -> !"0".equals(voiceOver("5", 2)));
        assertEquals(Arrays.asList("5_2", "5_3"), service.lessonList);
        assertEquals(audio("5_3").getPath(), voiceOver("5", 3));
        assertEquals("Say : Fast", prompt());

        screen.findViewById(R.id.nextbtn).performClick();
        screen.findViewById(R.id.nextbtn).performClick();
        // Leaving the last word on a journey opens the test screen with the same lesson and
        // origin.
        Intent test = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestLessonExamActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("5", test.getStringExtra("Lesson_No"));
        assertEquals("journey", test.getStringExtra("from"));
    }

    @Test
    public void quickAnswerScoresAndTheScreenFreesWhatItHolds() throws InterruptedException {
        // Lesson 5's first word has its one-second audio bundled with the app.
        db.insertVOPath(new ArrayList<>(Arrays.asList("5_1", String.valueOf(R.raw.wc_to_edn))), "AB");
        ActivityController<PracticeSpeechToTextActivity> controller = Robolectric.buildActivity(
                PracticeSpeechToTextActivity.class, new Intent().putExtra("Lesson_No", "5").putExtra("from", "main")
                        .putExtra("level", "AB")).setup();
        screen = controller.get();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // a voice engine that fails to start still lets the learner in
        Dialog wait = ShadowDialog.getLatestDialog();
        // Calling the captured init listener with ERROR makes the voice engine fail to start.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertFalse(wait.isShowing());

        // said about 700 ms faster than the clip (the recognizer's times are wall-clock times)
        screen.findViewById(R.id.record_practice_button).performClick();
        screen.onBeginningOfSpeech();
        // Real sleep rather than looper idling, because the spoken length is measured between the
        // begin and end callbacks in wall-clock time.
        Thread.sleep(300);
        shadowOf(recognizer).triggerOnEndOfSpeech();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("start")));
        shadowOf(recognizer).triggerOnResults(results);
        // A correct but fast answer still scores at least 60.
        assertTrue(((DonutProgress) screen.findViewById(R.id.donut_progress)).getProgress() >= 60);

        MediaPlayer clip = ReflectionHelpers.getField(screen, "mp");
        // Destroying the screen must shut down the engine, destroy the recognizer and release the
        // clip.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
        assertTrue(shadowOf(recognizer).isDestroyed());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
    }

    @Test
    public void declinedDownloadIsOfferedAgain() {
        open("2", "main");
        // Declining the download shows a second dialog with the cancel message.
        getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.download_cancel_message), message());
        // The cancel dialog's positive button leads back to the download question, not to a
        // download.
        getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.download_audio_msg), message());
        assertTrue(getLatestAlertDialog().isShowing());
        // Nothing was started, and the word still has no audio path.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("0", voiceOver("2", 1));
    }

    @Test
    public void audioTheServerRefusesSkipsToTheNextWord() {
        // A lesson whose words the server does not have.
        db.insertWords(new String[]{"6_1", "6_2"}, new String[]{"Slow", "Late"},
                new String[]{"धीमा", "देर"}, new int[]{0, 0}, new String[]{"AB", "AB"});
        open("6", "main");
        download();
        // A word whose audio the server refuses is skipped. The screen moves on to the next word,
        // while the first keeps "0" and no file is written for it.
        idleUntil(() -> "Say : Late".equals(prompt()));
        assertEquals("0", voiceOver("6", 1));
        assertFalse(audio("6_1").exists());
    }
}
