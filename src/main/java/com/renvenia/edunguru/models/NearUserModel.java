/*
 * Describes a nearby user by email, name and role plus two double coordinates, with accessors that
 * pass values through unchanged.
 */
package com.renvenia.edunguru.models;

public class NearUserModel {

    public String email;
    public String name;
    public String role;
    /**
     * Both coordinates are primitive doubles, so an unset position reads as 0.0 rather than null.
     */
    public double lat;
    public double lang;

    public String getEmail() {
        return email;
    }

    public double getLang() {
        return lang;
    }

    public double getLat() {
        return lat;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLang(double lang) {
        this.lang = lang;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
