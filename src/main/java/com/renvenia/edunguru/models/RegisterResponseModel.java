/*
 * Wraps a registration reply: Gson decodes its top-level user object into a RegiUser and leaves
 * the field null if that key is absent.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponseModel {

    @Expose
    @SerializedName("user")
    public RegiUser user;

    public RegiUser getUser() {
        return user;
    }

    public void setUser(RegiUser user) {
        this.user = user;
    }
}
