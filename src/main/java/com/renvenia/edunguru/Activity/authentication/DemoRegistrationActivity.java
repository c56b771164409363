/*
 * Registers a demo student account from a name, mobile number, city and optional email, with an
 * SMS one-time code check in front of it. Tapping the code button makes a four-digit code, stores
 * it in shared preferences, sends it through an HTTP SMS gateway request queued on Volley, and
 * reveals the code entry area. Saving then compares the typed code with the stored one before
 * calling registerCall, while the skip button calls registerCall directly. registerCall shows a
 * progress dialog and hands a filled StudentModel to LoginHelper, which reports back through
 * onRegister or onRegistrationError.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.VolleySingletone;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.LoginHelper;
import com.renvenia.edunguru.models.RegiUser;
import com.renvenia.edunguru.models.StudentModel;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.StringUtils;
import com.renvenia.edunguru.utils.ToastUtils;

import java.security.SecureRandom;
import java.util.Calendar;

public class DemoRegistrationActivity extends AppCompatActivity implements View.OnClickListener, VolleyCallback.RegistrationCallback {

    /**
     * Form inputs bound once in initViews; every handler reads their text directly, so initViews
     * must run before any click can arrive.
     */
    public EditText Fname_edt, email_edt, mo_edt, city_edt, otp_edt;
    public Context mContext;
    public SharedPreference preference;
    /**
     * Progress dialog shown by registerCall; null until the first registration attempt, and
     * dismissed by the failure callbacks and by onDestroy.
     */
    public ProgressDialog pd;
    /**
     * Container holding the code field and skip button, made visible only after a code has been
     * sent.
     */
    public LinearLayout skipOtpLayout;

    private void initViews() {
        Fname_edt = findViewById(R.id.fNameEditText);
        email_edt = findViewById(R.id.emailEditText);
        mo_edt = findViewById(R.id.mobileEditText);
        city_edt = findViewById(R.id.cityEditText);
        findViewById(R.id.save_info_button).setOnClickListener(this);

        Button otpBtn = findViewById(R.id.otp_btn);
        Button skipOtp = findViewById(R.id.skip_otp);
        skipOtpLayout = findViewById(R.id.otp_layout);
        otp_edt = findViewById(R.id.otp_edt);
        otpBtn.setOnClickListener(this);
        skipOtp.setOnClickListener(this);
    }

    /**
     * Validates the form and builds the account request only if it passes: name, mobile and city
     * are required and the mobile must pass isContactValid, while email is optional. On failure a
     * toast is shown and no request is made.
     */
    private void registerCall() {
        StudentModel model = new StudentModel();
        if (TextUtils.isEmpty(Fname_edt.getText().toString())
                || TextUtils.isEmpty(mo_edt.getText().toString())
                || TextUtils.isEmpty(city_edt.getText().toString())
                || !StringUtils.isContactValid(mo_edt.getText().toString())) {
            Toast.makeText(this, "Please enter details correctly!!/कृपया विवरण ठीक से दर्ज करें|"
                    , Toast.LENGTH_SHORT).show();
        } else {
            model.setEmail(TextUtils.isEmpty(email_edt.getText().toString()) || !StringUtils.isValidEmail(email_edt.getText().toString())
                    ? "demo_" + mo_edt.getText().toString() + "@test.com" : "demo_" + email_edt.getText().toString());
            model.setFullName(Fname_edt.getText().toString());
            model.setMobileNo(mo_edt.getText().toString());
            // Country, state, gender and password are fixed values for every demo account, not
            // taken from the form.
            model.setCountry_id("105");
            model.setState_id("21");
            model.setGender("male");
            model.setAddress(city_edt.getText().toString());
            model.setPassword("123456");
            pd = DialogUtils.showProgressDialog(mContext, getResources().getString(R.string.please_wait));
            LoginHelper.registerToDatabase(model, this);
        }
    }

    /**
     * Gate for the save button: an empty stored code means no code was sent yet, a mismatch with
     * the typed code shows an error, and only an exact string match continues to registerCall.
     */
    private void registerToDatabase() {
        String otp = preference.getOTP();
        if (!TextUtils.isEmpty(otp)) {
            if (!otp.equals(otp_edt.getText().toString())) {
                Toast.makeText(mContext, "Please Enter valid OTP", Toast.LENGTH_LONG).show();
            } else {
                registerCall();
            }
        } else {
            ToastUtils.showToast(mContext, "Please verify mobile number/कृपया अपना मोबाइल नंबर सत्यापित करें|");
        }
    }

    private void sendOtp(String otpString, String mobileNo) {
        // Builds the gateway query string; the message text is already percent-encoded, and the
        // send date is the device time's Date.toString passed through Uri.encode.
        String message = "&to="+mobileNo+"&message=Your%20OTP%20for%20EdunGuru%20English%20App%20is%20" + otpString
                +"&reqid=1&format=text&route_id=OPT-IN%20TRANS%20ROUTEEDNGRU&sendondate="+ Uri.encode(Calendar.getInstance().getTime().toString());
        String otp_req_string = "http://enterprise.smsgupshup.com/GatewayAPI/rest?userid=YOUR_USER_ID&password=YOUR_PASSWORD&sender=EDNGRU&v=1.1"+message;

        StringRequest requestString = new StringRequest(Request.Method.POST, otp_req_string, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The gateway reply is only logged; the screen is not updated on either outcome.
                Log.d("OTP", "response : " + response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("OTP", "error : " + error.getMessage());
            }
        });
        VolleySingletone.getInstance().addToRequestQueue(requestString, "OTP_req");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.otp_btn:
                if (StringUtils.isContactValid(mo_edt.getText().toString())) {
                    // nextInt(10000) yields 0 to 9999 and %04d pads it to four digits, e.g. 42
                    // becomes 0042, so the stored code is always four characters long.
                    String formatted = String.format("%04d", new SecureRandom().nextInt(10000));
                    // Stored before sending so registerToDatabase can compare against it; a later
                    // tap overwrites it with a new code.
                    preference.putOTP(formatted);
                    sendOtp(formatted, mo_edt.getText().toString());
                    skipOtpLayout.setVisibility(View.VISIBLE);
                    // Locks the number so registration uses the same mobile the code was sent to.
                    mo_edt.setEnabled(false);
                } else {
                    Toast.makeText(mContext, "Please Enter Valid Phone", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.save_info_button:
                registerToDatabase();
                break;
            case R.id.skip_otp:
                registerCall();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_registration);
        initViews();
        // mContext and preference are set here, before any click handler can use them.
        mContext = this;
        preference = new SharedPreference(mContext);
    }

    @Override
    public void onDestroy() {
        // Dismisses the progress dialog if it is still showing, since a successful registration
        // leaves it open while the next screen starts.
        DialogUtils.dismissDialog(pd, this);
        super.onDestroy();
    }

    @Override
    public void onRegister(RegiUser currentUser) {
        // A null user is treated as a duplicate email or mobile; a non-null one starts the welcome
        // screen with the task cleared, so back does not return to this form.
        if (currentUser != null) {
            //after registration next activity
            startActivity(new Intent(this, WelcomeActivity.class).
                    setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            DialogUtils.dismissDialog(pd, this);
            ToastUtils.showToast(mContext, "Email or mobile already exist/ईमेल या मोबाइल पहले से मौजूद हैं");
        }
    }

    @Override
    public void onRegistrationError(String message) {
        // Only the exact text already exist, in any letter case, gets a toast; any other error
        // message just closes the dialog.
        DialogUtils.dismissDialog(pd, this);
        if ("already exist".equalsIgnoreCase(message)) {
            message = "Email or mobile already exist/ईमेल या मोबाइल पहले से मौजूद हैं";
            ToastUtils.showToast(mContext, message);
        }
    }
}
