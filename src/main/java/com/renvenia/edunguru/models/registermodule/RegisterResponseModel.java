/*
 * Models the JSON reply to a registration call for Gson. It maps top-level check values, a
 * message, a status string and a category URL, plus a nested Data record of user details. Gson
 * fills the public fields using the keys in @SerializedName, and @Expose only matters when the
 * Gson instance is built to exclude fields that lack it. Every accessor just reads or writes one
 * field with no checks, so nothing here validates or converts values.
 */
package com.renvenia.edunguru.models.registermodule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponseModel {

    /**
     * The three check values are boxed Integer, so an absent key leaves null. Comparing one with
     * == against an int literal, or unboxing it, then throws NullPointerException.
     */
    @SerializedName("checkFromRegister")
    @Expose
    public Integer checkFromRegister;
    @SerializedName("checkTrial")
    @Expose
    public Integer checkTrial;
    @SerializedName("checkorderPlace")
    @Expose
    public Integer checkorderPlace;
    /**
     * The field keeps the JSON key's name, getCategoryUrl. That is why its accessors are named
     * getGetCategoryUrl and setGetCategoryUrl.
     */
    @SerializedName("getCategoryUrl")
    @Expose
    public String getCategoryUrl;
    @SerializedName("msg")
    @Expose
    public String msg;
    /**
     * This top-level status is a String, while Data.status below is an Integer. Code that reads
     * both must not treat them as the same type or compare them directly.
     */
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("data")
    @Expose
    public Data data;

    public Integer getCheckFromRegister() {
        return checkFromRegister;
    }

    public Integer getCheckTrial() {
        return checkTrial;
    }

    public Integer getCheckorderPlace() {
        return checkorderPlace;
    }

    public Data getData() {
        return data;
    }

    public String getGetCategoryUrl() {
        return getCategoryUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setCheckFromRegister(Integer checkFromRegister) {
        this.checkFromRegister = checkFromRegister;
    }

    public void setCheckTrial(Integer checkTrial) {
        this.checkTrial = checkTrial;
    }

    public void setCheckorderPlace(Integer checkorderPlace) {
        this.checkorderPlace = checkorderPlace;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setGetCategoryUrl(String getCategoryUrl) {
        this.getCategoryUrl = getCategoryUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Data is a non-static inner class, so each instance belongs to an enclosing
     * RegisterResponseModel. Java code that builds one outside Gson needs an outer instance, as in
     * response.new Data().
     */
    public class Data {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("employee_code")
        @Expose
        public String employeeCode;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("gender")
        @Expose
        public String gender;
        @SerializedName("telephone")
        @Expose
        public String telephone;
        /**
         * The key is spelled shool_name, and the annotation value must match the server's key
         * exactly. Renaming the Java field alone keeps the mapping, because Gson goes by the
         * annotation.
         */
        @SerializedName("shool_name")
        @Expose
        public String shoolName;
        @SerializedName("principal_name")
        @Expose
        public String principalName;
        @SerializedName("previous_qualification")
        @Expose
        public String previousQualification;
        @SerializedName("current_qualification")
        @Expose
        public String currentQualification;
        /**
         * marks arrives as a String, not a number. Arithmetic needs an explicit parse such as
         * Integer.parseInt, which throws NumberFormatException on text like an empty string.
         */
        @SerializedName("marks")
        @Expose
        public String marks;
        /**
         * reference, isTrial and status are boxed Integer and stay null when their keys are
         * missing, so unboxing them needs a null check first.
         */
        @SerializedName("reference")
        @Expose
        public Integer reference;
        @SerializedName("device_id")
        @Expose
        public String deviceId;
        @SerializedName("vertical")
        @Expose
        public String vertical;
        /**
         * dob, updatedAt and createdAt are kept as raw strings. No date parsing happens in this
         * class, so the caller must read any format itself.
         */
        @SerializedName("dob")
        @Expose
        public String dob;
        @SerializedName("is_trial")
        @Expose
        public Integer isTrial;
        @SerializedName("status")
        @Expose
        public Integer status;
        @SerializedName("password_crpt")
        @Expose
        public String passwordCrpt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("created_at")
        @Expose
        public String createdAt;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCurrentQualification() {
            return currentQualification;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDob() {
            return dob;
        }

        public String getEmail() {
            return email;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getGender() {
            return gender;
        }

        public String getId() {
            return id;
        }

        public Integer getIsTrial() {
            return isTrial;
        }

        public String getLastname() {
            return lastname;
        }

        public String getMarks() {
            return marks;
        }

        public String getPasswordCrpt() {
            return passwordCrpt;
        }

        public String getPreviousQualification() {
            return previousQualification;
        }

        public String getPrincipalName() {
            return principalName;
        }

        public Integer getReference() {
            return reference;
        }

        public String getShoolName() {
            return shoolName;
        }

        public Integer getStatus() {
            return status;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getVertical() {
            return vertical;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCurrentQualification(String currentQualification) {
            this.currentQualification = currentQualification;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmployeeCode(String employeeCode) {
            this.employeeCode = employeeCode;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsTrial(Integer isTrial) {
            this.isTrial = isTrial;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setMarks(String marks) {
            this.marks = marks;
        }

        public void setPasswordCrpt(String passwordCrpt) {
            this.passwordCrpt = passwordCrpt;
        }

        public void setPreviousQualification(String previousQualification) {
            this.previousQualification = previousQualification;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public void setReference(Integer reference) {
            this.reference = reference;
        }

        public void setShoolName(String shoolName) {
            this.shoolName = shoolName;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setVertical(String vertical) {
            this.vertical = vertical;
        }

    }

}
