/*
 * Lets a user recover access by entering either an email or a phone number in one field.
 * ButterKnife binds the views and routes the button to onViewClicked, which validates the input
 * and then branches. An email goes to RegisterModuleService's forgot-password call, with a
 * progress dialog until it answers, while a digits-only number opens VerifyOTPActivity with that
 * number.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvenia.edunguru.R;
import com.renvenia.edunguru.service.RegisterModuleService;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.Utils;

public class ForgotPasswordActivity extends AppCompatActivity {
    @BindView(R.id.edtEmail)
            public EditText edtEmail;
    @BindView(R.id.btnForgotPassword)
            public Button btnForgotPassword;

    @BindView(R.id.lytMain)
            public ScrollView lytMain;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flag are requested before setContentView, as Android
        // requires features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forgotpassword);
        // Bind after setContentView so the annotated fields resolve to inflated views; the fields
        // stay public for the binding class to assign.
        ButterKnife.bind(this);

        Utils.setupOutSideTouchHideKeyboard(lytMain,ForgotPasswordActivity.this);
    }

    @OnClick({R.id.btnForgotPassword})
    public void onViewClicked() {

        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            edtEmail.setError("Please enter email or phone number/कृपया ईमेल या फ़ोन नंबर दर्ज करें");
            edtEmail.requestFocus();
        }
        else if ((TextUtils.isDigitsOnly(edtEmail.getText().toString()) && (edtEmail.getText().toString().trim().length() < 7 || edtEmail.getText().toString().trim().length() > 18)) ||
                !TextUtils.isDigitsOnly(edtEmail.getText().toString()) && !android.util.Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString().trim()).matches()) {
            // Reached when the input is digits-only but its trimmed length is outside 7 to 18,
            // e.g. 12345, or is not digits-only and fails the platform email pattern.
            edtEmail.setError("Please enter valid Email or Phone Number/कृपया मान्य ईमेल या फ़ोन नंबर दर्ज करें");
            edtEmail.requestFocus();
        }


        else if(edtEmail.getText().toString().trim().length() != 0 && !TextUtils.isDigitsOnly(edtEmail.getText().toString())) {

            // Only input that passed the email pattern reaches this branch.
            Utils.hideKeyboard(this);
            //call the forgot password api
            DialogUtils.showProgressDialog(ForgotPasswordActivity.this, getResources().getString(R.string.please_wait));

            RegisterModuleService forgotPasswordService = new RegisterModuleService();
            // Both callbacks close the dialog through DialogUtils.closeDialog, since the dialog
            // instance shown above is not kept; only success finishes the screen.
            forgotPasswordService.callForgotPasswordApi(edtEmail.getText().toString().trim(), new RegisterModuleService.OnForgotPasswordResponseListener() {
                @Override
                public void onFail(String message) {
                    //display message
                    DialogUtils.closeDialog();
                    Toast.makeText(ForgotPasswordActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String message) {
                    DialogUtils.closeDialog();

                    Toast.makeText(ForgotPasswordActivity.this, message, Toast.LENGTH_SHORT).show();

                    finish();
                }

            });


        }
        else if(edtEmail.getText().toString().trim().length() != 0 && TextUtils.isDigitsOnly(edtEmail.getText().toString())) {

            Utils.hideKeyboard(this);

            // Phone numbers make no server call here; the trimmed number travels as the
            // phoneNumber extra and this screen is finished.
            startActivity(new Intent(this, VerifyOTPActivity.class).putExtra("phoneNumber", edtEmail.getText().toString().trim()));
            finish();
        }
    }

}
