/*
 * Gson model for an error reply shaped as an object whose "meta" member carries status,
 * status_code, message_code and message. Callers reach the text through getMeta().getMessage(), so
 * they must check for a null meta when the body lacks that key.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorWrapper {
    @SerializedName("meta")
    @Expose
    public Meta meta;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }


    /**
     * Static, so Gson can instantiate it without an enclosing ErrorWrapper.
     */
    public static class Meta {
        /**
         * Boolean and Integer are boxed, so absent keys read as null rather than false or 0.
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

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

        public Integer getStatus_code() {
            return status_code;
        }

        public void setStatus_code(Integer status_code) {
            this.status_code = status_code;
        }

        public String getMessage_code() {
            return message_code;
        }

        public void setMessage_code(String message_code) {
            this.message_code = message_code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
