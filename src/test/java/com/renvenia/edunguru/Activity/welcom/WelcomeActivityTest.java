/*
 * Checks WelcomeActivity's start-up re-login against the backend server. Credentials are first
 * stored by logging in through LoginActivityTest.tapLogin. Each WelcomeActivity launch is then
 * idled until it finishes or a toast appears, and its started intent is read. The tests cover an
 * accepted login, a refusal after the password changes on the server, and a stopped server.
 */
package com.renvenia.edunguru.Activity.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvenia.edunguru.Activity.authentication.LoginActivity;
import com.renvenia.edunguru.Activity.authentication.LoginActivityTest;
import com.renvenia.edunguru.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The welcome re-check: WelcomeActivity without "from" logs in again with the stored credentials; an unreachable
 * server leaves Home to the stored state.
 */
public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void recheckOpensHomeAndRefusalShowsServerMessage() {
        // The account must exist on the server before tapLogin, or the login that stores the
        // credentials would be refused.
        server.store.createAccount("Asha", "Rao", "asha@example.com", "9123456780", "secret1", "1", "Pune", "");
        LoginActivity login = LoginActivityTest.tapLogin("asha@example.com", "secret1");
        idleUntil(login::isFinishing);
        // Takes LoginActivity's started intent off the queue, so the later read for the welcome
        // activity cannot return it.
        shadowOf(login).getNextStartedActivity();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleUntil(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("welcom", next.getStringExtra("Source"));
        assertFalse(next.hasExtra("from"));

        // The stored credentials stay the same while the server's password changes, so the
        // re-login is refused.
        server.store.account("asha@example.com").password = "changed";
        WelcomeActivity refused = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The wait ends on the refusal toast rather than on finishing, because a refused login
        // starts nothing.
        idleUntil(() -> "Invalid email or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOpensHomeWithTheStoredState() {
        // With the server stopped before launch, the request fails, and Home is still opened with
        // Source "welcom".
        server.stop();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleUntil(welcome::isFinishing);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("welcom", next.getStringExtra("Source"));
    }
}
