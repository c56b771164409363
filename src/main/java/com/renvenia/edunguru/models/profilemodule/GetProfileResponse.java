/*
 * Holds a profile reply parsed by Gson, made of a meta block and a data block. The meta block
 * carries a status flag, a numeric status code, a message code and message text, and the data
 * block carries only the profile_pic_url string. Callers read the outcome through getMeta() and
 * the payload through getData(). Each getter returns its field unchanged, so either can be null
 * when the matching key is absent from the JSON.
 */
package com.renvenia.edunguru.models.profilemodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProfileResponse {

    @SerializedName("meta")
    @Expose
    public Meta meta;
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public class Meta {

        /**
         * These fields use boxed types, so a missing key leaves null. Unboxing getStatus() or
         * getStatus_code() into a boolean or int then throws NullPointerException.
         */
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

        public String getMessage_code() {
            return message_code;
        }

        public Boolean getStatus() {
            return status;
        }

        public Integer getStatus_code() {
            return status_code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessage_code(String messageCode) {
            this.message_code = messageCode;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public void setStatus_code(Integer statusCode) {
            this.status_code = statusCode;
        }

    }

    /**
     * Data holds a single string, and nothing here checks that it is non-empty or well formed
     * before callers use it.
     */
    public class Data {

        @SerializedName("profile_pic_url")
        @Expose
        public String profile_pic_url;

        public String getProfile_pic_url() {
            return profile_pic_url;
        }

        public void setProfile_pic_url(String profilePicUrl) {
            this.profile_pic_url = profilePicUrl;
        }

    }

}
