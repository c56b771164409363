/*
 * Gson-mapped reply of the app-version endpoint, holding version strings under two platform keys
 * and two se_-prefixed keys, plus a record id. The @SerializedName values are the JSON keys.
 * Renaming a Java field therefore does not change parsing, while changing an annotation does.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersionResponse {
    @SerializedName("android")
    @Expose
    public String android;
    @SerializedName("ios")
    @Expose
    public String ios;
    @SerializedName("se_ios")
    @Expose
    public String se_ios;
    @SerializedName("se_android")
    @Expose
    public String se_android;
    /**
     * A boxed Integer, so it stays null when the key is missing instead of defaulting to 0.
     */
    @SerializedName("id")
    @Expose
    public Integer id;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public String getIos() {
        return ios;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public String getSe_ios() {
        return se_ios;
    }

    public void setSe_ios(String se_ios) {
        this.se_ios = se_ios;
    }

    public String getSe_android() {
        return se_android;
    }

    public void setSe_android(String se_android) {
        this.se_android = se_android;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
