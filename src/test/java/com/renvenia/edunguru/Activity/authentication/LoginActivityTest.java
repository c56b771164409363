/*
 * Checks the login screen against the test server's store. A successful tap stores the user, token
 * and password and opens WelcomeActivity. Afterwards a second chain registers or reuses an
 * internal admin user. Bad fields are caught on the screen before any request. The server refuses
 * a wrong password and a device beyond the account's limit. Later tests change fields of the
 * shared account to steer what the server answers on the next login, then follow Welcome to Home
 * to see the course-expiry dialog.
 */
package com.renvenia.edunguru.Activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivityTest;
import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Log in (btn_login through LoginPresenter and LoginService), the internal account chain it starts, its refusals,
 * the bought course's expiry date it stores for the expiry checks, and the demo login that opens the demo
 * registration form.
 */
public class LoginActivityTest extends AppTestBase {

    /**
     * Created before each test and then changed in place (devices, abPurchased, orderExpired), so
     * the server's next answer follows the test's edits.
     */
    private Store.Account account;

    @Before
    public void createAccount() {
        account = server.store.createAccount("Asha", "Rao", "asha@example.com", "9123456780", "secret1", "1",
                "Pune", "female");
    }

    /** Types the credentials into a new login screen and taps btn_login. */
    public static LoginActivity tapLogin(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_mail)).setText(email);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        // Nothing is idled after the click, so callers wait themselves, usually with idleUntil on
        // isFinishing.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Builds a new wrapper over the application context on each call, to read what the activities
     * stored.
     */
    public static SharedPreference prefs() {
        return new SharedPreference(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginStoresUserAndOpensWelcome() {
        LoginActivity login = tapLogin("asha@example.com", "secret1");
        idleUntil(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fromLogin", next.getStringExtra("from"));
        Map<String, String> user = prefs().getUserInfo();
        assertEquals(String.valueOf(account.id), user.get(SharedPreference.PROFILE_ID));
        assertEquals("asha@example.com", user.get(SharedPreference.USER_MAIL));
        assertEquals(account.token, prefs().getAccessToken());
        assertEquals("secret1", prefs().getPassword());
        assertFalse(prefs().getLoginBoolean());
        assertFalse(prefs().getIsOrderAvailable());
    }

    @Test
    public void loginRegistersAndLogsInTheInternalAccount() {
        idleUntil(tapLogin("asha@example.com", "secret1")::isFinishing);
        // The internal account chain keeps running after the login screen finishes, so the test
        // waits separately for an internal user id.
        idleUntil(() -> !prefs().getInternalUserInfo().get(SharedPreference.INTERNAL_USER_ID).isEmpty());
        Store.AdminUser admin = server.store.adminUser("asha@example.com");
        assertEquals(String.valueOf(admin.id), prefs().getInternalUserInfo().get(SharedPreference.INTERNAL_USER_ID));
        assertEquals(admin.token, prefs().getInternalUserInfo().get(SharedPreference.INTERNAL_USER_TOKEN));
        assertEquals("Asha Rao", admin.name);
        // None of the requests the server recorded may contain the user's password.
        assertTrue(server.requests.stream().noneMatch(request -> request.contains("secret1")));

        // Next login: the admin user exists already, so the chain goes straight to the internal login.
        prefs().putInternalUserInfo("", "", "");
        // Blanking the internal info just before makes the wait below prove that this second login
        // stored it again.
        idleUntil(tapLogin("asha@example.com", "secret1")::isFinishing);
        idleUntil(() -> !prefs().getInternalUserInfo().get(SharedPreference.INTERNAL_USER_ID).isEmpty());
        assertEquals(String.valueOf(admin.id), prefs().getInternalUserInfo().get(SharedPreference.INTERNAL_USER_ID));
        // Exactly one admin user with this e-mail shows that the second login reused the existing
        // one instead of registering again.
        assertEquals(1, server.store.adminUsers().stream().filter(u -> u.email.equals(admin.email)).count());
    }

    @Test
    public void invalidFieldsAreFlaggedWithoutAsking() {
        // Three taps cover an empty e-mail, an e-mail without "@" and an empty password; each sets
        // a field error on the screen.
        LoginActivity login = tapLogin("", "secret1");
        assertNotNull(login.email_edt.getError());
        login = tapLogin("asha.example.com", "secret1");
        assertTrue(login.email_edt.getError().toString().startsWith("Please enter valid Email"));
        login = tapLogin("asha@example.com", "");
        assertNotNull(login.password_edt.getError());
        idleUntil(() -> true);
        // No started screen and an empty device list show that none of the three taps reached the
        // server.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(account.devices.isEmpty());
    }

    @Test
    public void wrongPasswordAndDeviceOverLimitAreRefused() {
        LoginActivity login = tapLogin("asha@example.com", "wrong");
        idleUntil(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Two devices are already on the account, so a third ANDROID_ID is over the limit the
        // server reports as 2.
        account.devices.add("phone-1");
        account.devices.add("phone-2");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "phone-3");
        login = tapLogin("asha@example.com", "secret1");
        idleUntil(() -> "This account is already in use on 2 devices.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(account.devices.contains("phone-3"));

        // Switching back to an id the account already holds lets the same login succeed.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "phone-1");
        idleUntil(tapLogin("asha@example.com", "secret1")::isFinishing);
    }

    /** Logs in and goes on through Welcome to Home; answers whether Home shows the course-expiry dialog. */
    private static boolean homeShowsExpiryDialog() {
        Intent welcome = HomePageActivityTest.next(tapLogin("asha@example.com", "secret1"));
        Intent home = HomePageActivityTest.next(Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get());
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Counts only a showing dialog whose message is purchase_trial_product, so a dialog with
        // another message does not make this true.
        return dialog != null && dialog.isShowing() && activity.getString(R.string.purchase_trial_product)
                .equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void boughtCourseExpiryIsStoredAndAnExpiredCourseIsStoppedOnHome() {
        DatabaseHelper.mInstance = null;
        // With a bought course, the stored expiry is today plus one year in dd/MM/yyyy form, and
        // an order that is not yet expired shows no dialog.
        account.abPurchased = 1;
        assertFalse(homeShowsExpiryDialog());
        assertEquals(LocalDate.now().plusYears(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                prefs().getExpiryDate());

        // Only the server's order flag changes, so the next login alone is what makes Home show
        // the dialog.
        account.orderExpired = true;
        assertTrue(homeShowsExpiryDialog());
    }

    @Test
    public void demoLoginOpensOnlyTheDemoForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.demo_login).performClick();
        idleUntil(login::isFinishing);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DemoRegistrationActivity.class.getName(), next.getComponent().getClassName());
        // A second null read proves the demo tap started just one screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(prefs().getDemoLogin());
    }
}
