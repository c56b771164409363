package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The lesson video: the stream played through the player, the quality choice, and the journey on both ends
 * (practice after the video, the next video after a result).
 */
public class JWPlayerActivityTest extends LessonTestBase {
    private static final String VIDEOS = "https://learning-portal.example/videos/AB/";

    private static Intent video(String from, String lesson, String url) {
        return new Intent().putExtra("from", from).putExtra("Lesson_No", lesson).putExtra("level", "AB")
                .putExtra("videoUrl", url);
    }

    private JWPlayerActivity play(Intent intent) {
        JWPlayerActivity player = Robolectric.buildActivity(JWPlayerActivity.class, intent).setup().get();
        idleUntil(() -> player.exoPlayer.getCurrentPosition() > 0);
        return player;
    }

    @Test
    public void studyVideoPlaysAndQualityChoiceIsStored() {
        JWPlayerActivity player = play(video("main", "1", VIDEOS + "1.m3u8"));
        assertEquals(View.GONE, player.layout.getVisibility());

        player.findViewById(R.id.quality_selector).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.high).performClick();
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("720", new SharedPreference(app).getSelectedQuality());
        idleUntil(() -> player.exoPlayer.getCurrentPosition() > 0);
    }

    @Test
    public void journeyVideoEndOpensPractice() {
        JWPlayerActivity player = play(video("journey", "1", VIDEOS + "1.m3u8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(player.isFinishing());
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(PracticeSpeechToTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("Lesson_No"));
        assertEquals("journey", next.getStringExtra("from"));
        assertEquals("AB", next.getStringExtra("level"));
    }

    @Test
    public void journeyResultPlaysNextLessonVideo() {
        db.insertResult(3, 0, 3, "1", "", "0", "AB", Utils.getUTCDate());
        db.unlockLesson("2", "AB", Utils.getUTCDate());
        LessonResultActivity result = Robolectric.buildActivity(LessonResultActivity.class,
                video("journey", "1", null)).setup().get();
        idleUntil(result::isFinishing);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(JWPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("Lesson_No"));
        assertEquals(VIDEOS + "2.m3u8", next.getStringExtra("videoUrl"));

        JWPlayerActivity player = play(next);
        assertEquals(View.GONE, player.layout.getVisibility());
    }
}
