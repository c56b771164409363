package com.renvenia.edunguru.Activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The demo registration form: OTP by SMS (or skip), registration on the admin server, then WelcomeActivity.
 */
public class DemoRegistrationActivityTest extends AppTestBase {

    private static DemoRegistrationActivity fill(String mobile) {
        DemoRegistrationActivity demo = Robolectric.buildActivity(DemoRegistrationActivity.class).setup().get();
        ((EditText) demo.findViewById(R.id.fNameEditText)).setText("Ravi");
        ((EditText) demo.findViewById(R.id.mobileEditText)).setText(mobile);
        ((EditText) demo.findViewById(R.id.cityEditText)).setText("Nagpur");
        return demo;
    }

    private static void assertOpensWelcome(DemoRegistrationActivity demo) {
        idleUntil(() -> shadowOf(demo).peekNextStartedActivity() != null);
        Intent next = shadowOf(demo).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
    }

    @Test
    public void otpBySmsRegistersTheDemoStudent() {
        DemoRegistrationActivity demo = fill("9123456789");
        demo.findViewById(R.id.otp_btn).performClick();
        idleUntil(() -> !server.store.outbox.isEmpty());
        Store.Message sms = server.store.outbox.get(0);
        assertEquals("9123456789", sms.to);
        String otp = sms.text.substring(sms.text.length() - 4);

        demo.otp_edt.setText(otp.equals("0000") ? "1111" : "0000");
        demo.findViewById(R.id.save_info_button).performClick();
        assertEquals("Please Enter valid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.adminUser("demo_9123456789@test.com"));

        demo.otp_edt.setText(otp);
        demo.findViewById(R.id.save_info_button).performClick();
        assertOpensWelcome(demo);
        Store.AdminUser user = server.store.adminUser("demo_9123456789@test.com");
        assertEquals("Ravi", user.name);
        assertEquals("Nagpur", user.city);
    }

    @Test
    public void skipRegistersWithoutOtp() {
        DemoRegistrationActivity demo = fill("9123456700");
        ((EditText) demo.findViewById(R.id.emailEditText)).setText("ravi@example.com");
        demo.findViewById(R.id.skip_otp).performClick();
        assertOpensWelcome(demo);
        assertNotNull(server.store.adminUser("demo_ravi@example.com"));
        assertTrue(server.store.outbox.isEmpty());
    }
}
