/*
 * Binds the views of a RegisterActivity's layout to its fields and sends clicks on the login,
 * register, send-OTP and verify-OTP buttons to its onViewClicked method; unbind undoes all of it.
 * The constructor looks each id up under a root view, and Butter Knife throws with the quoted
 * field name when a required view is missing or has the wrong type. The four clickable views are
 * also kept in this object so that unbind can detach their listeners. unbind must follow
 * construction and may run only once, because a second call throws.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.edunguru.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public RegisterActivity target;
    /**
     * Raw clicked views, kept apart from the activity's typed fields so their listeners can still
     * be removed after those fields are nulled.
     */
    public View viewBtnLogin;
    public View viewBtnRegister;
    public View viewBtnVerifyOTP;
    public View viewBtnSendOTP;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so each id is searched in the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first, so one reference serves both
        // the cast field and the listener.
        View view;
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
        target.edtChoosePassword = Utils.findRequiredViewAsType(source, R.id.edtChoosePassword, "field 'edtChoosePassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
        target.spnSource = Utils.findRequiredViewAsType(source, R.id.spnSource, "field 'spnSource'", Spinner.class);
        // The description names both the field and the method, and it appears in the exception if
        // the view is absent.
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
        viewBtnLogin = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on
        // the main thread, so a quick double tap gives one call; all four buttons share one
        // handler, which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
        viewBtnRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.terms_txt = Utils.findRequiredViewAsType(source, R.id.terms_txt, "field 'terms_txt'", TextView.class);
        target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", CheckBox.class);
        target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edtOtp, "field 'edtOtp'", EditText.class);
        target.lytOTP = Utils.findRequiredViewAsType(source, R.id.lytOTP, "field 'lytOTP'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSendOTP, "field 'btnSendOTP' and method 'onViewClicked'");
        target.btnSendOTP = Utils.castView(view, R.id.btnSendOTP, "field 'btnSendOTP'", Button.class);
        viewBtnSendOTP = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnVerifyOTP, "field 'btnVerifyOTP' and method 'onViewClicked'");
        target.btnVerifyOTP = Utils.castView(view, R.id.btnVerifyOTP, "field 'btnVerifyOTP'", Button.class);
        viewBtnVerifyOTP = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still
        // reaches the activity.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtFirstName = null;
        target.edtLastName = null;
        target.edtEmail = null;
        target.edtMobile = null;
        target.edtChoosePassword = null;
        target.edtConfirmPassword = null;
        target.spnSource = null;
        target.btnLogin = null;
        target.btnRegister = null;
        target.terms_txt = null;
        target.terms = null;
        target.edtOtp = null;
        target.lytOTP = null;
        target.btnSendOTP = null;
        target.btnVerifyOTP = null;

        // Clearing the listeners releases the anonymous listener objects, which keep the activity
        // reachable through the captured final target.
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewBtnVerifyOTP.setOnClickListener(null);
        viewBtnVerifyOTP = null;
        viewBtnSendOTP.setOnClickListener(null);
        viewBtnSendOTP = null;
    }
}
