/*
 * Opens the purchase page the way a logged-in user reaches it: a login through the shared helper
 * stores the credentials, then the trial button on a new login screen starts
 * PurchaseCourseActivity. The page must load the store URL with the user id, e-mail, password and
 * is_mobile=1. Its WebViewClient must react only to a URL carrying ed_payment_status=success. That
 * marker swaps the web view for the success layout, whose button finishes with RESULT_OK and
 * isPaymentDone.
 */
package com.renvenia.edunguru.Activity.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.renvenia.edunguru.AppTestBase;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/**
 * The purchase page: the store URL with the logged-in user's parameters, and the payment-success marker.
 */
public class PurchaseCourseActivityTest extends AppTestBase {

    @Test
    public void storePageCarriesUserAndHonoursOnlyTheSuccessMarker() {
        Store.Account account = server.store.createAccount("Asha", "Rao", "asha@example.com", "9123456780",
                "secret1", "1", "Pune", "");
        idleUntil(LoginActivityTest.tapLogin("asha@example.com", "secret1")::isFinishing);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Throws away any screen the new login screen started on its own, so the next read is the
        // one the trial tap starts.
        shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.trial_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PurchaseCourseActivity.class.getName(), next.getComponent().getClassName());

        PurchaseCourseActivity purchase = Robolectric.buildActivity(PurchaseCourseActivity.class, next).setup().get();
        ShadowWebView web = shadowOf(purchase.webView);
        assertEquals("https://learnify.example/explore/english?user_id=" + account.id
                + "&email=asha@example.com&password=secret1&is_mobile=1", web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        // A cart URL without the marker changes no layout, and the server account records no
        // purchase.
        client.shouldOverrideUrlLoading(purchase.webView, "https://learnify.example/explore/english/cart");
        assertEquals(View.VISIBLE, purchase.webView.getVisibility());
        assertEquals(View.GONE, purchase.lytPaymentSuccess.getVisibility());
        assertEquals(0, account.abPurchased + account.bgPurchased);

        // Only the success query parameter flips the web view to GONE and the success layout to
        // VISIBLE.
        client.shouldOverrideUrlLoading(purchase.webView, "https://learnify.example/done?ed_payment_status=success");
        assertEquals(View.GONE, purchase.webView.getVisibility());
        assertEquals(View.VISIBLE, purchase.lytPaymentSuccess.getVisibility());
        purchase.btnPayment.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(purchase).getResultCode());
        assertTrue(shadowOf(purchase).getResultIntent().getBooleanExtra("isPaymentDone", false));
    }
}
