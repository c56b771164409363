/*
 * A mutable holder of eight public text fields, each with a getter and a setter that only read or
 * write it. Nothing is validated or defaulted, so a field that is never set stays null for whoever
 * reads it.
 */
package com.renvenia.edunguru.models;

/**
 * Plain holder of a demo student's details. LoginHelper sends them as query parameters of the
 * admin register call, not as JSON.
 */
public class StudentModel {

    /**
     * The fields are public, so callers can also assign them directly and bypass the setters.
     * Underscored names such as country_id carry through to their accessor names.
     */
    public String email, fullName, mobileNo, country_id, state_id, gender, address, password;

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getState_id() {
        return state_id;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
