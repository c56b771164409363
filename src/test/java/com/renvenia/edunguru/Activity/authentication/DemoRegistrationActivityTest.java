/*
 * Robolectric tests run the demo sign-up from LoginActivity's demo button through to Home, with
 * the admin server faked by the test store. fill opens the form and types a name, mobile and city.
 * sendOtp taps send and reads the code, which is the last four characters of the first SMS in the
 * outbox. assertReachesHome follows the intent to WelcomeActivity and then the intent from there
 * to HomePageActivity, and checks that the demo-login flag is set. The demo user is stored as
 * "demo_" plus the email when one is given, and "demo_" plus the mobile at test.com when none is.
 */
package com.renvenia.edunguru.Activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.renvenia.edunguru.Activity.welcom.HomePageActivity;
import com.renvenia.edunguru.Activity.welcom.HomePageActivityTest;
import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;
import com.renvenia.edunguru.utils.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The demo login: LoginActivity's demo button opens the form, the OTP goes by SMS (or is skipped), the demo student
 * is registered on the admin server, and WelcomeActivity's re-check logs the demo account in and opens Home.
 */
public class DemoRegistrationActivityTest extends AppTestBase {

    private static DemoRegistrationActivity fill(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.demo_login).performClick();
        // HomePageActivityTest.next returns the next intent started by the login screen, and the
        // form is built from it.
        DemoRegistrationActivity demo = Robolectric.buildActivity(DemoRegistrationActivity.class,
                HomePageActivityTest.next(login)).setup().get();
        ((EditText) demo.findViewById(R.id.fNameEditText)).setText("Ravi");
        ((EditText) demo.findViewById(R.id.mobileEditText)).setText(mobile);
        ((EditText) demo.findViewById(R.id.cityEditText)).setText("Nagpur");
        return demo;
    }

    /** Taps the visible send button, which shows the OTP field and Skip, and reads the OTP from the SMS outbox. */
    private String sendOtp(DemoRegistrationActivity demo, String mobile) {
        // Before sending, only the send button shows; the OTP field and Skip stay hidden.
        assertTrue(demo.findViewById(R.id.otp_btn).isShown());
        assertFalse(demo.otp_edt.isShown());
        demo.findViewById(R.id.otp_btn).performClick();
        assertTrue(demo.findViewById(R.id.skip_otp).isShown());
        // The SMS is sent in the background, so the test polls the outbox.
        idleUntil(() -> !server.store.outbox.isEmpty());
        Store.Message sms = server.store.outbox.get(0);
        assertEquals(mobile, sms.to);
        // For example, a message ending in "4821" gives the code "4821".
        return sms.text.substring(sms.text.length() - 4);
    }

    private static void assertReachesHome(DemoRegistrationActivity demo) {
        Intent next = HomePageActivityTest.next(demo);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The check is for equality, so exactly these two flags are set and the back stack is
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        Intent home = HomePageActivityTest.next(Robolectric.buildActivity(WelcomeActivity.class, next).setup().get());
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("welcom", home.getStringExtra("Source"));
        // The demo-login flag is checked only after Home has been built.
        Robolectric.buildActivity(HomePageActivity.class, home).setup();
        assertTrue(new SharedPreference(RuntimeEnvironment.getApplication()).getDemoLogin());
    }

    @Test
    public void otpBySmsRegistersTheDemoStudent() {
        DemoRegistrationActivity demo = fill("9123456789");
        String otp = sendOtp(demo, "9123456789");

        // The wrong code is chosen to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        demo.otp_edt.setText(otp.equals("0000") ? "1111" : "0000");
        demo.findViewById(R.id.save_info_button).performClick();
        assertEquals("Please Enter valid OTP", ShadowToast.getTextOfLatestToast());
        // A rejected code registers nobody on the server.
        assertNull(server.store.adminUser("demo_9123456789@test.com"));

        demo.otp_edt.setText(otp);
        demo.findViewById(R.id.save_info_button).performClick();
        assertReachesHome(demo);
        Store.AdminUser user = server.store.adminUser("demo_9123456789@test.com");
        assertEquals("Ravi", user.name);
        assertEquals("Nagpur", user.city);
    }

    @Test
    public void skipRegistersWithoutOtp() {
        DemoRegistrationActivity demo = fill("9123456700");
        ((EditText) demo.findViewById(R.id.emailEditText)).setText("ravi@example.com");
        // The code is sent but never typed in; Skip is tapped instead.
        sendOtp(demo, "9123456700");
        demo.findViewById(R.id.skip_otp).performClick();
        assertReachesHome(demo);
        // With an email given, the stored name is based on the email and not on the mobile.
        assertNotNull(server.store.adminUser("demo_ravi@example.com"));
    }
}
