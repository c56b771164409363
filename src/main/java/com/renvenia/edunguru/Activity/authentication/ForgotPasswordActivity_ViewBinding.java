/*
 * Wires ForgotPasswordActivity's ButterKnife-annotated fields and click handler to its views, and
 * undoes that wiring on unbind. The constructor looks up each required view, failing with the
 * field name in the message if one is missing, and unbind clears the fields and the listener it
 * set.
 */
package com.renvenia.edunguru.Activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvenia.edunguru.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    public ForgotPasswordActivity target;

    /**
     * Kept so unbind can remove the click listener from the button.
     */
    public View view2131296324;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        // The activity's decor view is the root used for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnForgotPassword, "field 'btnForgotPassword' and method 'onViewClicked'");
        target.btnForgotPassword = Utils.castView(view, R.id.btnForgotPassword, "field 'btnForgotPassword'", Button.class);
        view2131296324 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.lytMain = Utils.findRequiredViewAsType(source, R.id.lytMain, "field 'lytMain'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtEmail = null;
        target.btnForgotPassword = null;
        target.lytMain = null;

        view2131296324.setOnClickListener(null);
        view2131296324 = null;
    }
}
