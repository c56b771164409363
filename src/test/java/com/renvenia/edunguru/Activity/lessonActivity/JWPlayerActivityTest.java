/*
 * Drives JWPlayerActivity under Robolectric, using intents built by video() and waiting on the
 * ExoPlayer position until playback has really begun. The tests check four things. A chosen
 * quality is stored in SharedPreference, and the reload carries on from the position reached. A
 * missing network is reported by a toast, the stream loads on a later resume, and the phone-state
 * listener is cleared on destroy. Both ends of the journey work: a finished video leads to the
 * practice screen, and a lesson result leads to the next lesson's video.
 */
package com.renvenia.edunguru.Activity.lessonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The lesson video: the stream played through the player, the quality choice, and the journey on both ends
 * (practice after the video, the next video after a result).
 */
public class JWPlayerActivityTest extends LessonTestBase {
    /**
     * Prefix of every stream URL in these tests. The result screen's next-lesson intent must equal
     * this prefix plus the lesson number and .m3u8, so it has to match the course data the base
     * class seeds.
     */
    private static final String VIDEOS = "https://learning-portal.example/videos/AB/";

    /**
     * Builds a launch intent carrying the four extras the player is given, with level fixed to AB.
     * A null url goes in as a null extra, as the journey-result test does.
     */
    private static Intent video(String from, String lesson, String url) {
        return new Intent().putExtra("from", from).putExtra("Lesson_No", lesson).putExtra("level", "AB")
                .putExtra("videoUrl", url);
    }

    /**
     * setup() runs create, start and resume. The wait then idles the main looper until the
     * position moves past zero, so callers begin with a stream that is playing rather than one
     * still loading.
     */
    private JWPlayerActivity play(Intent intent) {
        JWPlayerActivity player = Robolectric.buildActivity(JWPlayerActivity.class, intent).setup().get();
        idleUntil(() -> player.exoPlayer.getCurrentPosition() > 0);
        return player;
    }

    /** Picks a quality in the player's dialog and presses OK; the stream reloads. */
    private static void chooseQuality(JWPlayerActivity player, int quality) {
        player.findViewById(R.id.quality_selector).performClick();
        // The dialog is read right after the click, so the selector has to show it without any
        // looper idling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(quality).performClick();
        dialog.findViewById(R.id.ok_btn).performClick();
        // OK must dismiss the dialog; a dialog still showing means the choice was not applied.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void studyVideoPlaysAndQualityChoiceIsStored() {
        JWPlayerActivity player = play(video("main", "1", VIDEOS + "1.m3u8"));
        // Once the stream plays, the layout view must be hidden.
        assertEquals(View.GONE, player.layout.getVisibility());

        // Playing past 5000 ms gives the reload a position worth keeping, so a restart from zero
        // would fail the check below.
        idleUntil(() -> player.exoPlayer.getCurrentPosition() > 5000);
        long reached = player.exoPlayer.getCurrentPosition();
        chooseQuality(player, R.id.high);
        // Choosing R.id.high stores the value "720".
        assertEquals("720", new SharedPreference(app).getSelectedQuality());
        // the reload goes on from where the video was
        assertTrue(player.exoPlayer.getCurrentPosition() >= reached);
        // Playback must also keep moving after the reload, not just settle on the old position.
        idleUntil(() -> player.exoPlayer.getCurrentPosition() > reached);
    }

    @Test
    public void introQualityChangeGoesOnFromThePositionReached() {
        // The intro starts from videoLastDuration at 2000 ms and then runs past 8000 ms, so the
        // position to keep differs from the one given at launch.
        JWPlayerActivity player = play(video("Intro", "1", VIDEOS + "intro.m3u8").putExtra("videoLastDuration", 2000L));
        idleUntil(() -> player.exoPlayer.getCurrentPosition() > 8000);
        chooseQuality(player, R.id.medium);
        // Two seconds of looper time let the reload settle. A position still above 8000 ms shows
        // that the reload did not fall back to the 2000 ms start extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.exoPlayer.getCurrentPosition() > 8000);
    }

    @Test
    public void streamLoadsOnTheFirstResumeWithANetwork() {
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // The connected info is kept before being cleared, so the same network can be restored
        // after the first resume.
        NetworkInfo connected = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        ActivityController<JWPlayerActivity> controller = Robolectric.buildActivity(JWPlayerActivity.class,
                video("main", "1", VIDEOS + "1.m3u8")).setup();
        // With no active network at launch, the screen shows the check-internet toast instead of
        // loading.
        assertEquals(app.getString(R.string.check_internet_toast), ShadowToast.getTextOfLatestToast());
        controller.pause();
        // Restoring the network between pause and resume checks that the stream loads on a later
        // resume, not only during creation.
        network.setActiveNetworkInfo(connected);
        controller.resume();
        idleUntil(() -> controller.get().exoPlayer.getCurrentPosition() > 0);
        assertEquals(View.GONE, controller.get().layout.getVisibility());

        // Gone, the screen listens to the phone no more.
        controller.pause().stop().destroy();
        // LISTEN_NONE means the last listen call on the telephony shadow cleared every event flag.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(app.getSystemService(TelephonyManager.class)).getEventFlags());
    }

    @Test
    public void journeyVideoEndOpensPractice() {
        JWPlayerActivity player = play(video("journey", "1", VIDEOS + "1.m3u8"));
        // Thirty seconds of looper time are enough to reach the stream's end, where the journey
        // origin makes the player finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(player.isFinishing());
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(PracticeSpeechToTextActivity.class.getName(), next.getComponent().getClassName());
        // Practice must get the same lesson, origin and level the video was launched with.
        assertEquals("1", next.getStringExtra("Lesson_No"));
        assertEquals("journey", next.getStringExtra("from"));
        assertEquals("AB", next.getStringExtra("level"));
    }

    @Test
    public void journeyResultPlaysNextLessonVideo() {
        // Three of three correct for lesson 1, with lesson 2 unlocked, gives the result screen a
        // next lesson to move to.
        db.insertResult(3, 0, 3, "1", "", "0", "AB", Utils.getUTCDate());
        db.unlockLesson("2", "AB", Utils.getUTCDate());
        // No videoUrl is given; the result screen builds the next lesson's URL itself.
        LessonResultActivity result = Robolectric.buildActivity(LessonResultActivity.class,
                video("journey", "1", null)).setup().get();
        // With the journey origin, the result screen finishes by itself and starts the next video
        // without a tap.
        idleUntil(result::isFinishing);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(JWPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("Lesson_No"));
        assertEquals(VIDEOS + "2.m3u8", next.getStringExtra("videoUrl"));

        // The intent the result screen built is fed straight into the player to show that it
        // plays.
        JWPlayerActivity player = play(next);
        assertEquals(View.GONE, player.layout.getVisibility());
    }
}
