package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "user" object in the admin register reply. Callers only log it or check it
 * for null, so it carries no accessors, only toString().
 */
public class RegiUser {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("gender")
    public String gender;

    @Expose
    @SerializedName("phonenumber")
    public String phonenumber;

    @Expose
    @SerializedName("country_id")
    public String country_id;

    @Expose
    @SerializedName("state_id")
    public String state_id;

    @Override
    public String toString() {
        return "RegiUser{id=" + id + ", name=" + name + ", email=" + email + ", city=" + city
                + ", gender=" + gender + ", phonenumber=" + phonenumber + ", country_id=" + country_id
                + ", state_id=" + state_id + "}";
    }
}
