/*
 * Runs the sign-up screen. It loads the sources from the server into a spinner, checks the form,
 * texts a four-digit code to the entered mobile number and checks it on the device, then posts the
 * registration and opens the login screen. The spinner sets currentReferenceId, Send OTP sets OTP
 * and isOTPClick, and Verify OTP sets isVerified. isValidate reads all of these, so the user must
 * pick a source, send the code and verify it before Register sends anything. Tapping the terms
 * words in the agreement text opens the terms page in a web screen.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvenia.edunguru.Activity.welcom.HelpWebSearchActivity;
import com.renvenia.edunguru.R;
import com.renvenia.edunguru.helpclasses.VolleySingletone;
import com.renvenia.edunguru.models.registermodule.RegisterRequestModel;
import com.renvenia.edunguru.models.registermodule.RegisterResponseModel;
import com.renvenia.edunguru.models.registermodule.SourceResponse;
import com.renvenia.edunguru.service.RegisterModuleService;
import com.renvenia.edunguru.utils.DialogUtils;
import com.renvenia.edunguru.utils.Utils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RegisterActivity extends AppCompatActivity {

    public final String TAG = "RegisterActivity";
    @BindView(R.id.edtFirstName)
    public EditText edtFirstName;
    @BindView(R.id.edtLastName)
    public EditText edtLastName;
    @BindView(R.id.edtEmail)
    public EditText edtEmail;
    @BindView(R.id.edtMobile)
    public EditText edtMobile;
    @BindView(R.id.edtChoosePassword)
    public EditText edtChoosePassword;
    @BindView(R.id.edtConfirmPassword)
    public EditText edtConfirmPassword;
    @BindView(R.id.spnSource)
    public Spinner spnSource;
    @BindView(R.id.btnLogin)
    public TextView btnLogin;
    @BindView(R.id.btnRegister)
    public Button btnRegister;
    @BindView(R.id.terms_txt)
    public TextView terms_txt;
    @BindView(R.id.terms)
    public CheckBox terms;
    @BindView(R.id.edtOtp)
    public EditText edtOtp;
    @BindView(R.id.lytOTP)
    public LinearLayout lytOTP;
    @BindView(R.id.btnSendOTP)
    public Button btnSendOTP;
    @BindView(R.id.btnVerifyOTP)
    public Button btnVerifyOTP;

    /**
     * Id of the chosen source, or 0 while the placeholder entry is selected; isValidate treats 0
     * as no choice.
     */
    public int currentReferenceId = 0;
    /**
     * Server sources with a placeholder at index 0, so spinner position n maps to
     * sourceResponses.get(n).
     */
    public ArrayList<SourceResponse> sourceResponses;
    public ArrayAdapter<String> sourceAdapter;

    /**
     * Titles shown by the spinner, built in the same order as sourceResponses so the indexes line
     * up.
     */
    public ArrayList<String> sourceList;
    /**
     * Set only by a matching Verify OTP tap; a later mismatch sets it back to false.
     */
    public boolean isVerified = false;

    /**
     * Last code produced by Send OTP; each new send replaces it, so only the newest code verifies.
     */
    public String OTP;
    /**
     * Becomes true on the first valid Send OTP tap and is never reset, so isValidate knows a code
     * was requested.
     */
    public boolean isOTPClick = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        // Must come after setContentView; until then every @BindView field is null.
        ButterKnife.bind(this);

        sourceResponses = new ArrayList<>();
        sourceList = new ArrayList<>();

        // Runs asynchronously; the spinner gets its adapter only when the source list arrives.
        getSources();

        spnSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size and position checks keep the placeholder, or an empty list, at id 0
                // instead of indexing a missing entry.
                currentReferenceId = sourceResponses != null && sourceResponses.size() != 0 && position != 0 ? sourceResponses.get(position).getId() : 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The terms string holds HTML markup, so it is parsed into styled text before display.
        terms_txt.setText(Html.fromHtml(getResources().getString(R.string.terms_text)));
        // open the terms page when the tapped word belongs to "Terms & Conditions"
        terms_txt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int offset = terms_txt.getOffsetForPosition(event.getX(), event.getY());
                    // The character offset under the finger is widened to the whole
                    // space-delimited word around it.
                    String selectedWord = findWordForRightHanded(terms_txt.getText().toString(), offset);
                    if (selectedWord.contains("Terms") || selectedWord.contains("&") || selectedWord.contains("Conditions")) {
                        startActivity(new Intent(RegisterActivity.this, HelpWebSearchActivity.class).putExtra("url", "https://app.example/api/v1/terms-conditions"));
                    }
                }
                // Returning false lets the TextView and later listeners still handle the touch.
                return false;
            }
        });
    }

    /**
     * Returns the word around a character offset, cut at the nearest space or newline on each
     * side. The left delimiter is kept and trailing punctuation is removed. Example: "agree to
     * Terms." with offset 10 scans back to the space at 8 and forward past the end, giving end 15.
     * The final '.' drops end to 14, so the result is " Terms".
     */
    private String findWordForRightHanded(final String target, int offset) {

        int begin = 0;
        int end = 0;

        // A tap past the last character reports an offset equal to the length; stepping back one
        // keeps charAt in range.
        if (target.length() == offset) {
            offset--;
        }
        // A tap on a space is counted as part of the word before it, not as the delimiter itself.
        if (target.charAt(offset) == ' ') {
            offset--;
        }
        // Scans left for a delimiter. If none is found, begin stays 0 and the word starts at the
        // beginning of the text.
        for (int i = offset; i >= begin; i--) {
            try {
                if (target.charAt(i) == ' ') {
                    begin = i;
                    break;
                } else if (target.charAt(i) == '\n') {
                    begin = i;
                    break;
                }
            } catch (StringIndexOutOfBoundsException e) {
                begin = 0;
                break;
            }

        }
        // Scans right with no bound; running off the end throws, and the catch turns that into end
        // = length.
        for (int i = offset; ; i++) {
            try {
                if (target.charAt(i) == ' ') {
                    end = i;
                    break;
                } else if (target.charAt(i) == '\n') {
                    end = i;
                    break;
                }
            } catch (StringIndexOutOfBoundsException e) {
                end = target.length();
                break;
            }
        }
        // One trailing punctuation mark is dropped so "Conditions." still matches the checks in
        // onTouch.
        char c = target.charAt(end - 1);
        if (c == ',' || c == '.' || c == '!' || c == '?' || c == ':' || c == ';')
            end--;
        // begin points at the delimiter, not past it, so any word after the first keeps a leading
        // space or newline.
        return target.substring(begin, end);
    }

    private void getSources() {
        try {
            // The dialog stays up until one of the callbacks below closes it.
            DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
            RegisterModuleService service = new RegisterModuleService();
            service.callGetAllSources(new RegisterModuleService.OnAllSourcesResponseListener() {
                @Override
                public void onFail(String msg) {
                    DialogUtils.closeDialog();
                    Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(List<SourceResponse> sourceResponseList) {

                    DialogUtils.closeDialog();
                    // Called on each successful load; addAll comes before the insert so the server
                    // items shift to positions 1 and up.
                    sourceResponses.addAll(sourceResponseList);
                    // Placeholder with id 0 at position 0; choosing it leaves currentReferenceId
                    // at 0.
                    sourceResponses.add(0, new SourceResponse(0, "Select source", "", "", ""));
                    for (int i = 0; i < sourceResponses.size(); i++) {
                        sourceList.add(sourceResponses.get(i).getTitle());
                    }


                    // Position 0 is drawn gray in both the closed spinner and its drop-down, so
                    // the placeholder reads as a hint.
                    sourceAdapter = new ArrayAdapter<String>(RegisterActivity.this, android.R.layout.simple_list_item_1, sourceList) {
                        @Override
                        public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                            View view = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                // Set the hint text color gray
                                tv.setTextColor(Color.GRAY);
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }

                        @NonNull
                        @Override
                        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                            View view = super.getView(position, convertView, parent);
                            TextView tv = (TextView) view;
                            if (position == 0) {
                                // Set the hint text color gray
                                tv.setTextColor(Color.GRAY);
                            } else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return view;
                        }
                    };
                    spnSource.setAdapter(sourceAdapter);
                }
            });
        } catch (Exception ex) {
            // An exception thrown while starting the call would otherwise leave the progress
            // dialog open.
            DialogUtils.closeDialog();
            Log.e(TAG, ex.getMessage());
        }

    }

    /**
     * Method to perform validations
     *
     * @return boolean true if everything went fine else false
     */
    private boolean isValidate() {
        // Checks form fields top to bottom, stopping at the first failure. Field errors set an
        // error and focus; other failures show a toast. Text fields are compared trimmed, so
        // spaces alone count as empty.
        boolean rslt = true;

        if (TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {
            rslt = false;
            edtFirstName.setError("Please enter first name/कृपया पहला नाम दर्ज करें");
            edtFirstName.requestFocus();
        } else if (TextUtils.isEmpty(edtLastName.getText().toString().trim())) {
            rslt = false;
            edtLastName.setError("Please enter last name/कृपया अंतिम नाम दर्ज करें");
            edtLastName.requestFocus();
        } else if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            rslt = false;
            edtEmail.setError("Please enter email/कृपया अपना ईमेल आईडी दर्ज करें");
            edtEmail.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString().trim()).matches()) {
            rslt = false;
            edtEmail.setError("Please enter valid Email/कृपया वैध ईमेल दर्ज़ करें");
            edtEmail.requestFocus();
        } else if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
            rslt = false;
            edtMobile.setError("Please enter mobile number/कृपया मोबाइल नंबर दर्ज करें");
            edtMobile.requestFocus();
        } else if (edtMobile.getText().toString().trim().length() < 7 || !Patterns.PHONE.matcher(edtMobile.getText().toString().trim()).matches()) {
            rslt = false;
            edtMobile.setError("Please enter vaild mobile number/कृपया मान्य मोबाइल नंबर दर्ज करें");
            edtMobile.requestFocus();
        } else if (TextUtils.isEmpty(edtChoosePassword.getText().toString().trim())) {
            rslt = false;
            edtChoosePassword.setError("Please enter password/कृपया पासवर्ड दर्ज करें");
            edtChoosePassword.requestFocus();
        } else if (TextUtils.isEmpty(edtConfirmPassword.getText().toString().trim())) {
            rslt = false;
            edtConfirmPassword.setError("Please enter confirm password/कृपया पुष्टि पासवर्ड दर्ज करें");
            edtConfirmPassword.requestFocus();
        } else if (!edtChoosePassword.getText().toString().trim().equals(edtConfirmPassword.getText().toString().trim())) {
            rslt = false;
            edtConfirmPassword.setError("password and confirm password does not match/पासवार्ड चुनें और पुष्टि करें कि पासवर्ड मेल नहीं खाता है");
            edtConfirmPassword.requestFocus();
        } else if (currentReferenceId == 0) {
            rslt = false;
            Toast.makeText(this, "Please select source/स्रोत का चयन करें", Toast.LENGTH_SHORT).show();
        } else if (!terms.isChecked()) {
            rslt = false;
            Toast.makeText(this, "Please agree to terms and conditions/कृपया नियम और शर्तों से सहमत हों", Toast.LENGTH_SHORT).show();
        } else if (!isOTPClick) {
            rslt = false;
            Toast.makeText(this, "Please tap on Send OTP button to receive the OTP/कृपया OTP प्राप्त करने के लिए Send OTP बटन पर टैप करें", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edtOtp.getText().toString().trim())) {
            rslt = false;
            edtOtp.setError("Please enter OTP which you have received/कृपया ओटीपी दर्ज करें जो आपको प्राप्त हुआ है");
            edtOtp.requestFocus();
        } else if (!isVerified) {
            rslt = false;
            Toast.makeText(this, "Please verify your OTP/कृपया अपना ओटीपी सत्यापित करें", Toast.LENGTH_SHORT).show();
        }

        return rslt;
    }

    @OnClick({R.id.btnLogin, R.id.btnRegister, R.id.btnVerifyOTP, R.id.btnSendOTP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                finish();
                break;
            case R.id.btnRegister:
                if (isValidate()) {
                    // The confirm password is sent as the password; validation has already
                    // required it to match the chosen one.
                    doRegister(new RegisterRequestModel(edtFirstName.getText().toString(),
                            edtLastName.getText().toString(),
                            edtEmail.getText().toString(),
                            edtMobile.getText().toString(),
                            edtConfirmPassword.getText().toString(),
                            currentReferenceId, Utils.getDeviceId(this)));
                }
                break;
            case R.id.btnSendOTP:
                // Applies the same mobile checks as isValidate, so no code is sent to an empty or
                // malformed number.
                if (TextUtils.isEmpty(edtMobile.getText().toString().trim())) {
                    edtMobile.setError("Please enter mobile number/कृपया मोबाइल नंबर दर्ज करें");
                    edtMobile.requestFocus();
                } else if (edtMobile.getText().toString().trim().length() < 7 || !Patterns.PHONE.matcher(edtMobile.getText().toString().trim()).matches()) {
                    edtMobile.setError("Please enter valid mobile number/कृपया मान्य मोबाइल नंबर दर्ज करें");
                    edtMobile.requestFocus();
                } else {
                    isOTPClick = true;
                    SecureRandom random = new SecureRandom();
                    // nextInt(10000) gives 0 to 9999, padded to four digits; for example 42
                    // becomes "0042".
                    OTP = String.format(Locale.US, "%04d", random.nextInt(10000));
                    sendOtp(OTP, edtMobile.getText().toString());
                    // The code entry area appears right away, without waiting for the SMS request
                    // to finish.
                    lytOTP.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnVerifyOTP:
                String message;
                // The typed code is trimmed and compared with the last code sent; nothing is
                // checked on the server.
                if (OTP.equalsIgnoreCase(edtOtp.getText().toString().trim())) {
                    // Locks the number after a match so the code stays tied to the number that
                    // received it.
                    edtMobile.setEnabled(false);
                    isVerified = true;
                    message = "OTP verified successfully";
                } else {
                    isVerified = false;
                    message = "OTP does not matched";
                }
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * method to call api to perform user registration
     *
     * @param registerRequestModel-contains Register Request Json Data
     */
    private void doRegister(RegisterRequestModel registerRequestModel) {
        try {
            // On either outcome the callback closes this dialog before showing the result.
            DialogUtils.showProgressDialog(this, getResources().getString(R.string.please_wait));
            RegisterModuleService service = new RegisterModuleService();
            service.doRegister(registerRequestModel, new RegisterModuleService.OndoRegister() {
                @Override
                public void onFail(String message) {
                    DialogUtils.closeDialog();
                    Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(RegisterResponseModel registerResponseModel) {
                    DialogUtils.closeDialog();
                    // Shows the server's message, opens login and finishes this screen, so Back
                    // does not return to the form.
                    Toast.makeText(RegisterActivity.this, registerResponseModel.getMsg(), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();

                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Puts the code and the URL-encoded number into query parameters on the SMS gateway URL and
     * sends it as a POST.
     */
    private void sendOtp(String otp, String destination) {

        StringBuilder urlCall = new StringBuilder();

        // The message text is pre-encoded with %20 for spaces; only the destination goes through
        // Uri.encode.
        String params = "&msg=Your%20OTP%20for%20Lexora%20English%20App%20is%20" + otp +
                "&send_to=" + Uri.encode(destination) + "&msg_type=text&method=sendMessage";

        urlCall.append("http://enterprise.smsgupshup.com/GatewayAPI/rest?userid=YOUR_USER_ID&password=YOUR_PASSWORD&sender=LXRAPP&v=1.1")
                .append(params);
        StringRequest request = new StringRequest(Request.Method.POST, urlCall.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("OTP", "response : " + response);
                // The toast appears on any successful HTTP reply; the reply body is only logged.
                Toast.makeText(RegisterActivity.this, "OTP sent successfully.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the user sees no notice and can tap Send OTP again.
                Log.d("OTP", "error : " + error.getMessage());
            }
        });
        // Queued on the app-wide Volley queue under the tag "OTP_req".
        VolleySingletone.getInstance().addToRequestQueue(request, "OTP_req");
    }

    /**
     * Marks the account with this email through the service, passing "1". On success it shows the
     * given message, opens login and finishes this screen.
     */
    private void updateFreeTrailUser(String sucessMsg, String email) {
        RegisterModuleService service = new RegisterModuleService();
        service.callUpdateFreeTrailUser( email, "1",new RegisterModuleService.OnFreeTrailResponseListener() {
            @Override
            public void onFail(String msg) {
                // Failure only shows the service message; the screen stays open.
                Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String message) {
                DialogUtils.closeDialog();
                Toast.makeText(RegisterActivity.this, sucessMsg, Toast.LENGTH_SHORT).show();
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
