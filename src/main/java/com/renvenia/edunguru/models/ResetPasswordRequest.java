/*
 * Request body for a password reset, serialized by Gson under the keys useremail, telephone and
 * new_pwd.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @Expose
    @SerializedName("useremail") public String useremail;

    @Expose
    @SerializedName("telephone") public String telephone ;

    @Expose
    @SerializedName("new_pwd") public String new_pwd;

    /**
     * Values come from this constructor or from direct field writes; Gson omits null fields from
     * its output unless serializeNulls is set.
     */
    public ResetPasswordRequest(String useremail, String telephone, String new_pwd) {
        this.useremail = useremail;
        this.telephone = telephone;
        this.new_pwd = new_pwd;
    }
}
