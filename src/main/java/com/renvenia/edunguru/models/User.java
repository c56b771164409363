/*
 * Gson mapping for a user account record. Several fields take different names from their JSON keys
 * (firstname into username, telephone into mobileNo, city into address, status into activated,
 * role_id into role, and created_at and updated_at into created and updated), so code uses the
 * Java names while the incoming data uses the keys. Most values, including ids and flags, stay
 * strings, and only the two level-purchase flags are ints. Getters and setters read and write the
 * fields directly.
 */
package com.renvenia.edunguru.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {


    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("role_id")
    public String role;
    @Expose
    @SerializedName("indi_gender")
    public String indi_gender;
    /**
     * The JSON key is firstname, but the Java side calls it username; changing the annotation, not
     * the field name, is what changes the key that is read and written.
     */
    @Expose
    @SerializedName("firstname")
    public String username;
    @Expose
    @SerializedName("lastname")
    public String lastname;
    @Expose
    @SerializedName("gender")
    public String gender;
    /**
     * mobileNo is filled from the telephone key, the same key name that ResetPasswordRequest
     * sends.
     */
    @Expose
    @SerializedName("telephone")
    public String mobileNo;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("city")
    public String address;
    /**
     * status arrives as a string and is exposed through getActivated(), so any test against it is
     * a text comparison, not a boolean check.
     */
    @Expose
    @SerializedName("status")
    public String activated;
    @Expose
    @SerializedName("country_id")
    public String countryId;
    @Expose
    @SerializedName("state_id")
    public String stateId;
    @Expose
    @SerializedName("is_trial")
    public String is_trial;
    @Expose
    @SerializedName("created_at")
    public String created;
    @Expose
    @SerializedName("updated_at")
    public String updated;

    /**
     * The two purchase flags are primitive ints, so when a key is absent Gson leaves the field
     * untouched and it reads as 0.
     */
    @Expose
    @SerializedName("is_se_absolute_beginner_level_purchased")
    public int is_se_absolute_beginner_level_purchased;

    @Expose
    @SerializedName("is_se_beginner_level_purchased")
    public int is_se_beginner_level_purchased;

    public String getActivated() {
        return activated;
    }

    public String getAddress() {
        return address;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCreated() {
        return created;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getRole() {
        return role;
    }

    public String getStateId() {
        return stateId;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUsername() {
        return username;
    }

    public String getIs_trial() {
        return is_trial;
    }

    public String getIndi_gender() {
        return indi_gender;
    }

    public int getIs_se_absolute_beginner_level_purchased() {
        return is_se_absolute_beginner_level_purchased;
    }

    public int getIs_se_beginner_level_purchased() {
        return is_se_beginner_level_purchased;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * setCountryId and setStateId take snake_case parameter names but write the camelCase fields
     * countryId and stateId.
     */
    public void setCountryId(String country_id) {
        this.countryId = country_id;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStateId(String state_id) {
        this.stateId = state_id;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIndi_gender(String indi_gender) {
        this.indi_gender = indi_gender;
    }

    public void setIs_trial(String is_trial) {
        this.is_trial = is_trial;
    }

    public void setIs_se_absolute_beginner_level_purchased(int is_se_absolute_beginner_level_purchased) {
        this.is_se_absolute_beginner_level_purchased = is_se_absolute_beginner_level_purchased;
    }

    public void setIs_se_beginner_level_purchased(int is_se_beginner_level_purchased) {
        this.is_se_beginner_level_purchased = is_se_beginner_level_purchased;
    }
}
