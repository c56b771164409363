/*
 * Declares the login screen contract: a view that supplies username, password and device id and
 * receives success, failure, field-error and device-limit outcomes, plus a click listener whose
 * login takes a type string.
 */
package com.renvenia.edunguru.contractor;

import com.renvenia.edunguru.models.ErrorWrapper;
import com.renvenia.edunguru.models.LoginResponseModel;

public interface LoginContract {
    interface LoginView{
        String getUsername();
        String getPassword();
        String getDeviceId_2();
        void success(LoginResponseModel loginResponseModel);
        void failure();
        void setUsernameError();
        void setPasswordError();
        void setValidUsernameError();
        void deviceLimitExceed(ErrorWrapper errorResponseModel);
    }

    interface ClickEventListener {
        void login(String type);
    }
}
