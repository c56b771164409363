/*
 * Runs the login screen: the two buttons hand the typed email and password to a LoginPresenter,
 * and results come back through the LoginContract.LoginView methods. A progress dialog is opened
 * on each login click, and success, failure and the error setters dismiss it. On a good login,
 * success saves the token, profile, voice choice, purchase flags and course expiry in
 * SharedPreference. It then registers and logs in an internal account through LoginHelper, whose
 * callbacks land in onRegister, onRegistrationError, onLogin and onLoginError. Finally it moves to
 * WelcomeActivity, or to DemoRegistrationActivity for the demo account.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvenia.edunguru.Activity.welcom.WelcomeActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.contractor.LoginContract;
import com.renvenia.edunguru.helpclasses.NetworkInfoCheck;
import com.renvenia.edunguru.interfaces.VolleyCallback;
import com.renvenia.edunguru.models.CourseDetails;
import com.renvenia.edunguru.models.ErrorWrapper;
import com.renvenia.edunguru.models.InternalLoginModel;
import com.renvenia.edunguru.models.LoginHelper;
import com.renvenia.edunguru.models.LoginResponseModel;
import com.renvenia.edunguru.models.Orders;
import com.renvenia.edunguru.models.Product;
import com.renvenia.edunguru.models.ProductDetailModel;
import com.renvenia.edunguru.models.RegiUser;
import com.renvenia.edunguru.models.StudentModel;
import com.renvenia.edunguru.models.User;
import com.renvenia.edunguru.presenter.LoginPresenter;
import com.renvenia.edunguru.utils.DatabaseHelper;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.SharedPreference;
import com.renvenia.edunguru.utils.ToastUtils;
import com.renvenia.edunguru.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements LoginContract.LoginView,
        View.OnClickListener, VolleyCallback.RegistrationCallback, VolleyCallback.InternalLoginCallback {

    /**
     * Static, so the value is shared by every instance of this activity; initialize sets it to
     * false when no network is found at launch.
     */
    public static boolean isConnection = false;
    public EditText email_edt, password_edt;
    public Button reset_password, login_btn, demoLoginTxt, trialLoginBtn;
    public TextView txt_sign;
    public LinearLayout regi_lay;
    public ImageView sign_up_btn;
    public Context mContext;
    /**
     * Progress dialog for the current login attempt; it is null until the first login click and is
     * replaced on every click.
     */
    public ProgressDialog pd;
    public SharedPreference sharedPreference;
    public Animation animMove;
    public NetworkInfoCheck networkInfo;

    /**
     * Starts as an empty User and is replaced by the server's user in success;
     * registerInternalUser and InternalLogin read the email from it, so they only work after that
     * replacement.
     */
    public User loginUser;
    public String token;
    /**
     * LoginPresenter built with this view in initListenerNPresenter; onClick calls login with
     * "main" or "demo".
     */
    public LoginContract.ClickEventListener userAction;

    /**
     * These lists are filled in success from the order pivots; productList, orderProductsList and
     * courseNames are cleared at the start of each successful login.
     */
    public List<String> CoursepurchaseId = new ArrayList<>();
    public List<ProductDetailModel> productList = new ArrayList<>();
    public List<ProductDetailModel> buyProductList = new ArrayList<>();
    public List<Product> orderProductsList = new ArrayList<>();
    public List<CourseDetails> courseNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws because content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signup_login);
        initialize();

    }

    private void initialize() {

        // mContext is set first because initViews passes it to DatabaseHelper.getInstance and the
        // click handlers use it for intents and toasts.
        mContext = LoginActivity.this;
        Calendar c = Calendar.getInstance();
        int hr = c.get(Calendar.HOUR_OF_DAY);
        networkInfo = new NetworkInfoCheck(LoginActivity.this);
        loginUser = new User();
        sharedPreference = new SharedPreference(getApplicationContext());
        // The animation must be loaded before initViews, which starts it on both layouts.
        animMove = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.move);
        // initViews must run before initListenerNPresenter, which sets listeners on the views it
        // finds; reversed, those fields are still null.
        initViews();
        initListenerNPresenter();

        // Being offline at launch only warns with a toast and dialog; the screen stays usable, and
        // each login click checks the network again.
        if (!networkInfo.isNetworkAvailable()) {
            isConnection = false;

            ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
            networkInfo.showInternetDialog();
        }
    }

    private void InternalLogin() {
        // Reached from onRegister, or from onRegistrationError when the account already exists;
        // the outcome arrives in onLogin or onLoginError.
        LoginHelper.internal_Login(loginUser.getEmail(), password_edt.getText().toString(), this);
    }

    /**
     * Starts the internal account chain for the logged-in user: onRegister (or "already exist") leads to
     * InternalLogin. internal_Login sends the typed password with "ai" appended, so that is the password registered.
     */
    private void registerInternalUser() {
        StudentModel studentModel = new StudentModel();
        studentModel.setEmail(loginUser.getEmail());
        // The full name joins first and last name with one space; a null part becomes the text
        // "null" through string concatenation.
        studentModel.setFullName(loginUser.getUsername() + " " + loginUser.getLastname());
        studentModel.setMobileNo(loginUser.getMobileNo());
        studentModel.setCountry_id(loginUser.getCountryId());
        studentModel.setState_id(loginUser.getStateId());
        studentModel.setGender(loginUser.getGender());
        studentModel.setAddress(loginUser.getAddress());
        studentModel.setPassword(password_edt.getText().toString() + "ai");
        // The outcome comes back to onRegister on success or to onRegistrationError with the error
        // text.
        LoginHelper.registerToDatabase(studentModel, this);
    }

    private void initListenerNPresenter() {

        // Every clickable view shares this activity's onClick, which tells them apart by view id.
        login_btn.setOnClickListener(this);
        sign_up_btn.setOnClickListener(this);
        regi_lay.setOnClickListener(this);
        txt_sign.setOnClickListener(this);
        demoLoginTxt.setOnClickListener(this);
        reset_password.setOnClickListener(this);
        userAction = new LoginPresenter(this);
        trialLoginBtn.setOnClickListener(this);
    }


    private void initViews() {
        DatabaseHelper.getInstance(mContext);
        TextInputLayout inputEmail = findViewById(R.id.inputEmail);
        TextInputLayout inputPassword = findViewById(R.id.inputPassword);
        email_edt = findViewById(R.id.input_mail);
        password_edt = findViewById(R.id.input_password);
        reset_password = findViewById(R.id.reset_pass);
        txt_sign = findViewById(R.id.signuptxt);
        demoLoginTxt = findViewById(R.id.demo_login);
        trialLoginBtn = findViewById(R.id.trial_login);
        login_btn = findViewById(R.id.btn_login);
        sign_up_btn = findViewById(R.id.signup_btn);
        LinearLayout login_lay = findViewById(R.id.login_layout);
        regi_lay = findViewById(R.id.regi_layout);
        // Both the login and registration layouts play the same move animation when the screen
        // opens.
        login_lay.startAnimation(animMove);
        regi_lay.startAnimation(animMove);

    }


    private void openSignUpActivity() {
        Intent regiIntent = new Intent(mContext, RegisterActivity.class);
        startActivity(regiIntent);
    }


    private void openPurchaseActivity() {
        Intent purchaseIntent = new Intent(mContext, PurchaseCourseActivity.class);
        startActivity(purchaseIntent);
    }

    @Override
    public String getUsername() {
        // Returns the email field's text as typed, untrimmed; the view contract calls this value
        // the username.
        return email_edt.getText().toString();
    }


    @Override
    public String getPassword() {
        return password_edt.getText().toString();
    }

    @Override
    public String getDeviceId_2() {
        return Utils.getDeviceId(this);
    }

    @Override
    public void setUsernameError() {
        // Each error setter first dismisses the progress dialog and then marks the field, so the
        // user sees the error instead of a spinner.
        DialogUtils.dismissDialog(pd, LoginActivity.this);
        email_edt.setError("Please Enter Email/\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u093e \u0908\u092e\u0947\u0932 \u0906\u0908\u0921\u0940 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
        email_edt.requestFocus();
    }

    @Override
    public void setValidUsernameError() {
        DialogUtils.dismissDialog(pd, LoginActivity.this);
        email_edt.setError("Please enter valid Email/\u0915\u0943\u092a\u092f\u093e \u0935\u0948\u0927 \u0908\u092e\u0947\u0932 \u0926\u0930\u094d\u091c\u093c \u0915\u0930\u0947\u0902");
        email_edt.requestFocus();
    }


    @Override
    public void setPasswordError() {
        DialogUtils.dismissDialog(pd, LoginActivity.this);
        // Unlike the email errors, this does not move focus to the field.
        password_edt.setError("Please Enter Password/\u0915\u0943\u092a\u092f\u093e \u0905\u092a\u0928\u093e \u092a\u093e\u0938\u0935\u0930\u094d\u0921 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902");
    }


    @Override
    public void deviceLimitExceed(ErrorWrapper errorWrapper) {
        DialogUtils.dismissDialog(pd, LoginActivity.this);
        // The message shown is the server's meta message from the error wrapper.
        Toast.makeText(mContext, errorWrapper.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(LoginResponseModel loginResponseModel) {
        // A null response is ignored entirely.
        if (loginResponseModel != null) {
            Log.d("Response ", "response : " + loginResponseModel.getUser());
            DialogUtils.dismissDialog(pd, LoginActivity.this);
            // The status must be exactly "success"; any other status, or a null user, falls
            // through to the wrong-credentials toast at the end.
            if (loginResponseModel.getStatus().equals("success")) {
                loginUser = loginResponseModel.getUser();
                // The token is stored before the user is checked, so it is saved even when the
                // user turns out to be null.
                sharedPreference.putAccessToken(loginResponseModel.getToken());

                if (loginUser != null) {
                    // An empty gender or "Female" in any case picks the female voice, and any
                    // other value picks the male one; for example "" gives female and "MALE" gives
                    // male.
                    if (loginUser.getIndi_gender().isEmpty()
                            || loginUser.getIndi_gender().equalsIgnoreCase("Female")) {
                        sharedPreference.putSelectedVoice("en-us-x-sfg#female_3-local");
                    } else {
                        sharedPreference.putSelectedVoice("en-us-x-sfg#male_3-local");
                    }
                    sharedPreference.putUserInfo(loginUser.getId(), loginUser.getUsername(), loginUser.getEmail(),
                            loginUser.getMobileNo(), loginUser.getAddress(), loginUser.getGender(),
                            loginUser.getRole(), loginUser.getLastname());
                    // The demo account gets the demo flag and the presenter's demo password, then
                    // goes to DemoRegistrationActivity; returning here skips the purchase flags,
                    // the internal registration and the welcome screen.
                    if (loginUser.getEmail().equalsIgnoreCase("demo@learnify.example")) {
                        sharedPreference.putDemoLogin(true);
                        sharedPreference.putPassword(LoginPresenter.DEMO_PASSWORD);
                        startActivity(new Intent(mContext, DemoRegistrationActivity.class));
                        finish();
                        return;

                    } else {


                        // Each level flag is treated as 0, 1 or 2. This first order-available
                        // value is overwritten below by the order-count check.
                        if ((loginUser.getIs_se_absolute_beginner_level_purchased() == 0) && (loginUser.getIs_se_beginner_level_purchased() == 0)) {
                            sharedPreference.putIsOrderAvailable(false);
                        } else {
                            sharedPreference.putIsOrderAvailable(true);
                        }

                        // Multi-course is true only when both levels are non-zero; for example 1
                        // and 2 gives true, while 1 and 0 gives false.
                        if ((loginUser.getIs_se_absolute_beginner_level_purchased() != 0) && (loginUser.getIs_se_beginner_level_purchased() != 0)) {
                            sharedPreference.putMultiCourseAvailable(true);
                        } else {
                            sharedPreference.putMultiCourseAvailable(false);
                        }

                        // A value of 1 marks the level purchased and clears the free-trial flag, 2
                        // marks it not purchased, and 0 writes nothing here.
                        if (loginUser.getIs_se_absolute_beginner_level_purchased() == 1) {
                            sharedPreference.putABPurchaseValue(true);
                            sharedPreference.putPurchaseId("524");
                            sharedPreference.putIsFreeTrialUser("0");
                        } else if (loginUser.getIs_se_absolute_beginner_level_purchased() == 2) {
                            sharedPreference.putABPurchaseValue(false);
                            sharedPreference.putPurchaseId("524");
                        }

                        // The beginner level is checked after the absolute-beginner level, so when
                        // both are non-zero the stored purchase id is the beginner one. For
                        // example, 1 and 2 stores "1813", AB true, BG false and free trial "0".
                        if (loginUser.getIs_se_beginner_level_purchased() == 1) {
                            sharedPreference.putBGPurchaseValue(true);
                            sharedPreference.putPurchaseId("1813");
                            sharedPreference.putIsFreeTrialUser("0");
                        } else if (loginUser.getIs_se_beginner_level_purchased() == 2) {
                            sharedPreference.putBGPurchaseValue(false);
                            sharedPreference.putPurchaseId("1813");
                        }

                        // Free trial becomes "1" when both levels are 2, or (below) both are 0; a
                        // mix such as 2 and 0 leaves the previously stored value.
                        if ((loginUser.getIs_se_absolute_beginner_level_purchased() == 2) && (loginUser.getIs_se_beginner_level_purchased() == 2)) {
                            sharedPreference.putIsFreeTrialUser("1");
                        }

                        if ((loginUser.getIs_se_absolute_beginner_level_purchased() == 0) && (loginUser.getIs_se_beginner_level_purchased() == 0)) {
                            sharedPreference.putIsFreeTrialUser("1");
                        }
                        // This order count gives the final order-available value, replacing the
                        // one set from the level flags.
                        if (loginResponseModel.getOrders().size() == 0) {
                            sharedPreference.putIsOrderAvailable(false);
                        } else {
                            sharedPreference.putIsOrderAvailable(true);
                        }

                        // Clearing these lists keeps a repeated login from adding the same
                        // products twice.
                        productList.clear();
                        orderProductsList.clear();
                        courseNames.clear();
                        List<Orders> orders = loginResponseModel.getOrders();
                            // Collects the pivot of every product in every order. An exception
                            // inside one order's loop is caught, so that order's remaining
                            // products are skipped while the others are still read.
                            if (!orders.isEmpty()) {
                                for (int i = 0; i < orders.size(); i++) {
                                    List<Product> products = orders.get(i).getProducts();
                                    try {
                                        for (int j = 0; j < products.size(); j++) {
                                            ProductDetailModel productDetailModel = products.get(j).getPivot();
                                            productList.add(productDetailModel);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            // Only the three listed product ids are kept. For each match, its
                            // expiry is stored, so the last match wins, and a course name is read
                            // from its product_details JSON.
                            for (ProductDetailModel detailModel : productList) {
                                try {
                                    String prod_id = detailModel.getProd_id();
                                    if (prod_id.equals("1813") ||
                                            prod_id.equals("524") ||
                                            prod_id.equals("6431")) {
                                        buyProductList.add(detailModel);
                                        CoursepurchaseId.add(prod_id);
                                        String expiry_date = detailModel.getExpiry_date();
                                        sharedPreference.putExpiryDate(expiry_date);
                                        String product_detail = detailModel.getProduct_details();

                                        // Malformed JSON throws JSONException, caught below; by
                                        // then the product is already in buyProductList and
                                        // CoursepurchaseId and its expiry is saved.
                                        JSONObject json_data = new JSONObject(product_detail);

                                        // For a combo, only the first entry's name is used. For
                                        // example, {"combo":[{"name":"A"},{"name":"B"}]} yields
                                        // the course "A", and an empty combo array adds no course.
                                        if (json_data.has("combo")) {
                                            JSONArray jsonArray = json_data.getJSONArray("combo");
                                            if (jsonArray.length() > 0) {

                                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                                String course_name = jsonObject.getString("name");
                                                CourseDetails course = new CourseDetails();
                                                course.setCourseName(course_name);
                                                course.setExpiryDate(expiry_date);
                                                courseNames.add(course);
                                            }

                                        } else {
                                            // Without a combo key, the top-level "name" is
                                            // required; if it is absent, getString throws
                                            // JSONException and no course is added.
                                            String course_name = json_data.getString("name");

                                            CourseDetails course = new CourseDetails();
                                            course.setCourseName(course_name);
                                            course.setExpiryDate(expiry_date);
                                            courseNames.add(course);

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        // The login and demo flags are reset and the typed password is saved
                        // before the internal registration starts.
                        sharedPreference.putLoginBoolean(false);
                        sharedPreference.putDemoLogin(false);
                        sharedPreference.putPassword(password_edt.getText().toString());
                        registerInternalUser();
                    }
                    // Only the non-demo path reaches here; finish removes the login screen from
                    // the back stack.
                    Intent i = new Intent(mContext, WelcomeActivity.class);
                    i.putExtra("from", "fromLogin");
                    startActivity(i);
                     finish();
                    return;
                }
            }
            // Shown when the status is not "success" or the user is null.
            Toast.makeText(mContext, R.string.wrong_email_pwd, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure() {
        DialogUtils.dismissDialog(pd, LoginActivity.this);
        Toast.makeText(mContext, R.string.wrong_email_pwd, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegister(RegiUser user) {
        Log.d("USER", " user : " + user);
        InternalLogin();
    }

    @Override
    public void onRegistrationError(String error) {
        // Only the error text "already exist", in any case, leads to an internal login; other
        // errors are dropped.
        if ("already exist".equalsIgnoreCase(error)) {
            InternalLogin();
        }
    }

    @Override
    public void onLogin(InternalLoginModel loginModel) {
        // Saves the internal account's id, email and token for later use.
        sharedPreference.putInternalUserInfo(loginModel.getInternalUserId(), loginModel.getEmail(), loginModel.getInternaltoken());
    }

    @Override
    public void onLoginError(String error) {
        Log.d("onLoginError", " onLoginError : " + error);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation: Yes finishes this activity, and No has no listener, so it
        // only closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("  Closing Application")
                .setMessage("Are you sure you want to close Learnify AI?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("No", null).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The network is checked at click time, and the progress dialog is only opened
                // when a request will actually be made.
                if (networkInfo.isNetworkAvailable()) {
                    pd = DialogUtils.showProgressDialog(mContext, getResources().getString(R.string.please_wait));
                    // The mode string tells the presenter whether this is a normal login ("main")
                    // or the demo login ("demo").
                    userAction.login("main");
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
                    networkInfo.showInternetDialog();
                }
                break;
            case R.id.demo_login:
                if (networkInfo.isNetworkAvailable()) {
                    pd = DialogUtils.showProgressDialog(mContext, getResources().getString(R.string.please_wait));
                    userAction.login("demo");
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.check_internet_toast));
                    networkInfo.showInternetDialog();
                }
                break;

            case R.id.reset_pass:
                Intent forgotPasswordIntent = new Intent(mContext, ForgotPasswordActivity.class);
                startActivity(forgotPasswordIntent);
                break;
            // Both the sign-up image and the sign-up text open the registration screen.
            case R.id.signup_btn:
            case R.id.signuptxt:
                openSignUpActivity();
                break;

            case R.id.trial_login:
                openPurchaseActivity();
                break;
        }
    }
}
