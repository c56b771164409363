/*
 * A registration request whose seven values are all set by the one constructor. The
 * @SerializedName keys give the wire names, which differ from some field names: firstName goes out
 * as "firstname" and mobile as "telephone".
 */
package com.renvenia.edunguru.models.registermodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the registration call. reference is the id of the chosen registration source, 0
 * when none was chosen.
 */
public class RegisterRequestModel {

    @Expose
    @SerializedName("firstname")
    public String firstName;

    @Expose
    @SerializedName("lastname")
    public String lastName;

    @Expose
    @SerializedName("email")
    public String email;

    /**
     * The phone number is sent under the key "telephone", not "mobile".
     */
    @Expose
    @SerializedName("telephone")
    public String mobile;

    @Expose
    @SerializedName("password")
    public String password;

    /**
     * referenceId is an int, so it is never null and is written as a JSON number, for example
     * "reference":3.
     */
    @Expose
    @SerializedName("reference")
    public int referenceId;

    @Expose
    @SerializedName("device_id")
    public String deviceId;

    /**
     * Five of the parameters in a row are Strings, so the compiler will not catch swapped
     * arguments. Keep the order firstName, lastName, email, mobile, password.
     */
    public RegisterRequestModel(String firstName, String lastName, String email, String mobile,
                                String password, int referenceId, String deviceId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.referenceId = referenceId;
        this.deviceId = deviceId;
    }
}
