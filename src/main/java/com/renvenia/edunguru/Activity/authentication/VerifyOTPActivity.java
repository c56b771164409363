/*
 * Lets a user reset a password by phone: a four-digit code is made on the device and sent by SMS
 * through an HTTP gateway, and the typed code is compared with it. Once the codes match, the
 * password fields are shown and the new password goes to RegisterModuleService. All three buttons
 * go through onClick, and the code is kept in the OTP field between the send and verify taps, so
 * verifying can only succeed after a send. phoneNumber comes from the starting intent and serves
 * both as the SMS destination and in the reset request.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.VolleySingletone;
import com.renvenia.edunguru.models.ResetPasswordRequest;
import com.renvenia.edunguru.service.RegisterModuleService;
import com.renvenia.edunguru.utils.DialogUtils;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Resets a password by phone: sends an OTP by SMS to the extra "phoneNumber", verifies it, then saves the new
 * password through RegisterModuleService.
 */
public class VerifyOTPActivity extends AppCompatActivity implements View.OnClickListener {

    public String phoneNumber;
    /**
     * The last code sent: null until the first send and replaced on every send, so only the latest
     * code verifies.
     */
    public String OTP;
    public EditText edtOtp, edtEmail, edtNewPassword, edtConfirmPassword;
    public LinearLayout lytPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        edtOtp = findViewById(R.id.edtOtp);
        edtEmail = findViewById(R.id.edtEmail);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        lytPassword = findViewById(R.id.lytPassword);
        findViewById(R.id.btnSendOTP).setOnClickListener(this);
        findViewById(R.id.btnVerifyOTP).setOnClickListener(this);
        findViewById(R.id.btnResetPassword).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSendOTP:
                // nextInt(10000) gives 0 to 9999 and %04d pads it to four digits, e.g. 42 becomes
                // "0042"; Locale.US keeps the digits ASCII whatever the device locale.
                OTP = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));
                sendOtp(OTP, phoneNumber);
                break;
            case R.id.btnVerifyOTP:
                // The input is trimmed so stray spaces still match; equals is false while OTP is
                // still null.
                if (edtOtp.getText().toString().trim().equals(OTP)) {
                    // Revealing lytPassword is the only effect of a match; no flag is recorded.
                    lytPassword.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "OTP verified successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "OTP does not matched", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnResetPassword:
                resetPassword();
                break;
        }
    }

    private void resetPassword() {
        String password = edtNewPassword.getText().toString();
        // A password made only of spaces counts as empty, but the untrimmed text is what gets
        // compared and sent.
        if (TextUtils.isEmpty(password.trim())) {
            edtNewPassword.setError("Please enter password/कृपया पासवर्ड दर्ज करें");
            edtNewPassword.requestFocus();
        } else if (!password.equals(edtConfirmPassword.getText().toString())) {
            edtConfirmPassword.setError("password and confirm password does not match/पासवार्ड चुनें और पुष्टि करें कि पासवर्ड मेल नहीं खाता है");
            edtConfirmPassword.requestFocus();
        } else {
            // Both callbacks close the dialog, so every outcome of the call dismisses it.
            DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
            RegisterModuleService service = new RegisterModuleService();
            service.callResetPasswordApi(new ResetPasswordRequest(edtEmail.getText().toString().trim(), phoneNumber,
                    password), new RegisterModuleService.OnForgotPasswordResponseListener() {
                @Override
                public void onFail(String message) {
                    DialogUtils.closeDialog();
                    Toast.makeText(VerifyOTPActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String message) {
                    DialogUtils.closeDialog();
                    Toast.makeText(VerifyOTPActivity.this, message, Toast.LENGTH_SHORT).show();
                    // finish runs only on success; on failure the screen stays open for another
                    // try.
                    finish();
                }
            });
        }
    }

    private void sendOtp(String otp, String destination) {
        // The otp is digits only and goes in as is, while the message text already uses %20 for
        // spaces; destination is appended unencoded.
        String url = "http://enterprise.smsgupshup.com/GatewayAPI/rest?userid=YOUR_USER_ID&password=YOUR_PASSWORD&sender=LXRAPP&v=1.1"
                + "&msg=Your%20OTP%20to%20reset%20your%20password%20is%20" + otp
                + "&send_to=" + destination + "&msg_type=text&method=sendMessage";
        // All parameters travel in the query string, and the POST body is empty.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("OTP", "response : " + response);
                Toast.makeText(VerifyOTPActivity.this, "OTP sent successfully.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed send is only logged, so the user sees no toast and OTP still holds the
                // code that may not have arrived.
                Log.d("OTP", "error : " + error.getMessage());
            }
        });
        VolleySingletone.getInstance().addToRequestQueue(request, "OTP_req");
    }
}
