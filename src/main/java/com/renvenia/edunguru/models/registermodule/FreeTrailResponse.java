package com.renvenia.edunguru.models.registermodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the short status reply of the forgot-password, reset-password and free-trial
 * calls: a status text and a message.
 */
public class FreeTrailResponse {

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("msg")
    public String msg;

    public String getMsg() {
        return msg;
    }
}
