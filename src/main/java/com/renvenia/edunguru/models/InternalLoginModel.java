/*
 * Carries the result of LoginHelper.internal_Login: the email and id read from the reply's data
 * object, and the token read from the reply's top level.
 */
package com.renvenia.edunguru.models;

public class InternalLoginModel {

    public String email, internalUserId, internaltoken;

    public String getEmail() {
        return email;
    }

    public String getInternalUserId() {
        return internalUserId;
    }

    public String getInternaltoken() {
        return internaltoken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInternalUserId(String internalUserId) {
        this.internalUserId = internalUserId;
    }

    public void setInternaltoken(String internaltoken) {
        this.internaltoken = internaltoken;
    }
}
