/*
 * Runs the registration form against the test server. A helper fills every field, picks a source,
 * accepts the terms and sends the OTP, then reads the code from the SMS the store's outbox
 * captured. Registering is refused until a matching code is verified. After that, the server
 * either creates the account and sends the user back to login, or answers that the e-mail is
 * taken. A mismatched confirmation is caught on the screen. Touching the terms link opens the web
 * page screen.
 */
package com.renvenia.edunguru.Activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.renvenia.edunguru.Activity.welcom.HelpWebSearchActivity;
import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Register: sources, OTP by SMS and its check, the terms link, and save-register.
 */
public class RegisterActivityTest extends AppTestBase {

    /** Taps a ButterKnife-bound view and lets its click debounce reset. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form, with a source picked and the terms accepted, and sends the OTP; returns the SMS's OTP. */
    private String fillAndSendOtp(RegisterActivity register, String email, String mobile) {
        // The source spinner gets its adapter only after loading, so selecting before then would
        // find nothing to select.
        idleUntil(() -> register.spnSource.getAdapter() != null);
        register.edtFirstName.setText("Meera");
        register.edtLastName.setText("Iyer");
        register.edtEmail.setText(email);
        register.edtMobile.setText(mobile);
        register.edtChoosePassword.setText("pass123");
        register.edtConfirmPassword.setText("pass123");
        // Position 2 is saved as the account's reference "2"; position 0 is the "Select source"
        // prompt.
        register.spnSource.setSelection(2);
        register.terms.setChecked(true);
        // Remembering the outbox size finds this form's SMS even when earlier messages are already
        // there.
        int sent = server.store.outbox.size();
        tap(register.btnSendOTP);
        idleUntil(() -> "OTP sent successfully.".equals(ShadowToast.getTextOfLatestToast()));
        Store.Message sms = server.store.outbox.get(sent);
        assertEquals(mobile, sms.to);
        return sms.text.substring(sms.text.length() - 4);
    }

    @Test
    public void registerWithVerifiedOtpReturnsToLogin() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String otp = fillAndSendOtp(register, "meera@example.com", "9988776655");
        assertEquals(5, register.spnSource.getCount());
        assertEquals("Select source", register.spnSource.getItemAtPosition(0));
        assertEquals(View.VISIBLE, register.lytOTP.getVisibility());

        // Picks a code that can never match: 1111 if the real code is 0000, otherwise 0000.
        register.edtOtp.setText(otp.equals("0000") ? "1111" : "0000");
        tap(register.btnVerifyOTP);
        assertEquals("OTP does not matched", ShadowToast.getTextOfLatestToast());
        // Registering before a matching OTP is refused on the screen with the two-language toast,
        // and no account is created.
        tap(register.btnRegister);
        assertEquals("Please verify your OTP/कृपया अपना ओटीपी सत्यापित करें", ShadowToast.getTextOfLatestToast());
        assertNull(server.store.account("meera@example.com"));

        register.edtOtp.setText(otp);
        tap(register.btnVerifyOTP);
        // Once the code matches, the mobile field is disabled, so the number that received the OTP
        // cannot be changed before registering.
        assertFalse(register.edtMobile.isEnabled());
        tap(register.btnRegister);
        idleUntil(register::isFinishing);
        assertEquals("Registration successful. Please login.", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Store.Account account = server.store.account("meera@example.com");
        assertEquals("pass123", account.password);
        assertEquals("9988776655", account.telephone);
        assertEquals("2", account.reference);
    }

    @Test
    public void emailAlreadyRegisteredShowsServerMessage() {
        // An account with the same e-mail already exists, so the OTP steps still pass and only the
        // server's answer stops registration.
        server.store.createAccount("M", "I", "meera@example.com", "1234567", "x", "", "", "");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.edtOtp.setText(fillAndSendOtp(register, "meera@example.com", "9988776655"));
        tap(register.btnVerifyOTP);
        tap(register.btnRegister);
        idleUntil(() -> "The email has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals(1, server.store.accounts().stream().filter(a -> a.email.equals("meera@example.com")).count());
    }

    @Test
    public void numberWithCountryCodeGetsItsOtpAndTheConfirmationMustMatchExactly() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A number with "+" and a space gets its SMS unchanged, since the helper asserts that the
        // recipient equals the typed text.
        register.edtOtp.setText(fillAndSendOtp(register, "meera@example.com", "+1 5551234"));
        tap(register.btnVerifyOTP);
        // Differs only in letter case, and that alone raises the confirmation error, so the
        // comparison is case-sensitive.
        register.edtConfirmPassword.setText("PASS123");
        tap(register.btnRegister);
        assertTrue(register.edtConfirmPassword.getError().toString().startsWith("password and confirm password does not"));
        idleUntil(() -> true);
        assertNull(server.store.account("meera@example.com"));
    }

    @Test
    public void termsLinkOpensTheWebPageScreen() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Layout layout = register.terms_txt.getLayout();
        // Adding 2 to the start of "Terms" lands inside the word. The touch goes one pixel above
        // the first line's baseline, at that character's horizontal position, so it hits the
        // clickable span.
        int index = register.terms_txt.getText().toString().indexOf("Terms") + 2;
        float x = register.terms_txt.getTotalPaddingLeft() + layout.getPrimaryHorizontal(index);
        float y = register.terms_txt.getTotalPaddingTop() + layout.getLineBaseline(0) - 1;
        long now = SystemClock.uptimeMillis();
        register.terms_txt.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(HelpWebSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/api/v1/terms-conditions", next.getStringExtra("url"));
        HelpWebSearchActivity page = Robolectric.buildActivity(HelpWebSearchActivity.class, next).setup().get();
        assertEquals("https://app.example/api/v1/terms-conditions",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The web page screen shows its progress dialog while the terms page loads.
        assertTrue(page.pDialog.isShowing());
    }
}
