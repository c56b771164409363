/*
 * Drives SplashActivity under Robolectric against the backend server that AppTestBase starts, and
 * checks what the splash screen shows and where it leads. startAndAwaitVersion runs the activity
 * through its lifecycle and idles the main looper until currentVersionName is filled, which marks
 * that the version reply has been handled. The tests then read the pager, the dots, the started
 * intents and the latest dialog. Changing server.store.appVersion between launches changes what
 * later launches receive.
 */
package com.renvenia.edunguru.Activity.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.authentication.LoginActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start job: the intro pages, the version check against the server (no prompt once skipped), and Skip.
 */
public class SplashActivityTest extends AppTestBase {

    /**
     * Returns only once the version is known, so the assertions that follow see the state after
     * the server reply. idleUntil fails the test after 10 s if currentVersionName stays empty.
     */
    private SplashActivity startAndAwaitVersion() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> !splash.currentVersionName.isEmpty());
        return splash;
    }

    @Test
    public void showsFourIntroPagesAndSkipOpensLogin() {
        SplashActivity splash = startAndAwaitVersion();
        // The pager's adapter and the dot row must hold the same count, four.
        assertEquals(4, splash.viewPager.getAdapter().getCount());
        assertEquals(4, splash.dotsLayout.getChildCount());

        // The next started intent must name LoginActivity, and the splash must be finishing.
        splash.findViewById(R.id.skip_txt).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void promptsUpdateOnlyWhenServerVersionDiffers() {
        // The first launch uses the server's unchanged version and must raise no dialog, so that
        // default has to match the app's own version.
        startAndAwaitVersion();
        assertNull(ShadowDialog.getLatestDialog());

        server.store.appVersion = "2.0";
        // Skip is tapped as soon as the screen shows, before the reply is handled.
        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        skipped.findViewById(R.id.skip_txt).performClick();
        idleUntil(() -> !skipped.currentVersionName.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        // A third launch with the changed version, and nobody tapping Skip, must show a
        // non-cancelable dialog. Its title is found by the AppCompat alert title id, so the dialog
        // must be an AppCompat AlertDialog.
        startAndAwaitVersion();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextView title = prompt.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Update Available", title.getText().toString());
        assertFalse(shadowOf(prompt).isCancelable());
    }
}
