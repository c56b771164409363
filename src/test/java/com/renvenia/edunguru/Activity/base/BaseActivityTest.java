/*
 * Covers logging out from the options menu of HomePageActivity, and the chat head on
 * LevelSelectorActivity. With unsynced rows, logout first warns: cancelling keeps everything, and
 * confirming clears the tables, the token, the Firebase user and HomeFragment.chatLogin, then
 * returns to LoginActivity in a new task. Right after a login no warning appears. The chat-head
 * layout is attached only while the overlay grant holds, and it is checked again on resume.
 */
package com.renvenia.edunguru.Activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.renvenia.edunguru.Activity.authentication.LoginActivity;
import com.renvenia.edunguru.Activity.lessonActivity.LevelSelectorActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivityTest;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.fragment.tab.HomeFragment;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Log out from the menu: the warning about unsynced rows, then the wipe, the sign-out and the way back to login;
 * and the chat head, which needs the overlay grant.
 */
public class BaseActivityTest extends AppTestBase {

    /**
     * Clears the static DatabaseHelper instance before each test, so a test never starts with the
     * instance an earlier test left there.
     */
    @Before
    public void freshDatabase() {
        DatabaseHelper.mInstance = null;
    }

    /**
     * The check both logout paths share: the next screen is login, the home screen is finishing,
     * no tables or lessons remain, the token is blank, and the login flag is true.
     */
    private static void assertBackAtLogin(HomePageActivity home) {
        Intent login = HomePageActivityTest.next(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with both flags and comparing with both requires each one to be set, while other
        // flags may also be present.
        assertEquals(flags, login.getFlags() & flags);
        assertTrue(home.isFinishing());
        assertFalse(DatabaseHelper.getInstance(home).isTablesExists());
        assertEquals(0, DatabaseHelper.getInstance(home).getAllLessons().size());
        SharedPreference preference = new SharedPreference(home);
        assertEquals("", preference.getAccessToken());
        assertTrue(preference.getLoginBoolean());
    }

    @Test
    public void logoutWithUnsyncedRowsWarnsFirstThenWipesAndSignsOut() {
        // A token, a Firebase user and chatLogin=true give logout something to clear; the test
        // checks each one at the end.
        new SharedPreference(RuntimeEnvironment.getApplication()).putAccessToken("token-1");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("logout.chat@example.com", "x#2017");
        HomeFragment.chatLogin = true;
        // Opened without a login, the freshly seeded first lessons were never synced.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("Source", "welcom")).setup().get();
        // Waits for the seeding progress to close, then clears started screens, so the null check
        // below sees only what logout starts.
        idleUntil(() -> !DialogUtils.progressDialog.isShowing());
        shadowOf(home).clearNextStartedActivities();

        shadowOf(home).clickMenuItem(R.id.action_logout);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(warning).getMessage().toString().startsWith("You will lost your data which is not sync"));
        // Cancelling the warning keeps the tables and starts no screen.
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(DatabaseHelper.getInstance(home).isTablesExists());
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(home).clickMenuItem(R.id.action_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertBackAtLogin(home);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(HomeFragment.chatLogin);
    }

    @Test
    public void chatHeadIsAddedOnlyWithTheOverlayGrant() {
        // Without the grant the chat-head layout has no parent; granting it and resuming the same
        // screen attaches it.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<LevelSelectorActivity> screen = Robolectric.buildActivity(LevelSelectorActivity.class).setup();
        assertNull(screen.get().overLayout.getParent());
        screen.pause();

        ShadowSettings.setCanDrawOverlays(true);
        screen.resume();
        assertNotNull(screen.get().overLayout.getParent());
        screen.pause();
    }

    @Test
    public void logoutRightAfterASyncAsksNothing() {
        HomePageActivity home = HomePageActivityTest.loginToHome(server, "asha@example.com");
        // Resetting the dialog record means the only dialog found later is one that logout itself
        // opened.
        ShadowAlertDialog.reset();
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).clickMenuItem(R.id.action_logout);
        assertBackAtLogin(home);
        // The only dialog was the wipe's progress.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }
}
