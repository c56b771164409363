/*
 * Drives the forgot-password screen through both ways its single field is read, against the test
 * server's store. An e-mail gets a toast with the server's text, and the screen finishes only for
 * a registered address. A phone number starts VerifyOTPActivity instead; the test reads the code
 * back from the store's outbox and checks that a wrong code keeps the password section hidden. It
 * then sets a new password and logs in with it through LoginActivityTest.tapLogin.
 */
package com.renvenia.edunguru.Activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password: an e-mail asks check-forget-password; a phone number goes through VerifyOTPActivity (OTP by SMS,
 * new password) after which the new password logs in.
 */
public class ForgotPasswordActivityTest extends AppTestBase {

    @Before
    public void createAccount() {
        server.store.createAccount("Asha", "Rao", "asha@example.com", "9123456780", "secret1", "1", "Pune", "");
    }

    /**
     * Builds a new screen on each call, so a second submit never reuses an earlier activity.
     * Idling the main looper after the click runs the posted work before the caller checks
     * anything.
     */
    private static ForgotPasswordActivity submit(String input) {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.edtEmail.setText(input);
        forgot.btnForgotPassword.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return forgot;
    }

    @Test
    public void emailShowsTheServerAnswer() {
        ForgotPasswordActivity forgot = submit("asha@example.com");
        // Waiting for the screen to finish first makes sure the toast read next is the success
        // message and not an earlier one.
        idleUntil(forgot::isFinishing);
        assertEquals("A password reset link has been sent to asha@example.com.", ShadowToast.getTextOfLatestToast());

        forgot = submit("nobody@example.com");
        // An unknown address leaves the screen open, so this waits on the toast text rather than
        // on finishing.
        idleUntil(() -> "No account is registered with this email.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void phoneOtpSetsNewPasswordThatLogsIn() {
        ForgotPasswordActivity forgot = submit("9123456780");
        Intent next = shadowOf(forgot).getNextStartedActivity();
        assertEquals(VerifyOTPActivity.class.getName(), next.getComponent().getClassName());
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, next).setup().get();

        verify.findViewById(R.id.btnSendOTP).performClick();
        idleUntil(() -> "OTP sent successfully.".equals(ShadowToast.getTextOfLatestToast()));
        Store.Message sms = server.store.outbox.get(0);
        assertEquals("9123456780", sms.to);
        // The code is taken as the last four characters of the SMS, so this relies on the message
        // ending with the OTP.
        String otp = sms.text.substring(sms.text.length() - 4);
        // Picks a code that can never equal the real one: if the real code is 0000 the wrong one
        // is 1111, otherwise it is 0000.
        verify.edtOtp.setText(otp.equals("0000") ? "1111" : "0000");
        verify.findViewById(R.id.btnVerifyOTP).performClick();
        assertEquals("OTP does not matched", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, verify.lytPassword.getVisibility());

        verify.edtOtp.setText(otp);
        verify.findViewById(R.id.btnVerifyOTP).performClick();
        assertEquals(View.VISIBLE, verify.lytPassword.getVisibility());
        verify.edtNewPassword.setText("fresh42");
        verify.edtConfirmPassword.setText("fresh42");
        verify.findViewById(R.id.btnResetPassword).performClick();
        idleUntil(verify::isFinishing);
        assertEquals("Password changed successfully.", ShadowToast.getTextOfLatestToast());

        // Reaching WelcomeActivity with "fresh42" shows that the store replaced "secret1".
        LoginActivity login = LoginActivityTest.tapLogin("asha@example.com", "fresh42");
        idleUntil(login::isFinishing);
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
