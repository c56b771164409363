package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the login reply: a status text ("success" on a good login), the access token, the
 * user and the user's orders. Error replies come as an ErrorWrapper instead.
 */
public class LoginResponseModel {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("token")
    public String token;

    @Expose
    @SerializedName("user")
    public User user;

    @Expose
    @SerializedName("orders")
    public List<Orders> orders;

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public List<Orders> getOrders() {
        return orders;
    }
}
