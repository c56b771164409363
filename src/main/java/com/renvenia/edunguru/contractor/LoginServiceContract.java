/*
 * Declares a login service that takes username, password and device id, with a callback for
 * success, failure or device-limit-exceeded results.
 */
package com.renvenia.edunguru.contractor;

import com.renvenia.edunguru.models.ErrorWrapper;
import com.renvenia.edunguru.models.LoginResponseModel;

public interface LoginServiceContract {
    interface Logincallback{
        void onSuccess(LoginResponseModel loginResponseModel);
        void onFailure();
        void onDeviceLimitExceed(ErrorWrapper errorWrapper);
    }

    void login(String username, String password, String deviceId_2);
}
