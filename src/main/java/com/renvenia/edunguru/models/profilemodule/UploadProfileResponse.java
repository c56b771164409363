package com.renvenia.edunguru.models.profilemodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the profile picture upload reply: the same "meta" envelope and "data" payload as
 * GetProfileResponse, with the stored picture's URL in data.
 */
public class UploadProfileResponse {

    @SerializedName("meta")
    @Expose
    public Meta meta;
    @SerializedName("data")
    @Expose
    public Data data;

    public Meta getMeta() {
        return meta;
    }

    public static class Meta {

        @SerializedName("status")
        @Expose
        public Boolean status;
        @SerializedName("status_code")
        @Expose
        public Integer status_code;
        @SerializedName("message_code")
        @Expose
        public String message_code;
        @SerializedName("message")
        @Expose
        public String message;

        public String getMessage() {
            return message;
        }
    }

    public static class Data {

        @SerializedName("profile_pic_url")
        @Expose
        public String profile_pic_url;
    }
}
