package com.renvenia.edunguru.Activity.authentication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.renvenia.edunguru.R;

/**
 * Resets a password by phone: verifies an OTP sent to the extra "phoneNumber".
 */
public class VerifyOTPActivity extends AppCompatActivity {

    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
    }
}
