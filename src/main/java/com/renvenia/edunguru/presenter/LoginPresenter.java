/*
 * Sits between the login view and LoginService. The constructor creates the service with this
 * presenter as its callback, so a login started in login() comes back through onSuccess, onFailure
 * or onDeviceLimitExceed. Each of these passes straight to the matching view method.
 */
package com.renvenia.edunguru.presenter;

import android.util.Patterns;

import com.renvenia.edunguru.contractor.LoginContract;
import com.renvenia.edunguru.contractor.LoginServiceContract;
import com.renvenia.edunguru.models.ErrorWrapper;
import com.renvenia.edunguru.models.LoginResponseModel;
import com.renvenia.edunguru.service.LoginService;

/**
 * Handles the login clicks: "main" validates the typed e-mail and password, "demo" uses the demo account; both log
 * in through LoginService and report the outcome to the view.
 */
public class LoginPresenter implements LoginContract.ClickEventListener, LoginServiceContract.Logincallback {

    public static final String DEMO_EMAIL = "demo@learnify.example";
    public static final String DEMO_PASSWORD = "demo123";

    public LoginContract.LoginView view;
    public LoginServiceContract loginService;

    public LoginPresenter(LoginContract.LoginView view) {
        this.view = view;
        this.loginService = new LoginService(this);
    }

    @Override
    public void login(String type) {
        // Any type other than "demo" takes the validation path. A null type throws here.
        if (type.equals("demo")) {
            // The demo login skips all field checks but still sends the view's device id.
            loginService.login(DEMO_EMAIL, DEMO_PASSWORD, view.getDeviceId_2());
            return;
        }
        String username = view.getUsername();
        String password = view.getPassword();
        // The checks stop at the first failure, so only one error shows. For example, "abc" with
        // an empty password reports an invalid e-mail, not a missing password.
        if (username.isEmpty()) {
            view.setUsernameError();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
            view.setValidUsernameError();
        } else if (password.isEmpty()) {
            view.setPasswordError();
        } else {
            // The service call is made only when all three checks pass.
            loginService.login(username, password, view.getDeviceId_2());
        }
    }

    @Override
    public void onSuccess(LoginResponseModel loginResponseModel) {
        view.success(loginResponseModel);
    }

    @Override
    public void onFailure() {
        view.failure();
    }

    @Override
    public void onDeviceLimitExceed(ErrorWrapper errorWrapper) {
        // The ErrorWrapper from the service reaches the view unchanged.
        view.deviceLimitExceed(errorWrapper);
    }
}
