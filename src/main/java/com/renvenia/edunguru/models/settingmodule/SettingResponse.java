package com.renvenia.edunguru.models.settingmodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply to the voice (indi gender) update: a status text and a message.
 */
public class SettingResponse {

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
